// Stand-in for AppCompat's AppCompatActivity: a FragmentActivity with the platform action bar.
package g;

import android.app.ActionBar;

import androidx.fragment.app.FragmentActivity;

public class d_2 extends FragmentActivity {
    // getSupportActionBar
    public a_2 o() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a_2(bar);
    }
}
