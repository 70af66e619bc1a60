// Stand-in for the Lokalise SDK's update error: with no translation server an update never fails,
// so none is ever made.
package com.lokalise.sdk;

public final class LokaliseUpdateError {
    private LokaliseUpdateError() {
    }
}
