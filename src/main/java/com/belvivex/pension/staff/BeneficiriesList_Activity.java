/*
 * Shows a coordinator's enrolled beneficiaries, fetched through BenefitsListViewModel and kept
 * only when is_enrolled is 1, with a search box that filters the adapter. A tap stores the chosen
 * beneficiary's details under MySharedPreference keys that later screens read, then picks face
 * identification, the inactive-pensioner report, status toasts or feedback, depending on the TYPE
 * and DISABLED_PAYMENT preferences. Face identification needs the beneficiary's .dat file under
 * the app data folder; if it is missing, the DownloadPensionData_File service is started.
 * ResponseReceiver turns that download's progress broadcasts into a progress dialog and opens
 * Face_Attendance for the last tapped beneficiary at 100. The refresh button is limited to once
 * per 120 seconds through the CLICK_TIME_BEN preference.
 */
package com.belvivex.pension.staff;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.databinding.ActivityBeneficirieslistBinding;
import com.belvivex.pension.db.Beneficiarieslist_local;
import com.belvivex.pension.db.Beneficiarieslist_local_Table;
import com.belvivex.pension.db.Users_Attendance_Local;
import com.belvivex.pension.db.Users_Attendance_Local_Table;
import com.belvivex.pension.facerecognition.filedownload.DownloadImageOrDatFiles;
import com.belvivex.pension.facerecognition.filedownload.DownloadPensionData_File;
import com.belvivex.pension.feedback.AndroidAudioRecorder;
import com.belvivex.pension.feedback.audio.AudioChannel;
import com.belvivex.pension.feedback.audio.AudioSampleRate;
import com.belvivex.pension.feedback.audio.AudioSource;
import com.belvivex.pension.models.DownloadListModel;
import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.models.attendance.AttendanceSuccessModel;
import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;
import com.belvivex.pension.room.DatabaseClient;
import com.belvivex.pension.room.EnrollmentORBeneficiriesListLocalTB;
import com.belvivex.pension.room.EnrollmentORBeneficiriesListLocalTBDummy;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.users.attendance.Face_Attendance;
import com.belvivex.pension.users.attendance.InActivePensionerReportActivity;
import com.belvivex.pension.users.enrollment.BeneficiriesDetails_Activity;
import com.belvivex.pension.util.GridDividerDecoration;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.belvivex.pension.util.StartLocationAlert;
import com.belvivex.pension.viewmodels.AuthViewModel;
import com.belvivex.pension.viewmodels.BenefitsListViewModel;
import com.belvivex.pension.viewmodels.SendIdentificationViewModel;
import com.belvivex.pension.views.adapters.BeneficiriesListAdapter;
import com.belvivex.pension.views.callbacks.BenefitItemClick;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import es.dmoral.toasty.Toasty;
import androidx.core.app.ActivityCompat;
import rx.android.schedulers.AndroidSchedulers;
import androidx.databinding.DataBindingUtil;
import androidx.core.content.ContextCompat;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import rx.schedulers.Schedulers;
import com.raizlabs.android.dbflow.sql.language.Select;
import rx.Subscriber;

/**
 * Shared screen state: empData is the last tapped beneficiary, userslist and adapter hold the
 * current enrolled-only list, and receiver lives from onResume until a pause with no download
 * dialog showing, or until onDestroy.
 */
public class BeneficiriesList_Activity extends BaseActivity {
    AuthViewModel viewModel2;
    BenefitsListViewModel viewModel;
    String st_latitude = "", st_longitude = "";
    TextView tv_id;
    SendIdentificationViewModel viewModel_attendance;
    TextView tv_noData;
    LinearLayout layoutNodata;
    TextView refresh_lbl;
    /**
     * Filled in onCreate: the wired MAC from Helper, else the Wi-Fi one, else a fixed fallback
     * string.
     */
    String macAddress;
    /**
     * Rebuilt from scratch on each load, with only rows whose is_enrolled is 1; the Room save task
     * copies it into the local table.
     */
    List<BeneficiaryListModel> userslist = new ArrayList<>();
    /**
     * Holds the camera file name at first, then the absolute path of the capture file; it survives
     * recreation through the saved instance state and is attached to a report upload whenever it
     * is non-empty.
     */
    String compresspath = "";
    BeneficiriesListAdapter adapter;
    double latitude;
    double longitude;
    TextView toolbar_name;
    ImageView logo;
    private MySharedPreference preferences;
    private static final int PERMISSION_REQUEST_CODE = 2;
    String path = "";
    private static final int CAMERA_REQUEST = 1003;
    private String database = "";
    /**
     * Passed as the last argument of getBenefits; the refresh button switches it to "refresh" and
     * nothing switches it back, so later loads on this screen also send "refresh".
     */
    String my_action = "norefresh";
    /**
     * d_per_download is built once by the receiver and reused; while it is showing, onPause and
     * onStop keep the receiver registered so download progress keeps arriving.
     */
    Dialog report_dialog, d_per_download;
    /**
     * The "From" intent extra, 1 when absent; 2 switches the toolbar title to the comments string.
     */
    int from;
    /**
     * Bound only when the report dialog opens; onActivityResult shows the captured photo in it.
     */
    ImageView uploadedimage;
    ActivityBeneficirieslistBinding binding;
    ProgressBar progressBar_per;
    /**
     * Written from background threads by DatDownloadSaveTask and TimestampUpdater and read right
     * after, so each writer replaces the whole list.
     */
    List<EnrollmentORBeneficiriesListLocalTBDummy> list_dummy;

    private static final int REQUEST_RECORD_AUDIO = 0;
    private String AUDIO_FILE_PATH;
    /**
     * Static, so it is shared by every instance; onCreate resets it to 0.
     */
    public static int cnt_fg = 0;

    ResponseReceiver receiver;

    /**
     * Asks the list view model for the village's beneficiaries using the village, coordinator and
     * role preferences, the fixed type "payment" and my_action. The result arrives in
     * observeViewModel. Without a network only a toast is shown and the list on screen stays as it
     * was.
     */
    private void getDataViewModel() {
        Helper helper = Helper.getdataInstance(BeneficiriesList_Activity.this);
        if (helper.isNetWorkAvailable()) {
            viewModel.getBenefits(preferences.getPref("VILLAGE_ID"), preferences.getPref("COORIDINATOR_ID"), preferences.getPref("ROLEID"), "payment", my_action);

        } else {
            Toasty.info(BeneficiriesList_Activity.this, "Please check internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the list from the Room rows in roomEnrollBenify instead of the network; variable1 is
     * read back as the user status and variable3 as the enrollment timestamp, matching how
     * roomAddEnrollBenefyAsyncTask stores them.
     */
    private void getStaffList() {
        userslist = new ArrayList<>();
        userslist.clear();
        for (int i = 0; i < roomEnrollBenify.size(); i++) {
            BeneficiaryListModel listModel = new BeneficiaryListModel();
            listModel.setImage(roomEnrollBenify.get(i).getImage());
            listModel.setName(roomEnrollBenify.get(i).getName());
            listModel.setUuid(roomEnrollBenify.get(i).getUuid());
            listModel.setPensionType(roomEnrollBenify.get(i).getPension_type());
            listModel.setIsEnrolled(roomEnrollBenify.get(i).getIs_enrolled());
            listModel.setIs_verified(roomEnrollBenify.get(i).getIs_verified());
            listModel.setLast_verified_date(roomEnrollBenify.get(i).getLast_verified_date());
            listModel.setBlink_percentage(roomEnrollBenify.get(i).getBlink_percentage());
            listModel.setPension_id(roomEnrollBenify.get(i).getPension_id());
            listModel.setTransaction_amount(roomEnrollBenify.get(i).getTransaction_amount());
            listModel.setVerified_by(roomEnrollBenify.get(i).getVerified_by());

            listModel.setNew_liveness_enabled(roomEnrollBenify.get(i).isNew_liveness_enabled());
            listModel.setFrame_count_threshold(roomEnrollBenify.get(i).getFrame_count_threshold());
            listModel.setNew_liveness_threshold(roomEnrollBenify.get(i).getNew_liveness_threshold());
            listModel.setOld_liveness_threshold(roomEnrollBenify.get(i).getOld_liveness_threshold());

            listModel.setIs_verified_byme(roomEnrollBenify.get(i).getIs_verified_byme());
            listModel.setDat_file(roomEnrollBenify.get(i).getDat_file());
            listModel.setActivity_status(roomEnrollBenify.get(i).getActivity_status());
            listModel.setFeedtype_options(roomEnrollBenify.get(i).getFeedtype_options());
            listModel.setBeneficiary_id(roomEnrollBenify.get(i).getBeneficiary_id());
            listModel.setUser_status(roomEnrollBenify.get(i).getVariable1());
            listModel.setPensioner_enrollment_timestamp(roomEnrollBenify.get(i).getVariable3());
            listModel.setDisplay_amount(roomEnrollBenify.get(i).getDisplay_amount());

            // Only fully enrolled records (status 1) are listed; every other status is dropped
            // here.
            if (roomEnrollBenify.get(i).getIs_enrolled() == 1) {
                userslist.add(listModel);
            }
        }

        // The total counts only the kept rows, so 10 local rows of which 7 are enrolled show
        // "Total Beneficiaries : 7".
        binding.total.setText("Total Beneficiaries : "+userslist.size());
        // A new adapter is made on each call, so it starts unfiltered even if the search box holds
        // text.
        adapter = new BeneficiriesListAdapter(BeneficiriesList_Activity.this, userslist, benefitItemClick);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(BeneficiriesList_Activity.this));
        binding.recyclerview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Ties the shared loading dialog to the view model's isLoading flag for as long as this
     * activity is observing.
     */
    private void loading() {
        viewModel.isLoading.observe(this, aBoolean -> {
            if (aBoolean) ProgressBarDialog.showLoadingDialog(BeneficiriesList_Activity.this);
            else ProgressBarDialog.cancelLoading();
        });
    }

    /**
     * Counts down for the number of milliseconds held in HELP_NUMBERS_REFRESH_RATE and shows the
     * whole seconds left in the toolbar each second. Integer division truncates, so 29999 ms left
     * shows 29. Long.parseLong throws NumberFormatException if the preference is empty or not
     * numeric.
     */
    private void UpdateTimer() {
        long millisInFuture = Long.parseLong(preferences.getPref("HELP_NUMBERS_REFRESH_RATE"));
        new CountDownTimer(millisInFuture, 1000) {
            public void onTick(long millisUntilFinished) {
                toolbar_name.setText("Seconds remaining: " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                toolbar_name.setText("Done");
            }
        }.start();
    }

    /**
     * Adapter callback for a row tap. from is "attendance" for the identification path; any other
     * value takes the feedback path.
     */
    BenefitItemClick benefitItemClick = new BenefitItemClick() {
        int count = 0;
        Map<Integer, Integer> clicksMap = new HashMap<>();

        @Override
        public void onClick(BeneficiaryListModel beneficiaryListModel, String from) {
            // Kept so ResponseReceiver can open face identification for this same beneficiary once
            // its .dat download reports 100.
            empData = beneficiaryListModel;
            // UUID is stored first because the .dat file name built below and the later
            // identification screens read it from preferences.
            preferences.setPref("UUID", "" + beneficiaryListModel.getUuid());
            if (from.equalsIgnoreCase("attendance")) {
                preferences.setPref("DISPLAYAMOUNT", beneficiaryListModel.getDisplay_amount());
                preferences.setPref("FALSE_BLINK", beneficiaryListModel.getActivity_status());
                preferences.setPref("BLINK_PERCENTAGE", beneficiaryListModel.getBlink_percentage());
                preferences.setPref("DELETE_FILE", "");
                preferences.setPref("UPDATE", "");
                preferences.setPref("BENEFIT_ID", "" + beneficiaryListModel.getBeneficiary_id());
                preferences.setPref("PENSION_ID_DISPLAY", "" + beneficiaryListModel.getPension_id());
                preferences.setPref("PENSION_TYPE", "" + beneficiaryListModel.getPensionType());
                preferences.setPref("PENSION_AMOUNT", "" + beneficiaryListModel.getTransaction_amount());
                preferences.setPref("STUDENT_NAME", "" + beneficiaryListModel.getName());
                preferences.setPref("STUDENT_IMAGE", "" + beneficiaryListModel.getImage());
                preferences.setPref("PENSION_MOBILE_NO", "" + beneficiaryListModel.getPensioner_mobile());

                // TYPE selects identification ("attendance") or the feedback flow for this tap.
                if (preferences.getPref("TYPE").equalsIgnoreCase("attendance")) {
                    // The preference value "1" means the payment window is closed, and no
                    // identification starts.
                    if (!preferences.getPref("DISABLED_PAYMENT").equalsIgnoreCase("1")) {
                        // Inactive pensioners go to the report screen with the message from the
                        // inactivepensioners_message preference, whatever their enrollment status.
                        if(beneficiaryListModel.getUser_status().equals("inactive")){
                            Intent intent = new Intent(BeneficiriesList_Activity.this, InActivePensionerReportActivity.class);
                            intent.putExtra("img_url", beneficiaryListModel.getImage());
                            intent.putExtra("pname", beneficiaryListModel.getName());
                            intent.putExtra("pid", beneficiaryListModel.getPension_id());
                            intent.putExtra("report", preferences.getPref("inactivepensioners_message"));
                            startActivity(intent);
                        }
                        else {
                            // Enrollment statuses 0 and 2 to 7 each show the message stored under
                            // their own preference key; status 8 uses a string resource instead.
                            // Only status 1, or any other value, reaches the identification branch
                            // below.
                            if (beneficiaryListModel.getIsEnrolled() == 0) {
                                Toasty.info(BeneficiriesList_Activity.this, "" + preferences.getPref("ENROLL_MSG"), Toast.LENGTH_SHORT).show();
                            } else if (beneficiaryListModel.getIsEnrolled() == 2) {
                                Toasty.info(BeneficiriesList_Activity.this, "" + preferences.getPref("VERIFICATION"), Toast.LENGTH_SHORT).show();
                            } else if (beneficiaryListModel.getIsEnrolled() == 3) {
                                Toasty.info(BeneficiriesList_Activity.this, "" + preferences.getPref("DUPLICATE"), Toast.LENGTH_SHORT).show();
                            } else if (beneficiaryListModel.getIsEnrolled() == 4) {
                                Toasty.info(BeneficiriesList_Activity.this, "" + preferences.getPref("REJECT"), Toast.LENGTH_SHORT).show();
                            } else if (beneficiaryListModel.getIsEnrolled() == 5) {
                                Toasty.info(BeneficiriesList_Activity.this, "" + preferences.getPref("PROCESS"), Toast.LENGTH_SHORT).show();
                            } else if (beneficiaryListModel.getIsEnrolled() == 6) {
                                Toasty.info(BeneficiriesList_Activity.this, "" + preferences.getPref("PAYMENTFAILED"), Toast.LENGTH_SHORT).show();
                            } else if (beneficiaryListModel.getIsEnrolled() == 7) {
                                Toasty.info(BeneficiriesList_Activity.this, "" + preferences.getPref("PAYMENTCLOSED"), Toast.LENGTH_SHORT).show();
                            } else if (beneficiaryListModel.getIsEnrolled() == 8) {
                                Toasty.info(BeneficiriesList_Activity.this, "" + getResources().getString(R.string.id_proof_rejected), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(BeneficiriesList_Activity.this, BeneficiriesDetails_Activity.class);
                                intent.putExtra("name", "" + beneficiaryListModel.getName());
                                intent.putExtra("dob", "" + beneficiaryListModel.getPension_id());
                                intent.putExtra("age", "" + beneficiaryListModel.getAge());
                                intent.putExtra("type", "" + beneficiaryListModel.getPensionType());
                                intent.putExtra("gaurdian", "" + beneficiaryListModel.getGaurdian());

                                intent.putExtra("new_liveness", beneficiaryListModel.isNew_liveness_enabled());
                                intent.putExtra("old_liveness_threshold", "" + beneficiaryListModel.getOld_liveness_threshold());
                                intent.putExtra("new_liveness_threshold", "" + beneficiaryListModel.getNew_liveness_threshold());
                                intent.putExtra("frame_count_threshold", beneficiaryListModel.getFrame_count_threshold());
                                intent.putExtra("face_enrolled_status", beneficiaryListModel.getIsEnrolled());
                            } else {

                                // "--" marks a record that was never verified. Otherwise the
                                // second dash-separated field is read as the month, so a value
                                // whose second field is "03" gives month 3.
                                String getTimeStampDate = beneficiaryListModel.getLast_verified_date();
                                String[] t_splited;
                                // -99 can never equal a month from 1 to 12, so a missing or
                                // non-numeric month fails the current-month test below.
                                int month_s = -99;
                                if (!getTimeStampDate.equals("--")) {
                                    t_splited = getTimeStampDate.split("-");
                                    try {
                                        month_s = Integer.parseInt(t_splited[1]);
                                    } catch (Exception e) {

                                    }
                                }
                                // Calendar.MONTH counts from 0, so adding 1 puts it on the 1 to 12
                                // scale of the stored date; in March get returns 2, which becomes
                                // 3.
                                int current_month_plus_1 = (Calendar.getInstance().get(Calendar.MONTH)) + 1;
                                // If the last verification is in the current month, the
                                // record is only re-identified while is_verified is "0". Otherwise
                                // a dialog shows who identified it. Other or unparsed dates skip
                                // that check and go straight to the .dat lookup.
                                if (current_month_plus_1 == month_s) {
                                    if (beneficiaryListModel.getIs_verified().equalsIgnoreCase("0")) {
                                        // A record with no .dat file name does nothing on tap.
                                        if (beneficiaryListModel.getDat_file().length() != 0) {
                                            preferences.setPref("UUID", "" + beneficiaryListModel.getUuid());
                                            // .dat files are cached per coordinator under the
                                            // app's private data folder, in DATFILE/<coordinator
                                            // id>/<uuid>.dat.
                                            File dir = new File(getApplicationInfo().dataDir, Helper.DATFILE + "/" + preferences.getPref("COORIDINATOR_ID"));
                                            // The folder is created first so that listFiles has a
                                            // folder to list the first time a coordinator uses the
                                            // screen.
                                            dir.mkdirs();
                                            File[] fileNames = dir.listFiles();
                                            database = "" + preferences.getPref("UUID") + ".dat";
                                            File file = new File(dir, database);
                                            // An empty folder means nothing is cached, so the
                                            // download starts at once without a search.
                                            if (fileNames.length > 0) {
                                                boolean fileCount = false;
                                                for (int i = 0; i < fileNames.length; i++) {
                                                    // File.equals compares paths, so a match means a
                                                    // file with exactly <uuid>.dat already exists in
                                                    // this coordinator's folder.
                                                    if (fileNames[i].equals(file)) {
                                                        naviagateFace(beneficiaryListModel);
                                                        fileCount = true;
                                                        break;
                                                    }
                                                }
                                                // No cached file: the download service is started,
                                                // and the receiver opens face identification when it
                                                // reports 100.
                                                if (!fileCount) {
                                                    Intent intent = new Intent(getApplicationContext(), DownloadPensionData_File.class);
                                                    intent.putExtra("dat_file", "" + beneficiaryListModel.getDat_file());
                                                    startService(intent);
                                                }
                                            } else {
                                                Intent intent = new Intent(getApplicationContext(), DownloadPensionData_File.class);
                                                intent.putExtra("dat_file", "" + beneficiaryListModel.getDat_file());
                                                startService(intent);
                                            }
                                        }
                                    } else {
                                        // Already identified this month: the dialog shows who
                                        // verified the record and when, instead of starting
                                        // identification again.
                                        String s = beneficiaryListModel.getName() + "  has already been Identified.\nBy: " + beneficiaryListModel.getVerified_by() + "\nAt: " + beneficiaryListModel.getLast_verified_date();
                                        showidentifiedDialog(BeneficiriesList_Activity.this, s, beneficiaryListModel.getBeneficiary_id());
                                    }
                                } else {
                                    // Same cache lookup as the current-month branch, used when the
                                    // last verification falls in another month or could not be
                                    // parsed.
                                    if (beneficiaryListModel.getDat_file().length() != 0) {
                                        preferences.setPref("UUID", "" + beneficiaryListModel.getUuid());
                                        File dir = new File(getApplicationInfo().dataDir, Helper.DATFILE + "/" + preferences.getPref("COORIDINATOR_ID"));
                                        dir.mkdirs();
                                        File[] fileNames = dir.listFiles();
                                        Log.d("File cont", "" + fileNames);
                                        database = "" + preferences.getPref("UUID") + ".dat";
                                        File file = new File(dir, database);
                                        Log.d("File out", "" + file);
                                        if (fileNames.length > 0) {
                                            boolean fileCount = false;
                                            for (int i = 0; i < fileNames.length; i++) {
                                                if (fileNames[i].equals(file)) {
                                                    naviagateFace(beneficiaryListModel);
                                                    fileCount = true;
                                                    break;
                                                } else {
                                                    Log.d("content data", "" + fileNames[i]);
                                                }
                                            }
                                            if (!fileCount) {
                                                Intent intent = new Intent(getApplicationContext(), DownloadPensionData_File.class);
                                                intent.putExtra("dat_file", "" + beneficiaryListModel.getDat_file());
                                                startService(intent);
                                            }
                                            Log.d("first 2 ", "" + fileNames);

                                        } else {
                                            Intent intent = new Intent(getApplicationContext(), DownloadPensionData_File.class);
                                            intent.putExtra("dat_file", "" + beneficiaryListModel.getDat_file());
                                            startService(intent);
                                            Log.d("first time ", "" + fileNames);

                                        }
                                    }

                                }
                            }
                        }
                    } else {
                        Toasty.error(BeneficiriesList_Activity.this, "Payment Window is Closed").show();
                    }
                } else {
                    // An empty feedtype_options means no comment has been recorded for this
                    // beneficiary yet; otherwise only a notice is shown.
                    if (beneficiaryListModel.getFeedtype_options().isEmpty()) {
                        preferences.setPref("FEEDBACK_TYPE", "volunteer");
                        startActivity(new Intent(getApplicationContext(), VolunteersFeedbackTypes_Activity.class));
                    } else {
                        Toasty.normal(BeneficiriesList_Activity.this, "Beneficiary Comments is already registered", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // Taps that are not for identification store the beneficiary's identity under the
                // same keys, then branch on TYPE and FEEDBACK_TYPE.
                preferences.setPref("BENEFIT_ID", "" + beneficiaryListModel.getBeneficiary_id());
                preferences.setPref("PENSION_ID_DISPLAY", "" + beneficiaryListModel.getPension_id());
                preferences.setPref("UUID", "" + beneficiaryListModel.getUuid());
                preferences.setPref("PENSION_TYPE", "" + beneficiaryListModel.getPensionType());
                preferences.setPref("STUDENT_NAME", "" + beneficiaryListModel.getName());
                preferences.setPref("STUDENT_IMAGE", "" + beneficiaryListModel.getImage());
                if (preferences.getPref("TYPE").equalsIgnoreCase("feedback")) {
                    if (preferences.getPref("FEEDBACK_TYPE").equalsIgnoreCase("volunteer")) {
                        preferences.setPref("FEEDBACK_TYPE", "volunteer");
                        startActivity(new Intent(getApplicationContext(), VolunteersFeedbackTypes_Activity.class));

                    } else {
                        preferences.setPref("FEEDBACK_TYPE", "beneficiary");
                        //start audio recording
                        AUDIO_FILE_PATH = String.valueOf(new File("" + Helper.AUDIOS + "/" + preferences.getPref("BENEFIT_ID") + ".mp3"));
                        AndroidAudioRecorder.with(BeneficiriesList_Activity.this)
                                .setFilePath(AUDIO_FILE_PATH)
                                .setColor(ContextCompat.getColor(BeneficiriesList_Activity.this, R.color.orange))
                                .setRequestCode(REQUEST_RECORD_AUDIO)
                                .setSource(AudioSource.MIC)
                                .setChannel(AudioChannel.STEREO)
                                .setSampleRate(AudioSampleRate.HZ_48000)
                                .setAutoStart(false)
                                .setKeepDisplayOn(true)
                                .record();
                    }
                } else {
                    preferences.setPref("FEEDBACK_TYPE", "volunteer");
                    startActivity(new Intent(getApplicationContext(), VolunteersFeedbackTypes_Activity.class));
                }
            }

        }
    };
    /**
     * The last tapped beneficiary; null until the first tap, yet the receiver passes it to
     * naviagateFace on a 100 broadcast.
     */
    BeneficiaryListModel empData;

    /**
     * Filled on a background thread by roomCheckEnrollBenefyAsyncTask and read in its
     * onPostExecute on the main thread.
     */
    List<EnrollmentORBeneficiriesListLocalTB> roomEnrollBenify;

    /**
     * Reloads the list on every resume, so results sent from other screens show up. The receiver
     * is registered here and removed in onPause, unless the download dialog shows: download
     * progress arrives while this screen is in front or its dialog waits.
     */
    @Override
    public void onResume() {
        super.onResume();
        // onCreate has already created the view models by the time onResume runs, so the reload
        // here has a view model to use.
        getDataViewModel();


        // onPause/onStop drop the receiver: a new one is made for each return to this screen; one
        // kept while the download dialog shows is still registered
        if (receiver == null) {
            receiver = new ResponseReceiver();
            // From Android O the registerReceiver overload with flags exists;
            // RECEIVER_NOT_EXPORTED limits the action to broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                registerReceiver(receiver, new IntentFilter(ResponseReceiver.ACTION_RESP), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, new IntentFilter(ResponseReceiver.ACTION_RESP));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full-screen flags and the no-title feature are set before setContentView, because
        // requestWindowFeature throws once content has been added.
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_beneficirieslist);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Resets the shared static counter each time this screen is created.
        cnt_fg = 0;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The same Helper calls are made twice in each branch, once for the test and once for the
        // value.
        if (!Helper.getMacAddress().isEmpty()) {
            macAddress = Helper.getMacAddress();
            Log.d("mac address", "" + macAddress);
        } else {
            if (!Helper.getMacAddressWifi(this).isEmpty()) {
                macAddress = Helper.getMacAddressWifi(this);
                Log.d("mac address", "" + macAddress);
            } else {
                macAddress = "02:00:00:00:00:00";
            }

        }

        preferences = new MySharedPreference(this);

        toolbar_name = findViewById(R.id.toolbar_name);
        logo = findViewById(R.id.logo);

        logo.setOnClickListener(v -> {

        });


        // The divider is added only here; later adapter swaps keep this layout manager and
        // decoration.
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(BeneficiriesList_Activity.this));
        binding.recyclerview.addItemDecoration(new GridDividerDecoration(BeneficiriesList_Activity.this));

        Intent intent = getIntent();
        // The Intent default of 1 means a launch without "From" shows the beneficiaries title.
        from = intent.getIntExtra("From", 1);
        layoutNodata = findViewById(R.id.layout_nodata);
        tv_noData = findViewById(R.id.tv_no_data);
        refresh_lbl = findViewById(R.id.refresh_lbl);
        refresh_lbl.setVisibility(View.VISIBLE);
        refresh_lbl.setSelected(true);
        refresh_lbl.setText(preferences.getPref("scroll_title_beneficiries"));

        if (from == 2) {
            toolbar_name.setText(getResources().getString(R.string.comments));
        } else {
            toolbar_name.setText(getResources().getString(R.string.mybeneficiaries));
        }


        toolbar.setNavigationOnClickListener(view -> finish());

        // The sync button is hidden, but its handler still uploads locally stored attendance when
        // there is a network.
        binding.sync.setVisibility(View.GONE);
        binding.sync.setOnClickListener(v -> {
            Helper helper = Helper.getdataInstance(BeneficiriesList_Activity.this);
            if (helper.isNetWorkAvailable()) {
                sendAttendance();
            } else {
                Toasty.normal(BeneficiriesList_Activity.this, "Please check internet connection", Toast.LENGTH_SHORT).show();
            }
        });

        // Only afterTextChanged acts: it passes the full current text to the adapter's filter.
        // Text typed before the first adapter exists is ignored, and any exception from filtering
        // is printed and swallowed.
        binding.searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (adapter != null && adapter.getItemCount() != 0) {
                        adapter.getFilter().filter(s.toString());
                        adapter.notifyDataSetChanged();

                    } else if (adapter != null) {
                        adapter.getFilter().filter(s.toString());
                        adapter.notifyDataSetChanged();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Refresh is throttled with CLICK_TIME_BEN, a stored epoch in milliseconds. With no stamp,
        // now is stored and the refresh runs. With a stamp stored at 1000000 and a current time of
        // 1045000, 45 seconds have passed, so the user is told to wait 75 secs; from 120 seconds
        // the stamp is cleared and the refresh runs.
        binding.refresh.setOnClickListener(v -> {
            // Set before the network check, so it changes even when the refresh is refused.
            my_action = "refresh";

            Helper helper = Helper.getdataInstance(BeneficiriesList_Activity.this);
            if (helper.isNetWorkAvailable()) {
                if (preferences.getPref("CLICK_TIME_BEN").isEmpty()) {
                    String currentTiming = Long.valueOf(System.currentTimeMillis()).toString();
                    preferences.setPref("CLICK_TIME_BEN", currentTiming);
                    callGetBeneficiaries();
                } else {
                    String storedTime = preferences.getPref("CLICK_TIME_BEN");
                    String currentTime = Long.valueOf(System.currentTimeMillis()).toString();
                    Log.d("Stored Time", storedTime);
                    long sss = Long.parseLong(storedTime);
                    long s1 = Long.parseLong(currentTime);

                    // elapsed seconds since the last refresh
                    long diff = s1 - sss;
                    long days = diff / 1000;
                    if (days >= 120) {
                        // The stamp is cleared here and set again only when the auth call
                        // succeeds, so a failed refresh can be retried at once.
                        preferences.setPref("CLICK_TIME_BEN", "");
                        callGetBeneficiaries();
                    } else {
                        Toasty.normal(BeneficiriesList_Activity.this, "Please wait for " + (120 - days) + " secs ", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toasty.normal(BeneficiriesList_Activity.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }

        });


        // The location alert starts only when both location permissions are already granted;
        // otherwise they are requested with code 1, and onRequestPermissionsResult only calls
        // super.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(BeneficiriesList_Activity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            new StartLocationAlert(this);
        } else {
            ActivityCompat.requestPermissions(BeneficiriesList_Activity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
        // Observers are attached once here; onResume then issues the request whose result these
        // observers receive.
        viewModel = ViewModelProviders.of(this).get(BenefitsListViewModel.class);
        viewModel_attendance = ViewModelProviders.of(this).get(SendIdentificationViewModel.class);
        observeViewModel_attendance(viewModel_attendance);
        observeViewModel(viewModel);
        viewModel2 = ViewModelProviders.of(this).get(AuthViewModel.class);
        observeViewModel2(viewModel2);
    }

    /**
     * Shows the loading dialog before the auth call; observeViewModel2 hides it when a non-null
     * result arrives.
     */
    private void callGetBeneficiaries() {
        ProgressBarDialog.showLoadingDialog(BeneficiriesList_Activity.this);
        viewModel2.getAuth1(preferences.getPref("COORIDINATOR_ID"), "refresh", preferences.getPref("ROLEID"));
    }

    /**
     * A successful auth refresh reloads the list and stores the current time in CLICK_TIME_BEN,
     * which starts the next 120-second wait; a failure shows the server message and leaves the
     * stamp as it is.
     */
    private void observeViewModel2(AuthViewModel viewModel) {
        viewModel.getData().observe(this, model -> {
            if (model != null) {
                ProgressBarDialog.cancelLoading();
                if (model.getStatus().equalsIgnoreCase("success")) {
                    getDataViewModel();

                    String currentTiming = Long.valueOf(System.currentTimeMillis()).toString();
                    preferences.setPref("CLICK_TIME_BEN", currentTiming);
                    Log.d("MyCurrent Time", currentTiming);
                } else {
                    Toasty.error(this, "" + model.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Handles each list result from the view model. The no-data view is shown first and is
     * replaced by the list only when at least one record has is_enrolled equal to 1. A null or
     * empty result shows the NO_DATA text.
     */
    public void observeViewModel(BenefitsListViewModel viewModel) {
        loading();

        viewModel.getData().observe(this, uploadModels -> {
            if (uploadModels != null && uploadModels.size() != 0) {
                layoutNodata.setVisibility(View.VISIBLE);
                tv_noData.setText(preferences.getPref("NO_DATA"));
                binding.recyclerview.setVisibility(View.GONE);
                // The list is rebuilt rather than updated, so records dropped by the server
                // disappear from the screen.
                userslist = new ArrayList<>();
                userslist.clear();
                for (int i = 0; i < uploadModels.size(); i++) {
                    BeneficiaryListModel listModel = new BeneficiaryListModel();
                    listModel.setImage(uploadModels.get(i).getImage());
                    listModel.setName(uploadModels.get(i).getName());
                    listModel.setUuid(uploadModels.get(i).getUuid());
                    listModel.setPensionType(uploadModels.get(i).getPensionType());
                    listModel.setIsEnrolled(uploadModels.get(i).getIsEnrolled());
                    listModel.setIs_verified(uploadModels.get(i).getIs_verified());
                    listModel.setLast_verified_date(uploadModels.get(i).getLast_verified_date());
                    listModel.setBlink_percentage(uploadModels.get(i).getBlink_percentage());
                    listModel.setPension_id(uploadModels.get(i).getPension_id());
                    listModel.setTransaction_amount(uploadModels.get(i).getTransaction_amount());
                    listModel.setVerified_by(uploadModels.get(i).getVerified_by());
                    listModel.setIs_verified_byme(uploadModels.get(i).getIs_verified_byme());
                    listModel.setDat_file(uploadModels.get(i).getDat_file());
                    listModel.setActivity_status(uploadModels.get(i).getActivity_status());
                    listModel.setFeedtype_options(uploadModels.get(i).getFeedtype_options());
                    listModel.setBeneficiary_id(uploadModels.get(i).getBeneficiary_id());
                    listModel.setUser_status(uploadModels.get(i).getUser_status());
                    listModel.setNew_liveness_enabled(uploadModels.get(i).isNew_liveness_enabled());
                    listModel.setFrame_count_threshold(uploadModels.get(i).getFrame_count_threshold());
                    listModel.setNew_liveness_threshold(uploadModels.get(i).getNew_liveness_threshold());
                    listModel.setOld_liveness_threshold(uploadModels.get(i).getOld_liveness_threshold());
                    listModel.setPensioner_enrollment_timestamp(uploadModels.get(i).getPensioner_enrollment_timestamp());
                    listModel.setDisplay_amount(uploadModels.get(i).getDisplay_amount());
                    if (uploadModels.get(i).getIsEnrolled() == 1) {
                        userslist.add(listModel);
                    }
                }


                // Clears any pending image download entries, so downloadDatImage starts from an
                // empty list after each load.
                download_dat.clear();
                preferences.getPref("enable_pensioner_download_option").equals("1");

                if (userslist != null) {
                    if (userslist.size() > 0) {
                        binding.recyclerview.setVisibility(View.VISIBLE);
                        layoutNodata.setVisibility(View.GONE);
                        binding.total.setText("Total Beneficiaries : "+userslist.size());
                        binding.linearData.setVisibility(View.VISIBLE);
                        binding.rel.setVisibility(View.VISIBLE);
                        binding.linearAdd.setVisibility(View.GONE);
                        // A new adapter per result, so the search filter restarts with the full
                        // new list.
                        adapter = new BeneficiriesListAdapter(BeneficiriesList_Activity.this, userslist, benefitItemClick);
                        binding.recyclerview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        binding.linearData.setVisibility(View.GONE);
                        binding.rel.setVisibility(View.GONE);
                        binding.linearAdd.setVisibility(View.VISIBLE);
                        binding.msg.setText(getResources().getString(R.string.nobenfit));
                        binding.addbenifit.setText(getResources().getString(R.string.mybeneficiaries));
                        layoutNodata.setVisibility(View.VISIBLE);
                        tv_noData.setText(preferences.getPref("NO_DATA"));
                        binding.recyclerview.setVisibility(View.GONE);
                    }
                }


            } else {
                layoutNodata.setVisibility(View.VISIBLE);
                tv_noData.setText(preferences.getPref("NO_DATA"));
                binding.recyclerview.setVisibility(View.GONE);
            }
        });
    }

    /**
     * pos1 numbers the queued image downloads, download_dat holds them, and dat_img_download_size
     * records how many were queued.
     */
    int pos1 = 0;
    List<DownloadListModel> download_dat = new ArrayList<>();
    int dat_img_download_size = 0;

    /**
     * Queues an image download for each beneficiary with a non-empty image URL, named by uuid with
     * a .jpeg extension, into IMAGES/<coordinator id>. Positions count only queued items, so URLs
     * ["a", "", "c"] get positions 0 and 1. Both the .dat and image folders are created, then the
     * whole list goes to DownloadImageOrDatFiles. Entries add to what download_dat already holds
     * unless it was cleared first.
     */
    private void downloadDatImage(List<BeneficiaryListModel> response) {
        String path1;
        String pos;
        DownloadListModel datImg;
        pos1 = 0;
        path1 = Helper.DATFILE + "/" + preferences.getPref("COORIDINATOR_ID");
        pos = Helper.IMAGES + "/" + preferences.getPref("COORIDINATOR_ID");
        for (BeneficiaryListModel s : response) {
            if (!(s.getImage().equals("")) && s.getImage().length() > 0) {
                datImg = new DownloadListModel();
                datImg.setName(s.getUuid());
                datImg.setUrl(s.getImage());
                datImg.setPos(pos1);
                datImg.setPath(pos);
                datImg.setExtention(".jpeg");
                Log.i("url : ", s.getUuid() + "  :  " + s.getImage());
                download_dat.add(datImg);
                pos1 = pos1 + 1;
            }

        }
        dat_img_download_size = download_dat.size();
        new File(getApplicationInfo().dataDir, path1).mkdirs();
        new File(getApplicationInfo().dataDir, pos).mkdirs();
        String v_iden_image = getApplicationInfo().dataDir + "/" + Helper.DAT_IMAGES_FILE;
        Intent intent = new Intent(getApplicationContext(), DownloadImageOrDatFiles.class);
        // The cast works because download_dat is an ArrayList, which is Serializable.
        intent.putExtra("LIST", (Serializable) download_dat);
        intent.putExtra("path", v_iden_image);

        startService(intent);
    }

    /**
     * After attendance is uploaded with a "Success" status, the list is reloaded so verification
     * states match the server.
     */
    public void observeViewModel_attendance(SendIdentificationViewModel viewModel) {
        viewModel.getData().observe(this, insertAttendanceModel -> {
            if (insertAttendanceModel != null) {
                if (insertAttendanceModel.getStatus().equalsIgnoreCase("Success")) {
                    getDataViewModel();

                }
            }
        });
    }

    /**
     * Item 0 opens volunteer feedback; item 1 marks the feedback as the beneficiary's and starts
     * audio recording into AUDIOS/<BENEFIT_ID>.mp3.
     */
    private void openFeedbackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
        builder.setItems(new String[]{"Volunteer", "Beneficiary"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    dialog.dismiss();
                    preferences.setPref("FEEDBACK_TYPE", "volunteer");
                    startActivity(new Intent(getApplicationContext(), VolunteersFeedbackTypes_Activity.class));
                } else if (which == 1) {
                    dialog.dismiss();
                    preferences.setPref("FEEDBACK_TYPE", "beneficiary");
                    AUDIO_FILE_PATH = String.valueOf(new File(Helper.AUDIOS + "/" + preferences.getPref("BENEFIT_ID") + ".mp3"));
                    AndroidAudioRecorder.with(BeneficiriesList_Activity.this)
                            .setFilePath(AUDIO_FILE_PATH)
                            .setColor(ContextCompat.getColor(BeneficiriesList_Activity.this, R.color.orange))
                            .setRequestCode(REQUEST_RECORD_AUDIO)
                            .setSource(AudioSource.MIC)
                            .setChannel(AudioChannel.STEREO)
                            .setSampleRate(AudioSampleRate.HZ_48000)
                            .setAutoStart(false)
                            .setKeepDisplayOn(true)
                            .record();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Creates the capture file through Helper under "PHOTOID" and hands the camera a FileProvider
     * URI so it writes the full-size photo there. compresspath ends up as that file's absolute
     * path for onActivityResult. getUriForFile throws IllegalArgumentException if no provider with
     * this authority covers the file.
     */
    public void open_Camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        compresspath = getString(R.string.app_name) + "_" + System.currentTimeMillis() + "_" + getString(R.string.extension);
        Helper helper = new Helper(BeneficiriesList_Activity.this);
        File outputFileUri = helper.createFile("PHOTOID", compresspath);
        compresspath = outputFileUri.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.rbis_v2.android.fileprovider", outputFileUri));
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    /**
     * Builds an image<USER_ID>.png path in the shared DCIM/Profile folder, creating that folder
     * with a single-level mkdir when it is missing. path is set to the file even when the
     * FileProvider call fails and null is returned.
     */
    public Uri setImageUri() {

        File f;

        if (new File(Environment.getExternalStorageDirectory() + "/DCIM/Profile/").exists()) {
            f = new File(Environment.getExternalStorageDirectory() + "/DCIM/Profile/", "image" + preferences.getPref("USER_ID") + ".png");

        } else {
            File file1 = new File(Environment.getExternalStorageDirectory() + "/DCIM/Profile/");
            file1.mkdir();
            f = new File(Environment.getExternalStorageDirectory() + "/DCIM/Profile/", "image" + preferences.getPref("USER_ID") + ".png");
        }
        Uri imgUri = null;
        try {
            imgUri = FileProvider.getUriForFile(this, "com.rbis_v2.provider", f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        path = f.getAbsolutePath();
        return imgUri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from open_Camera is handled; cancelled captures leave the
        // dialog unchanged.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {

            Helper helper = new Helper(BeneficiriesList_Activity.this);
            // The photo is compressed at compresspath before it is decoded, so the preview and a
            // later upload use the compressed file.
            helper.compressImage(compresspath, BeneficiriesList_Activity.this);

            // Failures here, including the case where no report dialog has bound uploadedimage,
            // are printed and ignored.
            try {
                uploadedimage.setVisibility(View.VISIBLE);
                Bitmap originalBitmap = BitmapFactory.decodeFile(compresspath);
                uploadedimage.setImageBitmap(originalBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * compresspath is restored because the activity can be recreated while the camera app is in
     * front, and the capture path must survive that.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        compresspath = savedInstanceState.getString("capture_image");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("capture_image", compresspath);
    }

    /**
     * Stores an absolute epoch one minute ahead, for example now 1000000 gives 1060000.
     */
    private void updateLocalTimeStamp() {
        long getTimeToDay = TimeUnit.MINUTES.toMillis(1);
        long grace = System.currentTimeMillis() + getTimeToDay;
        preferences.setPref("HELP_NUMBERS_REFRESH_RATE", "" + grace);
    }


    /**
     * Reads locally stored attendance rows for this coordinator through DBFlow and sends one JSON
     * body: a "users" array with one object per row, plus volunteer_id, mac_address and role_id.
     * Nothing is sent when there are no rows. mac_address comes from Helper.getMacAddress()
     * directly, not from the macAddress field and its fallbacks.
     */
    private void sendAttendance() {
        List<Users_Attendance_Local> userattendance = new Select().from(Users_Attendance_Local.class)
                .where(Users_Attendance_Local_Table.coordinator_id.eq(preferences.getPref("COORIDINATOR_ID"))).queryList();

        if (userattendance.size() > 0) {
            JsonObject data = new JsonObject();
            JsonArray users = new JsonArray();
            for (int i = 0; i < userattendance.size(); i++) {
                JsonObject json = new JsonObject();
                json.addProperty("uuid", "" + userattendance.get(i).getUser_id());
                json.addProperty("date", "" + userattendance.get(i).getDate_time());
                json.addProperty("latitude", "" + userattendance.get(i).getLatitude());
                json.addProperty("longitude", "" + userattendance.get(i).getLongitude());
                json.addProperty("role_id", "" + preferences.getPref("ROLEID"));
                json.addProperty("imei", "" + preferences.getPref("IMEI"));
                json.addProperty("make", "" + Build.BRAND);
                json.addProperty("model", "" + Build.MODEL);
                json.addProperty("Signal_Strength", "" + userattendance.get(i).getSignalstrength());
                users.add(json);
            }
            data.add("users", users);
            data.addProperty("volunteer_id", "" + preferences.getPref("COORIDINATOR_ID"));
            data.addProperty("mac_address", "" + Helper.getMacAddress());
            data.addProperty("role_id", "" + preferences.getPref("ROLEID"));
            viewModel_attendance.sendData(data);
        }
    }

    /**
     * The report button is hidden, so with this layout the dialog can only be closed with OK; its
     * handler would open the report dialog for this beneficiary id.
     */
    private void showidentifiedDialog(Context context, String s, String id) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.face_identified_dilog);
        TextView msg = dialog.findViewById(R.id.msg);
        TextView report = dialog.findViewById(R.id.report);
        TextView ok = dialog.findViewById(R.id.ok);
        report.setVisibility(View.GONE);
        msg.setText(s);

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showreportDialog(context, id);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Report form: comments are required; a photo is attached when compresspath is non-empty,
     * which includes a photo taken for an earlier report. The dialog is kept in report_dialog so a
     * successful upload can dismiss it.
     */
    private void showreportDialog(Context context, String id) {
        report_dialog = new Dialog(context);
        report_dialog.setContentView(R.layout.face_report_dilog);
        EditText tv_msg = report_dialog.findViewById(R.id.msg);
        uploadedimage = report_dialog.findViewById(R.id.uploadedimage);
        ImageView upload = report_dialog.findViewById(R.id.upload);
        TextView cancel = report_dialog.findViewById(R.id.cancel);
        TextView ok = report_dialog.findViewById(R.id.ok);


        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open_Camera();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                report_dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String report = "" + tv_msg.getText().toString();
                if (report.length() != 0) {

                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    builder.addFormDataPart("beneficiary_id", "" + id);
                    builder.addFormDataPart("coordinator_id", "" + preferences.getPref("COORIDINATOR_ID"));
                    builder.addFormDataPart("comments", "" + report);

                    if (compresspath.length() != 0) {
                        File imageFile = new File(compresspath);
                        // okhttp3's create(MediaType, File) streams the file when the request is
                        // written, so the file must still exist when the upload runs.
                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
                        builder.addFormDataPart("file", imageFile.getName(), requestFile);
                    }
                    MultipartBody requestBody = builder.build();

                    uploadReportDocument(requestBody, context);
                } else {
                    Toasty.normal(context, "Please enter comments", Toast.LENGTH_LONG).show();
                }
            }
        });
        report_dialog.show();
    }

    /**
     * The upload runs on an IO thread and results come back on the main thread. An error hides the
     * loading dialog and is only logged. Any response toasts its message, and only a "Success"
     * status closes the report dialog.
     */
    public void uploadReportDocument(RequestBody body, Context mContext) {
        ProgressBarDialog.showLoadingDialog(mContext);
        Helper.getdataInstance(mContext).getRetrofit().report_identification(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuccessModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        Log.d("error", "" + e.getMessage());

                    }

                    @Override
                    public void onNext(SuccessModel Response) {
                        ProgressBarDialog.cancelLoading();
                        Toasty.info(mContext, "" + Response.getMsg(), Toast.LENGTH_SHORT).show();
                        if (Response.getStatus().equalsIgnoreCase("Success")) {
                            try {
                                if (report_dialog != null) {
                                    report_dialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /**
     * Starts the Room save of userslist and, at the same time, an asynchronous DBFlow delete of
     * this coordinator's rows; neither waits for the other. The loop fills one
     * Beneficiarieslist_local per list entry with today's dd/MM/yyyy date and a month from 1 to
     * 12.
     */
    private void Userslist_Offline_insert() {


        roomAddEnrollBenefyAsyncTask();


        int month = Calendar.getInstance().get(Calendar.MONTH);
        SQLite.delete(Beneficiarieslist_local.class).where(Beneficiarieslist_local_Table.coordinator_id.eq(preferences.getPref("COORIDINATOR_ID"))).async().execute();
        String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        for (int i = 0; i < userslist.size(); i++) {
            Beneficiarieslist_local student = new Beneficiarieslist_local();
            student.setImage(userslist.get(i).getImage());
            student.setName(userslist.get(i).getName());
            student.setUuid(userslist.get(i).getUuid());
            student.setDate(date);
            student.setPension_type(userslist.get(i).getPensionType());
            student.setBeneficiary_id("" + userslist.get(i).getBeneficiary_id());
            student.setIs_enrolled("" + userslist.get(i).getIsEnrolled());
            student.setIs_verified("" + userslist.get(i).getIs_verified());
            student.setCoordinator_id("" + preferences.getPref("COORIDINATOR_ID"));
            student.setVillage_id("" + preferences.getPref("VILLAGE_ID"));
            student.setVerified_date("" + userslist.get(i).getLast_verified_date());
            student.setBlink_percentage("" + userslist.get(i).getBlink_percentage());
            student.setPension_id("" + userslist.get(i).getPension_id());
            student.setAmount("" + userslist.get(i).getTransaction_amount());
            student.setVerifiedby("" + preferences.getPref("NAME"));
            student.setIs_verified_byme("" + userslist.get(i).getIs_verified_byme());
            student.setDat_file("" + userslist.get(i).getDat_file());
            student.setMonth(month + 1);
        }

    }

    /**
     * Stores the UUID before the task runs because checkLocalCacheForDatAndDownload, which the
     * task may call, builds the .dat name from that preference.
     */
    private void checkTimeStampWithLocalDummyTableForDATDownload(String stampDate, String uuid, BeneficiaryListModel empData) {
        preferences.setPref("UUID", "" + empData.getUuid());
        DatDownloadSaveTask task = new DatDownloadSaveTask(this, stampDate, uuid, empData);
        task.execute();
    }

    /**
     * The Face_Attendance statics carry over between launches, so each one is reset before
     * starting: one attempt, a 5000 time value and the stored blink percentage. Integer.parseInt
     * throws NumberFormatException if BLINK_PERCENTAGE is empty or not a whole number. The
     * liveness settings of the chosen beneficiary go along as extras.
     */
    private void naviagateFace(BeneficiaryListModel empData) {
        Face_Attendance.flag = 0;
        Face_Attendance.flag2 = 0;
        Face_Attendance.named1 = false;
        Face_Attendance.percent = Integer.parseInt(preferences.getPref("BLINK_PERCENTAGE"));
        Face_Attendance.flagtime = 0;
        Face_Attendance.timerflag = 0;
        Face_Attendance.facenotrecognized = false;
        Face_Attendance.counter = 0;
        Face_Attendance.time = 5000;
        Face_Attendance.attemptcount = 1;
        Intent intent = new Intent(getApplicationContext(), Face_Attendance.class);
        intent.putExtra("NAVIGATION", "");

        intent.putExtra("new_liveness", empData.isNew_liveness_enabled());
        intent.putExtra("old_liveness_threshold", "" + empData.getOld_liveness_threshold());
        intent.putExtra("new_liveness_threshold", "" + empData.getNew_liveness_threshold());
        intent.putExtra("frame_count_threshold", empData.getFrame_count_threshold());

        startActivity(intent);
    }

    /**
     * Same cache check as the tap handler, exposed to DatDownloadSaveTask: the file name comes
     * from the UUID preference, not from the empData passed in.
     */
    final void checkLocalCacheForDatAndDownload(BeneficiaryListModel empData) {
        File dir = new File(getApplicationInfo().dataDir, Helper.DATFILE + "/" + preferences.getPref("COORIDINATOR_ID"));
        dir.mkdirs();
        File[] fileNames = dir.listFiles();
        database = "" + preferences.getPref("UUID") + ".dat";
        File file = new File(dir, database);
        if (fileNames.length > 0) {
            boolean fileCount = false;
            for (int i = 0; i < fileNames.length; i++) {
                if (fileNames[i].equals(file)) {
                    naviagateFace(empData);
                    fileCount = true;
                    break;
                }
            }
            if (!fileCount) {
                Intent intent = new Intent(getApplicationContext(), DownloadPensionData_File.class);
                intent.putExtra("dat_file", "" + empData.getDat_file());
                startService(intent);
            }


        } else {
            Intent intent = new Intent(getApplicationContext(), DownloadPensionData_File.class);
            intent.putExtra("dat_file", "" + empData.getDat_file());
            startService(intent);
        }
    }

    /**
     * On a background thread, empties the local Room table and inserts one row per userslist
     * entry. variable1 holds the user status, variable2 the month from 1 to 12, variable3 the
     * enrollment timestamp and variable4 the coordinator id; getStaffList reads variable1 and
     * variable3 back. verified_by is set to the logged-in NAME preference, not the record's
     * verifier.
     */
    private void roomAddEnrollBenefyAsyncTask() {
        class SaveTask extends AsyncTask<Void, Void, Void> {

            @Override
            public Void doInBackground(Void... voids) {


                DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().EnrollBenefyDao().deleteEnrollmentORBeneficiries();
                for (int i = 0; i < userslist.size(); i++) {
                    EnrollmentORBeneficiriesListLocalTB enrollData = new EnrollmentORBeneficiriesListLocalTB();

                    enrollData.setBeneficiary_id(userslist.get(i).getBeneficiary_id());
                    enrollData.setImage(userslist.get(i).getImage());
                    enrollData.setName(userslist.get(i).getName());
                    enrollData.setUuid(userslist.get(i).getUuid());
                    enrollData.setActivity_status(userslist.get(i).getActivity_status());

                    enrollData.setNew_liveness_enabled(userslist.get(i).isNew_liveness_enabled());
                    enrollData.setOld_liveness_threshold(userslist.get(i).getOld_liveness_threshold());
                    enrollData.setNew_liveness_threshold(userslist.get(i).getNew_liveness_threshold());
                    enrollData.setFrame_count_threshold(userslist.get(i).getFrame_count_threshold());
                    enrollData.setPension_type(userslist.get(i).getPensionType());
                    enrollData.setBeneficiary_id("" + userslist.get(i).getBeneficiary_id());
                    enrollData.setIs_enrolled(userslist.get(i).getIsEnrolled());
                    enrollData.setIs_verified("" + userslist.get(i).getIs_verified());
                    enrollData.setFeedtype_options(userslist.get(i).getFeedtype_options());
                    enrollData.setLast_verified_date("" + userslist.get(i).getLast_verified_date());
                    enrollData.setBlink_percentage("" + userslist.get(i).getBlink_percentage());
                    enrollData.setPension_id("" + userslist.get(i).getPension_id());
                    enrollData.setTransaction_amount("" + userslist.get(i).getTransaction_amount());
                    enrollData.setVerified_by("" + preferences.getPref("NAME"));
                    enrollData.setIs_verified_byme("" + userslist.get(i).getIs_verified_byme());
                    enrollData.setDat_file("" + userslist.get(i).getDat_file());
                    enrollData.setDob(userslist.get(i).getDob());
                    enrollData.setAge(userslist.get(i).getAge());
                    enrollData.setGaurdian(userslist.get(i).getGaurdian());
                    enrollData.setEnrollment_comments(userslist.get(i).getEnrollment_comments());
                    enrollData.setPensioner_mobile(userslist.get(i).getPensioner_mobile());
                    enrollData.setCamera_config(userslist.get(i).getCamera_config());
                    enrollData.setDisplay_amount(userslist.get(i).getDisplay_amount());
                    enrollData.setVariable1(userslist.get(i).getUser_status());

                    enrollData.setVariable3(userslist.get(i).getPensioner_enrollment_timestamp());
                    enrollData.setVariable4(preferences.getPref("COORIDINATOR_ID"));

                    int month = Calendar.getInstance().get(Calendar.MONTH);
                    enrollData.setVariable2("" + (month + 1));


                    DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().EnrollBenefyDao().insertEnrollmentORBeneficiries(enrollData);


                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }

        SaveTask st = new SaveTask();
        st.execute();
    }

    /**
     * Loads the Room rows in the background; on the main thread a non-empty table fills the screen
     * through getStaffList, and an empty or null result falls back to a network fetch.
     */
    private void roomCheckEnrollBenefyAsyncTask() {
        class SaveTask extends AsyncTask<Void, Void, Void> {

            @Override
            public Void doInBackground(Void... voids) {
                roomEnrollBenify = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                        .EnrollBenefyDao()
                        .getAllEnrollmentORBeneficiries();

                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);


                if (roomEnrollBenify != null && roomEnrollBenify.size() > 0) {
                    getStaffList();
                } else {
                    getDataViewModel();
                }

            }
        }

        SaveTask st = new SaveTask();
        st.execute();
    }

    @Override
    public void onPause() {
        try {
            // The receiver is unregistered from both the context and LocalBroadcastManager, and
            // dropped so onResume makes a fresh one. A download dialog that is showing keeps it
            // alive.
            if (receiver != null && (d_per_download == null || !d_per_download.isShowing())) {
                unregisterReceiver(receiver);
                LocalBroadcastManager.getInstance(BeneficiriesList_Activity.this).unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (IllegalArgumentException e) {

        }
        super.onPause();
    }

    @Override
    public void onStop() {
        try {
            // After onPause has released the receiver it is null here, so this only acts when
            // onPause kept it for the download dialog and that dialog has since closed.
            if (receiver != null && (d_per_download == null || !d_per_download.isShowing())) {
                unregisterReceiver(receiver);
                LocalBroadcastManager.getInstance(BeneficiriesList_Activity.this).unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (IllegalArgumentException e) {

        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // A receiver kept for the download dialog is released with the screen.
        if (receiver != null) {
            unregisterReceiver(receiver);
            LocalBroadcastManager.getInstance(BeneficiriesList_Activity.this).unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers the current receiver with LocalBroadcastManager in addition to the context
        // registration made in onResume.
        LocalBroadcastManager.getInstance(BeneficiriesList_Activity.this).registerReceiver(receiver, new IntentFilter(ResponseReceiver.ACTION_RESP));
    }

    /**
     * Turns download progress broadcasts into the progress dialog. The "per" extra is -1 when
     * missing. Values of 0 or less build or re-show the dialog, every value updates the bar, and
     * 100 closes it and opens face identification. For example, broadcasts 0, 40, 100 show the
     * dialog, then "40 %", then start Face_Attendance.
     */
    public class ResponseReceiver extends BroadcastReceiver {
        /**
         * The intent filters in onResume and onStart match this action string.
         */
        public static final String ACTION_RESP = "com.rbis_v2";

        @Override
        public void onReceive(Context context, Intent intent) {

            int precent = intent.getIntExtra("per", -1);
            Log.d("value", "" + precent);

            if (precent <= 0) {
                // The dialog is built once with its bar and label bound, and cannot be cancelled
                // by back or an outside touch while a download runs.
                if (d_per_download == null) {
                    d_per_download = new Dialog(BeneficiriesList_Activity.this);
                    if (!d_per_download.isShowing()) {
                        d_per_download.setContentView(R.layout.loading_progress_dialog);
                        progressBar_per = d_per_download.findViewById(R.id.pb_id);
                        tv_id = d_per_download.findViewById(R.id.tv_id);
                        d_per_download.setCancelable(false);
                        d_per_download.setCanceledOnTouchOutside(false);
                        try {
                            if (d_per_download != null && !d_per_download.isShowing())
                                d_per_download.show();
                        } catch (Exception e) {
                            d_per_download.dismiss();
                            d_per_download.show();
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (d_per_download != null && !d_per_download.isShowing()) {
                        d_per_download.show();
                    } else {
                        // A dialog already showing is cancelled, dismissed and shown again.
                        d_per_download.cancel();
                        d_per_download.dismiss();
                        d_per_download.show();
                    }
                }
            }

            try {
                // The bar exists only after a value of 0 or less has built the dialog, so a first
                // broadcast above 0 updates nothing.
                if (progressBar_per != null) {
                    progressBar_per.setProgress(precent);
                    tv_id.setText(precent + " %");
                }
            } catch (Exception e) {
                if (progressBar_per != null) {
                    progressBar_per.setProgress(0);
                    tv_id.setText("0 %");
                }
            }

            // Uses empData from the last tap, so the downloaded .dat file and the beneficiary
            // opened here match only when no other row was tapped meanwhile.
            if (precent == 100) {
                if (d_per_download != null) {
                    d_per_download.cancel();
                    d_per_download.dismiss();
                }
                naviagateFace(empData);
            }
        }
    }
}
