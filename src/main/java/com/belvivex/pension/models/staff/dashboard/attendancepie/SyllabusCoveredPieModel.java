package com.belvivex.pension.models.staff.dashboard.attendancepie;

import java.util.List;

import unnamed.jb0;
import unnamed.uh;

public class SyllabusCoveredPieModel {

    /**
     * Starts null, not empty, so check it before iterating.
     */
    @jb0("class_data")
    @uh
    private List<ClassData> classData = null;
    @jb0("percentage")
    @uh
    private String percentage;

    public List<ClassData> getClassData() {
        return classData;
    }

    /**
     * The percentage is text here, so numeric use needs parsing.
     */
    public String getPercentage() {
        return percentage;
    }

    public void setClassData(List<ClassData> classData) {
        this.classData = classData;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
