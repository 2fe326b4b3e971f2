/*
 * Maps one leave request from a JSON list. Like DeputationsListModel, it holds an applied date,
 * from and to dates, a status and a file path, but it carries leave_type instead of a school and
 * file type. All values stay as the text Gson reads.
 */
package com.belvivex.pension.models.staff.leaves;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class AppliedLeave {

    @SerializedName("applied_date")
    @Expose
    private String appliedDate;
    @SerializedName("file_path")
    @Expose
    private String filePath;
    @SerializedName("from_date")
    @Expose
    private String fromDate;
    /**
     * Here leave_type is a single string, while StaffLeavesListModel maps the same key name to an
     * array, so the two classes read differently shaped JSON.
     */
    @SerializedName("leave_type")
    @Expose
    private String leaveType;
    /**
     * Unvalidated text, so callers must match the server's exact values.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The from and to dates are raw text, so any day count requires parsing both first.
     */
    @SerializedName("to_date")
    @Expose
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
