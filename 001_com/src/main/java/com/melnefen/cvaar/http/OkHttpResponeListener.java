package com.melnefen.cvaar.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import okhttp3.ResponseBody;

/**
 * OkGo callback that reads the bare JSON body as T with Gson and hands the result to a listener.
 * An empty body gives a null T.
 */
public class OkHttpResponeListener<T> extends AbsCallback<T> {
    private static final Gson GSON = new Gson();
    private final TypeToken<T> mTypeToken;
    private final OkHttpListener<T> mListener;

    public OkHttpResponeListener(TypeToken<T> typeToken, OkHttpListener<T> listener) {
        mTypeToken = typeToken;
        mListener = listener;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        String json = body == null ? "" : body.string();
        return json.trim().isEmpty() ? null : GSON.<T>fromJson(json, mTypeToken.getType());
    }

    @Override
    public void onSuccess(Response<T> response) {
        mListener.onSuccess(response);
    }

    @Override
    public void onError(Response<T> response) {
        mListener.onError(response);
    }
}
