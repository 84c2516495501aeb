/*
 * Model of one carousel teaser, holding its texts, odds, image URL, linked event and deep link; it
 * has no setters, so its fields are filled from outside the class. Each optional text has a has…
 * check that uses StringHelper.isEmptyString to decide whether the text counts as absent, so
 * callers can test before reading the getter. The flags showOdds, showLeagueName and
 * forAuthenticatedUsersOnly are plain booleans, false unless assigned.
 */
package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.util.StringHelper;

import java.util.Locale;

/** A teaser of the home carousel: texts, image, odds and what a tap opens (its event or a deep link). */
public class Teaser {

    /**
     * A teaser whose type was never assigned reports null from getType.
     */
    public enum Type {
        PROMOTIONAL, EDITORIAL
    }

    private Type type;
    private String infoMessage;
    private String title;
    private String subTitle;
    private boolean showOdds;
    private String odds;
    private String imageUrl;
    private Event event;
    private String deepLink;
    private boolean showLeagueName;
    private boolean forAuthenticatedUsersOnly;

    public Type getType() {
        return type;
    }

    public boolean hasInfoMessage() {
        return !StringHelper.isEmptyString(infoMessage);
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public boolean hasTitle() {
        return !StringHelper.isEmptyString(title);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Upper-cases with the device's default locale, so the result depends on it (in Turkish, for
     * example, "i" becomes a dotted capital); a null title stays null.
     */
    public String getAllCapsTitle() {
        return title == null ? null : title.toUpperCase(Locale.getDefault());
    }

    public boolean hasSubTitle() {
        return !StringHelper.isEmptyString(subTitle);
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isShowOdds() {
        return showOdds;
    }

    public String getOdds() {
        return odds;
    }

    public boolean hasImageUri() {
        return !StringHelper.isEmptyString(imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Event getEvent() {
        return event;
    }

    /**
     * Tested separately from getEvent, since a teaser can carry a deep link, an event or both.
     */
    public boolean hasDeeplink() {
        return !StringHelper.isEmptyString(deepLink);
    }

    public String getDeepLink() {
        return deepLink;
    }

    public boolean isShowLeagueName() {
        return showLeagueName;
    }

    public boolean isForAuthenticatedUsersOnly() {
        return forAuthenticatedUsersOnly;
    }
}
