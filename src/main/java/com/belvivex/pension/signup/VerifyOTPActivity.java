/*
 * Shows a masked mobile number and sends the typed 6-character code with the stored signup ids to
 * the verifyOTP endpoint. A 30-second countdown keeps the resend button disabled; resend posts the
 * mobile number and MAC address to generateOTP. When the verify response arrives, a directory
 * under the app's data directory is deleted first. Then, on a "success" status, the returned ids
 * are stored and VolunteerInfoActivity opens; otherwise the server message is shown. onCreate sets
 * preferences, macAddress and countDownTimer before either button can call the network methods.
 */
package com.belvivex.pension.signup;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;

import java.io.File;

import es.dmoral.toasty.Toasty;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import com.google.gson.JsonObject;
import rx.schedulers.Schedulers;

public class VerifyOTPActivity extends BaseActivity {

    EditText et_otp;
    CardView verifyotp;
    TextView otptext, resendotp, time;
    /**
     * Counted down once per timer tick to show the remaining seconds; nothing resets it, and
     * resend does not restart the timer.
     */
    int counter = 30;
    String macAddress;
    CountDownTimer countDownTimer;
    private MySharedPreference preferences;

    /**
     * Deletes depth-first: children go before their parent, because File.delete removes only empty
     * directories. It stops and returns false at the first failed delete. A plain file skips the
     * loop and is deleted directly.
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

        // The directory is now empty so delete it
        return dir.delete();
    }

    /**
     * Posts the OTP body; a failure only dismisses the dialog and logs.
     */
    public void verifyOTP(JsonObject jsonObject) {
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(this).getRetrofit().verifyOTP(jsonObject)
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
                    public void onNext(SuccessModel model) {
                        ProgressBarDialog.cancelLoading();

                        String ROOT_DIR_AADHAAR = Helper.DATFILE_FACECHECk;
                        // The directory name comes from a Helper constant and is resolved inside
                        // the app's private data directory.
                        File newdir = new File(getApplicationInfo().dataDir, ROOT_DIR_AADHAAR);

                        // Runs before the status check, so the directory is removed whether or not
                        // verification succeeded; the result is ignored.
                        deleteNon_EmptyDir(newdir);

                        // Compared ignoring case; any other status shows the server's msg and
                        // stays on this screen.
                        if (model.getStatus().equalsIgnoreCase("success")) {
                            // The response's volunteer id is stored under COORIDINATOR_ID and its
                            // coordinator id under BENEFIT_ID, exactly as keyed here.
                            preferences.setPref("COORIDINATOR_ID", model.getVolunteer_id());
                            preferences.setPref("BENEFIT_ID", model.getCoordinatorId());
                            preferences.setPref("ROLEID", model.getRoleId());

                            Intent intent = new Intent(VerifyOTPActivity.this, VolunteerInfoActivity.class);
                            startActivity(intent);
                        } else {
                            Toasty.error(VerifyOTPActivity.this, "" + model.getMsg(), Toast.LENGTH_LONG).show();

                        }
                    }
                });

    }

    public void generateOTP(JsonObject jsonObject) {
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(this).getRetrofit().generateOTP(jsonObject)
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
                    public void onNext(SuccessModel model) {
                        // Only dismisses the dialog; the response content is not used.
                        ProgressBarDialog.cancelLoading();
                    }
                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_verifyotp);

        preferences = new MySharedPreference(this);
        time = findViewById(R.id.time);
        otptext = findViewById(R.id.otptext);
        et_otp = findViewById(R.id.et_otp);

        // Only the exact string "1" pre-fills the field with the stored OTP; any other value
        // leaves it empty.
        if (preferences.getPref("IS_DISABLE_OTP_SCREEEN").equals("1")) {
            //Load OTP on screen
            et_otp.setText(preferences.getPref("OTP"));
        }

        verifyotp = findViewById(R.id.verifyotp);
        resendotp = findViewById(R.id.resendotp);

        macAddress = Helper.getMacAddress();

        // Takes the first non-empty source in order: Helper.getMacAddress, then the Wi-Fi based
        // lookup, then a fixed constant. The chosen source is called again to assign it.
        if (Helper.getMacAddress().isEmpty() == false) {
            macAddress = Helper.getMacAddress();
            Log.d("mac address", "" + macAddress);
        } else if (Helper.getMacAddressWifi(this).isEmpty() == false) {
            macAddress = Helper.getMacAddressWifi(this);
            Log.d("mac address", "" + macAddress);
        } else {
            macAddress = "02:00:00:00:00:00";
        }

        // Masking keeps the first two characters and everything from index 8 on, with six
        // asterisks between; "9876543210" displays as "98******10". A number shorter than 8
        // characters makes substring throw.
        String first = preferences.getPref("MOBILE").substring(0, 2);
        String mobile = preferences.getPref("MOBILE").substring(8);

        // Resend starts disabled and dimmed to half opacity until the countdown's onFinish turns
        // it back on.
        resendotp.setClickable(false);
        resendotp.setEnabled(false);
        resendotp.setAlpha(.5f);

        otptext.setText(first + "" + "******" + "" + mobile);
        // 30 seconds in 1-second ticks; each tick decrements counter for the time label.
        countDownTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                //show the remaining seconds
                counter--;
                time.setText("" + counter);
            }

            public void onFinish() {

                // Cancelling here also covers the manual onFinish call from the verify handler.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                resendotp.setAlpha(1);
                resendotp.setClickable(true);
                resendotp.setEnabled(true);
            }

        }.start();

        verifyotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling skips onFinish, so it is called here to enable resend if verify is
                // tapped before the countdown ends.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
                // Only the length is checked here: exactly 6 characters are sent, and anything
                // else shows a hint.
                if (et_otp.getText().toString().length() == 6) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("otp", "" + et_otp.getText().toString());
                    // Reads the SIGNUP_ prefixed keys, which are separate from the COORIDINATOR_ID
                    // and ROLEID keys written on success.
                    jsonObject.addProperty("volunteer_id", preferences.getPref("SIGNUP_COORIDINATOR_ID"));
                    jsonObject.addProperty("role_id", preferences.getPref("SIGNUP_ENROLL_ROLEID"));
                    verifyOTP(jsonObject);
                } else {
                    Toasty.normal(VerifyOTPActivity.this, "Please enter 6 digits OTP sent to your mobile number", Toast.LENGTH_LONG).show();
                }
            }
        });

        resendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject jsonObject = new JsonObject();
                // Each tap sends a new request; the button is not disabled again and the countdown
                // does not restart.
                jsonObject.addProperty("mobile", "" + preferences.getPref("MOBILE"));
                jsonObject.addProperty("mac_address", macAddress);
                generateOTP(jsonObject);

            }
        });
    }
}
