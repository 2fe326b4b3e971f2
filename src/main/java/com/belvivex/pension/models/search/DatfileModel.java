package com.belvivex.pension.models.search;

import unnamed.jb0;
import unnamed.uh;

/**
 * Holds a status, a message and a url along with ids. All of them are Strings and start null.
 */
public class DatfileModel {
    public String getVolunteer_id() {
        return volunteer_id;
    }

    public void setVolunteer_id(String volunteer_id) {
        this.volunteer_id = volunteer_id;
    }

    @jb0("volunteer_id")
    @uh
    private String volunteer_id;

    /**
     * status is text, so compare it with equals rather than ==.
     */
    @jb0("status")
    @uh
    private String status;

    @jb0("coordinator_id")
    @uh
    private String coordinator_id;

    @jb0("msg")
    @uh
    private String msg;
    /**
     * The field is camelCase roleId while its quoted name is role_id.
     */
    @jb0("role_id")
    @uh
    private String roleId;
    @jb0("url")
    @uh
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
