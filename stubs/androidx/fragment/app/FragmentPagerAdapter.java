// Stand-in for androidx's fragment pager adapter: the pages are the panels that
// SharedHolder.displayedPanels holds; a subclass gives their count.
package androidx.fragment.app;

import app.core.SharedHolder;

public abstract class FragmentPagerAdapter {
    public FragmentPagerAdapter(FragmentManager manager) {
    }

    public abstract int getCount();

    public Fragment getItem(int position) {
        return (Fragment) SharedHolder.instance.displayedPanels.get(position);
    }
}
