package com.dalmenia.betdroid_lib.nativeNetwork;

import com.dalmenia.betdroid_lib.nativeNetwork.response.PlayerLoginBaseResponse;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.BoundaryResultDetails;

import com.dalmenia.betdroid_lib.nativeNetwork.contest.ContestEntryGroupItem;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ContestSubmitSportsBetRes;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetEntryDetails;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetStandings;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetStandingsList;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Leg;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The backend's HTTP calls (Retrofit), relative to the backend base URL setting. */
public interface BackendApi {

    @POST("login")
    Call<PlayerLoginBaseResponse> login(@Body Map<String, String> credentials);

    /** The zone of the posted latitude and longitude around the jurisdiction's venue. */
    @POST("locator")
    Call<BoundaryResultDetails> locate(@Body Map<String, Double> location);

    /** The user's ("UserName") contests with their entries. */
    @POST("contests/myentries")
    Call<List<ContestEntryGroupItem>> myEntries(@Body JsonObject body);

    /** One entry ("EntryId") with its contest, legs and wagers. */
    @POST("contests/entry")
    Call<GetEntryDetails> entryDetails(@Body JsonObject body);

    /** The contests and their pools. */
    @GET("contests/standings")
    Call<GetStandingsList> standingsList();

    /** One pool's ("PoolId") standings rows for the user ("UserName"). */
    @POST("contests/pool")
    Call<GetStandings> poolStandings(@Body JsonObject body);

    /** The lines offered for an entry's ("EntryId") leg ("Leg"). */
    @POST("contests/lines")
    Call<Leg> lines(@Body JsonObject body);

    /** Submits an entry's ("EntryId") picks ("Details") for a leg ("Leg"). */
    @POST("contests/picks")
    Call<ContestSubmitSportsBetRes> submitPicks(@Body JsonObject body);
}
