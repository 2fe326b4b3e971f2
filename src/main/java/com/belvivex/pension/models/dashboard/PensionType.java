package com.belvivex.pension.models.dashboard;

import unnamed.Exposed;
import unnamed.JsonName;

/**
 * One entry of DashboardModel's pension_types list. total and verified are Strings that need
 * parsing before any ratio is computed.
 */
public class PensionType {
    @JsonName("pension_type_id")
    @Exposed
    private String pensionTypeId;
    @JsonName("pension_type")
    @Exposed
    private String pensionType;
    @JsonName("total")
    @Exposed
    private String total;
    @JsonName("verified")
    @Exposed
    private String verified;
    @JsonName("icon")
    @Exposed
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
