/*
 * Wraps the remote media API. The constructor asks ServiceGenerator for a ZoomerTvClient bound to
 * ZoomerTvClient.BaseUrl, and each public method passes its arguments to the client method of the
 * same name and returns that Single unchanged. Nothing is cached, retried, mapped or scheduled
 * here, so callers choose threads and handle errors when they subscribe.
 */
package com.evvarel.android.core.data.remote;

import com.evvarel.android.core.models.ChannelResponse;
import com.evvarel.android.core.models.FeedResponse;
import com.evvarel.android.core.models.HomeInfoResponse;
import com.evvarel.android.core.models.PodcastFeedResponse;
import com.evvarel.android.core.models.RadioStationResponse;
import com.evvarel.android.core.models.ShowCategoryResponse;
import com.evvarel.android.core.models.ShowResponse;

import io.reactivex.Single;

/**
 * ZoomerApiManager used to connect to the remote api endpoints
 */


public class ZoomerApiManager {
    /**
     * Set once by the constructor and shared by all ten methods.
     */
    private ZoomerTvClient mZoomerTvClient;

    public ZoomerApiManager() {
        mZoomerTvClient = ServiceGenerator.createService(ZoomerTvClient.class, ZoomerTvClient.BaseUrl);
    }

    public Single<FeedResponse> getFeed(String feedId) {
        return mZoomerTvClient.getFeed(feedId);
    }

    public Single<RadioStationResponse> getParentRadioStations() {
        return mZoomerTvClient.getParentRadioStations();
    }

    public Single<ListResponse<ChannelResponse>> getChannels() {
        return mZoomerTvClient.getChannels();
    }

    public Single<ListResponse<ShowResponse>> getShows() {
        return mZoomerTvClient.getShows();
    }

    public Single<ListResponse<ShowCategoryResponse>> getShowCategories() {
        return mZoomerTvClient.getShowCategories();
    }

    /**
     * The category name fills the {category_name} segment of the request path.
     */
    public Single<ListResponse<ShowResponse>>getShowsByCategory(String showCategory) {
        return mZoomerTvClient.getShowsByCategory(showCategory);
    }

    public Single<ShowResponse> getShow(Long show_id) {
        return mZoomerTvClient.getShow(show_id);
    }

    public Single<PodcastFeedResponse> getPodcastFeed(Long podcast_id) {
        return mZoomerTvClient.getPodcastFeed(podcast_id);
    }

    /**
     * This requests mediainfo/modules/main and yields the same FeedResponse type as getFeed.
     */
    public Single<FeedResponse> getFeaturedShows() {
        return mZoomerTvClient.getFeaturedShows();
    }

    public Single<HomeInfoResponse> getHomeInfo() {
        return mZoomerTvClient.getHomeInfo();
    }

}
