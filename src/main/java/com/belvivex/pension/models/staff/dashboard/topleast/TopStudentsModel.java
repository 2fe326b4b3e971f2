/*
 * Maps one ranked student row of name, percentage and sno, read by Gson from same-named JSON keys.
 */
package com.belvivex.pension.models.staff.dashboard.topleast;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class TopStudentsModel {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("percentage")
    @Expose
    private Integer percentage;
    /**
     * Boxed like percentage, so both are null when their keys are missing and must be checked
     * before unboxing.
     */
    @SerializedName("sno")
    @Expose
    private Integer sno;

    public String getName() {
        return name;
    }

    public Integer getPercentage() {
        return percentage;
    }

    public Integer getSno() {
        return sno;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercentage(Integer percentage) {
        this.percentage = percentage;
    }

    public void setSno(Integer sno) {
        this.sno = sno;
    }
}
