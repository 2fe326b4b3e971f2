package com.belvivex.pension.models.staff.dashboard.syllabuscovered;

import unnamed.jb0;
import unnamed.uh;

public class ClasswiseData {

    @jb0("attended")
    @uh
    private String attended;
    @jb0("class_name")
    @uh
    private String className;
    @jb0("total_students")
    @uh
    private Integer totalStudents;

    /**
     * attended is text while totalStudents is an Integer, so relating the two means parsing
     * attended first.
     */
    public String getAttended() {
        return attended;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Returns null when unset, and unboxing that throws.
     */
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
