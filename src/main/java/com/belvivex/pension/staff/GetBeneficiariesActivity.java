/*
 * Lets a staff user download their beneficiary list. A debounced tap on getbenefits asks
 * AuthViewModel to authenticate, and that view model's isLoading drives a progress dialog while
 * its data LiveData, on a "success" status, triggers the beneficiaries request. The returned list
 * goes into registeredUsersList, is written to the local enrollment table by a background task,
 * and the user is sent to a home screen chosen by role id. The back key and the toolbar arrow call
 * the logout endpoint when coordinator and role ids are stored, and they open LoginActivity on
 * success.
 */
package com.belvivex.pension.staff;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.belvivex.pension.LoginActivity;
import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.databinding.ActivityMainactivityBinding;
import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;
import com.belvivex.pension.room.DatabaseClient;
import com.belvivex.pension.room.EnrollmentORBeneficiriesListLocalTB;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.belvivex.pension.viewmodels.AuthViewModel;
import com.belvivex.pension.viewmodels.BenefitsListViewModel;
import com.belvivex.pension.views.activities.secretariat.Home_Secretariat_Activity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import es.dmoral.toasty.Toasty;
import androidx.databinding.DataBindingUtil;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import androidx.lifecycle.Observer;

public class GetBeneficiariesActivity extends BaseActivity {

    ActivityMainactivityBinding binding;
    BenefitsListViewModel viewModel;
    AuthViewModel viewModel2;
    TextView toolbar_name;
    /**
     * Time of the last accepted tap on getbenefits, in elapsedRealtime milliseconds, used for the
     * one-second debounce.
     */
    private long mLastClickTime = 0;
    private MySharedPreference preferences;
    /**
     * Filled by the beneficiaries response and read later by SaveTask on a background thread.
     */
    List<BeneficiaryListModel> registeredUsersList = new ArrayList<>();
    String macAddress;


    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(GetBeneficiariesActivity.this, R.layout.activity_mainactivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Each helper is called twice, once to test for an empty result and once to assign it;
        // when both return empty a fixed string is used.
        if (!Helper.getMacAddress().isEmpty()) {
            macAddress = Helper.getMacAddress();
            Log.d("mac address", "" + macAddress);
        } else {
            if (!Helper.getMacAddressWifi(GetBeneficiariesActivity.this).isEmpty()) {
                macAddress = Helper.getMacAddressWifi(this);
                Log.d("mac address", "" + macAddress);
            } else {
                macAddress = "02:00:00:00:00:00";
            }
        }

        preferences = new MySharedPreference(GetBeneficiariesActivity.this);
        // The list observer is registered once here, and its callback does nothing with the
        // values.
        viewModel = ViewModelProviders.of(this).get(BenefitsListViewModel.class);
        observeViewModel(viewModel);
        toolbar_name = findViewById(R.id.toolbar_name);
        Calendar.getInstance().get(Calendar.MONTH);
        toolbar_name.setText(getResources().getString(R.string.getbeneficiries));

        toolbar.setNavigationOnClickListener(vieww -> {
            // When either stored id is empty the arrow does nothing at all.
            if (!preferences.getPref("COORIDINATOR_ID").equalsIgnoreCase("") && !preferences.getPref("ROLEID").equalsIgnoreCase("")) {
                callMoreThanUser();
            }
        });
        // viewModel2 has to be assigned before observeViewModel2 runs, because loading() reads the
        // field viewModel2 and not the method's parameter.
        viewModel2 = ViewModelProviders.of(this).get(AuthViewModel.class);
        observeViewModel2(viewModel2);

        binding.getbenefits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps less than 1000 ms apart are dropped; for example a second tap 600 ms after
                // the first is ignored, and one at 1200 ms goes through.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                getDataViewModel();
            }
        });
    }

    /**
     * Logs the user out on the server; on success NEW_TASK with CLEAR_TASK empties the whole task,
     * this activity included, before LoginActivity starts with EXIT set to true. On error the
     * dialog closes and the user stays here.
     */
    private void callMoreThanUser() {
        ProgressBarDialog.showLoadingDialog(GetBeneficiariesActivity.this);
        Helper.getdataInstance(GetBeneficiariesActivity.this).getRetrofit().logoutUser(preferences.getPref("COORIDINATOR_ID"), preferences.getPref("ROLEID"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SuccessModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ProgressBarDialog.cancelLoading();
                Log.d("error", "" + e.getMessage());
            }

            @Override
            public void onNext(SuccessModel mSuccess) {
                ProgressBarDialog.cancelLoading();
                if (mSuccess.getStatus().equalsIgnoreCase("success")) {
                    Intent intent = new Intent(GetBeneficiariesActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("EXIT", true);
                    startActivity(intent);
                }
            }
        });
    }

    public void observeViewModel(BenefitsListViewModel viewModel) {
        viewModel.getData().observe(this, listModels -> {
            // List updates need no handling here
        });
    }

    public void observeViewModel2(AuthViewModel viewModel) {
        loading();
        // Null values are skipped; a non-success status shows the server's message, and each
        // success value starts a new beneficiaries fetch.
        viewModel.getData().observe(this, mSuccess -> {
            if (mSuccess != null) {
                if (mSuccess.getStatus().equalsIgnoreCase("success")) {
                    getDataViewModel1();
                } else {
                    Toasty.error(GetBeneficiariesActivity.this, "" + mSuccess.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loading() {
        viewModel2.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLoading) {
                // true opens the shared progress dialog and false closes it.
                if (isLoading) {
                    //start your loading dialog
                    ProgressBarDialog.showLoadingDialog(GetBeneficiariesActivity.this);

                } else {
                    ProgressBarDialog.cancelLoading();
                    //stop your loading dialog
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key leaves only through a successful logout, and does
        // nothing when either stored id is empty.
        if (!preferences.getPref("COORIDINATOR_ID").equalsIgnoreCase("") && !preferences.getPref("ROLEID").equalsIgnoreCase("")) {
            callMoreThanUser();
        }
    }

    private void getDataViewModel() {
        // Role "7" goes through getAuth and every other role through getAuth1; both receive "real"
        // as the second argument, and the result arrives through observeViewModel2.
        if (preferences.getPref("ROLEID").equals("7")) {
            viewModel2.getAuth(preferences.getPref("COORIDINATOR_ID"), "real", preferences.getPref("ROLEID"));

        } else {
            viewModel2.getAuth1(preferences.getPref("COORIDINATOR_ID"), "real", preferences.getPref("ROLEID"));
        }
    }

    /**
     * No progress dialog is shown here. Errors are logged and shown to the user.
     */
    private void getDataViewModel1() {

        // The request passes village, coordinator and role ids from preferences together with the
        // fixed values "enrollment" and "refresh".
        Helper.getdataInstance(GetBeneficiariesActivity.this).getRetrofit()
                .getBeneficiaries(preferences.getPref("VILLAGE_ID"), preferences.getPref("COORIDINATOR_ID"), preferences.getPref("ROLEID"),"enrollment","refresh")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BeneficiaryListModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors leave the stored table and the current screen unchanged.
                        Log.d("error", "" + e.getMessage());
                        Toasty.error(GetBeneficiariesActivity.this, "Unable to load beneficiaries", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(List<BeneficiaryListModel> mSuccess) {
                        // The list is saved into the field before the task starts, because
                        // doInBackground reads the field and not this parameter.
                        registeredUsersList = mSuccess;
                        roomAddEnrollBenefyAsyncTask();

                        // Navigation starts right after the save task is launched without waiting
                        // for it; role "1" opens Home_Activity and every other role opens
                        // Home_Secretariat_Activity, and this activity stays on the back stack.
                        if (preferences.getPref("ROLEID").equalsIgnoreCase("1")) {
                            startActivity(new Intent(GetBeneficiariesActivity.this, Home_Activity.class));
                        } else {
                            startActivity(new Intent(GetBeneficiariesActivity.this, Home_Secretariat_Activity.class));
                        }
                    }
                });
    }

    /**
     * Runs the table rewrite off the main thread: every stored row is deleted first, then one row
     * is inserted per list item, so the table always mirrors the latest download, and an empty
     * list leaves it empty.
     */
    private void roomAddEnrollBenefyAsyncTask() {
        @SuppressLint("StaticFieldLeak")
        class SaveTask extends AsyncTask<Void, Void, Void> {

            @Override
            public Void doInBackground(Void... voids) {
                // Replace the stored list with the freshly loaded one
                DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                        .EnrollBenefyDao()
                        .deleteEnrollmentORBeneficiries();

                for (int i = 0; i < registeredUsersList.size(); i++) {
                    EnrollmentORBeneficiriesListLocalTB task = new EnrollmentORBeneficiriesListLocalTB();
                    task.setName(registeredUsersList.get(i).getName());
                    task.setDob(registeredUsersList.get(i).getDob());
                    task.setAge(registeredUsersList.get(i).getAge());
                    // Concatenation stores the text "null" when these values are null, not an
                    // empty column.
                    task.setPension_type("" + registeredUsersList.get(i).getPensionType());
                    task.setGaurdian("" + registeredUsersList.get(i).getGaurdian());
                    task.setImage(registeredUsersList.get(i).getImage());
                    task.setIs_enrolled(registeredUsersList.get(i).getIsEnrolled());
                    task.setAge(registeredUsersList.get(i).getAge());
                    task.setIs_verified(registeredUsersList.get(i).getIs_verified());
                    task.setVerified_by(registeredUsersList.get(i).getVerified_by());
                    task.setIs_verified_byme(registeredUsersList.get(i).getIs_verified_byme());
                    task.setLast_verified_date(registeredUsersList.get(i).getLast_verified_date());
                    task.setTransaction_amount(registeredUsersList.get(i).getTransaction_amount());
                    task.setFeedtype_options(registeredUsersList.get(i).getFeedtype_options());
                    task.setEnrollment_comments(registeredUsersList.get(i).getEnrollment_comments());
                    task.setPension_id(registeredUsersList.get(i).getPension_id());
                    task.setPensioner_mobile(registeredUsersList.get(i).getPensioner_mobile());
                    task.setUuid(registeredUsersList.get(i).getUuid());
                    task.setDat_file(registeredUsersList.get(i).getDat_file());
                    task.setCamera_config(registeredUsersList.get(i).getCamera_config());
                    task.setBlink_percentage(registeredUsersList.get(i).getBlink_percentage());
                    task.setDisplay_amount(registeredUsersList.get(i).getDisplay_amount());
                    task.setActivity_status(registeredUsersList.get(i).getActivity_status());
                    task.setPension_id(registeredUsersList.get(i).getPension_id());
                    task.setDob(registeredUsersList.get(i).getDob());
                    task.setBeneficiary_id(registeredUsersList.get(i).getBeneficiary_id());
                    // variable1 to variable4 hold the user status, the enrollment timestamp, the
                    // coordinator id and the download month.
                    task.setVariable1(registeredUsersList.get(i).getUser_status());
                    task.setVariable3(registeredUsersList.get(i).getPensioner_enrollment_timestamp());
                    task.setVariable4(preferences.getPref("COORIDINATOR_ID"));
                    // Calendar.MONTH counts from 0, so adding 1 stores March as "3".
                    task.setVariable2("" + (Calendar.getInstance().get(Calendar.MONTH) + 1));

                    // Each row is inserted by its own call, so a failure part-way leaves the rows
                    // written before it in place after the delete.
                    DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                            .EnrollBenefyDao()
                            .insertEnrollmentORBeneficiries(task);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }
        SaveTask st = new SaveTask();
        st.execute();
    }
}
