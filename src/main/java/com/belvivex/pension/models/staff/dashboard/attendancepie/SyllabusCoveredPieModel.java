/*
 * Maps a JSON object whose class_data array becomes a list of ClassData items and whose percentage
 * value is kept as text.
 */
package com.belvivex.pension.models.staff.dashboard.attendancepie;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class SyllabusCoveredPieModel {

    /**
     * Stays null, not empty, when the key is absent.
     */
    @SerializedName("class_data")
    @Expose
    private List<ClassData> classData = null;
    /**
     * Kept as String, so Gson stores a JSON number such as 70 as its text "70".
     */
    @SerializedName("percentage")
    @Expose
    private String percentage;

    public List<ClassData> getClassData() {
        return classData;
    }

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
