/*
 * Stores a switch field's state as "on" when checked and as an empty value when not, then turns
 * off the host's preview and refreshes the form through the shared refresher.
 */
package app.core;

import android.widget.CompoundButton;

public final class StateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final FieldView owner;

    public StateSwitchListener(FieldView self) {
        this.owner = self;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.owner.item.value = "on";
        } else {
            this.owner.item.value = "";
        }
        this.owner.host.setPreviewEnabled(false);
        FormHost.refresher.refresh();
    }
}
