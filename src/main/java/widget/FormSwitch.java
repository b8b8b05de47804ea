package widget;

import android.content.Context;
import android.widget.Switch;

// An on/off switch of the form.
public class FormSwitch extends Switch {
    public FormSwitch(Context context) {
        super(context);
    }
}
