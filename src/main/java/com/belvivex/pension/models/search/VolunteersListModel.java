/*
 * Gson target for one object whose keys include name, first_name, image, camera_config,
 * coordinator_id, total, verified and not_verified. All are held as Strings with plain accessors.
 * Absent keys leave fields null, and nothing is parsed or validated here.
 */
package com.belvivex.pension.models.search;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class VolunteersListModel {
    /**
     * This value is stored exactly as received, and nothing in this class parses it.
     */
    @SerializedName("camera_config")
    @Expose
    private String camera_config;

    @SerializedName("coordinator_id")
    @Expose
    private String coordinator_id;
    /**
     * The total, verified and not_verified values are text, not numbers. Arithmetic needs
     * Integer.parseInt or similar, which throws NumberFormatException on null or non-numeric
     * input.
     */
    @SerializedName("total")
    @Expose
    private String total;
    /**
     * The not_verified key maps to the camel-case field notVerified, the only field in this class
     * whose name differs from its key.
     */
    @SerializedName("not_verified")
    @Expose
    private String notVerified;
    @SerializedName("verified")
    @Expose
    private String verified;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("first_name")
    @Expose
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
