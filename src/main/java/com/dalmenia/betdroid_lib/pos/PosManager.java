package com.dalmenia.betdroid_lib.pos;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertSubscriptionParams;
import com.dalmenia.betdroid_lib.settings.BettingSettings;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/** The POS service: blocking backend calls, to be made off the main thread. */
public class PosManager {

    private static PosManager sInstance;

    public static synchronized PosManager instance() {
        if (sInstance == null) {
            sInstance = new PosManager();
        }
        return sInstance;
    }

    private static PosService service() {
        return BetdroidApplication.instance().getBackend().create(PosService.class);
    }

    /** Whether the backend saved the settings. */
    public boolean setUserSettings(BettingSettings settings) throws IOException {
        return service().setUserSettings(settings).execute().isSuccessful();
    }

    /** The terms and conditions text; throws when the backend fails. */
    public String getTacContent() throws IOException {
        Response<String> response = service().getTacContent().execute();
        if (!response.isSuccessful()) {
            throw new IOException("terms: HTTP " + response.code());
        }
        return response.body();
    }

    /** The backend's answer to the live alert subscriptions; false when the call fails. */
    public Boolean liveAlertSubscription(List<LiveAlertSubscriptionParams> subscriptions) {
        try {
            Response<Boolean> response = service().liveAlertSubscription(subscriptions).execute();
            return response.isSuccessful() && Boolean.TRUE.equals(response.body());
        } catch (IOException e) {
            return false;
        }
    }
}
