// Stand-in for the ads SDK's FullScreenContentCallback, because the ads library is not available
// in this build. Every callback is empty; callers override the ones they need.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
