// Stand-in for the Intercom SDK's push client, a service that is not rebuilt: with no Intercom
// service no push is Intercom's, so every push stays with the app.
package io.intercom.android.sdk.push;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public class IntercomPushClient {
    private static final String TAG = "IntercomPushClient";

    public boolean isIntercomPush(Map<String, String> message) {
        return false;
    }

    public void handlePush(Application application, Map<String, String> message) {
        Log.i(TAG, "handlePush: not an Intercom push");
    }

    public void sendTokenToIntercom(Application application, String token) {
        Log.i(TAG, "sendTokenToIntercom");
    }
}
