package com.belvivex.pension.models.staff.dashboard.syllabuscovered;

import java.util.List;

import unnamed.jb0;
import unnamed.uh;

/**
 * Both lists start null and stay null until set, so an absent list is distinct from an empty one.
 */
public class StaffSubjectsSyllabusCoveredModel {

    @jb0("classwise_data")
    @uh
    private List<ClasswiseData> classwiseData = null;
    @jb0("subject_coverage")
    @uh
    private List<SubjectCoverage> subjectCoverage = null;

    /**
     * Returns the stored list itself, so changes made through it alter this model.
     */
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
