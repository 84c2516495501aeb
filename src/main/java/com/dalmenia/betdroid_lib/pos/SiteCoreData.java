package com.dalmenia.betdroid_lib.pos;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/** The site content (Sitecore) that the dialogs take their texts from: assets/sitecore.json. */
public class SiteCoreData {

    private static final String ASSET = "sitecore.json";

    private UpdatePopUpContent touchFaceIdPopUpContent;
    private UpdatePopUpContent androidAppStrings;

    /** The site content in the assets, or null when there is none. */
    public static SiteCoreData read(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(ASSET), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, SiteCoreData.class);
        } catch (IOException e) {
            return null;
        }
    }

    public UpdatePopUpContent getTouchFaceIdPopUpContent() {
        return touchFaceIdPopUpContent;
    }

    public UpdatePopUpContent getAndroidAppStrings() {
        return androidAppStrings;
    }
}
