/*
 * Maps one class option: a class name and a school_class_section_id, both kept as text by Gson.
 */
package com.belvivex.pension.models.staff.subjects;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class ClassesListModel {

    @SerializedName("class_name")
    @Expose
    private String className;
    /**
     * Text, not a number, so a numeric id in JSON such as 12 is stored as "12" and is compared as
     * a string.
     */
    @SerializedName("school_class_section_id")
    @Expose
    private String schoolClassSectionId;

    public String getClassName() {
        return className;
    }

    public String getSchoolClassSectionId() {
        return schoolClassSectionId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setSchoolClassSectionId(String schoolClassSectionId) {
        this.schoolClassSectionId = schoolClassSectionId;
    }
}
