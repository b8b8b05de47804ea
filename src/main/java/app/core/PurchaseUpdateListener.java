package app.core;

import android.view.View;

/**
 * The clear button of a row: empties its field. On a record row it clears the link to the saved
 * record, so that the list button saves the boxes below as a new record.
 */
public final class PurchaseUpdateListener implements View.OnClickListener {
    public final FieldView field;

    public PurchaseUpdateListener(FieldView field) {
        this.field = field;
    }

    @Override
    public void onClick(View view) {
        if (field.type == 7) {
            field.item.recordId = 0;
            AppContext.applyLabelStyle(true, false, field.label);
        } else {
            field.setValue("");
        }
    }
}
