package com.evvarel.android.core.data.remote;

import com.evvarel.android.core.models.ChannelResponse;
import com.evvarel.android.core.models.FeedResponse;
import com.evvarel.android.core.models.HomeInfoResponse;
import com.evvarel.android.core.models.PodcastFeedResponse;
import com.evvarel.android.core.models.RadioStationResponse;
import com.evvarel.android.core.models.ShowCategoryResponse;
import com.evvarel.android.core.models.ShowResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * ZoomerTvClient interface is the main access point to the different API endpoints
 */

public interface ZoomerTvClient {

    /**
     * Endpoint paths below have no leading slash, so they resolve relative to this base. A base
     * that carries a path must end in a slash or Retrofit refuses it.
     */
    public final static String BaseUrl = "https://media-api.example";

    /**
     * grabs a specific feed from the server by id
     *
     * @param feed_id the id of the requested feed
     * @return Single observable containing the FeedResponse from the server
     */
    @GET("mediainfo/modules/playlists/videos/{feed_id}")
    Single<FeedResponse> getFeed(@Path("feed_id") String feed_id);

    @GET("mediainfo/radiostations")
    Single<RadioStationResponse> getParentRadioStations();

    @GET("mediainfo/shows/channels/list")
    Single<ListResponse<ChannelResponse>> getChannels();

    @GET("mediainfo/shows/list")
    Single<ListResponse<ShowResponse>> getShows();

    @GET("mediainfo/shows/category")
    Single<ListResponse<ShowCategoryResponse>> getShowCategories();

    /**
     * Retrofit percent-encodes category_name, so spaces or slashes stay inside one path segment.
     */
    @GET("mediainfo/shows/category/{category_name}")
    Single<ListResponse<ShowResponse>> getShowsByCategory(@Path("category_name") String category_name);

    @GET("mediainfo/shows/info/{show_id}")
    Single<ShowResponse> getShow(@Path("show_id") Long show_id);

    @GET("mediainfo/podcasts/info/{podcast_id}")
    Single<PodcastFeedResponse> getPodcastFeed(@Path("podcast_id") Long podcast_id);

    /**
     * Shares FeedResponse with getFeed, so a change to that model affects both endpoints.
     */
    @GET("mediainfo/modules/main")
    Single<FeedResponse> getFeaturedShows();

    @GET("mediainfo/modules/variants")
    Single<HomeInfoResponse> getHomeInfo();

}
