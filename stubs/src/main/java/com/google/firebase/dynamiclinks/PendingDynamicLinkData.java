// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData, a service that is not rebuilt: the
// link that opened the app (FirebaseDynamicLinks has one only when a test hands it in).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
