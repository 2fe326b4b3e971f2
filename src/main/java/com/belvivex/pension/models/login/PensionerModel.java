package com.belvivex.pension.models.login;

import unnamed.jb0;
import unnamed.uh;

/**
 * Holds one pensioner entry of the kind carried in pensioners_list.
 */
public class PensionerModel {


    /**
     * This is a boxed Long, so it is null when unset. Unboxing a null into a long throws
     * NullPointerException.
     */
    @jb0("pensioner_unique_id")
    @uh
    private Long pensioner_unique_id;
    @jb0("request_time")
    @uh
    private String request_time;
    @jb0("image_path")
    @uh
    private String image_path;
    @jb0("dat_path")
    @uh
    private String dat_path;
    /**
     * This is also a boxed Long that may be null, whereas request_time is kept as a String.
     */
    @jb0("enrolledtimestamp")
    @uh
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
