/*
 * Shows a modal, non-cancelable dialog that asks the user to opt in to biometric fast login, and
 * records the answer. onCreateDialog takes back the host activity and screen name, inflates the
 * layout and calls initView. initView wires the buttons, picks one of three looks (new biometric
 * UI with Epcot, Epcot only, or plain) and fills the texts from the popup content held by the
 * application. onClick stores the chosen FastLoginType and the fingerprint flag in Prefs and sends
 * a Firebase opt-in event with the screen name. It then dismisses, plays a tick animation, or
 * turns the same views into a "got it" screen. onStart sizes the window once the dialog exists.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ImageViewCompat;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.gcm.FirebaseEventHelper;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.AlertPopupStyleGuide;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeaturesConfig;
import com.dalmenia.betdroid_lib.pos.UpdatePopUpContent;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.dialog.AbstractDialogFragment;
import com.dalmenia.betdroid_lib.util.FastLoginType;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.ThemeHelper;
import com.dalmenia.betdroid_lib.util.Utility;
import com.dalmenia.kibana.model.KibanaBioMetricEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class FastLoginDialogFragment extends AbstractDialogFragment implements View.OnClickListener {
    /**
     * Keys looked up in the popup content parameter map. A key that is absent or maps to an empty
     * string leaves the layout's own text in place.
     */
    public static final String FAST_LOGIN_DLG_NO_THANKS = "fast_login_dlg_no_thanks";
    public static final String FAST_LOGIN_DLG_TITLE = "fast_login_dlg_title";
    public static final String FAST_LOGIN_DLG_DESC = "fast_login_dlg_desc";
    public static final String FAST_LOGIN_USE_FAST_LOGIN = "fast_login_use_fast_login";
    public static final String NEW_BIOMETRIC_TITLE = "new_biometric_title";
    public static final String NEW_BIOMETRIC_DESC = "new_biometric_desc";
    public static final String NEW_BIOMETRIC_NOT_Now = "new_biometric_not_now";
    public static final String NEW_BIOMETRIC_Got_IT = "new_biometric_got_it";
    public static final String NEW_BIOMETRIC_ENABLE_BIOMETRICS = "new_biometric_enable_biometric";
    public static final String ENABLE_NEW_BIOMETRIC_TITLE = "enable_new_biometric_title";
    public static final String ENABLE_NEW_BIOMETRIC_DESC = "enable_new_biometric_desc";
    /**
     * Argument key that lets the screen name survive when the fragment manager rebuilds the dialog
     * through the no-argument constructor.
     */
    private static final String SCREEN_NAME = "screen_name";
    /**
     * Set by the two-argument constructor so that show() can reach the fragment manager, and set
     * again in onCreateDialog from the attached activity.
     */
    private HomeActivity activity;
    private AlertDialog.Builder builder;
    private TextView description;
    private TextView title;
    private TextView noThanks;
    private Button useFastLogin;
    private ImageView close;
    private CardView dlgLayout;
    private ImageView tickMark;
    private RelativeLayout tickMarkLayout;
    private Resources mResources;
    private String screenName;
    private ImageView touchImg;
    private ImageView faceIdImg;
    private Button notNow;
    private Button gotIt;
    private RelativeLayout headerLayout;

    /**
     * Parameters of the touch/face-id popup content. The field stays null when that content is
     * missing. showGotItScreen passes it on to setNewBiometricUIText, which ignores a null map.
     */
    HashMap<String, String> stringMap;

    // Used by the fragment manager when it recreates the dialog; onCreateDialog takes the activity and screen name back.
    public FastLoginDialogFragment() {
    }

    //This screenName - is sent with the Firebase opt-in events, which denotes where the Fast Login dialog was shown.
    public FastLoginDialogFragment(HomeActivity activity, String screenName) {
        // The fields are stored directly because show() needs the activity before onCreateDialog
        // runs. The screen name also goes into the arguments so a recreated instance can read it.
        this.activity = activity;
        this.screenName = screenName;
        Bundle args = new Bundle();
        args.putString(SCREEN_NAME, screenName);
        setArguments(args);
    }

    /**
     * Maps a font style name from the popup style guide to a bundled font resource. Matching is
     * exact and case-sensitive: "kanitSemiBold" gives kanit_semibold, while "KanitSemiBold" falls
     * to the default regular font. A null name throws NullPointerException from the string switch.
     */
    private int getFontIdBasedonFont(String fontName) {
        switch (fontName) {
            case "gtAmericaRegular":
                return R.font.gt_america_standard_regular;
            case "gtAmericaMedium":
                return R.font.gt_america_standard_medium;
            case "gtAmericaBold":
                return R.font.gt_america_standard_bold;
            case "robotoNormal":
                return R.font.roboto_regular;
            case "robotoBold":
                return R.font.roboto_bold;
            case "kanitRegular":
                return R.font.kanit_regular;
            case "kanitSemiBold":
                return R.font.kanit_semibold;
            case "poppinMedium":
                return R.font.poppins_medium;
            case "poppinRegular":
                return R.font.poppins_regular;
            case "robotoCondensedRegular":
                return R.font.roboto_condensed_regular;
            case "robotoCondensedBold":
                return R.font.roboto_condensed_bold;
            default:
                return R.font.gt_america_standard_regular;
        }
    }

    private void initView(View view) {
        description = view.findViewById(R.id.fast_login_desc);
        title = view.findViewById(R.id.fast_login_title);
        noThanks = view.findViewById(R.id.no_thanks_btn);
        useFastLogin = view.findViewById(R.id.use_fast_login_btn);
        close = view.findViewById(R.id.close);
        tickMark = view.findViewById(R.id.tick_mark);
        tickMarkLayout = view.findViewById(R.id.tick_mark_layout);
        dlgLayout = view.findViewById(R.id.dlg_layout);
        touchImg = view.findViewById(R.id.touch_img);
        faceIdImg = view.findViewById(R.id.face_id_img);
        notNow = view.findViewById(R.id.not_now_btn);
        gotIt = view.findViewById(R.id.got_it_btn);
        headerLayout = view.findViewById(R.id.fast_login_header_layout);

        // This fragment is the listener for all five buttons, and onClick tells them apart by view
        // id.
        notNow.setOnClickListener(this);
        gotIt.setOnClickListener(this);
        noThanks.setOnClickListener(this);
        useFastLogin.setOnClickListener(this);
        close.setOnClickListener(this);

        // Adds the underline flag to the existing paint flags, so the no-thanks label looks like a
        // link.
        noThanks.setPaintFlags(noThanks.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Nothing is styled when the features config or its biometric data is null, and the layout
        // defaults stay. The first branch needs the new UI flag, the Epcot flag and an attached
        // activity all at once.
        FeaturesConfig featuresConfig = AppConfig.instance().getFeaturesConfig();
        if (featuresConfig!=null){
            if (featuresConfig.getBiometricdata()!=null){
                if(featuresConfig.getBiometricdata().isEnableNewUI() && isEpcotEnabled() && getActivity()!=null){
                    dlgLayout.setRadius(22);
                    dlgLayout.setMaxCardElevation(22);
                    // The new UI swaps the underlined no-thanks link for a not-now button and uses
                    // fixed fingerprint and face images.
                    noThanks.setVisibility(View.GONE);
                    notNow.setVisibility(View.VISIBLE);
                    touchImg.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.fingerprint_us));
                    faceIdImg.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.face_id_us));
                    // ThemeHelper is initialized before any of its colors are read.
                    ThemeHelper.initialize();
                    ImageViewCompat.setImageTintList(close, ColorStateList.valueOf(ThemeHelper.getCancelIconColor()));

                    headerLayout.setBackgroundColor(ThemeHelper.getHeaderBgColor());

                    // Each button gets its own drawable, and setCustomShapeBackgroundColors
                    // mutates it before changing it. This lets not-now take the button-1 colors
                    // and use-fast-login take the button-2 colors without sharing them.
                    GradientDrawable positiveButtonBg = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.epcot_negative_positive_btn_bg);
                    notNow.setBackground(positiveButtonBg);

                    GradientDrawable positiveButtonBgTwo = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.epcot_negative_positive_btn_bg);
                    useFastLogin.setBackground(positiveButtonBgTwo);

                    AlertPopupStyleGuide alertPopupStyleGuide = AppConfig.instance().getFeedbackConfig().getAlertPopupStyleGuide();
                    if (alertPopupStyleGuide!=null){
                        // The style guide holds colors as strings that Color.parseColor turns into
                        // ints. Both action buttons share one text color.
                        title.setTextColor(Color.parseColor(alertPopupStyleGuide.getBmTitleTextColor()));
                        description.setTextColor(Color.parseColor(alertPopupStyleGuide.getBmDescTextColor()));
                        useFastLogin.setTextColor(Color.parseColor(alertPopupStyleGuide.getBmbtnTxtColor()));
                        notNow.setTextColor(Color.parseColor(alertPopupStyleGuide.getBmbtnTxtColor()));

                        setCustomShapeBackgroundColors((GradientDrawable) notNow.getBackground(),
                                alertPopupStyleGuide.getBmBtnStrokewidth(),
                                alertPopupStyleGuide.getBmBtncornerRadius(),
                                alertPopupStyleGuide.getBmBtn1bgColor(),
                                alertPopupStyleGuide.getBmBtn1StrokeColor());

                        setCustomShapeBackgroundColors((GradientDrawable) useFastLogin.getBackground(),
                                alertPopupStyleGuide.getBmBtnStrokewidth(),
                                alertPopupStyleGuide.getBmBtncornerRadius(),
                                alertPopupStyleGuide.getBmBtn2bgColor(),
                                alertPopupStyleGuide.getBmBtn2StrokeColor());
                    }

                    // The flag is true here, so applyFontStyles also sets the not-now and got-it
                    // fonts and centers the description.
                    applyFontStyles(AppConfig.instance().getFeaturesConfig().getBiometricdata().isEnableNewUI(), title, description, useFastLogin, noThanks, notNow, gotIt);

                } else if(isEpcotEnabled() && getActivity()!=null) {
                    ThemeHelper.initialize();
                    dlgLayout.setRadius(22);
                    dlgLayout.setMaxCardElevation(22);
                    dlgLayout.setUseCompatPadding(true);
                    androidx.core.widget.ImageViewCompat.setImageTintList(close, ColorStateList.valueOf(ThemeHelper.getCancelIconColor()));
                    Drawable headerbg = (VectorDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.epcot_card_header);
                    if (headerbg != null) {
                        headerbg.setTint(ThemeHelper.getHeaderBgColor());
                    }
                    headerLayout.setBackground(headerbg);

                    title.setTextColor(ThemeHelper.getTitleColor());
                    description.setTextColor(ThemeHelper.getDescColor());
                    Drawable positiveButtonBg = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.epcot_positive_button_bg);
                    if (positiveButtonBg != null) {
                        positiveButtonBg.setTint(ThemeHelper.getPositiveBtnBg());
                    }
                    useFastLogin.setBackground(positiveButtonBg);

                // Text colors for both actions come from ThemeHelper in the Epcot-only look.
                useFastLogin.setTextColor(ThemeHelper.getPositiveBtnTxtColor());
                noThanks.setTextColor(ThemeHelper.getNegativeBtnTxtColor());

                    // The flag is always false in this branch, so only the title, description,
                    // use-fast-login and no-thanks fonts are set.
                    applyFontStyles(AppConfig.instance().getFeaturesConfig().getBiometricdata().isEnableNewUI(), title, description, useFastLogin, noThanks, notNow, gotIt);

                } else {
                    // Plain look: fonts come from asset files. The button colors come from the
                    // style guide only when its round-corner flag is set.
                    Typeface typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_condensed_bold.ttf");
                    Typeface typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");

                    title.setTypeface(typefaceBold);
                    description.setTypeface(typefaceNormal);
                    useFastLogin.setTypeface(typefaceBold);

                    changeButtonTextandBackground(useFastLogin);

                }
            }

        }


        // Text filling runs in a try, so any failure while reading the content, such as a missing
        // map, is only logged and the layout texts stay. The key set depends on the new UI flag
        // alone, not on Epcot.
        try {
            if (BetdroidApplication.instance().getSiteCoreData() != null) {
                UpdatePopUpContent touchAndFaceIdPopupContent = BetdroidApplication.instance().getSiteCoreData().getTouchFaceIdPopUpContent();
                if (touchAndFaceIdPopupContent != null) {
                    stringMap = touchAndFaceIdPopupContent.getParameters();
                    if (AppConfig.instance().getFeaturesConfig().getBiometricdata() != null && AppConfig.instance().getFeaturesConfig().getBiometricdata().isEnableNewUI()){
                        setNewBiometricUIText(stringMap,NEW_BIOMETRIC_TITLE,NEW_BIOMETRIC_DESC,NEW_BIOMETRIC_NOT_Now,NEW_BIOMETRIC_ENABLE_BIOMETRICS,NEW_BIOMETRIC_Got_IT);
                    }else {
                        // The legacy keys fill the title, description, use-fast-login and
                        // no-thanks texts, and each only when present and non-empty.
                        if (stringMap.containsKey(FAST_LOGIN_DLG_TITLE) && !stringMap.get(FAST_LOGIN_DLG_TITLE).isEmpty()) {
                            title.setText(stringMap.get(FAST_LOGIN_DLG_TITLE));
                        }

                        if (stringMap.containsKey(FAST_LOGIN_DLG_DESC) && !stringMap.get(FAST_LOGIN_DLG_DESC).isEmpty()) {
                            description.setText(stringMap.get(FAST_LOGIN_DLG_DESC));
                        }

                        if (stringMap.containsKey(FAST_LOGIN_USE_FAST_LOGIN) && !stringMap.get(FAST_LOGIN_USE_FAST_LOGIN).isEmpty()) {
                            useFastLogin.setText(stringMap.get(FAST_LOGIN_USE_FAST_LOGIN));
                        }

                        if (stringMap.containsKey(FAST_LOGIN_DLG_NO_THANKS) && !stringMap.get(FAST_LOGIN_DLG_NO_THANKS).isEmpty()) {
                            noThanks.setText(stringMap.get(FAST_LOGIN_DLG_NO_THANKS));
                        }
                    }

                }
            }
        } catch (Exception e) {
            Logger.e(Logger.Type.other, "fastlogin dlg "+e.getMessage());
        }
    }
    /**
     * Does nothing without a style guide. The title, description and use-fast-login fonts are
     * always set. In new-UI mode the use-fast-login font is then overwritten with the button-2
     * style, the same style as got-it, and the not-now button takes the button-1 style. Otherwise
     * only no-thanks gets its later-button font.
     */
    private void applyFontStyles(boolean styleBiometricEnabled, TextView title, TextView description, Button useFastLogin, TextView noThanks,Button notNow,Button gotIt) {

        AlertPopupStyleGuide alertPopupStyleGuide = AppConfig.instance().getFeedbackConfig().getAlertPopupStyleGuide();
        if (alertPopupStyleGuide == null) {
            return;
        }
        Typeface titleFont = ResourcesCompat.getFont(getActivity(),getFontIdBasedonFont(alertPopupStyleGuide.getBmTitleTextStyle()));
        Typeface descFont = ResourcesCompat.getFont(getActivity(),getFontIdBasedonFont(alertPopupStyleGuide.getBmDescTextStyle()));
        Typeface useFastLoginFont = ResourcesCompat.getFont(getActivity(),getFontIdBasedonFont(alertPopupStyleGuide.getBmUseFastLoginTextStyle()));
        Typeface noThanksFont = ResourcesCompat.getFont(getActivity(),getFontIdBasedonFont(alertPopupStyleGuide.getLaterBtnTxtStyle()));

        title.setTypeface(titleFont);
        description.setTypeface(descFont);
        useFastLogin.setTypeface(useFastLoginFont);

        if (styleBiometricEnabled){
            description.setGravity(Gravity.CENTER);
            // The new UI shows the enable label in its given case instead of the button's all-caps
            // default.
            useFastLogin.setAllCaps(false);
            Typeface enableBiometricsFont = ResourcesCompat.getFont(getActivity(),getFontIdBasedonFont(alertPopupStyleGuide.getBmBtn2TextStyle()));
            Typeface notNowFont = ResourcesCompat.getFont(getActivity(),getFontIdBasedonFont(alertPopupStyleGuide.getBmBtn1TextStyle()));
            Typeface gotItFont = ResourcesCompat.getFont(getActivity(),getFontIdBasedonFont(alertPopupStyleGuide.getBmBtn2TextStyle()));
            notNow.setTypeface(notNowFont);
            gotIt.setTypeface(gotItFont);
            useFastLogin.setTypeface(enableBiometricsFont);
        } else {
            noThanks.setTypeface(noThanksFont);
        }

    }

    /**
     * Any exception while reading the flag, for example a null features config, counts as
     * disabled, so callers fall back to the non-Epcot layout and position.
     */
    private boolean isEpcotEnabled() {
        try {
            return AppConfig.instance().getFeaturesConfig().isEnableEpcotFeature();
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Changes the button only when the style guide exists and its round-corner flag is true. A
     * plain background color replaces the button's drawable.
     */
    private void changeButtonTextandBackground(Button btn) {
            AlertPopupStyleGuide alertPopupStyleGuide = AppConfig.instance().getFeedbackConfig().getAlertPopupStyleGuide();
            if (alertPopupStyleGuide != null) {
                if (alertPopupStyleGuide.isRoundCorne()) {
                    btn.setBackgroundColor(Color.parseColor(alertPopupStyleGuide.getBmbtnBgColor()));
                    btn.setTextColor(Color.parseColor(alertPopupStyleGuide.getBmbtnTxtColor()));
                }
            }
    }

    /**
     * Width follows orientation and device type, and height always wraps the content. For a phone
     * in portrait with a device width of 1080 the width is 1080 minus the converted 40 padding. A
     * tablet in portrait gives 1080 × 0.8 = 864 minus that padding. In landscape a width of 2000
     * gives 1600, with no padding.
     */
    private void changeDialogWidth(int defaultDialogWidth) {
        mResources.getDimension(defaultDialogWidth);
        if (mResources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            if(getActivity().getResources().getBoolean(R.bool.is_tablet)){
                double size = 0.8;
                Float padding = 40f;
                getDialog().getWindow().setLayout((int) ((Utility.getDeviceWidth(mResources) * size) - Utility.convertPixelsToDp(padding, mResources)), WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                Float padding = 40f;
                getDialog().getWindow().setLayout((int) (Utility.getDeviceWidth(mResources) - Utility.convertPixelsToDp(padding, mResources)), WindowManager.LayoutParams.WRAP_CONTENT);
            }

        } else {
            double size = 0.8;
            getDialog().getWindow().setLayout((int) (Utility.getDeviceWidth(mResources) * size), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Shows the tick overlay, plays the zoom_out animation on the tick, and dismisses the dialog
     * when the animation ends. The dialog stays open for the length of the animation.
     */
    private void performTickMarkAnim() {
        tickMarkLayout.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out);
        tickMark.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                FastLoginDialogFragment.dismissFragment(FastLoginDialogFragment.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Stores today's date as day-month-year with two-digit day and month and a four-digit year. A
     * failure is only printed, so the caller still records the choice and dismisses.
     */
    private void saveNoThanksDate(){
        //get current date and then save it in prefs.
        try {
            Date currentDate = new Date();
            @SuppressLint("SimpleDateFormat") SimpleDateFormat myDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            String currentDate_String = myDateFormat.format(currentDate);
            Prefs.setNoThanksDate(activity, currentDate_String);

        } catch(Exception err){
            err.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Close records CLOSE and turns fingerprint login off, but unlike no-thanks and not-now it
        // saves no date.
        if (v.getId() == R.id.close) {
            Prefs.setFastLoginSelVal(activity, FastLoginType.CLOSE.name());
            Prefs.setFingerprintLogin(activity,false);
            Logger.i(Logger.Type.other, "optInPopUp - "+"Close Pop-up");
            FirebaseEventHelper.sendOptInPopup("close", screenName);
            dismissDialog();
        } else if (v.getId() == R.id.no_thanks_btn) {
            saveNoThanksDate();
            Prefs.setFastLoginSelVal(activity, FastLoginType.NO_THANKS.name());
            Prefs.setFingerprintLogin(activity,false);
            Logger.i(Logger.Type.other, "optInPopUp - "+"Opt-out of Biometric");
            FirebaseEventHelper.sendOptInPopup("no thanks", screenName);
            dismissDialog();
        } else if (v.getId() == R.id.use_fast_login_btn) {
            // The fingerprint flag is set before the branch. With the new UI the dialog stays open
            // on the got-it screen. Otherwise the tick animation runs and then dismisses.
            Prefs.setFingerprintLogin(activity,true);
            if(AppConfig.instance().getFeaturesConfig().getBiometricdata() != null && AppConfig.instance().getFeaturesConfig().getBiometricdata().isEnableNewUI()){
                Prefs.setFastLoginSelVal(activity, FastLoginType.ENABLE_BIOMETRICS.name());
                // The views only change when Epcot is also enabled and an activity is attached,
                // because showGotItScreen checks both.
                showGotItScreen();
            } else {
                Prefs.setFastLoginSelVal(activity, FastLoginType.USE_FAST_LOGIN.name());
                performTickMarkAnim();
            }
            // Marks the shared biometric event instance as enabled and supported. Only this opt-in
            // path sets these values here.
            KibanaBioMetricEvent e = KibanaBioMetricEvent.getInstance();
            e.setEnable("true");
            e.setIsBioMetricSupported("true");
            Logger.i(Logger.Type.other, "optInPopUp - "+"Opt-In with Biometric");
            FirebaseEventHelper.sendOptInPopup("enabled", screenName);
        } else if (v.getId() == R.id.not_now_btn) {
            saveNoThanksDate();
            Prefs.setFastLoginSelVal(activity, FastLoginType.NOT_NOW.name());
            Prefs.setFingerprintLogin(activity,false);
            Logger.i(Logger.Type.other, "optInPopUp - "+"Opt-out of Biometric");
            FirebaseEventHelper.sendOptInPopup("not now", screenName);
            dismissDialog();
        } else if (v.getId() == R.id.got_it_btn) {
            // Got it keeps fingerprint login on and records GOT_IT, ending the flow that began
            // with the enable button.
            Prefs.setFastLoginSelVal(activity, FastLoginType.GOT_IT.name());
            Prefs.setFingerprintLogin(activity,true);
            Logger.i(Logger.Type.other, "optInPopUp - "+"Opt-out of Biometric");
            FirebaseEventHelper.sendOptInPopup("got it", screenName);
            dismissDialog();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After the user has opted in under the new UI, the got-it screen is redrawn in place. In
        // every other case the dialog is closed and a fresh instance is shown, so layout, position
        // and width are rebuilt for the new configuration. That fresh instance sends the shown
        // event again from onCreateDialog.
        if (Prefs.isFingerprintLogin(getContext()) && AppConfig.instance().getFeaturesConfig().getBiometricdata() != null && AppConfig.instance().getFeaturesConfig().getBiometricdata().isEnableNewUI()){
            showGotItScreen();
        }else {
            dismissDialog();
            new FastLoginDialogFragment(activity,screenName).show();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host must be a HomeActivity or the cast throws. requireArguments throws when no
        // arguments were set, and the two-argument constructor always sets them. mResources is
        // needed later by changeDialogWidth.
        activity = (HomeActivity) requireActivity();
        screenName = requireArguments().getString(SCREEN_NAME);
        mResources = getResources();

        builder = new AlertDialog.Builder(activity);
        // Both the builder and the fragment are made non-cancelable, so back presses and outside
        // taps cannot close the dialog. It ends only through one of its buttons.
        builder.setCancelable(false);
        setCancelable(false);

        View view = getLayoutInflater().inflate(R.layout.mgm_fast_login_dlg, null);

        initView(view);
        builder.setView(view);

        // The shown event is sent with an empty action and a fixed screen label, separate from the
        // click events that carry screenName.
        FirebaseEventHelper.sendOptInPopup("", "biometrics opt in");

        // The returned dialog has already been shown inside showDialogWithPosition.
        return showDialogWithPosition();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateDialog, so getDialog() has a window whose layout can be set.
        // The dimension argument is only read, and the width comes from the device width.
        changeDialogWidth(R.dimen.soft_upgrade_dlg_width);
        //noinspection ConstantConditions
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    /**
     * Mutates first so the changes stay on this drawable. A fill or stroke color is applied only
     * when Utility.isValidColor accepts it. The corner radius string is parsed as a float dp
     * value, and a non-numeric value throws. The stroke width is converted from dp to pixels and
     * truncated: "1.5" at density 2 gives 3, at density 1.5 it gives 2.25 and so 2. A null or
     * empty width gives 0.
     */
    private void setCustomShapeBackgroundColors(GradientDrawable gradientDrawable, String strokeWidth, String cornerRadius, String fillColor, String strokeColor) {
        gradientDrawable.mutate();
        if(Utility.isValidColor(fillColor)){
            gradientDrawable.setColor(Color.parseColor(fillColor));
        }

        gradientDrawable.setCornerRadius(Utility.convertPixelForDp(Objects.requireNonNull(getActivity()), Float.parseFloat(cornerRadius)));

        int s = 0;
        if(strokeWidth!=null && !strokeWidth.isEmpty()){
            s = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(strokeWidth), getResources().getDisplayMetrics());

        } else {
            s = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        }

        if(Utility.isValidColor(strokeColor)){
            gradientDrawable.setStroke(s, Color.parseColor(strokeColor));
        }
    }

    @SuppressLint("NewApi")
    public void show() {
        if(activity.getHomeFManager() != null) {
            activity.getHomeFManager().showDialogFragment(this, "UpgradeDialog_Playstore");
        }
    }

    /**
     * Allowing state loss lets the dialog close from a click or animation callback that arrives
     * after the activity saved its state, without throwing.
     */
    private void dismissDialog() {
        dismissAllowingStateLoss();
    }

    /**
     * Static entry point used by the tick animation listener to close the given instance.
     */
    public static void dismissFragment(FastLoginDialogFragment dlg){
        dlg.dismissDialog();
    }

    /**
     * Reuses the open dialog as a confirmation screen. The three choice buttons are hidden and the
     * got-it button shown. The title and description switch to the enable keys, and the button
     * keys stay the same. Text is refilled only when the popup content exists, and all of it needs
     * the biometric data, new UI, Epcot and an attached activity.
     */
    private void showGotItScreen(){
        if(AppConfig.instance().getFeaturesConfig().getBiometricdata()!=null) {
            if (AppConfig.instance().getFeaturesConfig().getBiometricdata().isEnableNewUI() && isEpcotEnabled() && getActivity() != null) {
                dlgLayout.setRadius(22);
                dlgLayout.setMaxCardElevation(22);
                noThanks.setVisibility(View.GONE);
                notNow.setVisibility(View.GONE);
                useFastLogin.setVisibility(View.GONE);
                gotIt.setVisibility(View.VISIBLE);
                if (BetdroidApplication.instance().getSiteCoreData() != null && BetdroidApplication.instance().getSiteCoreData().getTouchFaceIdPopUpContent() != null) {
                    setNewBiometricUIText(stringMap, ENABLE_NEW_BIOMETRIC_TITLE, ENABLE_NEW_BIOMETRIC_DESC, NEW_BIOMETRIC_NOT_Now, NEW_BIOMETRIC_ENABLE_BIOMETRICS, NEW_BIOMETRIC_Got_IT);
                }
                touchImg.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.fingerprint_us));
                faceIdImg.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.face_id_us));
                ThemeHelper.initialize();
                ImageViewCompat.setImageTintList(close, ColorStateList.valueOf(ThemeHelper.getCancelIconColor()));
                headerLayout.setBackgroundColor(ThemeHelper.getHeaderBgColor());

                // Got-it takes the button-2 fill and stroke, matching the enable button it
                // replaces.
                GradientDrawable positiveButtonBg = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.epcot_negative_positive_btn_bg);
                gotIt.setBackground(positiveButtonBg);

                AlertPopupStyleGuide alertPopupStyleGuide = AppConfig.instance().getFeedbackConfig().getAlertPopupStyleGuide();
                if (alertPopupStyleGuide!=null){
                    title.setTextColor(Color.parseColor(alertPopupStyleGuide.getBmTitleTextColor()));
                    description.setTextColor(Color.parseColor(alertPopupStyleGuide.getBmDescTextColor()));
                    gotIt.setTextColor(Color.parseColor(alertPopupStyleGuide.getBmbtnTxtColor()));

                    setCustomShapeBackgroundColors((GradientDrawable) gotIt.getBackground(),
                            alertPopupStyleGuide.getBmBtnStrokewidth(),
                            alertPopupStyleGuide.getBmBtncornerRadius(),
                            alertPopupStyleGuide.getBmBtn2bgColor(),
                            alertPopupStyleGuide.getBmBtn2StrokeColor());
                }

                applyFontStyles(AppConfig.instance().getFeaturesConfig().getBiometricdata().isEnableNewUI(), title, description, useFastLogin, noThanks, notNow, gotIt);
            }
        }
    }

    /**
     * Fills each view whose key is present with a non-empty value, and leaves the others as they
     * were. A null map changes nothing.
     */
    private void setNewBiometricUIText(HashMap<String, String> parametersMap,String fastLoginTitle,String fastLoginDesc, String fastLoginNotNow,String fastLoginUseFastLogin,String fastLoginGotIt ){
        if (parametersMap!=null){
            if (parametersMap.containsKey(fastLoginTitle) && !parametersMap.get(fastLoginTitle).isEmpty()) {
                title.setText(parametersMap.get(fastLoginTitle));
            }

            if (parametersMap.containsKey(fastLoginDesc) && !parametersMap.get(fastLoginDesc).isEmpty()) {
                description.setText(parametersMap.get(fastLoginDesc));
            }

            if (parametersMap.containsKey(fastLoginNotNow) && !parametersMap.get(fastLoginNotNow).isEmpty()) {
                notNow.setText(parametersMap.get(fastLoginNotNow));
            }
            if (parametersMap.containsKey(fastLoginUseFastLogin) && !parametersMap.get(fastLoginUseFastLogin).isEmpty()) {
                useFastLogin.setText(parametersMap.get(fastLoginUseFastLogin));
            }

            if (parametersMap.containsKey(fastLoginGotIt) && !parametersMap.get(fastLoginGotIt).isEmpty()) {
                gotIt.setText(parametersMap.get(fastLoginGotIt));
            }
        }

    }

    @NonNull
    private AlertDialog showDialogWithPosition(){
        // With Epcot enabled the dialog is placed near the top of the screen
        AlertDialog alertDialog = builder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isEpcotEnabled()){
            WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
            int orientation = getResources().getConfiguration().orientation;
            if (getActivity().getResources().getBoolean(R.bool.is_tablet)&&orientation==Configuration.ORIENTATION_LANDSCAPE) {
                    lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    lp.x = -20;
                    lp.y = 400;
            }else {
                lp.gravity = Gravity.TOP;
                lp.x = 0;
                lp.y = 400;
            }
        }
        // A transparent window background lets the card's rounded corners show. A dim of 0.80
        // darkens the screen behind the dialog strongly.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setDimAmount(0.80f);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        setCancelable(false);
        alertDialog.show();
        return alertDialog;
    }
}
