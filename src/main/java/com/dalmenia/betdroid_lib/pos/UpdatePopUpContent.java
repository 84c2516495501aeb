package com.dalmenia.betdroid_lib.pos;

import java.util.HashMap;

/** One site-content (Sitecore) item: its texts by key. */
public class UpdatePopUpContent {

    private HashMap<String, String> parameters;

    public HashMap<String, String> getParameters() {
        return parameters;
    }
}
