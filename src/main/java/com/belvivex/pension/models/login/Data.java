/*
 * Gson target for a response body made of String fields keyed by SerializedName, plus a
 * pensioners_list array parsed into PensionerModel objects. Every member is a field with a
 * matching getter and setter. Nothing is validated, so absent keys leave nulls. A class with the
 * same simple name exists in the portability package, so the import decides which one a caller
 * gets.
 */
package com.belvivex.pension.models.login;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Data {

    @SerializedName("state_dat")
    @Expose
    private String state_dat;

    /**
     * Each element of the JSON array becomes a PensionerModel. When the key is absent the list is
     * null rather than empty, so iterate only after a null check.
     */
    @SerializedName("pensioners_list")
    @Expose
    private List<PensionerModel> pensioners_list;

    /**
     * The field copies the JSON key's spelling. Renaming the field alone keeps the mapping intact,
     * but changing the SerializedName value breaks parsing.
     */
    @SerializedName("get_benificiary_status")
    @Expose
    private String get_benificiary_status;

    @SerializedName("role_id")
    @Expose
    private String role_id;
 @SerializedName("role")
    @Expose
    private String role;
    /**
     * The JSON key is version_date while the field and its accessors are named date, so getDate
     * returns whatever text arrived under version_date.
     */
    @SerializedName("version_date")
    @Expose
    private String date;

    @SerializedName("volunteer_id")
    @Expose
    private String volunteer_id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * This camel-case field is mapped from the coordinator_id key, unlike the underscore-named
     * fields around it.
     */
    @SerializedName("coordinator_id")
    @Expose
    private String coordinatorId;
    @SerializedName("dat_name")
    @Expose
    private String dat_name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("district_id")
    @Expose
    private String district_id;
    @SerializedName("mandal_id")
    @Expose
    private String mandal_id;
    @SerializedName("village_id")
    @Expose
    private String village_id;

    /**
     * Gson instantiates the class through this no-argument constructor and then sets each field by
     * reflection, so no setter runs during parsing.
     */
    public Data() {
    }

    public String getState_dat() {
        return state_dat;
    }

    public void setState_dat(String state_dat) {
        this.state_dat = state_dat;
    }

    public String getGet_benificiary_status() {
        return get_benificiary_status;
    }

    public void setGet_benificiary_status(String get_benificiary_status) {
        this.get_benificiary_status = get_benificiary_status;
    }

    public List<PensionerModel> getPensioners_list() {
        return pensioners_list;
    }

    public void setPensioners_list(List<PensionerModel> pensioners_list) {
        this.pensioners_list = pensioners_list;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public String getVolunteer_id() {
        return volunteer_id;
    }

    public void setVolunteer_id(String volunteer_id) {
        this.volunteer_id = volunteer_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoordinatorId() {
        return coordinatorId;
    }

    public void setCoordinatorId(String coordinatorId) {
        this.coordinatorId = coordinatorId;
    }

    public String getDat_name() {
        return dat_name;
    }

    public void setDat_name(String dat_name) {
        this.dat_name = dat_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getMandal_id() {
        return mandal_id;
    }

    public void setMandal_id(String mandal_id) {
        this.mandal_id = mandal_id;
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }
}
