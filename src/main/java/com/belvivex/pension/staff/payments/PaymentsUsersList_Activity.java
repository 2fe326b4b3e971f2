/*
 * Lists the beneficiaries of the coordinator whose id is kept in shared preferences under
 * COORIDINATOR_ID, lets staff filter them through the search box, and opens a chosen one's payment
 * history. onCreate sets up a fullscreen screen, hides the rel, add and sync views and attaches
 * the search watcher. Only with a network does it request the list and start observing. A
 * non-empty result gets a new adapter wired to paymentItemClick, while an empty one swaps the list
 * for a no-data message. A tap, at most one per second, stores the beneficiary id under BENEFIT_ID
 * and opens PaymentsInfo_Activity, which reads it.
 */
package com.belvivex.pension.staff.payments;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.databinding.ActivityBeneficirieslistBinding;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.GridDividerDecoration;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.belvivex.pension.viewmodels.PaymentUsersListViewModel;
import com.belvivex.pension.views.adapters.PaymentUsersListAdapter;
import com.belvivex.pension.views.callbacks.PaymentItemClick;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

/**
 * This activity shows the list of the users to see the payment history.
 */
public class PaymentsUsersList_Activity extends BaseActivity {
    ActivityBeneficirieslistBinding binding;
    private MySharedPreference preferences;
    PaymentUsersListViewModel viewModel;
    PaymentUsersListAdapter adapter;
    TextView toolbar_name;

    String macAddress;

    LinearLayout layoutNodata;
    TextView tv_noData;
    ImageView sync;

    /**
     * Mirrors isLoading into a progress dialog: shown while true, cancelled when false.
     */
    private void loading() {
        viewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    ProgressBarDialog.showLoadingDialog(PaymentsUsersList_Activity.this);
                } else {
                    ProgressBarDialog.cancelLoading();
                }
            }
        });
    }

    public void observeViewModel(PaymentUsersListViewModel viewModel) {
        loading();
        // Update the list when the data changes
        viewModel.getData().observe(this, dataItems -> {
            // A null update changes nothing, so whatever list or message was showing stays.
            if (dataItems != null) {
                if (dataItems.size() > 0) {
                    // Each non-empty result gets a fresh, unfiltered adapter; text already in the
                    // search box is applied again only on its next change.
                    adapter = new PaymentUsersListAdapter(PaymentsUsersList_Activity.this, dataItems, paymentItemClick);
                    binding.recyclerview.setAdapter(adapter);
                    layoutNodata.setVisibility(View.GONE);
                    binding.recyclerview.setVisibility(View.VISIBLE);
                } else {
                    layoutNodata.setVisibility(View.VISIBLE);
                    // The no-data text comes from the NO_DATA preference, not from a string
                    // resource.
                    tv_noData.setText(preferences.getPref("NO_DATA"));
                    binding.recyclerview.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Has to come before setContentView on the next line, since Android refuses window
        // features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_beneficirieslist);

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

        layoutNodata = findViewById(R.id.layout_nodata);
        tv_noData = findViewById(R.id.tv_no_data);

        // Set the visibility of certain views to GONE
        binding.rel.setVisibility(View.GONE);
        binding.add.setVisibility(View.GONE);

        toolbar_name.setText("" + getResources().getString(R.string.payment));

        // Set up the navigation click listener for the toolbar
        toolbar.setNavigationOnClickListener(v -> finish());
        binding.sync.setVisibility(View.GONE);

        // Add a text change listener for the search bar
        binding.searchContent.addTextChangedListener(new TextWatcher() {

            // Runs the adapter's filter on the current text after each edit; both branches filter
            // whenever an adapter exists, and an empty adapter also gets notifyDataSetChanged.
            // Before the first non-empty result there is no adapter, so typing does nothing, and
            // any exception from filtering is only printed.
            public void afterTextChanged(Editable s) {
                try {
                    if (adapter != null && adapter.getItemCount() != 0) {
                        adapter.getFilter().filter(s.toString());
                    } else {
                        if (adapter != null) {
                            adapter.getFilter().filter(s.toString());
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Initialize the view model
        viewModel = ViewModelProviders.of(this).get(PaymentUsersListViewModel.class);

        // If there is a network connection, get the users list and observe the result
        if (Helper.getdataInstance(this).isNetWorkAvailable()) {
            // Sends the coordinator and role ids saved in shared preferences; observing starts
            // afterwards, and LiveData still delivers its current value once the observer is
            // active.
            viewModel.getUsersList(preferences.getPref("COORIDINATOR_ID"), preferences.getPref("ROLEID"));
            observeViewModel(viewModel);
        }
    }

    // Set the time to prevent multiple clicks
    private long mLastClickTime = 0;
    /**
     * As a field initializer this runs before onCreate, so the callback exists by the time an
     * adapter is built. Example: a tap at 5000 ms is accepted, one at 5600 is dropped (600 <
     * 1000), and one at 6100 passes (1100 since 5000), because dropped taps leave mLastClickTime
     * unchanged.
     */
    PaymentItemClick paymentItemClick = beneficairy -> {
        // Prevent multiple clicks
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // Only an accepted tap saves its id, which PaymentsInfo_Activity reads on create.
        preferences.setPref("BENEFIT_ID", "" + beneficairy.getBeneficiary_id());

        // Start the next activity
        Intent intent = new Intent(PaymentsUsersList_Activity.this, PaymentsInfo_Activity.class);
        // The name becomes the next screen's toolbar title; a null name turns into the text null.
        intent.putExtra("name", "" + beneficairy.getName());
        startActivity(intent);
    };
}
