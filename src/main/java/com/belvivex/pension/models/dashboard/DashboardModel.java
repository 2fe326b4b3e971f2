/*
 * Carries dashboard totals decoded by Gson: the overall total, verified and not-verified counts as
 * strings, and a per-type breakdown as a list of PensionType entries.
 */
package com.belvivex.pension.models.dashboard;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardModel {
    /**
     * The counts are strings, so any arithmetic needs parsing first, and a missing key yields null
     * rather than zero.
     */
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("verified")
    @Expose
    private String verified;
    @SerializedName("not_verified")
    @Expose
    private String notVerified;
    /**
     * Null, not an empty list, when "pension_types" is absent.
     */
    @SerializedName("pension_types")
    @Expose
    private List<PensionType> pensionTypes = null;

    public String getNotVerified() {
        return notVerified;
    }

    public List<PensionType> getPensionTypes() {
        return pensionTypes;
    }

    public String getTotal() {
        return total;
    }

    public String getVerified() {
        return verified;
    }

    public void setNotVerified(String notVerified) {
        this.notVerified = notVerified;
    }

    public void setPensionTypes(List<PensionType> pensionTypes) {
        this.pensionTypes = pensionTypes;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }
}
