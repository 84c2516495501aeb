package com.dalmenia.betdroid_lib.gcm;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Opens the pages that push payloads point at. */
public class DeepLinkHandler {

    private static final DeepLinkHandler INSTANCE = new DeepLinkHandler();

    public static DeepLinkHandler getInstance() {
        return INSTANCE;
    }

    /** Opens the event page of the live alert push's event_id; a payload without an event opens nothing. */
    public void handleLiveAlertsPushNavigation(String json) {
        JsonObject payload = JsonParser.parseString(json).getAsJsonObject();
        JsonElement eventId = payload.get("event_id");
        if (eventId != null && !eventId.isJsonNull()) {
            CommonWebViewActivity.open(BetdroidApplication.instance(),
                    AppUrls.portal().getEventPage(eventId.getAsLong()));
        }
    }
}
