/*
 * Shows the beneficiaries assigned to the coordinator whose id is stored in preferences, taking
 * them from a local Room cache when it has rows and otherwise from the server through
 * EnrollmentListViewModel. Each list from the server rebuilds the adapter, can queue photo
 * downloads to the DownloadImageOrDatFiles service, and is written into both the Room table and a
 * DBFlow table. A refresh first calls AuthViewModel, and only a successful answer starts a new
 * fetch and restarts a 120-second cooldown kept in the "CLICK_TIME" preference. The nested
 * ResponseReceiver turns download-progress broadcasts into a dialog, and its registration follows
 * the lifecycle methods and that dialog. Sync uploads locally enrolled DBFlow rows as a multipart
 * form, and tapping a row routes by mode and enrollment status.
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

import androidx.annotation.Nullable;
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
import androidx.core.app.ActivityCompat;
import rx.android.schedulers.AndroidSchedulers;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import androidx.lifecycle.Observer;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class EnrollmentList_Activity extends BaseActivity {
    /**
     * Progress bar and counter inside the download dialog; both stay null until the receiver
     * builds that dialog.
     */
    ProgressBar progressBar_per;
    TextView tv_id;
    /**
     * Built lazily by the receiver on the first broadcast whose value is 0 or below; whether it is
     * showing also decides if onPause and onStop may unregister the receiver.
     */
    Dialog d_per_download;
    private MySharedPreference preferences;
    AuthViewModel viewModel2;
    /**
     * Static, so it outlives this screen instance; it is replaced by each server list, or cleared
     * and refilled from Room in show_Offlinedata, and the adapter and search filter read it.
     */
    public static List<BeneficiaryListModel> registeredUsersList = new ArrayList<>();
    TextView toolbar_name;
    LinearLayout layoutNodata;
    EnrollBeneficiariesListAdapter adapter;
    TextView tv_noData, refresh_lbl;
    String macAddress;
    String uuid1;
    ActivityEnrollmentBinding binding;
    EnrollmentListViewModel viewModel;
    String st_latitude = "", st_longitude = "";
    double longitude, latitude;
    int type = 0;
    /**
     * Replaced by the query result in syncData, so the empty list it starts with only matters
     * before the first sync.
     */
    List<UsersEnroolList_Local> offline_list_students = new ArrayList<>();
    ResponseReceiver receiver;
    /**
     * Turns each progress broadcast into dialog updates; it reads the "per" extra as the 0-based
     * position of the file just handled in a batch of dat_img_download_size files.
     */
    public class ResponseReceiver extends BroadcastReceiver {
        /**
         * Action string that onResume puts in the IntentFilter; only broadcasts sent with this
         * exact action reach onReceive.
         */
        public static final String ACTION_RESP = "com.rbis_v2.images";
        @Override
        public void onReceive(Context context, Intent intent) {

            // A broadcast without the extra gives -1, which takes the same path as position 0 and
            // opens the dialog.
            int per = intent.getIntExtra("per",-1);

            Log.d("value","" + per);

            // Only the first position (or a missing value) opens or reopens the dialog; later
            // positions just move the bar and the counter.
            if(per <= 0) {
                // First batch on this screen: the dialog is built here, and the bar maximum is
                // read now, so downloadDatImage must set dat_img_download_size before it starts
                // the service.
                if(d_per_download == null) {

                    d_per_download = new Dialog(EnrollmentList_Activity.this);

                    // A dialog that has just been constructed has not been shown yet, so this
                    // block runs every time the dialog is built.
                    if (!d_per_download.isShowing()) {
                        d_per_download.setContentView(R.layout.loading_progress_dialog);
                        progressBar_per = d_per_download.findViewById(R.id.pb_id);
                        progressBar_per.setMax(dat_img_download_size);

                        tv_id = d_per_download.findViewById(R.id.tv_id);
                        d_per_download.setCancelable(false);
                        d_per_download.setCanceledOnTouchOutside(false);

                        // If show throws, the dialog is dismissed and shown once more before the
                        // trace is printed.
                        try {
                            if (d_per_download != null && !d_per_download.isShowing()) {
                                d_per_download.show();
                            }

                        } catch (Exception e) {
                            d_per_download.dismiss();
                            d_per_download.show();
                            e.printStackTrace();
                        }

                    }
                } else {

                    // The dialog from an earlier batch is reused: it is shown if hidden, and if it
                    // is still showing it is cancelled, dismissed and shown again for the new
                    // batch.
                    if (d_per_download != null && !d_per_download.isShowing()) {
                        d_per_download.show();

                    } else {
                        d_per_download.cancel();
                        d_per_download.dismiss();
                        d_per_download.show();
                    }
                }
            }

            // Runs for every broadcast. For example, with 5 queued files and per 2 the bar sits at
            // 2 of 5 and the text reads "3/5". If the first broadcast of this screen had a
            // position above 0, the views are still null and the exception lands in the catch
            // below.
            try{

                progressBar_per.setProgress(per);

                tv_id.setText(((per)+1)+"/"+dat_img_download_size);

            }catch (Exception e){
                // The reset only happens when the bar exists; with no dialog built, the exception
                // is only printed.
                if(progressBar_per != null){
                    progressBar_per.setProgress(0);
                    tv_id.setText("0"+" %");
                }
                e.printStackTrace();
            }
            // The last position closes the dialog; with 5 files that is per 4. Once it is closed,
            // onPause and onStop may again unregister the receiver.
            if(per == (dat_img_download_size-1) && d_per_download != null){
                d_per_download.cancel();
                d_per_download.dismiss();
            }

        }
    }

    /**
     * Shared by the refresh button, the refresh label and the list item clicks, so a tap on any of
     * them blocks all three for one second.
     */
    private long mLastClickTime = 0;
    /**
     * Passed as the last argument of every getBeneficiaries call. It starts as "norefresh" and
     * becomes "refresh" after either refresh tap; nothing in this class sets it back.
     */
    String my_action = "norefresh";
    /**
     * Download queue for one server list; observeViewModel clears it before downloadDatImage fills
     * it, and the whole list goes to the service as an intent extra.
     */
    List<DownloadListModel> download_dat = new ArrayList<>();
    /**
     * dat_img_download_size is the number of queued photos, which gives both the bar maximum and
     * the last position the receiver waits for; pos1 numbers the queued items.
     */
    int dat_img_download_size = 0,pos1 = 0;
    /**
     * Hidden right after lookup; when clicked it only reports how many rows the Room table holds.
     */
    Button btnDB;
    /**
     * Written on a background thread by the AsyncTasks and read in their onPostExecute on the main
     * thread, as well as in show_Offlinedata.
     */
    List<EnrollmentORBeneficiriesListLocalTB> roomEnrollBenify;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature request has to come before setContentView on the next line, or the
        // platform throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The data-binding inflate gives the recyclerview, sync, searchContent and refresh views
        // used below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_enrollment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar_name = findViewById(R.id.toolbar_name);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.addItemDecoration(new GridDividerDecoration(EnrollmentList_Activity.this));
        // Picks the first non-empty address from the two Helper lookups and falls back to a fixed
        // string otherwise; syncData sends this value as "mac_address".
        if (!Helper.getMacAddress().isEmpty()) {
            macAddress = Helper.getMacAddress();
            Log.d("mac address", "" + macAddress);
        } else if (!Helper.getMacAddressWifi(this).isEmpty()) {
            macAddress = Helper.getMacAddressWifi(this);
            Log.d("mac address", "" + macAddress);
        } else {
            macAddress = "02:00:00:00:00:00";
        }
        preferences = new MySharedPreference(this);

        layoutNodata = findViewById(R.id.layout_nodata);
        tv_noData = findViewById(R.id.tv_no_data);
        refresh_lbl = findViewById(R.id.refresh_lbl);
        refresh_lbl.setVisibility(View.VISIBLE);
        // A TextView only runs its marquee scroll while it is selected, so the label needs this to
        // scroll the title text.
        refresh_lbl.setSelected(true);
        refresh_lbl.setText(preferences.getPref("scroll_title_enrollment"));


        // Role "1" gets a fixed title; the same role value also stops the item click from opening
        // the details screen for status 0 rows.
        if (preferences.getPref("ROLEID").equals("1")) {

            toolbar_name.setText("Pensioner List");
        } else {
            toolbar_name.setText(getResources().getString(R.string.enrollment));
        }

        toolbar.setNavigationOnClickListener(view -> {
            type = 1;
            finish();
        });
        // With both location permissions already granted, building StartLocationAlert is the whole
        // step and the object is not kept; otherwise a request with code 1 is made, and the result
        // handler below does nothing more with it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            StartLocationAlert alert = new StartLocationAlert(this);
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    1
            );
        }

        // The sync button shows only when the mode preference is anything other than "online",
        // compared without case.
        if (preferences.getPref("APPMODE").equalsIgnoreCase("online")) {
            binding.sync.setVisibility(View.GONE);

        } else {
            binding.sync.setVisibility(View.VISIBLE);
        }

        binding.sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network the tap does nothing and shows no message; syncData checks the
                // network again on its own.
                if (Helper.getdataInstance(EnrollmentList_Activity.this).isNetWorkAvailable()) {
                    syncData();
                }
            }
        });
        // Only afterTextChanged does work: non-empty text is passed to the adapter filter and
        // empty text resets it with "". Both need a loaded, non-empty list and an adapter, so
        // typing before the first load has no effect.
        binding.searchContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString() != null && !editable.toString().isEmpty()) {

                    if (registeredUsersList != null && registeredUsersList.size() != 0 && adapter != null) {
                        adapter.getFilter().filter(editable.toString());
                    }

                } else {

                    if (registeredUsersList != null && registeredUsersList.size() != 0 && adapter != null) {
                        adapter.getFilter().filter("");
                    }
                }
            }

        });
        // Two guards follow: a one-second debounce, then a 120-second cooldown measured from the
        // "CLICK_TIME" preference. An empty preference stores the current time and refreshes at
        // once.
        binding.refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                my_action = "refresh";
                if (Helper.getdataInstance(EnrollmentList_Activity.this).isNetWorkAvailable()) {
                    if (preferences.getPref("CLICK_TIME").isEmpty()) {
                        String click_time = Long.valueOf(System.currentTimeMillis()).toString();
                        preferences.setPref("CLICK_TIME", click_time);
                        callGetBeneficiaries();
                    } else {
                        // Allow a refresh only once every 120 seconds
                        String stored_time = preferences.getPref("CLICK_TIME");
                        String current_time = Long.valueOf(System.currentTimeMillis()).toString();
                        Log.d("Stored Time", stored_time);
                        long storedtime = Long.parseLong(stored_time);
                        long currenttime = Long.parseLong(current_time);
                        // Milliseconds are turned into whole seconds by integer division. For
                        // example, stored 1,000,000 and now 1,075,000 give diff2 = 75, so the
                        // toast reads "Please wait for 45 secs".
                        long diff = currenttime - storedtime;
                        long diff2 = diff / 1000;
                        if (diff2 >= 120) {
                            // The stored time is cleared before the call; observeViewModel2 writes
                            // a fresh time only when the auth call succeeds, so a failed refresh
                            // leaves the cooldown empty and the next tap goes through at once.
                            preferences.setPref("CLICK_TIME", "");
                            callGetBeneficiaries();
                        } else {
                            long diff3 = 120 - diff2;
                            Toasty.normal(EnrollmentList_Activity.this, "Please wait for " + diff3 + " secs ", Toast.LENGTH_SHORT).show();

                        }

                    }
                } else {
                    Toasty.normal(EnrollmentList_Activity.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Same debounce and cooldown as the refresh button, except that after the cooldown has
        // passed the stored time is kept rather than cleared, and the wait toast is a long one.
        refresh_lbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                my_action = "refresh";
                if (Helper.getdataInstance(EnrollmentList_Activity.this).isNetWorkAvailable()) {
                    if (preferences.getPref("CLICK_TIME").isEmpty()) {
                        String click_time = Long.valueOf(System.currentTimeMillis()).toString();
                        preferences.setPref("CLICK_TIME", click_time);
                        Log.d("MyCurrent Time", click_time);
                        callGetBeneficiaries();
                    } else {
                        String stored_time = preferences.getPref("CLICK_TIME");
                        String current_time = Long.valueOf(System.currentTimeMillis()).toString();
                        Log.d("Stored Time", stored_time);
                        long storedtime = Long.parseLong(stored_time);
                        long currenttime = Long.parseLong(current_time);
                        long diff = currenttime - storedtime;
                        long diff2 = diff / 1000;

                        // The old time stays stored, so the next tap is still allowed until a
                        // successful auth result writes a new time.
                        if (diff2 >= 120) {
                            callGetBeneficiaries();
                        } else {
                            long diff3 = 120 - diff2;
                            Toasty.normal(EnrollmentList_Activity.this, "Please wait for " + diff3 + " secs ", Toast.LENGTH_LONG).show();

                        }
                    }
                } else {
                    Toasty.normal(EnrollmentList_Activity.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();

                }

            }
        });
        btnDB = findViewById(R.id.btnDB);
        btnDB.setVisibility(View.GONE);
        btnDB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Room query runs in doInBackground because Room rejects queries on the main
                // thread; the count toast is shown in onPostExecute on the main thread.
                class SaveTask extends AsyncTask<Void, Void, Void> {
                    @Override
                    public Void doInBackground(Void... voids) {
                        roomEnrollBenify = DatabaseClient.getInstance(getApplicationContext())
                                .getAppDatabase()
                                .EnrollBenefyDao()
                                .getAllEnrollmentORBeneficiries();
                        return null;
                    }

                    @Override
                    public void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);

                        if (roomEnrollBenify != null & roomEnrollBenify.size() > 0) {
                            Toast.makeText(getApplicationContext(), "Total Offline Count : " + roomEnrollBenify.size(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Total Offline Count : 0", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                SaveTask st = new SaveTask();
                st.execute();

            }
        });
        // Both view models are tied to this activity; viewModel must be set before onResume,
        // because showdata can call viewModel.getBeneficiaries.
        viewModel = ViewModelProviders.of(this).get(EnrollmentListViewModel.class);

        SQLite.select()
                .from(UsersEnroolList_Local.class)
                .where(UsersEnroolList_Local_Table.volunteerid.eq(preferences.getPref("COORIDINATOR_ID")))
                .queryList();

        // Starts the loading and list observers; each list that arrives after this is handled in
        // observeViewModel.
        observeViewModel(viewModel);


        // The auth view model backs the refresh path, so it has to exist before a refresh tap can
        // reach callGetBeneficiaries.
        viewModel2 = ViewModelProviders.of(this).get(AuthViewModel.class);
        observeViewModel2(viewModel2);


    }
    /**
     * Shows the shared loading dialog and asks for a new auth with the stored coordinator and
     * role; observeViewModel2 closes the dialog when a non-null result arrives and then starts the
     * list fetch on success.
     */
    private void callGetBeneficiaries() {
        ProgressBarDialog.showLoadingDialog(this);
        viewModel2.getAuth(preferences.getPref("COORIDINATOR_ID"), "refresh", preferences.getPref("ROLEID"));
    }

    /**
     * Queues one photo download per beneficiary with a non-empty image URL, saved as "<uuid>.jpeg"
     * under IMAGES/<coordinator id> in the app data directory. For example, with three
     * beneficiaries where the middle one has no image, two items are queued at positions 0 and 1,
     * the size becomes 2, and the receiver closes its dialog at per 1.
     */
    private void downloadDatImage(List<BeneficiaryListModel> benef_list){

        // Numbering restarts at 0 for each batch, matching the 0-based positions the receiver
        // compares against.
        pos1 = 0;
        String path_chaild = Helper.DATFILE + "/" + preferences.getPref("COORIDINATOR_ID");
        String photo_path = Helper.IMAGES + "/" + preferences.getPref("COORIDINATOR_ID");

        for(BeneficiaryListModel model : benef_list){

            if(!model.getImage().equals("") && model.getImage().length() > 0) {

                DownloadListModel dwnIml = new DownloadListModel();
                dwnIml.setName(model.getUuid());
                dwnIml.setUrl(model.getImage());
                dwnIml.setPos(pos1);
                dwnIml.setPath(photo_path);
                dwnIml.setExtention(".jpeg");
                Log.i("url : ", model.getUuid() + "  :  " + model.getImage());
                download_dat.add(dwnIml);
                pos1++;
            }

        }

        // Set before the service starts, so the dialog maximum and the final position match this
        // batch; the caller has cleared download_dat, so only this list is counted.
        dat_img_download_size = download_dat.size();

        // Both directories are created under the app data directory; mkdirs returns false when a
        // directory already exists, and that result is ignored.
        File f_path = new File(getApplicationInfo().dataDir, path_chaild);
        f_path.mkdirs();

        File f = new File(getApplicationInfo().dataDir, photo_path);
        f.mkdirs();

        String pref_url = getApplicationInfo().dataDir + "/" + Helper.DAT_IMAGES_FILE;
        Intent mIntent = new Intent(getApplicationContext(), DownloadImageOrDatFiles.class);
        // Intent extras need a Serializable value, and download_dat is created as an ArrayList,
        // which is Serializable.
        mIntent.putExtra("LIST", (Serializable) download_dat);
        mIntent.putExtra("path", pref_url);
        startService(mIntent);

    }

    @Override
    public void onActivityResult(int i, int i1, Intent mdata) {
        super.onActivityResult(i, i1, mdata);
    }
    /**
     * Routes a tapped row by the mode the adapter passes, then by the "TYPE" preference and the
     * row's enrollment status, storing the chosen row's ids in preferences for the screen it
     * opens.
     */
    EnrollBenefitItemClick benefitItemClick = new EnrollBenefitItemClick() {

        @Override
        public void onClick(BeneficiaryListModel res , String is_from_mode) {

            // Preventing multiple clicks, using threshold of 1 second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            if (is_from_mode.equalsIgnoreCase("enrollment")) {

                // Stored before any status check, so even rows that open nothing overwrite the
                // blink value.
                preferences.setPref("BLINK_PERCENTAGE", res.getBlink_percentage());

                if (preferences.getPref("TYPE").equalsIgnoreCase("enrollment")) {

                    // The enrollment flow runs only when "DISABLED_ENROLLED" is not "1"; status 0,
                    // 2, 8 and 9 are handled below, and any other status does nothing.
                    if (!preferences.getPref("DISABLED_ENROLLED").equalsIgnoreCase("1")) {

                        // Status 0 opens the details screen; the "dob" extra carries the pension
                        // id, and every String extra is prefixed with "" so a null getter result
                        // becomes the text "null".
                        if (res.getIsEnrolled() == 0) {
                            preferences.setPref("UUID", res.getUuid());
                            preferences.setPref("BENEFIT_ID", res.getBeneficiary_id());
                            Intent intent = new Intent(EnrollmentList_Activity.this, BeneficiriesDetails_Activity.class);
                            intent.putExtra("name", "" + res.getName());
                            intent.putExtra("dob", "" + res.getPension_id());
                            intent.putExtra("age", "" + res.getAge());
                            intent.putExtra("type", "" + res.getPensionType());
                            intent.putExtra("gaurdian", "" + res.getGaurdian());
                            intent.putExtra("face_enrolled_status", res.getIsEnrolled());
                            intent.putExtra("new_liveness", res.isNew_liveness_enabled());
                            intent.putExtra("old_liveness_threshold", "" + res.getOld_liveness_threshold());
                            intent.putExtra("new_liveness_threshold", "" + res.getNew_liveness_threshold());
                            intent.putExtra("frame_count_threshold", res.getFrame_count_threshold());
                            String user_type = preferences.getPref("ROLEID");
                            // Role "1" never opens details from here. Other roles also need the
                            // UUID and BENEFIT_ID just stored to be non-empty; a row with an empty
                            // id gets the refresh warning.
                            if(!user_type.equals("1")) {
                                if(preferences.getPref("UUID").length()>0 && preferences.getPref("BENEFIT_ID").length()>0) {
                                    startActivity(intent);
                                }else{
                                    Toasty.warning(EnrollmentList_Activity.this, "Please refresh and try again").show();
                                }
                            }

                        } else if (res.getIsEnrolled() == 2) {

                            // Status 2 only shows the message stored under "VERIFICATION".
                            Toasty.info(EnrollmentList_Activity.this, preferences.getPref("VERIFICATION"), Toast.LENGTH_LONG).show();

                        }else if (res.getIsEnrolled() == 8) {
                            // Status 8 stores the ids, shows the rejection message and opens the
                            // details screen directly, without the role and empty-id checks used
                            // for status 0.
                            preferences.setPref("BENEFIT_ID", res.getBeneficiary_id());
                            preferences.setPref("UUID", res.getUuid());
                            Toasty.info(EnrollmentList_Activity.this, getResources().getString(R.string.id_proof_rejected), Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(EnrollmentList_Activity.this, BeneficiriesDetails_Activity.class);
                            intent.putExtra("name", "" + res.getName());
                            intent.putExtra("dob", "" + res.getPension_id());
                            intent.putExtra("age", "" + res.getAge());
                            intent.putExtra("type", "" + res.getPensionType());
                            intent.putExtra("gaurdian", "" + res.getGaurdian());
                            intent.putExtra("face_enrolled_status", res.getIsEnrolled());
                            intent.putExtra("new_liveness", res.isNew_liveness_enabled());
                            intent.putExtra("old_liveness_threshold", "" + res.getOld_liveness_threshold());
                            intent.putExtra("new_liveness_threshold", "" + res.getNew_liveness_threshold());
                            intent.putExtra("frame_count_threshold", res.getFrame_count_threshold());

                            startActivity(intent);

                        }
                        else if (res.getIsEnrolled() == 9) {

                            Toasty.normal(EnrollmentList_Activity.this, getResources().getString(R.string.approval_pending), Toast.LENGTH_LONG).show();

                        }
                    } else {
                        Toasty.error(EnrollmentList_Activity.this, "Enrollment Window is Closed").show();
                    }

                } else if (res.getEnrollment_comments().isEmpty()) {
                    preferences.setPref("UUID", res.getUuid());
                    preferences.setPref("BENEFIT_ID", res.getBeneficiary_id());
                    startActivity(new Intent(getApplicationContext(), VolunteersFeedbackTypes_Activity.class));
                } else {
                    Toasty.normal(EnrollmentList_Activity.this, "Beneficiary Comments is already registered", Toast.LENGTH_LONG).show();
                }
            } else {
                // For any other mode, the feedback screen opens with no checks, after the name,
                // pension type and image are stored beside the ids.
                preferences.setPref("UUID", res.getUuid());
                preferences.setPref("BENEFIT_ID", res.getBeneficiary_id());
                preferences.setPref("STUDENT_NAME", res.getName());
                preferences.setPref("PENSION_TYPE", res.getPensionType());
                preferences.setPref("STUDENT_IMAGE", res.getImage());
                startActivity(new Intent(getApplicationContext(), VolunteersFeedbackTypes_Activity.class));
            }
        }
    };

    /**
     * Observes loading state and the list. A non-empty list clears the download queue, optionally
     * starts downloads, becomes registeredUsersList and is written to both local tables before a
     * new adapter is attached; a null or empty list shows the "NO_DATA" text instead.
     */
    public void observeViewModel(EnrollmentListViewModel viewModel) {
        loading();
        viewModel.getData().observe(this, listRes -> {

            if (listRes != null && listRes.size() > 0) {

                download_dat.clear();
                // Photos are queued only when the preference is exactly "1".
                if(preferences.getPref("enable_pensioner_download_option").equals("1")){
                    downloadDatImage(listRes);
                }
                registeredUsersList = listRes;
                binding.recyclerview.setVisibility(View.VISIBLE);
                layoutNodata.setVisibility(View.GONE);
                // Only rows without the local-enrolled marker are removed, so locally enrolled
                // rows stay for syncData to upload.
                SQLite.delete(UsersEnroolList_Local.class)
                        .where(UsersEnroolList_Local_Table.volunteerid.eq(preferences.getPref("COORIDINATOR_ID")))
                        .and(UsersEnroolList_Local_Table.isEnrolledLocal.isNull())
                        .execute();

                studentlist_Offline();
                //Launch Adapter
                adapter = new EnrollBeneficiariesListAdapter(EnrollmentList_Activity.this, registeredUsersList, benefitItemClick);
                binding.recyclerview.setAdapter(adapter);

            } else {
                layoutNodata.setVisibility(View.VISIBLE);
                tv_noData.setText(preferences.getPref("NO_DATA"));
                binding.recyclerview.setVisibility(View.GONE);

            }

        });
    }

    /**
     * Starts the Room rewrite in the background, then on the main thread repeats the DBFlow delete
     * and saves one DBFlow row per beneficiary. Each row gets the coordinator id, the current
     * month and blanks for the fields the list does not supply, and isEnrolledLocal is never set
     * here.
     */
    private void studentlist_Offline() {
        roomAddEnrollBenefyAsyncTask();

        SQLite.delete(UsersEnroolList_Local.class).where(UsersEnroolList_Local_Table.volunteerid.eq(preferences.getPref("COORIDINATOR_ID"))).and(UsersEnroolList_Local_Table.isEnrolledLocal.isNull()).execute();
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, so adding 1 stores 1 to 12; in March this stores 3.
        int month = calendar.get(Calendar.MONTH) + 1;


        for (int i = 0; i < registeredUsersList.size(); i++) {
            UsersEnroolList_Local local = new UsersEnroolList_Local();
            local.setData("");
            local.setVolunteerid(preferences.getPref("COORIDINATOR_ID"));
            local.setName(registeredUsersList.get(i).getName());
            local.setGender("");
            local.setDob(registeredUsersList.get(i).getDob());
            local.setAge(registeredUsersList.get(i).getAge());
            local.setPensiontype("" + registeredUsersList.get(i).getPensionType());
            local.setSonof("" + registeredUsersList.get(i).getGaurdian());
            local.setImage(registeredUsersList.get(i).getImage());
            local.setIsEnrolled(registeredUsersList.get(i).getIsEnrolled());
            local.setSchoolId("");
            local.setPstatus("");
            local.setUuid(registeredUsersList.get(i).getUuid());
            local.setDatfile("");
            local.setSignalstrength("");
            local.setCamera_config(registeredUsersList.get(i).getCamera_config());
            local.setMonth(month);
            local.setBlinkpercentage(registeredUsersList.get(i).getBlink_percentage());

            local.setBeneficiary_id(registeredUsersList.get(i).getBeneficiary_id());
            local.save();
        }

    }

    /**
     * In the background, the Room table is cleared through the DAO and one row is inserted per
     * beneficiary. The spare columns hold the user status (variable1), the month as text
     * (variable2), the enrollment timestamp (variable3) and the coordinator id (variable4).
     * show_Offlinedata later reads variable1 back as the user status.
     */
    private void roomAddEnrollBenefyAsyncTask() {

        class SaveTask extends AsyncTask<Void, Void, Void> {

            @Override
            public Void doInBackground(Void... voids) {
                //saving to database
                DatabaseClient.getInstance(getApplicationContext())
                        .getAppDatabase()
                        .EnrollBenefyDao()
                        .deleteEnrollmentORBeneficiries();

                for (int i = 0; i < registeredUsersList.size(); i++) {

                    EnrollmentORBeneficiriesListLocalTB local = new EnrollmentORBeneficiriesListLocalTB();

                    local.setName(registeredUsersList.get(i).getName());
                    local.setDob(registeredUsersList.get(i).getDob());
                    local.setAge(registeredUsersList.get(i).getAge());
                    local.setPension_type("" + registeredUsersList.get(i).getPensionType());
                    local.setGaurdian("" + registeredUsersList.get(i).getGaurdian());
                    local.setImage(registeredUsersList.get(i).getImage());
                    local.setIs_enrolled(registeredUsersList.get(i).getIsEnrolled());
                    local.setAge(registeredUsersList.get(i).getAge());
                    local.setIs_verified(registeredUsersList.get(i).getIs_verified());
                    local.setVerified_by(registeredUsersList.get(i).getVerified_by());
                    local.setNew_liveness_enabled(registeredUsersList.get(i).isNew_liveness_enabled());
                    local.setFrame_count_threshold(registeredUsersList.get(i).getFrame_count_threshold());
                    local.setNew_liveness_threshold(registeredUsersList.get(i).getNew_liveness_threshold());
                    local.setOld_liveness_threshold(registeredUsersList.get(i).getOld_liveness_threshold());
                    local.setIs_verified_byme(registeredUsersList.get(i).getIs_verified_byme());
                    local.setLast_verified_date(registeredUsersList.get(i).getLast_verified_date());
                    local.setTransaction_amount(registeredUsersList.get(i).getTransaction_amount());
                    local.setFeedtype_options(registeredUsersList.get(i).getFeedtype_options());
                    local.setEnrollment_comments(registeredUsersList.get(i).getEnrollment_comments());
                    local.setPension_id(registeredUsersList.get(i).getPension_id());
                    local.setPensioner_mobile(registeredUsersList.get(i).getPensioner_mobile());
                    local.setUuid(registeredUsersList.get(i).getUuid());
                    local.setDat_file(registeredUsersList.get(i).getDat_file());
                    local.setCamera_config(registeredUsersList.get(i).getCamera_config());
                    local.setBlink_percentage(registeredUsersList.get(i).getBlink_percentage());
                    local.setDisplay_amount(registeredUsersList.get(i).getDisplay_amount());
                    local.setActivity_status(registeredUsersList.get(i).getActivity_status());
                    local.setPension_id(registeredUsersList.get(i).getPension_id());
                    local.setDob(registeredUsersList.get(i).getDob());
                    local.setBeneficiary_id(registeredUsersList.get(i).getBeneficiary_id());
                    local.setVariable1(registeredUsersList.get(i).getUser_status());
                    local.setVariable3(registeredUsersList.get(i).getPensioner_enrollment_timestamp());
                    local.setVariable4(preferences.getPref("COORIDINATOR_ID"));

                    Calendar c = Calendar.getInstance();
                    // The month is read again for each row, so it only differs between rows if the
                    // month changes while the loop runs; in March it is stored as "3".
                    int month = c.get(Calendar.MONTH) + 1;
                    local.setVariable2(""+month);
                    DatabaseClient.getInstance(getApplicationContext())
                            .getAppDatabase()
                            .EnrollBenefyDao()
                            .insertEnrollmentORBeneficiries(local);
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
     * Reads every Room row in the background. If any exist they are shown and the server is not
     * asked, so on resume the cache always wins and fresh data only comes through the refresh
     * path. An empty cache resets "MOB_lAST_DOWNLOADED_TIME" and fetches from the server when a
     * network is available; with no network, nothing changes on screen.
     */
    private void roomCheckEnrollBenefyAsyncTask() {

        class SaveTask extends AsyncTask<Void, Void, Void> {
            @Override
            public Void doInBackground(Void... voids) {
                roomEnrollBenify = DatabaseClient.getInstance(getApplicationContext())
                        .getAppDatabase()
                        .EnrollBenefyDao()
                        .getAllEnrollmentORBeneficiries();
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                if (roomEnrollBenify != null && roomEnrollBenify.size() > 0) {
                    show_Offlinedata();
                } else {
                    preferences.setPref("MOB_lAST_DOWNLOADED_TIME", "-100");
                    if (Helper.getdataInstance(EnrollmentList_Activity.this).isNetWorkAvailable()) {
                        viewModel.getBeneficiaries(
                                preferences.getPref("YEAR_ID"),
                                preferences.getPref("MONTH_ID"),
                                preferences.getPref("DISTRICT_ID"),
                                preferences.getPref("MANDAL_ID"),
                                preferences.getPref("VILLAGE_ID"),
                                preferences.getPref("COORIDINATOR_ID"),
                                preferences.getPref("ROLEID"),
                                my_action);
                    }

                }
            }
        }

        SaveTask st = new SaveTask();
        st.execute();

    }

    /**
     * Uploads DBFlow rows for this coordinator that are marked enrolled (isEnrolled 1) and locally
     * enrolled (isEnrolledLocal "1"). For example, two such rows, one of them with a dat file,
     * give two "data" entries, two "images[]" parts and one "dat_files[]" part. With no network it
     * does nothing; with no rows it shows a toast.
     */
    private void syncData() {
        if (Helper.getdataInstance(EnrollmentList_Activity.this).isNetWorkAvailable()) {
            offline_list_students.clear();
            offline_list_students = SQLite.select()
                    .from(UsersEnroolList_Local.class)
                    .where(UsersEnroolList_Local_Table.volunteerid.eq(preferences.getPref("COORIDINATOR_ID")))
                    .and(UsersEnroolList_Local_Table.isEnrolled.eq(1))
                    .and(UsersEnroolList_Local_Table.isEnrolledLocal.eq("1"))
                    .queryList();

            if (offline_list_students.size() > 0) {

                MultipartBody.Builder multipartBodyBuilder_ = new MultipartBody.Builder();
                multipartBodyBuilder_.setType(MultipartBody.FORM);
                JsonArray tempStudent = new JsonArray();
                // Device and location details go once at the top level of the JSON, and each row
                // adds only its uuid, camera config and signal strength to the "data" array.
                JsonObject object1 = new JsonObject();
                object1.addProperty("mac_address", "" + macAddress);
                object1.addProperty("coordinator_id", preferences.getPref("COORIDINATOR_ID"));
                object1.addProperty("imei", "" + preferences.getPref("IMEI"));
                object1.addProperty("make", "" + Build.BRAND);
                object1.addProperty("model", "" + Build.MODEL);
                object1.addProperty("longitude", "" + preferences.getPref("LONGITUDE"));
                object1.addProperty("latitude", "" + preferences.getPref("LATITUDE"));


                for (int i = 0; i < offline_list_students.size(); i++) {
                    JsonObject temObject = new JsonObject();
                    temObject.addProperty("uuid", "" + offline_list_students.get(i).getUuid());
                    temObject.addProperty("camera_config", "" + offline_list_students.get(i).getCamera_config());
                    temObject.addProperty("Signal_Strength", "" + offline_list_students.get(i).getSignalstrength());
                    tempStudent.add(temObject);
                    // An image part is added whenever the stored path is non-empty, while a dat
                    // part is added only when its file also exists on disk.
                    if (!offline_list_students.get(i).getImage().equalsIgnoreCase("")) {
                        File file = new File(offline_list_students.get(i).getImage());
                        multipartBodyBuilder_.addFormDataPart("images[]", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                    }

                    if (offline_list_students.get(i).getDatfile() != null && offline_list_students.get(i).getDatfile().length() != 0) {
                        File file_dat = new File(offline_list_students.get(i).getDatfile());
                        if (file_dat.exists()) {
                            multipartBodyBuilder_.addFormDataPart("dat_files[]", file_dat.getName(), RequestBody.create(MediaType.parse("file/*"), file_dat));
                        }
                    }
                }
                object1.add("data", tempStudent);
                // The JSON travels as the text form field "content", added after all file parts.
                multipartBodyBuilder_.addFormDataPart("content", object1.toString());
                RequestBody requestBody = multipartBodyBuilder_.build();

                SendEnrolledStudentsToServer(requestBody, EnrollmentList_Activity.this);

            } else {
                Toasty.normal(EnrollmentList_Activity.this, "Offline data not available", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Posts the form on the io scheduler and handles results on the main thread. With an RxJava 1
     * Subscriber, onNext is followed by onCompleted on success, and onError replaces both on
     * failure.
     */
    public void SendEnrolledStudentsToServer(RequestBody requestBody, Context mContext) {
        ProgressBarDialog.showLoadingDialog(mContext);
        Helper.getdataInstance(mContext).getRetrofit().SendEnrolledStudentsToServer(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuccessModel>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext on success and fetches the list from the server again,
                        // so the screen reflects what the server now holds; onError does not
                        // refetch.
                        viewModel.getBeneficiaries(
                                preferences.getPref("YEAR_ID"),
                                preferences.getPref("MONTH_ID"),
                                preferences.getPref("DISTRICT_ID"),
                                preferences.getPref("MANDAL_ID"),
                                preferences.getPref("VILLAGE_ID"),
                                preferences.getPref("COORIDINATOR_ID"),
                                preferences.getPref("ROLEID"),
                                my_action);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        Log.d("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(SuccessModel model) {

                        ProgressBarDialog.cancelLoading();

                        Toasty.info(mContext, "" + model.getMsg(), Toast.LENGTH_SHORT).show();
                        // On a "Success" status, compared without case, the whole IMAGES directory
                        // is deleted, including the photos downloadDatImage saved under each
                        // coordinator's folder. Then this coordinator's DBFlow rows are deleted
                        // asynchronously, locally enrolled ones included.
                        if (model.getStatus().equalsIgnoreCase("Success")) {
                            String path_chaild = Helper.IMAGES;
                            File file = new File(getApplicationInfo().dataDir, path_chaild);
                            deleteNon_EmptyDir(file);
                            SQLite.delete(UsersEnroolList_Local.class).where(UsersEnroolList_Local_Table.volunteerid.eq(preferences.getPref("COORIDINATOR_ID"))).async().execute();


                        }
                    }
                });
    }

    /**
     * Deletes depth first, since a directory can only be removed once it is empty. It stops at the
     * first child that fails and returns false, leaving that child and any not yet visited. A
     * plain file is deleted directly, and a path that does not exist returns false from delete.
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
     * A non-null auth result closes the loading dialog. On success it starts the list fetch and
     * writes the current time to "CLICK_TIME", which restarts the 120-second refresh cooldown; any
     * other status shows the server message.
     */
    private void observeViewModel2(AuthViewModel viewModel2) {

        viewModel2.getData().observe(this, model -> {

            if (model != null) {
                ProgressBarDialog.cancelLoading();
                if (model.getStatus().equalsIgnoreCase("success")) {
                    getDataViewModel();
                    String click_time = Long.valueOf(System.currentTimeMillis()).toString();
                    preferences.setPref("CLICK_TIME", click_time);
                    Log.d("MyCurrent Time", click_time);

                } else {
                    Toasty.error(this, "" + model.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

        });

    }

    private void authLoader() {
        viewModel2.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    ProgressBarDialog.showLoadingDialog(EnrollmentList_Activity.this);
                } else {
                    ProgressBarDialog.cancelLoading();
                }
            }
        });
    }

    /**
     * Connects the list view model's loading flag to the shared loading dialog, showing it while
     * true and closing it when false.
     */
    private void loading() {
        viewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    ProgressBarDialog.showLoadingDialog(EnrollmentList_Activity.this);
                } else {
                    ProgressBarDialog.cancelLoading();
                }
            }
        });
    }

    /**
     * Fetches the list using the year, month and area filters kept in preferences; offline, it
     * shows a toast and does not fetch.
     */
    private void getDataViewModel() {
        if (Helper.getdataInstance(EnrollmentList_Activity.this).isNetWorkAvailable()) {
            viewModel.getBeneficiaries(preferences.getPref("YEAR_ID"), preferences.getPref("MONTH_ID"), preferences.getPref("DISTRICT_ID"), preferences.getPref("MANDAL_ID"), preferences.getPref("VILLAGE_ID"), preferences.getPref("COORIDINATOR_ID"), preferences.getPref("ROLEID"), my_action);
        } else {
            Toasty.info(this, "Please check internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the shared list in place, then rebuilds it from the Room rows with only the mapped
     * fields set, reading variable1 back as the user status, and attaches a new adapter. The
     * no-data layout is not changed here.
     */
    private void show_Offlinedata() {
        registeredUsersList.clear();
        List<UsersEnroolList_Local> offline_list_students =
                SQLite.select().from(UsersEnroolList_Local.class)
                        .where(UsersEnroolList_Local_Table.volunteerid.eq(preferences.getPref("COORIDINATOR_ID")))
                        .queryList();
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH);

        for (int i = 0; i < roomEnrollBenify.size(); i++) {
            BeneficiaryListModel model = new BeneficiaryListModel();

            model.setName(roomEnrollBenify.get(i).getName());
            model.setDob(roomEnrollBenify.get(i).getDob());
            model.setAge(roomEnrollBenify.get(i).getAge());
            model.setPensionType(roomEnrollBenify.get(i).getPension_type());
            model.setGaurdian(roomEnrollBenify.get(i).getGaurdian());
            model.setImage(roomEnrollBenify.get(i).getImage());
            model.setNew_liveness_enabled(roomEnrollBenify.get(i).isNew_liveness_enabled());
            model.setFrame_count_threshold(roomEnrollBenify.get(i).getFrame_count_threshold());
            model.setNew_liveness_threshold(roomEnrollBenify.get(i).getNew_liveness_threshold());
            model.setOld_liveness_threshold(roomEnrollBenify.get(i).getOld_liveness_threshold());
            model.setImage(roomEnrollBenify.get(i).getImage());
            model.setPension_id(roomEnrollBenify.get(i).getPension_id());
            model.setIsEnrolled(roomEnrollBenify.get(i).getIs_enrolled());
            model.setUuid(roomEnrollBenify.get(i).getUuid());
            model.setCamera_config(roomEnrollBenify.get(i).getCamera_config());
            model.setBlink_percentage(roomEnrollBenify.get(i).getBlink_percentage());
            model.setUser_status(roomEnrollBenify.get(i).getVariable1());
            model.setBeneficiary_id(roomEnrollBenify.get(i).getBeneficiary_id());
            model.setEnrollment_comments(roomEnrollBenify.get(i).getEnrollment_comments());
            registeredUsersList.add(model);
        }

        adapter = new EnrollBeneficiariesListAdapter(EnrollmentList_Activity.this, registeredUsersList, benefitItemClick);
        binding.recyclerview.setAdapter(adapter);
    }

    /**
     * The receiver is registered on resume and kept while the download dialog shows, so progress
     * reaches the dialog while the screen is in front or the dialog waits. The flags overload
     * exists from API 26.
     */
    @Override
    public void onResume() {
        super.onResume();
        // onPause/onStop drop the receiver, so a new one is needed after returning; one kept while
        // the download dialog shows is still registered
        if (receiver == null) {
            receiver = new ResponseReceiver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                registerReceiver(receiver, new IntentFilter(ResponseReceiver.ACTION_RESP), Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(receiver, new IntentFilter(ResponseReceiver.ACTION_RESP));
            }
        }
        // Runs on every resume, so returning to this screen re-reads the Room cache and rebuilds
        // the list from it when it has rows.
        showdata();
    }

    @Override
    public void onPause() {
        try {
            // Nulling the field makes the matching call in onStop skip, and it makes onResume
            // build a fresh receiver. While the download dialog shows, the receiver stays, so the
            // last file still closes it if it comes while this screen is paused or stopped.
            if (receiver != null && (d_per_download == null || !d_per_download.isShowing())) {
                unregisterReceiver(receiver);
                receiver = null;
            }

        }catch (IllegalArgumentException e){
            // receiver was not registered
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        // When onPause kept the receiver because the dialog was showing, this repeated check drops
        // it if the dialog has closed since then.
        super.onStop();
        try {
            if (receiver != null && (d_per_download == null || !d_per_download.isShowing())) {
                unregisterReceiver(receiver);
                receiver = null;
            }

        }catch (IllegalArgumentException e){
            // receiver was not registered
        }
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

    /**
     * Only passes the result on; the request with code 1 from onCreate gets no further handling,
     * so StartLocationAlert is not built after a grant on this screen.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(i, permissions, grantResults);
    }


    /**
     * Starts the asynchronous cache check; the list appears later, from that task's onPostExecute
     * or from the server fetch it may start.
     */
    public void showdata() {
        roomCheckEnrollBenefyAsyncTask();
        List<UsersEnroolList_Local> offline_list_students = SQLite.select().from(UsersEnroolList_Local.class).where(UsersEnroolList_Local_Table.volunteerid.eq(preferences.getPref("COORIDINATOR_ID"))).queryList();
    }
}
