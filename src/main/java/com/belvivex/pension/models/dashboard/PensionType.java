/*
 * Represents one entry of the dashboard's pension_types list, decoded by Gson: the type id, the
 * type name, an icon string and that type's own total and verified counts. All five values are
 * strings that the accessors pass through unchanged.
 */
package com.belvivex.pension.models.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PensionType {
    @SerializedName("pension_type_id")
    @Expose
    private String pensionTypeId;
    @SerializedName("pension_type")
    @Expose
    private String pensionType;
    /**
     * Total and verified are text, like the DashboardModel totals; parse them before comparing or
     * summing, and expect null when a key is missing.
     */
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("verified")
    @Expose
    private String verified;
    @SerializedName("icon")
    @Expose
    private String icon;

    public String getIcon() {
        return icon;
    }

    public String getPensionType() {
        return pensionType;
    }

    public String getPensionTypeId() {
        return pensionTypeId;
    }

    public String getTotal() {
        return total;
    }

    public String getVerified() {
        return verified;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPensionType(String pensionType) {
        this.pensionType = pensionType;
    }

    public void setPensionTypeId(String pensionTypeId) {
        this.pensionTypeId = pensionTypeId;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }
}
