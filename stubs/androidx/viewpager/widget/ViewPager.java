// Stand-in for androidx's ViewPager: shows the adapter's page at the current item, made anew each
// time it is shown; the first page is made when the pager is first measured.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

public class ViewPager extends FrameLayout {
    private FragmentPagerAdapter adapter;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter pages) {
        adapter = pages;
        removeAllViews();
    }

    public int getCurrentItem() {
        return current;
    }

    // An index out of range shows the nearest page.
    public void setCurrentItem(int item) {
        int count = adapter.getCount();
        current = Math.max(0, Math.min(item, count - 1));
        if (getChildCount() > 0) {
            show();
        }
    }

    private void show() {
        removeAllViews();
        if (adapter.getCount() > 0) {
            addView(adapter.getItem(current).createView((FragmentActivity) getContext(), this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0 && adapter != null) {
            show();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
