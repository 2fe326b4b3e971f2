/*
 * Looks up a pensioner by pension id, shows the reply in a details panel, and on identify writes
 * that pensioner into shared preferences before opening Face_Attendance. A search click calls
 * viewModel.getData(id), and the observer set in observeViewModel fills or clears the pensioner
 * field and the panel. identify reads that field, so it does nothing until a search has succeeded.
 * When the template file is missing, the download service is started instead, and the percent
 * broadcasts it sends drive ResponseReceiver's dialog and the navigation at 100.
 */
package com.belvivex.pension.staff;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.databinding.ActivityPortabilityBinding;
import com.belvivex.pension.facerecognition.filedownload.DownloadPortabilityDat_File;
import com.belvivex.pension.models.portability.Data;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.users.attendance.Face_Attendance;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.belvivex.pension.viewmodels.PortabilityViewModel;
import com.squareup.picasso.Picasso;

import java.io.File;

import de.hdodenhof.circleimageview.CircleImageView;
import es.dmoral.toasty.Toasty;

/**
 * Identification of a pensioner who is not in the user's own list (portability): the pensioner is
 * looked up by pension id, the face template is downloaded when it is not here yet
 * (DownloadPortabilityDat_File, progress on the "Portability" action), then the face screen opens
 * as it does from the beneficiary list.
 */
public class Portability_Activity extends BaseActivity {
    ActivityPortabilityBinding binding;
    private MySharedPreference preferences;
    PortabilityViewModel viewModel;
    TextView toolbar_name;
    EditText etPensionId;
    LinearLayout layoutDetails;
    CircleImageView imgg;
    TextView name, type, address, volunteer;
    /**
     * Set only by a successful reply and cleared by a failed one; identify returns at once while
     * it is null.
     */
    Data pensioner;
    /**
     * Last text read from the box on a search click; identify stores it as PENSION_ID_DISPLAY.
     */
    String pensionId = "";

    /**
     * These three are created on the first broadcast and reused for every later download.
     */
    Dialog d_per_download;
    ProgressBar progressBar_per;
    TextView tv_id;
    /**
     * Null until the first onResume; onResume and onDestroy both use that null to tell whether
     * registration has happened.
     */
    ResponseReceiver receiver;

    /**
     * Mirrors the view model's loading flag onto the shared progress dialog for as long as this
     * activity observes it.
     */
    private void loading() {
        viewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                ProgressBarDialog.showLoadingDialog(Portability_Activity.this);
            } else {
                ProgressBarDialog.cancelLoading();
            }
        });
    }

    public void observeViewModel(PortabilityViewModel viewModel) {
        loading();
        // null is posted while a request runs
        viewModel.getData().observe(this, model -> {
            if (model != null) {
                // Success needs both the status, compared ignoring case, and a non-null data
                // object; any other reply, including success with no data, takes the else branch.
                if (model.getStatus().equalsIgnoreCase("success") && model.getData() != null) {
                    pensioner = model.getData();
                    // Prefixing "" turns a null field into the text "null" instead of passing null
                    // to setText.
                    name.setText("" + pensioner.getBenname());
                    type.setText("" + pensioner.getPension_type());
                    address.setText("" + pensioner.getAddress());
                    volunteer.setText("Volunteer : " + pensioner.getVolunteerName());
                    // Picasso is skipped for a null or empty URL; when it does load, user11 stands
                    // in both while loading and on error.
                    if (pensioner.getImage() != null && !pensioner.getImage().isEmpty()) {
                        Picasso.get().load(pensioner.getImage()).fit().centerCrop().placeholder(R.drawable.user11).error(R.drawable.user11).into(imgg);
                    }
                    layoutDetails.setVisibility(View.VISIBLE);
                } else {
                    // Cleared so identify cannot act on the previous pensioner after a failed
                    // search.
                    pensioner = null;
                    layoutDetails.setVisibility(View.GONE);
                    Toasty.error(Portability_Activity.this, "" + model.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window changes come before setContentView, which requestWindowFeature requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_portability);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        preferences = new MySharedPreference(this);
        toolbar_name = findViewById(R.id.toolbar_name);
        toolbar_name.setText(getResources().getString(R.string.portability));
        toolbar.setNavigationOnClickListener(v -> finish());

        etPensionId = findViewById(R.id.et_pension_id);
        layoutDetails = findViewById(R.id.layout_details);
        imgg = findViewById(R.id.imgg);
        name = findViewById(R.id.name);
        type = findViewById(R.id.type);
        address = findViewById(R.id.address);
        volunteer = findViewById(R.id.volunteer);

        viewModel = ViewModelProviders.of(this).get(PortabilityViewModel.class);
        observeViewModel(viewModel);

        // The id is trimmed, then checked for emptiness first and network second; only when both
        // pass is a request made, and its reply arrives through the observer above.
        findViewById(R.id.search).setOnClickListener(v -> {
            pensionId = etPensionId.getText().toString().trim();
            if (pensionId.isEmpty()) {
                Toasty.normal(Portability_Activity.this, "Please enter the pension ID", Toast.LENGTH_SHORT).show();
            } else if (Helper.getdataInstance(Portability_Activity.this).isNetWorkAvailable()) {
                viewModel.getData(pensionId);
            } else {
                Toasty.error(Portability_Activity.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.identify).setOnClickListener(v -> identify());
    }

    /**
     * Stores the pensioner where the face and receipt screens read it, then opens the face screen
     * when the template is here (DATFILE/<coordinator>/<UUID>.dat), else downloads it first.
     */
    private void identify() {
        if (pensioner == null) {
            return;
        }
        // Apart from FALSE_BLINK, every value is prefixed with "", so a null field is stored as
        // the text "null".
        preferences.setPref("UUID", "" + pensioner.getUuid());
        preferences.setPref("BENEFIT_ID", "" + pensioner.getBeneficiaryId());
        preferences.setPref("PENSION_ID_DISPLAY", "" + pensionId);
        preferences.setPref("PENSION_TYPE", "" + pensioner.getPension_type());
        preferences.setPref("STUDENT_NAME", "" + pensioner.getBenname());
        preferences.setPref("STUDENT_IMAGE", "" + pensioner.getImage());
        preferences.setPref("FALSE_BLINK", pensioner.getActivity_status());
        preferences.setPref("DELETE_FILE", "");
        preferences.setPref("UPDATE", "");
        // The preferences are already written when this check runs, so a pensioner without a
        // template URL still leaves them stored; the toast text is whatever ENROLL_MSG holds.
        if (pensioner.getDatFile() == null || pensioner.getDatFile().isEmpty()) {
            Toasty.info(Portability_Activity.this, "" + preferences.getPref("ENROLL_MSG"), Toast.LENGTH_SHORT).show();
            return;
        }
        // For example, coordinator 1100001 and uuid abc give
        // <dataDir>/<Helper.DATFILE>/1100001/abc.dat.
        File template = new File(getApplicationInfo().dataDir, Helper.DATFILE + "/" + preferences.getPref("COORIDINATOR_ID") + "/" + pensioner.getUuid() + ".dat");
        if (template.exists()) {
            naviagateFace();
        } else {
            // Only the URL goes in the intent; the face screen is opened later, when
            // ResponseReceiver sees 100, not here.
            Intent intent = new Intent(getApplicationContext(), DownloadPortabilityDat_File.class);
            intent.putExtra("dat_file", "" + pensioner.getDatFile());
            startService(intent);
        }
    }

    /**
     * As from the beneficiary list: Face_Attendance's static state is reset first. The liveness
     * settings are the stored ones (the portability reply has none).
     */
    private void naviagateFace() {
        // These fields are static, so they keep values from any earlier session until they are
        // reset here before each launch.
        Face_Attendance.flag = 0;
        Face_Attendance.flag2 = 0;
        Face_Attendance.named1 = false;
        // parseInt throws NumberFormatException if the stored text is not a whole number, and then
        // the screen never opens.
        Face_Attendance.percent = Integer.parseInt(preferences.getPref("BLINK_PERCENTAGE"));
        Face_Attendance.flagtime = 0;
        Face_Attendance.timerflag = 0;
        Face_Attendance.facenotrecognized = false;
        Face_Attendance.counter = 0;
        Face_Attendance.time = 5000;
        Face_Attendance.attemptcount = 1;
        Intent intent = new Intent(getApplicationContext(), Face_Attendance.class);
        intent.putExtra("NAVIGATION", "");
        intent.putExtra("new_liveness", preferences.getPrefBoolean("NEWLIVENESSENABLED"));
        // The thresholds travel as strings built from the stored floats, so 0.7f becomes "0.7";
        // the frame count goes as an int.
        intent.putExtra("old_liveness_threshold", "" + preferences.getPrefFloat("OLDLIVENESS"));
        intent.putExtra("new_liveness_threshold", "" + preferences.getPrefFloat("NEWLIVENESS"));
        intent.putExtra("frame_count_threshold", preferences.getPrefInt("FRAMEAVGCOUNT"));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered once and kept until onDestroy, so the last percent still closes the dialog
        // and opens the face screen if it comes while this screen is paused or stopped.
        if (receiver == null) {
            receiver = new ResponseReceiver();
            // From Android 13 the not-exported flag form is used; older versions instead require
            // senders to hold a permission named after the package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, new IntentFilter(ResponseReceiver.ACTION_RESP), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, new IntentFilter(ResponseReceiver.ACTION_RESP), getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Nothing is registered before the first resume.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Template download percents: the dialog opens at 0 and closes at 100, when the file is written
     * and closed, and the face screen opens.
     */
    public class ResponseReceiver extends BroadcastReceiver {
        /**
         * The receiver gets only intents with this action, and each one carries its percent in the
         * "per" extra.
         */
        public static final String ACTION_RESP = "Portability";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1; the text then reads "-1 %", and the dialog neither closes
            // nor navigates.
            int percent = intent.getIntExtra("per", -1);
            // The dialog cannot be cancelled by back or an outside touch, so only the 100 branch
            // below closes it.
            if (d_per_download == null) {
                d_per_download = new Dialog(Portability_Activity.this);
                d_per_download.setContentView(R.layout.loading_progress_dialog);
                progressBar_per = d_per_download.findViewById(R.id.pb_id);
                tv_id = d_per_download.findViewById(R.id.tv_id);
                d_per_download.setCancelable(false);
                d_per_download.setCanceledOnTouchOutside(false);
            }
            // Shown again if it was dismissed, so a second download reopens the same dialog.
            if (!d_per_download.isShowing()) {
                d_per_download.show();
            }
            progressBar_per.setProgress(percent);
            tv_id.setText(percent + " %");
            // Only exactly 100 dismisses the dialog and navigates; any other value just updates
            // the bar and text.
            if (percent == 100) {
                d_per_download.dismiss();
                naviagateFace();
            }
        }
    }
}
