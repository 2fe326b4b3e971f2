package com.belvivex.pension.models.staff.dashboard.attendancepie;

import unnamed.jb0;
import unnamed.uh;

/**
 * One class's entry. Every field starts null, and the setters store whatever they are given
 * without checks.
 */
public class ClassData {

    @jb0("class_name")
    @uh
    private String className;
    @jb0("cover_percentage")
    @uh
    private Integer coverPercentage;

    @jb0("color_code")
    @uh
    private String color_code;

    public String getClassName() {
        return className;
    }

    public String getColor_code() {
        return color_code;
    }

    /**
     * This is a boxed Integer, so unboxing it to int throws NullPointerException while it is
     * unset.
     */
    public Integer getCoverPercentage() {
        return coverPercentage;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setColor_code(String color_code) {
        this.color_code = color_code;
    }

    public void setCoverPercentage(Integer coverPercentage) {
        this.coverPercentage = coverPercentage;
    }
}
