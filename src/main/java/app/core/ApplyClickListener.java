/*
 * Click handler that turns on the preview of the owning field's host and triggers a global
 * refresh; it does nothing when the field has no host.
 */
package app.core;

import android.view.View;

public final class ApplyClickListener implements View.OnClickListener {
    public final FieldView owner;

    public ApplyClickListener(FieldView self) {
        this.owner = self;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.host != null) {
            this.owner.host.setPreviewEnabled(true);
            FormHost.refresher.refresh();
        }

    }
}
