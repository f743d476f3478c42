/*
 * Moves a web page's full-screen video between two layouts. onShowCustomView hides nonVideoLayout
 * and adds the page's view to videoLayout. onHideCustomView reverses that and tells WebView
 * through the stored callback. onBackPressed sends a back press into the hide path while a video
 * is shown. customView and customViewCallback are set together and cleared together, and a
 * non-null customView marks full screen as active. Each switch is reported to the optional
 * ToggledFullscreenCallback.
 */
package com.evvarel.android.widgets.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a page's full-screen video in videoLayout, hiding nonVideoLayout meanwhile.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {
    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private final View nonVideoLayout;
    private final ViewGroup videoLayout;
    private final View loadingView;
    private View customView;
    private CustomViewCallback customViewCallback;
    private ToggledFullscreenCallback toggledFullscreenCallback;

    public VideoEnabledWebChromeClient(View nonVideoLayout, ViewGroup videoLayout, View loadingView, VideoEnabledWebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        customView = view;
        customViewCallback = callback;
        // INVISIBLE rather than GONE keeps nonVideoLayout's place in the layout while it is
        // hidden.
        nonVideoLayout.setVisibility(View.INVISIBLE);
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // Returns early on a hide with no prior show, such as a second call. Without this check,
        // customViewCallback would be null.
        if (customView == null) {
            return;
        }
        videoLayout.setVisibility(View.INVISIBLE);
        videoLayout.removeView(customView);
        nonVideoLayout.setVisibility(View.VISIBLE);
        // WebView is told the view is gone before the references are cleared.
        customViewCallback.onCustomViewHidden();
        customView = null;
        customViewCallback = null;
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // WebView shows this view while the video is loading.
        return loadingView;
    }

    /**
     * Leaves full screen if a video is in it.
     *
     * @return true when back was used up by leaving full screen
     */
    public boolean onBackPressed() {
        // The press is consumed only while a video is full screen; false lets the caller handle
        // back as usual.
        if (customView == null) {
            return false;
        }
        onHideCustomView();
        return true;
    }
}
