/*
 * Declares the Retrofit endpoints for volunteer-side work: login and OTP checks, beneficiary and
 * payment lists, enrollment uploads, data-file downloads, feedback, support numbers and logout.
 * Most paths sit under volunteer/, while some stay under coordinator/, staff/ or oauth/, and all
 * resolve against the base URL of the Retrofit instance that implements the interface. Reads pass
 * volunteer_id and usually role_id as query parameters, and writes post a Gson JsonObject or a
 * caller-built RequestBody. Each call returns an RxJava 1 Observable, so nothing is sent until it
 * is subscribed, and the interface holds no state.
 */
package com.belvivex.pension.service;

import com.belvivex.pension.feedback.audio.Audiolist_Model;
import com.belvivex.pension.models.AuthenticationModel;
import com.belvivex.pension.models.FeedbackTypesModel;
import com.belvivex.pension.models.HelpLineNumbersModel;
import com.belvivex.pension.models.InvalidEnrolListModel;
import com.belvivex.pension.models.MonthsModel;
import com.belvivex.pension.models.RolesModel;
import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.models.YearsModel;
import com.belvivex.pension.models.attendance.AttendanceSuccessModel;
import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;
import com.belvivex.pension.models.coordinatorinfo.CoordinatorInfoModel;
import com.belvivex.pension.models.dashboard.DashboardModel;
import com.belvivex.pension.models.datfile.ClassDatfile;
import com.belvivex.pension.models.login.LoginResponseModel;
import com.belvivex.pension.models.portability.PortabilityUserModel;
import com.belvivex.pension.models.search.DatfileModel;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;
import okhttp3.ResponseBody;
import okhttp3.RequestBody;
import com.google.gson.JsonObject;

/**
 * Methods with a model return type emit an error on non-2xx responses; only the two
 * Response-wrapped download calls hand back error statuses as values.
 */
public interface Apis_latest {

    /**
     * The JsonObject body is serialized by the Retrofit converter, so the login fields it carries
     * are decided by the caller.
     */
    @POST("volunteer/login")
    Observable<LoginResponseModel> Login(
            @Body JsonObject requestModel);

    @POST("volunteer/upload_aadhar_consent")
    Observable<SuccessModel> uploadConcentImage(
            @Body RequestBody formDataModel);

    /**
     * The request path comes only from the annotation, so generateOTP posts to
     * volunteer/userverification and verifyOTP to volunteer/otpverification despite the method
     * names.
     */
    @POST("volunteer/userverification")
    Observable<SuccessModel> generateOTP(
            @Body JsonObject requestModel);

    @POST("volunteer/otpverification")
    Observable<SuccessModel> verifyOTP(
            @Body JsonObject requestModel);

    /**
     * generatePIN, report_identification and changePassword keep the coordinator/ and staff/ paths
     * while the login and OTP steps above use volunteer/.
     */
    @POST("coordinator/pin_update")
    Observable<SuccessModel> generatePIN(
            @Body JsonObject requestModel);

    @POST("coordinator/report_identification")
    Observable<SuccessModel> report_identification(
            @Body RequestBody formDataModel);

    @POST("staff/change_password")
    Observable<SuccessModel> changePassword(
            @Body JsonObject requestModel);

    /**
     * Adds an action key to the village, volunteer, role and type filters; passing null for any
     * argument omits that key from the query string.
     */
    @GET("volunteer/beneficiaries_list")
    Observable<List<BeneficiaryListModel>> getBeneficiaries(
            @Query("village_id") String village_id,
            @Query("volunteer_id") String volunteer_id,
            @Query("role_id") String roleid,
            @Query("type") String type,
            @Query("action") String action);

    @POST("volunteer/statedatfileenroll")
    Observable<SuccessModel> enrollbeneficiary(
            @Body RequestBody formDataModel);

    /**
     * uploadImageandDat posts its RequestBody to volunteer/volunteerenrollment, so the path, not
     * the method name, decides which server handler receives the upload.
     */
    @POST("volunteer/volunteerenrollment")
    Observable<SuccessModel> uploadImageandDat(
            @Body RequestBody formDataModel);

    @POST("coordinator/enabledatdownload")
    Observable<SuccessModel> enabledatdownload(
            @Body JsonObject requestModel);

    @GET("coordinator/months_master")
    Observable<List<MonthsModel>> months_master();

    @GET("coordinator/years_master")
    Observable<List<YearsModel>> years_master();

    /**
     * Hits the same path as getBeneficiaries with ten possible keys, so the server tells the two
     * apart by which keys are present, e.g. a call with only volunteer_id, type and action set
     * sends just those three.
     */
    @GET("volunteer/beneficiaries_list")
    Observable<List<BeneficiaryListModel>> getEnrollStudentsList(
            @Query("year") String year,
            @Query("month") String month,
            @Query("district_id") String district_id,
            @Query("manda_id") String manda_id,
            @Query("village_id") String village_id,
            @Query("volunteer_id") String volunteer_id,
            @Query("type") String type,
            @Query("pension_type_id") String pension_type_id,
            @Query("role_id") String role_id,
            @Query("action") String action);


    /**
     * Only decodes the token response; no method here takes a header parameter, so this interface
     * never attaches the token to other calls.
     */
    @POST("oauth/token")
    Observable<AuthenticationModel> getBearerKey(
            @Body JsonObject requestModel);


    /**
     * Requires role_id in addition to volunteer_id and mac_address; the returned ClassDatfile is
     * decoded JSON, while raw file bytes come through the streaming methods below.
     */
    @GET("volunteer/download_volunteer_file")
    Observable<ClassDatfile> download_dat_files(
            @Query("volunteer_id") String volunteer_id,
            @Query("mac_address") String mac_address,
            @Query("role_id") String role_id);

    @GET
    @Streaming
    Observable<Response<ResponseBody>> downloadFile(@Url String url);

    /**
     * Same declaration as downloadFile, so the two behave identically.
     */
    @GET
    @Streaming
    Observable<Response<ResponseBody>> downloadSearchedFile(@Url String url);

    @GET("volunteer/getmacdatfile")
    Observable<DatfileModel> getmacdatfile(
            @Query("volunteer_cfms_id") String volunteer_id,
            @Query("role_id") String role_id,
            @Query("imei") String imei);

    /**
     * Although it returns CoordinatorInfoModel, it is looked up by volunteer_id and role_id.
     */
    @GET("volunteer/getcoordinatorinfo")
    Observable<CoordinatorInfoModel> getcoordinatorinfo(
            @Query("volunteer_id") String volunteer_id,
            @Query("role_id") String role_id);


    /**
     * The consent image body is built by the caller, who therefore fixes its media type; Retrofit
     * sends the RequestBody unchanged.
     */
    @POST("volunteer/upload_voluneeraadhar_consent")
    Observable<SuccessModel> UploadVoluneeraadharConsent(
            @Body RequestBody formDataModel);

    @POST("coordinator/datfileenroll")
    Observable<SuccessModel> sendgroupdat(@Body RequestBody formDataModel);

    @GET("coordinator/download_user_dat")
    Observable<DatfileModel> download_user_dat(
            @Query("pension_id") String pension_id);

    @GET("coordinator/getbenificiary_using_pensionid")
    Observable<PortabilityUserModel> getportabilityUserdetails(
            @Query("pension_id") String pension_id);

    @POST("volunteer/getvolunteermobile")
    Observable<SuccessModel> getvolunteermobile(@Body JsonObject requestModel);

    /**
     * Posts a JsonObject to volunteer/updatepensionermobile and reports the result only through
     * SuccessModel.
     */
    @POST("volunteer/updatepensionermobile")
    Observable<SuccessModel> pensionerMobile(@Body JsonObject requestModel);

    /**
     * Sends volunteer_id where the same-named key in the coordinator interface was coordinator_id,
     * so callers must pass the volunteer identifier.
     */
    @GET("volunteer/get_frkey")
    Observable<SuccessModel> getFrKey_latest(
            @Query("mac_address") String mac_address,
            @Query("imei") String imei,
            @Query("volunteer_id") String volunteer_id);

    /**
     * callongoregistered goes to volunteer/ while callongoenrolled below stays under coordinator/,
     * yet both send a coordinator_id key.
     */
    @GET("volunteer/callongoregistered")
    Observable<SuccessModel> callongoregistered(
            @Query("coordinator_id") String coordinator_id);

    @GET("coordinator/callongoenrolled")
    Observable<SuccessModel> callongoenrolled(
            @Query("coordinator_id") String coordinator_id);

    @POST("coordinator/offlinelineenrollment")
    Observable<SuccessModel> SendEnrolledStudentsToServer(
            @Body RequestBody enrolledlist);

    @POST("coordinator/offlinelineenrollmentimage")
    Observable<SuccessModel> uploadVideoenroll(
            @Body RequestBody formDataModel);

    @POST("coordinator/pensionfeedback")
    Observable<SuccessModel> uploadImageFeedback(@Body RequestBody formDataModel);

    @GET("volunteer/feedbackoptions")
    Observable<List<FeedbackTypesModel>> feedbackoptions();

    /**
     * submitfeedback and submitfeedbackEnroll post to the same volunteer/enrollmentcomments path,
     * so the server sees no difference between them except the JsonObject contents.
     */
    @POST("volunteer/enrollmentcomments")
    Observable<SuccessModel> submitfeedback(@Body JsonObject requestModel);

    @POST("volunteer/enrollmentcomments")
    Observable<SuccessModel> submitfeedbackEnroll(@Body JsonObject requestModel);

    @GET("volunteer/volunteertype")
    Observable<RolesModel> getRoles();

    /**
     * Identifies the record by volunteer_id, mac_address and role_id, all as query parameters with
     * no body.
     */
    @GET("volunteer/update_dat_status")
    Observable<SuccessModel> updateDownloadDatStatus(
            @Query("volunteer_id") String volunteerId,
            @Query("mac_address") String macAddress,
            @Query("role_id") String roleId);

    /**
     * Still keyed by coordinator_id under the coordinator/ path, unlike the volunteer-keyed lists
     * around it.
     */
    @GET("coordinator/feedback_list")
    Observable<List<Audiolist_Model>> feedback_list(
            @Query("district_id") String district_id,
            @Query("manda_id") String manda_id,
            @Query("village_id") String village_id,
            @Query("coordinator_id") String coordinator_id,
            @Query("type") String type);

    /**
     * authenticatetcsinfo and paymentauthenticatetcsinfo send identical query keys and differ only
     * in path.
     */
    @GET("volunteer/authenticatetcsinfo")
    Observable<SuccessModel> authenticatetcsinfo(
            @Query("volunteer_id") String volunteerId,
            @Query("type") String type,
            @Query("role_id") String role_id);

    @GET("volunteer/paymentauthenticatetcsinfo")
    Observable<SuccessModel> paymentauthenticatetcsinfo(
            @Query("volunteer_id") String volunteerId,
            @Query("type") String type,
            @Query("role_id") String role_id);

    /**
     * Both failed-attempt calls post a JsonObject and return SuccessModel, so any count must be
     * read from that model's fields.
     */
    @POST("volunteer/getfailedattempts")
    Observable<SuccessModel> failedAttempts(
            @Body JsonObject requestModel);

    /**
     * Sends coordinator_id with the version string under the coordinator/ path.
     */
    @GET("coordinator/update_version")
    Observable<SuccessModel> update_version(
            @Query("coordinator_id") String coordinatorId,
            @Query("version") String version);

    /**
     * Answers with AttendanceSuccessModel instead of the SuccessModel used by most other calls.
     */
    @POST("volunteer/save_offline_verification")
    Observable<AttendanceSuccessModel> Save_Student_Attendance(
            @Body JsonObject attendance_model);

    @GET("volunteer/payment_details")
    Observable<List<BeneficiaryListModel>> payment_details(
            @Query("volunteer_id") String volunteer_id,
            @Query("role_id") String role_id);

    @GET("volunteer/pension_type_verified")
    Observable<DashboardModel> pension_type_verified(
            @Query("month") String month,
            @Query("role_id") String role_id,
            @Query("district_id") String district_id,
            @Query("manda_id") String manda_id,
            @Query("village_id") String village_id,
            @Query("volunteer_id") String volunteer_id);

    @GET("volunteer/pensioner_payment_details")
    Observable<List<BeneficiaryListModel>> pensioner_payment_details(
            @Query("beneficiary_id") String beneficiary_id,
            @Query("role_id") String role_id);

    /**
     * Unlike the other upload calls, this one posts a JsonObject, so the body is produced by the
     * Retrofit converter rather than built by the caller.
     */
    @POST("volunteer/offlinelineenrollmentidentifyimage")
    Observable<SuccessModel> uploadIdentifyImage(
            @Body JsonObject formDataModel);

    /**
     * Takes no arguments; the support numbers arrive as a JSON array decoded into a List.
     */
    @GET("volunteer/getsupportnumbers")
    Observable<List<HelpLineNumbersModel>> getHList();

    /**
     * Logout is a GET with only query parameters, so the whole request is the volunteer_id and
     * role_id in the URL.
     */
    @GET("volunteer/logoutuser")
    Observable<SuccessModel> logoutUser(
            @Query("volunteer_id") String volunteer_id,
            @Query("role_id") String roleId);

    /**
     * Returns a single InvalidEnrolListModel rather than a List, so any entries are read from
     * inside that model.
     */
    @GET("volunteer/getinvalidenrollments")
    Observable<InvalidEnrolListModel> getInvalidEnroll(
            @Query("volunteer_id") String volunteer_id,
            @Query("role_id") String roleId);

    @POST("volunteer/getfailedattemptscontactdetails")
    Observable<SuccessModel> failedAttemptsCountMobile(
            @Body JsonObject requestModel);

}
