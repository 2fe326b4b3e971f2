package com.belvivex.pension.models.search;

import unnamed.jb0;
import unnamed.uh;

/**
 * Holds one volunteer's counts and details. The counts total, verified and not_verified are all
 * Strings.
 */
public class VolunteersListModel {
    /**
     * Stored as plain text. Nothing in this class parses it.
     */
    @jb0("camera_config")
    @uh
    private String camera_config;

    @jb0("coordinator_id")
    @uh
    private String coordinator_id;
    /**
     * Parse this before doing arithmetic. Integer.parseInt on null or on non-digit text throws
     * NumberFormatException.
     */
    @jb0("total")
    @uh
    private String total;
    @jb0("not_verified")
    @uh
    private String notVerified;
    @jb0("verified")
    @uh
    private String verified;
    /**
     * name and first_name are separate fields, and setting one leaves the other unchanged.
     */
    @jb0("name")
    @uh
    private String name;
    @jb0("image")
    @uh
    private String image;
    @jb0("first_name")
    @uh
    private String first_name;

    public String getCamera_config() {
        return camera_config;
    }

    public void setCamera_config(String camera_config) {
        this.camera_config = camera_config;
    }

    public String getCoordinator_id() {
        return coordinator_id;
    }

    public void setCoordinator_id(String coordinator_id) {
        this.coordinator_id = coordinator_id;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getNotVerified() {
        return notVerified;
    }

    public void setNotVerified(String notVerified) {
        this.notVerified = notVerified;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }
}
