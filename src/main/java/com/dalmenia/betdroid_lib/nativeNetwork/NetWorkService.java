package com.dalmenia.betdroid_lib.nativeNetwork;

import android.content.Context;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.google.gson.JsonObject;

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

    /** The logged-in user's contests with their entries (List of ContestEntryGroupItem). */
    public void GetMyEntries(NetWorkCallBacks callBacks) {
        JsonObject body = new JsonObject();
        body.addProperty("UserName", Prefs.getUserIdORMlifeID(BetdroidApplication.instance()));
        api().myEntries(body).enqueue(answerTo(callBacks));
    }

    /** The entry named by the body's "EntryId" (GetEntryDetails). */
    public void GetEntryDetails(JsonObject body, NetWorkCallBacks callBacks) {
        api().entryDetails(body).enqueue(answerTo(callBacks));
    }

    /** The contests and their pools (GetStandingsList). */
    public void GetStandingsList(NetWorkCallBacks callBacks) {
        api().standingsList().enqueue(answerTo(callBacks));
    }

    /** The standings of the body's "PoolId" (GetStandings), the logged-in user's entries marked. */
    public void GetStandings(JsonObject body, NetWorkCallBacks callBacks) {
        body.addProperty("UserName", Prefs.getUserIdORMlifeID(BetdroidApplication.instance()));
        api().poolStandings(body).enqueue(answerTo(callBacks));
    }

    /** The Leg ("EntryId", "Leg") with the lines offered for it. */
    public void GetPayLines(JsonObject body, NetWorkCallBacks callBacks) {
        api().lines(body).enqueue(answerTo(callBacks));
    }

    /** Submits picks ("EntryId", "Leg", "Details"); answers a ContestSubmitSportsBetRes. */
    public void SubmitPicks(JsonObject body, NetWorkCallBacks callBacks) {
        api().submitPicks(body).enqueue(answerTo(callBacks));
    }
}
