package com.belvivex.pension.models.staff.leaves;

import unnamed.jb0;
import unnamed.uh;

public class LeavesListMasterModel {

    @jb0("leave_type")
    @uh
    private String leaveType;
    @jb0("leave_type_id")
    @uh
    private Integer leaveTypeId;

    @jb0("short_name")
    @uh
    private String shortName;

    public String getLeaveType() {
        return leaveType;
    }

    /**
     * The id is boxed and null while unset. Compare it with equals, because == on Integer compares
     * references outside the cached range.
     */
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
