// Stand-in for Firebase Cloud Messaging's RemoteMessage, a service that is not rebuilt: a data
// message, its data made from the string values of a Bundle.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (bundle.get(key) instanceof String) {
                data.put(key, bundle.getString(key));
            }
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
