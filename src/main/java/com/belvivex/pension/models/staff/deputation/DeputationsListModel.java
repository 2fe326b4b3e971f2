package com.belvivex.pension.models.staff.deputation;

import unnamed.jb0;
import unnamed.uh;

/**
 * All dates are plain strings with no parsing or format check here, so ordering them as text is
 * only right if their format sorts that way.
 */
public class DeputationsListModel {

    @jb0("applied_date")
    @uh
    private String appliedDate;
    @jb0("file_path")
    @uh
    private String filePath;
    @jb0("from_date")
    @uh
    private String fromDate;
    @jb0("status")
    @uh
    private String status;
    @jb0("to_date")
    @uh
    private String toDate;

    @jb0("file_type")
    @uh
    private String fileType;

    @jb0("school_name")
    @uh
    private String schoolName;

    public String getAppliedDate() {
        return appliedDate;
    }

    /**
     * filePath and fileType are set independently, nothing keeps them consistent, and either may
     * be null.
     */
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

    /**
     * status is free text, so compare it with equals, not ==.
     */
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
