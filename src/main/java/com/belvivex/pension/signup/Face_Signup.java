/*
 * Full-screen portrait activity that activates the FSDK library, builds a camera preview with a
 * drawing overlay and a face tracker, and keeps a location fix and device address for a signup
 * capture. onCreate activates and initializes the library, then openCamera creates the tracker,
 * configures it through resetTrackerParameters and stacks the preview, overlay and inflated
 * controls. Frame processing is throttled through two flags on mDraw: onPause raises mStopping and
 * waits for mStopped before saving tracker memory to a per-coordinator file, and onResume clears
 * both. onStart and onResume each start a location request, and getUpdatedLocation, the listener
 * callback, writes the fix to static fields and shared preferences. Most state is static, so the
 * lifecycle methods reset counters, flags and the countdown timer to keep values from carrying
 * over to a later instance.
 */
package com.belvivex.pension.signup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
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

import com.belvivex.FSDK;
import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.GetUpdatedLocationListener;
import com.belvivex.pension.util.LocationUpdate;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.belvivex.pension.util.StartLocationAlert;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

public class Face_Signup extends BaseActivity implements View.OnClickListener, GetUpdatedLocationListener {

    protected static boolean isfirst;
    /**
     * Overwritten in onCreate with the display's scaledDensity; 1.0 holds only until an instance
     * has been created.
     */
    public static float sDensity = 1.0f;
    /**
     * The coordinate strings are set only by getUpdatedLocation when the fix is not flagged as
     * fake, and are mirrored in preferences under LATITUDE and LONGITUDE.
     */
    public static String st_latitude = "", st_longitude = "", st_name = "", st_id;
    public static double latitude, longitude;
    /**
     * database is the coordinator id plus .dat, set in onCreate, and onPause writes tracker memory
     * to dataDir/DATFILE/database; macAddress is filled in onCreate from the first non-empty
     * Helper lookup.
     */
    public static String database = "", path = "", macAddress = "", filePath = "", filePath_twin_img, coordinator_id;
    public static ProgressBar progressbar;
    public static TextView submit, taptoenroll, ok;
    public static int canvasHeight;
    public static double squarelength;
    /**
     * Static flags outlive any one activity instance, which is why onPause, onStop and onDestroy
     * each reset timer_updatecompl and isProfileSaved.
     */
    public static boolean timer_updatecompl = false, already_face_exit = false, isProfileSaved = false, named1, detected;
    public static int confidenceEyesOpenPercent, flag, mSignalStrength, counttime, oldeyes = 100;
    public static MySharedPreference mySharedPreference;
    /**
     * Overlay view that also owns the tracker handle and the mStopping/mStopped flags used to
     * pause frame processing; it is replaced each time openCamera runs.
     */
    public static ProcessImageAndDrawResults mDraw;
    public static String IMAGES = "", DATFILE = "", FROM;
    public static Toast toast;
    public static boolean backCameraFound;
    /**
     * Cancelled in onPause and onStop, null-checked there because it may never have been started.
     */
    public static CountDownTimer mCountDownTimer;
    public static CircleImageView imgg;
    public static String compresspath;
    TelephonyManager telephonyManager;
    myPhoneStateListener psListener;
    private Preview mPreview;
    private FrameLayout mLayout;
    /**
     * Set when library activation fails; onResume then skips resuming frame processing.
     */
    private boolean mIsFailed = false;
    private boolean wasStopped = false;

    /**
     * Views added with addContentView are drawn above earlier ones, so the black background sits
     * at the bottom, then the preview, the overlay, and the inflated controls on top where they
     * receive touches.
     */
    private void openCamera() {
        View camExit = new View(this);
        camExit.setBackgroundColor(Color.BLACK);
        // mDraw must exist before the Preview, which receives it, and before the tracker handle is
        // stored in it.
        mDraw = new ProcessImageAndDrawResults(this);
        mPreview = new Preview(this, mDraw);
        mDraw.mTracker = new FSDK.HTracker();
        // Makes sure the tracker-data directory under the app's data dir exists; onPause rebuilds
        // the same path when saving.
        File tpath = new File(getApplicationInfo().dataDir, "" + DATFILE);
        tpath.mkdirs();
        String templatePath = tpath.toString();
        // The tracker has to be created before resetTrackerParameters applies settings to
        // mDraw.mTracker.
        int res = FSDK.CreateTracker(mDraw.mTracker);
        if (res != FSDK.FSDKE_OK) {
            showErrorAndClose("Error creating tracker", res);
        }
        resetTrackerParameters();
        getWindow().setBackgroundDrawable(new ColorDrawable());
        mLayout.setVisibility(View.VISIBLE);
        addContentView(camExit, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        addContentView(mPreview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        addContentView(mDraw, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added as a full-screen top layer, so its help and clear
        // buttons stay clickable over the preview.
        View layout1 = layoutInflater.inflate(R.layout.activity_face_signup, null);
        View helpButton = layout1.findViewById(R.id.helpButton);
        helpButton.setOnClickListener(this);
        View clearButton = layout1.findViewById(R.id.clearButton);
        clearButton.setOnClickListener(this);
        progressbar = layout1.findViewById(R.id.progressbar);
        taptoenroll = layout1.findViewById(R.id.taptoenroll);
        taptoenroll.setText("SLOWLY BLINK YOUR EYES\n\n" + "KEEP FACE IN THE CIRCLE");
        addContentView(layout1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    } // openCamera

    /**
     * Sets mStopping, then polls mStopped every 10 ms for at most 100 tries, about one second; it
     * returns after that even if the frame loop never acknowledged, and interruptions of the sleep
     * are ignored.
     */
    private void pauseProcessingFrames() {
        mDraw.mStopping = 1;
        for (int i = 0; i < 100; ++i) {
            if (mDraw.mStopped != 0) break;
            try {
                Thread.sleep(10);
            } catch (Exception e) {
            }
        }
    } // pauseProcessingFrames

    /**
     * Applies a semicolon-separated name=value parameter string to the tracker in one call; a
     * nonzero errpos[0] is treated as failure and shown in the closing error dialog.
     */
    private void resetTrackerParameters() {
        int errpos[] = new int[1];
        String sLicenseKey = "RecognizeFaces=true;" +
                "DetectFacialFeatures=true;" +
                "ContinuousVideoFeed=true;" +
                "RecognitionPrecision=1;" +
                "Threshold=0.992;" +
                "Threshold2=0.9995;" +
                "ThresholdFeed=0.97;" +
                "MemoryLimit=1000;" +
                "HandleArbitraryRotations=false;" +
                "DetermineFaceRotationAngle=false;" +
                "InternalResizeWidth=385;" +
                "FaceDetectionThreshold=3;" +
                "DetectGender=false;" +
                "DetectExpression=true";
        FSDK.SetTrackerMultipleParameters(mDraw.mTracker, sLicenseKey, errpos);
        int res = errpos[0];
        if (res != 0) {
            showErrorAndClose("Error setting tracker parameters, position", res);
        }
    }

    /**
     * Clears both handshake flags so the frame loop runs again; if mDraw was never created the
     * NullPointerException is caught and only a stack trace is printed.
     */
    private void resumeProcessingFrames() {
        try {
            Face_Signup.mDraw.mStopped = 0;
            Face_Signup.mDraw.mStopping = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always dismisses the loading dialog shown by onStart or onResume. A fix flagged fake shows
     * the mock-location dialog and leaves stored coordinates unchanged; otherwise both values go
     * through String.valueOf into the statics and preferences. The double parameters shadow the
     * static latitude and longitude fields, which this method does not update.
     */
    @Override
    public void getUpdatedLocation(double latitude, double longitude, boolean fake) {
        ProgressBarDialog.cancelLoading();
        if (fake) {
            showMockDialog(Face_Signup.this);
        } else {
            st_latitude = String.valueOf(latitude);
            st_longitude = String.valueOf(longitude);
            Log.d("st_latitude", st_latitude + "");
            Log.d("st_longitude", st_longitude + "");
            mySharedPreference.setPref("LATITUDE", st_latitude + "");
            mySharedPreference.setPref("LONGITUDE", st_longitude + "");

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the clear button is handled: it resets already_face_exit and finishes the activity.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.clearButton) {
            already_face_exit = false;
            finish();
        }
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sDensity = getResources().getDisplayMetrics().scaledDensity;
        mySharedPreference = new MySharedPreference(Face_Signup.this);
        // Reads the key that GenerateOTPActivity.generateOTP writes; for example an id of 4711
        // makes database 4711.dat.
        coordinator_id = mySharedPreference.getPref("SIGNUP_COORIDINATOR_ID");
        database = coordinator_id + ".dat";

        FROM = getIntent().getStringExtra("from");

        DATFILE = Helper.DATFILE_FACECHECk;
        IMAGES = Helper.IMAGES;
        detected = false;
        // Activation must succeed before Initialize or any tracker call. On failure mIsFailed
        // stops onResume from resuming frames, no camera, layout or phone listener is set up, and
        // the dialog's OK ends the process.
        int res = FSDK.ActivateLibrary(new BaseActivity().getFaceRegKey());
        if (res != FSDK.FSDKE_OK) {
            mIsFailed = true;
            showErrorAndClose("Please Logout and Login", res);
        } else {
            FSDK.Initialize();
            // Window flags and requestWindowFeature come before any content is set, since Android
            // rejects feature requests once content has been added.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mLayout = new FrameLayout(this);
            //Layout params for layout in FRAME LAYOUT
            ViewGroup.LayoutParams framelayout_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            mLayout.setLayoutParams(framelayout_params);
            // mLayout must be the content view before openCamera, whose addContentView calls layer
            // over it.
            setContentView(mLayout); //Set view for a layout
            openCamera();

            /**
             * Phone state listener
             * registered for signal strength changes.
             */
            psListener = new myPhoneStateListener();
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Signal-strength changes are delivered to myPhoneStateListener from here on.
            telephonyManager.listen(psListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            // Prefers Helper.getMacAddress, then the Wi-Fi lookup, and uses a fixed literal when
            // both return empty; each lookup is called once to test and again to assign.
            if (!Helper.getMacAddress().isEmpty()) {
                macAddress = Helper.getMacAddress();
                Log.d("mac address", "" + macAddress);
            } else if (!Helper.getMacAddressWifi(this).isEmpty()) {
                macAddress = Helper.getMacAddressWifi(this);
                Log.d("mac address", "" + macAddress);
            } else {
                macAddress = "02:00:00:00:00:00";
            }
        }

    } // onCreate

    /**
     * Resets static state so a later instance does not inherit flag, counttime or detection
     * results from this one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        flag = 0;
        counttime = 0;
        detected = false;
        timer_updatecompl = false;
        isProfileSaved = false;
    } // onDestroy

    /**
     * Frame processing is stopped before tracker memory is written, so the save follows the loop's
     * acknowledgement or the one-second wait in pauseProcessingFrames.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (toast != null)
                toast.cancel();
        } catch (Exception e) {
        }

        if (mDraw != null) {
            pauseProcessingFrames();
        }
        File tpath = new File(getApplicationInfo().dataDir, "" + DATFILE);
        tpath.mkdirs();
        String templatePath = tpath + "/" + database;
        // Memory is saved only when mTouchedIndex is not -1, into
        // dataDir/DATFILE/<coordinator>.dat.
        if (mDraw != null && mDraw.mTouchedIndex != -1) {
            FSDK.SaveTrackerMemoryToFile(mDraw.mTracker, templatePath);
        }
        counttime = 0;
        isProfileSaved = false;
        timer_updatecompl = false;
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    } // onPause

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Location is requested on every resume, even when activation failed; the mIsFailed check only
     * skips resuming frame processing. On a launch with permissions granted and location on,
     * onStart and onResume both start a LocationUpdate.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isLocationEnabled(Face_Signup.this)) {
            new StartLocationAlert(Face_Signup.this);
        } else {
            ProgressBarDialog.showLoadingDialog(Face_Signup.this);
            LocationUpdate locationUpdate = new LocationUpdate(Face_Signup.this, Face_Signup.this, true);
        }


        if (mIsFailed) {
            return;
        }
        resumeProcessingFrames();
    } // onResume

    @Override
    public void onStart() {
        super.onStart();
        if (wasStopped) {
            if (mDraw == null) {
                wasStopped = false;
            }
        }

        // Both fine and coarse location must be granted; otherwise they are requested with code 1,
        // and since onRequestPermissionsResult only forwards to super, granting them starts no
        // location request by itself.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (!isLocationEnabled(Face_Signup.this)) {
                new StartLocationAlert(Face_Signup.this);
            } else {
                ProgressBarDialog.showLoadingDialog(Face_Signup.this);
                LocationUpdate locationUpdate = new LocationUpdate(Face_Signup.this);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }


    } // onStart

    /**
     * Repeats the timer and flag reset from onPause before calling super.
     */
    @Override
    public void onStop() {
        counttime = 0;
        timer_updatecompl = false;
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        isProfileSaved = false;
        super.onStop();
    } // onStop

    /**
     * Shows the text as error: code. The dialog's OK kills the whole process rather than finishing
     * the activity, and show does not block, so the caller keeps running until OK is pressed.
     */
    public void showErrorAndClose(String error, int code) {

        AlertDialog ad = new AlertDialog.Builder(this)
                .setMessage(error + ": " + code)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                android.os.Process
                                        .killProcess(android.os.Process
                                                .myPid());
                            }
                        }).show();

    }

    /**
     * Non-cancelable notice whose OK button only dismisses it.
     */
    public void showMessage(String message) {

        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(false).show();
    }


}
