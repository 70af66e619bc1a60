// Stand-in for the Lokalise SDK's update callback: the outcome of Lokalise.updateTranslations.
package com.lokalise.sdk;

public interface LokaliseCallback {
    void onUpdated(long oldBundleId, long newBundleId);

    void onUpdateNotNeeded();

    void onUpdateFailed(LokaliseUpdateError error);
}
