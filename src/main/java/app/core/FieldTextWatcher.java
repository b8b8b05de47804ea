/*
 * Keeps a form record in step with its editor's text. For each edit Android calls onTextChanged
 * and then afterTextChanged. onTextChanged copies the text into the record's value for types 1, 2,
 * 3 and 9. For type 1 with a channel, it also refreshes the linked field on the host's current
 * page. afterTextChanged handles fields titled like "section.column": it reads the column's stored
 * value from the database row keyed by that section's ".record" entry, and restyles that entry's
 * label when the text differs. Both methods read the shared field table from
 * AppContext.dataStore().
 */
package app.core;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;

import app.invoice2.Models;

public final class FieldTextWatcher implements TextWatcher
{
    public final FieldEditText editor;

    /** Bind the watcher to the editor it observes. */
    public FieldTextWatcher(FieldEditText targetEditor)
    {
        this.editor = targetEditor;
    }

    /** Refresh dependent label styling after the user changes the text. */
    @Override
    public final void afterTextChanged(Editable texts)
    {

        // Without a host or its database wrapper there is nothing to compare against, so no label
        // is restyled.
        if (editor.host == null || editor.host.database == null) return;
        // Only titles that contain a dot and not ".record" go on, so the key field itself (for
        // example "client.record") is skipped.
        if (!(editor.item.title.contains(".") && ! editor.item.title.contains(".record"))) return;

        String newText = String.valueOf(texts);
        if (editor.host.database.database == null) return;
        // For the title "client.name", q is 6, the key title becomes "client.record" and colName
        // below is "name".
        int q = editor.item.title.indexOf('.');
        String item_record = editor.item.title.substring(0, q) + ".record";

        long recordId = 0;
        Models.MessageRecord[][] records = AppContext.dataStore().defaults.fieldsBySection;
        Models.MessageRecord record = null;
        // Scans every page for the key field. break leaves only the inner loop, so a match on a
        // later page replaces an earlier one.
        for (int x = 0; x < records.length; x++) {
            Models.MessageRecord[] page = records[x];
            for (int y = 0; y < page.length; y++) {
                Models.MessageRecord item = page[y];
                if (item.title.equals(item_record)) {
                    recordId = item.recordId;
                    record = item;
                    break;
                }
            }
        }

        String _key = String.valueOf(recordId); String current = "";
        // A recordId of 0 means there is no stored row, whether no key field was found or the key
        // field holds 0, so nothing is compared. When it is non-zero, record was found and is
        // non-null.
        if (!_key.equals("0")) {
            String tableName = AppContext.tableOf(editor.item.title);
            String colName = editor.item.title.substring(q + 1);
            String selection = "_id = ?";
            String[] columns = { "_id", colName };
            String[] selectionArgs = { _key };

            try {
                // Reads at most one row by _id. Cursor column 1 is colName because columns lists
                // _id first.
                Cursor cursor = editor.host.database.database.query(tableName, columns, selection, selectionArgs, null, null, null, "1");
                if (cursor.moveToFirst())
                    current = cursor.getString(1);
                cursor.close();
            } catch (Exception ex) {
                AppContext.logError(ex.getMessage());
            }
            if (current == null) current = "";
            // Text that differs from the stored value restyles the key field's label with
            // applyLabelStyle(false, true, …). Matching text leaves the label unchanged.
            if (!current.equals(newText)) {
                FieldView fieldView = record.fieldView;
                if (fieldView != null && fieldView.label != null) {
                    AppContext.applyLabelStyle(false, true, fieldView.label);
                }
            }
       }

    }

    /** Ignore the text that is about to be replaced. */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    /** Write the edited text into the record and mirror it in a linked field. */
    @Override
    public final void onTextChanged(CharSequence chars, int start, int before, int count)
    {
        // Only type-1 fields mirror their text into a linked field.
        if (editor.item.type == 1) {
            editor.item.value = chars.toString();
            if (editor.item.channel != null && !editor.item.channel.isEmpty()) {
                int linkedIndex = -1;
                // find a field-view index by page#, Index number
                FormHost host = editor.host;
                // host.pages is reloaded from the data store on every keystroke. Only the current
                // page is then searched for the record whose title equals channel.
                host.pages = AppContext.dataStore().defaults.fieldsBySection;
                for (int i = 0; i < host.pages[host.currentPage].length; i++) {
                    Models.MessageRecord key = host.pages[host.currentPage][i];
                    if (key.title.equals(editor.item.channel)) {
                        linkedIndex = i; break;
                    }
                }
                // With no matching record, or a linked view without an input (only type-7 rows
                // create one), mirroring stops; the value was already stored above.
                if (linkedIndex == -1) return;
                if (host.fieldViews.get(linkedIndex).input == null) return;
                // Shows the linked record's own value, resolved by the host and trimmed, not this
                // editor's text. This relies on fieldViews holding one view per record of the
                // current page, in the same order.
                String text = host.resolve(host.pages[host.currentPage][linkedIndex].value);
                text = text.trim();

                AppContext.applyLabelStyle(host.pages[host.currentPage][linkedIndex].recordId == 0, false,
                        host.fieldViews.get(linkedIndex).label);
                host.fieldViews.get(linkedIndex).input.setText(text);
            }
        } else if (editor.item.type == 2)
            editor.item.value = chars.toString();
        else if (editor.item.type == 3)
            editor.item.value = chars.toString();
        else if (editor.item.type == 9)
            editor.item.value = chars.toString();
    }
}
