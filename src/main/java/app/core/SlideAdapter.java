/*
 * Feeds a ViewPager2 with image slides, one for each SlideItem, each built from the
 * slide_item_container layout. onBindViewHolder sets the slide's drawable by position. Tapping a
 * slide's image stores the pager's current page as the chosen style. It sets
 * AppContext.layoutIndex, saves the page under "styleNumber" in the data store, sets styleChosen
 * and then fires the pager's own click listener.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.drarerio.invoice.R;

import java.util.ArrayList;
import java.util.List;

public final class SlideAdapter extends RecyclerView.Adapter {
    public final List<SlideItem> items;
    public final ViewPager2 pager;

    public SlideAdapter(ArrayList<SlideItem> sliders, ViewPager2 vp2) {
        this.items = sliders;
        this.pager = vp2;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.slide_item_container, parent, false);
        return new SlideHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        SlideHolder slideHolder = (SlideHolder) holder;
        int imageRes = items.get(pos).imageRes;
        slideHolder.image.setImageResource(imageRes);
    }

    public final class SlideHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public SlideHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.imageSlide);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The pager's current item is used, not the holder's bound position. For
                    // example, a tap while page 2 is showing saves "2".
                    int pos = pager.getCurrentItem();
                    AppContext.layoutIndex = pos;
                    AppContext.dataStore().saveString(
                        "styleNumber", String.valueOf(pos)
                    );
                    AppContext.styleChosen = true;
                    // callOnClick runs the pager's OnClickListener, if one is set, after the
                    // choice has been saved.
                    pager.callOnClick();
                }
            });
        }
    }
}
