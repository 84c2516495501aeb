/*
 * Lazily created singleton that holds the logged-in player's response, which callers set and read.
 * The config settings are not stored here but fetched from the brand config on every call.
 * instance() and getInstance() return the same object.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.nativeNetwork.response.PlayerLoginBaseResponse;

/** What the app holds once loaded: the brand config's settings and the logged-in player. */
public class SingleInitConfig {

    private static SingleInitConfig sInstance;

    private PlayerLoginBaseResponse playerLoginResponse;

    public static synchronized SingleInitConfig instance() {
        if (sInstance == null) {
            sInstance = new SingleInitConfig();
        }
        return sInstance;
    }

    public static SingleInitConfig getInstance() {
        return instance();
    }

    public PlayerLoginBaseResponse getPlayerLoginResponse() {
        return playerLoginResponse;
    }

    public void setPlayerLoginResponse(PlayerLoginBaseResponse playerLoginResponse) {
        this.playerLoginResponse = playerLoginResponse;
    }

    public ConfigSettings getConfigSettings() {
        // Because this delegates on every call, a later AppConfig.load is reflected here straight
        // away.
        return BetdroidApplication.instance().getBrandConfig().getConfigSettings();
    }
}
