/*
 * Gson target for a response with status, msg, url and three id keys. Each is stored as a String
 * behind a getter and setter, and absent keys stay null.
 */
package com.belvivex.pension.models.search;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class DatfileModel {
    /**
     * This accessor is declared ahead of its field; member order has no effect on Java or on
     * Gson's key mapping.
     */
    public String getVolunteer_id() {
        return volunteer_id;
    }

    public void setVolunteer_id(String volunteer_id) {
        this.volunteer_id = volunteer_id;
    }

    @SerializedName("volunteer_id")
    @Expose
    private String volunteer_id;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("coordinator_id")
    @Expose
    private String coordinator_id;

    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * The role_id key lands in roleId, while coordinator_id and volunteer_id keep underscore
     * names, so accessor names are not a reliable guide to the JSON key.
     */
    @SerializedName("role_id")
    @Expose
    private String roleId;
    @SerializedName("url")
    @Expose
    private String url;

    public String getCoordinator_id() {
        return coordinator_id;
    }

    public void setCoordinator_id(String coordinator_id) {
        this.coordinator_id = coordinator_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
