package com.melnefen.cvaar.http;

import com.lzy.okgo.model.Response;

/**
 * Receives the outcome of one volunteer request, on the main thread.
 */
public interface OkHttpListener<T> {
    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
