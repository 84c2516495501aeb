/*
 * Runs a two-step "rate the app" dialog: a first screen with thumbs-up and thumbs-down choices,
 * and a feedback screen with a text field and a submit button. Labels come from site-core
 * parameter maps when those are present and fall back to localized resources when they are not,
 * and styling switches on the Epcot feature flag. Thumbs-down and some view-model outcomes move
 * the dialog to the feedback screen. The view model decides what thumbs-up does and reports back
 * through observed events. Submitting sends the trimmed text and the current rating to the view
 * model, then shows a thank-you message.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.ViewModelProvider;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.AlertPopupStyleGuide;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.UnifiedAppStyles;
import com.dalmenia.betdroid_lib.pos.UpdatePopUpContent;
import com.dalmenia.betdroid_lib.tracking.GTMTracker;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.dialog.AbstractDialogFragment;
import com.dalmenia.betdroid_lib.util.EpcotAlertDialog;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.ThemeHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.viewModel.RateTheAppViewModel;
import com.dalmenia.kibana.model.KibanaEventTracker;

import java.util.HashMap;

/**
 * Reused through one static instance. Per-showing state (rating, screen flag, entered text) lives
 * in fields that onCreateView partly resets.
 */
public class RateTheAppDialogFragment extends AbstractDialogFragment {

    /**
     * These are keys looked up in site-core parameter maps. OK is read from the touch/face-id
     * popup content, and the others from the Android app strings.
     */
    public static final String RATE_APP_DIALOG_TITLE = "rate_app_dialog_title";
    public static final String RATE_APP_DIALOG_DESC = "rate_app_dialog_desc";
    public static final String RATE_APP_FEEDBACK_DIALOG_HINT = "rate_app_feedback_dialog_hint";
    public static final String RATE_APP_FEEDBACK_DIALOG_SUBMIT = "rate_app_feedback_dialog_submit";
    public static final String RATE_APP_FEEDBACK_DIALOG_TITLE = "rate_app_feedback_dialog_title";
    public static final String RATE_APP_FEEDBACK_DIALOG_DESC = "rate_app_feedback_dialog_desc";
    public static final String THANKYOU_FEEDBACK = "thankyou_feedback";
    public static final String OK = "ok";
    /**
     * The feedback text as typed, trimmed of surrounding whitespace. It enables the submit button
     * and is what gets submitted.
     */
    private String mText = "";
    /**
     * Rating sent with the feedback. It stays at 1 on the thumbs-down path and is set to 5 when
     * the view model's show-feedback event fires.
     */
    private int mRating = 1;
    private Button mSubmitButton;
    private EditText mEditField;
    private String feedBackDlgTitle;
    private String thumbDownDesc;
    public RateTheAppViewModel rateTheAppViewModel;
    private TextView dialogInfoTV;
    private TextView dialogDescTV;
    private String howWasExp;
    private AppCompatTextView epcotDialogInfoTitleTV;
    /**
     * True once the feedback screen is shown. It decides which close events the close button logs
     * and whether a cancel is counted.
     */
    private boolean isInFeedbackOptions;
    /**
     * Holds the process-wide instance returned by getInstance.
     */
    private static RateTheAppDialogFragment mRateTheAppDialogFragment;
    /**
     * Maps a configured font name to a bundled font resource, and any unrecognised name falls back
     * to GT America regular. For example, "robotoBold" gives roboto_bold and "arial" gives
     * gt_america_standard_regular. Callers only pass non-null, non-empty names, because a null
     * switch argument would throw.
     */
    private int getFontIdBasedonFont(String fontName){
        switch (fontName){
            case "gtAmericaBold": return R.font.gt_america_standard_bold;
            case "gtAmericaMedium": return R.font.gt_america_standard_medium;
            case "gtAmericaRegular": return R.font.gt_america_standard_regular;
            case "robotoNormal": return R.font.roboto_regular;
            case "robotoBold": return R.font.roboto_bold;
            case "robotoCondensedRegular": return R.font.roboto_condensed_regular;
            case "robotoCondensedBold": return R.font.roboto_condensed_bold;
            case "poppinMedium": return R.font.poppins_medium;
            case "kanitRegular": return R.font.kanit_regular;
            default: return R.font.gt_america_standard_regular;
        }
    }

    /**
     * One shared instance for the process, created on first call.
     */
    public static synchronized RateTheAppDialogFragment getInstance() {
        if (mRateTheAppDialogFragment == null) {
            mRateTheAppDialogFragment = new RateTheAppDialogFragment();
        }
        return mRateTheAppDialogFragment;

    }

    /**
     * Builds a title-less dialog with a transparent window background, so only the inflated layout
     * is visible, and dims what lies behind it at 0.8.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.8f);
        // Outside touches, the back key and the fragment-level flag are all set to non-cancelable,
        // so the dialog closes only through dismiss() calls in this class.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        setCancelable(false);
        // With Epcot on, the window's layout attributes get top gravity and a vertical offset of
        // 400.
        if (isEpcotEnabled()) {
            WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
            param.gravity = Gravity.TOP;
            param.x = 0;
            param.y = 400;

        }

        return dialog;
    }

    /**
     * Any exception while reading the feature config, such as a missing config object, is printed
     * and treated as Epcot being off.
     */
    private static boolean isEpcotEnabled() {
        try {
            return AppConfig.instance().getFeaturesConfig().isEnableEpcotFeature();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the view in a fixed order: reset per-showing state, create the view model and its
     * observers, apply theme and fonts, fill texts, then wire the click and text handlers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dialog_rate_the_app, container, false);
        // The shared instance is shown again: each showing starts on the first screen with rating 1.
        mRating = 1;
        isInFeedbackOptions = false;
        // The view model is scoped to this fragment. Observers registered in addObservers drive
        // the thumbs-up outcomes.
        rateTheAppViewModel = new ViewModelProvider(this).get(RateTheAppViewModel.class);
        addObservers();
        EditText editText = view.findViewById(R.id.rate_app_dialog_edit_text);
        Button okButton = view.findViewById(R.id.rate_app_dialog_button_ok);
        // Localized defaults for the feedback screen. The site-core parameters below may replace
        // them.
        feedBackDlgTitle = LocaleHelper.getString(getActivity(), R.string.rate_app_feedback_dialog_title);
        thumbDownDesc = LocaleHelper.getString(getActivity(), R.string.rate_app_feedback_dialog_desc);
        epcotDialogInfoTitleTV = view.findViewById(R.id.epcot_dialog_info_title);
        dialogDescTV = view.findViewById(R.id.dialog_info_subtitle_1);
        dialogInfoTV = view.findViewById(R.id.dialog_info_title);
        // Font overrides for the first screen come from the play-market rate-my-app style guide. A
        // null style object leaves the layout's fonts unchanged.
        UnifiedAppStyles unifiedAppStyles = AppConfig.instance().getPlayMarketConfig().getNewRateMyAppStyleGuideConfig().getUnifiedAppStyles();
        // The Epcot theme tints the header vector and the positive-button shape. It also swaps the
        // plain title for a separate Epcot title view, so later title updates set both views.
        if (isEpcotEnabled()) {
            ThemeHelper.initialize();
            RelativeLayout headerLayout = view.findViewById(R.id.dialog_header_layout);
            LinearLayout bodyLayout = view.findViewById(R.id.rta_desc_background_color);
            bodyLayout.setBackgroundColor(ThemeHelper.getEpcotBackgroundColor());
            VectorDrawable headerBackgroundDrawable = (VectorDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.epcot_card_header);
            if (headerBackgroundDrawable != null) {
                headerBackgroundDrawable.setTint(ThemeHelper.getHeaderBgColor());
            }
            headerLayout.setBackground(headerBackgroundDrawable);
            FrameLayout mainLayout = view.findViewById(R.id.rta_root_layout);
            GradientDrawable buttonBackgroundDrawable = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.epcot_positive_button_bg);
            if (buttonBackgroundDrawable != null) {
                buttonBackgroundDrawable.setTint(ThemeHelper.getPositiveBtnBg());
            }
            okButton.setBackground(buttonBackgroundDrawable);
            okButton.setTextColor(ThemeHelper.getPositiveBtnTxtColor());
            AppCompatImageView closeButton = view.findViewById(R.id.rate_app_close);
            ImageViewCompat.setImageTintList(closeButton, ColorStateList.valueOf(ThemeHelper.getCancelIconColor()));
            mainLayout.setBackgroundColor(ThemeHelper.getEpcotBackgroundColor());
            dialogInfoTV.setVisibility(View.GONE);
            epcotDialogInfoTitleTV.setVisibility(View.VISIBLE);
            epcotDialogInfoTitleTV.setTextColor(ThemeHelper.getTitleColor());
            dialogDescTV.setTextColor(ThemeHelper.getDescColor());
        } else {
            epcotDialogInfoTitleTV.setVisibility(View.GONE);
        }

        // The title font is applied only to the plain title view. The subtitle font is shared by
        // the description, the OK button and the edit field.
        if (unifiedAppStyles != null) {
            if (unifiedAppStyles.getFeedbackFirstScreenTitleFont() != null && unifiedAppStyles.getFeedbackFirstScreenTitleFont().length() > 0) {
                Typeface typeface = ResourcesCompat.getFont(getActivity(), getFontIdBasedonFont(unifiedAppStyles.getFeedbackFirstScreenTitleFont()));
                dialogInfoTV.setTypeface(typeface);
            }
            if (unifiedAppStyles.getFeedbackFirstScreenSubTitleFont() != null && unifiedAppStyles.getFeedbackFirstScreenSubTitleFont().length() > 0) {
                Typeface typeface = ResourcesCompat.getFont(getActivity(), getFontIdBasedonFont(unifiedAppStyles.getFeedbackFirstScreenSubTitleFont()));
                dialogDescTV.setTypeface(typeface);
                okButton.setTypeface(typeface);
                editText.setTypeface(typeface);
            }
        }
        // Site-core values win per key only when present and non-empty. For example, a map holding
        // just a non-empty rate_app_dialog_title changes the title, while the description, hint
        // and button keep their layout text. The resource fallback runs only when site-core data
        // or its Android strings are null.
        try {
            if (BetdroidApplication.instance().getSiteCoreData() != null) {
                UpdatePopUpContent updatePopUpContent = BetdroidApplication.instance().getSiteCoreData().getAndroidAppStrings();
                if (updatePopUpContent != null) {
                    HashMap<String, String> androidParams = updatePopUpContent.getParameters();
                    if (androidParams.containsKey(RATE_APP_DIALOG_TITLE)) {
                        if (!androidParams.get(RATE_APP_DIALOG_TITLE).isEmpty()) {
                            dialogInfoTV.setText(androidParams.get(RATE_APP_DIALOG_TITLE));
                            epcotDialogInfoTitleTV.setText(androidParams.get(RATE_APP_DIALOG_TITLE));
                        }
                    }
                    if (androidParams.containsKey(RATE_APP_DIALOG_DESC)) {
                        if (!androidParams.get(RATE_APP_DIALOG_DESC).isEmpty()) {
                            // The description value is used as a format pattern, with the app name
                            // passed as its single argument.
                            howWasExp = String.format(androidParams.get(RATE_APP_DIALOG_DESC), getString(R.string._app_name));
                            dialogDescTV.setText(howWasExp);
                        }
                    }
                    if (androidParams.containsKey(RATE_APP_FEEDBACK_DIALOG_HINT)) {
                        if (!androidParams.get(RATE_APP_FEEDBACK_DIALOG_HINT).isEmpty()) {
                            editText.setHint(androidParams.get(RATE_APP_FEEDBACK_DIALOG_HINT));
                        }
                    }
                    if (androidParams.containsKey(RATE_APP_FEEDBACK_DIALOG_SUBMIT)) {
                        if (!androidParams.get(RATE_APP_FEEDBACK_DIALOG_SUBMIT).isEmpty()) {
                            okButton.setText(androidParams.get(RATE_APP_FEEDBACK_DIALOG_SUBMIT));
                        }
                    }
                    // These two values are only stored here. They are applied later, when the
                    // thumbs-down click or the show-feedback event opens the feedback screen.
                    if (androidParams.containsKey(RATE_APP_FEEDBACK_DIALOG_TITLE)) {
                        if (!androidParams.get(RATE_APP_FEEDBACK_DIALOG_TITLE).isEmpty()) {
                            feedBackDlgTitle = androidParams.get(RATE_APP_FEEDBACK_DIALOG_TITLE);
                        }
                    }
                    if (androidParams.containsKey(RATE_APP_FEEDBACK_DIALOG_DESC)) {
                        if (!androidParams.get(RATE_APP_FEEDBACK_DIALOG_DESC).isEmpty()) {
                            thumbDownDesc = androidParams.get(RATE_APP_FEEDBACK_DIALOG_DESC);
                        }
                    }


                } else {
                    // No site-core strings are available, so every first-screen text and the
                    // feedback hint and button label come from localized resources.
                    setRateTheDialogText(view, editText, okButton);
                }
            } else {
                setRateTheDialogText(view, editText, okButton);
            }
        } catch (Exception e) {
            // Any exception here is logged and the rest of the text setup is skipped. The handler
            // wiring below still runs because it sits outside the try.
            Logger.e(Logger.Type.other, "RateTheApp dlg " + e.getMessage());
        }


        // The feedback title and description are passed by value as they stand now, after any
        // site-core override.
        setupThumbsUp(view.findViewById(R.id.thumb_up), feedBackDlgTitle);

        setupThumbsDown(view.findViewById(R.id.thumb_down), feedBackDlgTitle, thumbDownDesc);
        setupSubmitButton(okButton);
        setupEditField(editText);
        setupCloseButton(view.findViewById(R.id.rate_app_close));
        // setVisibility works through getView(), so it has effect only once the fragment's view is
        // set.
        setVisibility(R.id.thumbs_options, View.VISIBLE);
        setVisibility(R.id.feedback_options, View.GONE);

        return view;
    }

    /**
     * Fallback texts. The title goes to both the plain and the Epcot title views so either theme
     * shows it.
     */
    private void setRateTheDialogText(View view, EditText editText, Button okButton) {
        dialogInfoTV.setText(LocaleHelper.getString(getActivity(), R.string.rate_app_dialog_title));
        epcotDialogInfoTitleTV.setText(LocaleHelper.getString(getActivity(), R.string.rate_app_dialog_title));
        howWasExp = String.format(LocaleHelper.getString(getActivity(), R.string.rate_app_dialog_desc), getString(R.string._app_name));
        dialogDescTV.setText(howWasExp);
        editText.setHint(LocaleHelper.getString(getActivity(), R.string.rate_app_feedback_dialog_hint));
        okButton.setText(LocaleHelper.getString(getActivity(), R.string.rate_app_feedback_dialog_submit));
    }

    /**
     * The submit button starts disabled and stays so until onEnteredDataChanged sees at least
     * three trimmed characters. The background is restyled to match the enabled state.
     */
    private void setupSubmitButton(Button okButton) {
        mSubmitButton = okButton;
        mSubmitButton.setEnabled(false);
        setButtonBackground();
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting clears the pending-rating flag before any work. Clearing focus fires
                // the focus listener, which hides the keyboard.
                Prefs.setRateAppPending(getActivity(), false);
                if (mEditField.hasFocus()) {
                    mEditField.clearFocus();
                }
                // The submit, the tracking and the dismiss are deferred to a later pass of the
                // main thread's message queue, after this click handler returns.
                mSubmitButton.post(new Runnable() {
                    @Override
                    public void run() {
                        KibanaEventTracker.getInstance().logRTADialogFeedbackSubmittedEvent();
                        // The host activity must be a HomeActivity, or this cast throws
                        // ClassCastException.
                        submitFeedback((HomeActivity) getActivity(), mText, mRating);
                        GTMTracker.getInstance(getActivity()).onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppSubmit);
                        dismiss();
                    }
                });
            }
        });
    }

    private void setupEditField(EditText editText) {
        mEditField = editText;
        // Caps the feedback text at 250 characters of input.
        mEditField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(250)});
        // Gaining focus forces the soft keyboard visible for the dialog window, and losing focus
        // hides it right away.
        mEditField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                } else {
                    UiHelper.hideVirtualKeyboard(mEditField, 0L);
                }
            }
        });
        mEditField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit trims the whole text, so "  ab  " counts as 2 characters and leaves
                // submit disabled, while "abc" enables it.
                mText = s.toString().trim();
                onEnteredDataChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Thumbs-down clears the pending flag, logs the dislike and switches to the feedback screen
     * with the site-core or resource description. mRating stays at 1.
     */
    private void setupThumbsDown(View thumbDownView, String feedBackDlgTitle, String thumbDownDesc) {
        thumbDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Prefs.setRateAppPending(getActivity(), false);
                KibanaEventTracker.getInstance().logRTADialogDisLikeEvent();
                showFeedbackOptions(feedBackDlgTitle, thumbDownDesc);
                GTMTracker.getInstance(getActivity()).onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppDisLike);
            }
        });
    }

    /**
     * Thumbs-up only notifies the view model, and the outcome arrives through one of the observers
     * in addObservers.
     */
    private void setupThumbsUp(View view, String feedBackDlgTitle) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateTheAppViewModel.handleRTAPositiveButtonClick();
            }
        });
    }

    /**
     * Closing from the first screen clears the pending flag and counts a cancel, then logs the
     * close. Closing from the feedback screen only logs the feedback-close events.
     */
    private void setupCloseButton(View closeButton) {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (!isInFeedbackOptions) {
                    KibanaEventTracker.getInstance().logRTADialogCloseEvent();
                    Prefs.setRateAppPending(getActivity(), false);
                    Prefs.incrementCancelCount(getContext(), false);
                    GTMTracker.getInstance(getActivity()).onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppClose);
                } else {
                    KibanaEventTracker.getInstance().logRTAFeedBackDialogCloseEvent();
                    GTMTracker.getInstance(getActivity()).onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppFbClose);
                }
            }
        });
    }

    private void onEnteredDataChanged() {
        // Enabled at three or more trimmed characters. The background is reapplied each time so
        // its tint follows the state.
        mSubmitButton.setEnabled(mText.length() >= 3);
        setButtonBackground();
    }

    /**
     * Hides the thumbs row, shows the feedback section and retitles both title views. It also
     * marks in prefs that a rating was given, even before any text is submitted.
     */
    private void showFeedbackOptions(String title, String description) {
        setVisibility(R.id.thumbs_options, View.GONE);
        setVisibility(R.id.feedback_options, View.VISIBLE);
        dialogInfoTV.setText(title);
        epcotDialogInfoTitleTV.setText(title);
        dialogDescTV.setText(description);
        isInFeedbackOptions = true;
        Prefs.setRatingGiven(getActivity(), true);
    }

    private void submitFeedback(HomeActivity activity, String text, int rate) {
        // The condition passes whenever rate is at least 1. On this path mRating is 1 or 5, so a
        // 2-character text with rating 1 is still submitted.
        if (text.length() >= 3 || rate >= 1) {
            rateTheAppViewModel.submitFeedback(text, rate);
            String feedbackSuccessMsg = LocaleHelper.getString(activity, R.string.feedback_submitted);
            String okBtn = LocaleHelper.getString(activity, R.string.ok);
            // The thank-you message comes from the Android app strings, and the OK label from the
            // touch/face-id popup content. Each falls back to its localized resource when missing
            // or empty.
            if (BetdroidApplication.instance().getSiteCoreData() != null) {
                UpdatePopUpContent updatePopUpContent = BetdroidApplication.instance().getSiteCoreData().getAndroidAppStrings();
                if (updatePopUpContent != null) {
                    HashMap<String, String> androidParams = updatePopUpContent.getParameters();
                    if (androidParams.containsKey(THANKYOU_FEEDBACK)) {
                        if (!androidParams.get(THANKYOU_FEEDBACK).isEmpty()) {
                            feedbackSuccessMsg = androidParams.get(THANKYOU_FEEDBACK);
                        }
                    }
                }
                UpdatePopUpContent touchFaceId = BetdroidApplication.instance().getSiteCoreData().getTouchFaceIdPopUpContent();
                if (touchFaceId != null) {
                    HashMap<String, String> touchParams = touchFaceId.getParameters();
                    if (touchParams.containsKey(OK)) {
                        if (!touchParams.get(OK).isEmpty()) {
                            okBtn = touchParams.get(OK);
                        }
                    }
                }

            }

            // The confirmation uses the Epcot alert builder when that feature is on, and otherwise
            // UiHelper's plain dialog with just the message.
            if (isEpcotEnabled()) {
                EpcotAlertDialog confirmationEpcotDialog =
                        new EpcotAlertDialog.Builder(activity)
                                .message(feedbackSuccessMsg)
                                .positiveButton(okBtn)
                                .build();
                confirmationEpcotDialog.show();
            } else {
                UiHelper.showDialog(activity, feedbackSuccessMsg);
            }
        }
    }

    /**
     * Restyles the submit button only when the feedback alert style guide exists and its
     * round-corner flag is set. Otherwise the current background is kept.
     */
    private void setButtonBackground() {
        AlertPopupStyleGuide alertPopupStyleGuide = AppConfig.instance().getFeedbackConfig().getAlertPopupStyleGuide();
        if (alertPopupStyleGuide != null && alertPopupStyleGuide.isRoundCorne()) {
            Drawable buttonBackground =
                    ContextCompat.getDrawable(getContext(), com.dalmenia.betdroid_lib.R.drawable.soft_upgrade_get_the_app);
            Drawable wrappedDrawable = DrawableCompat.wrap(buttonBackground);

            // The tint follows the enabled state, using the style guide's active or disabled
            // background color. Color.parseColor throws IllegalArgumentException on a malformed
            // color string.
            if (mSubmitButton.isEnabled()) {
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor(alertPopupStyleGuide.getBtnBGColor()));
            } else {
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor(alertPopupStyleGuide.getBtnBGDisableColor()));
            }
            mSubmitButton.setBackground(buttonBackground);
            mSubmitButton.setTextColor(Color.parseColor(alertPopupStyleGuide.getBtnTextColor()));
        }
    }

    /**
     * Does nothing while the fragment has no view.
     */
    private void setVisibility(int viewId, int visibility) {
        if (getView() != null) {
            getView().findViewById(viewId).setVisibility(visibility);
        }
    }

    /**
     * Observers are tied to the fragment's lifecycle, and each one maps a view-model outcome of
     * thumbs-up to a UI step.
     */
    private void addObservers() {
        // The dismiss outcome records a like event and closes the dialog.
        rateTheAppViewModel.getDialogDismiss().observe(this, aBoolean -> {
            GTMTracker.getInstance(getActivity()).onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppLike);
            dismiss();
        });
        // The show-feedback outcome sets the rating to 5 and opens the feedback screen with an
        // empty description, then hides the description view.
        rateTheAppViewModel.getShowFeedBack().observe(this, aBoolean -> {
            mRating = 5;
            showFeedbackOptions(feedBackDlgTitle, "");
            dialogDescTV.setVisibility(View.GONE);
        });
        // Only a true value acts. The dialog's view is made invisible, not removed, while the view
        // model runs the in-app rating flow with the host activity.
        rateTheAppViewModel.getShowInAppRating().observe(this, aBoolean -> {
            if (aBoolean) {
                KibanaEventTracker.getInstance().logInAppRTA();
                requireView().setVisibility(View.INVISIBLE);
                rateTheAppViewModel.inAppRating(requireActivity());
            }
        });
        // The Play Store outcome asks the view model for the store rating and logs a like event.
        rateTheAppViewModel.getShowRTAFromPS().observe(this, aBoolean -> {
            rateTheAppViewModel.getRatingFromPS();
            KibanaEventTracker.getInstance().logRTADialogLikeEvent();
        });
    }
}
