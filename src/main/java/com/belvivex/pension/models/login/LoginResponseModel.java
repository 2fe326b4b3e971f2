/*
 * Gson maps the login reply's status, msg and data keys; Data is the class of that name in this
 * same package, since none is imported.
 */
package com.belvivex.pension.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of volunteer/login: status, message and the volunteer's data.
 */
public class LoginResponseModel {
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
