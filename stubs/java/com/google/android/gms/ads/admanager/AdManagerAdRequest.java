// Stand-in for the ads SDK's AdManagerAdRequest, because the ads library is not available in this
// build. The app builds an empty request, so it carries nothing.
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {
    private AdManagerAdRequest() {
    }

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
