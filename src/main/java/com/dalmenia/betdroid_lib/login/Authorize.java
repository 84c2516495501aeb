package com.dalmenia.betdroid_lib.login;

import androidx.fragment.app.FragmentActivity;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.pos.PosService;

import java.io.IOException;

import retrofit2.Response;

/** The login workflow's backend steps: blocking calls, to be made off the main thread. */
public class Authorize {

    private static Authorize sInstance;

    public static synchronized Authorize instance() {
        if (sInstance == null) {
            sInstance = new Authorize();
        }
        return sInstance;
    }

    /** Records the user's acceptance of the terms and conditions with the backend; throws on failure. */
    public void finalizeTACWorkflow(FragmentActivity activity) throws IOException {
        Response<Void> response = BetdroidApplication.instance().getBackend()
                .create(PosService.class).acceptTac().execute();
        if (!response.isSuccessful()) {
            throw new IOException("terms acceptance: HTTP " + response.code());
        }
    }
}
