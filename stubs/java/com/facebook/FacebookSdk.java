// Stand-in for the Facebook SDK's FacebookSdk, because there is no Facebook in this build. The app
// only asks it for the application context, which is looked up from the running process.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        try {
            // ActivityThread is hidden API, so it is reached by reflection.
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application context available", e);
        }
    }
}
