package com.belvivex.pension.models.staff.subjects;

import unnamed.jb0;
import unnamed.uh;

public class ClassesListModel {

    @jb0("class_name")
    @uh
    private String className;
    /**
     * The id is a String, so compare it with equals and pass it on as text.
     */
    @jb0("school_class_section_id")
    @uh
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
