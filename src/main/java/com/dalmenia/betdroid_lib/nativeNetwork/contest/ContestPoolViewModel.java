/*
 * Holds one pool's id and asks NetWorkService for that pool's standings, and NetWorkService adds
 * the logged-in user's name to the request body. A successful response body is stored before the
 * caller's callback runs, so the getters already answer from it inside onSuccess. Until a load
 * succeeds they return null.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetStandings;
import com.dalmenia.betdroid_lib.nativeNetwork.model.PoolResultsItem;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Response;

/** One pool's standings, loaded from the backend; null until a load succeeds. */
public class ContestPoolViewModel {
    private final long poolId;
    private GetStandings standings;

    public ContestPoolViewModel(long poolId) {
        this.poolId = poolId;
    }

    /** Loads the standings, keeps them on success, then hands the answer on. */
    public void GetStandings(NetWorkCallBacks callBacks) {
        JsonObject body = new JsonObject();
        body.addProperty("PoolId", poolId);
        NetWorkService.getInstance(BetdroidApplication.instance()).GetStandings(body, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                // An unsuccessful HTTP status leaves earlier standings in place. The caller still
                // receives the response and must check isSuccessful itself.
                if (response.isSuccessful()) {
                    standings = (GetStandings) response.body();
                }
                callBacks.onSuccess(response);
            }

            @Override
            public void onFailure(Object error) {
                callBacks.onFailure(error);
            }
        });
    }

    public List<PoolResultsItem> getPoolResultsItems() {
        return standings != null ? standings.getPoolResultsItems() : null;
    }

    public String getPoolStatus() {
        return standings != null ? standings.getPoolStatus() : null;
    }
}
