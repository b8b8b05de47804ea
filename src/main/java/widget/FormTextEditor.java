package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

// A text field the user types in of the form.
public class FormTextEditor extends EditText {
    public FormTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
