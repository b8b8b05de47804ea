/*
 * An editor tied to one form record and to the host that owns the form; its FieldTextWatcher reads
 * both once they are set.
 */
package app.core;

import android.app.Activity;

import app.invoice2.Models;
import widget.FormTextEditor;

final public class FieldEditText extends FormTextEditor {
    public FieldEditText(Activity activity, Models.MessageRecord field, FormHost form) {
        super(activity, null);
        item = field;
        host = form;
        addTextChangedListener(new FieldTextWatcher(this));
    }
    public final Models.MessageRecord item;
    public final FormHost host;
}
