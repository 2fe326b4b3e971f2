/*
 * Maps one subject row of subject id, subject name and percentage. Gson keeps all three as text
 * from their JSON keys.
 */
package com.belvivex.pension.models.staff.subjects;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class SubjectsListModel {

    /**
     * Text, unlike the Integer percentage in SubjectCoverage, so "75" must be parsed before any
     * arithmetic, and non-numeric text fails parsing.
     */
    @SerializedName("percentage")
    @Expose
    private String percentage;
    /**
     * Stored as text, so a JSON number such as 4 becomes "4".
     */
    @SerializedName("subject_id")
    @Expose
    private String subjectId;
    @SerializedName("subject_name")
    @Expose
    private String subjectName;

    public String getPercentage() {
        return percentage;
    }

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
