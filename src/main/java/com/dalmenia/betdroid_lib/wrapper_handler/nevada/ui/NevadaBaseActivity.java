/*
 * Abstract base for activities in this flow. loginCanExecute checks a user name and password
 * against rules picked by the public flags and length limits. It stores colours and error state in
 * fields as it goes and returns whether login may proceed. doLogin sends the credentials through
 * NetWorkService; for a verified KYC status it records the player, reports an af_login event to
 * AppsFlyer and calls sendEventToHome, which posts a NevadaEvent and finishes the activity. The
 * lifecycle methods keep AppState.appHasActiveActivity and the network connection listener in step
 * with the activity's state.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.appsflyer.AppsFlyerLib;
import com.dalmenia.betdroid_lib.AppState;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.eventbus.NevadaEvent;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.ResponseHanlderService;
import com.dalmenia.betdroid_lib.nativeNetwork.response.PlayerLoginBaseResponse;
import com.dalmenia.betdroid_lib.util.NetworkManager;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.util.Validation;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Response;

public abstract class NevadaBaseActivity extends AppCompatActivity implements NetworkManager.ConnectionListener {

    /**
     * Mode flags that pick a branch of loginCanExecute, tested in order: IsEmail first, then
     * IsAccountNumber with IsUserKeyPadNumeric and not IsAlphaNumeric, then IsAlphaNumeric. With
     * none of these matched, the user name itself decides the branch.
     */
    public boolean IsAccountNumber;
    public boolean IsAlphaNumeric;
    public boolean IsPasswordRules;
    public boolean IsEmail;
    public boolean IsKeyPadNumeric;
    public boolean IsUserKeyPadNumeric;

    /**
     * Length limits default to 0, so until they are set, any non-empty name or password passes the
     * length checks in loginCanExecute.
     */
    public int loginUserNameMinLimit = 0;
    public int loginUserNameMaxLimit = 0;
    public int loginUserPasswordMinLimit=0;
    public int loginUserPasswordMaxLimit=0;
    private boolean validUser;
    private boolean validpassword;


    /**
     * Display state written by loginCanExecute on each call; the colour fields hold resolved
     * colour ints, and the numeric branches store -1 as the tint.
     */
    private int validUserColor;
    private int validUserTintColor;
    private int validPasswordColor;
    private boolean showHideUserError;
    private  String errorText;
    private boolean showEmailSuccessImage;
    private boolean showPasswordSuccessImage;

    /**
     * Returns true only when both fields are non-empty, the password reaches
     * loginUserPasswordMinLimit and the user name passes the branch's test. That test is the email
     * pattern in the email branches and loginUserNameMinLimit otherwise. TextUtils.isEmpty treats
     * null as empty and is checked first in each condition, so null inputs give false without
     * reaching length() or the regex. Example with IsAlphaNumeric, name minimum 3 and password
     * minimum 6: "ab1" with "secret1" gives true, while "ab1" with "abc" gives false and the
     * invalid password colour.
     */
    public boolean loginCanExecute(String userName, String password) {

        // Colours are resolved from resources on every call.
        int validColor = ContextCompat.getColor(this, R.color.ValidLoginEntry);
        int invalidColor = ContextCompat.getColor(this, R.color.InValidLoginEntry);
        int focusColor = ContextCompat.getColor(this, R.color.LoginEntryFocusColor);
        int unFocusColor = ContextCompat.getColor(this, R.color.LoginEntryUnFocusColor);
        if (IsEmail) {
            String sValidUser = TextUtils.isEmpty(userName) ? "" : userName;
            // Together with the next line, the error flag ends up true only for a non-empty name
            // that fails the email pattern, so an empty field shows no error while still failing
            // validation.
            showHideUserError = Pattern.matches(Validation.EmailAddressValidationPattern, sValidUser);
            this.showHideUserError = !TextUtils.isEmpty(userName) && !this.showHideUserError;
            this.errorText = Pattern.matches(Validation.EmailAddressValidationPattern, sValidUser) ? "" : "Please enter a valid email address";
            this.validUserColor = TextUtils.isEmpty(userName) || !Pattern.matches(Validation.EmailAddressValidationPattern, userName) ? invalidColor : validColor;
            validUser = Pattern.matches(Validation.EmailAddressValidationPattern, !TextUtils.isEmpty(userName) ? userName : "");
            this.validPasswordColor = TextUtils.isEmpty(password) || password.length() < this.loginUserPasswordMinLimit ? invalidColor : validColor;
            this.validpassword = !TextUtils.isEmpty(password) && password.length() >= this.loginUserPasswordMinLimit;
            this.showPasswordSuccessImage = this.validpassword;
            return !(TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || password.length() < this.loginUserPasswordMinLimit || !Pattern.matches(Validation.EmailAddressValidationPattern, userName));
        } else if (this.IsAccountNumber && this.IsUserKeyPadNumeric && !this.IsAlphaNumeric) {
            this.showHideUserError = false;
            this.errorText = "";
            this.showEmailSuccessImage = false;
            this.validUserColor = focusColor;
            this.validUserTintColor = -1;
            this.validUserColor = TextUtils.isEmpty(userName) || userName.length() < this.loginUserNameMinLimit ? invalidColor : validColor;
            this.validPasswordColor = TextUtils.isEmpty(password) || password.length() < this.loginUserPasswordMinLimit ? invalidColor : validColor;
            this.validpassword = !TextUtils.isEmpty(password) && password.length() >= this.loginUserPasswordMinLimit;
            this.showPasswordSuccessImage = this.validpassword;
            return !(TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || password.length() < this.loginUserPasswordMinLimit || userName.length() < this.loginUserNameMinLimit);
        } else if (this.IsAlphaNumeric) {
            this.showHideUserError = false;
            this.validUserColor = TextUtils.isEmpty(userName) || userName.length() < this.loginUserNameMinLimit ? invalidColor : validColor;
            this.validUser = !TextUtils.isEmpty(userName) && userName.length() >= this.loginUserNameMinLimit;
            this.validPasswordColor = TextUtils.isEmpty(password) || password.length() < this.loginUserPasswordMinLimit ? invalidColor : validColor;
            this.validpassword = !TextUtils.isEmpty(password) && password.length() >= this.loginUserPasswordMinLimit;
            this.showPasswordSuccessImage = this.validpassword;
            return !(TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || password.length() < this.loginUserPasswordMinLimit || userName.length() < this.loginUserNameMinLimit);
        } else if (TextUtils.isEmpty(userName)) {
            this.showHideUserError = false;
            this.validUserColor = TextUtils.isEmpty(userName) || userName.length() < this.loginUserNameMinLimit ? invalidColor : validColor;
            this.validPasswordColor = TextUtils.isEmpty(password) || password.length() < this.loginUserPasswordMinLimit ? invalidColor : validColor;
            return !(TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || password.length() < this.loginUserPasswordMinLimit || userName.length() < this.loginUserNameMinLimit);
        } else if (Pattern.matches("[0-9]+", userName)) {
            this.showHideUserError = false;
            this.errorText = "";
            this.showEmailSuccessImage = false;
            this.validUserTintColor = -1;
            this.validUserColor = TextUtils.isEmpty(userName) || userName.length() < this.loginUserNameMinLimit ? invalidColor : validColor;
            this.validPasswordColor = TextUtils.isEmpty(password) || password.length() < this.loginUserPasswordMinLimit ? invalidColor : validColor;
            this.validpassword = !TextUtils.isEmpty(password) && password.length() >= this.loginUserPasswordMinLimit;
            this.showPasswordSuccessImage = this.validpassword;
            return !(TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || password.length() < this.loginUserPasswordMinLimit || userName.length() < this.loginUserNameMinLimit);
        } else {
            String sValidUser = TextUtils.isEmpty(userName) ? "" : userName;
            showHideUserError = Pattern.matches(Validation.EmailAddressValidationPattern, sValidUser);
            this.showHideUserError = !TextUtils.isEmpty(userName) && !this.showHideUserError;
            this.errorText = Pattern.matches(Validation.EmailAddressValidationPattern, sValidUser) ? "" : "Please enter a valid email address";
            this.validUserColor = TextUtils.isEmpty(userName) || !Pattern.matches(Validation.EmailAddressValidationPattern, userName) ? invalidColor : validColor;
            validUser = Pattern.matches(Validation.EmailAddressValidationPattern, !TextUtils.isEmpty(userName) ? userName : "");
            this.validPasswordColor = TextUtils.isEmpty(password) || password.length() < this.loginUserPasswordMinLimit ? invalidColor : validColor;
            this.validpassword = !TextUtils.isEmpty(password) && password.length() >= this.loginUserPasswordMinLimit;
            this.showPasswordSuccessImage = this.validpassword;
            return !(TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || password.length() < this.loginUserPasswordMinLimit || !Pattern.matches(Validation.EmailAddressValidationPattern, userName));
        }
    }

    /**
     * Posts the event on the application event bus and then finishes this activity, so each call
     * both notifies and closes the screen.
     */
    public void sendEventToHome(NevadaEvent.EventType type){
        NevadaEvent event = new NevadaEvent(type);
        BetdroidApplication.instance().getEventBus().sendEvent(event);
        finish();
    }

    /**
     * Prepares the shared ResponseHanlderService: the network service is initialised with true
     * first, then initLocatorApi starts and reports through the given callbacks.
     */
    public void startStadiumAuthentication(NetWorkCallBacks netWorkCallBacks){
        ResponseHanlderService responseHanlderService = ResponseHanlderService.getInstance(this);
        responseHanlderService.initNetWorkService(true);
        responseHanlderService.initLocatorApi(netWorkCallBacks);
    }

    /**
     * Only a successful response whose KYC status equals "Verified", ignoring case, leads
     * anywhere. Other responses and onFailure do nothing, so the screen stays open.
     */
    public void doLogin(String username, String password){
        NetWorkService.getInstance(this).doLogin(username, password, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {
                    PlayerLoginBaseResponse playerLoginResponse = (PlayerLoginBaseResponse) response.body();
                    if (playerLoginResponse.getKycStatus().equalsIgnoreCase("Verified")) {
                        //Kyc verified
                        SingleInitConfig.instance().setPlayerLoginResponse(playerLoginResponse);
                        // Saves the user name in Prefs and sets it as the AppsFlyer customer id,
                        // with the currency code taken from the loaded config settings.
                        Prefs.saveUserIdORMlifeID(BetdroidApplication.instance(), playerLoginResponse.getUserName());
                        AppsFlyerLib.getInstance().setCustomerUserId(playerLoginResponse.getUserName());
                        AppsFlyerLib.getInstance().setCurrencyCode(SingleInitConfig.getInstance().getConfigSettings().getMobilePXPCardCurrencyCode());

                        // The af_login event carries the user name and, as its region, the last
                        // stored state code.
                        Map<String, Object> afSinglEventMap = new HashMap<>();
                        afSinglEventMap.put("af_customer_user_id", playerLoginResponse.getUserName());
                        afSinglEventMap.put("af_region", Prefs.getLastStateCode(BetdroidApplication.instance()));
                        AppsFlyerLib.getInstance().logEvent(BetdroidApplication.instance(), "af_login", afSinglEventMap);


                        // Posting POST_LOGIN also finishes this activity through sendEventToHome.
                        sendEventToHome(NevadaEvent.EventType.POST_LOGIN);
                    }
                }
            }

            @Override
            public void onFailure(Object error) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause and set again in onResume before super.onResume, so the flag is already
        // true while the resume runs.
        AppState.appHasActiveActivity.set(false);
    }


    @Override
    public void onResume() {
        AppState.appHasActiveActivity.set(true);
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop pairs each registration with its
        // removal and limits callbacks to the time the activity is started.
        BetdroidApplication.instance().getNetworkManager().registerConnectionListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BetdroidApplication.instance().getNetworkManager().unregisterConnectionListener(this);
    }


    /**
     * Connection changes arrive here but are not acted on; subclasses can override these two
     * methods.
     */
    @Override

    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }
}
