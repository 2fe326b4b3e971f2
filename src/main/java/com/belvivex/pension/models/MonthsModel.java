/*
 * Gson model holding a month label and its id, both as strings read from the month and month_id
 * keys, with only getters and setters.
 */
package com.belvivex.pension.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MonthsModel {
    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName("month_id")
    @Expose
    private String month_id;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonth_id() {
        return month_id;
    }

    public void setMonth_id(String month_id) {
        this.month_id = month_id;
    }
}
