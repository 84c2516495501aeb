/*
 * Robolectric tests for RateTheAppDialogFragment. BackendStandIn is started before HomeActivity is
 * built and stopped in tearDown, along with a configuration reset. show() opens the dialog through
 * the home fragment manager and keeps its root view for lookups. submitFeedback() drives the
 * thumbs-down form through input validation and then polls until the backend has received the
 * feedback. Other tests cover epcot styling, recreation, and how Close updates the cancel
 * counters.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.brandconfig.BrandConfigs;
import com.dalmenia.betdroid_lib.stub.BackendStandIn;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.util.EpcotAlertDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RateTheAppDialogFragmentTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private SharedPreferences prefs;
    /**
     * The fragment comes from getInstance once per test instance. tearDown dismisses it if it is
     * still added, so it is not left attached when the backend stops.
     */
    private final RateTheAppDialogFragment dialog = RateTheAppDialogFragment.getInstance();
    private View view;

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        prefs = home.getSharedPreferences("betdroid_prefs", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
            // Idling completes the removal before the backend is stopped and the configuration is
            // reset.
            shadowOf(Looper.getMainLooper()).idle();
        }
        BackendStandIn.stop();
        AppConfig.load(null);
    }

    private void show() {
        home.getHomeFManager().showDialogFragment(dialog);
        shadowOf(Looper.getMainLooper()).idle();
        // view is the root that the click and text helpers search. After a recreation, a test must
        // replace it with the restored fragment's view.
        view = dialog.requireView();
    }

    private void click(int id) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The test checks the validation first: "  ab " (padded two letters) leaves submit disabled,
     * while "Too slow" enables it. The loop sleeps in real time and idles the main looper, up to
     * 50 times 100 ms (about 5 s). This lets work on other threads finish and post its result back
     * before the dialog and the received feedback are checked.
     */
    private List<JsonObject> submitFeedback() throws Exception {
        click(R.id.thumb_down);
        EditText edit = view.findViewById(R.id.rate_app_dialog_edit_text);
        View submit = view.findViewById(R.id.rate_app_dialog_button_ok);
        edit.setText("  ab ");
        assertFalse(submit.isEnabled());
        edit.setText("Too slow");
        assertTrue(submit.isEnabled());
        click(R.id.rate_app_dialog_button_ok);
        // BackendStandIn.start() is called again here only to reach the object whose feedback()
        // list holds what was received.
        for (int i = 0; i < 50 && BackendStandIn.start().feedback().isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isAdded());
        return BackendStandIn.start().feedback();
    }

    @Test
    public void thumbsDownFeedbackIsSentAndThanked() throws Exception {
        show();
        assertEquals("Enjoying the app?", text(R.id.dialog_info_title));
        List<JsonObject> feedback = submitFeedback();
        assertEquals("Too slow", feedback.get(0).get("text").getAsString());
        // A thumbs-down submission is sent with rating 1 and the typed text, and a plain alert
        // then shows the thanks message.
        assertEquals(1, feedback.get(0).get("rating").getAsInt());
        assertEquals("Thanks for your feedback!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void feedbackFromTheDialogRestoredAfterRecreationIsThanked() throws Exception {
        show();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is fetched from the recreated activity by its tag, so the form is filled in
        // the restored dialog's view.
        view = controller.get().getSupportFragmentManager().findFragmentByTag("RateTheAppDialogFragment").requireView();
        submitFeedback();
        assertEquals("Thanks for your feedback!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void epcotStylesTheDialogAndTheThankYou() throws Exception {
        BrandConfigs.use("features.enableEpcotFeature", true);
        show();
        assertEquals("Enjoying the app?", text(R.id.epcot_dialog_info_title));
        submitFeedback();
        // With epcot enabled, the title uses its own view id and the thank-you is shown as an
        // EpcotAlertDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof EpcotAlertDialog);
    }

    @Test
    public void closeOnTheFirstScreenCountsACancel() {
        BetdroidApplication.instance().setSiteCoreData(null);
        // rate_app_pending is set to true first, so the assertion can see Close turn it to false.
        // Without site core data the subtitle falls back to the text that names the app.
        prefs.edit().putBoolean("rate_app_pending", true).commit();
        show();
        assertEquals("How was your experience with Betdroid?", text(R.id.dialog_info_subtitle_1));
        click(R.id.rate_app_close);
        assertFalse(prefs.getBoolean("rate_app_pending", true));
        // Closing on the first screen counts one cancel.
        assertEquals(1, prefs.getInt("cancel_count", 0));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void thumbsUpFollowsTheViewModelAndCloseOnTheFormIsNoCancel() throws Exception {
        // With the positive action set to "feedback", thumbs up shows the feedback form and hides
        // the first subtitle. Closing from that form leaves cancel_count at 0.
        BrandConfigs.use("playMarket.positiveAction", "feedback");
        show();
        click(R.id.thumb_up);
        assertEquals(View.VISIBLE, view.findViewById(R.id.feedback_options).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.dialog_info_subtitle_1).getVisibility());
        click(R.id.rate_app_close);
        assertEquals(0, prefs.getInt("cancel_count", 0));
        assertFalse(dialog.isAdded());
    }
}
