/*
 * Handles a selection in a field's radio group. It stores the chosen button's text as the field
 * value, resets every button to the regular font at the field's pixel text size, bolds the chosen
 * one and refreshes the form.
 */
package app.core;

import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class FontRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final FieldView owner;

    public FontRadioListener(FieldView self) {
        this.owner = self;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int selectedId = -1;
        try {
            selectedId = this.owner.radioGroup.getCheckedRadioButtonId();
        } catch (Exception e) {
            AppContext.showMessage(e.getMessage());
        }
        // -1 means no button is checked or the lookup failed, so the value and styling are left
        // untouched.
        if (selectedId == -1)
            return;
        RadioButton radio;
        radio = this.owner.radioGroup.findViewById(selectedId);
        this.owner.item.value = radio.getText().toString();
        int i = 0;
        // Every child of the group must be a RadioButton; this reset is what removes the bold from
        // the previously chosen button.
        while (i < group.getChildCount()) {
            ((RadioButton) group.getChildAt(i)).setTypeface(AppContext.regularFont);
            ((RadioButton) group.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, this.owner.textSize);
            i += 1;
        }
        radio.setTypeface(AppContext.boldFont);
        if (this.owner.host != null) {
            // Preview stays on only when the changed field is titled "docname"; a choice in any
            // other field turns it off.
            this.owner.host.setPreviewEnabled(this.owner.item.title.equals("docname"));
            FormHost.refresher.refresh();
        }
    }
}
