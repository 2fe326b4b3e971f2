/*
 * Collects a PIN typed twice, checks the two entries and posts the PIN with the stored coordinator
 * id and the device MAC address to the generatePIN endpoint. On a response it shows the server's
 * message and restarts at LoginActivity in a fresh task. Login posts a login request instead,
 * copies the returned profile fields into preferences, and then makes the same redirect. Both
 * network methods show a loading dialog, run the request on the io scheduler and deliver results
 * on the main thread. onCreate must run first because it sets the preferences and macAddress that
 * the handlers read.
 */
package com.belvivex.pension.signup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.belvivex.pension.LoginActivity;
import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.models.login.LoginResponseModel;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import com.google.gson.JsonObject;
import rx.schedulers.Schedulers;

public class GeneratePinActivity extends BaseActivity {

    /**
     * Two PIN entries; the click handler compares them after trimming.
     */
    EditText et_pin,et_repin;
    CardView createloginpin;
    private MySharedPreference preferences;
    TextView resendotp;
    /**
     * Read once in onCreate and sent with every PIN request; it stays null until onCreate has run.
     */
    String macAddress;

    /**
     * Posts the given login body. On success it stores nine profile values under fixed preference
     * keys, then clears the task and opens LoginActivity with EXIT set to true.
     */
    public void Login(JsonObject jsonObject) {
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(this).getRetrofit().Login(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponseModel>() {
                    // Left empty because the dialog is already dismissed in onNext and onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the dialog so the screen is not left blocked; the user sees no
                        // message, only a log line.
                        ProgressBarDialog.cancelLoading();
                        Log.d("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(LoginResponseModel loginResponseModel) {
                        ProgressBarDialog.cancelLoading();
                        preferences.setPref("NAME", loginResponseModel.getData().getName());
                        preferences.setPref("IMAGE", loginResponseModel.getData().getImage());
                        // COORIDINATOR_ID is the same key onCreate reads when building the PIN
                        // request.
                        preferences.setPref("COORIDINATOR_ID", loginResponseModel.getData().getCoordinatorId());
                        preferences.setPref("USER_TYPE", loginResponseModel.getData().getRole());
                        preferences.setPref("DISTRICT_ID", loginResponseModel.getData().getDistrict_id());
                        preferences.setPref("MANDAL_ID", loginResponseModel.getData().getMandal_id());
                        preferences.setPref("VILLAGE_ID", loginResponseModel.getData().getVillage_id());
                        preferences.setPref("ADDRESS", loginResponseModel.getData().getAddress());
                        preferences.setPref("ROLEID", loginResponseModel.getData().getRole_id());

                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK drops this activity and everything under it, so
                        // Back does not return to the PIN screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("EXIT",true);
                        startActivity(intent);
                    }
                });

    }

    /**
     * Posts the PIN body. A failure only dismisses the dialog and logs, leaving the user on this
     * screen to retry.
     */
    public void generatePIN(JsonObject jsonObject) {
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(this).getRetrofit().generatePIN(jsonObject)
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
                    public void onNext(final SuccessModel model) {
                        ProgressBarDialog.cancelLoading();
                        // Prefixing with "" turns a null message into the text "null" instead of
                        // throwing.
                        Toast.makeText(GeneratePinActivity.this, "" + model.getMsg(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("EXIT",true);
                        startActivity(intent);
                    }
                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_generatepin);

        et_pin = findViewById(R.id.et_pin);
        et_repin = findViewById(R.id.et_repin);
        createloginpin = findViewById(R.id.createloginpin);
        resendotp = findViewById(R.id.resendotp);
        macAddress = Helper.getMacAddress();
        // Created after the views but before any click can fire, since the click handler reads it.
        preferences = new MySharedPreference(this);

        createloginpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pin, repin;

                // Trimming means spaces neither count as input nor break the match.
                pin = et_pin.getText().toString().trim();
                repin = et_repin.getText().toString().trim();

                // Checks run in order and only the first failing one shows a toast; for example,
                // pin "1234" with an empty repin shows "re enter pin".
                if (pin.length() == 0) {
                    Toast.makeText(GeneratePinActivity.this, "enter pin", Toast.LENGTH_SHORT).show();
                }

                else if (repin.length() == 0) {
                    Toast.makeText(GeneratePinActivity.this,"re enter pin",Toast.LENGTH_SHORT).show();
                }

                else if(!pin.equalsIgnoreCase(repin)){
                    // Reached when both are non-empty but differ, ignoring case: "ab12" against
                    // "AB12" passes, while "1234" against "1243" ends up here.
                    Toast.makeText(GeneratePinActivity.this,"pin not matched",Toast.LENGTH_SHORT).show();
                }
                else {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("pin", pin);
                    // The coordinator id comes from preferences, so it is whatever was last stored
                    // under COORIDINATOR_ID.
                    jsonObject.addProperty("coordinator_id", preferences.getPref("COORIDINATOR_ID"));
                    jsonObject.addProperty("mac_address", macAddress);
                    generatePIN(jsonObject);
                }
            }
        });
    }


}
