// Stand-in for Firebase Crashlytics, a service that is not rebuilt: while collection is enabled,
// logs and recorded exceptions go to the Android log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.i(TAG, message);
        }
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.e(TAG, "Recorded exception", throwable);
        }
    }
}
