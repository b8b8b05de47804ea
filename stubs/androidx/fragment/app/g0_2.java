// Stand-in for androidx's fragment pager adapter: the pages are the panels that
// SharedHolder.displayedPanels holds; a subclass gives their count.
package androidx.fragment.app;

import app.core.SharedHolder;

public abstract class g0_2 {
    public g0_2(c0_2 manager) {
    }

    // getCount
    public abstract int b();

    // getItem
    public Fragment a(int position) {
        return (Fragment) SharedHolder.instance.displayedPanels.get(position);
    }
}
