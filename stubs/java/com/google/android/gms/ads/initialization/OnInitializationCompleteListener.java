// Stand-in for the ads SDK's OnInitializationCompleteListener, because the ads library is not
// available in this build.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
