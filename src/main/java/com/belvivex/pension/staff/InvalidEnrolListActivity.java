/*
 * Lists the pensioners whose enrolment was found invalid, fetched through
 * InvalidEnrolListViewModel, and filters the list as the search text changes. onCreate wires the
 * views first, then observes the view model's loading flag and data, and only then asks for the
 * list with the stored coordinator and role ids, so neither the loading state nor the reply can
 * arrive unobserved. A successful reply with rows builds a fresh adapter; any other reply shows
 * the no-data layout with the reply's message. Until a list has arrived, the search box does
 * nothing, because it filters through whichever adapter is current.
 */
package com.belvivex.pension.staff;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.databinding.ActivityBeneficirieslistBinding;
import com.belvivex.pension.util.GridDividerDecoration;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.belvivex.pension.viewmodels.InvalidEnrolListViewModel;
import com.belvivex.pension.views.adapters.InvalidEnrollmentListAdapter;

/**
 * This activity shows the pensioners whose enrolment was found invalid, with a search by pensioner
 * id. Opened from the homes' drawer (online only).
 */
public class InvalidEnrolListActivity extends BaseActivity {
    ActivityBeneficirieslistBinding binding;
    private MySharedPreference preferences;
    InvalidEnrolListViewModel viewModel;
    /**
     * Null until the first successful reply and replaced by every later one; the search listener
     * checks it for null before filtering.
     */
    InvalidEnrollmentListAdapter adapter;
    TextView toolbar_name;

    LinearLayout layoutNodata;
    TextView tv_noData;

    /**
     * Mirrors the view model's loading flag onto the shared progress dialog: true shows it, false
     * cancels it.
     */
    private void loading() {
        viewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                ProgressBarDialog.showLoadingDialog(InvalidEnrolListActivity.this);
            } else {
                ProgressBarDialog.cancelLoading();
            }
        });
    }

    public void observeViewModel(InvalidEnrolListViewModel viewModel) {
        loading();
        // null is posted while a request runs; a reply without rows shows its message.
        viewModel.getData().observe(this, model -> {
            if (model != null) {
                // All three conditions must hold to show rows, so a "success" status in any letter
                // case that arrives with a null or empty list still falls into the no-data branch.
                if (model.getStatus().equalsIgnoreCase("success") && model.getData() != null && model.getData().size() > 0) {
                    // A new adapter starts from the full list, and the current search text is not
                    // applied to it here; the filter only runs again on the next edit of the box.
                    adapter = new InvalidEnrollmentListAdapter(InvalidEnrolListActivity.this, model.getData());
                    binding.recyclerview.setAdapter(adapter);
                    layoutNodata.setVisibility(View.GONE);
                    binding.recyclerview.setVisibility(View.VISIBLE);
                } else {
                    layoutNodata.setVisibility(View.VISIBLE);
                    // The empty-string prefix turns a null message into the text "null" instead of
                    // passing null to setText.
                    tv_noData.setText("" + model.getMsg());
                    binding.recyclerview.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen and no title bar; requestWindowFeature has to run before setContentView adds
        // the content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_beneficirieslist);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Supplies the coordinator and role ids for the request below; a missing key reads as "",
        // so the request then carries empty ids.
        preferences = new MySharedPreference(this);
        toolbar_name = findViewById(R.id.toolbar_name);
        toolbar_name.setText(getResources().getString(R.string.invalid_enrolments));
        // The up arrow just finishes this activity, returning to the screen beneath it.
        toolbar.setNavigationOnClickListener(v -> finish());
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.addItemDecoration(new GridDividerDecoration(this));

        layoutNodata = findViewById(R.id.layout_nodata);
        tv_noData = findViewById(R.id.tv_no_data);
        // The count, refresh and sync views of this shared layout are not used on this screen.
        binding.rel.setVisibility(View.GONE);
        binding.sync.setVisibility(View.GONE);

        binding.searchContent.addTextChangedListener(new TextWatcher() {
            // Runs after every edit, including clearing the box, which hands an empty string to
            // the adapter's filter.
            public void afterTextChanged(Editable s) {
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // ViewModelProviders returns the same view model across configuration changes, so a
        // rotation keeps the fetched list instead of creating a fresh view model.
        viewModel = ViewModelProviders.of(this).get(InvalidEnrolListViewModel.class);
        // Observers are attached before the request is sent, so the loading flag and the reply
        // both reach them.
        observeViewModel(viewModel);
        // The view model passes both values straight on as volunteer_id and role_id.
        viewModel.getInvalidEnrol(preferences.getPref("COORIDINATOR_ID"), preferences.getPref("ROLEID"));
    }
}
