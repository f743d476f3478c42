// Stand-in for the ads SDK's InitializationStatus, because the ads library is not available in
// this build. The app reads nothing from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
