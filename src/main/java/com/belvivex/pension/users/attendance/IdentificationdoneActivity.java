/*
 * Records a pension beneficiary's identification as attendance, either by sending it to the server
 * or by saving it locally. The mode depends on the "APPMODE" preference. onCreate reads the
 * captured image paths from the launching Intent, fills the screen from shared preferences and
 * wires the OK button. Online, that button builds a JSON payload that SendIdentificationViewModel
 * sends. observeViewModel handles the reply: on success it marks payment in Room, uploads the
 * identified images and opens AttendanceSuccess_Activity, and on failure it shows a retry or
 * reason dialog. Location from LocationUpdate and signal strength from a PhoneStateListener are
 * kept in preferences and fields, and every payload reads them when it is built.
 */
package com.belvivex.pension.users.attendance;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.databinding.ActivityIdentificationdoneBinding;
import com.belvivex.pension.db.Beneficiarieslist_local;
import com.belvivex.pension.db.Beneficiarieslist_local_Table;
import com.belvivex.pension.db.UsersNotdonelist_local;
import com.belvivex.pension.db.UsersNotdonelist_local_Table;
import com.belvivex.pension.db.Users_Attendance_Local;
import com.belvivex.pension.models.ReasonModel;
import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.models.attendance.AttendanceSuccessModel;
import com.belvivex.pension.room.DatabaseClient;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.staff.AttendanceSuccess_Activity;
import com.belvivex.pension.util.GetUpdatedLocationListener;
import com.belvivex.pension.util.LocationUpdate;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.belvivex.pension.util.StartLocationAlert;
import com.belvivex.pension.viewmodels.SendIdentificationViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;

import com.squareup.picasso.MemoryPolicy;
import androidx.lifecycle.Observer;
import com.squareup.picasso.Picasso;
import com.google.gson.JsonArray;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import com.google.gson.JsonObject;
import rx.Subscriber;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.squareup.picasso.NetworkPolicy;
import rx.android.schedulers.AndroidSchedulers;
import androidx.databinding.DataBindingUtil;
import rx.schedulers.Schedulers;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class IdentificationdoneActivity extends BaseActivity implements ReasonAdapter.OnReasonSelectedListener, GetUpdatedLocationListener {

    TextView toolbar_name;
    ActivityIdentificationdoneBinding binding;
    private MySharedPreference preferences;
    /**
     * Filled in onCreate from Helper.getMacAddress, then from the Wi-Fi lookup, then from a fixed
     * fallback string; only logged here, since payloads call Helper.getMacAddress directly.
     */
    String macAddress;
    String faceLoginPath;
    private int adapterPosition;
    Dialog report_dialog;
    String st_latitude = "", st_longitude = "";
    double latitude, longitude;
    final int REQUEST_LOCATION = 1;
    TelephonyManager telephonyManager;
    myPhoneStateListener psListener;
    /**
     * Last value reported by myPhoneStateListener, in dBm after conversion; stays 0 if no signal
     * callback has arrived before a payload is built.
     */
    int mSignalStrength = 0;
    private FrameLayout mLayout;
    private static final int PERMISSION_REQUEST_CODE = 2;
    private TextView tv;
    /**
     * Read from the "videopath" Intent extra in onCreate; nothing else in this class reads it.
     */
    String videoPath = "";
    SendIdentificationViewModel viewModel;
    String identifyImage = "";

    /**
     * Paths from the "identifyImagelist" extra; this may become null if the extra is missing, so
     * every use checks for null first.
     */
    ArrayList<String> imageList = new ArrayList<>();
    /**
     * The final list of image paths to upload: a single converted image when opened with From ==
     * 3, otherwise a copy of imageList.
     */
    ArrayList<String> orignalImageList = new ArrayList<>();
    /**
     * Upload folder name, Helper.IMAGES plus "/" plus the coordinator id; rebuilt the same way
     * before each image upload.
     */
    String IMAGES = "";
    String version = "";
    private ReasonModel selectedReason;

    /**
     * True only when WRITE_EXTERNAL_STORAGE is already granted; uploadIdentifyImage uses it to
     * decide between using the storage folder and calling requestPermission.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Turns a content URI string into a file path. If the resolver returns no cursor, it returns
     * the path part of the parsed URI. Otherwise it returns the MediaStore DATA column of the
     * first row. For a plain file URI with no provider, the first branch gives the path after the
     * scheme.
     */
    private static String getRealPathFromURI(String contentUri, Context context) {
        Uri uri = Uri.parse(contentUri);
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        }
    }

    /**
     * Ties the view model's isLoading LiveData to the shared progress dialog. true shows it and
     * false cancels it. Each change also re-enables the OK button, so a finished request always
     * lets the user tap again.
     */
    private void loading() {
        viewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isloading) {
                try {
                    // The try/catch keeps a callback that arrives while the binding is not usable
                    // from crashing the observer.
                    binding.ok.setEnabled(true);
                } catch (Exception e) {

                }
                if (isloading) {
                    ProgressBarDialog.showLoadingDialog(IdentificationdoneActivity.this);
                } else {
                    ProgressBarDialog.cancelLoading();
                }
            }
        });
    }

    /**
     * Screen mode from the "From" extra, defaulting to 1; only the value 3 changes which images
     * are uploaded.
     */
    int from;
    /**
     * Reasons shown in the failure dialog. On success it is replaced by the server's list; in
     * remarks mode it is rebuilt with a placeholder at index 0.
     */
    List<ReasonModel> reasonList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_identificationdone);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Fallback shown if the package lookup fails; the lookup normally replaces it with the
        // installed versionName.
        version = "2.9.3";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Tries the interface-based lookup first and the Wi-Fi lookup second. Each Helper call is
        // made twice, once to test for emptiness and once to store the result.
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
        toolbar_name = findViewById(R.id.toolbar_name);
        toolbar_name.setText(getResources().getString(R.string.identification));
        // Toolbar navigation and the back key both open the payment message dialog instead of
        // leaving the screen.
        toolbar.setNavigationOnClickListener(v -> showPayDialog(IdentificationdoneActivity.this));
        psListener = new myPhoneStateListener();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Registers for signal strength updates so mSignalStrength is current before the user taps
        // OK.
        telephonyManager.listen(psListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        binding.id.setText("" + preferences.getPref("PENSION_ID_DISPLAY"));
        binding.name.setText("" + preferences.getPref("STUDENT_NAME"));
        IMAGES = Helper.IMAGES + "/" + preferences.getPref("COORIDINATOR_ID");
        videoPath = getIntent().getStringExtra("videopath");
        // A single image passed as a content URI is turned into a file path here, so the upload
        // code can open it with File.
        if (getIntent().getStringExtra("identifyImage") != null) {
            identifyImage = getRealPathFromURI(getIntent().getStringExtra("identifyImage"), IdentificationdoneActivity.this);
        }
        try {
            // The cast is inside try/catch, so an extra of the wrong type leaves imageList
            // unchanged instead of crashing.
            imageList = (ArrayList<String>) getIntent().getSerializableExtra("identifyImagelist");

        } catch (Exception e) {

        }

        from = getIntent().getIntExtra("From", 1);
        // From == 3 means one converted image; any other value uploads the whole passed list. An
        // empty or null list leaves orignalImageList empty, and progressForIdentifyImage then
        // skips the upload.
        if (from == 3) {
            if (orignalImageList != null) {
                orignalImageList.clear();
                if (identifyImage != null && !identifyImage.isEmpty()) {
                    orignalImageList.add(identifyImage);
                }
            }
        } else {
            if (imageList != null && imageList.size() > 0) {
                {
                    if (orignalImageList != null) {
                        orignalImageList.clear();
                        orignalImageList.addAll(imageList);
                    }
                }
            }
        }
        // The amount is shown only when online and DISPLAYAMOUNT is "1"; offline it is always
        // hidden.
        if (preferences.getPref("APPMODE").equalsIgnoreCase("online")) {
            if (preferences.getPref("DISPLAYAMOUNT").equalsIgnoreCase("1")) {
                binding.amount.setText("" + preferences.getPref("PENSION_AMOUNT"));
                binding.amount.setVisibility(View.VISIBLE);
                binding.amountText.setVisibility(View.VISIBLE);
            } else {
                binding.amount.setVisibility(View.GONE);
                binding.amountText.setVisibility(View.GONE);
            }
        } else {
            binding.amount.setVisibility(View.GONE);
            binding.amountText.setVisibility(View.GONE);
        }
        if (!preferences.getPref("STUDENT_IMAGE").equalsIgnoreCase("")) {
            // Both memory and network caching are disabled, so a changed photo at the same URL is
            // fetched again each time.
            Picasso.get().load(preferences.getPref("STUDENT_IMAGE")).centerCrop().fit().memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.user11).error(R.drawable.user11).into(binding.imgg);
        }
        viewModel = ViewModelProviders.of(this).get(SendIdentificationViewModel.class);
        observeViewModel(viewModel);

        binding.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline mode skips the network entirely and calls saveAttendance; online mode
                // also needs a live connection or only a toast is shown.
                if (preferences.getPref("APPMODE").equalsIgnoreCase("online")) {
                    if (Helper.getdataInstance(IdentificationdoneActivity.this).isNetWorkAvailable()) {
                        // Disabled to block double submits. It is enabled again by the loading
                        // observer and by the data observer when the request completes.
                        binding.ok.setEnabled(false);
                        String formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
                        JsonObject mainData = new JsonObject();
                        // Payload shape: a "users" array holding one object with device, time,
                        // signal and location fields, plus top-level volunteer_id, mac_address and
                        // role_id. latitude and longitude come from preferences, so they hold
                        // whatever the last accepted location update stored.
                        JsonArray userList = new JsonArray();
                        JsonObject temp = new JsonObject();
                        temp.addProperty("role_id", "" + preferences.getPref("ROLEID"));
                        temp.addProperty("app_version", "2.9.12");
                        temp.addProperty("uuid", "" + preferences.getPref("UUID"));
                        temp.addProperty("date", "" + formattedDate);
                        temp.addProperty("imei", "" + preferences.getPref("IMEI"));
                        temp.addProperty("make", "" + Build.BRAND);
                        temp.addProperty("model", "" + Build.MODEL);
                        temp.addProperty("Signal_Strength", "" + mSignalStrength);
                        temp.addProperty("latitude", "" + preferences.getPref("LATITUDE"));
                        temp.addProperty("longitude", "" + preferences.getPref("LONGITUDE"));
                        userList.add(temp);
                        mainData.add("users", userList);
                        mainData.addProperty("volunteer_id", "" + preferences.getPref("COORIDINATOR_ID"));
                        mainData.addProperty("mac_address", "" + Helper.getMacAddress());
                        mainData.addProperty("role_id", "" + preferences.getPref("ROLEID"));
                        viewModel.sendData(mainData);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    saveAttendance();
                }
            }
        });

    }

    /**
     * Offline path. It queues async updates that mark the beneficiary (matched by the UUID
     * preference) as verified by this user with a timestamp, and sets its status in the not-done
     * list to "1". It then stores a Users_Attendance_Local row whose id and user_id are both the
     * UUID, present = 1, with the current signal and stored coordinates. After that it opens the
     * success screen and finishes.
     */
    private void saveAttendance() {
        // Two formats from the same clock: the full timestamp for verified_date and date_time, and
        // the day alone for the date column.
        String formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        SQLite.update(Beneficiarieslist_local.class).set(Beneficiarieslist_local_Table.is_verified.eq("1"), Beneficiarieslist_local_Table.is_verified_byme.eq("1"), Beneficiarieslist_local_Table.verified_date.eq(formattedDate)).where(Beneficiarieslist_local_Table.uuid.is(preferences.getPref("UUID"))).async().execute();
        SQLite.update(UsersNotdonelist_local.class).set(UsersNotdonelist_local_Table.status.eq("1"), Beneficiarieslist_local_Table.is_verified_byme.eq("1")).where(UsersNotdonelist_local_Table.uuid.is(preferences.getPref("UUID"))).async().execute();
        Users_Attendance_Local users_attendance_local = new Users_Attendance_Local();
        users_attendance_local.setUser_id("" + preferences.getPref("UUID"));
        users_attendance_local.setId("" + preferences.getPref("UUID"));
        users_attendance_local.setDate("" + date);
        users_attendance_local.setDate_time("" + formattedDate);
        users_attendance_local.setSignalstrength("" + mSignalStrength);
        users_attendance_local.setLatitude("" + preferences.getPref("LATITUDE"));
        users_attendance_local.setLongitude("" + preferences.getPref("LONGITUDE"));
        users_attendance_local.setPresent(1);
        users_attendance_local.setCoordinator_id("" + preferences.getPref("COORIDINATOR_ID"));
        users_attendance_local.save();
        Intent intent = new Intent(IdentificationdoneActivity.this, AttendanceSuccess_Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a new dialog on every call. The message comes from the PAYMENT_MESSAGE preference
     * when it is non-empty, otherwise the layout's own text stays; OK only dismisses it.
     */
    private void showPayDialog(Context context) {
        report_dialog = new Dialog(context);
        report_dialog.setContentView(R.layout.pay_report_dilog);
        TextView msg = report_dialog.findViewById(R.id.msg);
        TextView ok = report_dialog.findViewById(R.id.ok);
        if (preferences.getPref("PAYMENT_MESSAGE") != null && !preferences.getPref("PAYMENT_MESSAGE").isEmpty()) {
            msg.setText(preferences.getPref("PAYMENT_MESSAGE"));
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                report_dialog.dismiss();
            }
        });
        report_dialog.show();
    }

    /**
     * Converts each signal strength callback to one integer and writes it into the activity's
     * mSignalStrength, so payloads pick up the newest reading.
     */
    public class myPhoneStateListener extends PhoneStateListener {

        public int signalStrengthValue;

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // For example, an ASU of 20 becomes 20 * 2 - 113 = -73 dBm, while the unknown marker
            // 99 is stored unchanged as 99.
            if (signalStrength.isGsm()) {
                // GSM strength comes in ASU; convert to dBm unless it is 99 (unknown)
                if (signalStrength.getGsmSignalStrength() != 99)
                    signalStrengthValue = signalStrength.getGsmSignalStrength() * 2 - 113;
                else
                    signalStrengthValue = signalStrength.getGsmSignalStrength();
            } else {
                // Non-GSM readings are taken as CDMA dBm directly, with no conversion.
                signalStrengthValue = signalStrength.getCdmaDbm();
            }
            mSignalStrength = signalStrengthValue;
            Log.d("mSignalStrength", "" + mSignalStrength);
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);

        } else {
            if (!isLocationEnabled(IdentificationdoneActivity.this)) {
                new StartLocationAlert(IdentificationdoneActivity.this);
            } else {
                ProgressBarDialog.showLoadingDialog(IdentificationdoneActivity.this);
                new LocationUpdate(IdentificationdoneActivity.this, IdentificationdoneActivity.this, true);
            }
        }
    }

    @Override
    public void getUpdatedLocation(double lat, double longi, boolean isMock) {
        ProgressBarDialog.cancelLoading();
        if (isMock) {
            showMockDialog(IdentificationdoneActivity.this);
        } else {
            st_latitude = String.valueOf(lat);
            st_longitude = String.valueOf(longi);
            preferences.setPref("LATITUDE", "" + st_latitude);
            preferences.setPref("LONGITUDE", "" + st_longitude);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (!isLocationEnabled(IdentificationdoneActivity.this)) {
            new StartLocationAlert(IdentificationdoneActivity.this);
        } else {
            ProgressBarDialog.showLoadingDialog(IdentificationdoneActivity.this);
            new LocationUpdate(IdentificationdoneActivity.this, IdentificationdoneActivity.this, true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // After the location permission prompt, this repeats the onStart step: check that
            // location services are on, then request a fix.
            case REQUEST_LOCATION:
                if (!isLocationEnabled(IdentificationdoneActivity.this)) {
                    new StartLocationAlert(IdentificationdoneActivity.this);
                } else {
                    ProgressBarDialog.showLoadingDialog(IdentificationdoneActivity.this);
                    new LocationUpdate(IdentificationdoneActivity.this, IdentificationdoneActivity.this, true);
                }
                break;
            // The storage permission result is only logged; the upload that asked for it is not
            // repeated.
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can use local drive .");
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");

                }
                break;
        }
    }

    /**
     * If the system says a rationale should be shown, only a toast is displayed and no request is
     * made; otherwise the storage permission is requested with PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Subscribes to both view model streams. loading() drives the progress dialog, and getData
     * handles each server reply to the identification payload, including replies to resubmissions
     * made from the failure dialog.
     */
    public void observeViewModel(SendIdentificationViewModel viewModel) {
        loading();
        viewModel.getData().observe(this,
 attendanceModel -> {
            binding.ok.setEnabled(true);
            if (attendanceModel != null) {
                // The status is compared ignoring case, so "success" and "SUCCESS" also count; any
                // other status opens the failure dialog.
                if (attendanceModel.getStatus().equalsIgnoreCase("Success")) {
                    Log.d("DATA", "..." + attendanceModel);
                    reasonList.clear();
                    reasonList = attendanceModel.getReasonModelList();
                    // This timestamp uses day-first order, unlike the year-first format used in
                    // the payloads.
                    String formattedDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new java.util.Date());
                    // The Room update runs on a background thread because Room rejects queries on
                    // the main thread; the flow continues without waiting for it.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            DatabaseClient
                                    .getInstance(getApplicationContext())
                                    .getAppDatabase()
                                    .EnrollBenefyDao().updatePayment("1", formattedDate, preferences.getPref("UUID"));
                        }
                    });
                    binding.ok.setEnabled(true);
                    // The image upload starts before finish(), so its callbacks can arrive after
                    // this screen has been closed.
                    progressForIdentifyImage(attendanceModel.getGlog_id());
                    Intent intent = new Intent(IdentificationdoneActivity.this, AttendanceSuccess_Activity.class);
                    // The reply's details list is passed on as Parcelables for the success screen
                    // to display.
                    intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) attendanceModel.getDetails());
                    startActivity(intent);
                    finish();
                } else {
                    binding.ok.setEnabled(true);
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.payment_fail_dialog);
                    // The dialog cannot be dismissed by back or an outside tap, so the user must
                    // use its button.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    TextView msg_desc = dialog.findViewById(R.id.title_desc);
                    TextView msg = dialog.findViewById(R.id.msg);
                    TextView ok = dialog.findViewById(R.id.ok);
                    LinearLayout general_reason = dialog.findViewById(R.id.general_reason);
                    LinearLayout gsws_reason = dialog.findViewById(R.id.gsws_reason);
                    RecyclerView rcy_reason = dialog.findViewById(R.id.rcy_reason);
                    // With captureRemarks, the dialog becomes a reason picker with a "Submit"
                    // button; otherwise it shows the message with a "Try Again" button. The click
                    // handler tells the two modes apart only by this button text.
                    if (attendanceModel.isCaptureRemarks()) {
                        gsws_reason.setVisibility(View.VISIBLE);
                        general_reason.setVisibility(View.GONE);
                        msg_desc.setVisibility(View.VISIBLE);
                        msg_desc.setText("Reason : " + attendanceModel.getMsg());
                        ok.setText("Submit");
                        rcy_reason.setLayoutManager(new LinearLayoutManager(this));
                        reasonList.clear();
                        // Resetting to 0 and putting a placeholder at index 0 means Submit is
                        // refused until onReasonSelected reports a real row. For example, picking
                        // the first server reason gives position 1.
                        adapterPosition = 0;
                        selectedReason = null;
                        ReasonModel reasonModel = new ReasonModel();
                        reasonModel.setRemarks("Please select reason");
                        reasonList.add(reasonModel);
                        reasonList.addAll(attendanceModel.getReasonModelList());
                        ReasonAdapter reasonAdapter = new ReasonAdapter(reasonList, IdentificationdoneActivity.this, attendanceModel);
                        rcy_reason.setAdapter(reasonAdapter);
                    } else {
                        general_reason.setVisibility(View.VISIBLE);
                        msg.setVisibility(View.VISIBLE);
                        gsws_reason.setVisibility(View.GONE);
                        msg.setText(attendanceModel.getMsg());
                        ok.setText("Try Again");
                        msg_desc.setText(attendanceModel.getMsg());
                    }
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // "Try Again" only closes the dialog, and the user resubmits with the
                            // main OK button. "Submit" resends the same payload plus the chosen
                            // remarks, and the reply comes back through this same observer.
                            if (!ok.getText().toString().equalsIgnoreCase("Try Again")) {
                                if (adapterPosition != 0) {
                                    dialog.dismiss();
                                    String formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
                                    JsonObject mainData = new JsonObject();
                                    JsonArray userList = new JsonArray();
                                    JsonObject temp = new JsonObject();
                                    temp.addProperty("role_id", "" + preferences.getPref("ROLEID"));
                                    temp.addProperty("app_version", "2.9.12");
                                    temp.addProperty("uuid", "" + preferences.getPref("UUID"));
                                    temp.addProperty("date", "" + formattedDate);
                                    temp.addProperty("imei", "" + preferences.getPref("IMEI"));
                                    temp.addProperty("make", "" + Build.BRAND);
                                    temp.addProperty("model", "" + Build.MODEL);
                                    // The remarks field is added only in Submit mode; by then
                                    // adapterPosition is non-zero, so selectedReason has been set.
                                    if (ok.getText().toString().equalsIgnoreCase("SUBMIT"))
                                        temp.addProperty("remarks", selectedReason.getRemarks());
                                    temp.addProperty("Signal_Strength", "" + mSignalStrength);
                                    temp.addProperty("latitude", "" + preferences.getPref("LATITUDE"));
                                    temp.addProperty("longitude", "" + preferences.getPref("LONGITUDE"));
                                    userList.add(temp);
                                    mainData.add("users", userList);
                                    mainData.addProperty("volunteer_id", "" + preferences.getPref("COORIDINATOR_ID"));
                                    mainData.addProperty("mac_address", "" + Helper.getMacAddress());
                                    mainData.addProperty("role_id", "" + preferences.getPref("ROLEID"));
                                    viewModel.sendData(mainData);
                                } else {
                                    Toasty.normal(IdentificationdoneActivity.this, "please select the reason", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                    // Shows the dialog only if it is not already showing.
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * Runs after a successful reply, using the server's glog_id. If there are no image paths,
     * nothing is uploaded. Otherwise it adds the compressed login image from dataDir under
     * Helper.IMAGES/Log/login_compress.jpg when that file exists, re-encoded as JPEG at quality 30
     * and Base64. It then adds each existing identified image, compressed by Helper with 600 as
     * the argument, along with glog_id, the folder name and the FALSE_BLINK flag.
     */
    private void progressForIdentifyImage(String glog_id) {
        JsonArray sublist = new JsonArray();
        JsonObject main = new JsonObject();
        if (orignalImageList != null && orignalImageList.size() > 0) {
            Helper helper = new Helper(IdentificationdoneActivity.this);
            helper.compressImageFilePath(600);
            final File file1 = new File(getApplicationInfo().dataDir, Helper.IMAGES + "/Log");
            String path1 = file1 + "/" + "login_compress.jpg";
            File file = new File(path1);
            boolean exists = file.exists();
            if (exists) {
                File imgFile = new File(file.getAbsolutePath());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Bitmap bm = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                byte[] imageBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into the output, and it is sent in that form.
                String stringGeoImage = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
                main.addProperty("base64_face_login_image", stringGeoImage);
            }
            for (int i = 0; i < orignalImageList.size(); i++) {
                // Paths whose file no longer exists are skipped, so "Images" can end up shorter
                // than the list, or empty.
                if (new File(orignalImageList.get(i)).exists()) {
                    String base64Image = new Helper(IdentificationdoneActivity.this).compressImageFile(orignalImageList.get(i), 600);
                    JsonObject params = new JsonObject();
                    params.addProperty("base_64_identified_image", base64Image);
                    sublist.add(params);
                }
            }
            main.add("Images", sublist);
            main.addProperty("glog_id", "" + glog_id);
            IMAGES = Helper.IMAGES + "/" + preferences.getPref("COORIDINATOR_ID");
            main.addProperty("foldername", "" + IMAGES);
            main.addProperty("blink_status", preferences.getPref("FALSE_BLINK"));
            uploadIdentifyImage(main);
        }
    }

    /**
     * Sends the image JSON on an IO thread and handles the reply on the main thread, with the
     * progress dialog covering the request. Errors are only logged, with no retry and no message
     * to the user.
     */
    private void uploadIdentifyImage(JsonObject main) {
        ProgressBarDialog.showLoadingDialog(IdentificationdoneActivity.this);
        Helper.getdataInstance(this)
                .getRetrofit()
                .uploadIdentifyImage(main)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SuccessModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ProgressBarDialog.cancelLoading();
                Log.d("error", "" + e.getMessage());
            }

            @Override
            public void onNext(SuccessModel statusModel) {
                ProgressBarDialog.cancelLoading();
                // On success it shows a toast. It then uses the returned folder name under
                // external storage only if write permission is granted; otherwise it asks for that
                // permission.
                if (statusModel.getStatus().equalsIgnoreCase("Success")) {
                    Toasty.info(IdentificationdoneActivity.this, "Successfully", Toast.LENGTH_LONG).show();
                    if (checkPermission()) {
                        try {
                            File dir = new File(Environment.getExternalStorageDirectory().getPath(), statusModel.getFoldername() + "");
                            if (dir.isDirectory()) {
                                String[] children = dir.list();
                                for (int i = 0; i < children.length; i++) {
                                }
                            }
                            Log.d("File server", "" + statusModel.getFoldername());
                        } catch (Exception e) {

                        }
                    } else {
                        requestPermission();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        showPayDialog(IdentificationdoneActivity.this);
    }

    @Override
    public void onReasonSelected(ReasonModel reason, int position, int adapterPosition, AttendanceSuccessModel model) {
        Log.d("ReasonSelection", "Reason selected: " + reason.getRemarks() + ", ID: " + reason.getId());
        selectedReason = reason;
        this.adapterPosition = adapterPosition;
    }
}
