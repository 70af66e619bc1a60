/*
 * Each method ignores its listener and argument and returns at once, so the ApiStatusListener
 * defaults that call one first go straight on to the follow-on callbacks.
 */
package com.garlero.mydoc.base;

import okhttp3.ResponseBody;

/**
 * No-op default handlers for {@link ApiStatusListener} callbacks.
 */
public final class ApiCallbackDefaults {

    public static void onSuccess(ApiStatusListener listener, ApiResponse response) {
    }

    public static void onResponse(ApiStatusListener listener, ResponseBody response) {
    }


    public static void onError(ApiStatusListener listener, Throwable throwable) {
    }
}
