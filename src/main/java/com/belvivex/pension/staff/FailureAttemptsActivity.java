/*
 * Collects a 10-digit mobile number after a failed login or a failed face or payment step, checks
 * it, and posts it with the stored coordinator and role ids to the failed-attempts endpoint. The
 * "Failed Attempts" intent extra sets type, and type picks the description text, the request's
 * type field and the screen opened after success. The submit button, the toolbar arrow and the
 * back key all go through callingSubmitData, so the back key and the arrow leave this screen only
 * after a valid number gets a "success" status back. On success the activity starts the next
 * screen with CLEAR_TOP and finishes itself.
 */
package com.belvivex.pension.staff;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.belvivex.pension.LoginActivity;
import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.databinding.FailedAttemptLayoutBinding;
import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import es.dmoral.toasty.Toasty;
import androidx.databinding.DataBindingUtil;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.google.gson.JsonObject;
import rx.Subscriber;

public class FailureAttemptsActivity extends BaseActivity {

    FailedAttemptLayoutBinding binding;
    String path = "", compresspath = "";
    TextView tvDesc, toolbar_name;
    String st_latitude = "", st_longitude = "";
    EditText edtMobileNo;
    /**
     * type holds the intent extra: "Login" in any letter case selects the login path, and any
     * other non-empty value selects the payment path.
     */
    String macAddress, type = "";
    private MySharedPreference preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to run before setContentView below, because the framework
        // rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(FailureAttemptsActivity.this, R.layout.failed_attempt_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        preferences = new MySharedPreference(FailureAttemptsActivity.this);
        toolbar_name = findViewById(R.id.toolbar_name);
        toolbar_name.setText(getResources().getString(R.string.rbis_support));

        tvDesc = findViewById(R.id.tv_desc);
        edtMobileNo = findViewById(R.id.edt_mobile_number);

        // With no extras type keeps its initial "", and the check below then leaves tvDesc with
        // the layout's own text.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            type = b.getString("Failed Attempts");
        }
        if (type != null && !type.isEmpty()) {
            if (type.equalsIgnoreCase("Login")) {
                tvDesc.setText(getResources().getString(R.string.failed_login));

            } else {
                tvDesc.setText(getResources().getString(R.string.failed_face_attendence));

            }
        }
        // The up arrow submits the form instead of navigating back, in the same way as the back
        // key.
        toolbar.setNavigationOnClickListener(view -> {
            callingSubmitData();
        });

        edtMobileNo.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edt) {
                // Only a lone leading zero is removed, so typing "0" into an empty field clears it
                // again; a 0 typed after other digits is kept because the length is then above 1,
                // and a pasted "0…" number is left for isValid to reject.
                if (edt.toString().length() == 1 && edt.toString().startsWith("0")) {
                    edt.clear();
                }
            }

        });

        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callingSubmitData();
            }
        });
    }

    private void callingSubmitData() {
        String st_mobileNo = edtMobileNo.getText().toString();
        // Empty input and wrong-length input show the same toast, but only the wrong-length case
        // clears the field; for example "98765" fails the length check and is wiped.
        if (st_mobileNo.isEmpty()) {
            Toasty.normal(FailureAttemptsActivity.this, "Enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
        } else if (st_mobileNo.length() == 0 || !(st_mobileNo.length() == 10)) {
            Toasty.normal(FailureAttemptsActivity.this, "Enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
            edtMobileNo.setText("");
        } else {
            // A 10-character input can still fail here, for example "5876543210", because of its
            // first digit, and then the field is cleared.
            if (!isValid(st_mobileNo)) {
                Toasty.normal(FailureAttemptsActivity.this, "Mobile Number Allowed Only Starts With 9 or 8 or 7 or 6 Digit", Toast.LENGTH_SHORT).show();
                edtMobileNo.setText("");
            } else {
                JsonObject params = new JsonObject();
                // String concatenation turns a null preference into the text "null" rather than
                // failing.
                params.addProperty("volunteer_id", "" + preferences.getPref("COORIDINATOR_ID"));
                params.addProperty("role_id", "" + preferences.getPref("ROLEID"));
                params.addProperty("phone_number", "" + st_mobileNo);
                // The login path sends type "login"; the payment path also adds the stored
                // pensioner UUID.
                if (type.equalsIgnoreCase("Login")) {
                    params.addProperty("type", "login");
                } else {
                    params.addProperty("pensioner_unique_id", "" + preferences.getPref("UUID"));
                    params.addProperty("type", "payment");
                }
                callingFailedCountMobile(params);
            }

        }
    }

    private void callingFailedCountMobile(JsonObject params) {
        // The dialog opened here is closed in both onError and onNext, so each outcome of the
        // request dismisses it.
        ProgressBarDialog.showLoadingDialog(FailureAttemptsActivity.this);
        Helper.getdataInstance(this).getRetrofit().failedAttemptsCountMobile(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SuccessModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors only close the dialog and log the message; the user stays on this screen
                // with no toast.
                ProgressBarDialog.cancelLoading();
                Log.d("error", "" + e.getMessage());
            }

            @Override
            public void onNext(SuccessModel mSuccess) {
                ProgressBarDialog.cancelLoading();
                // A status other than "success" leaves the user here without any message.
                if (mSuccess.getStatus().equalsIgnoreCase("success")) {
                    if (type.equalsIgnoreCase("Login")) {
                        Intent intent = new Intent(FailureAttemptsActivity.this, LoginActivity.class);
                        // CLEAR_TOP reuses an existing LoginActivity in the back stack and removes
                        // whatever lies above it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(FailureAttemptsActivity.this, BeneficiriesList_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                    Log.d("Failed Transctions", "" + mSuccess.getStatus());
                }
            }
        });
    }

    private boolean isValid(String number) {
        // The pattern is anchored at both ends, so "9876543210" matches and "98765432101" does
        // not; with anchors the found group is always the whole input, which makes the equals
        // check a confirmation.
        Pattern p = Pattern.compile("^[6789]\\d{9}$");
        // create matcher object.
        Matcher m = p.matcher(number);
        return m.find() && m.group().equals(number);
    }

    @Override
    public void onBackPressed() {
        callingSubmitData();
    }
}
