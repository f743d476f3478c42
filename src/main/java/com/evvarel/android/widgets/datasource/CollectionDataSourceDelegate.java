/*
 * Callbacks a data source sends its delegate: reload started, data changed, or request failed.
 */
package com.evvarel.android.widgets.datasource;

public interface CollectionDataSourceDelegate {

    void handleDataSourceReload();

    void handleDataSourceUpdated();

    void handleDataSourceMethodError(String url, String method, int statusCode, Exception e);

}
