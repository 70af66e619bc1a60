package com.garlero.mydoc.base;

import com.garlero.mydoc.network.error.RetrofitException;

import o.f0;

/**
 * Implementors must supply all four callbacks.
 */
public interface ApiStatusListener {
    void onSuccess(ApiResponse result);

    void onResponse(f0 response);

    void onError(Throwable error);

    void onRetrofitError(RetrofitException error);
}
