package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultException2;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One pick of a wager, or one line offered for a leg: game, play, points, and the backend's errors for it. */
public class Detail {
    @SerializedName("GameNumber")
    private long gameNumber;
    @SerializedName("Play")
    private String play;
    @SerializedName("Points")
    private Double points;
    @SerializedName("Description")
    private String description;
    @SerializedName("Errors")
    private List<ApiFaultException2> errors;
    @SerializedName("Graded")
    private boolean graded;
    @SerializedName("Result")
    private int result;

    public String getDescription() {
        return description;
    }

    public Double getPoints() {
        return points;
    }

    public String getPlay() {
        return play;
    }

    public List<ApiFaultException2> getErrors() {
        return errors;
    }

    public boolean isGraded() {
        return graded;
    }

    /** Above 0 a win, below 0 a loss, once graded. */
    public int getResult() {
        return result;
    }
}
