/*
 * Holds one class-section row in a subject's attendance summary, and lists of these rows are
 * carried by SubjectwithSectionsListModel. Gson fills eight String fields from the annotated keys,
 * including counts and a percentage that arrive as text. Getters and setters pass values through
 * unchanged.
 */
package com.belvivex.pension.models.staff.attendance.subjectslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Classes {

    @SerializedName("class_name")
    @Expose
    private String className;
    /**
     * Passed through exactly as received, and nothing here checks its format.
     */
    @SerializedName("color_code")
    @Expose
    private String color_code;
    /**
     * Stored as text, so any arithmetic on percentage, present or total needs parsing first.
     * Integer.parseInt, for example, throws on an empty or non-numeric string.
     */
    @SerializedName("percentage")
    @Expose
    private String percentage;
    @SerializedName("present")
    @Expose
    private String present;
    @SerializedName("school_class_section_id")
    @Expose
    private String schoolClassSectionId;
    /**
     * Both ids in this row are Strings, so comparisons must use equals rather than ==.
     */
    @SerializedName("school_subject_id")
    @Expose
    private String schoolSubjectId;
    @SerializedName("section")
    @Expose
    private String section;
    @SerializedName("total")
    @Expose
    private String total;




    public String getClassName() {
        return className;
    }

    public String getColor_code() {
        return color_code;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getPresent() {
        return present;
    }

    public String getSchoolClassSectionId() {
        return schoolClassSectionId;
    }

    public String getSchoolSubjectId() {
        return schoolSubjectId;
    }

    public String getSection() {
        return section;
    }

    public String getTotal() {
        return total;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setColor_code(String color_code) {
        this.color_code = color_code;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public void setSchoolClassSectionId(String schoolClassSectionId) {
        this.schoolClassSectionId = schoolClassSectionId;
    }

    public void setSchoolSubjectId(String schoolSubjectId) {
        this.schoolSubjectId = schoolSubjectId;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
