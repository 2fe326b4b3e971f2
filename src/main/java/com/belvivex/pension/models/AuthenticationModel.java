/*
 * Holds the token reply; Gson fills access_token by reflection although no accessor is declared.
 */
package com.belvivex.pension.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of oauth/token.
 */
public class AuthenticationModel {
    @SerializedName("access_token")
    @Expose
    private String access_token;
}
