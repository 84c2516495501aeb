/*
 * Retrofit interface that PosManager turns into a client through the backend's create. Each method
 * returns a Call that does nothing until run, and PosManager runs it on the calling thread with
 * execute().
 */
package com.dalmenia.betdroid_lib.pos;

import com.dalmenia.betdroid_lib.live_alerts.LiveAlertSubscriptionParams;
import com.dalmenia.betdroid_lib.settings.BettingSettings;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The backend's POS calls (Retrofit). */
public interface PosService {

    @POST("pos/settings")
    Call<Void> setUserSettings(@Body BettingSettings settings);

    @GET("pos/terms")
    Call<String> getTacContent();

    @POST("pos/terms/acceptance")
    Call<Void> acceptTac();

    /**
     * PosManager.liveAlertSubscription reads a null or false body as failure, as well as an
     * unsuccessful status.
     */
    @POST("pos/alerts/subscription")
    Call<Boolean> liveAlertSubscription(@Body List<LiveAlertSubscriptionParams> subscriptions);
}
