/*
 * Builds one form row from a page record and keeps its views so later calls can update them. The
 * constructor picks the widgets by record type. It first adds the label, caption separator or
 * spacer to the container and appends the row last, so that piece sits above the row. It then sets
 * visibility and border from record.enabled. prepareLabel and createButton are helpers for the
 * constructor. setValue and setCheckedValues push a new value into the existing widgets later.
 * loadBanner and restoreBanner append an ad banner to the same container through shared AdManager
 * state.
 */
package app.core;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.invoice2.Models;
import com.appodeal.ads.Appodeal;
import com.drarerio.invoice.R;

import widget.FormEditText;
import widget.FormImageButton;
import widget.FormSwitch;

/**
 * Builds and re-styles a single row of the form — label, input, switch,
 * radio/check group or attached buttons — from one page record.
 */
public final class FieldView
{
    /**
     * Row kind comes from record.type: 1–3 text editor with buttons, 4 radio group, 5 check
     * boxes, 6 switch, 7 input with buttons, 10 caption.
     */
    public final FormHost host;
    public final Models.MessageRecord item;
    public final LinearLayout container;
    public final RelativeLayout row;
    /**
     * Copied from record.type when constructed; every later branch, including setValue, switches
     * on this copy.
     */
    public final int type;
    /**
     * Two pixels above the app text size. For example, a textSize() of 16 gives 18 px for editor,
     * choice and input text.
     */
    public final float textSize;
    public Activity activity;
    /**
     * Each of these stays null unless its row kind creates it: editor for types 1–3, input for
     * type 7, switchView for type 6, radioGroup for type 4, checkGroup for type 5.
     */
    public FieldEditText editor;
    /**
     * Set by prepareLabel for types 1–5 and 7. loadBanner and restoreBanner replace it with their
     * spacer view.
     */
    public TextView label;
    public FormSwitch switchView;
    public FormEditText input;
    /**
     * Both are created only for types 1–3 and 7.
     */
    public FormImageButton clearButton, actionButton;
    public RadioGroup radioGroup;
    public LinearLayout checkGroup;

    /** Lay out one form row — label and its value editor — into the page. */
    public FieldView(Activity contextActivity, FormHost owner, LinearLayout target, Models.MessageRecord record)
    {

        item = record;
        host = owner;
        activity = contextActivity;
        // container and target are the same layout, so the rows and labels added through either go
        // into one parent.
        container = target;
        type = record.type;
        textSize = AppContext.textSize() + 2.0f;

        // A null activity argument falls back to the host's activity. The repeated checks below
        // change nothing unless getActivity itself returned null.
        if (activity == null) activity = owner.getActivity();
        row = new RelativeLayout(activity);
        row.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (type == 1 || type == 2 || type == 3) {
            prepareLabel();
            if (activity == null) activity = owner.getActivity();
            // The clear button is built first because the action button's layout rule anchors on
            // its id.
            clearButton = createButton(687211);

            // Only types 1–3 reach this chain, so type 1 gets the List button, type 2 Calculator
            // and type 3 Calendar.
            if (type == 1 || type == 7)
                actionButton = createButton(687212);
            else if (type == 2)
                actionButton = createButton(687213);
            else if (type == 3)
                actionButton = createButton(687214);
            else if (type == 9)
                actionButton = createButton(687215);

            // The editor is built with a FieldTextWatcher already attached, so every setText below
            // reaches the watcher.
            editor = new FieldEditText(activity, item, owner);
            RelativeLayout.LayoutParams editorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // actionButton is always set for types 1–3. The editor ends at the action button's
            // left edge, which in turn sits left of the clear button.
            editorParams.addRule(RelativeLayout.LEFT_OF, actionButton.getId());
            editorParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            editorParams.addRule(RelativeLayout.CENTER_VERTICAL);
            editor.setLayoutParams(editorParams);

            editor.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Setting the text fires FieldTextWatcher, which writes the value back into
            // record.value for types 1–3.
            if (record.value != null) {
                // A failure while setting the text, including one raised inside the watcher, is
                // logged and the row is still built.
                try {
                    editor.setText(record.value);
                } catch (Exception ex) {
                    AppContext.logError(ex.getMessage());
                }
            }
            editor.setBackground(null);
            editor.setTypeface(AppContext.regularFont);
            editor.setFontFeatureSettings("");
            row.addView(editor);
            row.addView(actionButton);
            row.addView(clearButton);

            // The label goes straight into the page, ahead of the row that is appended at the end
            // of the constructor.
            target.addView(label);
        } else if (type == 10) {

            if (activity == null) activity = owner.getActivity();
            TextView txt = new TextView(activity);

            // A caption's value must be non-null. Text containing '{' is passed through the data
            // store's resolve before display.
            String t = record.value;
            if (t.contains("{"))
                t = AppContext.dataStore().resolve(t);
            txt.setText(t);
            if (AppContext.textParams == null) AppContext.textParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            txt.setLayoutParams(AppContext.textParams);
            RelativeLayout.LayoutParams content = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            content.addRule(RelativeLayout.ALIGN_TOP);
            txt.setLayoutParams(content);

            txt.setPadding(RowSizes.PADDING, RowSizes.PADDING, RowSizes.PADDING, RowSizes.PADDING);

            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppContext.textSize());

            TypedValue typedValue = new TypedValue();
            // Captions use the theme's colorPrimary. resolveAttribute fills typedValue, and its
            // data holds the resolved color.
            activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, typedValue, true);
            int primaryColor = typedValue.data;

            txt.setTextColor(primaryColor);
            txt.setTypeface(AppContext.captionFont);

            // A bordered star badge is placed before the caption text in one horizontal layout.
            String starSymbol = " * ";
            TextView titleSymbol = new TextView(activity);
            titleSymbol.setText(starSymbol);
            titleSymbol.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            titleSymbol.setTextSize(24);
            titleSymbol.setTextColor(Color.WHITE);
            titleSymbol.setTypeface(AppContext.symbolFont);
            titleSymbol.setBackgroundResource(R.drawable.border_caption);
            LinearLayout layout = new LinearLayout(activity);
            layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.addView(titleSymbol);
            layout.addView(txt);
            txt.setGravity(Gravity.CENTER_VERTICAL);

            row.addView(layout);

            // An empty spacer of SEPARATOR height is added to the page before the caption row,
            // separating it from the rows above.
            TextView separatorView = new TextView(activity);
            separatorView.setText(""); separatorView.setHeight(RowSizes.SEPARATOR);
            separatorView.setPadding(0, RowSizes.SEPARATOR, 0, 0); separatorView.setTypeface(AppContext.regularFont);
            target.addView(separatorView);
        } else {
            // For types 4 and 5, channel holds the choices separated by ';'. For example,
            // "Cash;Card" gives two entries.
            String data = record.channel;
            if (type == 4) {
                prepareLabel();

                if (activity == null) activity = owner.getActivity();
                radioGroup = new RadioGroup(activity);
                radioGroup.setLayoutParams(AppContext.wrapParams());
                radioGroup.setPadding(14, 14, 14, 14);

                // Each choice becomes one button. The one equal to value starts checked and
                // bold. If none matches, none is checked.
                String[] rows = data.split(";");
                for (int idx = 0; idx < rows.length; idx++) {
                    RadioButton btn = new RadioButton(activity);
                    btn.setText(rows[idx]);
                    btn.setTextSize(18);
                    btn.setTypeface(AppContext.regularFont);
                    btn.setPadding(2, 4, 4, 4);
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    // A failed add is skipped silently and the loop goes on with the next choice.
                    try {
                        radioGroup.addView(btn, idx, AppContext.wrapParams());
                    } catch (Exception ex) {
                    }
                    if (rows[idx].equals(record.value)) {
                        btn.setChecked(true);
                        btn.setTypeface(AppContext.boldFont);
                    }
                }

                // The listener is set after the starting choice is checked, so that initial check
                // does not reach it.
                radioGroup.setOnCheckedChangeListener(new FontRadioListener(this));
                row.addView(radioGroup);

                container.addView(label);

            } else if (type == 5) {
                prepareLabel();

                if (activity == null) activity = owner.getActivity();

                // Unlike the radio choices, checkbox entries are passed through resolve when they
                // contain '{'.
                if (data.contains("{"))
                    data = AppContext.dataStore().resolve(data);

                String[] entries = data.split(";");
                checkGroup = new LinearLayout(activity);
                checkGroup.setOrientation(LinearLayout.VERTICAL);

                // A single box gets only CHECK_TOP top padding and right padding. Two or more
                // boxes get SPACER padding on every side.
                if (entries.length == 1)
                    checkGroup.setPadding(0, RowSizes.CHECK_TOP, RowSizes.PADDING, 0);
                 else
                    checkGroup.setPadding(RowSizes.SPACER, RowSizes.SPACER, RowSizes.SPACER, RowSizes.SPACER);

                // the group is only filled in and attached when every box was added
                boolean complete = true;
                for (int idx = 0; idx < entries.length; idx++) {
                    CheckBox cb = new CheckBox(activity);
                    cb.setText(entries[idx]);
                    cb.setTypeface(AppContext.regularFont);
                    cb.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    // Both listeners are in place before setCheckedValues runs, so the boxes it
                    // checks at startup fire CheckBoxListener.
                    cb.setOnCheckedChangeListener(new CheckBoxListener(this));
                    cb.setOnClickListener(new ApplyClickListener(this));
                    try {
                        checkGroup.addView(cb, idx, AppContext.wrapParams());
                    } catch (Exception ex) {
                        complete = false;
                        break;
                    }
                }

                if (complete) {
                    setCheckedValues(record.value);
                    row.addView(checkGroup);
                }
                // The label is added whether or not the check group was attached.
                container.addView(label);
            } else if (type == 6) {
                if (activity == null) activity = owner.getActivity();
                switchView = new FormSwitch(activity);

                // Only the exact value "on" checks the switch. value must not be null here.
                switchView.setChecked(record.value.equals("on"));
                String t = record.label; String lbl = null;
                // When the switch is checked, the text runs from the label's first space onward,
                // space included. For example, "Tax Included" shows " Included". A label with no
                // space after index 0 is shown whole.
                if (switchView.isChecked()) {
                    int x = record.label.indexOf(' ');
                    if (x > 0) { lbl = record.label.substring(x); t = lbl; }
                }
                if (t.contains("{"))
                    t = AppContext.dataStore().resolve(t);
                switchView.setText(t + "  ");
                switchView.setTextColor(Color.GRAY);

                switchView.setLayoutParams(AppContext.wrapParams());
                switchView.setTypeface(AppContext.boldFont);
                switchView.setTextSize(18);
                // This pixel size replaces the 18 set on the line above.
                switchView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppContext.textSize());
                switchView.setHeight(RowSizes.ROW_HEIGHT);
                switchView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                switchView.setPadding(0, RowSizes.LABEL_HEIGHT, RowSizes.PADDING, 0);

                switchView.setOnCheckedChangeListener(new StateSwitchListener(this));

                try {
                    row.addView(switchView);
                } catch (Exception ex) {
                    AppContext.logError(ex.getMessage());
                }

            } else if (type == 7) {
                prepareLabel();
                if (activity == null) activity = owner.getActivity();
                // The input shows the host's resolved form of value, not the raw value.
                String lines = owner.resolve(record.value);

                clearButton = createButton(687211);
                actionButton = createButton(687212);

                // This is a plain FormEditText with no FieldTextWatcher.
                // FieldTextWatcher.onTextChanged fills it from a linked type-1 field.
                input = new FormEditText(activity, null);
                RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                inputParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                inputParams.addRule(RelativeLayout.CENTER_VERTICAL);
                inputParams.addRule(RelativeLayout.LEFT_OF, actionButton.getId());
                input.setLayoutParams(inputParams);

                input.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                input.setText(lines);
                // An empty resolved text leaves the input blank and shows the record hint instead.
                if (lines.isEmpty()) { input.setHint(R.string.hint_for_record); }
                input.setPadding(RowSizes.MARGIN, RowSizes.PADDING, RowSizes.PADDING, RowSizes.PADDING);
                input.setTypeface(AppContext.boldFont);

                row.addView(input);
                row.addView(actionButton);
                row.addView(clearButton);

                container.addView(label);
            }
        }

        // Enabled rows get the border drawable, except switches, captions and single-box check
        // rows (a channel with no ';'), which stay borderless.
        if (item.enabled) {
            if (editor != null)
                editor.setVisibility(View.VISIBLE);
            if (label != null) label.setVisibility(View.VISIBLE);

            if (switchView != null) switchView.setVisibility(View.VISIBLE);

            if (input != null) input.setVisibility(View.VISIBLE);

            row.setVisibility(View.VISIBLE);
            if (type == 6 || type == 10)
                row.setBackground(null);
            else if (type == 5 && item.channel.indexOf(';') == -1)
                row.setBackground(null);
            else
                row.setBackgroundResource(R.drawable.border);
        } else {
            // Disabled rows use INVISIBLE rather than GONE, so they still take up their space in
            // the page.
            if (editor != null) editor.setVisibility(View.INVISIBLE);
            if (label != null) label.setVisibility(View.INVISIBLE);

            if (switchView != null) switchView.setVisibility(View.INVISIBLE);
            if (input != null) input.setVisibility(View.INVISIBLE);

            row.setVisibility(View.INVISIBLE);
            row.setBackground(null);
        }

        // The row is appended last, after any label, separator or spacer added above.
        container.addView(row);
    }

    /**
     * Runs only when adStatus is 0. It clears AdManager.adsEnabled, adds a LABEL_HEIGHT spacer as
     * the new label, shows the Appodeal banner and appends its view below the spacer.
     */
    public final void loadBanner() {
        if (AppContext.adStatus == 0) {
            AdManager.adsEnabled = false;
            label = new TextView(activity);
            label.setHeight(RowSizes.LABEL_HEIGHT);
            label.setTypeface(AppContext.regularFont);
            container.addView(label);
            AdManager.appodealBanner = Appodeal.getBannerView(activity);
            Appodeal.show(activity, Appodeal.BANNER_VIEW);
            // addView throws if the banner view already has a parent; that exception is ignored.
            try {
                container.addView(AdManager.appodealBanner);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * With adStatus 0, a cleared adsEnabled flag leads to a fresh loadBanner. Otherwise an
     * existing bannerAdView is re-added under a 50-pixel spacer; if there is none, the flag is
     * cleared and a new banner is loaded.
     */
    public final void restoreBanner() {
        if (AppContext.adStatus == 0) {
            if (!AdManager.adsEnabled) {
                loadBanner();
            }
            else {
                if (AppContext.adStatus == 0) {
                    if (AdManager.bannerAdView != null) {
                        AdManager.adsEnabled = true;
                        label = new TextView(activity);
                        label.setHeight(50);
                        label.setTypeface(AppContext.regularFont);
                        container.addView(label);

                        try {
                            container.addView(AdManager.bannerAdView);
                        } catch (Exception ex) {
                        }
                    } else {
                        AdManager.adsEnabled = false;
                        loadBanner();
                    }
                }
            }
        }
    }

    /**
     * Creates a new label view and replaces any earlier one in the label field; the caller decides
     * where to add it.
     */
    public final void prepareLabel() {
        if (activity == null) activity = host.getActivity();
        label = new TextView(activity);
        // An empty label gives a blank spacer of fixed height with no text or font.
        if (item.label.isEmpty()) { label.setHeight(RowSizes.SPACER); return; }

        label.setPadding(0, RowSizes.SEPARATOR, 0, RowSizes.LABEL_BOTTOM);
        label.setTypeface(AppContext.labelFont);

        // A type-7 label is styled by whether its record has a stored key (recordId 0 or not).
        // FieldTextWatcher restyles it after edits.
        if (type == 7)
             AppContext.applyLabelStyle(item.recordId == 0, false, label);
        else {
            // Types other than 7 set the label text here, resolved when it contains '{'. A type-7
            // label gets no text in this method.
            String t = item.label;
            if (t.contains("{"))
                t = AppContext.dataStore().resolve(t);
            label.setText(t);
        }
    }

    /**
     * Builds one row button from a fixed id. 687211 is the clear button pinned to the row's end.
     * 687212–687215 sit left of it with list, calculator, calendar and image icons, and all of
     * them use RowActionListener. Any other id gets no icon, listener or position rule. Because
     * every row reuses these ids, the LEFT_OF rules only resolve within one row.
     */
    public final FormImageButton createButton(int id) {
        FormImageButton button = new FormImageButton(host.getContext(), null);
        button.setId(id);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (id == 687211) {
            button.setImageResource(R.drawable.ic_clear_black_24dp);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.rightMargin = RowSizes.MARGIN;
            button.setContentDescription("Clear");

            button.setOnClickListener(new PurchaseUpdateListener(this));
        }
        else if (id == 687212) {
            button.setImageResource(R.drawable.ic_menu_black_24dp);
            params.addRule(RelativeLayout.LEFT_OF, 687211);
            params.rightMargin = RowSizes.MARGIN;
            button.setContentDescription("List");

            button.setOnClickListener(new RowActionListener(this));
        }
        else if (id == 687213) {
            button.setImageResource(R.drawable.ic_filter_1_black_24dp);
            params.addRule(RelativeLayout.LEFT_OF, 687211);
            params.rightMargin = RowSizes.MARGIN;
            button.setContentDescription("Calculator");

            button.setOnClickListener(new RowActionListener(this));
        }
        else if (id == 687214) {
            button.setImageResource(R.drawable.ic_today_black_24dp);
            params.addRule(RelativeLayout.LEFT_OF, 687211);
            params.rightMargin = RowSizes.MARGIN;
            button.setContentDescription("Calendar");

            button.setOnClickListener(new RowActionListener(this));
        }
        else if (id == 687215) {
            button.setImageResource(R.drawable.ic_crop_original_black_24dp);
            params.addRule(RelativeLayout.LEFT_OF, 687211);
            params.rightMargin = RowSizes.MARGIN;
            button.setContentDescription("Image");

            button.setOnClickListener(new RowActionListener(this));
        }

        // Every button, whatever its id, gets the same top and bottom margins, background and
        // BUTTON_WIDTH minimum width.
        params.bottomMargin = params.topMargin = RowSizes.MARGIN;

        button.setLayoutParams(params);
        button.setBackgroundResource(R.drawable.bg_buttons);
        button.setMinimumWidth(RowSizes.BUTTON_WIDTH);
        return button;
    }

    /**
     * Checks exactly the boxes whose text equals one ';'-separated entry of values, making them
     * bold and the rest regular. For example, "A;C" over boxes A, B and C checks A and C. values
     * must be non-null. Without a check group nothing changes.
     */
    public final void setCheckedValues(String values) {
        String[] checked = values.split(";");
        if (checkGroup != null) {
            for (int idx = 0; idx < checkGroup.getChildCount(); idx++) {
                CheckBox cb = (CheckBox) checkGroup.getChildAt(idx);
                boolean isChecked = false; String label = cb.getText().toString();
                for (int a = 0; a < checked.length; a++)
                    if (checked[a].equals(label)) { isChecked = true; break; }
                cb.setChecked(isChecked);
                cb.setTypeface(isChecked ? AppContext.boldFont : AppContext.regularFont);
                cb.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }

    }

    /**
     * Pushes a new value into the existing widgets. For types 1–3 it sets the editor text, which
     * FieldTextWatcher copies back into the record. For type 4 it checks the radio button whose
     * text equals value and unchecks the rest. Type 5 goes through setCheckedValues. Other types
     * are left unchanged.
     */
    public final void setValue(String value) {
        if (activity == null) activity = host.getActivity();
        if (type == 1 || type == 2 || type == 3) {
            if (editor != null)
                editor.setText(value);
        } else if (type == 4) {
            if (radioGroup != null)
              for (int idx = 0; idx < radioGroup.getChildCount(); idx++) {
                RadioButton rb = (RadioButton) radioGroup.getChildAt(idx);
                String label = rb.getText().toString();

                rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // value must be non-null here; a value that matches no choice leaves every button
                // unchecked and regular.
                if (value.equals(label))
                    { rb.setChecked(true); rb.setTypeface(AppContext.boldFont); }
                else { rb.setChecked(false); rb.setTypeface(AppContext.regularFont); }
            }
        } else if (type == 5) {
            if (checkGroup != null)
                setCheckedValues(value);
        }
    }
}
