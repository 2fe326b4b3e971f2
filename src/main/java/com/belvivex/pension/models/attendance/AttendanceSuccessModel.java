/*
 * Holds one attendance response decoded by Gson, whose @SerializedName annotations bind each JSON
 * key to a field; callers read the message, glog id, status and the Detail and ReasonModel lists
 * through the getters.
 */
package com.belvivex.pension.models.attendance;

import com.belvivex.pension.models.ReasonModel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceSuccessModel {
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("glog_id")
    @Expose
    private String glog_id;
    /**
     * Stays null, not an empty list, when the response has no "details" key, so callers must
     * null-check before iterating; the same holds for reasonModelList.
     */
    @SerializedName("details")
    @Expose
    private List<Detail> details = null;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("remarks_list")
    @Expose
    private List<ReasonModel> reasonModelList;
    @SerializedName("is_capture_remarks")
    boolean isCaptureRemarks;



    public List<Detail> getDetails() {
        return details;
    }

    public String getGlog_id() {
        return glog_id;
    }

    public String getMsg() {
        return msg;
    }

    public List<ReasonModel> getReasonModelList() {
        return reasonModelList;
    }

    public String getStatus() {
        return status;
    }

    public boolean isCaptureRemarks() {
        return isCaptureRemarks;
    }

    public void setCaptureRemarks(boolean captureRemarks) {
        isCaptureRemarks = captureRemarks;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    public void setGlog_id(String glog_id) {
        this.glog_id = glog_id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReasonModelList(List<ReasonModel> reasonModelList) {
        this.reasonModelList = reasonModelList;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
