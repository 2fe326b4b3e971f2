/*
 * Gson target for a response body in the portability package, holding only flat String fields.
 * Fields are filled reflectively from the SerializedName keys, so accessor names follow the Java
 * fields, not the JSON. Nothing is checked or converted, and any absent key leaves null. It shares
 * the simple name Data with the login model, so the import chooses which type is parsed.
 */
package com.belvivex.pension.models.portability;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Data {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * Most fields here are camel-case renamings of underscore keys such as volunteer_name.
     * activity_status, pension_type and benname keep the JSON spelling. Accessor names follow the
     * field, not the key.
     */
    @SerializedName("volunteer_name")
    @Expose
    private String volunteerName;
    @SerializedName("beneficiary_id")
    @Expose
    private String beneficiaryId;
    @SerializedName("activity_status")
    @Expose
    private String activity_status;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("mandal_name")
    @Expose
    private String mandalName;
    @SerializedName("benname")
    @Expose
    private String benname;

    /**
     * This is a plain String here, whereas ClassDatfile models its dat_url key as a list of DatUrl
     * objects; the two are parsed independently.
     */
    @SerializedName("dat_file")
    @Expose
    private String datFile;
    /**
     * Values under is_verified and is_enrolled are kept as text, not boolean, so callers compare
     * strings and must handle null when a key is missing.
     */
    @SerializedName("is_verified")
    @Expose
    private String isVerified;

    @SerializedName("is_enrolled")
    @Expose
    private String isEnrolled;
    @SerializedName("volunteer_id")
    @Expose
    private String volunteerId;
    @SerializedName("village_name")
    @Expose
    private String villageName;
    @SerializedName("district_name")
    @Expose
    private String districtName;
    @SerializedName("pension_type")
    @Expose
    private String pension_type;
    /**
     * This is read from the uuid key as text, and no format check happens during parsing.
     */
    @SerializedName("uuid")
    @Expose
    private String uuid;

    /**
     * The pension_type and activity_status accessors come first while their fields sit higher in
     * the class; member order has no effect on Gson's mapping.
     */
    public String getPension_type() {
        return pension_type;
    }

    public void setPension_type(String pension_type) {
        this.pension_type = pension_type;
    }

    public String getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(String activity_status) {
        this.activity_status = activity_status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getVolunteerName() {
        return volunteerName;
    }

    public void setVolunteerName(String volunteerName) {
        this.volunteerName = volunteerName;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMandalName() {
        return mandalName;
    }

    public void setMandalName(String mandalName) {
        this.mandalName = mandalName;
    }

    public String getBenname() {
        return benname;
    }

    public void setBenname(String benname) {
        this.benname = benname;
    }

    public String getDatFile() {
        return datFile;
    }

    public void setDatFile(String datFile) {
        this.datFile = datFile;
    }

    public String getIsEnrolled() {
        return isEnrolled;
    }

    public void setIsEnrolled(String isEnrolled) {
        this.isEnrolled = isEnrolled;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }

    public String getVolunteerId() {
        return volunteerId;
    }

    public void setVolunteerId(String volunteerId) {
        this.volunteerId = volunteerId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
