/*
 * Maps one application record from a JSON list: applied, from and to dates, a status, a school
 * name and an attached file's path and type. Every value is kept as the text Gson reads, with no
 * parsing or checking. The getters and setters expose each field unchanged, so any meaning of the
 * dates or status is left to callers.
 */
package com.belvivex.pension.models.staff.deputation;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class DeputationsListModel {

    /**
     * The dates are plain text in whatever format the server sends, so sorting or comparing them
     * needs parsing with that format first.
     */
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
     * Free text; nothing here limits it to a fixed set of values, so comparisons must match the
     * server's exact spelling and case.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("to_date")
    @Expose
    private String toDate;

    /**
     * Sent alongside file_path, but nothing ties the two, so either may be null while the other is
     * set.
     */
    @SerializedName("file_type")
    @Expose
    private String fileType;

    @SerializedName("school_name")
    @Expose
    private String schoolName;

    public String getAppliedDate() {
        return appliedDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getSchoolName() {
        return schoolName;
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

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
