/*
 * Holds the same enrollment fields as EnrollmentORBeneficiriesListLocalTB, each exposed through a
 * plain getter and setter with no logic. It differs in two ways: it lacks the four liveness
 * fields, new_liveness_enabled, frame_count_threshold and the two threshold strings, and its
 * is_enrolled is a String rather than an int. Unset string fields stay null, and id stays 0.
 * Moving data between the two classes therefore needs a conversion for is_enrolled, and a default
 * for the liveness fields that this class cannot carry.
 */
package com.belvivex.pension.room;

import java.io.Serializable;

/**
 * Every field is a String or an int, so Java serialization handles an instance directly. There is
 * no explicit serialVersionUID, so changing the set of fields changes the derived one.
 */
public class EnrollmentORBeneficiriesListLocalTBDummy implements Serializable {

    /**
     * The id is the only primitive field here, so it reads 0 when unset while every other field
     * reads null.
     */
    private int id;
    private String pension_id;
    private String activity_status;
    private String beneficiary_id;
    private String dat_file;
    private String dob;
    private String duplicate_verified;
    private String gaurdian;
    private String image;
    /**
     * Held as text here, this value is null when unset, whereas the int version in
     * EnrollmentORBeneficiriesListLocalTB reads 0. Any conversion to that int must handle null and
     * text that is not numeric.
     */
    private String is_enrolled;
    private String is_enrolled_local;
    private String is_verified;
    private String is_verified_byme;
    private String last_verified_date;
    private String name;
    private String pension_type;
    private String pension_type_id;
    private String pensioner_mobile;
    private String transaction_amount;
    private String variable1;
    private String variable2;
    private String variable3;
    private String variable4;
    private String variable5;
    private String display_amount;
    private String age;
    private String uuid;
    private String verified_by;
    private String feedtype_options;
    private String enrollment_comments;
    private String blink_percentage;
    private String signalstrength;
    /**
     * The class ends with this field, so values for the liveness columns added in schema version 3
     * have no place in this type.
     */
    private String camera_config;

    /**
     * This is the only constructor; instances start empty and are filled through the setters.
     */
    public EnrollmentORBeneficiriesListLocalTBDummy() {
    }

    public int getId() {
        return id;
    }

    /**
     * The setters keep whatever they are given, including null, empty text or negative ids, with
     * no checks.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getPension_id() {
        return pension_id;
    }

    public void setPension_id(String pension_id) {
        this.pension_id = pension_id;
    }

    public String getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(String activity_status) {
        this.activity_status = activity_status;
    }

    public String getBeneficiary_id() {
        return beneficiary_id;
    }

    public void setBeneficiary_id(String beneficiary_id) {
        this.beneficiary_id = beneficiary_id;
    }

    public String getDat_file() {
        return dat_file;
    }

    public void setDat_file(String dat_file) {
        this.dat_file = dat_file;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getDuplicate_verified() {
        return duplicate_verified;
    }

    public void setDuplicate_verified(String duplicate_verified) {
        this.duplicate_verified = duplicate_verified;
    }

    public String getGaurdian() {
        return gaurdian;
    }

    public void setGaurdian(String gaurdian) {
        this.gaurdian = gaurdian;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The getter returns the stored text as is; for example "1" comes back as "1", and an unset
     * value comes back as null.
     */
    public String getIs_enrolled() {
        return is_enrolled;
    }

    public void setIs_enrolled(String is_enrolled) {
        this.is_enrolled = is_enrolled;
    }

    public String getIs_enrolled_local() {
        return is_enrolled_local;
    }

    public void setIs_enrolled_local(String is_enrolled_local) {
        this.is_enrolled_local = is_enrolled_local;
    }

    public String getIs_verified() {
        return is_verified;
    }

    public void setIs_verified(String is_verified) {
        this.is_verified = is_verified;
    }

    public String getIs_verified_byme() {
        return is_verified_byme;
    }

    public void setIs_verified_byme(String is_verified_byme) {
        this.is_verified_byme = is_verified_byme;
    }

    public String getLast_verified_date() {
        return last_verified_date;
    }

    public void setLast_verified_date(String last_verified_date) {
        this.last_verified_date = last_verified_date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPension_type() {
        return pension_type;
    }

    public void setPension_type(String pension_type) {
        this.pension_type = pension_type;
    }

    public String getPension_type_id() {
        return pension_type_id;
    }

    public void setPension_type_id(String pension_type_id) {
        this.pension_type_id = pension_type_id;
    }

    public String getPensioner_mobile() {
        return pensioner_mobile;
    }

    public void setPensioner_mobile(String pensioner_mobile) {
        this.pensioner_mobile = pensioner_mobile;
    }

    public String getTransaction_amount() {
        return transaction_amount;
    }

    public void setTransaction_amount(String transaction_amount) {
        this.transaction_amount = transaction_amount;
    }

    public String getVariable1() {
        return variable1;
    }

    public void setVariable1(String variable1) {
        this.variable1 = variable1;
    }

    public String getVariable2() {
        return variable2;
    }

    public void setVariable2(String variable2) {
        this.variable2 = variable2;
    }

    public String getVariable3() {
        return variable3;
    }

    public void setVariable3(String variable3) {
        this.variable3 = variable3;
    }

    public String getVariable4() {
        return variable4;
    }

    public void setVariable4(String variable4) {
        this.variable4 = variable4;
    }

    public String getVariable5() {
        return variable5;
    }

    public void setVariable5(String variable5) {
        this.variable5 = variable5;
    }

    public String getDisplay_amount() {
        return display_amount;
    }

    public void setDisplay_amount(String display_amount) {
        this.display_amount = display_amount;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVerified_by() {
        return verified_by;
    }

    public void setVerified_by(String verified_by) {
        this.verified_by = verified_by;
    }

    public String getFeedtype_options() {
        return feedtype_options;
    }

    public void setFeedtype_options(String feedtype_options) {
        this.feedtype_options = feedtype_options;
    }

    public String getEnrollment_comments() {
        return enrollment_comments;
    }

    public void setEnrollment_comments(String enrollment_comments) {
        this.enrollment_comments = enrollment_comments;
    }

    public String getBlink_percentage() {
        return blink_percentage;
    }

    public void setBlink_percentage(String blink_percentage) {
        this.blink_percentage = blink_percentage;
    }

    public String getSignalstrength() {
        return signalstrength;
    }

    public void setSignalstrength(String signalstrength) {
        this.signalstrength = signalstrength;
    }

    public String getCamera_config() {
        return camera_config;
    }

    public void setCamera_config(String camera_config) {
        this.camera_config = camera_config;
    }
}
