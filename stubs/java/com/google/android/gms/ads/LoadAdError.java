// Stand-in for the ads SDK's LoadAdError, because the ads library is not available in this build.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
