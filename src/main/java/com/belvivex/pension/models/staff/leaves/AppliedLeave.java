package com.belvivex.pension.models.staff.leaves;

import unnamed.jb0;
import unnamed.uh;

/**
 * Same shape as DeputationsListModel, except leaveType takes the place of fileType and schoolName,
 * and the dates stay unparsed strings.
 */
public class AppliedLeave {

    @jb0("applied_date")
    @uh
    private String appliedDate;
    @jb0("file_path")
    @uh
    private String filePath;
    @jb0("from_date")
    @uh
    private String fromDate;
    @jb0("leave_type")
    @uh
    private String leaveType;
    @jb0("status")
    @uh
    private String status;
    @jb0("to_date")
    @uh
    private String toDate;

    public String getAppliedDate() {
        return appliedDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFromDate() {
        return fromDate;
    }

    /**
     * leaveType is text here, unlike the numeric leaveTypeId in LeavesListMasterModel.
     */
    public String getLeaveType() {
        return leaveType;
    }

    public String getStatus() {
        return status;
    }

    public String getToDate() {
        return toDate;
    }

    public void setAppliedDate(String appliedDate) {
        this.appliedDate = appliedDate;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
