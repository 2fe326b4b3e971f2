/*
 * Same shape as the login reply, but data maps to this package's own Data class, so the data types
 * of the two replies differ.
 */
package com.belvivex.pension.models.portability;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getbenificiary_using_pensionid: status, message and the one pensioner found.
 */
public class PortabilityUserModel {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }
}
