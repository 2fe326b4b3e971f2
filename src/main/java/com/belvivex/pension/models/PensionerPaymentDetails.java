/*
 * Gson fills both package-private fields; without accessors only same-package code reads them.
 */
package com.belvivex.pension.models;

import com.google.gson.annotations.SerializedName;

/**
 * One payment line under a refusal reason.
 */
public class PensionerPaymentDetails {
    @SerializedName("label")
    String label;
    @SerializedName("value")
    String value;
}
