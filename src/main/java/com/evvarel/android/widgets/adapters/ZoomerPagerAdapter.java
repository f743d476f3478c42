/*
 * Base ViewPager adapter over a list of items, with an optional endless mode that reports a huge
 * page count and wraps page positions back onto the list. Pages are Views themselves: destroyItem
 * removes the page object from the container and isViewFromObject matches by identity.
 */
package com.evvarel.android.widgets.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ZoomerPagerAdapter<T> extends PagerAdapter {
    protected Context context;
    protected boolean infiniteScroll;
    protected List<? extends T> items;

    public ZoomerPagerAdapter(Context context) {
        this.context = context;
    }

    public void setInfiniteScroll(boolean infiniteScroll) {
        this.infiniteScroll = infiniteScroll;
    }

    public void setItems(List<? extends T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // In endless mode, page 7 of a 3-item list wraps to 7 % 3 = 1, the second item; a negative
        // position stays negative and gets null below.
        if (infiniteScroll && items != null && getItemCount() > 0) {
            position = position % getItemCount();
        }
        if (position >= 0 && position < getItemCount()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        int count = getItemCount();
        return (infiniteScroll && count > 0) ? Integer.MAX_VALUE : count;
    }

    private int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
