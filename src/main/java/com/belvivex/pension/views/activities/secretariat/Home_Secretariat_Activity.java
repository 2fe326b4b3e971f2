/*
 * Runs the secretariat home screen: drawer items and tiles store preference flags such as TYPE,
 * CAM_CONFIG and DELETE_FILE, then start list, payment, feedback and settings screens. While
 * online, the beneficiaries and not-verified drawer items first ask DownloadDatFilesViewModel
 * about dat files. Its observer either starts the DownloadUsers_DatFile service or opens the
 * screen chosen by the shared type field. Progress broadcasts reach ResponseReceiver, which drives
 * a progress dialog. When the count reaches datUrl.size(), it sends a status update whose Success
 * reply opens the same type-chosen screen. onResume registers the receiver, and onPause and onStop
 * release it unless the progress dialog is showing.
 */
package com.belvivex.pension.views.activities.secretariat;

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
import com.belvivex.pension.databinding.ActivitySecretariatHomeBinding;
import com.belvivex.pension.facerecognition.filedownload.DownloadUsers_DatFile;
import com.belvivex.pension.feedback.Feedbacklist_Activity;
import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.models.datfile.DatUrl;
import com.belvivex.pension.room.DatabaseClient;
import com.belvivex.pension.room.EnrollmentORBeneficiriesListLocalTB;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.staff.BeneficiriesList_Activity;
import com.belvivex.pension.staff.Dashboard_Activity;
import com.belvivex.pension.staff.Help_Activity;
import com.belvivex.pension.staff.InvalidEnrolListActivity;
import com.belvivex.pension.staff.Portability_Activity;
import com.belvivex.pension.staff.UsersList_Activity;
import com.belvivex.pension.staff.payments.PaymentsUsersList_Activity;
import com.belvivex.pension.users.enrollment.EnrollmentList_Activity;
import com.belvivex.pension.util.LocationUpdate;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.belvivex.pension.viewmodels.DownloadDatFilesViewModel;
import com.belvivex.pension.viewmodels.UpdateDownloadDatStatusViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;
import androidx.databinding.DataBindingUtil;
import com.squareup.picasso.MemoryPolicy;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Picasso;
import rx.android.schedulers.AndroidSchedulers;
import androidx.core.app.ActivityCompat;
import rx.Subscriber;
import androidx.lifecycle.Observer;
import rx.schedulers.Schedulers;

/**
 * Implements the navigation listener so every drawer tap goes through onNavigationItemSelected,
 * which also closes the drawer.
 */
public class Home_Secretariat_Activity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    ActionBarDrawerToggle drawerToggle;
    TextView userinfo;
    /**
     * Replaced by each dat-file response in observeViewModel. Its size is both the progress bar's
     * maximum and the count that ResponseReceiver treats as a finished download. Because it is
     * static, a new instance started by the home drawer item sees the list left by the previous
     * one.
     */
    public static List<DatUrl> datUrl = new ArrayList<>();
    ImageView header_image;
    TextView toolbar_name, header_name, tv_id;
    private MySharedPreference preferences;
    ActivitySecretariatHomeBinding binding;
    DownloadDatFilesViewModel viewModel;
    UpdateDownloadDatStatusViewModel viewModel_status;
    double latitude, longitude;
    /**
     * Filled once in onCreate and sent with both the dat-file request and the status update, so it
     * must be set before either can run.
     */
    String macAddress = "", st_latitude, st_longitude;

    /**
     * Built on the first start broadcast and reused for later downloads. Whether it is showing
     * decides if onPause and onStop keep the receiver registered.
     */
    Dialog d_per_download;
    /**
     * Null until the first start broadcast creates the dialog, so the receiver checks it before
     * updating progress.
     */
    ProgressBar progressBar_per;
    /**
     * Created on resume, set to null when unregistered and recreated on the next resume. A null
     * field means the receiver is not registered.
     */
    ResponseReceiver receiver;

    // Shows the dat file download progress and reports the finished download
    public class ResponseReceiver extends BroadcastReceiver {
        /**
         * Registered with RECEIVER_NOT_EXPORTED from API 33 up, and with the app's own signature
         * permission before that, so only broadcasts from this app reach it.
         */
        public static final String ACTION_RESP = "com.rbis_v2";

        /**
         * Worked example with three entries in datUrl: count 0 builds and shows the dialog with
         * max 3; counts 1 and 2 move the bar and text; count 3 equals the size, so the dialog
         * closes and the status update is sent.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            // A broadcast without the "per" extra reads as -1 and is handled like a start signal.
            int report_per = intent.getIntExtra("per", -1);

            // Counts of zero or below bring up the dialog; positive counts only update the views
            // the dialog already holds.
            if (report_per <= 0) {

                // The dialog is built only once. Its maximum is taken from datUrl at that moment,
                // so a later response with a different list size keeps the old maximum.
                if (d_per_download == null) {
                    d_per_download = new Dialog(Home_Secretariat_Activity.this);
                    if (!d_per_download.isShowing()) {
                        d_per_download.setContentView(R.layout.download_progress_dialog);
                        progressBar_per = d_per_download.findViewById(R.id.pb_id);
                        progressBar_per.setMax(datUrl.size());
                        // Neither back nor an outside touch can close it, so it stays up until the
                        // final count. While it shows, the lifecycle methods keep the receiver.
                        d_per_download.setCancelable(false);
                        d_per_download.setCanceledOnTouchOutside(false);
                        // Points the shared tv_id field at the dialog's text view; the receiver
                        // writes the count there.
                        tv_id = d_per_download.findViewById(R.id.tv_id);
                        d_per_download.show();
                    }
                } else {
                    // Reached on later downloads, after a previous completion dismissed the reused
                    // dialog.
                    if (d_per_download != null && !d_per_download.isShowing()) {
                        d_per_download.show();
                    }
                }
            }
            // A positive count that arrives before any start broadcast finds no views yet and only
            // reaches the completion check below.
            if (progressBar_per != null && tv_id != null) {
                try {
                    progressBar_per.setProgress(report_per);
                    // Shows the raw count, for example "2" when two of three files are done, not a
                    // percentage.
                    tv_id.setText("" + report_per);
                } catch (Exception e) {
                    progressBar_per.setProgress(0);
                    tv_id.setText("0 %");
                    e.printStackTrace();
                }
            }
            // With an empty datUrl, a count of 0 matches at once: the dialog is shown and closed
            // in the same call, and the status update is still sent.
            if (report_per == datUrl.size()) {
                if (d_per_download != null) {
                    // After dismissal isShowing is false, so the next onPause or onStop can
                    // unregister the receiver again.
                    d_per_download.cancel();
                    d_per_download.dismiss();
                }
                // The server's reply arrives in observeViewModel_status, which opens the screen
                // for the current type on "Success".
                updateDataViewModel_status();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws; the
        // binding call below therefore comes after it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The binding supplies drawerLayout and the tiles used below, so nothing that touches
        // binding can move above this call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_secretariat_home);
        new LocationUpdate(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must be created before the background task and the header code read from it.
        preferences = new MySharedPreference(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.menu_newicon));
        }
        // Concatenating with "" turns a null preference into the text "null", so name and image
        // are never null here.
        String name = "" + preferences.getPref("NAME");
        String image = "" + preferences.getPref("IMAGE");

        // Room queries run on a worker thread because Room rejects main-thread access by default.
        // When the DAO query for the coordinator id returns an empty list, the whole
        // enrollment/beneficiary table is deleted. Nothing in onCreate waits for this task.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                List<EnrollmentORBeneficiriesListLocalTB> getAllEnrollDownloaded = DatabaseClient.getInstance(Home_Secretariat_Activity.this.getApplicationContext()).getAppDatabase().EnrollBenefyDao().getAllEnrollmentORBeneficiriesNotID(preferences.getPref("COORIDINATOR_ID"));
                if (getAllEnrollDownloaded != null) {
                    if (getAllEnrollDownloaded.size() == 0) {
                        DatabaseClient.getInstance(Home_Secretariat_Activity.this.getApplicationContext()).getAppDatabase().EnrollBenefyDao()
                                .deleteEnrollmentORBeneficiries();
                    }
                }
            }
        });
        toolbar_name = findViewById(R.id.toolbar_name);
        // Tries the general MAC lookup, then the Wi-Fi one, and otherwise uses a fixed value, so
        // macAddress is never empty. Each helper is called twice, once to test and once to assign.
        if (!Helper.getMacAddress().isEmpty()) {
            macAddress = Helper.getMacAddress();
            Log.d("mac address", "" + macAddress);
        } else if (!Helper.getMacAddressWifi(this).isEmpty()) {
            macAddress = Helper.getMacAddressWifi(this);
            Log.d("mac address", "" + macAddress);
        } else {
            macAddress = "02:00:00:00:00:00";
        }

        // The same string resource serves as both the open and the close accessibility
        // description.
        drawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, toolbar,
                R.string.app_name, R.string.app_name);

        drawerToggle.syncState();
        // Registering the toggle as a drawer listener keeps the toolbar icon in step with the
        // drawer as it slides.
        binding.drawerLayout.addDrawerListener(drawerToggle);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The header is the first header view of the navigation view; the name and photo views are
        // looked up inside it.
        View view1 = navigationView.getHeaderView(0);

        header_name = view1.findViewById(R.id.header_name);
        header_image = view1.findViewById(R.id.header_image);
        header_name.setText("" + preferences.getPref("NAME"));

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the first menu entry as current when the screen opens.
        navigationView.getMenu().getItem(0).setChecked(true);
        // A null tint list keeps each menu icon's own colours.
        navigationView.setItemIconTintList(null);
        toolbar_name.setText(getResources().getString(R.string.home));
        // Sets the NAME text again.
        header_name.setText(name);
        binding.userinfo.setText(preferences.getPref("ADDRESS"));
        binding.tvScroll.setText(preferences.getPref("scroll_title_dashboard"));
        // A TextView marquee only scrolls while the view is selected.
        binding.tvScroll.setSelected(true);
        // The photo loads only when IMAGE gave non-empty text. NO_CACHE skips the memory cache, so
        // a changed photo at the same address is fetched again; failures fall back to the default
        // drawable.
        if (!image.equalsIgnoreCase("")) {
            try {
                Picasso.get()
                        .load(image)
                        .placeholder(R.drawable.user11)
                        .error(R.drawable.user11)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(header_image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Unlike the guarded tiles, this one has no double-tap guard. Both branches open the same
        // screen, so it skips the dat-file check that the matching drawer item makes when online.
        binding.beneficiries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.setPref("CAM_CONFIG", "back");
                preferences.setPref("DELETE_FILE", "");
                type = "attendance";
                preferences.setPref("TYPE", type);
                if (Helper.getdataInstance(Home_Secretariat_Activity.this).isNetWorkAvailable()) {
                    startActivity(new Intent(getApplicationContext(), BeneficiriesList_Activity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), BeneficiriesList_Activity.class));
                }

            }
        });

        binding.enrollment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mLastClickTime is shared by all guarded tiles. A tap at 5000 ms followed by any
                // guarded tap at 5600 ms is ignored; one at 6100 ms goes through.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                preferences.setPref("CAM_CONFIG", "back");
                preferences.setPref("DELETE_FILE", "");
                // Clears AADHAR_SUCCESS along with the camera and file flags before the enrollment
                // list opens.
                preferences.setPref("AADHAR_SUCCESS", "");
                type = "enrollment";
                preferences.setPref("TYPE", type);
                if (Helper.getdataInstance(Home_Secretariat_Activity.this).isNetWorkAvailable()) {
                    startActivity(new Intent(getApplicationContext(), EnrollmentList_Activity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), EnrollmentList_Activity.class));
                }
            }
        });

        // This tile starts Portability_Activity and sets no preferences, unlike the drawer item
        // with the same id name.
        binding.identificationnotdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(getApplicationContext(), Portability_Activity.class);
                startActivity(intent);
            }
        });

        // The feedback tile opens the help screen, and only when the network is available.
        binding.feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (Helper.getdataInstance(Home_Secretariat_Activity.this).isNetWorkAvailable()) {
                    startActivity(new Intent(Home_Secretariat_Activity.this, Help_Activity.class));
                } else {
                    Toasty.normal(Home_Secretariat_Activity.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Sets DELETE_FILE to "delete", unlike the list tiles that clear it, before opening the
        // payments list when online.
        binding.remoteidentification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                preferences.setPref("CAM_CONFIG", "back");
                preferences.setPref("DELETE_FILE", "delete");
                if (Helper.getdataInstance(Home_Secretariat_Activity.this).isNetWorkAvailable()) {
                    startActivity(new Intent(Home_Secretariat_Activity.this, PaymentsUsersList_Activity.class));
                } else {
                    Toasty.normal(Home_Secretariat_Activity.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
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
                startActivity(new Intent(Home_Secretariat_Activity.this, Dashboard_Activity.class));
            }
        });

        // Asks for both location permissions under request code 1 if either one is missing. The
        // answer is only passed to super in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
            }, 1);
        }
        // ViewModelProviders keeps these instances across configuration changes. Observers are
        // attached here once, before any drawer action can trigger a request.
        viewModel = ViewModelProviders.of(this).get(DownloadDatFilesViewModel.class);
        viewModel_status = ViewModelProviders.of(this).get(UpdateDownloadDatStatusViewModel.class);
        observeViewModel(viewModel);
        observeViewModel_status(viewModel_status);
    }

    /**
     * The reply is delivered through viewModel.getData() to the observer set up in
     * observeViewModel, not returned here.
     */
    private void getDataViewModel() {
        viewModel.getDatFiles(preferences.getPref("COORIDINATOR_ID"), macAddress, preferences.getPref("ROLEID"));
    }

    /**
     * The two loading observers drive the same ProgressBarDialog, so a false from either view
     * model hides the shared dialog.
     */
    private void loading() {
        viewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isloading) {
                if (isloading) {
                    ProgressBarDialog.showLoadingDialog(Home_Secretariat_Activity.this);
                } else {
                    ProgressBarDialog.cancelLoading();
                }
            }
        });
    }

    private void loading_status() {
        viewModel_status.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isloading) {
                if (isloading) {
                    ProgressBarDialog.showLoadingDialog(Home_Secretariat_Activity.this);
                } else {
                    ProgressBarDialog.cancelLoading();
                }
            }
        });
    }

    /**
     * Each id is tested in its own if-block, and a menu id matches one block at most. The drawer
     * is always closed, and returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Online, this starts a new instance of this screen on top; offline it only closes the
        // drawer.
        if (id == R.id.home) {
            if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                Intent intent = new Intent(Home_Secretariat_Activity.this, Home_Secretariat_Activity.class);
                startActivity(intent);
            }
        }

        if (id == R.id.mybeneficiaries) {
            // The type field is set before the request because the observer reads it later to
            // choose which screen to open.
            preferences.setPref("CAM_CONFIG", "back");
            preferences.setPref("DELETE_FILE", "");
            type = "attendance";
            preferences.setPref("TYPE", type);
            // Online, it checks the dat files first and the observer opens the list; offline it opens the list.
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    getDataViewModel();
                } else {
                    startActivity(new Intent(getApplicationContext(), BeneficiriesList_Activity.class));
                }
        }

        // Clears PENSION_ID and sets type "verified", which the observers treat like any
        // non-matching type. The list opens directly, and only when online.
        if (id == R.id.identificationdone) {
            preferences.setPref("DELETE_FILE", "");
            type = "verified";
            preferences.setPref("TYPE", type);
            preferences.setPref("PENSION_ID", "");
            if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                Intent intent = new Intent(getApplicationContext(), UsersList_Activity.class);
                intent.putExtra("title", "" + getResources().getString(R.string.identificationdone));
                startActivity(intent);
            }
        }
        // Follows the same route as the beneficiaries item. Online it goes through the dat-file
        // check; offline it opens the not-verified users list with its title.
        if (id == R.id.identificationnotdone) {
            preferences.setPref("CAM_CONFIG", "back");
            preferences.setPref("DELETE_FILE", "");
            type = "notverified";
            preferences.setPref("PENSION_ID", "");
            preferences.setPref("TYPE", type);
            if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                getDataViewModel();
            } else {
                Intent intent = new Intent(getApplicationContext(), UsersList_Activity.class);
                intent.putExtra("title", "" + getResources().getString(R.string.identificationnotdone));
                startActivity(intent);
            }
        }
        // Offline, the outer check shows a toast. The inner check always starts the enrollment
        // list, since both branches are the same.
        if (id == R.id.enrollment) {
            preferences.setPref("CAM_CONFIG", "back");
            if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                preferences.setPref("DELETE_FILE", "");
                preferences.setPref("AADHAR_SUCCESS", "");
                type = "enrollment";
                preferences.setPref("TYPE", type);
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    startActivity(new Intent(getApplicationContext(), EnrollmentList_Activity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), EnrollmentList_Activity.class));
                }

            } else {
                Toasty.normal(this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }

        // Same flags and route as the remote identification tile: payments list online, toast
        // offline.
        if (id == R.id.search) {
            preferences.setPref("CAM_CONFIG", "back");
            preferences.setPref("DELETE_FILE", "delete");
            if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                startActivity(new Intent(this, PaymentsUsersList_Activity.class));
            } else {
                Toasty.normal(this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }

        // Online, the user picks the feedback kind in a dialog before the feedback list opens.
        if (id == R.id.feedback) {
            preferences.setPref("DELETE_FILE", "");
            if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                openFeedbackDialog();
            } else {
                Toasty.normal(this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }

        }

        if (id == R.id.settings) {
            Intent intent = new Intent(this, Settings_Activity.class);
            startActivity(intent);
        }

        if (id == R.id.help) {
            Intent intent = new Intent(this, Help_Activity.class);
            startActivity(intent);
        }

        // CLICK_TIME is cleared before the confirmation dialog opens, so it is empty even if the
        // user then cancels sign-out.
        if (id == R.id.signout) {
            preferences.setPref("CLICK_TIME", "");
            Helper.getdataInstance(Home_Secretariat_Activity.this)
                    .showExitConfirmationDialog("" + getResources().getString(R.string.signoutmsg), this);
        }
        // Uses a long toast, where the other offline messages use a short one.
        if (id == R.id.invalid_enrol) {
            if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                Intent intent = new Intent(this, InvalidEnrolListActivity.class);
                startActivity(intent);
            } else {
                Toasty.normal(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The item order decides the stored value: index 0 stores "volunteer", index 1 stores
     * "beneficiary". Either choice sets FEEDBACK_TYPE before starting Feedbacklist_Activity.
     */
    private void openFeedbackDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this, R.style.CustomDialogTheme);

        String[] Status = {"Volunteer", "Beneficiary"};
        builder.setItems(Status, new DialogInterface.OnClickListener() {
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
        builder.create().show();
    }

    /**
     * Called only by the receiver when the download count reaches datUrl.size(). It sends the same
     * coordinator, MAC and role values as the dat-file request.
     */
    private void updateDataViewModel_status() {
        viewModel_status.updateDatstatus(preferences.getPref("COORIDINATOR_ID"), macAddress, preferences.getPref("ROLEID"));
    }

    /**
     * Written by the tiles and drawer items, read by both observers. "attendance" opens the
     * beneficiaries list, "notverified" the users list with its title, and any other value the
     * enrollment list. A response therefore follows the most recently set type.
     */
    String type = "";

    /**
     * Call once per view model, as onCreate does; each call adds another observer and would repeat
     * every navigation.
     */
    public void observeViewModel(DownloadDatFilesViewModel viewModel) {
        loading();
        viewModel.getData().observe(this, datfile -> {
            // Downloads the dat files when needed, otherwise opens the screen for the current type
            if (datfile != null) {
                // Replaced before any decision, so the receiver's completion count uses this
                // response's list size.
                datUrl = datfile.getDatUrl();
                // When IsDownloadDat is "1", a non-empty URL list starts the download service and
                // an empty list opens the screen at once. Any other flag falls back to checking
                // the local folder.
                if (datfile.getIsDownloadDat().equalsIgnoreCase("1")) {

                    if (datUrl.size() > 0) {

                        // The screen does not open here. It opens after the receiver sees the
                        // final count and the status update succeeds.
                        startService(new Intent(getApplicationContext(), DownloadUsers_DatFile.class));
                    } else {
                        if (type.equalsIgnoreCase("attendance")) {
                            startActivity(new Intent(this, BeneficiriesList_Activity.class));
                        } else if (type.equalsIgnoreCase("notverified")) {
                            Intent intent = new Intent(getApplicationContext(), UsersList_Activity.class);
                            intent.putExtra("title", "" + getResources().getString(R.string.identificationnotdone));
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(this, EnrollmentList_Activity.class));
                        }
                    }

                } else {
                    // The folder is dataDir/DATFILE/coordinator id. mkdirs creates it if missing,
                    // so a first run finds it empty and starts a download.
                    String s = Helper.DATFILE + "/" + preferences.getPref("COORIDINATOR_ID");
                    File rootDirectory = new File(getApplicationInfo().dataDir, s);
                    rootDirectory.mkdirs();

                    // listFiles returns null when the folder cannot be read, which is handled like
                    // an empty folder. Example: flag "0" with two files present opens the screen
                    // without downloading.
                    File[] files = rootDirectory.listFiles();
                    if (files == null || files.length == 0) {
                        startService(new Intent(getApplicationContext(), DownloadUsers_DatFile.class));
                    } else {
                        if (type.equalsIgnoreCase("attendance")) {
                            startActivity(new Intent(this, BeneficiriesList_Activity.class));
                        } else if (type.equalsIgnoreCase("notverified")) {
                            Intent intent = new Intent(getApplicationContext(), UsersList_Activity.class);
                            intent.putExtra("title", "" + getResources().getString(R.string.identificationnotdone));
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(this, EnrollmentList_Activity.class));
                        }
                    }
                }
            }
        });
    }

    /**
     * Only a "Success" status opens a screen. Any other status, or a null model, leaves the user
     * on this screen with the progress dialog already closed.
     */
    public void observeViewModel_status(UpdateDownloadDatStatusViewModel viewModel) {
        loading_status();
        viewModel_status.getData().observe(this, model -> {
            if (model != null) {
                if (model.getStatus().equalsIgnoreCase("Success")) {
                    if (type.equalsIgnoreCase("attendance")) {
                        startActivity(new Intent(this, BeneficiriesList_Activity.class));
                    } else if (type.equalsIgnoreCase("notverified")) {
                        Intent intent = new Intent(getApplicationContext(), UsersList_Activity.class);
                        intent.putExtra("title", "" + getResources().getString(R.string.identificationnotdone));
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(this, EnrollmentList_Activity.class));
                    }
                }
            }
        });
    }

    /**
     * Back does not leave the screen directly; it shows the same sign-out confirmation as the
     * drawer item.
     */
    @Override
    public void onBackPressed() {
        Helper.getdataInstance(this).showExitConfirmationDialog("" + getResources().getString(R.string.signoutmsg), this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // onPause nulls the field after unregistering, so each resume registers a fresh receiver;
        // one kept through the pause is still registered.
        if (receiver == null) {
            receiver = new ResponseReceiver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.registerReceiver(receiver, new IntentFilter(ResponseReceiver.ACTION_RESP), RECEIVER_NOT_EXPORTED);
            } else {
                // The null scheduler delivers onReceive on the main thread, where the dialog and
                // its views can be touched.
                this.registerReceiver(receiver, new IntentFilter(ResponseReceiver.ACTION_RESP), getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        }
    }

    @Override
    public void onPause() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That exception is ignored here and in onStop. While the download dialog
        // shows, the receiver stays, so the last count still closes it and reports the download
        // if it comes while this screen is paused or stopped.
        try {
            if (receiver != null && (d_per_download == null || !d_per_download.isShowing())) {
                this.unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (IllegalArgumentException e) {
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        try {
            // Repeats the pause check so that a dialog dismissed between pause and stop still
            // releases the receiver.
            if (receiver != null && (d_per_download == null || !d_per_download.isShowing())) {
                this.unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (IllegalArgumentException e) {
        }
        super.onStop();
    }

    /**
     * The field is non-null only while registered, so no try/catch is used here.
     */
    @Override
    public void onDestroy() {
        // A receiver kept for the download dialog is released with the screen.
        if (receiver != null) {
            this.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    /**
     * Sends the coordinator id with a fixed value, running on an IO thread with callbacks on the
     * main thread. All three callbacks are empty, so neither the result nor an error has any
     * effect.
     */
    public void update_version() {
        Helper.getdataInstance(Home_Secretariat_Activity.this).getRetrofit().update_version(preferences.getPref("COORIDINATOR_ID"), "46")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuccessModel>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SuccessModel model_d) {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Denied location permission has no visible effect here because the result only reaches super.
     */
    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
    }

    /**
     * Starts at 0, so the first guarded tap passes once more than a second has elapsed since boot.
     */
    private long mLastClickTime = 0;
}
