package com.belvivex.pension.models;

import unnamed.Exposed;
import unnamed.SerializedKey;

/**
 * A month label with its id. month_id is a string, not a number.
 */
public class MonthsModel {
    @SerializedKey("month")
    @Exposed
    private String month;
    @SerializedKey("month_id")
    @Exposed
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
