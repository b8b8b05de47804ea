package app.core;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.invoice2.Models;

public final class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {
    public final OptionsPanel owner;

    public CheckBoxListener(OptionsPanel self) {
        this.owner = self;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            button.setTypeface(AppGlobals.fontBold);
        } else {
            button.setTypeface(AppGlobals.fontNormal);
        }

        ViewGroup cg = this.owner.checkGroup;
        Models.MessageRecord r = this.owner.item;
        r.subtitle = "";
        int i = 0;

        while(i < cg.getChildCount()) {
            CheckBox cb = (CheckBox)cg.getChildAt(i);
            if (cb.isChecked()) {
                if (!r.subtitle.isEmpty()) {
                    r.subtitle += ";";
                }

                r.subtitle += cb.getText().toString();
            }

            ++i;
        }

    }
}
