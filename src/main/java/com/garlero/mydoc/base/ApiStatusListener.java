package com.garlero.mydoc.base;

import com.garlero.mydoc.network.error.RetrofitException;

import okhttp3.ResponseBody;

/**
 * Implementors override the callbacks they need; the others do nothing (ApiCallbackDefaults). A
 * success, a raw response and a Retrofit error go on to the other names that listeners give them.
 */
public interface ApiStatusListener {
    default void onSuccess(ApiResponse result) {
        ApiCallbackDefaults.onSuccess(this, result);
        onApiSuccess(result);
        handleSuccess(result);
    }

    default void onResponse(ResponseBody response) {
        ApiCallbackDefaults.onResponse(this, response);
        onSuccess(response);
    }

    default void onError(Throwable error) {
        ApiCallbackDefaults.onError(this, error);
    }

    default void onRetrofitError(RetrofitException error) {
        onError(error);
        onFailure(error);
        onApiError(error);
        handleRetrofitError(error);
    }

    default void onApiSuccess(ApiResponse result) {
    }

    default void handleSuccess(ApiResponse result) {
    }

    default void onSuccess(ResponseBody response) {
    }

    default void onError(RetrofitException error) {
    }

    default void onFailure(RetrofitException error) {
    }

    default void onApiError(RetrofitException error) {
    }

    default void handleRetrofitError(RetrofitException error) {
    }
}
