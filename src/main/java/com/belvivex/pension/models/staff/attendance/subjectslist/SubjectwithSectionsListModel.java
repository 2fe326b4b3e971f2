/*
 * Groups one subject name with its list of Classes rows, both read by Gson from the "subject_name"
 * and "classes" keys. Declaring a field after the accessors does not change the mapping.
 */
package com.belvivex.pension.models.staff.attendance.subjectslist;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectwithSectionsListModel {

    /**
     * Starts null and stays null if the response omits "classes", so callers must check before
     * iterating.
     */
    @SerializedName("classes")
    @Expose
    private List<Classes> classes = null;

    public List<Classes> getClasses() {
        return classes;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setClasses(List<Classes> classes) {
        this.classes = classes;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    @SerializedName("subject_name")
    @Expose
    private String subjectName;
}
