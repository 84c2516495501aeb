/*
 * Launcher activity that sets its layout, creates a HomeFManager for its dialogs, and listens on
 * the app's event bus from onCreate to onDestroy. A POST_LOGIN event sets loggedIn, which
 * isLoggedIn reports; nothing in this class sets it back to false.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.eventbus.EventBus;
import com.dalmenia.betdroid_lib.eventbus.NevadaEvent;

/** The launcher screen. It hears the login screens' events on the event bus. */
public class HomeActivity extends AppCompatActivity implements EventBus.Listener {

    private HomeFManager homeFManager;
    /**
     * Held only in memory, so a recreated activity starts logged out until the next POST_LOGIN.
     */
    private boolean loggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        homeFManager = new HomeFManager(this);
        // Pairs with the unregister in onDestroy, which stops the bus from holding on to a
        // destroyed activity.
        BetdroidApplication.instance().getEventBus().register(this);
    }

    @Override
    protected void onDestroy() {
        BetdroidApplication.instance().getEventBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof NevadaEvent
                && ((NevadaEvent) event).getType() == NevadaEvent.EventType.POST_LOGIN) {
            loggedIn = true;
        }
    }

    public HomeFManager getHomeFManager() {
        return homeFManager;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
