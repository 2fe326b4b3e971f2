package com.belvivex.pension.models.staff.leaves;

import java.util.List;

import unnamed.jb0;
import unnamed.uh;

public class StaffLeavesListModel {

    /**
     * Both lists start null, and an absent list is not an empty one, so check for null before
     * iterating.
     */
    @jb0("applied_leaves")
    @uh
    private List<AppliedLeave> appliedLeaves = null;
    @jb0("leave_type")
    @uh
    private List<LeaveType> leaveType = null;

    /**
     * Returns the stored list, not a copy.
     */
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
