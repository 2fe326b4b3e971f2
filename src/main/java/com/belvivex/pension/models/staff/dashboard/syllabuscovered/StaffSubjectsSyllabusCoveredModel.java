/*
 * Maps a JSON object carrying two parallel arrays, classwise_data as ClasswiseData items and
 * subject_coverage as SubjectCoverage items. Gson fills both lists, and callers read them through
 * the getters.
 */
package com.belvivex.pension.models.staff.dashboard.syllabuscovered;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class StaffSubjectsSyllabusCoveredModel {

    /**
     * Null, not an empty list, when the key is absent, so check before iterating.
     */
    @SerializedName("classwise_data")
    @Expose
    private List<ClasswiseData> classwiseData = null;
    /**
     * Same rule: a missing subject_coverage key leaves this null.
     */
    @SerializedName("subject_coverage")
    @Expose
    private List<SubjectCoverage> subjectCoverage = null;

    public List<ClasswiseData> getClasswiseData() {
        return classwiseData;
    }

    public List<SubjectCoverage> getSubjectCoverage() {
        return subjectCoverage;
    }

    public void setClasswiseData(List<ClasswiseData> classwiseData) {
        this.classwiseData = classwiseData;
    }

    public void setSubjectCoverage(List<SubjectCoverage> subjectCoverage) {
        this.subjectCoverage = subjectCoverage;
    }
}
