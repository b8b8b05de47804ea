package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import app.invoice.RecordDatabase;
import app.invoice2.Models;
import com.drarerio.invoice.FragmentRight;
import com.drarerio.invoice.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * One page of the interview: the rows of one section of the document, between buttons to the
 * previous and the next page.
 */
public final class FormHost extends Fragment {
    // The page shown last; a change on it refreshes the form through it.
    public static FormHost refresher;

    public Models.MessageRecord[][] pages;
    public Models.NamedCode[] pageNames;
    // This page's section.
    public int currentPage;
    // One view for each record of the page, in the same order.
    public final ArrayList<FieldView> fieldViews = new ArrayList<>();
    public RecordDatabase database;
    public int selectedIndex;
    private boolean previewEnabled;
    private ScrollView scroll;
    private LinearLayout rows;

    public FormHost(int section) {
        currentPage = section;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pages = AppContext.dataStore().defaults.fieldsBySection;
        pageNames = AppContext.dataStore().defaults.sections;
        if (database == null) {
            database = new RecordDatabase(getActivity());
        }
        scroll = new ScrollView(getActivity());
        rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setPadding(24, 8, 24, 8);
        scroll.addView(rows);
        refresher = this;
        build();
        return scroll;
    }

    public void build() {
        rows.removeAllViews();
        fieldViews.clear();
        Models.MessageRecord[] records = pages[currentPage];
        for (int i = 0; i < records.length; i++) {
            records[i].index = i;
            FieldView field = new FieldView(getActivity(), this, rows, records[i]);
            records[i].fieldView = field;
            fieldViews.add(field);
            if (records[i].type == 8) {
                field.restoreBanner();
            }
        }
        FragmentRight pager = (FragmentRight) getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_right);
        RelativeLayout navigation = new RelativeLayout(getActivity());
        navigation.addView(new NavButton(getActivity(), 0, this, pager));
        navigation.addView(new NavButton(getActivity(), 1, this, pager));
        rows.addView(navigation);
    }

    // After a change: the rows follow their conditions, and the preview too where it is shown.
    public void refresh() {
        AppContext.dataStore().applyRules();
        build();
        if (previewEnabled) {
            NavButton.fragment.reloadWebView();
        }
    }

    public void setPreviewEnabled(boolean enabled) {
        previewEnabled = enabled;
    }

    // A template such as "{corp1.name}", or a bare key such as "corp1.city": its value.
    public String resolve(String text) {
        return AppContext.dataStore().resolve(text.contains("{") ? text : "{" + text + "}");
    }

    // Scrolls the page to the row of the record at index.
    public void showEditor(int index, String title, boolean keyboard) {
        scroll.smoothScrollTo(0, fieldViews.get(index).row.getTop());
    }

    // The date picked for the selected row.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == DatePickerFragment.REQUEST_CODE) {
            Date date = (Date) data.getSerializableExtra("date");
            pages[currentPage][selectedIndex].date = date;
            fieldViews.get(selectedIndex).editor.setText(DateFormat.getDateInstance().format(date));
        }
    }
}
