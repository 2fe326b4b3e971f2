package com.belvivex.pension.models.dashboard;

import java.util.List;

import unnamed.Exposed;
import unnamed.JsonName;

/**
 * Dashboard counts, all held as Strings; parse them before doing arithmetic. Nothing here checks
 * that verified plus notVerified equals total.
 */
public class DashboardModel {
    @JsonName("total")
    @Exposed
    private String total;
    @JsonName("verified")
    @Exposed
    private String verified;
    @JsonName("not_verified")
    @Exposed
    private String notVerified;
    @JsonName("pension_types")
    @Exposed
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
