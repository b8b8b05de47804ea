package app.core;

import android.view.View;

// The clear button of a row: empties its field.
public final class PurchaseUpdateListener implements View.OnClickListener {
    public final FieldView field;

    public PurchaseUpdateListener(FieldView field) {
        this.field = field;
    }

    @Override
    public void onClick(View view) {
        field.setValue("");
    }
}
