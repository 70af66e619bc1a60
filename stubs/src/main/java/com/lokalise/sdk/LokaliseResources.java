// Stand-in for the Lokalise SDK's LokaliseResources: strings from the app's own resources, in the
// locale that Lokalise.setLocale applied.
package com.lokalise.sdk;

import android.content.Context;

public class LokaliseResources {
    private final Context context;

    public LokaliseResources(Context context) {
        this.context = context;
    }

    public String getString(int id) {
        return context.getResources().getString(id);
    }

    /** The string resource named by the key, or null when the app has none of that name. */
    public String getString(String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : context.getResources().getString(id);
    }
}
