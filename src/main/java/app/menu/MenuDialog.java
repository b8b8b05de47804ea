/*
 * Builds a pick list for a form field from the distinct, non-empty values already saved in the
 * matching column of the record database. A tapped value is copied into the field's editor, and
 * the dialog then closes.
 */
package app.menu;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.core.AppContext;
import app.core.FieldEditText;
import app.core.FormHost;
import com.drarerio.invoice.R;

import java.util.ArrayList;

/**
 * The list button of a text field: the values that saved records hold for the field ("corp1.city"
 * lists the cities of the saved companies); the one tapped goes into the field.
 */
public final class MenuDialog extends Dialog {
    private final ArrayList<String> values = new ArrayList<>();

    public MenuDialog(FormHost host, Activity activity, final FieldEditText editor, String title, String label) {
        super(activity);
        setContentView(R.layout.snippet_listview);
        ((TextView) findViewById(R.id.captionOfList)).setText(label);
        // The column is the part of the title after the first dot, and the table comes from
        // tableOf, so "corp1.city" queries column city of table corp. A title without a dot, or a
        // null database, leaves the list empty.
        int dot = title.indexOf('.');
        if (dot != -1 && host.database.database != null) {
            String column = title.substring(dot + 1);
            // The distinct flag and the sort on the column give each value once, in order. A
            // failing query is only logged, and the list keeps whatever values were read before
            // the failure.
            try (Cursor cursor = host.database.database.query(true, AppContext.tableOf(title),
                    new String[] { column }, column + " <> ''", null, null, null, column, null)) {
                while (cursor.moveToNext()) {
                    values.add(cursor.getString(0));
                }
            } catch (Exception ex) {
                AppContext.logError(ex.getMessage());
            }
        }
        ListView list = findViewById(R.id.listView);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, values));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editor.setText(values.get(position));
                dismiss();
            }
        });
    }
}
