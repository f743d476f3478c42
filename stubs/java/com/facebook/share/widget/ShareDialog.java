// Stand-in for the Facebook SDK's ShareDialog, because there is no Facebook in this build. It can
// show nothing: canShow answers false, and show only logs the link that was not shared.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private static final String TAG = "ShareDialog";

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        return false;
    }

    public void show(ShareLinkContent content) {
        Log.w(TAG, "No Facebook in this build, link not shared: " + content.getContentUrl());
    }
}
