/*
 * Holds one JSON server reply that Gson binds into plain String fields, covering status and
 * message text, numeric thresholds, feature switches, disclaimer and scroll texts, links and
 * identifiers. Gson fills the fields by reflection, matching each JSON key to the @SerializedName
 * on a field. Keys missing from a reply leave their fields null, so one reply may populate only a
 * few of them. Values are kept as text even when they represent numbers or flags, so any numeric
 * or boolean meaning comes from whoever reads the getters. The setters let callers build or adjust
 * an instance by hand; parsing does not go through them.
 */
package com.belvivex.pension.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Gson creates the object through the implicit no-argument constructor and writes the private
 * fields directly, so matching depends on the annotation strings, not on field order or accessor
 * names.
 */
public class SuccessModel {
    @SerializedName("version_code")
    @Expose
    private String version_code;

    /**
     * Returns null when the reply had no version_code key or carried JSON null for it.
     */
    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    /**
     * Identifier of the pensioner, stored as text; surrounding zeros or letters survive because no
     * numeric conversion happens.
     */
    @SerializedName("pensioner_unique_id")
    @Expose
    private String pensioner_unique_id;

    @SerializedName("dat_file_name")
    @Expose
    private String dat_file_name;

    @SerializedName("apk_url")
    @Expose
    private String apk_url;

    /**
     * Three separate threshold keys, each held as text. Gson's String handling keeps a JSON
     * number's literal text, so a reply value of 0.75 is stored as "0.75" and must be parsed by
     * the reader.
     */
    @SerializedName("threshold1")
    @Expose
    private String threshold1;
    @SerializedName("threshold2")
    @Expose
    private String threshold2;
    @SerializedName("threshold3")
    @Expose
    private String threshold3;

    /**
     * Attempt count as text; Integer.parseInt("3") gives 3, but a reply without this key leaves
     * null, and parseInt(null) throws NumberFormatException.
     */
    @SerializedName("noofattempts")
    @Expose
    private String noofattempts;

    @SerializedName("attempts_message")
    @Expose
    private String attempts_message;

    public String getAttempts_message() {
        return attempts_message;
    }

    public void setAttempts_message(String attempts_message) {
        this.attempts_message = attempts_message;
    }

    /**
     * The Java field name differs from the JSON key: the annotation binds key
     * pensionerdisclaimer_text1 to disclaimer_text1. The accessors use the field's name, so
     * renaming the field is harmless but changing the annotation string changes which key is read.
     */
    @SerializedName("pensionerdisclaimer_text1")
    @Expose
    private String disclaimer_text1;

    public String getDisclaimer_text1() {
        return disclaimer_text1;
    }

    public void setDisclaimer_text1(String disclaimer_text1) {
        this.disclaimer_text1 = disclaimer_text1;
    }

    public String getDisclaimer_text2() {
        return disclaimer_text2;
    }

    public void setDisclaimer_text2(String disclaimer_text2) {
        this.disclaimer_text2 = disclaimer_text2;
    }

    /**
     * Bound to pensionerdisclaimer_text2. It is declared after its accessors, which has no effect
     * on Java or on Gson.
     */
    @SerializedName("pensionerdisclaimer_text2")
    @Expose
    private String disclaimer_text2;

    /**
     * Volunteer and welfare disclaimers use fields whose names equal their JSON keys, unlike the
     * pensioner pair above.
     */
    @SerializedName("volunteerdisclaimer_text1")
    @Expose
    private String volunteerdisclaimer_text1;

    public String getVolunteerdisclaimer_text1() {
        return volunteerdisclaimer_text1;
    }

    public void setVolunteerdisclaimer_text1(String volunteerdisclaimer_text1) {
        this.volunteerdisclaimer_text1 = volunteerdisclaimer_text1;
    }

    public String getVolunteerdisclaimer_text2() {
        return volunteerdisclaimer_text2;
    }

    public void setVolunteerdisclaimer_text2(String volunteerdisclaimer_text2) {
        this.volunteerdisclaimer_text2 = volunteerdisclaimer_text2;
    }

    @SerializedName("volunteerdisclaimer_text2")
    @Expose
    private String volunteerdisclaimer_text2;


    @SerializedName("welfaredisclaimer_text1")
    @Expose
    private String welfaredisclaimer_text1;

    public String getWelfaredisclaimer_text1() {
        return welfaredisclaimer_text1;
    }

    public void setWelfaredisclaimer_text1(String welfaredisclaimer_text1) {
        this.welfaredisclaimer_text1 = welfaredisclaimer_text1;
    }

    public String getWelfaredisclaimer_text2() {
        return welfaredisclaimer_text2;
    }

    public void setWelfaredisclaimer_text2(String welfaredisclaimer_text2) {
        this.welfaredisclaimer_text2 = welfaredisclaimer_text2;
    }

    /**
     * The blank line between the annotations does not detach them; both still apply to
     * welfaredisclaimer_text2.
     */
    @SerializedName("welfaredisclaimer_text2")

    @Expose
    private String welfaredisclaimer_text2;


    public String getNoofattempts() {
        return noofattempts;
    }

    public void setNoofattempts(String noofattempts) {
        this.noofattempts = noofattempts;
    }

    /**
     * Filled only when a reply includes an otp key; otherwise getOtp returns null.
     */
    @SerializedName("otp")
    @Expose
    private String otp;

    public String getPensioner_unique_id() {
        return pensioner_unique_id;
    }

    public void setPensioner_unique_id(String pensioner_unique_id) {
        this.pensioner_unique_id = pensioner_unique_id;
    }

    public String getThreshold1() {
        return threshold1;
    }

    public void setThreshold1(String threshold1) {
        this.threshold1 = threshold1;
    }

    public String getThreshold2() {
        return threshold2;
    }

    public void setThreshold2(String threshold2) {
        this.threshold2 = threshold2;
    }

    public String getThreshold3() {
        return threshold3;
    }

    public void setThreshold3(String threshold3) {
        this.threshold3 = threshold3;
    }

    /**
     * status, message and msg are three distinct keys. A reply carrying only "msg" leaves message
     * null and the reverse also holds, so reading the other getter yields null rather than the
     * text.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("mobile")
    @Expose
    private String mobile;

    /**
     * These camelCase fields are bound to snake_case keys through the annotation strings, so
     * coordinator_id in the reply lands in coordinatorId.
     */
    @SerializedName("coordinator_id")
    @Expose
    private String coordinatorId;
    @SerializedName("role_id")
    @Expose
    private String roleId;
    @SerializedName("mobile_number_id")
    @Expose
    private String mobileNumberId;
    @SerializedName("volunteer_id")
    @Expose
    private String volunteer_id;
    /**
     * Held as received and returned unchanged by getFr_key.
     */
    @SerializedName("fr_key")
    @Expose
    private String fr_key;

    public String getFr_key() {
        return fr_key;
    }

    public void setFr_key(String fr_key) {
        this.fr_key = fr_key;
    }

    public String getVolunteer_id() {
        return volunteer_id;
    }

    public void setVolunteer_id(String volunteer_id) {
        this.volunteer_id = volunteer_id;
    }

    @SerializedName("msg")
    @Expose
    private String msg;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCoordinatorId() {
        return coordinatorId;
    }

    public void setCoordinatorId(String coordinatorId) {
        this.coordinatorId = coordinatorId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getMobileNumberId() {
        return mobileNumberId;
    }

    public void setMobileNumberId(String mobileNumberId) {
        this.mobileNumberId = mobileNumberId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A switch held as text. A JSON boolean true is stored as "true" and a number 1 as "1", so a
     * reader comparing strings must expect the exact form the reply uses.
     */
    @SerializedName("enable")
    @Expose
    private String enable;

    /**
     * Message texts returned verbatim for display or comparison; each is null when its key is
     * absent.
     */
    @SerializedName("invalid_id_message")
    @Expose
    private String invalid_id_message;

    public String getInvalid_id_message() {
        return invalid_id_message;
    }

    public void setInvalid_id_message(String invalid_id_message) {
        this.invalid_id_message = invalid_id_message;
    }

    public String getReject_message() {
        return reject_message;
    }

    public void setReject_message(String reject_message) {
        this.reject_message = reject_message;
    }

    @SerializedName("reject_message")
    @Expose
    private String reject_message;



    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Stored as whatever text the reply sends; this class applies no set of allowed values.
     */
    @SerializedName("mode")
    @Expose
    private String mode;



    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    /**
     * Bound to key frame_count_threshold although the field is named frameCount, so the accessors
     * are getFrameCount and setFrameCount.
     */
    @SerializedName("frame_count_threshold")
    @Expose
    private String frameCount;

    public String getFrameCount() {
        return frameCount;
    }

    public void setFrameCount(String frameCount) {
        this.frameCount = frameCount;
    }

    /**
     * The key starts with a capital letter, and Gson matches keys case-sensitively, so
     * internalResizeWidth in a reply would not fill this field.
     */
    @SerializedName("InternalResizeWidth")
    @Expose
    private String InternalResizeWidth;




    public String getVerfication_message() {
        return verfication_message;
    }

    public void setVerfication_message(String verfication_message) {
        this.verfication_message = verfication_message;
    }

    public String getServer_base_url() {
        return server_base_url;
    }

    public void setServer_base_url(String server_base_url) {
        this.server_base_url = server_base_url;
    }

    public String getInternalResizeWidth() {
        return InternalResizeWidth;
    }

    /**
     * The assignment works without this. only because the parameter starts lowercase; giving it
     * the field's exact name would make the statement assign the parameter to itself and leave the
     * field unchanged.
     */
    public void setInternalResizeWidth(String internalResizeWidth) {
        InternalResizeWidth = internalResizeWidth;
    }

    /**
     * A base address delivered as text; no format check is made here.
     */
    @SerializedName("server_base_url")
    @Expose
    private String server_base_url;




    /**
     * The key is spelled verfication_message and the accessors use the same spelling; a reply key
     * spelled any other way leaves the field null.
     */
    @SerializedName("verfication_message")
    @Expose
    private String verfication_message;


    public String getLogin_threshold() {
        return login_threshold;
    }

    public void setLogin_threshold(String login_threshold) {
        this.login_threshold = login_threshold;
    }

    /**
     * Login threshold as text; like the other thresholds it needs parsing before numeric use.
     */
    @SerializedName("login_threshold")
    @Expose
    private String login_threshold;

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    /**
     * Percentage as text, for example "80" or "80.5" depending on what the reply sends; neither is
     * converted here.
     */
    @SerializedName("percentage")
    @Expose
    private String percentage;


    public String getFoldername() {
        return foldername;
    }

    public void setFoldername(String foldername) {
        this.foldername = foldername;
    }

    /**
     * Folder name text returned unchanged by getFoldername.
     */
    @SerializedName("foldername")
    @Expose
    private String foldername;

    public String getLogout_time() {
        return logout_time;
    }

    public void setLogout_time(String logout_time) {
        this.logout_time = logout_time;
    }

    /**
     * Logout time kept as the raw reply text; any unit or format is left to the reader.
     */
    @SerializedName("logout_time")
    @Expose
    private String logout_time;

    public String getNewLivenessEnabled() {
        return newLivenessEnabled;
    }

    public void setNewLivenessEnabled(String newLivenessEnabled) {
        this.newLivenessEnabled = newLivenessEnabled;
    }

    public String getNewLivenessThreshold() {
        return newLivenessThreshold;
    }

    public void setNewLivenessThreshold(String newLivenessThreshold) {
        this.newLivenessThreshold = newLivenessThreshold;
    }

    public String getOldLivenessThreshold() {
        return oldLivenessThreshold;
    }

    public void setOldLivenessThreshold(String oldLivenessThreshold) {
        this.oldLivenessThreshold = oldLivenessThreshold;
    }

    /**
     * A switch and two thresholds for the newer and older liveness checks arrive as separate keys,
     * so the reply may set any combination of them.
     */
    @SerializedName("new_liveness_enabled")
    @Expose
    private String newLivenessEnabled;

    /**
     * Declared between the liveness fields with no link to them; Gson binds each field on its own
     * annotation.
     */
    @SerializedName("duplicate_message")
    @Expose
    private String duplicate_message;

    @SerializedName("new_liveness_threshold")
    @Expose
    private String newLivenessThreshold;

    @SerializedName("old_liveness_threshold")
    @Expose
    private String oldLivenessThreshold;


    public String getDuplicate_message() {
        return duplicate_message;
    }

    public void setDuplicate_message(String duplicate_message) {
        this.duplicate_message = duplicate_message;
    }

    public String getMultiple_faces_error() {
        return multiple_faces_error;
    }

    public void setMultiple_faces_error(String multiple_faces_error) {
        this.multiple_faces_error = multiple_faces_error;
    }


    /**
     * Message text for the multiple-faces case, bound to key multiple_faces_error.
     */
    @SerializedName("multiple_faces_error")
    @Expose
    private String multiple_faces_error;

    public String getBulr_error_message() {
        return bulr_error_message;
    }

    public void setBulr_error_message(String bulr_error_message) {
        this.bulr_error_message = bulr_error_message;
    }

    /**
     * Key and accessors share the spelling bulr_error_message, so the reply must use that exact
     * key.
     */
    @SerializedName("bulr_error_message")
    @Expose
    private String bulr_error_message;

    public String getNot_enrolled_message() {
        return not_enrolled_message;
    }

    public void setNot_enrolled_message(String not_enrolled_message) {
        this.not_enrolled_message = not_enrolled_message;
    }

    /**
     * Message text bound to key not_enrolled_message.
     */
    @SerializedName("not_enrolled_message")
    @Expose
    private String not_enrolled_message;

    public String getDisable_payment() {
        return disable_payment;
    }

    public void setDisable_payment(String disable_payment) {
        this.disable_payment = disable_payment;
    }

    public String getPayment_message() {
        return payment_message;
    }

    public void setPayment_message(String payment_message) {
        this.payment_message = payment_message;
    }

    /**
     * A payment switch and its message come as separate keys; either can be present without the
     * other, so a null message alongside a set switch is possible.
     */
    @SerializedName("disable_payment")
    @Expose
    private String disable_payment;

    @SerializedName("payment_message")
    @Expose
    private String payment_message;

    public String getEnroll_message() {
        return enroll_message;
    }

    public void setEnroll_message(String enroll_message) {
        this.enroll_message = enroll_message;
    }

    /**
     * Message text bound to key enroll_message.
     */
    @SerializedName("enroll_message")
    @Expose
    private String enroll_message;

    public String getDisbursement_closed_message() {
        return disbursement_closed_message;
    }

    public void setDisbursement_closed_message(String disbursement_closed_message) {
        this.disbursement_closed_message = disbursement_closed_message;
    }

    public String getEnable_pensioner_download_option() {
        return enable_pensioner_download_option;
    }

    public void setEnable_pensioner_download_option(String enable_pensioner_download_option) {
        this.enable_pensioner_download_option = enable_pensioner_download_option;
    }

    /**
     * Download-option switch, held as text like the other switches.
     */
    @SerializedName("enable_pensioner_download_option")
    @Expose
    private String enable_pensioner_download_option;

    /**
     * Message text bound to key disbursement_closed_message.
     */
    @SerializedName("disbursement_closed_message")
    @Expose
    private String disbursement_closed_message;

    public String getNo_data_message() {
        return no_data_message;
    }

    public void setNo_data_message(String no_data_message) {
        this.no_data_message = no_data_message;
    }

    /**
     * Message text bound to key no_data_message.
     */
    @SerializedName("no_data_message")
    @Expose
    private String no_data_message;

    /**
     * The enrollment and login switches each have a separate message key, which is declared here
     * apart from its switch field.
     */
    @SerializedName("disable_enrollment_message")
    @Expose
    private String disable_enrollment_message;

    @SerializedName("disable_login_message")
    @Expose
    private String disable_login_message;

    public String getDisable_login() {
        return disable_login;
    }

    public void setDisable_login(String disable_login) {
        this.disable_login = disable_login;
    }

    public String getDisable_login_message() {
        return disable_login_message;
    }

    public void setDisable_login_message(String disable_login_message) {
        this.disable_login_message = disable_login_message;
    }

    /**
     * Login switch, declared after its accessors; the position does not affect binding.
     */
    @SerializedName("disable_login")
    @Expose
    private String disable_login;

    /**
     * Held as text; a reply sending true or 1 yields "true" or "1".
     */
    @SerializedName("send_pensioner_failed_attempts")
    @Expose
    private String send_pensioner_failed_attempts;

    /**
     * Limit value as text with a separate message key below; any unit is not stated here.
     */
    @SerializedName("refreshtimelimit")
    @Expose
    private String refreshtimelimit;

    public String getRefreshtimelimit_message() {
        return refreshtimelimit_message;
    }

    public void setRefreshtimelimit_message(String refreshtimelimit_message) {
        this.refreshtimelimit_message = refreshtimelimit_message;
    }

    @SerializedName("refreshtimelimit_message")
    @Expose
    private String refreshtimelimit_message;

    public String getRefreshtimelimit() {
        return refreshtimelimit;
    }

    public void setRefreshtimelimit(String refreshtimelimit) {
        this.refreshtimelimit = refreshtimelimit;
    }

    public String getDisable_enrollment() {
        return disable_enrollment;
    }

    public void setDisable_enrollment(String disable_enrollment) {
        this.disable_enrollment = disable_enrollment;
    }

    public String getDisable_enrollment_message() {
        return disable_enrollment_message;
    }

    public void setDisable_enrollment_message(String disable_enrollment_message) {
        this.disable_enrollment_message = disable_enrollment_message;
    }

    @SerializedName("disable_enrollment")
    @Expose
    private String disable_enrollment;

    public String getSend_pensioner_failed_attempts() {
        return send_pensioner_failed_attempts;
    }

    public void setSend_pensioner_failed_attempts(String send_pensioner_failed_attempts) {
        this.send_pensioner_failed_attempts = send_pensioner_failed_attempts;
    }

    /**
     * Message text bound to key processed_message.
     */
    @SerializedName("processed_message")
    @Expose
    private String processed_message;

    @SerializedName("is_disable_otp_screen")
    @Expose

    private String is_disable_otp_screen;

    public String getInactivepensioners_message() {
        return inactivepensioners_message;
    }

    public void setInactivepensioners_message(String inactivepensioners_message) {
        this.inactivepensioners_message = inactivepensioners_message;
    }

    /**
     * Message text bound to key inactivepensioners_message.
     */
    @SerializedName("inactivepensioners_message")
    @Expose
    private String inactivepensioners_message;

    public String getIs_disable_otp_screen() {
        return is_disable_otp_screen;
    }

    public void setIs_disable_otp_screen(String is_disable_otp_screen) {
        this.is_disable_otp_screen = is_disable_otp_screen;
    }

    public String getProcessed_message() {
        return processed_message;
    }

    public void setProcessed_message(String processed_message) {
        this.processed_message = processed_message;
    }

    /**
     * Returns the name exactly as sent; no path handling is done here.
     */
    public String getDat_file_name() {
        return dat_file_name;
    }

    public void setDat_file_name(String dat_file_name) {
        this.dat_file_name = dat_file_name;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    /**
     * Three scroll titles keyed by screen; the key scroll_title_beneficiries and its accessors
     * share one spelling, which a reply must match.
     */
    @SerializedName("scroll_title_beneficiries")
    @Expose
    private String scroll_title_beneficiries;

    @SerializedName("scroll_title_dashboard")
    @Expose
    private String scroll_title_dashboard;

    @SerializedName("scroll_title_enrollment")
    @Expose
    private String scroll_title_enrollment;

    public String getScroll_title_beneficiries() {
        return scroll_title_beneficiries;
    }

    public void setScroll_title_beneficiries(String scroll_title_beneficiries) {
        this.scroll_title_beneficiries = scroll_title_beneficiries;
    }

    public String getScroll_title_dashboard() {
        return scroll_title_dashboard;
    }

    public void setScroll_title_dashboard(String scroll_title_dashboard) {
        this.scroll_title_dashboard = scroll_title_dashboard;
    }

    public String getScroll_title_enrollment() {
        return scroll_title_enrollment;
    }

    public void setScroll_title_enrollment(String scroll_title_enrollment) {
        this.scroll_title_enrollment = scroll_title_enrollment;
    }
}
