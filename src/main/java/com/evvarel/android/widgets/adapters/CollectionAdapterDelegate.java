/*
 * Callbacks an adapter sends its owner: data updated, reload started, request failed, and item
 * taps or long presses.
 */
package com.evvarel.android.widgets.adapters;

public interface CollectionAdapterDelegate {

    void onCollectionAdapterUpdated();

    void onCollectionAdapterReload();

    void onCollectionAdapterMethodError(String url, String method, int statusCode, Exception e);

    void onCollectionItemTapped(int position);

    void onCollectionItemLongPressed(int position);
}
