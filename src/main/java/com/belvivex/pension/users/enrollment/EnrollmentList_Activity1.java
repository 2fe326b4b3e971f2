/*
 * Shows the coordinator's beneficiary list, keeps offline copies of it and uploads records
 * enrolled on the device. On each resume the Room table is read on a background task: stored rows
 * are shown at once, and an empty table leads to a fetch through EnrollmentListViewModel, whose
 * observer saves a non-empty result to both the Room and DBFlow tables, rebuilds the adapter and
 * may start an image download service whose ResponseReceiver broadcasts drive a progress dialog.
 * Row taps pass a shared one-second click guard, write the chosen beneficiary into
 * MySharedPreference and open the enrollment or feedback screen. Refresh is throttled by the
 * CLICK_TIME and REFRESH_LIMIT preferences, and sync posts locally enrolled DBFlow rows as a
 * multipart form, then clears them and reloads.
 */
package com.belvivex.pension.users.enrollment;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.databinding.ActivityEnrollmentBinding;
import com.belvivex.pension.db.UsersEnroolList_Local;
import com.belvivex.pension.db.UsersEnroolList_Local_Table;
import com.belvivex.pension.facerecognition.filedownload.DownloadImageOrDatFiles;
import com.belvivex.pension.models.DownloadListModel;
import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;
import com.belvivex.pension.room.DatabaseClient;
import com.belvivex.pension.room.EnrollmentORBeneficiriesListLocalTB;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.staff.VolunteersFeedbackTypes_Activity;
import com.belvivex.pension.util.GridDividerDecoration;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.belvivex.pension.util.StartLocationAlert;
import com.belvivex.pension.viewmodels.AuthViewModel;
import com.belvivex.pension.viewmodels.EnrollmentListViewModel;
import com.belvivex.pension.views.adapters.EnrollBeneficiariesListAdapter;
import com.belvivex.pension.views.callbacks.EnrollBenefitItemClick;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import es.dmoral.toasty.Toasty;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import androidx.databinding.DataBindingUtil;
import androidx.core.content.ContextCompat;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import androidx.core.app.ActivityCompat;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class EnrollmentList_Activity1 extends BaseActivity{

    ActivityEnrollmentBinding binding;
    /**
     * Static, so the search box, the Room save task and the adapter all read the same list; the
     * server observer replaces it, and show_Offlinedata clears and refills it in place.
     */
    public static List<BeneficiaryListModel> registeredUsersList = new ArrayList<>();
    EnrollBeneficiariesListAdapter adapter;
    private MySharedPreference preferences;
    TextView toolbar_name,tv_id;
    LinearLayout layoutNodata;
    /**
     * macAddress is filled once in onCreate and sent in the sync payload.
     */
    String st_latitude = "",st_longitude = "",macAddress;
    TextView tv_noData,refresh_lbl;
    EnrollmentListViewModel viewModel;
    AuthViewModel viewModel2;
    int type = 0;
    double latitude,longitude;
    List<UsersEnroolList_Local>  offline_list_students = new ArrayList<>();
    ResponseReceiver receiver;
    /**
     * Shared by the row click lambda and both refresh listeners, so a tap on any of them within
     * 1000 ms of an accepted tap on another is ignored too.
     */
    private long mLastClickTime = 0;
    Button btnDB;
    /**
     * Written by the background half of a SaveTask and read in its onPostExecute on the main
     * thread; both the count task and the offline check reuse this field.
     */
    List<EnrollmentORBeneficiriesListLocalTB> roomEnrollBenify;
    /**
     * my_action starts as "norefresh" and becomes "refresh" on the first refresh tap; it is never
     * reset here, so every later fetch from this instance, from resume or after sync, also sends
     * "refresh".
     */
    String uuid1,my_action = "norefresh";
    ProgressBar progressBar_per;
    /**
     * Queue handed to the download service; downloadDatImage appends to it, so the list observer
     * clears it before each new list.
     */
    List<DownloadListModel> download_dat = new ArrayList<>();
    Dialog d_per_download;
    /**
     * Number of queued images; the receiver uses it as the progress bar maximum and treats per ==
     * size - 1 as the last file.
     */
    int dat_img_download_size = 0;
    /**
     * Running position given to each queued image; it counts only entries with an image URL, so it
     * matches the entry's index in download_dat.
     */
    int pos1 = 0;

    /**
     * Registered in onResume for ACTION_RESP; the code treats the int extra "per" as the
     * zero-based position of the file just handled, running from 0 to dat_img_download_size - 1.
     */
    public class ResponseReceiver extends BroadcastReceiver
    {
        public static final String ACTION_RESP =
                "com.rbis_v2.images";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1, which takes the dialog branch below and shows 0/size in
            // the label.
            int per = intent.getIntExtra("per",-1);
            Log.d("value",per+"");

            // Position 0, or a missing value, starts a batch: the dialog is built on the first
            // batch and shown again on later ones, while positions above 0 only update the bar.
            if(per<=0){
                // Built once and kept in the field, so later batches reuse the same dialog and the
                // progressBar_per and tv_id views found in it.
                if(d_per_download==null){
                    d_per_download = new Dialog(EnrollmentList_Activity1.this);

                        if(!d_per_download.isShowing()){
                            d_per_download.setContentView(R.layout.loading_progress_dialog);
                            progressBar_per = d_per_download.findViewById(R.id.pb_id);
                        // The maximum is the queue size read when the dialog is first built; a
                        // later batch of another size keeps this maximum.
                        progressBar_per.setMax(dat_img_download_size);
                            tv_id = d_per_download.findViewById(R.id.tv_id);
                            d_per_download.setCancelable(false);
                            d_per_download.setCanceledOnTouchOutside(false);
                        try {
                            if (d_per_download != null && !d_per_download.isShowing()) {
                                d_per_download.show();

                            }
                        }catch(Exception e){

                            // If show throws, the dialog is dismissed and shown once more; an
                            // exception from that second show is not caught here.
                            d_per_download.dismiss();
                            d_per_download.show();
                            e.printStackTrace();

                        }
                    }

                }else if(d_per_download!=null&&!d_per_download.isShowing()){
                    d_per_download.show();
                }else{
                    // Already showing when a new batch starts: it is closed and shown again with
                    // the same content views.
                    d_per_download.cancel();
                    d_per_download.dismiss();
                    d_per_download.show();
                }

            }

            // If no dialog was ever built because the first broadcast had per above 0,
            // progressBar_per is null, the call throws, and the catch leaves the views untouched.
            try{
                progressBar_per.setProgress(per);
                // Example: with 5 images queued, per 0 shows 1/5 and per 4 shows 5/5.
                tv_id.setText((per+1) + "/" + dat_img_download_size);
            }catch (Exception e){
                if (progressBar_per != null) {
                progressBar_per.setProgress(0);
                tv_id.setText("0 %");
                }
                e.printStackTrace();
            }

            // Continuing the example, per 4 equals 5 - 1 and closes the dialog; with an empty
            // queue this check matches only per == -1.
            if (per == dat_img_download_size - 1 && d_per_download != null) {
                d_per_download.cancel();
                d_per_download.dismiss();
            }
        }
    }


    /**
     * Handles row taps: whichbutton "enrollment" takes the enrollment path, and any other value
     * opens the feedback screen after saving the beneficiary to preferences.
     */
    EnrollBenefitItemClick benefitItemClick = (enrollBenifyItem, whichbutton) -> {

        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if(whichbutton.equalsIgnoreCase("enrollment")){
            // Saved before any checks, so it is written even when the tap ends in a toast.
            preferences.setPref("BLINK_PERCENTAGE",enrollBenifyItem.getBlink_percentage());
            // With TYPE "enrollment" the row leads to face enrollment; any other TYPE uses the
            // same button for enrollment comments.
            if(preferences.getPref("TYPE").equalsIgnoreCase("enrollment")){
                // DISABLED_ENROLLED "1" closes enrollment for every row.
                if(!preferences.getPref("DISABLED_ENROLLED").equalsIgnoreCase("1")){
                    // isEnrolled 0 opens the details screen, 2 shows the VERIFICATION message, and
                    // any other value does nothing.
                    if(enrollBenifyItem.getIsEnrolled()==0){
                        preferences.setPref("UUID", enrollBenifyItem.getUuid());
                        preferences.setPref("BENEFIT_ID", enrollBenifyItem.getBeneficiary_id());
                        Intent student = new Intent(EnrollmentList_Activity1.this, BeneficiriesDetails_Activity.class);
                        // "" + turns every value into a string, and a null into the text "null".
                        // The receiving screen gets strings for all of these extras except
                        // face_enrolled_status, new_liveness and frame_count_threshold.
                        student.putExtra("name", "" + enrollBenifyItem.getName());
                        student.putExtra("dob", "" + enrollBenifyItem.getPension_id());
                        student.putExtra("age", "" + enrollBenifyItem.getAge());
                        student.putExtra("new_liveness", enrollBenifyItem.isNew_liveness_enabled());
                        student.putExtra("old_liveness_threshold", "" + enrollBenifyItem.getOld_liveness_threshold());
                        student.putExtra("new_liveness_threshold", "" + enrollBenifyItem.getNew_liveness_threshold());
                        student.putExtra("frame_count_threshold", enrollBenifyItem.getFrame_count_threshold());
                        student.putExtra("type", "" + enrollBenifyItem.getPensionType());
                        student.putExtra("gaurdian", "" + enrollBenifyItem.getGaurdian());
                        student.putExtra("face_enrolled_status", enrollBenifyItem.getIsEnrolled());

                        // Role "1" gets the not_enrolled_message toast instead of the details
                        // screen, although UUID and BENEFIT_ID above are already written.
                        if(preferences.getPref("ROLEID").equals("1")){
                            Toasty.info(EnrollmentList_Activity1.this, preferences.getPref("not_enrolled_message"), Toast.LENGTH_LONG).show();
                        }else{
                            startActivity(student);
                        }

                    }else if(enrollBenifyItem.getIsEnrolled()==2){
                        Toasty.info(EnrollmentList_Activity1.this, preferences.getPref("VERIFICATION"), Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toasty.error(EnrollmentList_Activity1.this, "Enrollment Window is Closed").show();
                }
            }else{
                // The feedback screen opens only while enrollment_comments is empty; otherwise the
                // already-registered toast is shown.
                if(enrollBenifyItem.getEnrollment_comments().isEmpty()){
                    preferences.setPref("UUID", enrollBenifyItem.getUuid());
                    preferences.setPref("BENEFIT_ID", enrollBenifyItem.getBeneficiary_id());
                    startActivity(new Intent(getApplicationContext(), VolunteersFeedbackTypes_Activity.class));
                }else{
                    Toasty.normal(EnrollmentList_Activity1.this, "Beneficiary Comments is already registered", Toast.LENGTH_LONG).show();
                }

            }
        }else{
            // Any button other than "enrollment" skips the TYPE and status checks and saves five
            // fields to preferences before opening the feedback screen.
            preferences.setPref("UUID", enrollBenifyItem.getUuid());
            preferences.setPref("BENEFIT_ID", enrollBenifyItem.getBeneficiary_id());
            preferences.setPref("STUDENT_NAME", enrollBenifyItem.getName());
            preferences.setPref("PENSION_TYPE", enrollBenifyItem.getPensionType());
            preferences.setPref("STUDENT_IMAGE", enrollBenifyItem.getImage());

            startActivity(new Intent(getApplicationContext(), VolunteersFeedbackTypes_Activity.class));
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Builds the views and listeners, starts the location check and attaches the observers; the
     * data itself is loaded in onResume through showdata.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

         // requestWindowFeature has to run before any content view is set, so it precedes
         // DataBindingUtil.setContentView; Android throws if a feature is requested after content
         // is added.
         requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.setContentView(EnrollmentList_Activity1.this, R.layout.activity_enrollment);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
        toolbar_name = findViewById(R.id.toolbar_name);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(EnrollmentList_Activity1.this));
        binding.recyclerview.addItemDecoration(new GridDividerDecoration(EnrollmentList_Activity1.this));
        // The MAC address comes from the first source that returns a non-empty value, with a fixed
        // fallback, so macAddress is set before any sync.
        if (!Helper.getMacAddress().isEmpty()) {
            macAddress = Helper.getMacAddress();
            Log.d("mac address", "" + macAddress);
        } else if(!Helper.getMacAddressWifi(EnrollmentList_Activity1.this).isEmpty()){
            macAddress = Helper.getMacAddressWifi(EnrollmentList_Activity1.this);
            Log.d("mac address", "" + macAddress);
        }else{
            macAddress = "02:00:00:00:00:00";
        }
        preferences = new MySharedPreference(EnrollmentList_Activity1.this);
        layoutNodata = findViewById(R.id.layout_nodata);
        tv_noData = findViewById(R.id.tv_no_data);
        refresh_lbl = findViewById(R.id.refresh_lbl);
        refresh_lbl.setVisibility(View.VISIBLE);
        refresh_lbl.setSelected(true);

        refresh_lbl.setText(preferences.getPref("scroll_title_enrollment"));


        // Role "1" gets a fixed title; other roles use the enrollment string resource.
        if(preferences.getPref("ROLEID").equals("1")){
            toolbar_name.setText("Pensioner List");
        }else{
            toolbar_name.setText(getResources().getString(R.string.enrollment));
        }
        toolbar.setNavigationOnClickListener(view -> {
            type = 1;
            finish();
        });

        // StartLocationAlert starts only when both location permissions are already granted;
        // otherwise both are requested with request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            new StartLocationAlert(EnrollmentList_Activity1.this);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    1);
        }

        // Sync is offered only when APPMODE is not "online", ignoring case, and even then acts
        // only with a network connection.
        if(preferences.getPref("APPMODE").equalsIgnoreCase("online")){
            binding.sync.setVisibility(View.GONE);
        }else{
            binding.sync.setVisibility(View.VISIBLE);
        }
        binding.sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Helper.getdataInstance(EnrollmentList_Activity1.this).isNetWorkAvailable()) {

                    syncData();

                }
            }
        });
        // Filtering goes through the adapter's Filter; an empty box passes "" to the same filter.
        // Nothing happens before a non-empty list and an adapter exist.
        binding.searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable str) {
                // filter your list from your input
                if (str.toString() != null && !str.toString().isEmpty() ) {
                    if (registeredUsersList != null && registeredUsersList.size() != 0 && adapter != null)
                        adapter.getFilter().filter(str.toString());
                } else {
                    // get all data that is load before.
                    if (registeredUsersList != null && registeredUsersList.size() != 0 && adapter != null)
                        adapter.getFilter().filter("");
                }
            }
        });


        // Refresh is throttled twice: taps within a second are dropped, and a fetch runs only when
        // no CLICK_TIME is stored or REFRESH_LIMIT milliseconds have passed since it.
        binding.refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Set even when the tap is then refused, so later fetches send "refresh" too.
                my_action = "refresh";
                if (Helper.getdataInstance(EnrollmentList_Activity1.this).isNetWorkAvailable()) {

                    // With no stored time, the current time is saved and read back; differ is 0
                    // when the read-back matches, which lets the first refresh fetch.
                    if (preferences.getPref("CLICK_TIME").isEmpty()) {

                        String val = Long.valueOf(System.currentTimeMillis()).toString();
                        preferences.setPref("CLICK_TIME", val);
                        Log.d("MyCurrent Time", val);

                        String store = preferences.getPref("CLICK_TIME");
                        Log.d("Stored Time", store);

                        long stValue = Long.parseLong(store);
                        long currentValue = Long.parseLong(val);

                        long differ = currentValue - stValue;

                        Log.d("Differ Time", String.valueOf(differ));

                        if (differ == 0) {

                           callGetBeneficiaries();
                        }

                    } else if (!preferences.getPref("CLICK_TIME").isEmpty()) {

                        String store = preferences.getPref("CLICK_TIME");

                        String val = Long.valueOf(System.currentTimeMillis()).toString();

                        Log.d("Stored Time", store);

                        long stValue = Long.parseLong(store);
                        long currentValue = Long.parseLong(val);

                        long differ = currentValue - stValue;


                        // REFRESH_LIMIT must hold a number, since Long.parseLong throws on an
                        // empty or non-numeric value. Example: limit 60000, stored 1000000, now
                        // 1030000 gives differ 30000, so REFRESH_LIMIT_MESS shows instead of a
                        // fetch. CLICK_TIME is not rewritten on this path; the AuthViewModel
                        // success handler stamps it.
                        if (differ >= Long.parseLong(preferences.getPref("REFRESH_LIMIT"))) {

                            callGetBeneficiaries();

                        } else {
                            Toasty.normal(EnrollmentList_Activity1.this, preferences.getPref("REFRESH_LIMIT_MESS"), Toast.LENGTH_LONG).show();
                        }

                    }

                } else {

                    Toasty.normal(EnrollmentList_Activity1.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // Same throttled refresh as the refresh button, sharing mLastClickTime, CLICK_TIME and
        // REFRESH_LIMIT.
        refresh_lbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                my_action = "refresh";
                if (Helper.getdataInstance(EnrollmentList_Activity1.this).isNetWorkAvailable()) {

                    if (preferences.getPref("CLICK_TIME").isEmpty()) {

                        String val = Long.valueOf(System.currentTimeMillis()).toString();
                        preferences.setPref("CLICK_TIME", val);
                        Log.d("MyCurrent Time", val);

                        String store = preferences.getPref("CLICK_TIME");
                        Log.d("Stored Time", store);

                        long stValue = Long.parseLong(store);
                        long currentValue = Long.parseLong(val);

                        long differ = currentValue - stValue;

                        Log.d("Differ Time", String.valueOf(differ));

                        if (differ == 0) {

                            callGetBeneficiaries();

                        }

                    } else if (!preferences.getPref("CLICK_TIME").isEmpty()) {

                        String store = preferences.getPref("CLICK_TIME");

                        String val = Long.valueOf(System.currentTimeMillis()).toString();

                        Log.d("Stored Time", store);

                        long stValue = Long.parseLong(store);
                        long currentValue = Long.parseLong(val);

                        long differ = currentValue - stValue;


                        if (differ >= Long.parseLong(preferences.getPref("REFRESH_LIMIT"))) {

                            callGetBeneficiaries();

                        } else {
                            Toasty.normal(EnrollmentList_Activity1.this, preferences.getPref("REFRESH_LIMIT_MESS"), Toast.LENGTH_LONG).show();
                        }

                    }

                } else {

                    Toasty.normal(EnrollmentList_Activity1.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // Hidden at start; when shown, a tap counts the rows in the Room table on a background
        // task and toasts the total.
        btnDB = findViewById(R.id.btnDB);
        btnDB.setVisibility(View.GONE);
        btnDB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                class SaveTask extends AsyncTask<Void, Void, Void> {

                    @Override
                    public Void doInBackground(Void... voids) {

                        // reading from database

                        roomEnrollBenify = DatabaseClient
                                .getInstance(getApplicationContext())
                                .getAppDatabase()
                                .EnrollBenefyDao()
                                .getAllEnrollmentORBeneficiries();

                        return null;
                    }

                    @Override
                    public void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        if ((roomEnrollBenify!=null&roomEnrollBenify.size()>0)) {
                            Toast.makeText(getApplicationContext(), "Total Offline Count : " + roomEnrollBenify.size(), Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(getApplicationContext(), "Total Offline Count : 0", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                SaveTask st = new SaveTask();
                st.execute();
            }
        });

        // viewModel must be assigned before observeViewModel, because loading() inside it reads
        // the field rather than the parameter.
        viewModel = ViewModelProviders.of(this).get(EnrollmentListViewModel.class);
        SQLite.select().from(UsersEnroolList_Local.class).where(UsersEnroolList_Local_Table.volunteerid.eq(preferences.getPref("COORIDINATOR_ID"))).queryList();
        observeViewModel(viewModel);

        // Authentication View Model.
        viewModel2 = ViewModelProviders.of(this).get(AuthViewModel.class);
        observeViewModel2(viewModel2);
    }
    /**
     * Shows the shared loading dialog before the fetch; loading() ties the view model's isLoading
     * to the same dialog.
     */
    private void callGetBeneficiaries() {
        ProgressBarDialog.showLoadingDialog(this);

        getDataViewModel();

    }

    /**
     * Queues one download per beneficiary with a non-empty image URL, named by uuid with a .jpeg
     * extension in a per-coordinator images folder, then starts DownloadImageOrDatFiles with the
     * queue. Example: three beneficiaries whose second has an empty image give positions 0 and 1
     * and dat_img_download_size 2.
     */
    private void downloadDatImage(List<BeneficiaryListModel> registeredUsersList) {
        pos1 = 0;
        // Both folders are relative paths keyed by COORIDINATOR_ID and are created under the app's
        // data directory below.
        String path = Helper.DATFILE+"/"+preferences.getPref("COORIDINATOR_ID");
        String path_image = Helper.IMAGES+"/"+preferences.getPref("COORIDINATOR_ID");

        for (BeneficiaryListModel model : registeredUsersList) {

            if (!model.getImage().equals("") && model.getImage().length() > 0) {
                DownloadListModel image_model = new DownloadListModel();
                image_model.setName(model.getUuid());
                image_model.setUrl(model.getImage());
                image_model.setPos(pos1);
                image_model.setPath(path_image);
                image_model.setExtention(".jpeg");
                Log.i("url : ", model.getUuid() + "  :  " + model.getImage());

                download_dat.add(image_model);

                pos1++;
            }
        }
        // Set before the service starts, so the receiver has the size when the first progress
        // broadcast arrives.
        dat_img_download_size = download_dat.size();



        // mkdirs creates missing parent folders and returns false without throwing when they
        // already exist, so repeated loads go on.
        new File(getApplicationInfo().dataDir,path).mkdirs();
        new File(getApplicationInfo().dataDir,path_image).mkdirs();

        String dat_path =  Helper.DAT_IMAGES_FILE;
        String dat_path_full = getApplicationInfo().dataDir + "/" + dat_path;
        Intent intent = new Intent(getApplicationContext(), DownloadImageOrDatFiles.class);

        // download_dat is an ArrayList, which is Serializable, so the cast succeeds; the service
        // also receives the full path built from DAT_IMAGES_FILE.
        intent.putExtra("LIST", (Serializable) download_dat);
        intent.putExtra("path",dat_path_full);

        startService(intent);

    }
    /**
     * Requests the list with the period, location, coordinator and role preferences plus
     * my_action; results arrive through the observer set up in observeViewModel, not as a return
     * value.
     */
    private void getDataViewModel() {
        if (Helper.getdataInstance(this).isNetWorkAvailable()) {

            viewModel.getBeneficiaries(preferences.getPref("YEAR_ID"),preferences.getPref("MONTH_ID"),preferences.getPref("DISTRICT_ID"),preferences.getPref("MANDAL_ID"),preferences.getPref("VILLAGE_ID"),
                    preferences.getPref("COORIDINATOR_ID"),preferences.getPref("ROLEID"),my_action);

        } else {
            Toasty.info(this, "Please check internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the Room copy of the list: on a background thread every row is deleted, then one
     * row is inserted per entry of registeredUsersList as it is when the task runs.
     */
    private void roomAddEnrollBenefyAsyncTask() {

        class SaveTask extends AsyncTask<Void, Void, Void> {

            @Override
            public Void doInBackground(Void... voids) {
                //adding to database
                DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                        .EnrollBenefyDao()
                        .deleteEnrollmentORBeneficiries();
                for (int i = 0; i < registeredUsersList.size(); i++) {
                    EnrollmentORBeneficiriesListLocalTB enrollBenify = new EnrollmentORBeneficiriesListLocalTB();
                    enrollBenify.setName(registeredUsersList.get(i).getName());
                    enrollBenify.setDob(registeredUsersList.get(i).getDob());
                    enrollBenify.setAge(registeredUsersList.get(i).getAge());
                    enrollBenify.setPension_type(registeredUsersList.get(i).getPensionType() + "");
                    enrollBenify.setGaurdian(registeredUsersList.get(i).getGaurdian() + "");
                    enrollBenify.setImage(registeredUsersList.get(i).getImage());
                    enrollBenify.setNew_liveness_enabled(registeredUsersList.get(i).isNew_liveness_enabled());
                    enrollBenify.setFrame_count_threshold(registeredUsersList.get(i).getFrame_count_threshold());
                    enrollBenify.setNew_liveness_threshold(registeredUsersList.get(i).getNew_liveness_threshold());
                    enrollBenify.setOld_liveness_threshold(registeredUsersList.get(i).getOld_liveness_threshold());
                    enrollBenify.setIs_enrolled(registeredUsersList.get(i).getIsEnrolled());
                    enrollBenify.setAge(registeredUsersList.get(i).getAge());
                    enrollBenify.setIs_verified(registeredUsersList.get(i).getIs_verified());
                    enrollBenify.setVerified_by(registeredUsersList.get(i).getVerified_by());
                    enrollBenify.setIs_verified_byme(registeredUsersList.get(i).getIs_verified_byme());
                    enrollBenify.setLast_verified_date(registeredUsersList.get(i).getLast_verified_date());
                    enrollBenify.setTransaction_amount(registeredUsersList.get(i).getTransaction_amount());
                    enrollBenify.setFeedtype_options(registeredUsersList.get(i).getFeedtype_options());
                    enrollBenify.setEnrollment_comments(registeredUsersList.get(i).getEnrollment_comments());
                    enrollBenify.setPension_id(registeredUsersList.get(i).getPension_id());
                    enrollBenify.setPensioner_mobile(registeredUsersList.get(i).getPensioner_mobile());
                    enrollBenify.setUuid(registeredUsersList.get(i).getUuid());
                    enrollBenify.setDat_file(registeredUsersList.get(i).getDat_file());
                    enrollBenify.setCamera_config(registeredUsersList.get(i).getCamera_config());
                    enrollBenify.setBlink_percentage(registeredUsersList.get(i).getBlink_percentage());
                    enrollBenify.setDisplay_amount(registeredUsersList.get(i).getDisplay_amount());
                    enrollBenify.setActivity_status(registeredUsersList.get(i).getActivity_status());
                    enrollBenify.setPension_id(registeredUsersList.get(i).getPension_id());
                    enrollBenify.setDob(registeredUsersList.get(i).getDob());
                    enrollBenify.setBeneficiary_id(registeredUsersList.get(i).getBeneficiary_id());
                    // The generic variable columns carry the user status in 1, the enrollment
                    // timestamp in 3, the coordinator id in 4 and the month of saving in 2.
                    enrollBenify.setVariable1(registeredUsersList.get(i).getUser_status());
                    enrollBenify.setVariable3(registeredUsersList.get(i).getPensioner_enrollment_timestamp());
                    enrollBenify.setVariable4(preferences.getPref("COORIDINATOR_ID"));
                    // Calendar.MONTH is zero-based, so +1 gives the calendar month; the int sum is
                    // taken before + "" turns it into text, so March gives 2 + 1, stored as "3".
                    enrollBenify.setVariable2(Calendar.getInstance().get(Calendar.MONTH)+1+"");

                    //adding to database

                    DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                            .EnrollBenefyDao()
                            .insertEnrollmentORBeneficiries(enrollBenify);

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
     * Decides at each resume whether to use the stored copy: rows found in Room are shown without
     * a network call, and an empty table leads to a server fetch.
     */
    private void roomCheckEnrollBenefyAsyncTask() {
        class SaveTask extends AsyncTask<Void, Void, Void> {

            @Override
            public Void doInBackground(Void... voids) {

                // reading from database

                roomEnrollBenify = DatabaseClient
                        .getInstance(getApplicationContext())
                        .getAppDatabase()
                        .EnrollBenefyDao()
                        .getAllEnrollmentORBeneficiries();

                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The Room read finishes before onPostExecute runs, so roomEnrollBenify holds its
                // result here.
                if ((roomEnrollBenify!=null&&roomEnrollBenify.size()>0)) {

                    show_Offlinedata();

                }else{

                    // MOB_lAST_DOWNLOADED_TIME is set to "-100" whenever the table is empty,
                    // before the network check; without a network the screen keeps what it showed.
                    preferences.setPref("MOB_lAST_DOWNLOADED_TIME","-100");
                    if (Helper.getdataInstance(EnrollmentList_Activity1.this).isNetWorkAvailable()) {

                        viewModel.getBeneficiaries(preferences.getPref("YEAR_ID"),preferences.getPref("MONTH_ID"),preferences.getPref("DISTRICT_ID"),preferences.getPref("MANDAL_ID"),preferences.getPref("VILLAGE_ID"),
                                preferences.getPref("COORIDINATOR_ID"),preferences.getPref("ROLEID"),my_action);

                    }

                }
            }
        }

        SaveTask st = new SaveTask();
        st.execute();
    }

    /**
     * Rebuilds registeredUsersList in place from the Room rows and attaches a new adapter; only
     * the fields copied below are restored, others keep the values a new BeneficiaryListModel
     * starts with.
     */
    private void show_Offlinedata() {

        registeredUsersList.clear();
        SQLite.select().from(UsersEnroolList_Local.class).where(UsersEnroolList_Local_Table.volunteerid.eq(preferences.getPref("COORIDINATOR_ID"))).queryList();

        int Month = Calendar.getInstance().get(Calendar.MONTH);
        for (int i = 0; i < roomEnrollBenify.size(); i++) {
            BeneficiaryListModel model = new BeneficiaryListModel();

            model.setName(roomEnrollBenify.get(i).getName());
            model.setDob(roomEnrollBenify.get(i).getDob());
            model.setAge(roomEnrollBenify.get(i).getAge());
            model.setPensionType(roomEnrollBenify.get(i).getPension_type());
            model.setGaurdian(roomEnrollBenify.get(i).getGaurdian());
            model.setImage(roomEnrollBenify.get(i).getImage());
            model.setPension_id(roomEnrollBenify.get(i).getPension_id());
            model.setIsEnrolled(roomEnrollBenify.get(i).getIs_enrolled());
            model.setUuid(roomEnrollBenify.get(i).getUuid());
            model.setCamera_config(roomEnrollBenify.get(i).getCamera_config());
            model.setBlink_percentage(roomEnrollBenify.get(i).getBlink_percentage());
            // variable1 holds the user status written by roomAddEnrollBenefyAsyncTask.
            model.setUser_status(roomEnrollBenify.get(i).getVariable1());

            model.setNew_liveness_enabled(roomEnrollBenify.get(i).isNew_liveness_enabled());
            model.setFrame_count_threshold(roomEnrollBenify.get(i).getFrame_count_threshold());
            model.setNew_liveness_threshold(roomEnrollBenify.get(i).getNew_liveness_threshold());
            model.setOld_liveness_threshold(roomEnrollBenify.get(i).getOld_liveness_threshold());

            model.setBeneficiary_id(roomEnrollBenify.get(i).getBeneficiary_id());
            model.setEnrollment_comments(roomEnrollBenify.get(i).getEnrollment_comments());

            registeredUsersList.add(model);
        }
        adapter = new EnrollBeneficiariesListAdapter(EnrollmentList_Activity1.this, registeredUsersList, benefitItemClick);
        binding.recyclerview.setAdapter(adapter);

    }

    /**
     * Writes the fresh list to both stores: the Room copy through the background task, and DBFlow
     * rows here on the calling thread. The delete keeps rows with isEnrolledLocal set, so records
     * enrolled on the device survive a reload until a successful sync removes them.
     */
    private void studentlist_Offline() {
        roomAddEnrollBenefyAsyncTask();
        SQLite.delete(UsersEnroolList_Local.class).where(UsersEnroolList_Local_Table.volunteerid.eq(preferences.getPref("COORIDINATOR_ID"))).and(UsersEnroolList_Local_Table.isEnrolledLocal.isNull()).execute();
        // Unlike the Room row's text month, this one is stored as an int, also 1-based.
        int Month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        for (int i = 0; i < registeredUsersList.size(); i++) {
            UsersEnroolList_Local students = new UsersEnroolList_Local();
            students.setData("");
            students.setVolunteerid(preferences.getPref("COORIDINATOR_ID"));
            students.setName(registeredUsersList.get(i).getName());
            students.setGender("");
            students.setDob(registeredUsersList.get(i).getDob());
            students.setAge(registeredUsersList.get(i).getAge());
            students.setPensiontype(registeredUsersList.get(i).getPensionType() + "");
            students.setSonof(registeredUsersList.get(i).getGaurdian() + "");
            students.setImage(registeredUsersList.get(i).getImage());
            students.setIsEnrolled(registeredUsersList.get(i).getIsEnrolled());
            students.setSchoolId("");
            students.setPstatus("");
            students.setUuid(registeredUsersList.get(i).getUuid());
            students.setDatfile("");
            students.setSignalstrength("");
            students.setCamera_config(registeredUsersList.get(i).getCamera_config());
            students.setMonth(Month);
            students.setBlinkpercentage(registeredUsersList.get(i).getBlink_percentage());
            students.setBeneficiary_id(registeredUsersList.get(i).getBeneficiary_id());
            // A row that fails to save is skipped silently and the loop goes on.
            try {
                students.save();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Uploads this coordinator's rows with isEnrolled 1 and isEnrolledLocal "1". Each row adds one
     * JSON entry and, when present, its image and dat file as repeated form parts; the JSON goes
     * last as the content part.
     */
    private void syncData() {

        if (Helper.getdataInstance(this).isNetWorkAvailable()) {

            offline_list_students.clear();

            offline_list_students = SQLite.select().from(UsersEnroolList_Local.class).where(UsersEnroolList_Local_Table.volunteerid.eq(preferences.getPref("COORIDINATOR_ID"))).
                        and(UsersEnroolList_Local_Table.isEnrolled.eq(1)).and(UsersEnroolList_Local_Table.isEnrolledLocal.eq("1")).queryList();


            if (offline_list_students.size() > 0) {

                final MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                final JsonArray jsonArray = new JsonArray();
                // obj is the envelope sent as "content": device and location fields plus a "data"
                // array holding uuid, camera_config and Signal_Strength for each row, all as
                // strings.
                final JsonObject obj = new JsonObject();

                obj.addProperty("mac_address", "" + macAddress);
                obj.addProperty("coordinator_id",preferences.getPref("COORIDINATOR_ID"));
                obj.addProperty("imei", "" + preferences.getPref("IMEI"));
                obj.addProperty("make", "" + Build.BRAND);
                obj.addProperty("model", "" + Build.MODEL);
                obj.addProperty("longitude", "" + preferences.getPref("LONGITUDE"));
                obj.addProperty("latitude", "" + preferences.getPref("LATITUDE"));


                for (int i = 0; i < offline_list_students.size(); i++) {

                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("uuid", "" + offline_list_students.get(i).getUuid());
                    jsonObject.addProperty("camera_config", "" + offline_list_students.get(i).getCamera_config());
                    jsonObject.addProperty("Signal_Strength", "" + offline_list_students.get(i).getSignalstrength());


                    jsonArray.add(jsonObject);

                    File imageFile;

                    // The stored image path is opened as a file on the device; the part's file
                    // name is its last path segment.
                    if (!offline_list_students.get(i).getImage().equalsIgnoreCase("")) {

                        imageFile = new File(offline_list_students.get(i).getImage());
                        builder.addFormDataPart("images[]", imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile));

                    }

                    // A dat file is attached only when its path is set and the file exists, so a
                    // missing file leaves that row without one.
                    if (offline_list_students.get(i).getDatfile() != null && offline_list_students.get(i).getDatfile().length() != 0) {

                        File fileDat;

                        fileDat = new File(offline_list_students.get(i).getDatfile()
                        );
                        if (fileDat.exists()) {

                            builder.addFormDataPart("dat_files[]", fileDat.getName(),
                                    RequestBody.create(MediaType.parse("file/*"), fileDat));
                        }
                    }

                }

                obj.add("data", jsonArray);

                // Added after the loop, so the array holds every row.
                builder.addFormDataPart("content",obj.toString());

                // call for uploading multiple student data to server

                SendEnrolledStudentsToServer(builder.build(), EnrollmentList_Activity1.this);

            } else {
                Toasty.normal(this, "Offline data not available", Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void updateRecordToDB() {

        class UpdateTask extends AsyncTask<Void, Void, Void> {

            @Override
            public Void doInBackground(Void... voids) {

                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

            }
        }

        UpdateTask st = new UpdateTask();
        st.execute();
    }


    /**
     * Posts the form on an io thread and handles results on the main thread. onNext shows the
     * server message, and a "Success" status in any case deletes the images folder and all of this
     * coordinator's DBFlow rows. onCompleted then reloads the list; on error only the dialog is
     * closed and no reload happens.
     */
    public void SendEnrolledStudentsToServer(RequestBody obj, Context mContext) {

        ProgressBarDialog.showLoadingDialog(mContext);
        Helper.getdataInstance(mContext)
                .getRetrofit()
                .SendEnrolledStudentsToServer(obj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuccessModel>() {
                    @Override
                    public void onCompleted() {

                        // RxJava calls this after onNext whatever the status, so the list is
                        // fetched again even when the server did not report success.
                        viewModel.getBeneficiaries(preferences.getPref("YEAR_ID"),preferences.getPref("MONTH_ID"),preferences.getPref("DISTRICT_ID"),preferences.getPref("MANDAL_ID"),preferences.getPref("VILLAGE_ID"),
                                preferences.getPref("COORIDINATOR_ID"),preferences.getPref("ROLEID"),my_action);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        Log.d("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(final SuccessModel msg) {
                        ProgressBarDialog.cancelLoading();
                        Toasty.info(mContext, msg.getMsg() + "", Toast.LENGTH_SHORT).show();

                        if (msg.getStatus().equalsIgnoreCase("Success") ) {

                            String my_file_name = Helper.IMAGES;
                            // Removes the whole images folder under the app data directory, not
                            // only the coordinator subfolder.
                            File myDir1 = new File(getApplicationInfo().dataDir, my_file_name);
                            deleteNon_EmptyDir(myDir1);
                            // async() runs this delete off the main thread, so it may still be
                            // running when onCompleted starts the reload.
                            SQLite.delete(UsersEnroolList_Local.class).where(UsersEnroolList_Local_Table.volunteerid.eq(preferences.getPref("COORIDINATOR_ID"))).async().execute();
                        }

                    }
                });

    }

    /**
     * Deletes depth first, since File.delete removes only empty directories; it stops and returns
     * false at the first child that cannot be deleted, leaving the rest. A path that does not
     * exist is not a directory, and its delete returns false.
     */
    public boolean deleteNon_EmptyDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteNon_EmptyDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Registers loading() and the list observer once, in onCreate; every later getBeneficiaries
     * call delivers its result here.
     */
    public void observeViewModel(EnrollmentListViewModel viewModel) {


        loading();
        // The lambda parameter hides the static field of the same name, so the assignment below
        // needs the class-qualified name.
        viewModel.getData().observe(this, registeredUsersList -> {

            if (registeredUsersList != null && registeredUsersList.size() > 0) {

                // downloadDatImage appends, so the old queue is cleared first; otherwise a second
                // load would resend earlier images and raise dat_img_download_size.
                download_dat.clear();

                // Images are downloaded only when enable_pensioner_download_option is "1".
                if(preferences.getPref("enable_pensioner_download_option").equals("1")){
                    downloadDatImage(registeredUsersList);
                }
                EnrollmentList_Activity1.registeredUsersList = registeredUsersList;

                binding.recyclerview.setVisibility(View.VISIBLE);
                layoutNodata.setVisibility(View.GONE);

                // Same delete that studentlist_Offline performs next: rows without isEnrolledLocal
                // go, locally enrolled ones stay.
                SQLite.delete(UsersEnroolList_Local.class).where(UsersEnroolList_Local_Table.volunteerid.eq(preferences.getPref("COORIDINATOR_ID"))).and(UsersEnroolList_Local_Table.isEnrolledLocal.isNull()).execute();
                // Runs after the static field is assigned, because both stores are filled from
                // registeredUsersList.
                studentlist_Offline();
                adapter = new EnrollBeneficiariesListAdapter(EnrollmentList_Activity1.this, registeredUsersList, benefitItemClick);
                binding.recyclerview.setAdapter(adapter);

            } else {
                // A null or empty response hides the list and shows the NO_DATA text; the previous
                // adapter and the stored copies are left as they were.
                layoutNodata.setVisibility(View.VISIBLE);
                tv_noData.setText(preferences.getPref("NO_DATA"));
                binding.recyclerview.setVisibility(View.GONE);

            }

        });

    }


    /**
     * Drives the shared ProgressBarDialog from the view model's isLoading, so fetches started
     * without callGetBeneficiaries also show it.
     */
    private void loading() {
        viewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                ProgressBarDialog.showLoadingDialog(this);
            } else {
                ProgressBarDialog.cancelLoading();
            }
        });
    }

    /**
     * On a success status from AuthViewModel, fetches the list and stamps CLICK_TIME, which starts
     * the refresh throttle window; any other status shows the server message, and a null value is
     * ignored.
     */
    private void observeViewModel2(AuthViewModel viewModel) {

        viewModel.getData().observe(this, studentList -> {

            if (studentList != null) {

                ProgressBarDialog.cancelLoading();

                if (studentList.getStatus().equalsIgnoreCase("success")) {
                   getDataViewModel();
                    String val = Long.valueOf(System.currentTimeMillis()).toString();
                    preferences.setPref("CLICK_TIME",val);
                    Log.d("MyCurrent Time", val);
                } else {

                    Toasty.error(EnrollmentList_Activity1.this,"" + studentList.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        // the receiver is dropped in onPause/onStop, so a new one is needed after returning; one
        // kept while the download dialog shows is still registered
        if (receiver == null) {
            receiver = new ResponseReceiver();

            // From Android O the registerReceiver overload with flags is used, marking the
            // receiver as exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(receiver, new IntentFilter(ResponseReceiver.ACTION_RESP),RECEIVER_EXPORTED);
            }else{
                registerReceiver(receiver, new IntentFilter(ResponseReceiver.ACTION_RESP));

            }
        }

       // Runs on every resume, so returning from the details or feedback screen reloads from Room
       // or the server.
       showdata();


    }


    /**
     * Starts the Room check; the list appears when that background task finishes.
     */
    public void showdata(){

        roomCheckEnrollBenefyAsyncTask();
            SQLite.select().from(UsersEnroolList_Local.class).where(UsersEnroolList_Local_Table.volunteerid.eq(preferences.getPref("COORIDINATOR_ID"))).queryList();

    }

    @Override
    public void onStop() {
        super.onStop();

        // Same rule as onPause; the catch covers unregistering a receiver that is no longer
        // registered.
        try {
            if (receiver != null && (d_per_download == null || !d_per_download.isShowing())) {
                unregisterReceiver(receiver);
                receiver = null;
            }
        }catch(IllegalArgumentException e){}

    }

    @Override
    public void onPause() {
        // While the download dialog shows, the receiver stays, so the last file still closes it
        // if it comes while this screen is paused or stopped.
        try {
            if (receiver != null && (d_per_download == null || !d_per_download.isShowing())) {
                unregisterReceiver(receiver);
                receiver = null;
            }
        }catch(IllegalArgumentException e){}
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // A receiver kept for the download dialog is released with the screen.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }
}
