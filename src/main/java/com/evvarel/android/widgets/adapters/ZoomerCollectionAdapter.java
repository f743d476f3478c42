/*
 * Base RecyclerView adapter over a replaceable list of items: setItems swaps the list and redraws
 * every row, counts treat a null list as empty, and out-of-range lookups yield null.
 */
package com.evvarel.android.widgets.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

abstract public class ZoomerCollectionAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<? extends T> items;

    public void setItems(List<? extends T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public T getItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from hashCode, so equal items share an id; a position outside the list gets
        // NO_ID.
        T item = getItem(position);
        return item != null ? item.hashCode() : RecyclerView.NO_ID;
    }
}
