// Stand-in for AppCompat's ActionBar, over the platform one; the theme gives its custom view.
package g;

import android.app.ActionBar;
import android.view.View;

public class a_2 {
    private final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    // getCustomView
    public View a() {
        return bar.getCustomView();
    }

    // setDisplayShowCustomEnabled(true)
    public void b() {
        bar.setDisplayShowCustomEnabled(true);
    }

    // setDisplayShowTitleEnabled(false)
    public void c() {
        bar.setDisplayShowTitleEnabled(false);
    }
}
