/*
 * Holds one enrolment record as plain fields behind getters and setters. Extending DBFlow's
 * BaseModel lets a record be saved and loaded through that library's adapters. None of the
 * accessors validate anything: setters store whatever they are given, null included, and getters
 * return it unchanged.
 */
package com.belvivex.pension.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Holds one enrolment record. The fields are package-private, so other classes in
 * com.belvivex.pension.db can read and write them without going through the accessors. id, month and
 * isEnrolled default to 0, and every String field defaults to null until it is set.
 */
public class UsersEnroolList_Local extends BaseModel {

    /**
     * Unlike the String fields, id, month and isEnrolled are primitive ints and can never be null.
     */
    int id;
    int month;

    String uuid;
    /**
     * Read and written only through getDatfile and setDatfile; nothing else in this class touches
     * it.
     */
    String datfile;
    String beneficiary_id;
    String name;
    String pensiontype;
    String gender;
    String age;
    String sonof;
    String pstatus;
    String schoolId;
    String data;
    String camera_config;
    String signalstrength;
    String blinkpercentage;
    /**
     * isEnrolled and isEnrolledLocal are independent fields of different types: setting one leaves
     * the other as it was, so code that tracks both must update both.
     */
    int isEnrolled;
    String isEnrolledLocal;
    String volunteerid;
    String image;
    String dob;


    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * Returns the stored int as is; the class gives no meaning to particular values beyond the
     * default 0.
     */
    public int getIsEnrolled() {
        return isEnrolled;
    }

    public void setIsEnrolled(int isEnrolled) {
        this.isEnrolled = isEnrolled;
    }

    public String getIsEnrolledLocal() {
        return isEnrolledLocal;
    }

    /**
     * Accepts any String, including null, and does not change isEnrolled.
     */
    public void setIsEnrolledLocal(String isEnrolledLocal) {
        this.isEnrolledLocal = isEnrolledLocal;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getVolunteerid() {
        return volunteerid;
    }

    public void setVolunteerid(String volunteerid) {
        this.volunteerid = volunteerid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDatfile() {
        return datfile;
    }

    public void setDatfile(String datfile) {
        this.datfile = datfile;
    }

    public int getId() {
        return id;
    }

    /**
     * Stores the id as given, with no check for 0, negative or duplicate values.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getBeneficiary_id() {
        return beneficiary_id;
    }

    public void setBeneficiary_id(String beneficiary_id) {
        this.beneficiary_id = beneficiary_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPensiontype() {
        return pensiontype;
    }

    public void setPensiontype(String pensiontype) {
        this.pensiontype = pensiontype;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSonof() {
        return sonof;
    }

    public void setSonof(String sonof) {
        this.sonof = sonof;
    }

    public String getPstatus() {
        return pstatus;
    }

    public void setPstatus(String pstatus) {
        this.pstatus = pstatus;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCamera_config() {
        return camera_config;
    }

    public void setCamera_config(String camera_config) {
        this.camera_config = camera_config;
    }

    public String getSignalstrength() {
        return signalstrength;
    }

    public void setSignalstrength(String signalstrength) {
        this.signalstrength = signalstrength;
    }

    public String getBlinkpercentage() {
        return blinkpercentage;
    }

    /**
     * Percentages are kept as text here, so any numeric check or arithmetic has to parse the
     * String first.
     */
    public void setBlinkpercentage(String blinkpercentage) {
        this.blinkpercentage = blinkpercentage;
    }
}
