/*
 * Gathers runtime permissions, then asks the server for configuration and copies it into shared
 * preferences before handing over to LoginActivity. Control runs from onCreate, through the
 * permission dialog when something is missing, to fetchConfig and then FrkeyViewModel.getKey. The
 * replies come back through two LiveData observers: data goes to onConfig, load state to the
 * isLoading lambda. A success status stores every field and finishes this screen. A failure
 * status, or a load that ends with no data, shows a message with a retry button that reruns
 * fetchConfig.
 */
package com.belvivex.pension;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.viewmodels.FrkeyViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The launcher: asks for the permissions the screens need, fetches the server's configuration
 * (volunteer/get_frkey), stores it under the keys the screens read, then opens the login screen.
 */
public class SplashscreenActivity extends AppCompatActivity {
    /**
     * Request code for the permission dialog; onRequestPermissionsResult never compares it.
     */
    private static final int PERMISSIONS_REQUEST = 100;

    MySharedPreference preferences;
    FrkeyViewModel viewModel;
    ProgressBar progress;
    TextView tvStatus;
    Button btnRetry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progress = findViewById(R.id.progress);
        tvStatus = findViewById(R.id.tv_status);
        btnRetry = findViewById(R.id.btn_retry);
        btnRetry.setOnClickListener(v -> fetchConfig());
        preferences = new MySharedPreference(this);
        viewModel = ViewModelProviders.of(this).get(FrkeyViewModel.class);
        // Tied to this activity's lifecycle, so replies are delivered only while it is started and
        // the observer is dropped on destroy.
        viewModel.getData().observe(this, this::onConfig);
        viewModel.isLoading.observe(this, loading -> {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            // A finished load that left no data counts as a network failure; a non-null reply goes
            // to onConfig, which handles error statuses itself.
            if (!loading && viewModel.getData().getValue() == null) {
                showMessage(getString(R.string.Error_Network));
            }
        });

        // Only permissions not yet granted are requested, so once all are granted a relaunch goes
        // straight to fetchConfig without a dialog.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            fetchConfig();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSIONS_REQUEST);
        }
    }

    private static List<String> permissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.RECORD_AUDIO);
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older releases leave it
        // out of the list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        return permissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs for any request code and ignores grantResults, so the fetch goes ahead even when
        // every permission was refused.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Screens whose permission was refused say so themselves.
        fetchConfig();
    }

    private void fetchConfig() {
        // Clears the previous failure's button and message, so a retry starts from a blank status.
        btnRetry.setVisibility(View.GONE);
        tvStatus.setText("");
        // ANDROID_ID can come back null; it is then stored as an empty string. The request reads
        // the value back from preferences, so what is sent matches what is saved.
        String imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        preferences.setPref("IMEI", imei == null ? "" : imei);
        // Tries two Helper lookups, then a fixed literal, so getKey never receives an empty
        // address.
        String macAddress = Helper.getMacAddress();
        if (macAddress.isEmpty()) {
            macAddress = Helper.getMacAddressWifi(this);
        }
        if (macAddress.isEmpty()) {
            macAddress = "02:00:00:00:00:00";
        }
        viewModel.getKey(macAddress, preferences.getPref("IMEI"), preferences.getPref("COORIDINATOR_ID"));
    }

    private void onConfig(SuccessModel config) {
        // Null is the state before any reply; the isLoading observer reports that case, so nothing
        // is done here.
        if (config == null) {
            return;
        }
        // Case-insensitive: "SUCCESS" and "Success" both pass, while any other status, including
        // null, shows the server's msg with the retry button.
        if (!"success".equalsIgnoreCase(config.getStatus())) {
            showMessage(config.getMsg());
            return;
        }
        // Storing happens before LoginActivity starts, so its onResume and later screens read the
        // new values; finish() keeps the splash off the back stack.
        store(config);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Shared by server and network errors; the retry button is the only way to fetch again from
     * this screen.
     */
    private void showMessage(String message) {
        tvStatus.setText(message);
        btnRetry.setVisibility(View.VISIBLE);
    }

    /** The configuration under the keys (and in the types) the screens read. */
    private void store(SuccessModel config) {
        // Each key is written on every successful fetch, with null fields stored as empty strings
        // by text(). A value dropped by the server therefore overwrites the previous
        // configuration's value rather than leaving it in place.
        preferences.setPref("APPMODE", text(config.getMode()));
        preferences.setPref("DELAY_TIME", text(config.getLogout_time()));
        preferences.setPref("BLINK_PERCENTAGE", text(config.getPercentage()));
        preferences.setPref("login_threshold", text(config.getLogin_threshold()));
        preferences.setPref("THRESHOLD_1", text(config.getThreshold1()));
        preferences.setPref("THRESHOLD_2", text(config.getThreshold2()));
        preferences.setPref("THRESHOLD_3", text(config.getThreshold3()));
        preferences.setPref("INTERNAL_RESIZE_WIDTH", text(config.getInternalResizeWidth()));
        // True for "1" or for "true" in any case; "0", "yes" or null give false, because
        // Boolean.parseBoolean returns false for null.
        preferences.setPrefBoolean("NEWLIVENESSENABLED", "1".equals(config.getNewLivenessEnabled())
                || Boolean.parseBoolean(config.getNewLivenessEnabled()));
        // Numbers parse as double and are then narrowed. "0.85" stores 0.85f; "7.9" for
        // FRAMEAVGCOUNT stores 7, since the int cast truncates; a missing or malformed value
        // stores 0.
        preferences.setPrefFloat("NEWLIVENESS", (float) number(config.getNewLivenessThreshold()));
        preferences.setPrefFloat("OLDLIVENESS", (float) number(config.getOldLivenessThreshold()));
        preferences.setPrefInt("FRAMEAVGCOUNT", (int) number(config.getFrameCount()));
        preferences.setPref("SEND_PENSIONER_FAILED_ATTEMPTS", text(config.getSend_pensioner_failed_attempts()));
        preferences.setPref("IS_DISABLE_OTP_SCREEEN", text(config.getIs_disable_otp_screen()));
        preferences.setPref("SERVER_URL", text(config.getServer_base_url()));
        preferences.setPref("DISABLED_PAYMENT", text(config.getDisable_payment()));
        preferences.setPref("PAYMENT_MESSAGE", text(config.getPayment_message()));
        preferences.setPref("DISABLED_ENROLLED", text(config.getDisable_enrollment()));
        preferences.setPref("ENROLL_MSG", text(config.getEnroll_message()));
        preferences.setPref("VERIFICATION", text(config.getVerfication_message()));
        preferences.setPref("DUPLICATE", text(config.getDuplicate_message()));
        preferences.setPref("REJECT", text(config.getReject_message()));
        preferences.setPref("PROCESS", text(config.getProcessed_message()));
        preferences.setPref("PAYMENTCLOSED", text(config.getDisbursement_closed_message()));
        preferences.setPref("NO_DATA", text(config.getNo_data_message()));
        preferences.setPref("REFRESH_LIMIT", text(config.getRefreshtimelimit()));
        preferences.setPref("REFRESH_LIMIT_MESS", text(config.getRefreshtimelimit_message()));
        preferences.setPref("MUTIPLE_IMAGE", text(config.getMultiple_faces_error()));
        preferences.setPref("BLUR_IMAGE", text(config.getBulr_error_message()));
        preferences.setPref("not_enrolled_message", text(config.getNot_enrolled_message()));
        preferences.setPref("inactivepensioners_message", text(config.getInactivepensioners_message()));
        preferences.setPref("enable_pensioner_download_option", text(config.getEnable_pensioner_download_option()));
        preferences.setPref("scroll_title_dashboard", text(config.getScroll_title_dashboard()));
        preferences.setPref("scroll_title_beneficiries", text(config.getScroll_title_beneficiries()));
        preferences.setPref("scroll_title_enrollment", text(config.getScroll_title_enrollment()));
        preferences.setPref("disclaimer_text1", text(config.getDisclaimer_text1()));
        preferences.setPref("disclaimer_text2", text(config.getDisclaimer_text2()));
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the +1 stores January as "1" and December as "12"; both
        // values come from the device clock at fetch time.
        preferences.setPref("MONTH_ID", String.valueOf(calendar.get(Calendar.MONTH) + 1));
        preferences.setPref("YEAR_ID", String.valueOf(calendar.get(Calendar.YEAR)));
    }

    private static String text(String value) {
        // Keeps null out of setPref.
        return value == null ? "" : value;
    }

    private static double number(String value) {
        // Catching RuntimeException covers both NumberFormatException for bad text and
        // NullPointerException for a null value; either gives 0.
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
