/*
 * Keeps a multi-select field's stored value in step with its check boxes. On every change it bolds
 * the checked boxes and rebuilds the value from the whole group.
 */
package app.core;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.invoice2.Models;

public final class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {
    public final FieldView owner;

    public CheckBoxListener(FieldView self) {
        this.owner = self;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            button.setTypeface(AppContext.boldFont);
        } else {
            button.setTypeface(AppContext.regularFont);
        }

        ViewGroup cg = this.owner.checkGroup;
        Models.MessageRecord r = this.owner.item;
        // The value is rebuilt from scratch each time, in child order and joined by ";". With
        // boxes A, B and C where A and C are checked it becomes "A;C", and with none checked it
        // stays empty. Every child of checkGroup must be a CheckBox.
        r.value = "";
        int i = 0;

        while(i < cg.getChildCount()) {
            CheckBox cb = (CheckBox)cg.getChildAt(i);
            if (cb.isChecked()) {
                if (!r.value.isEmpty()) {
                    r.value += ";";
                }

                r.value += cb.getText().toString();
            }

            ++i;
        }

    }
}
