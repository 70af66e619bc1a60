// Stand-in for Firebase Dynamic Links, a service that is not rebuilt: no link is pending unless a
// test's own call hands one in (pendingLinkForTest); getDynamicLink finds it once.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    /** Set by a test only: the link that the next intent opens the app with. */
    public static Uri pendingLinkForTest;

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri link = pendingLinkForTest;
        pendingLinkForTest = null;
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(link));
    }
}
