package com.dalmenia.betdroid_lib.nativeNetwork;

import com.dalmenia.betdroid_lib.nativeNetwork.response.PlayerLoginBaseResponse;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.BoundaryResultDetails;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The backend's HTTP calls (Retrofit), relative to the backend base URL setting. */
public interface BackendApi {

    @POST("login")
    Call<PlayerLoginBaseResponse> login(@Body Map<String, String> credentials);

    /** The zone of the posted latitude and longitude around the jurisdiction's venue. */
    @POST("locator")
    Call<BoundaryResultDetails> locate(@Body Map<String, Double> location);
}
