/*
 * The dialog watches four LiveData flags. The positive click sets one of them according to the
 * brand config's positive action: the feedback form, the in-app review, the store page or a plain
 * dismiss. The review and store paths end by setting dialogDismiss, so the dismiss signal arrives
 * only after those steps. submitFeedback sends its request without waiting, and its outcome is
 * only logged.
 */
package com.dalmenia.betdroid_lib.viewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.util.Logger;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** What the rate-the-app dialog does on a thumbs up, the in-app review, the store page and the feedback. */
public class RateTheAppViewModel extends ViewModel {

    /**
     * The app's package name is appended to this prefix to form its store page address.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    private final MutableLiveData<Boolean> dialogDismiss = new MutableLiveData<>();
    /**
     * The code only ever sets these flags to true, so observers react to each new setting rather
     * than to its value. LiveData also replays the last true to an observer that re-attaches.
     */
    private final MutableLiveData<Boolean> showFeedBack = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showInAppRating = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showRTAFromPS = new MutableLiveData<>();

    public LiveData<Boolean> getDialogDismiss() {
        return dialogDismiss;
    }

    public LiveData<Boolean> getShowFeedBack() {
        return showFeedBack;
    }

    public LiveData<Boolean> getShowInAppRating() {
        return showInAppRating;
    }

    public LiveData<Boolean> getShowRTAFromPS() {
        return showRTAFromPS;
    }

    /** Thumbs up: the brand config's positive action picks dismiss, feedback form, in-app review or store page. */
    public void handleRTAPositiveButtonClick() {
        // The pending flag is cleared before the action is read, so the prompt counts as answered
        // on every path, the dismiss fallback included.
        Prefs.setRateAppPending(BetdroidApplication.instance(), false);
        // Matching is exact and case-sensitive. A null or unknown action falls to the else branch
        // and only dismisses.
        String action = AppConfig.instance().getPlayMarketConfig().getPositiveAction();
        if ("feedback".equals(action)) {
            showFeedBack.setValue(true);
        } else if ("inAppRating".equals(action)) {
            showInAppRating.setValue(true);
        } else if ("playStore".equals(action)) {
            showRTAFromPS.setValue(true);
        } else {
            dialogDismiss.setValue(true);
        }
    }

    /** Runs Play's in-app review flow, then dismisses the dialog. */
    public void inAppRating(Activity activity) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(request -> {
            if (request.isSuccessful()) {
                // The flow completes whether or not the user left a review, because Play does not
                // report that. Either way the dialog is dismissed.
                manager.launchReviewFlow(activity, request.getResult())
                        .addOnCompleteListener(flow -> dialogDismiss.setValue(true));
            } else {
                // A failed request skips the review screen but still dismisses, so the dialog is
                // not left open.
                Logger.e(Logger.Type.other, "in-app review " + request.getException());
                dialogDismiss.setValue(true);
            }
        });
    }

    /** Opens the app's store page, then dismisses the dialog. */
    public void getRatingFromPS() {
        Context context = BetdroidApplication.instance();
        // The activity starts from the application context, which has no task of its own, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The dismiss is signalled as soon as startActivity returns, without waiting for the store
        // to appear.
        dialogDismiss.setValue(true);
    }

    /** Sends the feedback to the backend. */
    public void submitFeedback(String text, int rating) {
        Map<String, Object> feedback = new HashMap<>();
        feedback.put("text", text);
        feedback.put("rating", rating);
        BetdroidApplication.instance().getBackend().create(FeedbackService.class).submitFeedback(feedback)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        // A non-2xx reply, such as 500, is only logged with its status code.
                        // Nothing is retried or shown.
                        if (!response.isSuccessful()) {
                            Logger.e(Logger.Type.other, "feedback refused: " + response.code());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        // Network and conversion failures end here. A null message is logged as
                        // the text null.
                        Logger.e(Logger.Type.other, "feedback not sent: " + t.getMessage());
                    }
                });
    }
}
