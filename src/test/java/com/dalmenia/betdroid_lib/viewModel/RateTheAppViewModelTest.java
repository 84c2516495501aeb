/*
 * Checks that RateTheAppViewModel.handleRTAPositiveButtonClick sets exactly one of its four
 * LiveData outputs to TRUE, chosen by the brand configuration's positive action. It leaves the
 * other three unset.
 */
package com.dalmenia.betdroid_lib.viewModel;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.brandconfig.BrandConfigs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateTheAppViewModelTest {

    @After
    public void tearDown() {
        AppConfig.load(null);
    }

    @Test
    public void thumbsUpTakesTheBrandConfigsAction() throws Exception {
        // The order of actions matches the order of the LiveData list below, so index i names the
        // one output expected to be TRUE. For example, i = 1 ("feedback") expects only
        // getShowFeedBack to be TRUE and the others to be null.
        String[] actions = {"dismiss", "feedback", "inAppRating", "playStore"};
        for (int i = 0; i < actions.length; i++) {
            BrandConfigs.use("playMarket.positiveAction", actions[i]);
            // A new model is built after each configuration change, so it reads that iteration's
            // action.
            RateTheAppViewModel model = new RateTheAppViewModel();
            model.handleRTAPositiveButtonClick();
            LiveData<?>[] choices = {model.getDialogDismiss(), model.getShowFeedBack(),
                    model.getShowInAppRating(), model.getShowRTAFromPS()};
            for (int j = 0; j < choices.length; j++) {
                // The action name is the assertion message, so a failure shows which configuration
                // went wrong.
                assertEquals(actions[i], i == j ? Boolean.TRUE : null, choices[j].getValue());
            }
        }
    }
}
