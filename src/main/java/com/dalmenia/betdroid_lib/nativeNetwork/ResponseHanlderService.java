package com.dalmenia.betdroid_lib.nativeNetwork;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dalmenia.betdroid_lib.BetdroidApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the device's last known location to the backend's locator, which answers the
 * BoundaryResultDetails zone the device is in.
 */
public class ResponseHanlderService {

    private static ResponseHanlderService sInstance;

    private BackendApi locatorApi;

    public static synchronized ResponseHanlderService getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ResponseHanlderService();
        }
        return sInstance;
    }

    /** Builds the locator's API, again when refresh is set. */
    public void initNetWorkService(boolean refresh) {
        if (refresh || locatorApi == null) {
            locatorApi = NetWorkService.api();
        }
    }

    /** Answers the zone to onSuccess, or onFailure when the device has no location yet. */
    public void initLocatorApi(NetWorkCallBacks callBacks) {
        Location location = lastKnownLocation();
        if (location == null) {
            callBacks.onFailure("no location");
            return;
        }
        Map<String, Double> body = new HashMap<>();
        body.put("latitude", location.getLatitude());
        body.put("longitude", location.getLongitude());
        locatorApi.locate(body).enqueue(NetWorkService.answerTo(callBacks));
    }

    /** The newest fix among the enabled providers; the app holds the location permission. */
    @SuppressLint("MissingPermission")
    private static Location lastKnownLocation() {
        LocationManager manager = (LocationManager) BetdroidApplication.instance().getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
