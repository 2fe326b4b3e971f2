/*
 * Maps one leave-type option: display text, a numeric id and a short name, filled by Gson from
 * their JSON keys.
 */
package com.belvivex.pension.models.staff.leaves;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class LeavesListMasterModel {

    @SerializedName("leave_type")
    @Expose
    private String leaveType;
    /**
     * Boxed Integer, so it is null when leave_type_id is missing, and a JSON string such as "3"
     * still parses to 3.
     */
    @SerializedName("leave_type_id")
    @Expose
    private Integer leaveTypeId;

    /**
     * Null if the short_name key is absent.
     */
    @SerializedName("short_name")
    @Expose
    private String shortName;

    public String getLeaveType() {
        return leaveType;
    }

    public Integer getLeaveTypeId() {
        return leaveTypeId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public void setLeaveTypeId(Integer leaveTypeId) {
        this.leaveTypeId = leaveTypeId;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
