/*
 * Tests ServiceImpl against BackendStandIn. setUserSettings returns a boolean directly, while
 * loading and accepting the terms and conditions report through listener callbacks on a background
 * thread. setUp starts the backend before each test and tearDown stops it; the last test stops it
 * early to check each failure path.
 */
package com.dalmenia.betdroid_lib.network.retrofit2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.dalmenia.betdroid_lib.settings.BettingSettings;
import com.dalmenia.betdroid_lib.stub.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ServiceImplTest {

    /** Records what ServiceImpl reports, on its background thread. */
    static class Listener implements TACResponseListener, TACAcceptResponseListener {
        /**
         * The first callback releases the latch; a later one would overwrite result, but the latch
         * stays at zero.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * volatile so the test thread sees the value written on the callback thread, and it is
         * written before countDown.
         */
        volatile Object result;

        public void onSuccess(String content) { report(content); }
        public void onFailure(Exception e) { report(e); }
        public void onAcceptSuccess() { report("accepted"); }
        public void onAcceptFailure(Exception e) { report(e); }

        private void report(Object value) {
            result = value;
            done.countDown();
        }

        Object await() throws InterruptedException {
            // Fails the test if no callback arrives within five seconds.
            assertTrue(done.await(5, TimeUnit.SECONDS));
            return result;
        }
    }

    private BackendStandIn backend;
    private final Listener listener = new Listener();
    private ServiceImpl service;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        // One listener receives both the load and the accept callbacks of this service.
        service = new ServiceImpl(RuntimeEnvironment.getApplication(), listener);
        // get() without setup returns the activity with no lifecycle calls made, and it is only
        // passed to acceptTACText.
        activity = Robolectric.buildActivity(FragmentActivity.class).get();
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    @Test
    public void setUserSettingsIsSavedByTheBackend() {
        assertTrue(service.setUserSettings(new BettingSettings()));
        assertNotNull(backend.storedSettings);
    }

    @Test
    public void loadTACTextHandsTheTermsToOnSuccess() throws Exception {
        service.loadTACText();
        assertEquals("Terms and conditions: bets are accepted only from players of legal age inside the licensed area.",
                listener.await());
    }

    @Test
    public void acceptTACTextRecordsTheAcceptance() throws Exception {
        service.acceptTACText(activity);
        assertEquals("accepted", listener.await());
        // The backend records which terms version was accepted.
        assertEquals("2024-1", backend.acceptedTermsVersion);
    }

    @Test
    public void backendDownGivesFalseAndTheFailureCallbacks() throws Exception {
        BackendStandIn.stop();
        // With no backend, setUserSettings returns false, and loadTACText hands an Exception to
        // onFailure.
        assertFalse(service.setUserSettings(new BettingSettings()));
        service.loadTACText();
        assertTrue(listener.await() instanceof Exception);

        // A new listener and service are used because the first listener's latch has already been
        // released.
        Listener acceptListener = new Listener();
        new ServiceImpl(RuntimeEnvironment.getApplication(), acceptListener).acceptTACText(activity);
        assertTrue(acceptListener.await() instanceof Exception);
    }
}
