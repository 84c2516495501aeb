/*
 * Robolectric tests for HomeActivity and CommonWebViewActivity. They cover the login state
 * changing when a POST_LOGIN event goes through the application's event bus, showing a
 * DialogFragment through the home fragment manager, and the web view loading the URL passed in the
 * launch intent.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.eventbus.NevadaEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void postLoginOnTheBusLogsTheHomeScreenIn() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The activity starts logged out. The assertion after sendEvent runs without idling the
        // looper, so this test expects the event to be delivered synchronously.
        assertFalse(home.isLoggedIn());
        BetdroidApplication.instance().getEventBus().sendEvent(new NevadaEvent(NevadaEvent.EventType.POST_LOGIN));
        assertTrue(home.isLoggedIn());
    }

    @Test
    public void showDialogFragmentShowsTheDialog() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DialogFragment dialog = new DialogFragment();
        home.getHomeFManager().showDialogFragment(dialog, "tag");
        // The fragment transaction is posted to the main looper, so the looper is idled before the
        // test checks that the dialog is showing and findable by its tag.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(dialog, home.getSupportFragmentManager().findFragmentByTag("tag"));
    }

    @Test
    public void webViewLoadsTheGivenUrl() {
        Intent intent = new Intent().putExtra(CommonWebViewActivity.EXTRA_URL, "http://localhost:8089/portal/x");
        // The URL goes in as the EXTRA_URL string extra. The activity is expected to put its
        // WebView as the first child of the content view, and the WebView shadow reports the last
        // URL loaded.
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        WebView webView = (WebView) content.getChildAt(0);
        assertEquals("http://localhost:8089/portal/x", shadowOf(webView).getLastLoadedUrl());
    }
}
