/*
 * Runs a face sign-in screen that activates the face SDK, stacks a camera preview, a drawing
 * overlay and a control layout, and loads the per-coordinator tracker memory or creates a fresh
 * tracker. A ten-second countdown re-applies tracker parameters partway through and closes the
 * screen when it ends, counting the miss as a failed attempt unless a login has already succeeded.
 * The login view model's result drives the next step: a success stores the returned profile in
 * shared preferences and opens a beneficiary, staff home or secretariat home screen, chosen by app
 * mode, beneficiary status, role id and the month of locally stored enrolment rows. A failure
 * shows the server message. Several static fields are shared with other classes, and `status` acts
 * as a one-shot guard so that only one navigation or failure dialog starts per screen.
 */
package com.belvivex.pension.signin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.belvivex.FSDK;
import com.belvivex.pension.LoginActivity;
import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.db.UsersEnroolList_Local;
import com.belvivex.pension.db.UsersEnroolList_Local_Table;
import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.staff.FailureAttemptsActivity;
import com.belvivex.pension.staff.GetBeneficiariesActivity;
import com.belvivex.pension.staff.Home_Activity;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.belvivex.pension.viewmodels.LoginViewModel;
import com.belvivex.pension.views.activities.secretariat.Home_Secretariat_Activity;
import com.raizlabs.android.dbflow.config.FlowManager;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.Observer;
import com.google.gson.JsonObject;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * Most fields are static, so they outlive this instance and are visible to other classes. That is
 * why the close, login, timer-finish and destroy paths each zero `flag`, `flag2`, `status` and the
 * related counters.
 */
public class Face_SignIn extends AppCompatActivity implements View.OnClickListener {
    /**
     * Owns the SDK tracker handle and the `mStopping`/`mStopped` handshake used to pause frame
     * processing. It stays null when library activation fails.
     */
    private ProcessImageAndDrawResults mDraw;
    private FrameLayout mLayout;
    /**
     * Camera preview that is given the overlay at construction, so frames reach it.
     */
    private Preview mPreview;
    public static Context mContext;
    /**
     * Set only when library activation fails. `onResume` then skips resuming frame processing,
     * because no overlay exists.
     */
    private boolean mIsFailed = false;
    /**
     * File name of the saved tracker memory, built in `onCreate` as the coordinator id plus
     * ".dat". For example, id "42" gives "42.dat".
     */
    private String database = "";
    private boolean wasStopped = false;
    public static MySharedPreference mySharedPreference;
    public static String coordinator_id;
    /**
     * One-shot navigation guard. The first routing or failure dialog sets it to 1, so later
     * emissions from the observer cannot open a second screen.
     */
    public static int status;
    /**
     * Dialog built by `populatepopWindow`. The login observer dismisses it on success.
     */
    AlertDialog dialogBuilder;
    boolean isFirstTime = false;
    public static int flag;
    public static int flag2;
    public static int faceservicecheck;
    public static boolean backCameraFound;
    public static boolean facenotrecognized;
    public static ProgressBar progressbar;
    /**
     * Static so the close button, `onFinish` and `onDestroy` can all cancel it. It is null until
     * `CountDownFun` runs.
     */
    public static CountDownTimer countDownTimer;
    public static TextView blinktext;
    public static LoginViewModel viewModel;
    TextView tvTimeOut;
    /**
     * Parsed from the BLINK_PERCENTAGE preference in `onCreate`. `parseInt` throws
     * `NumberFormatException` if that value is missing or not an integer.
     */
    public static int percent;
    public static int oldeyes = 100;
    public static int confidenceEyesOpenPercent;
    /**
     * Signal strength in dBm, written by `myPhoneStateListener`. The raw value 99 is kept when GSM
     * reports unknown.
     */
    public static int mSignalStrength;
    /**
     * Defaults to 1.0 and is replaced by the display's scaled density in `onCreate`.
     */
    public static float sDensity = 1.0F;
    public static String st_id;
    public static String st_latitude;
    public static String st_longitude;
    public static String st_name = "";
    public static String DATFILE = "";
    public static String IMAGES = "";
    /**
     * Set true when the login observer gets a success, which makes the timer's `onFinish` skip
     * failure counting. The overlay receives the value by copy at construction, while it is still
     * false.
     */
    boolean isRecognised = false;
    String thr = "";

	/**
	 * Runs a 10-second timer with 1-second ticks. It reads the login threshold first, then
	 * re-applies tracker parameters at two points and decides on finish whether this try counts as
	 * a failed attempt.
	 */
	private void CountDownFun() {
        thr = mySharedPreference.getPref("login_threshold");
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Static and incremented on every tick. It is only logged here.
                counter++;
                Log.d("counter", "" + counter);
                // Integer division truncates, so 6999 ms left gives 6. The checks below therefore
                // fire on the tick that lands in that whole-second window.
                long l = millisUntilFinished / 1000;
                // At 6 seconds left the tracker parameters are applied again, and again at 3
                // seconds left.
                if (l == 6) {
                    resetTrackerParameters(mySharedPreference.getPref("THRESHOLD_2"));
                }

                if (l == 3) {
                    resetTrackerParameters(mySharedPreference.getPref("THRESHOLD_3"));
                }

            }

            @Override
            public void onFinish() {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Failure counting applies only when no login succeeded. When
                // SEND_PENSIONER_FAILED_ATTEMPTS is "1", `LoginActivity.fcount` accumulates across
                // screens. Counts 1 and 2 just close the screen; count 3 resets to 0 and opens
                // `FailureAttemptsActivity` with "Failed Attempts" set to "Login".
                if (!isRecognised) {
                    if (mySharedPreference.getPref("SEND_PENSIONER_FAILED_ATTEMPTS").equalsIgnoreCase("1")) {
                        LoginActivity.fcount++;

                        if (LoginActivity.fcount == 3) {
                            LoginActivity.fcount = 0;
                            Intent i = new Intent(Face_SignIn.this, FailureAttemptsActivity.class);
                            Bundle b = new Bundle();
                            b.putString("Failed Attempts", "Login");
                            i.putExtras(b);
                            startActivity(i);

                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }


                }
                // Runs on every path, so the shared flags are cleared and the screen closes when
                // the timer ends. This includes right after `FailureAttemptsActivity` is started;
                // a second `finish` call is harmless.
                flag = 0;
                flag2 = 0;
                faceservicecheck = 0;
                status = 0;
                finish();
            }
        }.start();
    }

    /**
     * Applies one of two fixed parameter strings, chosen by NEWLIVENESSENABLED. That flag set
     * means the SDK's own DetectLiveness is off and frames are resized to 350. Otherwise
     * DetectLiveness is on with LivenessFramesCount=2 and width 150. All other keys are identical
     * in both branches.
     */
    private void resetTrackerParameters(String recognition_threshold) {
        if (mDraw == null) return; // a refused activation leaves no tracker; the time-out still runs
        // One-element out array that the SDK fills with 0 when every parameter is accepted, or
        // otherwise with an error position.
        int[] sss = new int[1];
        if (mySharedPreference.getPrefBoolean("NEWLIVENESSENABLED")) {
            FSDK.SetTrackerMultipleParameters(mDraw.mTracker, "DetectLiveness=false;" +
                    "RecognizeFaces=true;" +
                    "DetectFacialFeatures=true;" +
                    "ContinuousVideoFeed=true;" +
                    "RecognitionPrecision=1;" +
                    "Threshold=0.98;" +
                    "Threshold2=0.9995;" +
                    "ThresholdFeed=0.97;" +
                    "MemoryLimit=1000;" +
                    "HandleArbitraryRotations=true;" +
                    "DetermineFaceRotationAngle=true;" +
                    "InternalResizeWidth=350;" +
                    "FaceDetectionThreshold=3;" +
                    "DetectGender=false;" +
                    "DetectExpression=true", sss);
        } else {
            FSDK.SetTrackerMultipleParameters(mDraw.mTracker, "LivenessFramesCount=2;DetectLiveness=true;" +
                    "RecognizeFaces=true;" +
                    "DetectFacialFeatures=true;" +
                    "ContinuousVideoFeed=true;" +
                    "RecognitionPrecision=1;" +
                    "Threshold=0.98;" +
                    "Threshold2=0.9995;" +
                    "ThresholdFeed=0.97;" +
                    "MemoryLimit=1000;" +
                    "HandleArbitraryRotations=true;" +
                    "DetermineFaceRotationAngle=true;" +
                    "InternalResizeWidth=150;" +
                    "FaceDetectionThreshold=3;" +
                    "DetectGender=false;" +
                    "DetectExpression=true", sss);
        }
        // A nonzero position shows the error dialog, whose OK button kills the process.
        if (0 != sss[0]) {
            showErrorAndClose("Error setting tracker parameters, position", sss[0]);
        }
    }

    /**
     * Kept as a field so the same listener instance stays registered with the telephony service.
     */
    myPhoneStateListener psListener;
    /**
     * Static, filled in `onCreate` from the first source that returns a non-empty address.
     */
    public static String macAddress = "";

    TelephonyManager telephonyManager;


    /**
     * Order matters here. Preferences are loaded and the tracker file name is set before
     * `openCamera` uses them. Activation must succeed before `Initialize` and any tracker call.
     * The countdown starts on both the success and failure paths.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sDensity = getResources().getDisplayMetrics().scaledDensity;
        mySharedPreference = new MySharedPreference(getApplicationContext());
        coordinator_id = mySharedPreference.getPref("COORIDINATOR_ID");
        // Combined with DATFILE in `openCamera` to locate the saved tracker memory.
        this.database = coordinator_id + ".dat";
        DATFILE = Helper.DATFILE_FACECHECk;
        IMAGES = Helper.IMAGES;
        // Cleared so the overlay can send the login and the login observer can route again on
        // this new screen.
        status = 0;
        faceservicecheck = 0;

        percent = Integer.parseInt(mySharedPreference.getPref("BLINK_PERCENTAGE"));


        // Any result other than `FSDKE_OK` skips all layout and camera setup, so `mDraw` stays
        // null. The error dialog then ends the process.
        int res = FSDK.ActivateLibrary(new BaseActivity().getFaceRegKey());
        if (res != FSDK.FSDKE_OK) {
            mIsFailed = true;
            showErrorAndClose("FaceSDK activation failed", res);
        } else {
            // Must run before `openCamera` creates or loads a tracker.
            FSDK.Initialize();
            // The window flags and `requestWindowFeature` come before `setContentView`, because
            // Android rejects feature requests after content is set.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mLayout = new FrameLayout(this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mLayout.setLayoutParams(lp);
            setContentView(mLayout);
            // Called after `setContentView`, because it stacks its views with `addContentView` on
            // that window.
            openCamera();


            psListener = new myPhoneStateListener();
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Registers for signal-strength updates, which feed `mSignalStrength`.
            telephonyManager.listen(psListener, myPhoneStateListener.LISTEN_SIGNAL_STRENGTHS);


            // The view model is stored statically, and its observers are tied to this activity's
            // lifecycle.
            viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
            observeViewModel(viewModel);

            // Tries the device MAC lookup first, then the Wi-Fi lookup, and finally falls back to
            // a fixed placeholder address.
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

        CountDownFun();
    }

    /**
     * Cancels the static timer so it cannot call `finish` or reset flags after this screen is
     * gone, then clears the shared state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        flag = 0;
        flag2 = 0;
        status = 0;
        timerflag = 0;
    }

    /**
     * Asks the overlay to stop processing frames. This can block for up to about a second while it
     * waits.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mDraw != null) {
            pauseProcessingFrames();
        }
    }

    /**
     * Skipped after a failed activation. Otherwise it re-enables frame processing.
     */
    public void onResume() {
        super.onResume();
        if (mIsFailed)
            return;

        resumeProcessingFrames();
    }


    /**
     * Static tick count from `CountDownFun`.
     */
    public static int counter;
    /**
     * Static flag cleared on close, login and destroy.
     */
    public static int timerflag;

    /**
     * Builds the screen. The views are stacked as a black background, the camera preview, the
     * drawing overlay and the control layout, in that order, so each one draws above the one
     * before it.
     */
    private void openCamera() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.activity_face_signin, null);
        progressbar = popupView.findViewById(R.id.progressbar);
        View btn_close = popupView.findViewById(R.id.close);
        View btn_login = popupView.findViewById(R.id.login);
        View buttonClear = popupView.findViewById(R.id.clearButton);
        tvTimeOut = popupView.findViewById(R.id.tvTimeOut);
        // The time-out and blink labels start hidden.
        tvTimeOut.setVisibility(View.GONE);
        blinktext = popupView.findViewById(R.id.blinktext);
        blinktext.setVisibility(View.GONE);

        btn_close.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        buttonClear.setOnClickListener(this);

        View v1 = new View(this);
        v1.setBackgroundColor(0xFF000000);

        // Created before the preview because the preview is given the overlay.
        mDraw = new ProcessImageAndDrawResults(this, isRecognised);
        mPreview = new Preview(this, mDraw);

        // Empty handle that is filled either by loading the saved memory or by `CreateTracker`.
        mDraw.mTracker = new FSDK.HTracker();
        // The path is `<dataDir>/<DATFILE>/<coordinator>.dat`. For example, DATFILE "faces" and id
        // "42" give `.../faces/42.dat`.
        File file = new File(getApplicationInfo().dataDir, "" + DATFILE);
        String templatePath = file + "/" + database;

        Log.d("templatePath", "" + templatePath);


        // Use the saved tracker memory if it loads, otherwise start with a new tracker
        if (FSDK.LoadTrackerMemoryFromFile(mDraw.mTracker, templatePath) != FSDK.FSDKE_OK) {
            int res = FSDK.CreateTracker(mDraw.mTracker);
            if (res != FSDK.FSDKE_OK) {
                // Failure to create a tracker ends the process through the error dialog.
                showErrorAndClose("Error creating tracker", res);
            }
        }
        // Applied to whichever tracker resulted, loaded or new.
        resetTrackerParameters(mySharedPreference.getPref("login_threshold"));

        this.getWindow().setBackgroundDrawable(new ColorDrawable());
        mLayout.setVisibility(View.VISIBLE);
        // Views added later draw on top, so the control layout added last receives touches above
        // the preview.
        this.addContentView(v1, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.addContentView(mPreview, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.addContentView(mDraw, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.addContentView(popupView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

    }

    /**
     * Sets `mStopping` and polls `mStopped` 100 times at 10 ms, so it waits at most about one
     * second on the main thread. It returns even if the overlay never acknowledges, and interrupts
     * during sleep are ignored.
     */
    private void pauseProcessingFrames() {
        if (mDraw != null) {
            mDraw.mStopping = 1;
            for (int i = 0; i < 100; ++i) {
                if (mDraw.mStopped != 0)
                    break;
                try {
                    Thread.sleep(10);
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Clears both handshake flags so the overlay resumes processing frames.
     */
    private void resumeProcessingFrames() {
        if (mDraw != null) {
            mDraw.mStopped = 0;
            mDraw.mStopping = 0;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (wasStopped) {
            if (mDraw == null) {
                wasStopped = false;
            }
        }

    }

    /**
     * Close cancels the timer, clears the shared flags and closes the screen. Login clears the
     * same flags and opens `LoginActivity`; starting it after `finish` still works, because
     * `finish` only schedules the close.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            flag = 0;
            flag2 = 0;
            status = 0;
            faceservicecheck = 0;
            timerflag = 0;

            finish();


        }

        if (v.getId() == R.id.login) {
            flag = 0;
            flag2 = 0;
            status = 0;
            faceservicecheck = 0;
            timerflag = 0;


            finish();


            Intent intent = new Intent(Face_SignIn.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The OK button kills the whole app process, not just this screen, so any error shown here
     * ends the app.
     */
    public void showErrorAndClose(String error, int code) {
        new AlertDialog.Builder(this)
                .setMessage(error + ": " + code)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int pid = android.os.Process.myPid();
                        android.os.Process.killProcess(pid);
                    }
                }).show();
    }

    /**
     * Reports failed attempts and stores the returned count and enable flag. Only counts above 3
     * that leave remainder 1 when divided by 3 (4, 7, 10, and so on) with enable "0" open
     * `FailureAttemptsActivity`. Every other success closes the screen. For example, 5 gives 5 % 3
     * = 2, so the screen just closes.
     */
    private void callingFailedTransactions(JsonObject formParams) {
        ProgressBarDialog.showLoadingDialog(Face_SignIn.this);
        Helper.getdataInstance(Face_SignIn.this).getRetrofit().failedAttempts(formParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuccessModel>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error only the loader is hidden and the error logged, so
                        // the screen stays open.
                        ProgressBarDialog.cancelLoading();
                        Log.d("error", "" + e.getMessage());


                    }

                    @Override
                    public void onNext(SuccessModel model) {
                        ProgressBarDialog.cancelLoading();
                        if (model.getStatus().equalsIgnoreCase("success")) {
                            isFirstTime = true;
                            Log.d("Failed Transctions", "" + model.getStatus());
                            mySharedPreference.setPref("FAILED_ATTEMPT_COUNT_VOLUNTEER", "" + model.getNoofattempts());
                            mySharedPreference.setPref("FAILED_ATTEMPT_ENABLE_VOLUNTEER", "" + model.getEnable());
                            // Parsed back from the just-saved preference. A non-numeric count
                            // throws `NumberFormatException` here.
                            int f = Integer.parseInt(mySharedPreference.getPref("FAILED_ATTEMPT_COUNT_VOLUNTEER"));
                            Log.d("Failed count volu", "" + f);
                            if (f > 3) {
                                if (f % 3 == 1) {
                                    if (mySharedPreference.getPref("FAILED_ATTEMPT_ENABLE_VOLUNTEER").equalsIgnoreCase("0")) {

                                        Intent i = new Intent(Face_SignIn.this, FailureAttemptsActivity.class);
                                        Bundle b = new Bundle();
                                        b.putString("Failed Attempts", "Login");
                                        i.putExtras(b);
                                        startActivity(i);

                                    } else {
                                        finish();
                                    }
                                } else {
                                    finish();
                                }
                            } else {
                                finish();
                            }
                        }
                    }
                });

    }


    /**
     * Registers the loading observer, then the result observer. Both follow this activity's
     * lifecycle, so results arriving after it is destroyed are not delivered.
     */
    public void observeViewModel(LoginViewModel viewModel) {
        loading();

        viewModel.getData().observe(Face_SignIn.this, model -> {

            if (model != null) {
                if (model.getStatus().equalsIgnoreCase("Success")) {
                    // Marks the login as recognised so the countdown's `onFinish` does not count a
                    // failed attempt.
                    isRecognised = true;

                    if (dialogBuilder != null) {
                        dialogBuilder.dismiss();
                    }

                    mySharedPreference.setPref("DATE", model.getData().getDate());
                    mySharedPreference.setPref("NAME", model.getData().getName());
                    mySharedPreference.setPref("IMAGE", model.getData().getImage());
                    // The coordinator id is overwritten before the local query below, so the query
                    // uses the id returned by the server.
                    mySharedPreference.setPref("COORIDINATOR_ID", model.getData().getVolunteer_id());
                    mySharedPreference.setPref("USER_TYPE", model.getData().getRole());
                    mySharedPreference.setPref("DISTRICT_ID", model.getData().getDistrict_id());
                    mySharedPreference.setPref("MANDAL_ID", model.getData().getMandal_id());
                    mySharedPreference.setPref("VILLAGE_ID", model.getData().getVillage_id());
                    mySharedPreference.setPref("ADDRESS", model.getData().getAddress());
                    mySharedPreference.setPref("ROLEID", model.getData().getRole_id());
                    mySharedPreference.setPref("BENEFICIAR_STATUS", model.getData().getGet_benificiary_status());
                    try {
                        if (model.getData().getPensioners_list() != null) {
                            model.getData().getPensioners_list().size();
                        }
                    } catch (Exception e) {

                    }


                    // Local enrolment rows for this volunteer. Their count and first row's month
                    // decide the offline routing.
                    List<UsersEnroolList_Local> usersEnroolList_localList = SQLite.select().from(UsersEnroolList_Local.class)
                            .where(UsersEnroolList_Local_Table.volunteerid.eq(mySharedPreference.getPref("COORIDINATOR_ID")))
                            .queryList();


                    // Calendar.MONTH is zero-based (January is 0); +1 gives the 1-based month the
                    // stored rows hold.
                    Calendar calendar1 = Calendar.getInstance();
                    int month = calendar1.get(Calendar.MONTH) + 1;
                    calendar1.get(Calendar.DAY_OF_MONTH);

                    // Online mode ignores local rows. Beneficiary status "0" with role "1" or "7"
                    // opens the beneficiary screen. Any other status opens the staff home for role
                    // "1" and the secretariat home for every other role.
                    if (mySharedPreference.getPref("APPMODE").equalsIgnoreCase("online")) {
                        if (model.getData().getGet_benificiary_status().equalsIgnoreCase("0")) {
                            if (model.getData().getRole_id().equalsIgnoreCase("1")) {
                                if (status == 0) {
                                    status = 1;
                                    Intent intent = new Intent(Face_SignIn.this, GetBeneficiariesActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                            if (model.getData().getRole_id().equalsIgnoreCase("7")) {
                                if (status == 0) {
                                    status = 1;
                                    Intent intent = new Intent(Face_SignIn.this, GetBeneficiariesActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                            }

                        } else {
                            if (model.getData().getRole_id().equalsIgnoreCase("1")) {
                                Intent intent = new Intent(Face_SignIn.this, Home_Activity.class);
                                startActivity(intent);

                            } else {
                                Intent intent = new Intent(Face_SignIn.this, Home_Secretariat_Activity.class);
                                startActivity(intent);
                            }
                        }
                    } else {
                        // Offline mode with local rows compares the current month with the stored
                        // one. For example, stored month 5 in June (6) follows the beneficiary
                        // rules, while a match opens the staff home whatever the role.
                        if (usersEnroolList_localList.size() > 0) {

                            // Compared with the first row only. The beneficiary routing applies
                            // only when the current month differs from the stored one.
                            if (month != usersEnroolList_localList.get(0).getMonth()) {

                                if (model.getData().getGet_benificiary_status().equalsIgnoreCase("0")) {
                                    if (model.getData().getRole_id().equalsIgnoreCase("1")) {
                                        if (status == 0) {
                                            status = 1;
                                            Intent intent = new Intent(Face_SignIn.this, GetBeneficiariesActivity.class);
                                            startActivity(intent);

                                            finish();
                                        }
                                    }
                                    if (model.getData().getRole_id().equalsIgnoreCase("7")) {

                                        if (status == 0) {
                                            status = 1;
                                            Intent intent = new Intent(Face_SignIn.this, GetBeneficiariesActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }

                                } else {
                                    if (model.getData().getRole_id().equalsIgnoreCase("1")) {
                                        Intent intent = new Intent(Face_SignIn.this, Home_Activity.class);
                                        startActivity(intent);

                                    } else {

                                        Intent intent = new Intent(Face_SignIn.this, Home_Secretariat_Activity.class);
                                        startActivity(intent);

                                    }
                                }
                            } else {
                                if (status == 0) {
                                    status = 1;
                                    Intent intent = new Intent(Face_SignIn.this, Home_Activity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } else {
                            // Offline with no local rows applies the same rules as online mode.
                            if (model.getData().getGet_benificiary_status().equalsIgnoreCase("0")) {
                                if (model.getData().getRole_id().equalsIgnoreCase("1")) {
                                    if (status == 0) {
                                        status = 1;
                                        Intent intent = new Intent(Face_SignIn.this, GetBeneficiariesActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                                if (model.getData().getRole_id().equalsIgnoreCase("7")) {
                                    if (status == 0) {
                                        status = 1;
                                        Intent intent = new Intent(Face_SignIn.this, GetBeneficiariesActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }

                                }

                            } else {
                                if (model.getData().getRole_id().equalsIgnoreCase("1")) {
                                    Intent intent = new Intent(Face_SignIn.this, Home_Activity.class);
                                    startActivity(intent);

                                } else {
                                    Intent intent = new Intent(Face_SignIn.this, Home_Secretariat_Activity.class);
                                    startActivity(intent);

                                }
                            }
                        }
                    }


                } else {
                    // On a failed login, the guard allows only one failure dialog. Its OK button
                    // closes the screen.
                    if (status == 0) {
                        status = 1;
                        Dialog dialog = new Dialog(Face_SignIn.this);
                        dialog.setContentView(R.layout.login_fail_dialog);
                        TextView textView = dialog.findViewById(R.id.title);
                        TextView ok = dialog.findViewById(R.id.ok);
                        textView.setText("" + model.getMsg());
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        dialog.show();
                    }

                }
            }
        });

    }

    /**
     * Sends the mobile number entered after a failed attempt. Only a successful reply closes the
     * screen; errors just hide the loader.
     */
    private void callingFailedCountMobile(JsonObject params) {
        ProgressBarDialog.showLoadingDialog(Face_SignIn.this);
        Helper.getdataInstance(Face_SignIn.this).getRetrofit().failedAttemptsCountMobile(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<SuccessModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();

                        Log.d("error", "" + e.getMessage());

                    }

                    @Override
                    public void onNext(SuccessModel successModel) {
                        ProgressBarDialog.cancelLoading();
                        if (successModel.getStatus().equalsIgnoreCase("success")) {
                            Log.d("Failed Transctions", "" + successModel.getStatus());
                            finish();
                        }
                    }
                });

    }

    /**
     * Asks for a mobile number, and taps outside do not close the dialog. Only the length is
     * checked here: exactly 10 characters are required before the request is sent. The dialog is
     * dismissed as soon as the request starts.
     */
    private void populatepopWindow() {
        final AlertDialog.Builder dialogBuilder1 = new AlertDialog.Builder(this);
        dialogBuilder = dialogBuilder1.create();
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.failed_attempt_mob, null);
        final EditText editMobile = dialogView.findViewById(R.id.edt_mobile_number);
        final Button buttonSubmit = dialogView.findViewById(R.id.buttonSubmit);
        dialogBuilder.setCanceledOnTouchOutside(false);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobileNumber = editMobile.getText().toString();

                if (mobileNumber.isEmpty()) {
                    Toasty.normal(FlowManager.getContext(), "Enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
                } else if (mobileNumber.length() == 0 || mobileNumber.length() != 10) {
                    Toasty.normal(FlowManager.getContext(), "Enter 10 digit mobile number", Toast.LENGTH_SHORT).show();

                } else {

                    // The request carries the volunteer id, role id, number and type "login".
                    JsonObject formParams = new JsonObject();
                    formParams.addProperty("volunteer_id", "" + mySharedPreference.getPref("COORIDINATOR_ID"));
                    formParams.addProperty("role_id", "" + mySharedPreference.getPref("ROLEID"));
                    formParams.addProperty("phone_number", "" + mobileNumber);
                    formParams.addProperty("type", "login");


                    callingFailedCountMobile(formParams);
                    dialogBuilder.dismiss();
                }
            }
        });
        dialogBuilder.setView(dialogView);
        dialogBuilder.show();
    }

    /**
     * Converts each signal-strength report to dBm and stores it in the static field.
     */
    public class myPhoneStateListener extends PhoneStateListener {

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {

            if (signalStrength.isGsm()) {
                // GSM reports an ASU value, and dBm = 2 × ASU − 113. For example, ASU 15 gives −83
                // dBm. The value 99 means unknown and is stored unchanged.
                if (signalStrength.getGsmSignalStrength() != 99)
                    mSignalStrength = signalStrength.getGsmSignalStrength() * 2 - 113;
                else
                    mSignalStrength = signalStrength.getGsmSignalStrength();
            } else {
                // Non-GSM reports use the CDMA dBm value directly.
                mSignalStrength = signalStrength.getCdmaDbm();
            }
        }
    }

    /**
     * Mirrors the view model's loading state onto the shared progress dialog. A null emission
     * would throw when unboxed in the check below.
     */
    private void loading() {
        viewModel.isLoading.observe(Face_SignIn.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    ProgressBarDialog.showLoadingDialog(Face_SignIn.this);

                } else {
                    ProgressBarDialog.cancelLoading();
                }
            }
        });
    }
}
