/*
 * Describes one camp as Gson reads it from JSON: id, name, type, a file path, a date range, a
 * status and a student count. The fields sit after the accessors, which makes no difference
 * because Gson maps by the annotated key names. Ids and dates stay Strings, so nothing here orders
 * or range-checks from_date against to_date.
 */
package com.belvivex.pension.models.staff.camps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CampsListModel {

    public String getCampId() {
        return campId;
    }

    public String getCampName() {
        return campName;
    }

    public String getCampType() {
        return campType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getStatus() {
        return status;
    }

    public Integer getStudentCount() {
        return studentCount;
    }

    public String getToDate() {
        return toDate;
    }

    public void setCampId(String campId) {
        this.campId = campId;
    }

    public void setCampName(String campName) {
        this.campName = campName;
    }

    public void setCampType(String campType) {
        this.campType = campType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStudentCount(Integer studentCount) {
        this.studentCount = studentCount;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }


    @SerializedName("camp_id")
    @Expose
    private String campId;
    @SerializedName("camp_name")
    @Expose
    private String campName;
    @SerializedName("camp_type")
    @Expose
    private String campType;
    /**
     * Passed through unchanged, and nothing here resolves or checks the path.
     */
    @SerializedName("file_path")
    @Expose
    private String filePath;
    @SerializedName("from_date")
    @Expose
    private String fromDate;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The only numeric field, and as an Integer it is null when "student_count" is absent, so
     * callers must guard before unboxing.
     */
    @SerializedName("student_count")
    @Expose
    private Integer studentCount;
    @SerializedName("to_date")
    @Expose
    private String toDate;

}
