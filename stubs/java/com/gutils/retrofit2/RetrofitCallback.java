// Stand-in for the GUtils library (com.gutils): a Retrofit callback that hands answers to onSuccess and can report progress.
package com.gutils.retrofit2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetrofitCallback<T> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, Response<T> response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }

    /** Progress of a long transfer; the default ignores it. */
    public void onLoading(long max, long progress) {
    }
}
