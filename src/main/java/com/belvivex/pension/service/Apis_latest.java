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

import unnamed.Call;
import unnamed.DownloadedFile;
import unnamed.FormDataModel;
import unnamed.RequestModel;

/**
 * Volunteer-side counterpart of Apis with mostly the same method names, but it is not a drop-in
 * replacement. Several methods take an extra role_id or action argument, many id keys change from
 * coordinator_id to volunteer_id, and some calls still hit coordinator/ paths shared with Apis.
 */
public interface Apis_latest {

    @POST("volunteer/login")
    Call<LoginResponseModel> Login(
            @Body RequestModel requestModel);

    @POST("volunteer/upload_aadhar_consent")
    Call<SuccessModel> uploadConcentImage(
            @Body FormDataModel formDataModel);

    @POST("volunteer/userverification")
    Call<SuccessModel> generateOTP(
            @Body RequestModel requestModel);

    @POST("volunteer/otpverification")
    Call<SuccessModel> verifyOTP(
            @Body RequestModel requestModel);

    /**
     * This and several calls below keep coordinator/ paths identical to Apis. Only methods whose
     * path starts with volunteer/ reach the volunteer endpoints.
     */
    @POST("coordinator/pin_update")
    Call<SuccessModel> generatePIN(
            @Body RequestModel requestModel);

    @POST("coordinator/report_identification")
    Call<SuccessModel> report_identification(
            @Body FormDataModel formDataModel);

    @POST("staff/change_password")
    Call<SuccessModel> changePassword(
            @Body RequestModel requestModel);

    @GET("volunteer/beneficiaries_list")
    Call<List<BeneficiaryListModel>> getBeneficiaries(
            @Query("village_id") String village_id,
            @Query("volunteer_id") String volunteer_id,
            @Query("role_id") String roleid,
            @Query("type") String type,
            @Query("action") String action);

    @POST("volunteer/statedatfileenroll")
    Call<SuccessModel> enrollbeneficiary(
            @Body FormDataModel formDataModel);

    @POST("volunteer/volunteerenrollment")
    Call<SuccessModel> uploadImageandDat(
            @Body FormDataModel formDataModel);

    @POST("coordinator/enabledatdownload")
    Call<SuccessModel> enabledatdownload(
            @Body RequestModel requestModel);

    @GET("coordinator/months_master")
    Call<List<MonthsModel>> months_master();

    @GET("coordinator/years_master")
    Call<List<YearsModel>> years_master();

    /**
     * Shares volunteer/beneficiaries_list with getBeneficiaries, so which list comes back depends
     * on the keys sent, including action.
     */
    @GET("volunteer/beneficiaries_list")
    Call<List<BeneficiaryListModel>> getEnrollStudentsList(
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


    @POST("oauth/token")
    Call<AuthenticationModel> getBearerKey(
            @Body RequestModel requestModel);


    /**
     * role_id is extra compared with Apis.download_dat_files, so calls ported from Apis must
     * supply it.
     */
    @GET("volunteer/download_volunteer_file")
    Call<ClassDatfile> download_dat_files(
            @Query("volunteer_id") String volunteer_id,
            @Query("mac_address") String mac_address,
            @Query("role_id") String role_id);

    @GET
    @Streaming
    Call<Response<DownloadedFile>> downloadFile(@Url String url);

    @GET
    @Streaming
    Call<Response<DownloadedFile>> downloadSearchedFile(@Url String url);

    /**
     * The Java parameter volunteer_id is sent under the key "volunteer_cfms_id", because the
     * annotation, not the parameter name, decides the key.
     */
    @GET("volunteer/getmacdatfile")
    Call<DatfileModel> getmacdatfile(
            @Query("volunteer_cfms_id") String volunteer_id,
            @Query("role_id") String role_id,
            @Query("imei") String imei);

    @GET("volunteer/getcoordinatorinfo")
    Call<CoordinatorInfoModel> getcoordinatorinfo(
            @Query("volunteer_id") String volunteer_id,
            @Query("role_id") String role_id);


    @POST("volunteer/upload_voluneeraadhar_consent")
    Call<SuccessModel> UploadVoluneeraadharConsent(
            @Body FormDataModel formDataModel);

    @POST("coordinator/datfileenroll")
    Call<SuccessModel> sendgroupdat(@Body FormDataModel formDataModel);

    @GET("coordinator/download_user_dat")
    Call<DatfileModel> download_user_dat(
            @Query("pension_id") String pension_id);

    @GET("coordinator/getbenificiary_using_pensionid")
    Call<PortabilityUserModel> getportabilityUserdetails(
            @Query("pension_id") String pension_id);

    @POST("volunteer/getvolunteermobile")
    Call<SuccessModel> getvolunteermobile(@Body RequestModel requestModel);

    @POST("volunteer/updatepensionermobile")
    Call<SuccessModel> pensionerMobile(@Body RequestModel requestModel);

    /**
     * Only the volunteer/ get_frkey is declared here, and the id goes out as volunteer_id rather
     * than coordinator_id.
     */
    @GET("volunteer/get_frkey")
    Call<SuccessModel> getFrKey_latest(
            @Query("mac_address") String mac_address,
            @Query("imei") String imei,
            @Query("volunteer_id") String volunteer_id);

    /**
     * The path moved to volunteer/ but the query key is still coordinator_id. callongoenrolled
     * below keeps the coordinator/ path.
     */
    @GET("volunteer/callongoregistered")
    Call<SuccessModel> callongoregistered(
            @Query("coordinator_id") String coordinator_id);

    @GET("coordinator/callongoenrolled")
    Call<SuccessModel> callongoenrolled(
            @Query("coordinator_id") String coordinator_id);

    @POST("coordinator/offlinelineenrollment")
    Call<SuccessModel> SendEnrolledStudentsToServer(
            @Body FormDataModel enrolledlist);

    @POST("coordinator/offlinelineenrollmentimage")
    Call<SuccessModel> uploadVideoenroll(
            @Body FormDataModel formDataModel);

    @POST("coordinator/pensionfeedback")
    Call<SuccessModel> uploadImageFeedback(@Body FormDataModel formDataModel);

    @GET("volunteer/feedbackoptions")
    Call<List<FeedbackTypesModel>> feedbackoptions();

    /**
     * submitfeedback and submitfeedbackEnroll post to the same endpoint here. In Apis,
     * submitfeedback goes to coordinator/volunteerfeedback instead.
     */
    @POST("volunteer/enrollmentcomments")
    Call<SuccessModel> submitfeedback(@Body RequestModel requestModel);

    @POST("volunteer/enrollmentcomments")
    Call<SuccessModel> submitfeedbackEnroll(@Body RequestModel requestModel);

    @GET("volunteer/volunteertype")
    Call<RolesModel> getRoles();

    @GET("volunteer/update_dat_status")
    Call<SuccessModel> updateDownloadDatStatus(
            @Query("volunteer_id") String volunteerId,
            @Query("mac_address") String macAddress,
            @Query("role_id") String roleId);

    /**
     * Same as in Apis: coordinator/ path and coordinator_id key.
     */
    @GET("coordinator/feedback_list")
    Call<List<Audiolist_Model>> feedback_list(
            @Query("district_id") String district_id,
            @Query("manda_id") String manda_id,
            @Query("village_id") String village_id,
            @Query("coordinator_id") String coordinator_id,
            @Query("type") String type);

    @GET("volunteer/authenticatetcsinfo")
    Call<SuccessModel> authenticatetcsinfo(
            @Query("volunteer_id") String volunteerId,
            @Query("type") String type,
            @Query("role_id") String role_id);

    /**
     * Same query keys as authenticatetcsinfo; only the path differs.
     */
    @GET("volunteer/paymentauthenticatetcsinfo")
    Call<SuccessModel> paymentauthenticatetcsinfo(
            @Query("volunteer_id") String volunteerId,
            @Query("type") String type,
            @Query("role_id") String role_id);

    @POST("volunteer/getfailedattempts")
    Call<SuccessModel> failedAttempts(
            @Body RequestModel requestModel);

    /**
     * Still under coordinator/ with the coordinator_id key, as in Apis.
     */
    @GET("coordinator/update_version")
    Call<SuccessModel> update_version(
            @Query("coordinator_id") String coordinatorId,
            @Query("version") String version);

    @POST("volunteer/save_offline_verification")
    Call<AttendanceSuccessModel> Save_Student_Attendance(
            @Body RequestModel attendance_model);

    @GET("volunteer/payment_details")
    Call<List<BeneficiaryListModel>> payment_details(
            @Query("volunteer_id") String volunteer_id,
            @Query("role_id") String role_id);

    @GET("volunteer/pension_type_verified")
    Call<DashboardModel> pension_type_verified(
            @Query("month") String month,
            @Query("role_id") String role_id,
            @Query("district_id") String district_id,
            @Query("manda_id") String manda_id,
            @Query("village_id") String village_id,
            @Query("volunteer_id") String volunteer_id);

    @GET("volunteer/pensioner_payment_details")
    Call<List<BeneficiaryListModel>> pensioner_payment_details(
            @Query("beneficiary_id") String beneficiary_id,
            @Query("role_id") String role_id);

    /**
     * The body type here is RequestModel, while Apis.uploadIdentifyImage takes a FormDataModel.
     * Despite the parameter name, callers must build a RequestModel.
     */
    @POST("volunteer/offlinelineenrollmentidentifyimage")
    Call<SuccessModel> uploadIdentifyImage(
            @Body RequestModel formDataModel);

    @GET("volunteer/getsupportnumbers")
    Call<List<HelpLineNumbersModel>> getHList();

    /**
     * Both ids travel in the query string; this GET has no body.
     */
    @GET("volunteer/logoutuser")
    Call<SuccessModel> logoutUser(
            @Query("volunteer_id") String volunteer_id,
            @Query("role_id") String roleId);

    @GET("volunteer/getinvalidenrollments")
    Call<InvalidEnrolListModel> getInvalidEnroll(
            @Query("volunteer_id") String volunteer_id,
            @Query("role_id") String roleId);

    @POST("volunteer/getfailedattemptscontactdetails")
    Call<SuccessModel> failedAttemptsCountMobile(
            @Body RequestModel requestModel);

}
