/*
 * Shows the payment list of one beneficiary, whose id is kept in shared preferences under
 * BENEFIT_ID. onCreate builds a fullscreen, titleless screen and takes the toolbar title from the
 * "name" intent extra. Only when the network is available does it ask PaymentsListViewModel for
 * that id's payments and then start observing. loading() ties the view model's isLoading flag to a
 * progress dialog, and each non-null data update replaces the list's adapter. Without a network
 * nothing is requested, so the list stays empty.
 */
package com.belvivex.pension.staff.payments;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.databinding.ActivityBeneficiriesinfoBinding;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.GridDividerDecoration;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.belvivex.pension.viewmodels.PaymentsListViewModel;
import com.belvivex.pension.views.adapters.PaymentsListAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

/**
 * This activity shows the payments list of the selected beneficiary.
 */
public class PaymentsInfo_Activity extends BaseActivity {
    ActivityBeneficiriesinfoBinding binding;
    private MySharedPreference preferences;
    PaymentsListViewModel viewModel;
    PaymentsListAdapter adapter;
    TextView toolbar_name;
    String macAddress;

    /**
     * Shows the progress dialog while isLoading is true and cancels it when it turns false; the
     * observer is bound to this activity's lifecycle.
     */
    private void loading() {
        viewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    ProgressBarDialog.showLoadingDialog(PaymentsInfo_Activity.this);
                } else {
                    ProgressBarDialog.cancelLoading();
                }
            }
        });
    }

    public void observeViewModel(PaymentsListViewModel viewModel) {
        loading();
        // Update the list when the data changes
        viewModel.getData().observe(this, dataItems -> {
            if (dataItems != null) {
                // A new adapter is built for every non-null update, so the list shows only the
                // latest result; a null update leaves the previous list on screen.
                adapter = new PaymentsListAdapter(PaymentsInfo_Activity.this, dataItems);
                binding.recyclerview.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before the content view is set below, since Android rejects window features
        // requested after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set up the data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_beneficiriesinfo);

        // Set up the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Get the MAC address for the device
        macAddress = Helper.getMacAddress();

        // Set up shared preferences
        preferences = new MySharedPreference(this);
        toolbar_name = findViewById(R.id.toolbar_name);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.addItemDecoration(new GridDividerDecoration(this));
        // Concatenating with an empty string turns a missing extra into the text null instead of
        // failing.
        toolbar_name.setText("" + getIntent().getStringExtra("name"));

        // Set up the navigation click listener for the toolbar
        toolbar.setNavigationOnClickListener(v -> finish());

        // Initialize the view model
        viewModel = ViewModelProviders.of(this).get(PaymentsListViewModel.class);

        // If there is a network connection, get the payments list and observe the result
        if (Helper.getdataInstance(this).isNetWorkAvailable()) {
            // The request goes out before observing; LiveData hands its current value to a newly
            // active observer, so a result that is ready first still reaches the list.
            viewModel.getPaymentList(preferences.getPref("BENEFIT_ID"), preferences.getPref("ROLEID"));
            observeViewModel(viewModel);
        }
    }

}
