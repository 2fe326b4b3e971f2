/*
 * A plain data holder, extending DBFlow's BaseModel, for one beneficiary entry with enrollment and
 * verification fields, pension type details and liveness settings. It has only a no-argument
 * constructor, and each field is reached through a matching getter and setter that stores or
 * returns the value unchanged, with no checks or conversion. No method reads or changes more than
 * one field, so there is no order in which setters must be called.
 */
package com.belvivex.pension.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class UsersNotdonelist_local extends BaseModel {
    /**
     * These fields are package-private, so other classes in the same package can read or write
     * them directly and skip the setters.
     */
    int id;
    String beneficiary_id;
    String village_id;
    String coordinator_id;
    String name;
    String date;
    /**
     * Enrollment is held as an int while the verification flags below are Strings, so callers must
     * compare each one in its own type.
     */
    int is_enrolled;
    String is_verified;
    String is_verified_byme;
    String verified_by;
    String verified_date;
    String uuid;
    String status;
    String image;
    String pension_type_id;
    String pension_type;
    /**
     * The four liveness fields are private, so they are reached only through their accessors. They
     * start at 0, null, null and false until set.
     */
    private int frame_count_threshold;
    /**
     * Both liveness thresholds are kept as text, and any numeric use means the caller has to parse
     * them.
     */
    private String new_liveness_threshold;
    private String old_liveness_threshold;
    private boolean new_liveness_enabled;

    /**
     * Sets nothing, so every int field starts at 0, every String at null and new_liveness_enabled
     * at false until a setter runs.
     */
    public UsersNotdonelist_local() {
    }


    public int getId() {
        return id;
    }

    public String getBeneficiary_id() {
        return beneficiary_id;
    }

    public String getVillage_id() {
        return village_id;
    }

    public String getCoordinator_id() {
        return coordinator_id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getIs_verified() {
        return is_verified;
    }

    public String getIs_verified_byme() {
        return is_verified_byme;
    }

    public String getVerified_by() {
        return verified_by;
    }

    public String getVerified_date() {
        return verified_date;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setBeneficiary_id(String beneficiary_id) {
        this.beneficiary_id = beneficiary_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public void setCoordinator_id(String coordinator_id) {
        this.coordinator_id = coordinator_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIs_verified(String is_verified) {
        this.is_verified = is_verified;
    }

    public void setIs_verified_byme(String is_verified_byme) {
        this.is_verified_byme = is_verified_byme;
    }

    public void setVerified_by(String verified_by) {
        this.verified_by = verified_by;
    }

    public void setVerified_date(String verified_date) {
        this.verified_date = verified_date;
    }

    public int getIs_enrolled() {
        return is_enrolled;
    }

    public void setIs_enrolled(int is_enrolled) {
        this.is_enrolled = is_enrolled;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPension_type_id() {
        return pension_type_id;
    }

    public void setPension_type_id(String pension_type_id) {
        this.pension_type_id = pension_type_id;
    }

    public String getPension_type() {
        return pension_type;
    }

    public void setPension_type(String pension_type) {
        this.pension_type = pension_type;
    }


    public int getFrame_count_threshold() {
        return frame_count_threshold;
    }

    public void setFrame_count_threshold(int frame_count_threshold) {
        this.frame_count_threshold = frame_count_threshold;
    }

    public String getNew_liveness_threshold() {
        return new_liveness_threshold;
    }

    public void setNew_liveness_threshold(String new_liveness_threshold) {
        this.new_liveness_threshold = new_liveness_threshold;
    }

    public String getOld_liveness_threshold() {
        return old_liveness_threshold;
    }

    public void setOld_liveness_threshold(String old_liveness_threshold) {
        this.old_liveness_threshold = old_liveness_threshold;
    }

    /**
     * Uses the is prefix because the field is a boolean, unlike the get prefix on the other
     * accessors.
     */
    public boolean isNew_liveness_enabled() {
        return new_liveness_enabled;
    }

    public void setNew_liveness_enabled(boolean new_liveness_enabled) {
        this.new_liveness_enabled = new_liveness_enabled;
    }
}
