/*
 * Runs the staff home screen: a navigation drawer and a grid of tiles that each open another
 * screen, after writing the chosen mode (TYPE, CAM_CONFIG, DELETE_FILE and similar keys) into
 * shared preferences. The drawer's not-verified entry, when online, asks DownloadDatFilesViewModel
 * for dat file URLs. Its observer either starts the DownloadUsers_DatFile service or goes straight
 * to the list picked by the type field. Progress broadcasts reach ResponseReceiver, which shows a
 * counter dialog; when the count reaches the URL count it calls the status view model, whose
 * observer then opens the same list. The receiver is registered in onResume and released in
 * onPause or onStop, unless the dialog is showing, and always in onDestroy.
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.navigation.NavigationView;
import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.Settings_Activity;
import com.belvivex.pension.databinding.ActivityHomeBinding;
import com.belvivex.pension.facerecognition.filedownload.DownloadUsers_DatFile;
import com.belvivex.pension.feedback.Feedbacklist_Activity;
import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.models.datfile.ClassDatfile;
import com.belvivex.pension.models.datfile.DatUrl;
import com.belvivex.pension.room.DatabaseClient;
import com.belvivex.pension.room.EnrollmentORBeneficiriesListLocalTB;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.staff.payments.PaymentsUsersList_Activity;
import com.belvivex.pension.users.enrollment.EnrollmentList_Activity1;
import com.belvivex.pension.util.LocationUpdate;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.belvivex.pension.viewmodels.DownloadDatFilesViewModel;
import com.belvivex.pension.viewmodels.UpdateDownloadDatStatusViewModel;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.core.app.ActivityCompat;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import com.squareup.picasso.MemoryPolicy;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import com.squareup.picasso.Picasso;
import androidx.lifecycle.Observer;
import rx.schedulers.Schedulers;

/**
 * The activity is also the drawer's item listener, so onNavigationItemSelected below handles every
 * drawer tap.
 */
public class Home_Activity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    ActionBarDrawerToggle drawerToggle;
    TextView toolbar_name, userinfo, header_name;
    TextView tv_id;
    ActivityHomeBinding binding;
    /**
     * Filled once in onCreate and sent as the device identifier with both the dat file request and
     * the download status update.
     */
    String macAddress = "";
    ImageView header_image;
    private MySharedPreference preferences;
    /**
     * Created and registered on resume, and nulled after being unregistered.
     */
    ResponseReceiver receiver;

    //download
    public static List<DatUrl> datUrl = new ArrayList<>();
    /**
     * Created on the first broadcast whose value is zero or less, then reused; whether it is
     * showing decides if onPause and onStop keep the receiver registered.
     */
    Dialog d_per_download;
    ProgressBar progressBar_per;
    /**
     * Set by the tile and drawer handlers and read later by the view-model observers to choose the
     * next screen; any value other than attendance or notverified leads to the enrollment list.
     */
    String type = "";

    /**
     * Shared by all tiles, so a tap on one tile also blocks taps on any other tile for the next
     * second.
     */
    private long mLastClickTime = 0;
    double latitude;
    double longitude;
    String st_latitude, st_longitude;
    DownloadDatFilesViewModel viewModel;
    UpdateDownloadDatStatusViewModel viewModel_status;


    @Override
    public void onBackPressed() {
        // Back does not close the screen; it shows the same sign-out confirmation as the drawer's
        // sign-out entry.
        Helper.getdataInstance(Home_Activity.this).showExitConfirmationDialog("" + getResources().getString(R.string.signoutmsg), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, because requestWindowFeature throws once
        // content has been set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(Home_Activity.this, R.layout.activity_home);

        new LocationUpdate(Home_Activity.this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        preferences = new MySharedPreference(this);

        // Cleared on every creation of the home screen and again on sign-out.
        preferences.setPref("CLICK_TIME", "");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.menu_newicon));
        }
        // The empty-string prefix makes both values non-null Java references, so the
        // equalsIgnoreCase check below cannot throw.
        String name = "" + preferences.getPref("NAME");
        String profile = "" + preferences.getPref("IMAGE");
        // Clear the local enrollment table when no pending records remain for this coordinator
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on AsyncTask's background executor because Room rejects queries on the main
                // thread by default; the result is not passed back to the UI.
                List<EnrollmentORBeneficiriesListLocalTB> registrationData_not_id = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().EnrollBenefyDao().getAllEnrollmentORBeneficiriesNotID(preferences.getPref("COORIDINATOR_ID"));
                // A null result leaves the table untouched; only an empty list for the stored
                // coordinator id triggers the delete.
                if ((registrationData_not_id != null) && (registrationData_not_id.size() == 0)) {
                    DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().EnrollBenefyDao().deleteEnrollmentORBeneficiries();
                }
            }
        });

        toolbar_name = findViewById(R.id.toolbar_name);
        // Tries Helper.getMacAddress first, then the Wi-Fi lookup, and falls back to a fixed
        // string when both return empty, so macAddress is never left empty.
        if (!Helper.getMacAddress().isEmpty()) {
            macAddress = Helper.getMacAddress();
            Log.d("mac address", "" + macAddress);
        } else if (!Helper.getMacAddressWifi(this).isEmpty()) {
            macAddress = Helper.getMacAddressWifi(this);
            Log.d("mac address", "" + macAddress);
        } else {
            macAddress = "02:00:00:00:00:00";
        }
        // The same string resource serves as both the open and close description for
        // accessibility.
        drawerToggle = new ActionBarDrawerToggle(Home_Activity.this, binding.drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        // syncState draws the toggle icon for the drawer's current state; the toggle is then
        // registered so later opens and closes update it.
        drawerToggle.syncState();

        binding.drawerLayout.addDrawerListener(drawerToggle);
        NavigationView navigationView = findViewById(R.id.nav_view);
        View header = navigationView.getHeaderView(0);
        header_name = header.findViewById(R.id.header_name);
        header_image = header.findViewById(R.id.header_image);
        header_name.setText("" + preferences.getPref("NAME"));
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the first menu entry as selected when the screen opens.
        navigationView.getMenu().getItem(0).setChecked(true);
        // A null tint list keeps the menu icons in their own colours instead of tinting them.
        navigationView.setItemIconTintList(null);
        toolbar_name.setText(getResources().getString(R.string.home));
        header_name.setText(name);
        binding.userinfo.setText(preferences.getPref("ADDRESS"));
        binding.tvScroll.setText(preferences.getPref("scroll_title_dashboard"));
        // A TextView only runs a marquee while selected, so this lets the scroll title move if the
        // layout sets marquee ellipsizing.
        binding.tvScroll.setSelected(true);

        // An empty stored URL skips the load and keeps the layout's default image; NO_CACHE makes
        // Picasso fetch again, so a new photo at the same URL is shown.
        if (!profile.equalsIgnoreCase("")) {
            try {
                Picasso.get().load(profile).placeholder(R.drawable.user11).error(R.drawable.user11).memoryPolicy(MemoryPolicy.NO_CACHE).into(header_image);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Preferences and type are written before the one-second check, so even an ignored double
        // tap rewrites them; both APPMODE branches open the same list.
        binding.beneficiries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.setPref("CAM_CONFIG", "back");
                type = "attendance";
                preferences.setPref("TYPE", "attendance");
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (preferences.getPref("APPMODE").equalsIgnoreCase("online")) {
                    startActivity(new Intent(getApplicationContext(), BeneficiriesList_Activity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), BeneficiriesList_Activity.class));
                }

            }
        });

        // Only online mode clears DELETE_FILE and AADHAR_SUCCESS and sets type; offline mode opens
        // the list with whatever type and TYPE were last stored.
        binding.enrollment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                preferences.setPref("CAM_CONFIG", "back");
                if (preferences.getPref("APPMODE").equalsIgnoreCase("online")) {
                    preferences.setPref("DELETE_FILE", "");
                    preferences.setPref("AADHAR_SUCCESS", "");
                    type = "enrollment";
                    preferences.setPref("TYPE", "enrollment");
                    Intent intent = new Intent(Home_Activity.this, EnrollmentList_Activity1.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getApplicationContext(), EnrollmentList_Activity1.class));
                }
            }
        });

        // This tile opens Portability_Activity directly, unlike the drawer entry with the same id,
        // which may first download dat files.
        binding.identificationnotdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(getApplicationContext(), Portability_Activity.class);
                startActivity(intent);
            }
        });

        // The feedback tile opens the help screen, and only when a network is available; the
        // drawer's feedback entry opens the feedback chooser instead.
        binding.feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (Helper.getdataInstance(Home_Activity.this).isNetWorkAvailable()) {
                    startActivity(new Intent(Home_Activity.this, Help_Activity.class));
                } else {
                    Toasty.error(Home_Activity.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                }
            }
        });

        // As with the beneficiaries tile, the preferences are written before the one-second check
        // rejects a repeated tap.
        binding.remoteidentification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.setPref("CAM_CONFIG", "back");
                preferences.setPref("DELETE_FILE", "delete");
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (Helper.getdataInstance(Home_Activity.this).isNetWorkAvailable()) {
                    startActivity(new Intent(Home_Activity.this, PaymentsUsersList_Activity.class));
                } else {
                    Toasty.error(Home_Activity.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The dashboard opens with no preference changes and no network check.
        binding.dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                startActivity(new Intent(Home_Activity.this, Dashboard_Activity.class));
            }
        });

        // Asks for both location permissions with request code 1 if either is missing;
        // onRequestPermissionsResult only forwards the result to the superclass.
        if (ContextCompat.checkSelfPermission(Home_Activity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(Home_Activity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Home_Activity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
        // ViewModelProviders.of scopes both view models to this activity, so they and their
        // pending results survive configuration changes.
        viewModel = ViewModelProviders.of(Home_Activity.this).get(DownloadDatFilesViewModel.class);
        viewModel_status = ViewModelProviders.of(Home_Activity.this).get(UpdateDownloadDatStatusViewModel.class);
        // Each observer is attached once here with the activity as lifecycle owner, so results are
        // delivered only while the screen is at least started.
        observeViewModel(viewModel);
        observeViewModel_status(viewModel_status);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Home starts a fresh copy of this activity, and only when a network is available; offline
        // the tap just closes the drawer.
        if (id == R.id.home) {
            if (Helper.getdataInstance(Home_Activity.this).isNetWorkAvailable()) {
                startActivity(new Intent(Home_Activity.this, Home_Activity.class));
            }
        }
        if (id == R.id.mybeneficiaries) {
            preferences.setPref("CAM_CONFIG", "back");
            preferences.setPref("DELETE_FILE", "");
            type = "attendance";
            preferences.setPref("TYPE", "attendance");
            if (preferences.getPref("APPMODE").equalsIgnoreCase("online")) {
                startActivity(new Intent(getApplicationContext(), BeneficiriesList_Activity.class));
            } else {
                startActivity(new Intent(getApplicationContext(), BeneficiriesList_Activity.class));
            }
        }
        // Offline, this entry only resets the preferences and opens nothing.
        if (id == R.id.identificationdone) {
            preferences.setPref("DELETE_FILE", "");
            type = "verified";
            preferences.setPref("TYPE", "verified");
            preferences.setPref("PENSION_ID", "");
            if (Helper.getdataInstance(Home_Activity.this).isNetWorkAvailable()) {
                Intent intent = new Intent(getApplicationContext(), UsersList_Activity.class);
                intent.putExtra("title", "" + getResources().getString(R.string.identificationdone));
                startActivity(intent);
            }
        }
        // Online it starts the dat file flow and the observers choose the screen once files are in
        // place; offline it opens the not-verified list directly with its title.
        if (id == R.id.identificationnotdone) {
            preferences.setPref("CAM_CONFIG", "back");
            preferences.setPref("DELETE_FILE", "");
            type = "notverified";
            preferences.setPref("PENSION_ID", "");
            preferences.setPref("TYPE", "notverified");
            if (Helper.getdataInstance(Home_Activity.this).isNetWorkAvailable()) {
                getDataViewModel();
            } else {
                Intent intent = new Intent(getApplicationContext(), UsersList_Activity.class);
                intent.putExtra("title", "" + getResources().getString(R.string.identificationnotdone));
                startActivity(intent);
            }

        }
        if (id == R.id.enrollment) {
            preferences.setPref("CAM_CONFIG", "back");
            if (preferences.getPref("APPMODE").equalsIgnoreCase("online")) {
                preferences.setPref("DELETE_FILE", "");
                preferences.setPref("AADHAR_SUCCESS", "");
                type = "enrollment";
                preferences.setPref("TYPE", "enrollment");
                Intent intent = new Intent(getApplicationContext(), EnrollmentList_Activity1.class);
                startActivity(intent);
            } else {
                startActivity(new Intent(getApplicationContext(), EnrollmentList_Activity1.class));
            }
        }
        // Same preferences and destination as the remote identification tile.
        if (id == R.id.search) {
            preferences.setPref("CAM_CONFIG", "back");
            preferences.setPref("DELETE_FILE", "delete");
            if (Helper.getdataInstance(Home_Activity.this).isNetWorkAvailable()) {
                startActivity(new Intent(Home_Activity.this, PaymentsUsersList_Activity.class));
            } else {
                Toasty.error(Home_Activity.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }
        if (id == R.id.feedback) {
            preferences.setPref("DELETE_FILE", "");
            if (Helper.getdataInstance(Home_Activity.this).isNetWorkAvailable()) {
                openFeedbackDialog();
            } else {
                Toasty.error(Home_Activity.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }
        // Settings and help open without any network check.
        if (id == R.id.settings) {
            startActivity(new Intent(Home_Activity.this, Settings_Activity.class));
        }
        if (id == R.id.help) {
            startActivity(new Intent(Home_Activity.this, Help_Activity.class));
        }

        // CLICK_TIME is cleared before the sign-out confirmation is shown, whether or not the user
        // then confirms.
        if (id == R.id.signout) {

            preferences.setPref("CLICK_TIME", "");
            Helper.getdataInstance(Home_Activity.this).showExitConfirmationDialog("" + getResources().getString(R.string.signoutmsg), this);

        }
        if (id == R.id.invalid_enrol) {
            if (Helper.getdataInstance(Home_Activity.this).isNetWorkAvailable()) {
                startActivity(new Intent(Home_Activity.this, InvalidEnrolListActivity.class));
            } else {
                Toasty.error(Home_Activity.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }

        // The drawer is looked up by id here rather than through the binding used in onCreate.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    public void onPause() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; it is caught and ignored so the pause always completes.
        try {
            // While the download dialog shows, the receiver stays, so the last count still closes
            // it and reports the download if it comes while this screen is paused or stopped.
            if (receiver != null && (d_per_download == null || !d_per_download.isShowing())) {
                unregisterReceiver(receiver);
                receiver = null;

            }
        } catch (IllegalArgumentException e) {
        }
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * A non-static inner class, so it reads and writes the activity's dialog, progress views and
     * datUrl directly.
     */
    public class ResponseReceiver extends BroadcastReceiver {

        /**
         * Action string used for the intent filter registered in onResume.
         */
        public static final String ACTION_RESP =
                "com.rbis_v2";


        // Shows the dat file download progress and reports the finished download
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the per extra yields -1 and is handled like zero, as the start
            // of a download.
            int value = intent.getIntExtra("per", -1);

            // Zero or less creates the dialog on first use, or shows it again if it was closed;
            // positive values only update the existing views.
            if (value <= 0) {
                if (d_per_download == null) {
                    d_per_download = new Dialog(Home_Activity.this);
                    if (!d_per_download.isShowing()) {
                        d_per_download.setContentView(R.layout.download_progress_dialog);
                        progressBar_per = d_per_download.findViewById(R.id.pb_id);
                        // The maximum is taken from datUrl once, when the dialog is created, so
                        // the bar counts downloaded files rather than percent.
                        progressBar_per.setMax(datUrl.size());
                        d_per_download.setCancelable(false);
                        d_per_download.setCanceledOnTouchOutside(false);
                        tv_id = d_per_download.findViewById(R.id.tv_id);
                        d_per_download.show();

                    }

                } else if ((d_per_download != null) && (!d_per_download.isShowing())) {
                    d_per_download.show();
                }
            }
            // If the first broadcast carries a positive value, progressBar_per and tv_id are still
            // null; the exception is caught and printed and that update is skipped.
            try {
                progressBar_per.setProgress(value);
                tv_id.setText("" + value);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Completion is detected by count: with three URLs, broadcasts 0, 1, 2 and 3 arrive
            // and only 3 closes the dialog. With an empty list, a broadcast of 0 opens the dialog
            // and closes it straight away.
            if (value == datUrl.size()) {
                if (d_per_download != null) {
                    // The dialog object is kept after dismissal, so a later zero broadcast shows
                    // the same dialog again.
                    d_per_download.cancel();
                    d_per_download.dismiss();
                }
                // Reports the finished download through the status view model; its observer then
                // opens the screen for the current type.
                updateDataViewModel_status();
            }

        }
    }


    /*
     * download dat file
     * */
    /*
     * viewmodel implementations
     * */
    private void getDataViewModel() {
        // The response is delivered to the observer set up in observeViewModel, not returned here.
        viewModel.getDatFiles(preferences.getPref("COORIDINATOR_ID"), macAddress, preferences.getPref("ROLEID"));
    }

    /**
     * Shows the shared loading dialog while the dat file request runs; both loading observers call
     * the same static show and cancel methods.
     */
    private void loading() {
        viewModel.isLoading.observe(Home_Activity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    ProgressBarDialog.showLoadingDialog(Home_Activity.this);
                } else {
                    ProgressBarDialog.cancelLoading();
                }
            }
        });

    }

    /**
     * Same loading behaviour as loading(), driven by the status request instead.
     */
    private void loading_status() {
        viewModel_status.isLoading.observe(Home_Activity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    ProgressBarDialog.showLoadingDialog(Home_Activity.this);
                } else {
                    ProgressBarDialog.cancelLoading();
                }
            }
        });

    }

    /**
     * Item 0 stores volunteer and item 1 stores beneficiary as FEEDBACK_TYPE, and both open the
     * same feedback list, which reads that preference.
     */
    private void openFeedbackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
        builder.setItems(new String[]{"Volunteer", "Beneficiary"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                dialog.dismiss();
                                preferences.setPref("FEEDBACK_TYPE", "volunteer");
                                startActivity(new Intent(getApplicationContext(), Feedbacklist_Activity.class));
                                break;

                            case 1:
                                dialog.dismiss();
                                preferences.setPref("FEEDBACK_TYPE", "beneficiary");
                                startActivity(new Intent(getApplicationContext(), Feedbacklist_Activity.class));
                                break;

                        }
                    }
                });
        AlertDialog alertDialog = builder.create();

        alertDialog.show();

    }

    /**
     * The static datUrl is replaced by every response, so its size drives both the progress
     * maximum and the completion check in ResponseReceiver.
     */
    public void observeViewModel(DownloadDatFilesViewModel viewModel) {
        loading();
        viewModel.getData().observe(Home_Activity.this, mDatfile -> {
            if (mDatfile != null) {
                datUrl = mDatfile.getDatUrl();

                // When the server asks for a download, a non-empty URL list starts the download
                // service; an empty list skips downloading and opens the screen for the current
                // type.
                if (mDatfile.getIsDownloadDat().equalsIgnoreCase("1")) {
                    if (datUrl.size() > 0) {
                        startService(new Intent(getApplicationContext(), DownloadUsers_DatFile.class));
                    } else {
                        if (type.equalsIgnoreCase("attendance")) {
                            startActivity(new Intent(Home_Activity.this, BeneficiriesList_Activity.class));
                        } else if (type.equalsIgnoreCase("notverified")) {
                            Intent intent = new Intent(getApplicationContext(), UsersList_Activity.class);
                            intent.putExtra("title", "" + getResources().getString(R.string.identificationnotdone));
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(Home_Activity.this, EnrollmentList_Activity1.class));
                        }
                    }
                } else {
                    // Download only when no dat files are stored locally yet
                    String DAT_FilePath = Helper.DATFILE + "/" + preferences.getPref("COORIDINATOR_ID");
                    // The folder is dataDir/Helper.DATFILE/coordinator id; mkdirs creates it if
                    // needed, so listFiles returns an array rather than null for a missing folder.
                    File appfile = new File(getApplicationInfo().dataDir, DAT_FilePath);
                    appfile.mkdirs();
                    File[] files = appfile.listFiles();
                    // Any file already in the folder counts as downloaded, and the screen for the
                    // current type opens without contacting the download service.
                    if ((files != null) && (files.length != 0)) {
                        if (type.equalsIgnoreCase("attendance")) {
                            startActivity(new Intent(Home_Activity.this, BeneficiriesList_Activity.class));
                        } else if (type.equalsIgnoreCase("notverified")) {
                            Intent intent = new Intent(getApplicationContext(), UsersList_Activity.class);
                            intent.putExtra("title", "" + getResources().getString(R.string.identificationnotdone));
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(Home_Activity.this, EnrollmentList_Activity1.class));
                        }
                    } else {
                        // The service intent carries no extras; progress comes back only through
                        // the receiver registered in onResume.
                        startService(new Intent(getApplicationContext(), DownloadUsers_DatFile.class));
                    }
                }

            }
        });
    }


    /*
     * Update download status
     * */
    public void observeViewModel_status(UpdateDownloadDatStatusViewModel viewModel) {
        // Only a status of Success moves on; any other status leaves the user on the home screen
        // with no message.
        loading_status();
        viewModel_status.getData().observe(Home_Activity.this, mCurrent_file_pull -> {
            if (mCurrent_file_pull != null) {
                if (mCurrent_file_pull.getStatus().equalsIgnoreCase("Success")) {
                    if (type.equalsIgnoreCase("attendance")) {
                        startActivity(new Intent(Home_Activity.this, BeneficiriesList_Activity.class));
                    } else if (type.equalsIgnoreCase("notverified")) {
                        Intent intent = new Intent(getApplicationContext(), UsersList_Activity.class);
                        intent.putExtra("title", "" + getResources().getString(R.string.identificationnotdone));
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(Home_Activity.this, EnrollmentList_Activity1.class));
                    }
                }
            }
        });
    }

    /**
     * Sends the same coordinator id, device identifier and role id as the dat file request.
     */
    private void updateDataViewModel_status() {
        viewModel_status.updateDatstatus(preferences.getPref("COORIDINATOR_ID"), macAddress, preferences.getPref("ROLEID"));

    }

    /**
     * Sends the request on the io scheduler and receives on the main thread, but all three
     * callbacks are empty, so the result and any error are ignored.
     */
    public void update_version() {
        Helper.getdataInstance(Home_Activity.this).getRetrofit().update_version(preferences.getPref("COORIDINATOR_ID"),"46").
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuccessModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SuccessModel successModel) {

                    }
                });

    }


    @Override
    public void onResume() {
        // After super.onResume, the receiver is created and registered only if none is held from
        // before.
        super.onResume();
        // A receiver kept through the pause is still registered.
        if (receiver == null) {
            receiver = new ResponseReceiver();
            // Only broadcasts sent from inside this app are delivered: RECEIVER_NOT_EXPORTED takes
            // effect from API 33, and before that the app's own signature permission is required.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, new IntentFilter(
                                ResponseReceiver.ACTION_RESP),
                        RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, new IntentFilter(
                        ResponseReceiver.ACTION_RESP), getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        }
    }

    /**
     * Repeats the onPause check, so a receiver kept because the dialog was showing is released
     * here if the dialog has closed since the pause.
     */
    @Override
    public void onStop() {
        try {
            if (receiver != null && (d_per_download == null || !d_per_download.isShowing())) {
                unregisterReceiver(receiver);
                receiver = null;
            }

        } catch (IllegalArgumentException e) {

        }
        super.onStop();

    }

    /**
     * Unlike onPause and onStop this call is not wrapped in a try, and it runs before
     * super.onDestroy.
     */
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
