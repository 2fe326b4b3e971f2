/*
 * Maps one label/value pair from JSON through Gson and carries it between screens inside a Parcel.
 */
package com.belvivex.pension.models.attendance;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One label/value line of an identification receipt; handed to the receipt screen as a
 * Parcelable.
 */
public class Detail implements Parcelable {
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("value")
    @Expose
    private String value;

    /**
     * Reads the two strings in the same order writeToParcel writes them; reordering either side
     * would swap label and value.
     */
    protected Detail(Parcel in) {
        label = in.readString();
        value = in.readString();
    }

    /**
     * Android looks for a public static field named CREATOR to rebuild the object; newArray lets
     * it create typed arrays.
     */
    public static final Creator<Detail> CREATOR = new Creator<Detail>() {
        @Override
        public Detail createFromParcel(Parcel in) {
            return new Detail(in);
        }

        @Override
        public Detail[] newArray(int size) {
            return new Detail[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        // 0 because nothing here holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(value);
    }
}
