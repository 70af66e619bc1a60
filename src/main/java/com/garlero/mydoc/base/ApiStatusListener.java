package com.garlero.mydoc.base;

import com.garlero.mydoc.network.error.RetrofitException;

import okhttp3.ResponseBody;

/**
 * Implementors must supply all four callbacks.
 */
public interface ApiStatusListener {
    void onSuccess(ApiResponse result);

    void onResponse(ResponseBody response);

    void onError(Throwable error);

    void onRetrofitError(RetrofitException error);
}
