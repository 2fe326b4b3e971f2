/*
 * Holds a coordinator record decoded by Gson: the coordinator and volunteer ids as strings, plus a
 * list of Info entries, each reached through a plain getter and setter.
 */
package com.belvivex.pension.models.coordinatorinfo;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoordinatorInfoModel {
    /**
     * Explicitly null, so a response without "info" leaves the list null rather than empty;
     * callers must check before iterating.
     */
    @SerializedName("info")
    @Expose
    private List<Info> info = null;
    @SerializedName("coordinator_id")
    @Expose
    private String coordinatorId;
    @SerializedName("volunteer_id")
    @Expose
    private String volunteer_id;

    public String getCoordinatorId() {
        return coordinatorId;
    }

    public List<Info> getInfo() {
        return info;
    }

    public String getVolunteer_id() {
        return volunteer_id;
    }

    public void setCoordinatorId(String coordinatorId) {
        this.coordinatorId = coordinatorId;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

    public void setVolunteer_id(String volunteer_id) {
        this.volunteer_id = volunteer_id;
    }
}
