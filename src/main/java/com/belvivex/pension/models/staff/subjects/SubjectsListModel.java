package com.belvivex.pension.models.staff.subjects;

import unnamed.jb0;
import unnamed.uh;

public class SubjectsListModel {

    /**
     * The percentage is text here, so numeric use needs parsing, which throws
     * NumberFormatException on null or non-numeric input.
     */
    @jb0("percentage")
    @uh
    private String percentage;
    @jb0("subject_id")
    @uh
    private String subjectId;
    @jb0("subject_name")
    @uh
    private String subjectName;

    public String getPercentage() {
        return percentage;
    }

    /**
     * subjectId is text, so compare it with equals.
     */
    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
