/*
 * Holds one row of the DBFlow Beneficiarieslist_local table as a BaseModel, so save, update and
 * delete come from the library and write these fields. Callers fill a row through the setters.
 * Every column but id and month is a String, including the flag, date and amount columns, so no
 * parsing or validation happens here.
 */
package com.belvivex.pension.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One pensioner of the coordinator's list, kept offline in the `Beneficiarieslist_local` table
 * (Beneficiarieslist_local_Table). The fields are package-private because the table class reads
 * and writes them directly; dat_file is reached through its accessors.
 */
public class Beneficiarieslist_local extends BaseModel {
    /**
     * id has no setter, so only the table class or code in this package assigns it.
     */
    int id;
    String uuid;
    /**
     * month is an int while date is a String; nothing in this class derives one from the other.
     */
    int month;
    String beneficiary_id;
    String name;
    /**
     * pension_type_id has no setter, unlike pension_type, so it is filled only from within the
     * package.
     */
    String pension_type;
    String pension_type_id;
    /**
     * is_enrolled, is_verified and is_verified_byme are text, so any check against them compares
     * strings, not booleans.
     */
    String is_enrolled;
    String image;
    String is_verified;
    String is_verified_byme;
    String date;
    String coordinator_id;
    String village_id;
    String verified_date;
    String blink_percentage;
    String pension_id;
    String amount;
    String verifiedby;
    /**
     * dat_file is private and is the only field with a getter.
     */
    private String dat_file;

    public void setMonth(int month) {
        this.month = month;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setBeneficiary_id(String beneficiary_id) {
        this.beneficiary_id = beneficiary_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPension_type(String pension_type) {
        this.pension_type = pension_type;
    }

    public void setIs_enrolled(String is_enrolled) {
        this.is_enrolled = is_enrolled;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_verified(String is_verified) {
        this.is_verified = is_verified;
    }

    public void setIs_verified_byme(String is_verified_byme) {
        this.is_verified_byme = is_verified_byme;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCoordinator_id(String coordinator_id) {
        this.coordinator_id = coordinator_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public void setVerified_date(String verified_date) {
        this.verified_date = verified_date;
    }

    public void setBlink_percentage(String blink_percentage) {
        this.blink_percentage = blink_percentage;
    }

    public void setPension_id(String pension_id) {
        this.pension_id = pension_id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setVerifiedby(String verifiedby) {
        this.verifiedby = verifiedby;
    }

    public String getDat_file() {
        return dat_file;
    }

    public void setDat_file(String dat_file) {
        this.dat_file = dat_file;
    }
}
