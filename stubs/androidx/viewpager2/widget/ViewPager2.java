// Stand-in for androidx's ViewPager2: shows the adapter's item at the current position; a swipe
// moves to the next or previous one.
package androidx.viewpager2.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class ViewPager2 extends FrameLayout {
    private RecyclerView.Adapter adapter;
    private int current;
    private final GestureDetector swipe;

    public ViewPager2(Context context) {
        super(context);
        swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                setCurrentItem(current + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter items) {
        adapter = items;
        setCurrentItem(0);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        // With no items this still binds position 0, whereas ViewPager2 ignores the call when its
        // adapter is empty.
        current = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        removeAllViews();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(this, 0);
        adapter.onBindViewHolder(holder, current);
        addView(holder.itemView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipe.onTouchEvent(event);
    }
}
