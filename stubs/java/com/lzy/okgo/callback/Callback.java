// Stand-in for OkGo 3 (com.lzy.okgo): converts the raw answer off the main thread, then reports success or error on it.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
