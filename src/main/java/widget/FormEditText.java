package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// A plain text view, such as a caption or a page button of the form.
public class FormEditText extends TextView {
    public FormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
