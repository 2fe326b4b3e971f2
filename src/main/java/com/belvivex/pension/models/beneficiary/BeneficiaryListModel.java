package com.belvivex.pension.models.beneficiary;

import unnamed.Exposed;
import unnamed.JsonName;

/**
 * One beneficiary row. Amounts, age, dates, liveness thresholds and flags such as is_verified are
 * kept as unparsed Strings. Callers must convert them and handle null or non-numeric text.
 */
public class BeneficiaryListModel {
    @JsonName("image")
    @Exposed
    private String image;
    @JsonName("display_amount")
    @Exposed
    private String display_amount;
    @JsonName("verified_by")
    @Exposed
    private String verified_by;
    @JsonName("transaction_amount")
    @Exposed
    private String transaction_amount;
    @JsonName("user_status")
    @Exposed
    private String user_status;
    @JsonName("last_verified_date")
    @Exposed
    private String last_verified_date;
    /**
     * Holds the same "pension_type_id" key as PensionType.pensionTypeId, and both are Strings.
     * Match them with equals, not ==.
     */
    @JsonName("pension_type_id")
    @Exposed
    private String pension_type_id;
    @JsonName("duplicate_verified")
    @Exposed
    private String duplicate_verified;

    @JsonName("enrollment_comments")
    @Exposed
    private String enrollment_comments;

    public String getEnrollment_comments() {
        return enrollment_comments;
    }

    public void setEnrollment_comments(String enrollment_comments) {
        this.enrollment_comments = enrollment_comments;
    }

    /**
     * A String, while frame_count_threshold is an int. Comparing it numerically needs a parse
     * first.
     */
    @JsonName("old_liveness_threshold")
    @Exposed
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

    @JsonName("new_liveness_threshold")
    @Exposed
    private String new_liveness_threshold;

    public boolean isNew_liveness_enabled() {
        return new_liveness_enabled;
    }

    public void setNew_liveness_enabled(boolean new_liveness_enabled) {
        this.new_liveness_enabled = new_liveness_enabled;
    }

    /**
     * Primitive boolean, so it can never be null; a new instance holds false.
     */
    @JsonName("new_liveness_enabled")
    @Exposed
    private boolean new_liveness_enabled;

    @JsonName("io_time")
    @Exposed
    private String io_time;
    @JsonName("is_verified_byme")
    @Exposed
    private String is_verified_byme="";
    @JsonName("feedtype_options")
    @Exposed
    private String feedtype_options;

    public int getIsEnrolled() {
        return isEnrolled;
    }

    public void setIsEnrolled(int isEnrolled) {
        this.isEnrolled = isEnrolled;
    }

    /**
     * Primitive int defaulting to 0, which cannot be told apart from an explicit 0 value.
     */
    @JsonName("is_enrolled")
    @Exposed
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

    @JsonName("pensioner_enrollment_timestamp")
    @Exposed
    private String pensioner_enrollment_timestamp ;

    /**
     * The blank line does not detach these annotations; they still apply to uuid.
     */
    @JsonName("uuid")
    @Exposed

    private String uuid ;

    /**
     * Primitive int defaulting to 0. A caller using it as a frame count limit gets 0 when it was
     * never set.
     */
    @JsonName("frame_count_threshold")
    @Exposed
    private int frame_count_threshold ;

    @JsonName("beneficiary_id")
    @Exposed
    private String beneficiary_id;

    @JsonName("name")
    @Exposed
    private String name;

    @JsonName("dob")
    @Exposed
    private String dob;

    /**
     * The key is spelled "gaurdian". Changing the annotation value changes which key this field is
     * bound to.
     */
    @JsonName("gaurdian")
    @Exposed
    private String gaurdian;

    @JsonName("age")
    @Exposed
    private String age;

    @JsonName("pension_id")
    @Exposed
    private String pension_id;

    @JsonName("pensioner_mobile")
    @Exposed
    private String pensioner_mobile;

    @JsonName("activity_status")
    @Exposed
    private String activity_status;

    /**
     * The Java name pensionType differs from its key "pension_type". Renaming the field leaves the
     * key as it is.
     */
    @JsonName("pension_type")
    @Exposed
    private String pensionType;

    @JsonName("blink_percentage")
    @Exposed
    private String blink_percentage;

    @JsonName("dat_file")
    @Exposed
    private String dat_file;

    @JsonName("camera_config")
    @Exposed
    private String camera_config;

    @JsonName("is_verified")
    @Exposed
    private String is_verified;

    @JsonName("paid_amount")
    @Exposed
    private String paid_amount;


    @JsonName("pay_status")
    @Exposed
    private String pay_status;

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
