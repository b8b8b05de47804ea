package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

// A button that shows an icon of the form.
public class FormImageButton extends ImageButton {
    public FormImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
