package com.dalmenia.betdroid_lib.nativeNetwork.response;

/** The wallet's answer to a login: the player and their KYC (identity check) status. */
public class PlayerLoginBaseResponse {

    private String userName;
    private String kycStatus;

    public String getUserName() {
        return userName;
    }

    public String getKycStatus() {
        return kycStatus;
    }
}
