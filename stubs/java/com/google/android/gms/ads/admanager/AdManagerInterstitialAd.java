// Stand-in for the ads SDK's AdManagerInterstitialAd, because the ads library is not available in
// this build. There is no ad service here, so load always fails with a LoadAdError, posted to the
// main looper as the real SDK delivers its callbacks; no ad is ever handed out.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialAd {

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            final AdManagerInterstitialAdLoadCallback callback) {
        final LoadAdError error = new LoadAdError(
                "No ad service in this build, ad unit '" + adUnitId + "' not loaded");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(error);
            }
        });
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
