/*
 * Holds one year entry from a JSON reply, binding keys year and year_id to String fields through
 * Gson annotations.
 */
package com.belvivex.pension.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class YearsModel {
    @SerializedName("year")
    @Expose
    private String year;

    /**
     * The identifier is kept as text, separate from the displayed year.
     */
    @SerializedName("year_id")
    @Expose
    private String year_id;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYear_id() {
        return year_id;
    }

    public void setYear_id(String year_id) {
        this.year_id = year_id;
    }
}
