/*
 * Gives models Parcelable support by writing the whole object as one JSON string with Gson.
 * creator reads that string back into the concrete class it was given.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/** A model that is parcelled as its JSON. */
public abstract class JsonParcelable implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson serializes the object's runtime class, so subclasses parcel their own fields
        // without overriding this method.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The CREATOR of a JsonParcelable class. */
    protected static <T extends JsonParcelable> Creator<T> creator(Class<T> type) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), type);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                // Array.newInstance creates a real array of the subclass type, which a generic new
                // T[] cannot do.
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
