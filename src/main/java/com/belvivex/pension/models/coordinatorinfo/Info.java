/*
 * Gson fills name and value from the JSON keys of the same names; the class exposes only getters.
 */
package com.belvivex.pension.models.coordinatorinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One name/value line of a volunteer's details.
 */
public class Info {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("value")
    @Expose
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
