/*
 * Gson target for one element of the pensioners_list array: two keys are read into boxed Long
 * fields and three into Strings, with a plain getter and setter for each.
 */
package com.belvivex.pension.models.login;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class PensionerModel {


    /**
     * This is a boxed Long, so an absent or null key leaves null, and unboxing that into a long
     * throws NullPointerException. A non-numeric value makes Gson fail the whole parse.
     */
    @SerializedName("pensioner_unique_id")
    @Expose
    private Long pensioner_unique_id;
    @SerializedName("request_time")
    @Expose
    private String request_time;
    @SerializedName("image_path")
    @Expose
    private String image_path;
    @SerializedName("dat_path")
    @Expose
    private String dat_path;
    /**
     * This field gets the same Long handling as pensioner_unique_id. Its key is all lowercase with
     * no underscore.
     */
    @SerializedName("enrolledtimestamp")
    @Expose
    private Long enrolledtimestamp;



    public Long getPensioner_unique_id() {
        return pensioner_unique_id;
    }

    public void setPensioner_unique_id(Long pensioner_unique_id) {
        this.pensioner_unique_id = pensioner_unique_id;
    }

    public String getRequest_time() {
        return request_time;
    }

    public void setRequest_time(String request_time) {
        this.request_time = request_time;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getDat_path() {
        return dat_path;
    }

    public void setDat_path(String dat_path) {
        this.dat_path = dat_path;
    }

    public Long getEnrolledtimestamp() {
        return enrolledtimestamp;
    }

    public void setEnrolledtimestamp(Long enrolledtimestamp) {
        this.enrolledtimestamp = enrolledtimestamp;
    }


}
