/*
 * Maps one class row of a JSON array, pairing a class name with an attended value and a student
 * total, each filled by Gson from its snake_case key.
 */
package com.belvivex.pension.models.staff.dashboard.syllabuscovered;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class ClasswiseData {

    /**
     * Text here but totalStudents is a boxed number, so a ratio needs parsing first: "18" and 24
     * give 18 / 24.0 = 0.75; either is null if its key is missing.
     */
    @SerializedName("attended")
    @Expose
    private String attended;
    @SerializedName("class_name")
    @Expose
    private String className;
    @SerializedName("total_students")
    @Expose
    private Integer totalStudents;

    public String getAttended() {
        return attended;
    }

    public String getClassName() {
        return className;
    }

    public Integer getTotalStudents() {
        return totalStudents;
    }

    public void setAttended(String attended) {
        this.attended = attended;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setTotalStudents(Integer totalStudents) {
        this.totalStudents = totalStudents;
    }
}
