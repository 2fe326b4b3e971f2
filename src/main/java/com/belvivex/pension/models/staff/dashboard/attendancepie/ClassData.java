/*
 * Holds one class entry from a JSON payload: Gson fills each field from the key named in its
 * @SerializedName, and the getters and setters read and replace those values as they are.
 */
package com.belvivex.pension.models.staff.dashboard.attendancepie;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class ClassData {

    @SerializedName("class_name")
    @Expose
    private String className;
    /**
     * Boxed Integer, so a missing key leaves null rather than 0 and callers must check before
     * unboxing; a fractional JSON number such as 42.5 fails Gson parsing.
     */
    @SerializedName("cover_percentage")
    @Expose
    private Integer coverPercentage;

    @SerializedName("color_code")
    @Expose
    private String color_code;

    public String getClassName() {
        return className;
    }

    public String getColor_code() {
        return color_code;
    }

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
