package com.belvivex.pension.users.attendance;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belvivex.FSDK;
import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.models.PensionFailedModel;
import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.staff.BeneficiriesList_Activity;
import com.belvivex.pension.staff.FailureAttemptsActivity;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;

import androidx.core.content.ContextCompat;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.google.gson.JsonObject;
import rx.Subscriber;

public class Face_Attendance extends BaseActivity implements View.OnClickListener
{
    public static boolean backCameraFound;
    /**
     * Replaced in onCreate by the display's scaledDensity; 1.0 only until the first instance is
     * created.
     */
    public static float sDensity = 1.0f;
    public static int flagtime;
    private final static int REQUEST_LOCATION = 1;
    /**
     * Set only when library activation fails; onResume checks it because mDraw is then never built
     * and resumeProcessingFrames would dereference null.
     */
    private boolean mIsFailed = false;
    private Preview mPreview;
    /**
     * Holds the FSDK tracker handle and the mStopping and mStopped pair that pauseProcessingFrames
     * and resumeProcessingFrames drive.
     */
    private ProcessImageAndDrawResults mDraw;
    /**
     * From the "new_liveness" extra, default false; picks which of the two parameter strings
     * resetTrackerParameters sends.
     */
    private boolean newLivessEnabled;
    /**
     * Passed unchanged, with frameCountThreshold, to the ProcessImageAndDrawResults constructor.
     */
    private String oldLivenessThreshold, newLivenessThreshold;
    private int frameCountThreshold;
    /**
     * attemptcount starts at 1, is raised only by the retry dialogs and is read when
     * countDownTimer finishes; being static, it keeps its value when a new instance of this
     * activity is created in the same process. counter is raised once per countDownTimer tick.
     */
    public static int counter, attemptcount = 1, oldeyes = 100;
    public static TextView blinktext, threshold, fps;
    public static String st_name = "", st_id;
    public static String attendanceimage;
    /**
     * flag, flag2, named1 and timerflag are cleared together by the close button, before each
     * retry and when the third attempt ends without a handoff.
     */
    public static int flag, flag2, age;
    public static ProgressBar progressbar;
    public static CountDownTimer countDownTimer;
    /**
     * Length in milliseconds of both countDownTimer and the seconds counter, each ticking every
     * 1000 ms; every branch here sets it to 5000.
     */
    public static long time = 5000, oldtime;
    public static Context mContext;
    /**
     * percent is reloaded from BLINK_PERCENTAGE in onCreate and before each retry or final reset;
     * fnameAttempt3 is set to 3 just before the handoff to IdentificationdoneActivity.
     */
    public static int percent, timerflag, fnameAttempt3;
    public static boolean named1;
    String navigation;
    public static int confidenceEyesOpenPercent;
    public static TextView tvKeepFaceInCircleMsg;
    public static MySharedPreference mySharedPreference;
    /**
     * database, IMAGES and DATFILE are rebuilt in onCreate from the UUID and COORIDINATOR_ID
     * preferences; the tracker template path joins DATFILE and database.
     */
    public static String database = "";
    public static String IMAGES = "";
    public static String DATFILE = "";
    /**
     * Sent as the identifyImagelist extra to IdentificationdoneActivity.
     */
    public static ArrayList<String> orginalImageList = new ArrayList<>();
    public static boolean facenotrecognized = false;
    public static int videoCount = 20;

    /**
     * Tracker thresholds for attempts 1, 2 and 3, parsed from THRESHOLD_1 to THRESHOLD_3.
     */
    public static double thresholdValue1, thresholdValue2, thresholdValue3;
    /**
     * Seconds shown by callTimerForSec in the fps view; set back to 0 when its timer finishes.
     */
    public static int myCounter = 0;
    public static int mSignalStrength;
    public static double latitude;
    public static double longitude;
    public static String st_latitude = "", st_longitude = "";
    public static List<PensionFailedModel> userslist = new ArrayList<>();

    /**
     * Sets mStopping, then blocks the calling thread and polls mStopped every 10 ms, so onPause
     * returns once mDraw reports it has stopped or the polling runs out. It returns after the last
     * poll whether or not mStopped was set.
     */
    private void pauseProcessingFrames()
    {
        // nothing to stop when the activation failed (mDraw is never created)
        if (mDraw == null)
            return;
        mDraw.mStopping = 1;
        // wait up to one second for frame processing to stop

        for (int i = 0; i < 100; ++i)
        {
            if (mDraw.mStopped != 0) break;
            try
            {
                // An interrupt or other exception while sleeping is ignored and the poll simply
                // continues.
                Thread.sleep(10);
            }
            catch (Exception ex)
            {
            }
        }
    }

    /**
     * Builds a single FSDK parameter string and applies it to mDraw.mTracker, so the tracker must
     * already be loaded or created. Only Threshold changes with val. The old-liveness string adds
     * LivenessFramesCount=2 and DetectLiveness=true, while the new one turns DetectLiveness off.
     * For example, val 0.99 puts "Threshold=0.99;" into the string.
     */
    private void resetTrackerParameters(double val)
    {
        String sets;
        if (newLivessEnabled) {
            sets = "DetectLiveness=false;RecognizeFaces=true;DetectFacialFeatures=true;ContinuousVideoFeed=true;RecognitionPrecision=1;Threshold=" + val + ";Threshold2=0.9995;ThresholdFeed=0.97;MemoryLimit=1000;HandleArbitraryRotations=true;DetermineFaceRotationAngle=true;InternalResizeWidth="+mySharedPreference.getPref("INTERNAL_RESIZE_WIDTH")+";FaceDetectionThreshold=3;DetectGender=false;DetectExpression=true";
        } else {
            sets = "LivenessFramesCount=2;DetectLiveness=true;RecognizeFaces=true;DetectFacialFeatures=true;ContinuousVideoFeed=true;RecognitionPrecision=1;Threshold=" + val + ";Threshold2=0.9995;ThresholdFeed=0.97;MemoryLimit=1000;HandleArbitraryRotations=true;DetermineFaceRotationAngle=true;InternalResizeWidth="+mySharedPreference.getPref("INTERNAL_RESIZE_WIDTH")+";FaceDetectionThreshold=3;DetectGender=false;DetectExpression=true";
        }
        // FSDK writes into errpos[0] the position in sets where parsing failed; the code treats
        // anything but 0 as an error and shows that position, and the process ends once the dialog
        // is confirmed.
        int[] errpos = new int[1];
        FSDK.SetTrackerMultipleParameters(mDraw.mTracker, sets, errpos);
        Log.d("threshold 1", "" + thresholdValue1);
        Log.d("threshold 2", "" + thresholdValue2);
        Log.d("threshold 3", "" + thresholdValue3);
        if (errpos[0] != 0)
            showErrorAndClose("Error setting tracker parameters, position", errpos[0]);
    }

    /**
     * Clears both flags so mDraw processes frames again; it needs mDraw, which is why onResume
     * checks mIsFailed first.
     */
    private void resumeProcessingFrames()
    {
        mDraw.mStopped = 0;
        mDraw.mStopping = 0;
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // Clears the static flags and cancels the timer so the next instance does not inherit
        // them. clearButton cancels the timer and finishes, leaving the flags as they are.
        if (id == R.id.close) {
            if (countDownTimer != null)
                countDownTimer.cancel();
            flag = 0;
            flag2 = 0;
            named1 = false;
            timerflag = 0;
            finish();
        }
        if (id == R.id.clearButton) {
            if (countDownTimer != null)
                countDownTimer.cancel();
            finish();
        }
    }

    /**
     * Reads every preference before activation, so a non-numeric BLINK_PERCENTAGE or THRESHOLD
     * value makes parseInt or parseDouble throw and the activity fails to start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        sDensity = getResources().getDisplayMetrics().scaledDensity;
        mySharedPreference = new MySharedPreference(getApplicationContext());
        // For coordinator id C and UUID U, DATFILE becomes Helper.DATFILE/C and database becomes
        // U.dat; templatePath later joins them under the app's data directory.
        DATFILE = Helper.DATFILE+"/"+mySharedPreference.getPref("COORIDINATOR_ID");
        IMAGES = Helper.IMAGES+"/"+mySharedPreference.getPref("COORIDINATOR_ID");
        database = mySharedPreference.getPref("UUID") + ".dat";
        // The frames handed on are this pensioner's only.
        orginalImageList.clear();
        percent = Integer.parseInt(mySharedPreference.getPref("BLINK_PERCENTAGE"));
        navigation = getIntent().getStringExtra("NAVIGATION");
        thresholdValue1 = Double.parseDouble(mySharedPreference.getPref("THRESHOLD_1"));
        thresholdValue2 = Double.parseDouble(mySharedPreference.getPref("THRESHOLD_2"));
        thresholdValue3 = Double.parseDouble(mySharedPreference.getPref("THRESHOLD_3"));
        // The liveness extras default to false, null and 0 when the caller omits them.
        newLivessEnabled = getIntent().getBooleanExtra("new_liveness", false);
        oldLivenessThreshold = getIntent().getStringExtra("old_liveness_threshold");
        newLivenessThreshold = getIntent().getStringExtra("new_liveness_threshold");
        frameCountThreshold = getIntent().getIntExtra("frame_count_threshold", 0);
        // Activation must succeed before Initialize and any tracker call. On failure the else
        // branch is skipped, so mDraw and the views stay null and only the error dialog appears.
        int res = FSDK.ActivateLibrary(getFaceRegKey());
        if (res != FSDK.FSDKE_OK)
        {
            mIsFailed = true;
            showErrorAndClose("FaceSDK activation failed", res);
        } else
        {
            FSDK.Initialize();
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // requestWindowFeature runs before any content is set, which Android requires.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            final LayoutInflater localLayoutInflater = (LayoutInflater)
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent and added later at full size on top of the preview.
            View localView = localLayoutInflater.inflate(R.layout.activity_face_signin, null);
            localView.findViewById(R.id.close).setOnClickListener(this);
            localView.findViewById(R.id.login).setOnClickListener(this);
            localView.findViewById(R.id.clearButton).setOnClickListener(this);
            progressbar = localView.findViewById(R.id.progressbar);
            blinktext = localView.findViewById(R.id.blinktext);
            threshold = localView.findViewById(R.id.threshold);
            tvKeepFaceInCircleMsg = localView.findViewById(R.id.tvKeepFaceInCircleMsg);
            fps = localView.findViewById(R.id.fps);
            fps.setVisibility(View.GONE);
            // Only the first attempt starts the seconds counter here; attempts 2 and 3 start it
            // from the retry dialog.
            if (attemptcount == 1)
            {
                threshold.setText("TH " + thresholdValue1);
                callTimerForSec(0, time);
            }
            threshold.setVisibility(View.GONE);
            blinktext.setVisibility(View.GONE);
            tvKeepFaceInCircleMsg.setVisibility(View.VISIBLE);
            // Built before Preview because Preview receives it, and given its tracker handle
            // before the template is loaded into that handle.
            mDraw = new ProcessImageAndDrawResults(this, newLivessEnabled, frameCountThreshold, oldLivenessThreshold, newLivenessThreshold);
            mPreview = new Preview(this, mDraw);
            mDraw.mTracker = new FSDK.HTracker();

            String templatePath = new File(getApplicationInfo().dataDir, DATFILE)+ "/" + database;
            Log.d("File Atten", "" + templatePath);
            // load the saved tracker memory, or create a new tracker
            if (FSDK.FSDKE_OK != FSDK.LoadTrackerMemoryFromFile(mDraw.mTracker, templatePath))
            {
                // Any load failure, including a missing file, falls back to an empty tracker.
                res = FSDK.CreateTracker(mDraw.mTracker);

                if (res != FSDK.FSDKE_OK)
                    showErrorAndClose("Error creating tracker", res);
            }
            // Whether loaded or newly created, the tracker is set to attempt 1's threshold.
            resetTrackerParameters(thresholdValue1);

            getWindow().setBackgroundDrawable(new ColorDrawable());
            // This order sets the stacking: preview at the bottom, the drawing overlay above it,
            // the control layout on top.
            setContentView(mPreview);
            addContentView(mDraw, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addContentView(localView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Created whether or not activation succeeded; it runs for time ms with a tick every
        // second that only raises counter, and it does all its work in onFinish.
        countDownTimer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                counter++;
                Log.d("counter", "" + counter);
            }

            public void onFinish()
            {
                // FALSE_BLINK "0" sends the third attempt on to IdentificationdoneActivity; any
                // other value ends the session without that handoff.
                if (mySharedPreference.getPref("FALSE_BLINK").equalsIgnoreCase("0")) {
                    if (attemptcount == 3)
                    {
                        Log.d("Attempt", "" + attemptcount);
                        fnameAttempt3 = attemptcount;
                        CallingIdentificationDoneActivity();
                    } else
                    {
                        // Retry dialog for attempts 1 and 2; its retry view closes it with cancel
                        // after setting up the next attempt.
                        final Dialog d = new Dialog(Face_Attendance.this);
                        d.setContentView(R.layout.face_not_detect_dialog);
                        TextView retry = d.findViewById(R.id.retry);
                        TextView attempt = d.findViewById(R.id.attempt);
                        ImageView image = d.findViewById(R.id.image);

                        // Attempt 1 gets the gradient_start colour and the warning icon, attempt 2
                        // gets red and the bell; both keep time at 5000.
                        attempt.setText("Attempt (" + attemptcount + ")");
                        if (attemptcount == 1) {
                            time = 5000;
                            attempt.setTextColor(ContextCompat.getColor(Face_Attendance.this, R.color.gradient_start));
                            image.setImageResource(R.drawable.warning);
                        }
                        if (attemptcount == 2) {
                            time = 5000;
                            attempt.setTextColor(ContextCompat.getColor(Face_Attendance.this, R.color.red));
                            image.setImageResource(R.drawable.bell);
                        }
                        // Clears the per-attempt flags, reloads percent and moves to the next
                        // attempt. From attemptcount 1 the increment gives 2 and applies
                        // thresholdValue2; from 2 it gives 3 and applies thresholdValue3.
                        retry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                flag = 0;
                                flag2 = 0;
                                named1 = false;
                                percent = Integer.parseInt(mySharedPreference.getPref("BLINK_PERCENTAGE"));

                                timerflag = 0;
                                attemptcount++;
                                if (attemptcount == 2) {
                                    resetTrackerParameters(thresholdValue2);
                                    threshold.setText(" TH" + thresholdValue2);
                                    callTimerForSec(0, time);
                                } else if (attemptcount == 3) {
                                    resetTrackerParameters(thresholdValue3);
                                    threshold.setText("TH " + thresholdValue3);
                                    callTimerForSec(0, time);
                                }

                                d.cancel();
                            }
                        });
                        // If the window can no longer show the dialog, the exception is printed
                        // and no retry is offered.
                        try {
                            d.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                else {
                    // Resets the per-attempt state before leaving, since these static values would
                    // otherwise carry into the next session.
                    if (attemptcount == 3) {
                        flag = 0;
                        flag2 = 0;
                        named1 = false;
                        percent = Integer.parseInt(mySharedPreference.getPref("BLINK_PERCENTAGE"));
                        timerflag = 0;
                        // With SEND_PENSIONER_FAILED_ATTEMPTS "1",
                        // BeneficiriesList_Activity.cnt_fg counts exhausted sessions. When the
                        // increment reaches 3 it resets to 0 and FailureAttemptsActivity opens: 2
                        // becomes 3 and opens it, while 1 becomes 2 and the screen just finishes.
                        if (mySharedPreference.getPref("SEND_PENSIONER_FAILED_ATTEMPTS").equalsIgnoreCase("1")) {

                            if (++BeneficiriesList_Activity.cnt_fg == 3) {
                                BeneficiriesList_Activity.cnt_fg = 0;
                                Intent intent = new Intent(Face_Attendance.this, FailureAttemptsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("Failed Attempts", "Attendence");
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    } else {

                        // Same retry dialog and threshold progression as in the FALSE_BLINK "0"
                        // branch.
                        final Dialog d = new Dialog(Face_Attendance.this);
                        d.setContentView(R.layout.face_not_detect_dialog);
                        TextView retry = d.findViewById(R.id.retry);
                        TextView attempt = d.findViewById(R.id.attempt);
                        ImageView image = d.findViewById(R.id.image);

                        attempt.setText("Attempt (" + attemptcount + ")");
                        if (attemptcount == 1) {
                            time = 5000;
                            attempt.setTextColor(ContextCompat.getColor(Face_Attendance.this, R.color.gradient_start));
                            image.setImageResource(R.drawable.warning);
                        }
                        if (attemptcount == 2) {
                            time = 5000;
                            attempt.setTextColor(ContextCompat.getColor(Face_Attendance.this, R.color.red));
                            image.setImageResource(R.drawable.bell);
                        }
                        retry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                flag = 0;
                                flag2 = 0;
                                named1 = false;
                                percent = Integer.parseInt(mySharedPreference.getPref("BLINK_PERCENTAGE"));

                                timerflag = 0;
                                attemptcount++;
                                if (attemptcount == 2) {
                                    resetTrackerParameters(thresholdValue2);
                                    threshold.setText(" TH" + thresholdValue2);
                                    callTimerForSec(0, time);
                                } else if (attemptcount == 3) {
                                    resetTrackerParameters(thresholdValue3);
                                    threshold.setText(" TH" + thresholdValue3);
                                    callTimerForSec(0, time);
                                }

                                d.cancel();
                            }
                        });
                        try {
                            d.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        };
    }

    /**
     * Starts a separate seconds display: myCounter begins at counter, is shown as "Sec n" in the
     * fps view on each tick and goes back to 0 when the timer ends. This timer is not kept in a
     * field, so close, clearButton and onDestroy cancel only countDownTimer.
     */
    private void callTimerForSec(final int counter, final long timer) {
        myCounter = counter;

        long timerNew = timer;

        new CountDownTimer(timerNew, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                fps.setText("Sec " + String.valueOf(myCounter));
                myCounter++;
            }

            @Override
            public void onFinish() {
                myCounter = 0;
            }
        }.start();

        Log.d("sec","" + myCounter);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Stops frame processing while the activity is not in the foreground; it returns at once
        // when mDraw was never built.
        pauseProcessingFrames();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // After a failed activation mDraw is null, so resuming is skipped.
        if (mIsFailed)
            return;
        resumeProcessingFrames();
    }

    @Override
    protected void onDestroy()
    {
        // Cancels first so onFinish cannot build dialogs or start activities from a destroyed
        // activity.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * The dialog does not block, so the caller keeps running after this returns; pressing Ok kills
     * the whole app process, not only this activity.
     */
    public void showErrorAndClose(String error, int code)
    {
        DialogInterface.OnClickListener listener =
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface paramAnonymousDialogInterface,
                                        int paramAnonymousInt)
                    {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                };
        new AlertDialog.Builder(this).
                setMessage(error + ": " + code).
                setPositiveButton("Ok", listener).
                show();
    }

    /**
     * Called from countDownTimer's own onFinish, so countDownTimer is non-null here. It passes the
     * collected frame list as an ArrayList extra with From set to 2 and closes this screen.
     */
    private void CallingIdentificationDoneActivity()
    {
        countDownTimer.cancel();

        Intent i = new Intent(Face_Attendance.this, IdentificationdoneActivity.class);
        i.putExtra("identifyImagelist", orginalImageList);
        i.putExtra("From", 2);
        startActivity(i);
        finish();
    }

    /**
     * Shows the loading dialog, posts requestParams to failedAttemptsCountMobile on an io thread
     * and handles the reply on the main thread. The dialog closes on a reply or an error, but the
     * activity finishes only when the status equals "success" ignoring case; an error or any other
     * status leaves it open.
     */
    private void SendMobileNumberToServer(JsonObject requestParams) {
        ProgressBarDialog.showLoadingDialog(Face_Attendance.this);
        Helper.getdataInstance(Face_Attendance.this).getRetrofit()
                .failedAttemptsCountMobile(requestParams)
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
                    public void onNext(SuccessModel successModel) {
                        ProgressBarDialog.cancelLoading();
                        if (successModel.getStatus().equalsIgnoreCase("success")) {
                            finish();
                            Log.d("Failed Transctions", "" + successModel.getStatus());
                        }
                    }
                });
    }

    /**
     * Same threading and loading dialog as SendMobileNumberToServer, but a success reply is stored
     * in preferences and then decides where the user goes.
     */
    private void callingFailedTransactions(JsonObject requestParams) {
        ProgressBarDialog.showLoadingDialog(Face_Attendance.this);
        Helper.getdataInstance(Face_Attendance.this).getRetrofit()
                .failedAttempts(requestParams)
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
                    public void onNext(SuccessModel successModel) {
                        ProgressBarDialog.cancelLoading();
                        if (successModel.getStatus().equalsIgnoreCase("success")) {
                            isFirstTime = true;
                            Log.d("Failed Transctions", "" + successModel.getStatus());
                            // Counts and flags are stored as strings; the count is parsed back
                            // below, so it must be numeric.
                            mySharedPreference.setPref("FAILED_ATTEMPT_COUNT", "" + successModel.getNoofattempts());
                            mySharedPreference.setPref("FAILED_ATTEMPT_ENABLE", "" + successModel.getEnable());
                            mySharedPreference.setPref("FAILED_PENSION_ID", "" + mySharedPreference.getPref("UUID"));
                            int failedcount = Integer.parseInt(mySharedPreference.getPref("FAILED_ATTEMPT_COUNT"));
                            Log.d("Failed count", "" + failedcount);
                            // Only counts above 3 whose remainder by 3 is 1 (4, 7, 10, …) can open
                            // FailureAttemptsActivity, and then only if FAILED_ATTEMPT_ENABLE is
                            // "0". For example, 7 with enable "0" opens it without finishing this
                            // screen, while 5 or 3 just finishes.
                            if (failedcount > 3) {
                                if (failedcount % 3 == 1) {
                                    if (mySharedPreference.getPref("FAILED_ATTEMPT_ENABLE").equalsIgnoreCase("0")) {

                                        Intent intent = new Intent(Face_Attendance.this, FailureAttemptsActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("Failed Attempts", "Attendence");
                                        intent.putExtras(bundle);
                                        startActivity(intent);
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

    int hit_count = 0;
    /**
     * Asks for a mobile number in a dialog that outside touches cannot close. A valid number is
     * sent with the coordinator, role and pensioner ids and type "payment", and the dialog closes
     * as soon as the request starts.
     */
    private void populatepopWindow() {
        AlertDialog dialogBuilder = new AlertDialog.Builder(Face_Attendance.this).create();
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.failed_attempt_mob, null);
        final EditText editMobile = dialogView.findViewById(R.id.edt_mobile_number);
        Button sub = dialogView.findViewById(R.id.buttonSubmit);
        dialogBuilder.setCanceledOnTouchOutside(false);

        sub.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String stMobileNumber = editMobile.getText().toString();
                if (stMobileNumber.isEmpty()) {
                    Toasty.normal(FlowManager.getContext()
, "Enter 10 digit mobile number", Toast.LENGTH_SHORT).show();

                } else if (stMobileNumber.length() == 0 || stMobileNumber.length() != 10) {
                    Toasty.normal(FlowManager.getContext()
, "Enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
                } else {
                    JsonObject requestParams = new JsonObject();
                    requestParams.addProperty("volunteer_id", "" + mySharedPreference.getPref("COORIDINATOR_ID"));
                    requestParams.addProperty("role_id", "" + mySharedPreference.getPref("ROLEID"));
                    requestParams.addProperty("pensioner_unique_id", "" + mySharedPreference.getPref("UUID"));
                    requestParams.addProperty("phone_number", "" + stMobileNumber);
                    requestParams.addProperty("type", "payment");
                    SendMobileNumberToServer(requestParams);
                    dialogBuilder.dismiss();
                }

            }
        });
        dialogBuilder.setView(dialogView);
        dialogBuilder.show();
    }
    /**
     * Set true when callingFailedTransactions gets a success status.
     */
    boolean isFirstTime = false;
    boolean completedTries=false;
}
