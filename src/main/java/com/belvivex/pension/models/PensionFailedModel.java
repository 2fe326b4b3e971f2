/*
 * Gson model for one row of failure counts per pension type under a coordinator. Every value, the
 * count included, is kept as the string received.
 */
package com.belvivex.pension.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PensionFailedModel {
    @SerializedName("coordinator_id")
    @Expose
    private String coordinator_id;
    /**
     * The count is text as received, so a caller must parse it before doing any arithmetic with
     * it.
     */
    @SerializedName("failed_count")
    @Expose
    private String failed_count;
    @SerializedName("pension_type")
    @Expose
    private String pension_type;
    @SerializedName("pension_type_id")
    @Expose
    private String pension_type_id;

    public String getCoordinator_id() {
        return coordinator_id;
    }

    public void setCoordinator_id(String coordinator_id) {
        this.coordinator_id = coordinator_id;
    }

    public String getFailed_count() {
        return failed_count;
    }

    public void setFailed_count(String failed_count) {
        this.failed_count = failed_count;
    }

    public String getPension_type() {
        return pension_type;
    }

    public void setPension_type(String pension_type) {
        this.pension_type = pension_type;
    }

    public String getPension_type_id() {
        return pension_type_id;
    }

    public void setPension_type_id(String pension_type_id) {
        this.pension_type_id = pension_type_id;
    }
}
