/*
 * Shows verified, not-verified and total counts for a chosen month, plus a three-column grid of
 * pension types. The month defaults to the current one. Tapping the month label opens a picker
 * limited to a date range, and each pick stores the month and year and calls updateViews.
 * updateViews formats the period as a month-year string and asks DashboardListViewModel for data,
 * using the role and area ids kept in preferences. It then observes the view model's loading and
 * data LiveData, which drive the progress dialog and the bound views.
 */
package com.belvivex.pension.staff;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.github.dewinjm.monthyearpicker.MonthYearPickerDialog;
import com.github.dewinjm.monthyearpicker.MonthYearPickerDialogFragment;
import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.databinding.ActivityDashboardBinding;
import com.belvivex.pension.models.dashboard.PensionType;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.GridDividerDecoration;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.belvivex.pension.viewmodels.DashboardListViewModel;
import com.belvivex.pension.views.adapters.PensiontypesAdapter;
import com.belvivex.pension.views.callbacks.DashboardItemClick;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import androidx.databinding.DataBindingUtil;
import com.github.dewinjm.monthyearpicker.MonthFormat;

public class Dashboard_Activity extends BaseActivity {
    TextView toolbar_name;
    ActivityDashboardBinding binding;
    String macAddress;
    private MySharedPreference preferences;
    String st_month_name;
    /**
     * monthSelected and currentMonth hold zero-based Calendar months, 0 for January through 11 for
     * December; the year fields hold full years.
     */
    private int monthSelected;

    private int yearSelected;

    private int currentYear;

    private int currentMonth;
    DashboardListViewModel viewModel;
    PensiontypesAdapter adapter;
    private String monthyear = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar_name = findViewById(R.id.toolbar_name);
        binding.recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerview.addItemDecoration(new GridDividerDecoration(this));

        // The MAC address comes from the first non-empty lookup, the general helper and then the
        // Wi-Fi one, with a fixed constant as the last resort.
        if (!Helper.getMacAddress().isEmpty()) {
            macAddress = Helper.getMacAddress();
            Log.d("mac address", "" + macAddress);
        } else if (!Helper.getMacAddressWifi(this).isEmpty()) {
            macAddress = Helper.getMacAddressWifi(this);
            Log.d("mac address", "" + macAddress);
        } else {
            macAddress = "02:00:00:00:00:00";
        }
        preferences = new MySharedPreference(this);
        binding.userinfo.setText(preferences.getPref("ADDRESS"));
        st_month_name = Calendar.getInstance().getDisplayName(Calendar.MONTH, Calendar.MONTH, Locale.getDefault());
        toolbar_name.setText(getResources().getString(R.string.dashboard));

        final Calendar c = Calendar.getInstance();

        // The picker starts on the current month and year, and currentYear and currentMonth cap
        // the range in createDialogWithRanges.
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH);
        yearSelected = currentYear;
        monthSelected = c.get(Calendar.MONTH);

        Log.d("month",""+currentMonth);
        binding.linearMonthyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click always opens the ranged picker, without a title.
                displayMonthYearPickerDialogFragment(true, false);
            }
        });

        toolbar.setNavigationOnClickListener(v -> finish());

        binding.identificationdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        binding.identificationnotdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        viewModel = ViewModelProviders.of(this).get(DashboardListViewModel.class);

        updateViews();
    }

    /**
     * Builds a picker with no bounds that preselects the stored month and year; the title is the
     * upper-cased app name when one is requested.
     */
    private MonthYearPickerDialogFragment createDialog(boolean withTitle) {
        return MonthYearPickerDialogFragment.getInstance(monthSelected, yearSelected, withTitle ? getString(R.string.app_name)
                .toUpperCase() : null, MonthFormat.LONG);
    }

    private MonthYearPickerDialogFragment createDialogWithRanges(boolean withTitle) {
        int maxYear = currentYear;
        int maxMonth = currentMonth;

        // selectable range starts on 1 January 2019 and ends with the current month
        Calendar fromCalendar = Calendar.getInstance();
        // clear() resets every field, including the time of day, so the bound falls at midnight at
        // the start of the day rather than at the current time.
        fromCalendar.clear();
        fromCalendar.set(2019, 0, 1);

        long fromDate = fromCalendar.getTimeInMillis();
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.clear();
        toCalendar.set(maxYear, maxMonth, 31);
        long toDate = toCalendar.getTimeInMillis();

        return MonthYearPickerDialogFragment.getInstance(monthSelected, yearSelected,fromDate, toDate,
                withTitle ? getString(R.string.app_name).toUpperCase() : null,
                MonthFormat.LONG);
    }

    private void displayMonthYearPickerDialogFragment(boolean withRange, boolean withTitle) {
        MonthYearPickerDialogFragment pickerDialog = null;
        if (withRange) {
            pickerDialog = createDialogWithRanges(withTitle);
        } else {
            pickerDialog = createDialog(withTitle);
        }

        // The listener copies the chosen year and month into the fields that updateViews reads,
        // then reloads the dashboard for that period.
        pickerDialog.setOnDateSetListener(new MonthYearPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int selectedYear, int selectedMonth) {
                monthSelected = selectedMonth;
                yearSelected = selectedYear;
                updateViews();
            }
        });
        pickerDialog.show(getSupportFragmentManager(), null);
    }

    private void loading() {
        // Shows the loading dialog while isLoading is true and cancels it when the value turns
        // false.
        viewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) ProgressBarDialog.showLoadingDialog(Dashboard_Activity.this);
            else ProgressBarDialog.cancelLoading();
        });
    }

    private void updateViews() {
        // Numeric addition runs before concatenation, so monthSelected 2 with year Y gives "3-Y".
        // The month name comes from the default locale's month array, indexed by the zero-based
        // month, which gives March here.
        monthyear = monthSelected+1 + "-" + yearSelected;
        String monthNameLabel = new DateFormatSymbols().getMonths()[monthSelected];
        binding.monthyear.setText(String.format("%s / %s", monthNameLabel, yearSelected));
        viewModel.getDashboard(monthyear,preferences.getPref("ROLEID"),preferences.getPref("DISTRICT_ID"),preferences.getPref("MANDAL_ID"),
                preferences.getPref("VILLAGE_ID"),preferences.getPref("COORIDINATOR_ID"));

        // Each call adds another pair of observers for this activity on the view model's LiveData,
        // because observeViewModel attaches new ones every time the period changes.
        observeViewModel(viewModel);
    }

    public void observeViewModel(DashboardListViewModel viewModel) {
        loading();

        // A null response is ignored. Otherwise the counts are written, both total fields get the
        // total with a leading slash, and a new adapter replaces the grid's previous one.
        viewModel.getData().observe(this, dashboardResponse -> {
            if (dashboardResponse != null) {
                binding.attended.setText(dashboardResponse.getVerified());
                binding.notattended.setText(dashboardResponse.getNotVerified());
                binding.total.setText("/"+dashboardResponse.getTotal());
                binding.pendingtotal.setText("/"+dashboardResponse.getTotal());
                this.adapter = new PensiontypesAdapter(Dashboard_Activity.this, dashboardResponse.getPensionTypes(), dashboardItemClick);
                binding.recyclerview.setAdapter(adapter);
            }
        });
    }

    DashboardItemClick dashboardItemClick = new DashboardItemClick() {
        @Override
        public void onClick(PensionType pensionType) {

        }
    };
}
