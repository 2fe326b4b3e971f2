/*
 * Sets up a face-enrollment camera screen, opening the camera only once a location fix is
 * available. onCreate prepares speech, reads total RAM, builds per-coordinator storage paths from
 * preferences, starts a signal-strength listener, hooks the view-model observers and picks a MAC
 * address. It then either shows the location alert or starts LocationUpdate. The
 * getUpdatedLocation callback stores the fix and calls openCamera, which activates FSDK, creates
 * and configures a tracker and stacks the preview, drawing overlay and controls. Pause, stop and
 * view-model results all reset the shared static counters, flags and countdown.
 */
package com.belvivex.pension.users.enrollment;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.belvivex.FSDK;
import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.GetUpdatedLocationListener;
import com.belvivex.pension.util.LocationUpdate;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.belvivex.pension.util.StartLocationAlert;
import com.belvivex.pension.util.TrackGPS;
import com.belvivex.pension.viewmodels.SendImageDatViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.Locale;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

public class Face_Register extends BaseActivity implements View.OnClickListener, GetUpdatedLocationListener {

    /**
     * DATFILE and IMAGES are built in onCreate as the Helper base paths plus "/" and the
     * COORIDINATOR_ID preference, giving each coordinator a subfolder; openCamera resolves DATFILE
     * under the app's data directory.
     */
    public static String DATFILE = "";
    public static String IMAGES = "";
    public static String compresspath = "";
    private Preview1 mPreview;
    public static ProcessImageAndDrawResults1 mDraw;
    public static float sDensity = 1;
    public static boolean already_face_exit=false;
    public static boolean frontCameraFound=false;
    public static  boolean backCameraFound=false;
    public  static String FROM;
    public  static  String macAddress="";



    public static boolean timer_flag = true;

    public static double squarelength;
    public static double longitude = 0;
    public static double latitude = 0;
    public static boolean named1 = false;

    public static int canvasHeight = 0;

    public static int confidenceEyesOpenPercent = 0;
    public static int oldeyes = 100;
    public static String path = "";
    public static  String filePath;
    public static  String filePath_twin_img;
    public static TextView tvFrameCount;
    public static TextView fps;
    public static ProgressBar progressbar;
    public  static  int flag=0;

    public static TextView info;
    public static boolean detected = false;
    public static boolean isProfileSaved = false;
    public static int flag_toast = 0;
    public static int mSignalStrength;
    public static long rm;
    public static String st_latitude = "";
    public static String st_longitude = "";
    public static String st_name = "";
    public static String st_id;
    public static String st_MatchStatus;
    public static String st_image_status;
    public static CircleImageView imgg;
    public static TextView submit;
    public static int flag99 = 1;
    public static MySharedPreference mySharedPreference;
    public static TextToSpeech t1;
    public static boolean speech = false;
    public static int flag_outofbox = 1;
    public static int counttime = 0;
    /**
     * Template file name, set in onCreate to the UUID preference plus ".dat" and joined to the
     * DATFILE folder in openCamera to form templatePath.
     */
    public static String database = "";
    public static String APPLICATION_ID = "com.belvivex.iams_schools_v4_single";
    public static TextView taptoenroll, ok;
    public static String type;
    Context cnt;
    myPhoneStateListener psListener;
    TelephonyManager telephonyManager;

    public static String RAM_GB = "-";
    public static boolean timer_updatecompl = false;
    public static SendImageDatViewModel viewModel;
    public static CountDownTimer mCountDownTimer;
    String templatePath = "";
    FrameLayout mLayout;

    private TextView tv;
    /**
     * Set only when library activation fails in openCamera; onResume then returns early and skips
     * resuming frames and reading the location.
     */
    private boolean mIsFailed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The language is set inside the init callback because the engine is only usable once
        // onInit reports a status other than ERROR; speech and flag99 are set straight away,
        // before init completes.
        t1 = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    t1.setLanguage(Locale.UK);
                }
            }
        });
        speech = true;
        flag99 = 0;

        ActivityManager manager = (ActivityManager) this.getSystemService(this.ACTIVITY_SERVICE);
        MemoryInfo mi = new MemoryInfo();
        manager.getMemoryInfo(mi);

        rm = mi.totalMem;


        // totalMem is in bytes, and dividing by 1073741824 (1024³) gives gigabytes as a double,
        // e.g. 4294967296 bytes becomes "4.0 GB".
        RAM_GB = (rm / 1073741824.00) + " GB";

        timer_flag = true;
        mySharedPreference = new MySharedPreference(getApplicationContext());
        // Load settings
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        sDensity = metrics.scaledDensity;
        DATFILE = Helper.DATFILE + "/" + mySharedPreference.getPref("COORIDINATOR_ID");
        IMAGES = Helper.IMAGES + "/" + mySharedPreference.getPref("COORIDINATOR_ID");
        database = mySharedPreference.getPref("UUID") + ".dat";
        Log.d("images", "" + IMAGES);


        type = getIntent().getStringExtra("type");

        cnt = this;
        // Registers for signal-strength updates; the listener copies each reading into the static
        // mSignalStrength.
        psListener = new myPhoneStateListener();
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        telephonyManager.listen(psListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        // Observers are attached once here; the loading and result LiveData then drive the
        // progress dialog and the finishing of the activity.
        viewModel = ViewModelProviders.of(Face_Register.this).get(SendImageDatViewModel.class);

        observeViewModel(viewModel);

        // Tries the Helper lookup, then the Wi-Fi based lookup, and falls back to a fixed address
        // string when both return empty; each lookup runs twice, once to test and once to store.
        if (!Helper.getMacAddress().isEmpty()) {
            macAddress = Helper.getMacAddress();
            Log.d("mac address", "" + macAddress);
        } else if (!Helper.getMacAddressWifi(Face_Register.this).isEmpty()) {
            macAddress = Helper.getMacAddressWifi(Face_Register.this);
            Log.d("mac address", "" + macAddress);
        } else {
            macAddress = "02:00:00:00:00:00";

        }


        // The camera is not opened here. With location on, a loading dialog is shown and
        // LocationUpdate is started with this activity as listener, so getUpdatedLocation opens
        // the camera when a fix arrives; with location off the alert is shown and onActivityResult
        // retries once location is enabled.
        if (!isLocationEnabled(Face_Register.this)) {

            new StartLocationAlert(Face_Register.this);
        }
        else {
            ProgressBarDialog.showLoadingDialog(Face_Register.this);
            LocationUpdate locationUpdate = new LocationUpdate(Face_Register.this, Face_Register.this, true);
        }

    }

    /**
     * Called from onResume. Unlike getLocation it ignores the GPS preference and also persists the
     * fix to the LATITUDE and LONGITUDE preferences; when no location can be read it shows the
     * location alert.
     */
    private void getLatLong() {
        TrackGPS gpsTracker = new TrackGPS(Face_Register.this);
        if (gpsTracker.canGetLocation()) {
            longitude = gpsTracker.getLongitude();
            latitude = gpsTracker.getLatitude();
            st_latitude = String.valueOf(latitude);
            st_longitude = String.valueOf(longitude);
            mySharedPreference.setPref("LATITUDE", "" + st_latitude);
            mySharedPreference.setPref("LONGITUDE", "" + st_longitude);
        } else {
            StartLocationAlert alert = new StartLocationAlert(this);
        }

    }

    /**
     * Mirrors the view model's isLoading LiveData onto the shared loading dialog: true shows it,
     * false cancels it.
     */
    private void loading() {
        viewModel.isLoading.observe(Face_Register.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    ProgressBarDialog.showLoadingDialog(Face_Register.this);
                } else {
                    ProgressBarDialog.cancelLoading();
                }
            }
        });
    }

    /**
     * Converts each signal update to a single number and publishes it through the static
     * mSignalStrength.
     */
    class myPhoneStateListener extends PhoneStateListener {
        public int signalStrengthValue;

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);

            if (signalStrength.isGsm()) {
                // GSM strength arrives as an ASU value where 99 means unknown; a known value
                // becomes dBm by 2·ASU − 113, e.g. 20 gives −73 dBm, while 99 is stored unchanged.
                // Other networks report CDMA dBm directly.
                if (signalStrength.getGsmSignalStrength() != 99)
                    signalStrengthValue =
                            signalStrength.getGsmSignalStrength() * 2 - 113;
                else
                    signalStrengthValue = signalStrength.getGsmSignalStrength();
            } else
            {
                signalStrengthValue = signalStrength.getCdmaDbm();
            }
            mSignalStrength = signalStrengthValue;

        }
    }

    /**
     * Stops and shuts down the speech engine, halts frame processing, then clears the enrollment
     * counter, the saved and complete flags and any running countdown so a resumed session starts
     * from zero.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (t1 != null) {
            t1.stop();
            t1.shutdown();
        }

        pauseProcessingFrames();
        counttime = 0;
        isProfileSaved = false;
        timer_updatecompl = false;
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    /**
     * Deletes depth first: a directory's children are removed recursively before the directory
     * itself, because delete fails on a non-empty directory. It returns false at the first entry
     * that cannot be deleted and leaves the remaining entries in place.
     */
    public boolean deleteNon_EmptyDir(File path) {
        if( path.isDirectory() ) {
            String[] children = path.list();
            for (int i=0; i<children.length; i++) {
                boolean success = deleteNon_EmptyDir(new File(path, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // either file or an empty directory
        return path.delete();
    }

    /**
     * Runs after a location fix, from getUpdatedLocation. Activation must succeed before
     * Initialize and tracker creation. The preview becomes the content view first, then the
     * drawing overlay and the inflated control layout are added on top in that order, so the
     * controls sit above the drawing.
     */
    private void openCamera() {
        int res = FSDK.ActivateLibrary(getFaceRegKey());
        if (res != FSDK.FSDKE_OK) {
            mIsFailed = true;
            showErrorAndClose("FaceSDK activation failed", res);
        } else {
            FSDK.Initialize();

            mDraw = new ProcessImageAndDrawResults1(this);
            mPreview = new Preview1(this, mDraw);

            mDraw.mTracker = new FSDK.HTracker();
            // The template folder is created under the app's private data directory, and
            // templatePath points at the per-UUID .dat file inside it.
            File templats=new File(getApplicationInfo().dataDir,DATFILE);
            templats.mkdirs();

            templatePath=templats+"/"+database;

            int err = FSDK.CreateTracker(mDraw.mTracker);
            // On a tracker error the dialog is shown but setup continues; the process only ends
            // when the user taps Ok.
            if (err != FSDK.FSDKE_OK)
                showErrorAndClose("Error creating tracker", err);

            resetTrackerParameters();

            getWindow().setBackgroundDrawable(new ColorDrawable());
            setContentView(mPreview);
            addContentView(mDraw, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LayoutInflater lInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = lInflater.inflate(R.layout.activity_face_signup, null);
            View button = view.findViewById(R.id.clearButton);

            button.setOnClickListener(this);
            view.setVisibility(View.VISIBLE);
            progressbar = view.findViewById(R.id.progressbar);
            tvFrameCount = view.findViewById(R.id.tvFrameCount);
            taptoenroll = view.findViewById(R.id.taptoenroll);
            info = view.findViewById(R.id.info);


            addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The prompt text is set now, but taptoenroll is left GONE when this method returns.
            String text = "KEEP FACE IN THE CIRCLE" +
                    "\n\n" + "SLOWLY BLINK YOUR EYES" + "\n\n";

            taptoenroll.setText(text);
            taptoenroll.setVisibility(View.GONE);

        }
    }

    /**
     * Signals the drawing view through mStopping and polls mStopped every 10 ms, at most 100
     * times, so the caller waits about one second at worst even if the flag never changes. An
     * interrupt during sleep is swallowed and polling continues.
     */
    private void pauseProcessingFrames() {
        // the camera is only opened once a location is known
        if (mDraw == null)
            return;
        mDraw.mStopping = 1;
        for (int i = 0; i < 100; i++) { // wait 1 second at most
            if (mDraw.mStopped != 0)
                break;
            try {
                Thread.sleep(10);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Builds one semicolon-separated key=value string and applies it in a single call; on a parse
     * problem errpos[0] receives a nonzero position, which is shown in the error dialog before the
     * process is ended.
     */
    private void resetTrackerParameters() {
        int errpos[] = new int[1];
        String sCoreParameters =
                "RecognizeFaces=true;" +
                        "DetectFacialFeatures=true;" +
                        "ContinuousVideoFeed=true;" +
                        "RecognitionPrecision=1;" +
                        "Threshold=0.992;" +
                        "Threshold2=0.9995;" +
                        "ThresholdFeed=0.97;" +
                        "MemoryLimit=1000;" +
                        "HandleArbitraryRotations=false;" + // face detection
                        "DetermineFaceRotationAngle=false;" + // face detection
                        "InternalResizeWidth=385;" +
                        "FaceDetectionThreshold=3;" +
                        "DetectGender=false;" +
                        "DetectExpression=true";
        String sTrackerParameters = sCoreParameters;

        String sParameters;

        sParameters = sTrackerParameters;

        FSDK.SetTrackerMultipleParameters(mDraw.mTracker, sParameters, errpos);
        if (errpos[0] != 0) {
            showErrorAndClose("Error setting tracker parameters, position", errpos[0]);
        }
    }

    /**
     * Clears both flags set by pauseProcessingFrames; before the camera is opened mDraw is null
     * and nothing happens.
     */
    private void resumeProcessingFrames() {
        if (mDraw != null) {
            mDraw.mStopped = 0;
            mDraw.mStopping = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsFailed)
            return;

        resumeProcessingFrames();
        getLatLong();
    }

    /**
     * Both fine and coarse location must be granted; otherwise both are requested with request
     * code 1, which onRequestPermissionsResult handles.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    /**
     * Reads GPS only when the GPS preference equals "0"; any other value shows the location alert.
     * The fix is kept in the static fields but, unlike getLatLong, is not saved to preferences.
     */
    public void getLocation() {
        if (mySharedPreference.getPref("GPS").equalsIgnoreCase("0")) {
            TrackGPS gpsTracker = new TrackGPS(Face_Register.this);
            if (gpsTracker.canGetLocation()) {
                longitude = gpsTracker.getLongitude();
                latitude = gpsTracker.getLatitude();
                st_latitude = String.valueOf(latitude);
                st_longitude = String.valueOf(longitude);

                Log.d("st_latitude", "" + st_latitude);
                Log.d("st_longitude", "" + st_longitude);
            }
        } else {
            StartLocationAlert alert = new StartLocationAlert(Face_Register.this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1: {
                // getLocation runs whatever the grant results are.
                getLocation();
            }
            break;
        }

    }

    /**
     * Repeats the counter, flag and countdown reset from onPause but leaves speech and frame
     * processing alone.
     */
    @Override
    public void onStop() {
        super.onStop();
        counttime = 0;
        isProfileSaved = false;
        timer_updatecompl = false;
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getLocation();
        // Location switched on from the alert: the camera opens once a fix arrives, as on a
        // start with location on.
        if (mPreview == null && isLocationEnabled(Face_Register.this)) {
            ProgressBarDialog.showLoadingDialog(Face_Register.this);
            new LocationUpdate(Face_Register.this, Face_Register.this, true);
        }
    }

    /**
     * The dialog does not block, so code after the call keeps running; tapping Ok kills the whole
     * app process rather than just finishing this activity.
     */
    public void showErrorAndClose(String error, int code) {
        new AlertDialog.Builder(this)
                .setMessage(error + ": " + code)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearButton:
                // Clears already_face_exit before closing the screen.
                already_face_exit=false;
                finish();


                break;


        }
    }


    /**
     * Callback from LocationUpdate. It first cancels the loading dialog shown before the request.
     * When isSystemLocation is true, showMockDialog runs and the camera is not opened; otherwise
     * the fix goes to the static fields and preferences and openCamera is called.
     */
    @Override
    public void getUpdatedLocation(double latitude, double longitude, boolean isSystemLocation) {

        ProgressBarDialog.cancelLoading();

        if (isSystemLocation){
            showMockDialog(Face_Register.this);
        }
        else {

            // st_latitude is static, so writing through this updates the single shared field.
            this.st_latitude = String.valueOf(latitude);
            this.st_longitude = String.valueOf(longitude);
            mySharedPreference.setPref("LATITUDE", "" + st_latitude);
            mySharedPreference.setPref("LONGITUDE", "" + st_longitude);

            openCamera();
        }
    }

    /**
     * Any non-null result finishes the activity. On success the server message is shown; otherwise
     * the counter, countdown, progress bar and saved and complete flags are reset first.
     */
    public void observeViewModel(SendImageDatViewModel viewModel) {
        loading();
        viewModel.getData().observe(this, data -> {

            if (data != null) {

                if (data.getStatus().equalsIgnoreCase("Success")) {

                    Toasty.info(this, "" + data.getMsg(), Toast.LENGTH_LONG).show();

                    String images = Helper.IMAGES;

                    File dirpath = new File(getApplicationInfo().dataDir, images);

                    finish();


                } else {
                    counttime = 0;
                    if (mCountDownTimer != null)
                        mCountDownTimer.cancel();
                    progressbar.setProgress(counttime);
                    timer_updatecompl = false;
                    isProfileSaved = false;
                    finish();

                }
            }
        });
    }

}
