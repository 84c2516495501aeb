package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import com.dalmenia.betdroid_lib.AppState;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.stub.BackendStandIn;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class NevadaBaseActivityTest {

    /** Hears the connectivity changes that NevadaBaseActivity leaves to its subclasses. */
    public static class ListeningActivity extends ContestActivity {
        int connected;
        int disconnected;

        @Override
        public void onConnected() {
            connected++;
        }

        @Override
        public void onDisconnected() {
            disconnected++;
        }
    }

    private ContestActivity activity;
    private Object answer;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ContestActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    private static void await(BooleanSupplier done, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private void check(String name, String password, boolean can, int userColor, int passwordColor) {
        assertEquals(name + "/" + password, can, activity.loginCanExecute(name, password));
        assertEquals(name, userColor, (int) ReflectionHelpers.getField(activity, "validUserColor"));
        assertEquals(password, passwordColor, (int) ReflectionHelpers.getField(activity, "validPasswordColor"));
    }

    @Test
    public void loginCanExecuteFollowsTheFlagsAndLimits() {
        int valid = ContextCompat.getColor(activity, R.color.ValidLoginEntry);
        int invalid = ContextCompat.getColor(activity, R.color.InValidLoginEntry);
        activity.loginUserNameMinLimit = 6;
        activity.loginUserPasswordMinLimit = 4;
        check("12345", "abcd", false, invalid, valid);           // all digits: length
        check("123456", "abcd", true, valid, valid);
        check("123456", "abc", false, valid, invalid);
        check("user1", "abcd", false, invalid, valid);           // otherwise: email
        check("a.b@example.com", "abcd", true, valid, valid);
        check("", "abcd", false, invalid, valid);                // empty name
        activity.IsAlphaNumeric = true;
        check("user12", "abcd", true, valid, valid);
        check("user1", "abcd", false, invalid, valid);
        activity.IsAccountNumber = true;
        activity.IsUserKeyPadNumeric = true;                     // alphanumeric still wins
        check("user12", "abcd", true, valid, valid);
        activity.IsAlphaNumeric = false;                         // numeric-keypad account number
        check("abc12", "abcd", false, invalid, valid);
        check("abc123", "abcd", true, valid, valid);
        activity.IsEmail = true;                                 // email overrides all
        check("abc123", "abcd", false, invalid, valid);
        check("a@b.co", "abcd", true, valid, valid);
        assertTrue((boolean) ReflectionHelpers.getField(activity, "showPasswordSuccessImage"));
        check("a@b", "", false, invalid, invalid);
        assertTrue((boolean) ReflectionHelpers.getField(activity, "showHideUserError"));
    }

    @Test
    public void verifiedLoginReachesHomeOthersStayOpen() throws Exception {
        BackendStandIn.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.doLogin("player1", "wrong");
        activity.doLogin("player2", "secret2");                 // KYC pending
        await(() -> false, 1000);
        assertFalse(activity.isFinishing());
        assertFalse(home.isLoggedIn());

        activity.doLogin("PLAYER1", "secret1");
        await(activity::isFinishing, 5000);
        assertTrue(home.isLoggedIn());
        assertEquals("player1", SingleInitConfig.instance().getPlayerLoginResponse().getUserName());
        assertEquals("player1", activity.getSharedPreferences("betdroid_prefs", Context.MODE_PRIVATE)
                .getString("user_id_or_mlife_id", null));
    }

    @Test
    public void stadiumAuthenticationAnswersTheZone() throws Exception {
        BackendStandIn.start();
        NetWorkCallBacks callBacks = new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                answer = response.body();
            }

            @Override
            public void onFailure(Object error) {
                answer = error;
            }
        };
        activity.startStadiumAuthentication(callBacks);
        assertEquals("no location", answer);

        Object[][] cases = {{0.0, BoundaryResultDetails.Inside}, {0.002, BoundaryResultDetails.InsideNear},
                {0.005, BoundaryResultDetails.Near}, {0.05, BoundaryResultDetails.Outside}};
        for (Object[] c : cases) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(36.0909 + (double) c[0]);
            location.setLongitude(-115.1833);
            location.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                    .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
            answer = null;
            activity.startStadiumAuthentication(callBacks);
            await(() -> answer != null, 5000);
            assertEquals(c[1], answer);
        }
    }

    @Test
    public void startedActivityHearsConnectivityAndMarksItselfActive() {
        ActivityController<ListeningActivity> controller = Robolectric.buildActivity(ListeningActivity.class).setup();
        assertTrue(AppState.appHasActiveActivity.get());
        ConnectivityManager connectivity = (ConnectivityManager) BetdroidApplication.instance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(connectivity.getActiveNetwork());
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        ShadowLooper.idleMainLooper();
        assertEquals(1, controller.get().disconnected);
        assertEquals(1, controller.get().connected);

        controller.pause();
        assertFalse(AppState.appHasActiveActivity.get());
        controller.stop();
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(connectivity.getActiveNetwork());
        }
        ShadowLooper.idleMainLooper();
        assertEquals(1, controller.get().disconnected);
    }
}
