package com.dalmenia.betdroid_lib.nativeNetwork;

import android.content.Context;

import com.dalmenia.betdroid_lib.BetdroidApplication;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The wallet backend's calls; each answer reaches its NetWorkCallBacks on the main thread. */
public class NetWorkService {

    private static NetWorkService sInstance;

    public static synchronized NetWorkService getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NetWorkService();
        }
        return sInstance;
    }

    /** The API over the application's Retrofit client (which keeps the base URL and main-thread callbacks). */
    static BackendApi api() {
        return BetdroidApplication.instance().getBackend().create(BackendApi.class);
    }

    /** Hands any HTTP response to onSuccess (the caller checks isSuccessful) and a failed call to onFailure. */
    static <T> Callback<T> answerTo(NetWorkCallBacks callBacks) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callBacks.onSuccess(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callBacks.onFailure(t);
            }
        };
    }

    /** Answers a PlayerLoginBaseResponse for good credentials, else an unsuccessful response. */
    public void doLogin(String userName, String password, NetWorkCallBacks callBacks) {
        Map<String, String> credentials = new HashMap<>();
        credentials.put("userName", userName);
        credentials.put("password", password);
        api().login(credentials).enqueue(answerTo(callBacks));
    }
}
