/*
 * Describes one beneficiary entry as Gson decodes it, with each field filled from the JSON key
 * named in its @SerializedName and read or replaced through plain getters and setters that do no
 * checks or conversion. Most values, including amounts, dates, age and percentages, arrive as
 * strings and must be parsed by the caller. Only is_enrolled, frame_count_threshold and
 * new_liveness_enabled are primitives. Field declarations are interleaved with the accessors,
 * which has no effect on the mapping because Gson binds by key, not by position.
 */
package com.belvivex.pension.models.beneficiary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryListModel {
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Held as text, like transaction_amount and paid_amount; none is parsed here, so a non-numeric
     * value only fails where a caller converts it.
     */
    @SerializedName("display_amount")
    @Expose
    private String display_amount;
    @SerializedName("verified_by")
    @Expose
    private String verified_by;
    @SerializedName("transaction_amount")
    @Expose
    private String transaction_amount;
    @SerializedName("user_status")
    @Expose
    private String user_status;
    @SerializedName("last_verified_date")
    @Expose
    private String last_verified_date;
    @SerializedName("pension_type_id")
    @Expose
    private String pension_type_id;
    /**
     * Typed String rather than boolean, so callers compare text and any value in the response
     * passes through unchanged.
     */
    @SerializedName("duplicate_verified")
    @Expose
    private String duplicate_verified;

    @SerializedName("enrollment_comments")
    @Expose
    private String enrollment_comments;

    public String getEnrollment_comments() {
        return enrollment_comments;
    }

    public void setEnrollment_comments(String enrollment_comments) {
        this.enrollment_comments = enrollment_comments;
    }

    /**
     * Both liveness thresholds are strings, while the related new_liveness_enabled flag is a
     * primitive boolean that reads false when its key is missing.
     */
    @SerializedName("old_liveness_threshold")
    @Expose
    private String old_liveness_threshold;

    public String getOld_liveness_threshold() {
        return old_liveness_threshold;
    }

    public void setOld_liveness_threshold(String old_liveness_threshold) {
        this.old_liveness_threshold = old_liveness_threshold;
    }

    public String getNew_liveness_threshold() {
        return new_liveness_threshold;
    }

    public void setNew_liveness_threshold(String new_liveness_threshold) {
        this.new_liveness_threshold = new_liveness_threshold;
    }

    @SerializedName("new_liveness_threshold")
    @Expose
    private String new_liveness_threshold;

    public boolean isNew_liveness_enabled() {
        return new_liveness_enabled;
    }

    public void setNew_liveness_enabled(boolean new_liveness_enabled) {
        this.new_liveness_enabled = new_liveness_enabled;
    }

    @SerializedName("new_liveness_enabled")
    @Expose
    private boolean new_liveness_enabled;

    @SerializedName("io_time")
    @Expose
    private String io_time;
    /**
     * The empty-string initializer survives when the key is absent, because Gson builds the object
     * through the implicit no-arg constructor before filling fields. This is the only String field
     * here that does not start as null. An explicit JSON null still overwrites it.
     */
    @SerializedName("is_verified_byme")
    @Expose
    private String is_verified_byme="";
    @SerializedName("feedtype_options")
    @Expose
    private String feedtype_options;

    /**
     * Returns an int, not a boolean; a missing "is_enrolled" key reads as 0, the same as an
     * explicit 0.
     */
    public int getIsEnrolled() {
        return isEnrolled;
    }

    public void setIsEnrolled(int isEnrolled) {
        this.isEnrolled = isEnrolled;
    }

    @SerializedName("is_enrolled")
    @Expose
    private int isEnrolled;

    public String getIs_verified_byme() {
        return is_verified_byme;
    }

    public void setIs_verified_byme(String is_verified_byme) {
        this.is_verified_byme = is_verified_byme;
    }

    public int getFrame_count_threshold() {
        return frame_count_threshold;
    }

    public void setFrame_count_threshold(int frame_count_threshold) {
        this.frame_count_threshold = frame_count_threshold;
    }

    @SerializedName("pensioner_enrollment_timestamp")
    @Expose
    private String pensioner_enrollment_timestamp ;

    @SerializedName("uuid")
    @Expose

    private String uuid ;

    /**
     * A value that cannot be read as an integer makes Gson fail for the whole object; when absent,
     * it stays 0.
     */
    @SerializedName("frame_count_threshold")
    @Expose
    private int frame_count_threshold ;

    @SerializedName("beneficiary_id")
    @Expose
    private String beneficiary_id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("dob")
    @Expose
    private String dob;

    /**
     * The key and the accessors getGaurdian and setGaurdian share this spelling; changing one
     * without the others would either break callers or stop the key from being read.
     */
    @SerializedName("gaurdian")
    @Expose
    private String gaurdian;

    @SerializedName("age")
    @Expose
    private String age;

    @SerializedName("pension_id")
    @Expose
    private String pension_id;

    @SerializedName("pensioner_mobile")
    @Expose
    private String pensioner_mobile;

    @SerializedName("activity_status")
    @Expose
    private String activity_status;

    /**
     * Key "pension_type" fills pensionType, read through getPensionType; this key and
     * "pension_type_id" also appear in the dashboard PensionType model.
     */
    @SerializedName("pension_type")
    @Expose
    private String pensionType;

    /**
     * blink_percentage, dat_file and camera_config are stored as opaque strings; no range, format
     * or content is checked here, so callers get exactly what the response held.
     */
    @SerializedName("blink_percentage")
    @Expose
    private String blink_percentage;

    @SerializedName("dat_file")
    @Expose
    private String dat_file;

    @SerializedName("camera_config")
    @Expose
    private String camera_config;

    /**
     * Independent of is_verified_byme, verified_by and last_verified_date; this class does not
     * keep these strings consistent with one another.
     */
    @SerializedName("is_verified")
    @Expose
    private String is_verified;

    @SerializedName("paid_amount")
    @Expose
    private String paid_amount;


    @SerializedName("pay_status")
    @Expose
    private String pay_status;

    /**
     * Accessors below only return or replace their field, and a setter accepts null without
     * validating.
     */
    public String getPensioner_enrollment_timestamp() {
        return pensioner_enrollment_timestamp;
    }

    public void setPensioner_enrollment_timestamp(String pensioner_enrollment_timestamp) {
        this.pensioner_enrollment_timestamp = pensioner_enrollment_timestamp;
    }

    public String getActivity_status() {
        return activity_status;
    }

    public String getAge() {
        return age;
    }

    public String getBeneficiary_id() {
        return beneficiary_id;
    }

    public String getBlink_percentage() {
        return blink_percentage;
    }

    public String getCamera_config() {
        return camera_config;
    }

    public String getDat_file() {
        return dat_file;
    }

    public String getDisplay_amount() {
        return display_amount;
    }

    public String getDob() {
        return dob;
    }

    public String getFeedtype_options() {
        return feedtype_options;
    }

    public String getGaurdian() {
        return gaurdian;
    }

    public String getImage() {
        return image;
    }

    public String getIo_time() {
        return io_time;
    }


    public String getIs_verified() {
        return is_verified;
    }

    public String getLast_verified_date() {
        return last_verified_date;
    }

    public String getName() {
        return name;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getPensionType() {
        return pensionType;
    }

    public String getPension_id() {
        return pension_id;
    }

    public String getPensioner_mobile() {
        return pensioner_mobile;
    }

    public String getTransaction_amount() {
        return transaction_amount;
    }

    public String getUser_status() {
        return user_status;
    }


    public String getVerified_by() {
        return verified_by;
    }

    public void setActivity_status(String activity_status) {
        this.activity_status = activity_status;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBeneficiary_id(String beneficiary_id) {
        this.beneficiary_id = beneficiary_id;
    }

    public void setBlink_percentage(String blink_percentage) {
        this.blink_percentage = blink_percentage;
    }

    public void setCamera_config(String camera_config) {
        this.camera_config = camera_config;
    }

    public void setDat_file(String dat_file) {
        this.dat_file = dat_file;
    }

    public void setDisplay_amount(String display_amount) {
        this.display_amount = display_amount;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setFeedtype_options(String feedtype_options) {
        this.feedtype_options = feedtype_options;
    }

    public void setGaurdian(String gaurdian) {
        this.gaurdian = gaurdian;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIo_time(String io_time) {
        this.io_time = io_time;
    }


    public void setIs_verified(String is_verified) {
        this.is_verified = is_verified;
    }

    public void setLast_verified_date(String last_verified_date) {
        this.last_verified_date = last_verified_date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setPensionType(String pensionType) {
        this.pensionType = pensionType;
    }

    public void setPension_id(String pension_id) {
        this.pension_id = pension_id;
    }

    public void setPensioner_mobile(String pensioner_mobile) {
        this.pensioner_mobile = pensioner_mobile;
    }

    public void setTransaction_amount(String transaction_amount) {
        this.transaction_amount = transaction_amount;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public void setVerified_by(String verified_by) {
        this.verified_by = verified_by;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
