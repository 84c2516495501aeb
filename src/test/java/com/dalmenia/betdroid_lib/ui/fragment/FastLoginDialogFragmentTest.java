/*
 * Robolectric tests for FastLoginDialogFragment under several brand configurations: the classic
 * layout, the epcot style, and the epcot new UI. Each test picks a configuration with
 * BrandConfigs.use, shows a fresh dialog, taps a button and checks what was stored through
 * assertChoice. assertChoice also clears the preferences, so one test can show the dialog again
 * and check a second choice. tearDown resets the app configuration after every test.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.brandconfig.BrandConfigs;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.util.ThemeHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FastLoginDialogFragmentTest {

    /**
     * The controller is kept, not only the activity, so a test can recreate the activity and find
     * the restored dialog.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private SharedPreferences prefs;
    private FastLoginDialogFragment dialog;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        prefs = home.getSharedPreferences("betdroid_prefs", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // Calling AppConfig.load(null) after each test keeps a configuration picked with
        // BrandConfigs.use from carrying into the next test.
        AppConfig.load(null);
    }

    private void show() {
        // A new fragment is built for each show, so a second show in the same test does not reuse
        // a dismissed instance. Idling lets the show transaction create the dialog before its
        // views are looked up.
        dialog = new FastLoginDialogFragment(home, "home");
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        // The dialog's views live in the dialog's own window, so they are looked up there and not
        // in the activity. The generic return type lets callers assign the view without a cast.
        return dialog.getDialog().findViewById(id);
    }

    private void click(int id) {
        // The looper is idled after the click so posted work, such as a dismissal, runs before the
        // next assertion.
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the stored choice, the fingerprint flag and the "no thanks" date, then clears all
     * preferences. The fingerprint default is the opposite of the expected value, so a missing key
     * always fails. Example: ("NO_THANKS", false, true) needs fingerprint_login stored as false
     * and no_thanks_date equal to today in dd-MM-yyyy format. ("CLOSE", false, false) needs no
     * date stored at all.
     */
    private void assertChoice(String type, boolean fingerprint, boolean dated) {
        assertEquals(type, prefs.getString("fast_login_sel_val", null));
        assertEquals(fingerprint, prefs.getBoolean("fingerprint_login", !fingerprint));
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        assertEquals(dated ? today : null, prefs.getString("no_thanks_date", null));
        prefs.edit().clear().commit();
    }

    @Test
    public void classicDialogShowsSiteTextsAndNoThanksStoresTheDate() throws Exception {
        // With no biometric settings the classic layout is used, showing the site texts "Log in
        // faster" and "Maybe later".
        BrandConfigs.use("features.biometricdata", null);
        show();
        assertEquals("Log in faster", ((TextView) view(R.id.fast_login_title)).getText().toString());
        assertEquals("Maybe later", ((TextView) view(R.id.no_thanks_btn)).getText().toString());
        // After recreation the fragment manager restores the dialog under the tag
        // "UpgradeDialog_Playstore". The field is reassigned so that view() and isAdded() use the
        // restored instance.
        controller.recreate(); // the dialog comes back with the new activity
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (FastLoginDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("UpgradeDialog_Playstore");
        click(R.id.no_thanks_btn);
        assertChoice("NO_THANKS", false, true);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void useFastLoginWithLayoutTextsPlaysTheTickThenDismisses() throws Exception {
        BrandConfigs.use("features.biometricdata", null);
        // Without site core data the title falls back to the layout's string resource.
        BetdroidApplication.instance().setSiteCoreData(null);
        show();
        assertEquals(home.getString(R.string.fast_login_title), ((TextView) view(R.id.fast_login_title)).getText().toString());
        // This click is not followed by an idle, so the stored choice and the visible tick mark
        // are checked before any delayed work runs. Advancing the clock by two seconds then lets
        // the dismissal happen.
        view(R.id.use_fast_login_btn).performClick();
        assertChoice("USE_FAST_LOGIN", true, false);
        assertEquals(View.VISIBLE, view(R.id.tick_mark_layout).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void epcotStyleAndClose() throws Exception {
        // In the epcot style the title uses ThemeHelper's title colour, and Close stores "CLOSE"
        // with no fingerprint and no date.
        BrandConfigs.use("features.enableEpcotFeature", true);
        show();
        assertEquals(ThemeHelper.getTitleColor(), ((TextView) view(R.id.fast_login_title)).getCurrentTextColor());
        click(R.id.close);
        assertChoice("CLOSE", false, false);
        assertFalse(dialog.isAdded());

        // Turning off the alert popup style guide still leaves the epcot title colour in place.
        BrandConfigs.use("features.enableEpcotFeature", true, "feedback.alertPopupStyleGuide", null);
        show();
        assertEquals(ThemeHelper.getTitleColor(), ((TextView) view(R.id.fast_login_title)).getCurrentTextColor());
    }

    @Test
    public void epcotNewUiNotNowAndUseFastLoginTurningIntoGotIt() throws Exception {
        // The new UI hides "no thanks" and offers "not now", which, like "no thanks", stores
        // today's date.
        BrandConfigs.use("features.enableEpcotFeature", true, "features.biometricdata.enableNewUI", true);
        show();
        assertEquals(View.GONE, view(R.id.no_thanks_btn).getVisibility());
        click(R.id.not_now_btn);
        assertChoice("NOT_NOW", false, true);
        assertFalse(dialog.isAdded());

        // This is a second dialog in the same test. It works because assertChoice cleared the
        // preferences and show() built a new fragment.
        show();
        assertEquals("Log in with biometrics", ((TextView) view(R.id.fast_login_title)).getText().toString());
        GradientDrawable notNowBg = (GradientDrawable) view(R.id.not_now_btn).getBackground();
        assertEquals(Color.parseColor("#5A6270"), notNowBg.getColor().getDefaultColor());
        // Enabling biometrics stores "ENABLE_BIOMETRICS" with fingerprint on. The same dialog then
        // turns into a confirmation with a "got it" button and a new title, and that button stores
        // "GOT_IT" and dismisses.
        click(R.id.use_fast_login_btn);
        assertChoice("ENABLE_BIOMETRICS", true, false);
        assertEquals(View.VISIBLE, view(R.id.got_it_btn).getVisibility());
        assertEquals("Biometric login is on", ((TextView) view(R.id.fast_login_title)).getText().toString());
        click(R.id.got_it_btn);
        assertChoice("GOT_IT", true, false);
        assertFalse(dialog.isAdded());

        // Without site core data the "use fast login" tap still switches to the "got it" state.
        BetdroidApplication.instance().setSiteCoreData(null);
        show();
        click(R.id.use_fast_login_btn);
        assertEquals(View.VISIBLE, view(R.id.got_it_btn).getVisibility());
    }
}
