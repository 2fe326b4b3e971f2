/*
 * Screen where a user picks a role, enters an ID, has the server return the registered mobile
 * number, then requests an OTP and moves to VerifyOTPActivity. onCreate seeds parallel role name
 * and id lists with a placeholder at index 0, then getRoles appends server roles and attaches the
 * spinner adapter, so one spinner position indexes both lists. The Go button sends ID and role id
 * to verifyId, which fills the phone field and enables the generate card; the generate card sends
 * mobile, ID, device address, version, role and stored IMEI through generateOTP. Two text watchers
 * keep the buttons in step with field lengths: an ID of six characters or fewer clears the phone,
 * and only a ten-character phone enables generation. Server replies arrive on the main thread
 * through RxJava subscribers that dismiss the loading dialog first.
 */
package com.belvivex.pension.signup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;
import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.models.RolesModel;
import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class GenerateOTPActivity extends BaseActivity {
    ImageView back;
    TextInputLayout input_id;
    EditText et_volunteer, et_phone;
    CardView generateotp;
    Spinner sp_roles;
    TextView tvGo, tvVerify;
    /**
     * macAddress is chosen in onCreate; st_role and st_role_id hold the spinner's current name and
     * id and are sent with requests.
     */
    String macAddress, st_role = "", st_role_id = "";
    private MySharedPreference preferences;
    List<String> roles = new ArrayList<>();
    /**
     * Parallel lists: entry i of role_list is a display name and entry i of role_list_ids its id;
     * index 0 is the placeholder added in onCreate.
     */
    List<String> role_list = new ArrayList<>();
    List<String> role_list_ids = new ArrayList<>();


    /**
     * The mobile number is stored as MOBILE before the call, whatever the outcome. The role is
     * sent as its display name from st_role, not st_role_id, and app_version is a fixed literal.
     */
    private void callingService() {

        String mobileno = et_phone.getText().toString();
        String st_volunteer_id = et_volunteer.getText().toString();
        preferences.setPref("MOBILE", mobileno);
        JsonObject formParams = new JsonObject();
        formParams.addProperty("mobile", "" + mobileno);
        formParams.addProperty("volunteer_id", "" + st_volunteer_id);
        formParams.addProperty("mac_address", macAddress);
        formParams.addProperty("app_version", "2.9.3");
        formParams.addProperty("login_type", st_role);
        formParams.addProperty("imei", preferences.getPref("IMEI"));
        generateOTP(formParams);
    }

    /**
     * Runs after every edit of the ID field. At six characters or fewer it disables and greys
     * verify, disables generation and clears the phone field, which in turn runs the mobile
     * watcher. For example, deleting from 7 characters to 6 wipes a number that verifyId filled
     * in, while growing past 6 changes nothing here.
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (s.toString().length() <= 6) {
                tvVerify.setEnabled(false);
                tvVerify.setTextColor(getResources().getColor(R.color.litegray));
                et_phone.setText("");
                generateotp.setEnabled(false);
            }
        }
    };

    /**
     * Enables the generate card and whitens the verify text only at exactly ten characters; any
     * other length, 9 or 11 alike, disables it.
     */
    private final TextWatcher mMobileTextEditorWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (s.toString().length() == 10) {

                generateotp.setEnabled(true);
                tvVerify.setTextColor(getResources().getColor(R.color.white));
            } else {
                generateotp.setEnabled(false);
                tvVerify.setTextColor(getResources().getColor(R.color.litegray));
            }
        }
    };

    /**
     * On success each role's type and type_id are appended in the same order, so the lists stay
     * parallel, and an adapter over role_list is attached; on error the dialog is dismissed and
     * the message only logged.
     */
    private void getRoles() {
        ProgressBarDialog.showLoadingDialog(GenerateOTPActivity.this);
        Helper.getdataInstance(GenerateOTPActivity.this).getRetrofit().getRoles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RolesModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        Log.d("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(RolesModel responseBody) {
                        ProgressBarDialog.cancelLoading();
                        if (responseBody.getStatus().equalsIgnoreCase("Success")) {
                            for (int i = 0; i < responseBody.getData().size(); i++) {
                                role_list.add(responseBody.getData().get(i).getType());
                                role_list_ids.add(responseBody.getData().get(i).getType_id());
                            }


                            ArrayAdapter adapter = new ArrayAdapter<String>(GenerateOTPActivity.this, android.R.layout.simple_spinner_item, role_list);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            sp_roles.setAdapter(adapter);


                        }

                    }
                });

    }

    /**
     * A status equal to Success, ignoring case, stores the OTP, mobile id, volunteer id under
     * SIGNUP_COORIDINATOR_ID (the key Face_Signup reads for its data file name) and role id, then
     * opens VerifyOTPActivity without finishing this one. Any other status stores volunteer and
     * role id under different keys and shows the server message.
     */
    public void generateOTP(JsonObject formParams) {
        ProgressBarDialog.showLoadingDialog(GenerateOTPActivity.this);
        Helper.getdataInstance(GenerateOTPActivity.this).getRetrofit().generateOTP(formParams)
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
                    public void onNext(SuccessModel responseBody) {
                        ProgressBarDialog.cancelLoading();
                        if (responseBody.getStatus().equalsIgnoreCase("Success")) {

                            // Concatenating with an empty string turns a null OTP into the text
                            // null instead of throwing.
                            String otp = "" + responseBody.getOtp();
                            preferences.setPref("OTP", otp);
                            preferences.setPref("MOBILE_ID", "" + responseBody.getMobileNumberId());
                            preferences.setPref("SIGNUP_COORIDINATOR_ID", responseBody.getVolunteer_id());
                            preferences.setPref("SIGNUP_ENROLL_ROLEID", responseBody.getRoleId());
                            Intent intent = new Intent(GenerateOTPActivity.this, VerifyOTPActivity.class);
                            startActivity(intent);

                        } else {
                            String coridnatorID = "" + responseBody.getVolunteer_id();
                            String roleID = "" + responseBody.getRoleId();
                            preferences.setPref("COORIDINATOR_ID", coridnatorID);
                            preferences.setPref("ROLEID", roleID);
                            Toasty.normal(GenerateOTPActivity.this, responseBody.getMsg() + "", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature and flags are set before setContentView, as requestWindowFeature must precede
        // content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_generateotp);
        input_id = findViewById(R.id.input_id);
        sp_roles = findViewById(R.id.sp_roles);
        et_volunteer = findViewById(R.id.et_volunteer);
        back = findViewById(R.id.back);
        et_phone = findViewById(R.id.et_phone);
        generateotp = findViewById(R.id.generateotp);
        // Prefers Helper.getMacAddress, then the Wi-Fi lookup, and uses a fixed literal when both
        // return empty.
        if (!Helper.getMacAddress().isEmpty()) {
            macAddress = Helper.getMacAddress();
            Log.d("mac address", "" + macAddress);
        } else if (!Helper.getMacAddressWifi(GenerateOTPActivity.this).isEmpty()) {
            macAddress = Helper.getMacAddressWifi(GenerateOTPActivity.this);
            Log.d("mac address", "" + macAddress);
        } else {
            macAddress = "02:00:00:00:00:00";
        }
        preferences = new MySharedPreference(GenerateOTPActivity.this);
        // The watchers touch tvVerify and generateotp, but they run only on later edits, after
        // tvVerify is assigned below.
        et_volunteer.addTextChangedListener(mTextEditorWatcher);
        et_phone.addTextChangedListener(mMobileTextEditorWatcher);


        tvGo = findViewById(R.id.tv_go);
        tvVerify = findViewById(R.id.tv_verify);

        // Clearing then seeding makes index 0 mean no role in both lists before getRoles appends
        // the server entries.
        role_list_ids.clear();
        role_list.clear();
        role_list.add("Select Role");
        role_list_ids.add("0");
        getRoles();
        /*
         * On Click Back Button
         * FInish current activity
         * GenerateOTPActivity
         * finish()
         * */
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Proceeds only with exactly ten characters; the length-zero test is already covered by
        // the not-ten test.
        generateotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String mobileno = et_phone.getText().toString();
                if (mobileno.length() == 0 || mobileno.length() != 10) {
                    Toasty.normal(GenerateOTPActivity.this, "Enter 10 digit mobile number", Toast.LENGTH_LONG).show();
                } else if (mobileno.length() == 10) {
                    generateotp.setEnabled(true);
                    callingService();
                }
            }
        });
        // One position indexes both parallel lists. Any role other than Volunteer, ignoring case,
        // gets the secretariat hint, and both branches clear the ID and phone fields, which makes
        // the watchers disable generation until a new lookup.
        sp_roles.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                st_role = role_list.get(position);
                st_role_id = role_list_ids.get(position);
                if (st_role.equalsIgnoreCase("Volunteer")) {
                    input_id.setHint("" + getResources().getString(R.string.entercfms));
                    et_volunteer.setText("");
                    et_phone.setText("");
                } else {
                    input_id.setHint("" + getResources().getString(R.string.entersecretariat));
                    et_volunteer.setText("");
                    et_phone.setText("");

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the Select Role placeholder.
                if (sp_roles.getSelectedItemPosition() == 0) {
                    Toasty.normal(GenerateOTPActivity.this, "Please Select Role.", Toast.LENGTH_LONG).show();
                } else {
                    String idCodeVer = et_volunteer.getText().toString();
                    // Lengths of 6 or less are rejected, so an ID needs at least 7 characters; a
                    // 7-character ID is sent together with the selected role id.
                    if (idCodeVer.length() == 1 || idCodeVer.length() <= 6) {
                        Toasty.normal(GenerateOTPActivity.this, "Please enter a valid ID.", Toast.LENGTH_LONG).show();
                    } else if (idCodeVer.length() >= 7) {
                        JsonObject formParams = new JsonObject();
                        formParams.addProperty("volunteer_cfms_id", "" + idCodeVer);
                        formParams.addProperty("role_id", "" + st_role_id);
                        verifyId(formParams);
                    }
                }

            }
        });
    }

    /**
     * On a success status, ignoring case, setting et_phone runs the mobile watcher, but the card
     * is then enabled explicitly whatever the number's length; the click handler still insists on
     * ten characters. Other statuses show the server message.
     */
    public void verifyId(JsonObject formParams) {
        ProgressBarDialog.showLoadingDialog(GenerateOTPActivity.this);
        Helper.getdataInstance(GenerateOTPActivity.this).getRetrofit().getvolunteermobile(formParams)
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
                    public void onNext(SuccessModel responseBody) {
                        ProgressBarDialog.cancelLoading();
                        if (responseBody.getStatus().equalsIgnoreCase("success")) {
                            et_phone.setText("" + responseBody.getMobile());
                            tvVerify.setEnabled(true);
                            tvVerify.setTextColor(Color.WHITE);
                            generateotp.setEnabled(true);
                        } else {
                            Toasty.normal(GenerateOTPActivity.this, responseBody.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                });

    }
}
