// Stand-in for the Intercom messenger SDK, a service that is not rebuilt: it keeps who is signed in
// and notes each call in the Android log.
package io.intercom.android.sdk;

import android.content.Context;
import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {
    private static final String TAG = "Intercom";
    private static final Intercom INSTANCE = new Intercom();

    private volatile String userId;

    public static void initialize(Context context, String apiKey, String appId) {
        Log.i(TAG, "initialize " + appId);
    }

    public static Intercom client() {
        return INSTANCE;
    }

    /** Shows a push message that opened the app; without the service there is none. */
    public void handlePushMessage() {
        Log.i(TAG, "handlePushMessage: no push message");
    }

    public void registerIdentifiedUser(Registration registration) {
        userId = registration.getUserId();
        Log.i(TAG, "registerIdentifiedUser " + userId);
    }

    public void logout() {
        Log.i(TAG, "logout " + userId);
        userId = null;
    }
}
