// Stand-in for androidx's FragmentActivity: creates the fragments that its layouts name in
// <fragment> tags and keeps them in its fragment manager.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FragmentActivity extends Activity {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final FragmentManager fragments = new FragmentManager();

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        try {
            // Only android:name gives the class here; androidx also reads the class attribute.
            Fragment fragment = (Fragment) Class.forName(attrs.getAttributeValue(ANDROID, "name"))
                    .getDeclaredConstructor().newInstance();
            int id = attrs.getAttributeResourceValue(ANDROID, "id", View.NO_ID);
            fragments.add(id, fragment);
            View view = fragment.createView(this, (ViewGroup) parent);
            view.setId(id);
            return view;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
