/*
 * Gson model for a remark with a numeric id and a details list, ordered by id.
 */
package com.belvivex.pension.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ReasonModel implements Comparable<ReasonModel> {
    @SerializedName("details")
    List<PensionerPaymentDetails> detailsList;

    @SerializedName("id")
    int id;

    @SerializedName("REMARKS")
    String remarks;

    public int getId() {
        return id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Orders by id ascending with Integer.compare, so sorting puts lower ids first and equal ids
     * compare as 0.
     */
    @Override
    public int compareTo(ReasonModel o) {
        return Integer.compare(id, o.id);
    }
}
