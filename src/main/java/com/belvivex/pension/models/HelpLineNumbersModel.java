/*
 * Gson fills number from the JSON key of the same name; callers can only read it.
 */
package com.belvivex.pension.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One help-line number from volunteer/getsupportnumbers.
 */
public class HelpLineNumbersModel {
    @SerializedName("number")
    @Expose
    private String number;

    public String getNumber() {
        return number;
    }
}
