/*
 * Groups a JSON object's applied_leaves array as AppliedLeave items and its leave_type array as
 * LeaveType items.
 */
package com.belvivex.pension.models.staff.leaves;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class StaffLeavesListModel {

    /**
     * Both lists stay null, not empty, when their keys are missing.
     */
    @SerializedName("applied_leaves")
    @Expose
    private List<AppliedLeave> appliedLeaves = null;
    /**
     * Here the key holds an array, unlike the string leave_type inside AppliedLeave.
     */
    @SerializedName("leave_type")
    @Expose
    private List<LeaveType> leaveType = null;

    public List<AppliedLeave> getAppliedLeaves() {
        return appliedLeaves;
    }

    public List<LeaveType> getLeaveType() {
        return leaveType;
    }

    public void setAppliedLeaves(List<AppliedLeave> appliedLeaves) {
        this.appliedLeaves = appliedLeaves;
    }

    public void setLeaveType(List<LeaveType> leaveType) {
        this.leaveType = leaveType;
    }
}
