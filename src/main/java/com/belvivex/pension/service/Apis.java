/*
 * Declares the HTTP endpoints the app calls for login, OTP and PIN steps, beneficiary lists,
 * enrollment and image uploads, data-file downloads, feedback and payment queries, as a Retrofit
 * interface that Retrofit implements at runtime. Each method maps to one request whose relative
 * path is resolved against the base URL the Retrofit instance was built with. Writes are POSTs
 * carrying either a Gson JsonObject or a caller-built OkHttp RequestBody, and reads are GETs whose
 * arguments become query parameters. Results arrive as RxJava 1 Observables, so a request runs
 * only when its Observable is subscribed, and the interface holds no state of its own.
 */
package com.belvivex.pension.service;

import com.belvivex.pension.feedback.audio.Audiolist_Model;
import com.belvivex.pension.models.AuthenticationModel;
import com.belvivex.pension.models.FeedbackTypesModel;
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
 * Most methods declare a decoded model type, so their Observable emits one body and completes, or
 * emits an error on network failure or a non-2xx status; only the two Response-wrapped download
 * methods deliver error statuses as values.
 */
public interface Apis {

    /**
     * The JsonObject goes out as the request body through the converter configured on the Retrofit
     * instance, so the field names the server expects are set by the caller, not by this
     * declaration.
     */
    @POST("coordinator/login")
    Observable<LoginResponseModel> Login(
            @Body JsonObject requestModel);

    /**
     * A RequestBody is sent as-is with no converter applied, so its content type and layout come
     * entirely from how the caller built it.
     */
    @POST("coordinator/upload_aadhar_consent")
    Observable<SuccessModel> uploadConcentImage(
            @Body RequestBody formDataModel);

    /**
     * The OTP and PIN calls all answer with SuccessModel, so callers learn the outcome from that
     * model's fields rather than from a distinct response type per step.
     */
    @POST("coordinator/mobile_verification")
    Observable<SuccessModel> generateOTP(
            @Body JsonObject requestModel);

    @POST("coordinator/otp_verification")
    Observable<SuccessModel> verifyOTP(
            @Body JsonObject requestModel);

    @POST("coordinator/pin_update")
    Observable<SuccessModel> generatePIN(
            @Body JsonObject requestModel);

    @POST("coordinator/report_identification")
    Observable<SuccessModel> report_identification(
            @Body RequestBody formDataModel);

    /**
     * This path sits under staff/ rather than coordinator/, but it still resolves against the same
     * base URL.
     */
    @POST("staff/change_password")
    Observable<SuccessModel> changePassword(
            @Body JsonObject requestModel);

    /**
     * Shares its path with getEnrollStudentsList, so the server tells the two apart only by which
     * query keys arrive; a null argument drops its key, e.g. ("12", "7", null, "x") sends
     * village_id=12&coordinator_id=7&type=x.
     */
    @GET("coordinator/beneficiaries_list")
    Observable<List<BeneficiaryListModel>> getBeneficiaries(
            @Query("village_id") String village_id,
            @Query("coordinator_id") String coordinator_id,
            @Query("role_id") String roleid,
            @Query("type") String type);

    @POST("coordinator/statedatfileenroll")
    Observable<SuccessModel> enrollbeneficiary(
            @Body RequestBody formDataModel);

    @POST("coordinator/imageupload")
    Observable<SuccessModel> uploadImageandDat(
            @Body RequestBody formDataModel);

    @POST("coordinator/enabledatdownload")
    Observable<SuccessModel> enabledatdownload(
            @Body JsonObject requestModel);

    /**
     * Takes no arguments; the JSON array in the response is decoded into a List, which is empty
     * when the server returns [].
     */
    @GET("coordinator/months_master")
    Observable<List<MonthsModel>> months_master();

    @GET("coordinator/years_master")
    Observable<List<YearsModel>> years_master();

    /**
     * Sends up to nine query keys in parameter order, with manda_id spelled as shown; any argument
     * passed as null is left out of the URL rather than sent empty.
     */
    @GET("coordinator/beneficiaries_list")
    Observable<List<BeneficiaryListModel>> getEnrollStudentsList(
            @Query("year") String year,
            @Query("month") String month,
            @Query("district_id") String district_id,
            @Query("manda_id") String manda_id,
            @Query("village_id") String village_id,
            @Query("coordinator_id") String coordinator_id,
            @Query("type") String type,
            @Query("pension_type_id") String pension_type_id,
            @Query("role_id") String role_id);

    /**
     * Posts to oauth/token outside the coordinator prefix; the AuthenticationModel is only decoded
     * here, since no method in this interface declares a header parameter to carry it.
     */
    @POST("oauth/token")
    Observable<AuthenticationModel> getBearerKey(
            @Body JsonObject requestModel);


    @GET("coordinator/download_volunteer_file")
    Observable<ClassDatfile> download_dat_files(
            @Query("coordinator_id") String coordinator_id,
            @Query("mac_address") String mac_address);

    @GET
    @Streaming
    Observable<Response<ResponseBody>> downloadFile(@Url String url);

    /**
     * Declared exactly like downloadFile, so the two behave identically and differ only in name.
     */
    @GET
    @Streaming
    Observable<Response<ResponseBody>> downloadSearchedFile(@Url String url);

    /**
     * Sits under the coordinator/ prefix yet sends a volunteer_id key, alongside imei.
     */
    @GET("coordinator/getmacdatfile")
    Observable<DatfileModel> getmacdatfile(
            @Query("volunteer_id") String volunteer_id,
            @Query("imei") String imei);

    @GET("coordinator/getcoordinatorinfo")
    Observable<CoordinatorInfoModel> getcoordinatorinfo(
            @Query("mobile_number_id") String mobile_number_id);


    @POST("coordinator/datfileenroll")
    Observable<SuccessModel> sendgroupdat(@Body RequestBody formDataModel);

    @GET("coordinator/download_user_dat")
    Observable<DatfileModel> download_user_dat(
            @Query("pension_id") String pension_id);

    @GET("coordinator/getbenificiary_using_pensionid")
    Observable<PortabilityUserModel> getportabilityUserdetails(
            @Query("pension_id") String pension_id);

    @POST("coordinator/getvolunteermobile")
    Observable<SuccessModel> getvolunteermobile(@Body JsonObject requestModel);

    /**
     * getFrKey and getFrKey_latest send the same three query keys and differ only in path prefix,
     * coordinator/ versus volunteer/.
     */
    @GET("coordinator/get_frkey")
    Observable<SuccessModel> getFrKey(
            @Query("mac_address") String mac_address,
            @Query("imei") String imei,
            @Query("coordinator_id") String coordinator_id);

    @GET("volunteer/get_frkey")
    Observable<SuccessModel> getFrKey_latest(
            @Query("mac_address") String mac_address,
            @Query("imei") String imei,
            @Query("coordinator_id") String coordinator_id);

    @GET("coordinator/callongoregistered")
    Observable<SuccessModel> callongoregistered(
            @Query("coordinator_id") String coordinator_id);

    @GET("coordinator/callongoenrolled")
    Observable<SuccessModel> callongoenrolled(
            @Query("coordinator_id") String coordinator_id);

    /**
     * Despite its name, the method sends whatever RequestBody the caller assembles; nothing here
     * limits its content to a list.
     */
    @POST("coordinator/offlinelineenrollment")
    Observable<SuccessModel> SendEnrolledStudentsToServer(
            @Body RequestBody enrolledlist);

    @POST("coordinator/offlinelineenrollmentimage")
    Observable<SuccessModel> uploadVideoenroll(
            @Body RequestBody formDataModel);

    @POST("coordinator/pensionfeedback")
    Observable<SuccessModel> uploadImageFeedback(@Body RequestBody formDataModel);

    @GET("coordinator/feedbackoptions")
    Observable<List<FeedbackTypesModel>> feedbackoptions();

    /**
     * submitfeedback and submitfeedbackEnroll post JsonObjects to two different coordinator paths.
     */
    @POST("coordinator/volunteerfeedback")
    Observable<SuccessModel> submitfeedback(@Body JsonObject requestModel);

    @POST("coordinator/enrollmentcomments")
    Observable<SuccessModel> submitfeedbackEnroll(@Body JsonObject requestModel);

    @GET("coordinator/volunteertype")
    Observable<RolesModel> getRoles();

    /**
     * Carries only query parameters and no body, even though its path names a status update.
     */
    @GET("coordinator/update_dat_status")
    Observable<SuccessModel> updateDownloadDatStatus(
            @Query("coordinator_id") String coordinatorId,
            @Query("mac_address") String macAddress);

    @GET("coordinator/authenticatetcsinfo")
    Observable<SuccessModel> authenticatetcsinfo(
            @Query("coordinator_id") String coordinatorId,
            @Query("type") String type,
            @Query("role_id") String role_id);

    @GET("coordinator/feedback_list")
    Observable<List<Audiolist_Model>> feedback_list(
            @Query("district_id") String district_id,
            @Query("manda_id") String manda_id,
            @Query("village_id") String village_id,
            @Query("coordinator_id") String coordinator_id,
            @Query("type") String type);

    @GET("coordinator/update_version")
    Observable<SuccessModel> update_version(
            @Query("coordinator_id") String coordinatorId,
            @Query("version") String version);

    /**
     * The only method in this interface that answers with AttendanceSuccessModel rather than
     * SuccessModel, so callers must read its own fields.
     */
    @POST("coordinator/save_offline_verification")
    Observable<AttendanceSuccessModel> Save_Student_Attendance(
            @Body JsonObject attendance_model);

    @GET("coordinator/payment_details")
    Observable<List<BeneficiaryListModel>> payment_details(
            @Query("coordinator_id") String coordinator_id,
            @Query("role_id") String role_id);

    @GET("coordinator/pension_type_verified")
    Observable<DashboardModel> pension_type_verified(
            @Query("month") String month,
            @Query("role_id") String role_id,
            @Query("district_id") String district_id,
            @Query("manda_id") String manda_id,
            @Query("village_id") String village_id,
            @Query("coordinator_id") String coordinator_id);

    /**
     * Returns a List even though it is queried by a single beneficiary_id, so callers must be
     * ready for zero or several entries.
     */
    @GET("coordinator/pensioner_payment_details")
    Observable<List<BeneficiaryListModel>> pensioner_payment_details(
            @Query("beneficiary_id") String beneficiary_id,
            @Query("role_id") String role_id);

    /**
     * Takes a caller-built RequestBody like the other upload calls, so the media type is fixed by
     * the caller.
     */
    @POST("coordinator/offlinelineenrollmentidentifyimage")
    Observable<SuccessModel> uploadIdentifyImage(
            @Body RequestBody formDataModel);
}
