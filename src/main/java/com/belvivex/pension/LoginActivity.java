/*
 * Sends a signed-out user to face sign-in, OTP sign-up or PIN setup, one button each, every button
 * starting its own activity. The sign-in button stays hidden unless stored preferences hold both a
 * volunteer id and a role. That check reruns on every resume, so coming back from sign-up can
 * reveal the button. A "finishstatus" extra shows a session-expired toast, whether it arrives on
 * the launching intent or on an intent delivered to the running instance.
 */
package com.belvivex.pension;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivex.pension.signin.Face_SignIn;
import com.belvivex.pension.signup.GenerateOTPActivity;
import com.belvivex.pension.signup.GeneratePinActivity;
import com.belvivex.pension.util.MySharedPreference;

/**
 * The signed-out root: face sign-in for a registered volunteer, sign-up otherwise. Not a
 * BaseActivity, so the inactivity logout never restarts it.
 */
public class LoginActivity extends AppCompatActivity {
    /** Face sign-in time-outs counted towards the failed-attempts report. */
    public static int fcount;

    Button btnSignIn, btnSignUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        btnSignIn = findViewById(R.id.btn_signin);
        btnSignUp = findViewById(R.id.btn_signup);
        btnSignIn.setOnClickListener(v -> startActivity(new Intent(this, Face_SignIn.class)));
        btnSignUp.setOnClickListener(v -> startActivity(new Intent(this, GenerateOTPActivity.class)));
        findViewById(R.id.btn_setpin).setOnClickListener(v -> startActivity(new Intent(this, GeneratePinActivity.class)));
        // On a cold start the notice comes from the launching intent; onNewIntent covers
        // deliveries while this activity is already running.
        showSessionExpired(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent() calls see this delivery instead of the
        // one that created the activity.
        setIntent(intent);
        showSessionExpired(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sign-in needs the volunteer id and role that sign-up stores.
        MySharedPreference preferences = new MySharedPreference(this);
        // Both values must be non-empty; a stored id with an empty role still hides sign-in.
        boolean registered = !preferences.getPref("COORIDINATOR_ID").isEmpty()
                && !preferences.getPref("ROLEID").isEmpty();
        btnSignIn.setVisibility(registered ? View.VISIBLE : View.GONE);
    }

    private void showSessionExpired(Intent intent) {
        // The extra defaults to false, so intents without it show no toast.
        if (intent.getBooleanExtra("finishstatus", false)) {
            Toast.makeText(this, R.string.session_expired, Toast.LENGTH_LONG).show();
        }
    }
}
