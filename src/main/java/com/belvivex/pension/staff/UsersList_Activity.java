/*
 * Shows a coordinator's beneficiary list and opens face verification for a tapped entry. With a
 * network, onResume asks PendingBenefitsListViewModel for the list. Its observer renders the list
 * and copies it into the UsersNotdonelist_local table, keyed by coordinator. Offline, the list is
 * rebuilt from that table instead. Every filter comes from MySharedPreference, and a tap writes
 * the chosen beneficiary's details back there before starting Face_Attendance. The UPDATE
 * preference links a face-screen launch to removing present users on the next offline resume.
 */
package com.belvivex.pension.staff;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.databinding.ActivityBeneficirieslistBinding;
import com.belvivex.pension.db.UsersNotdonelist_local;
import com.belvivex.pension.db.UsersNotdonelist_local_Table;
import com.belvivex.pension.db.Users_Attendance_Local;
import com.belvivex.pension.db.Users_Attendance_Local_Table;
import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.users.attendance.Face_Attendance;
import com.belvivex.pension.util.GridDividerDecoration;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.belvivex.pension.util.StartLocationAlert;
import com.belvivex.pension.viewmodels.PendingBenefitsListViewModel;
import com.belvivex.pension.views.adapters.PendingBeneficiriesListAdapter;
import com.belvivex.pension.views.callbacks.PendingBenefitItemClick;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import es.dmoral.toasty.Toasty;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.core.app.ActivityCompat;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import androidx.core.content.ContextCompat;

/**
 * Needs onCreate to run before onResume: preferences, binding and viewModel are all set there and
 * used without null checks afterward.
 */
public class UsersList_Activity extends BaseActivity {

    ActivityBeneficirieslistBinding binding;
    private MySharedPreference preferences;
    TextView toolbar_name;
    /**
     * Static, so it is shared by every instance of this activity and outlives a recreated one.
     * observeViewModel and getStaffList replace it wholesale, while RemovePresentStudents edits it
     * in place.
     */
    public static List<BeneficiaryListModel> userslist = new ArrayList<>();
    double latitude, longitude;
    String st_latitude = "", st_longitude = "";
    String macAddress;
    PendingBenefitsListViewModel viewModel;
    PendingBeneficiriesListAdapter adapter;
    /**
     * Set once the LiveData observers are registered, so repeated onResume calls fetch again
     * without stacking further observers that would each render the same result.
     */
    private boolean observersAdded;

    /**
     * Replaces this coordinator's cached rows with the current userslist. The delete runs first so
     * that re-caching after each online load leaves one row per beneficiary instead of
     * accumulating copies. Each row is stamped with today's date in dd/MM/yyyy and status "0", and
     * numeric ids and flags are stored as strings through + "".
     */
    private void Userslist_Offline_insert() {
        SQLite.delete(UsersNotdonelist_local.class).where(UsersNotdonelist_local_Table.coordinator_id
                .eq(preferences.getPref("COORIDINATOR_ID"))).execute();
        @SuppressLint("SimpleDateFormat") String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        for (int i = 0; i < userslist.size(); i++) {
            UsersNotdonelist_local notdonelist_local = new UsersNotdonelist_local();
            notdonelist_local.setImage(userslist.get(i).getImage());
            notdonelist_local.setName(userslist.get(i).getName());
            notdonelist_local.setUuid(userslist.get(i).getUuid());
            notdonelist_local.setDate(date);
            notdonelist_local.setPension_type(userslist.get(i).getPensionType());
            notdonelist_local.setBeneficiary_id(userslist.get(i).getBeneficiary_id() + "");
            notdonelist_local.setIs_enrolled(userslist.get(i).getIsEnrolled());
            notdonelist_local.setIs_verified(userslist.get(i).getIs_verified() + "");
            notdonelist_local.setIs_verified_byme(userslist.get(i).getIs_verified_byme() + "");
            notdonelist_local.setVerified_date(userslist.get(i).getLast_verified_date() + "");
            notdonelist_local.setNew_liveness_threshold(userslist.get(i).getNew_liveness_threshold());
            notdonelist_local.setOld_liveness_threshold(userslist.get(i).getOld_liveness_threshold());
            notdonelist_local.setNew_liveness_enabled(userslist.get(i).isNew_liveness_enabled());
            notdonelist_local.setFrame_count_threshold(userslist.get(i).getFrame_count_threshold());
            notdonelist_local.setStatus("0");
            notdonelist_local.setCoordinator_id(preferences.getPref("COORIDINATOR_ID") + "");
            notdonelist_local.setVillage_id(preferences.getPref("VILLAGE_ID") + "");
            notdonelist_local.save();
        }
    }

    /**
     * Reads one cached row of this coordinator to check its date, then rebuilds the list from the
     * cache through getStaffList. The dates are parsed before comparing because dd/MM/yyyy text
     * does not sort chronologically. A parse failure is only logged, and then nothing is shown.
     */
    private void Userslist_Offline_show() {
        @SuppressLint("SimpleDateFormat") String string = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        UsersNotdonelist_local localdata = SQLite.select().from(UsersNotdonelist_local.class).
                where(UsersNotdonelist_local_Table.coordinator_id.eq(preferences.getPref("COORIDINATOR_ID")))
                .querySingle();
        // nothing cached yet (no online load so far): nothing to show
        if (localdata == null) return;
        String date = localdata.getDate();
        try {
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date dateApi = dateFormat.parse(date);
            Date dateBefore = dateFormat.parse(string);
            // Cached list is from an earlier day: reset verification state before showing it
            if (dateApi.compareTo(dateBefore) < 0) {
                // Clears is_verified and re-stamps every cached row with today, with no
                // coordinator filter. The update is queued asynchronously, so it is not guaranteed
                // to finish before getStaffList below reads the rows.
                SQLite.update(UsersNotdonelist_local.class).set(UsersNotdonelist_local_Table.is_verified.eq("0"),
                        UsersNotdonelist_local_Table.date.eq(string)).async().execute();
                getStaffList();
            } else {
                getStaffList();
            }
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
    }

    /**
     * Passes the stored filter values straight to the ViewModel. Results arrive through the
     * observer registered in observeViewModel, not as a return value.
     */
    private void getDataViewModel() {
        viewModel.getBenefits(preferences.getPref("YEAR_ID"), preferences.getPref("MONTH_ID"),
                preferences.getPref("DISTRICT_ID"), preferences.getPref("MANDAL_ID"),
                preferences.getPref("VILLAGE_ID"), preferences.getPref("COORIDINATOR_ID"),
                preferences.getPref("TYPE"), preferences.getPref("PENSION_ID"), preferences.getPref("ROLEID"), "norefresh");
        if (!observersAdded) {
            observersAdded = true;
            observeViewModel(viewModel);
        }
    }

    /**
     * Rebuilds userslist from this coordinator's cached rows. It picks status "1" rows when TYPE
     * is "verified", case ignored, and status "0" rows otherwise. If no row matches, the method
     * returns without touching userslist, the adapter or the total text, so whatever was shown
     * before stays on screen.
     */
    private void getStaffList() {
        List<UsersNotdonelist_local> lists;
        if (preferences.getPref("TYPE").equalsIgnoreCase("verified")) {
            lists = SQLite.select().from(UsersNotdonelist_local.class)
                    .where(UsersNotdonelist_local_Table.coordinator_id.eq(preferences.getPref("COORIDINATOR_ID")))
                    .and(UsersNotdonelist_local_Table.status.eq("1")).queryList();
        } else {
            lists = SQLite.select().from(UsersNotdonelist_local.class)
                    .where(UsersNotdonelist_local_Table.coordinator_id.eq(preferences.getPref("COORIDINATOR_ID")))
                    .and(UsersNotdonelist_local_Table.status.eq("0")).queryList();
        }

        if (lists.size() > 0) {
            userslist = new ArrayList<>();
            for (int i = 0; i < lists.size(); i++) {
                BeneficiaryListModel model = new BeneficiaryListModel();
                model.setImage(lists.get(i).getImage());
                model.setName(lists.get(i).getName());
                model.setUuid(lists.get(i).getUuid());
                model.setPensionType(lists.get(i).getPension_type());
                model.setIsEnrolled(lists.get(i).getIs_enrolled());
                model.setIs_verified(lists.get(i).getIs_verified());
                model.setIs_verified_byme(lists.get(i).getIs_verified_byme());
                model.setLast_verified_date(lists.get(i).getVerified_date());
                model.setBeneficiary_id(lists.get(i).getBeneficiary_id());
                model.setNew_liveness_threshold(lists.get(i).getNew_liveness_threshold());
                model.setOld_liveness_threshold(lists.get(i).getOld_liveness_threshold());
                model.setNew_liveness_enabled(lists.get(i).isNew_liveness_enabled());
                model.setFrame_count_threshold(lists.get(i).getFrame_count_threshold());
                // the cache has no blink percentage: the stored one, as the face screen parses it
                model.setBlink_percentage(preferences.getPref("BLINK_PERCENTAGE"));
                userslist.add(model);
            }

            // Offline, the total is shown and the add button hidden; the online observer sets
            // panel visibility itself instead.
            binding.total.setText("Total Beneficiaries : " + userslist.size());
            binding.add.setVisibility(View.GONE);

            // A new adapter replaces any previous one, so the search box set up in onCreate always
            // filters the latest list.
            adapter = new PendingBeneficiriesListAdapter(this, userslist, pendingBenefitItemClick);
            binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ties the loading dialog to the ViewModel's isLoading flag. Called only from
     * observeViewModel, so it runs under the same observersAdded guard.
     */
    private void loading() {
        viewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isloading) {
                if (isloading) {
                    ProgressBarDialog.showLoadingDialog(UsersList_Activity.this);
                } else {
                    ProgressBarDialog.cancelLoading();
                }
            }
        });
    }

    /**
     * Handles a tap on a list row. It always stores the row's blink, id and pension details and
     * clears DELETE_FILE and UPDATE, but only acts further when TYPE is "notverified". There,
     * isEnrolled values 0 and 2 to 7 each show the text stored under a matching preference key and
     * stop; 1 or any other value opens the face screen. For example, isEnrolled 3 toasts the
     * DUPLICATE text, while isEnrolled 1 launches Face_Attendance.
     */
    PendingBenefitItemClick pendingBenefitItemClick = new PendingBenefitItemClick() {
        @Override
        public void onClick(BeneficiaryListModel mode) {
            preferences.setPref("FALSE_BLINK", mode.getActivity_status());
            preferences.setPref("BLINK_PERCENTAGE", mode.getBlink_percentage());
            preferences.setPref("DELETE_FILE", "");
            preferences.setPref("UPDATE", "");
            preferences.setPref("BENEFIT_ID", mode.getBeneficiary_id() + "");
            preferences.setPref("PENSION_ID_DISPLAY", mode.getPension_id() + "");
            preferences.setPref("PENSION_TYPE", mode.getPensionType() + "");
            if (preferences.getPref("TYPE").equalsIgnoreCase("notverified")) {
                if (mode.getIsEnrolled() == 0) {
                    Toasty.info(UsersList_Activity.this, preferences.getPref("ENROLL_MSG") + "",
                            Toast.LENGTH_SHORT).show();
                } else if (mode.getIsEnrolled() == 2) {
                    Toasty.info(UsersList_Activity.this, preferences.getPref("VERIFICATION") + "",
                            Toast.LENGTH_SHORT).show();
                } else if (mode.getIsEnrolled() == 3) {
                    Toasty.info(UsersList_Activity.this, preferences.getPref("DUPLICATE") + "",
                            Toast.LENGTH_SHORT).show();
                } else if (mode.getIsEnrolled() == 4) {
                    Toasty.info(UsersList_Activity.this, preferences.getPref("REJECT") + "",
                            Toast.LENGTH_SHORT).show();
                } else if (mode.getIsEnrolled() == 5) {
                    Toasty.info(UsersList_Activity.this, preferences.getPref("PROCESS") + "",
                            Toast.LENGTH_SHORT).show();
                } else if (mode.getIsEnrolled() == 6) {
                    Toasty.info(UsersList_Activity.this, preferences.getPref("PAYMENTFAILED") + "",
                            Toast.LENGTH_SHORT).show();
                } else if (mode.getIsEnrolled() == 7) {
                    Toasty.info(UsersList_Activity.this, preferences.getPref("PAYMENTCLOSED") + "",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Face_Attendance's static counters and flags are zeroed before each launch so
                    // values left from a previous run do not carry over. percent is parsed from
                    // the BLINK_PERCENTAGE value stored at the top of this handler.
                    Face_Attendance.flag=0;
                    Face_Attendance.flag2=0;
                    Face_Attendance.named1=false;
                    Face_Attendance.percent = Integer.parseInt(preferences.getPref("BLINK_PERCENTAGE"));
                    Face_Attendance.flagtime = 0;
                    Face_Attendance.timerflag=0;

                    // Marks that the face screen was opened. On return, onResume reads this while
                    // offline to drop users already recorded in today's attendance.
                    preferences.setPref("UPDATE", "update");
                    preferences.setPref("UUID", mode.getUuid() + "");
                    preferences.setPref("STUDENT_NAME", mode.getName() + "");
                    preferences.setPref("STUDENT_IMAGE", mode.getImage() + "");
                    Intent intent = new Intent(getApplicationContext(), Face_Attendance.class);
                    // Liveness settings travel per beneficiary as extras: both thresholds are sent
                    // as strings and the frame count in its own type.
                    intent.putExtra("NAVIGATION", "");
                    intent.putExtra("new_liveness",mode.isNew_liveness_enabled());
                    intent.putExtra("old_liveness_threshold",mode.getOld_liveness_threshold()+"");
                    intent.putExtra("new_liveness_threshold",mode.getNew_liveness_threshold()+"");
                    intent.putExtra("frame_count_threshold",mode.getFrame_count_threshold());
                    startActivity(intent);
                }
            }
        }
    };

    // Drops users who already have an attendance record for today
    public void RemovePresentStudents() {
        // Attendance rows are matched on a yyyy-MM-dd date, a different format from the dd/MM/yyyy
        // stamped on cached list rows.
        String companyarrayDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Users_Attendance_Local> list = SQLite.select().from(Users_Attendance_Local.class)
                .where(Users_Attendance_Local_Table.date.eq(companyarrayDate)).queryList();
        if (list.size() > 0) {
            for (int i = 0; i < userslist.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    // Each user's uuid is compared as text, case ignored, against every attendance
                    // row's user id until one matches.
                    String entry = String.valueOf(userslist.get(i).getUuid());
                    if (list.get(j).getUser_id().equalsIgnoreCase(entry)) {
                        userslist.remove(i);
                        // remove shifts later items down, so stepping i back makes the loop
                        // re-check the same index. With [A, B, C] and A present, A is removed at i
                        // 0 and i becomes -1. The loop then raises i to 0, so B is checked next.
                        i--;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Registers the loading and data observers; getDataViewModel guards the call so it happens
     * once per activity instance. The lambda parameter shares the static field's name, so
     * this.userslist is what stores the delivered list into the field.
     */
    public void observeViewModel(final PendingBenefitsListViewModel viewModel) {
        loading();
        viewModel.getData().observe(this, userslist -> {
            if (userslist != null) {
                this.userslist = userslist;
                // A non-empty list is shown and then cached with Userslist_Offline_insert, so the
                // offline path later sees what was last loaded online. An empty list hides every
                // panel and the message too, and leaves the cache as it was. A null value is
                // ignored.
                if (this.userslist.size() != 0) {
                    binding.linearData.setVisibility(View.VISIBLE);
                    binding.rel.setVisibility(View.GONE);
                    binding.linearAdd.setVisibility(View.GONE);
                    adapter = new PendingBeneficiriesListAdapter(this, this.userslist,
                            pendingBenefitItemClick);
                    binding.recyclerview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    Userslist_Offline_insert();
                } else {
                    binding.linearData.setVisibility(View.GONE);
                    binding.rel.setVisibility(View.GONE);
                    binding.linearAdd.setVisibility(View.GONE);
                    binding.msg.setText(getResources().getString(R.string.nobenfit));
                    binding.msg.setVisibility(View.GONE);
                    binding.addbenifit.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and the no-title feature are set before setContentView, since a window
        // feature must be requested before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_beneficirieslist);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        macAddress = Helper.getMacAddress();
        preferences = new MySharedPreference(this);
        toolbar_name = findViewById(R.id.toolbar_name);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.addItemDecoration(new GridDividerDecoration(this));
        binding.rel.setVisibility(View.GONE);
        binding.add.setVisibility(View.GONE);
        // The title comes from the launching intent's "title" extra; the "" + turns a missing
        // extra into the text "null".
        toolbar_name.setText("" + getIntent().getStringExtra("title"));
        toolbar.setNavigationOnClickListener(v -> finish());
        binding.searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches filter by the typed text; when the adapter is empty the list is
                // also refreshed explicitly. Any exception from filtering is logged and the typed
                // text stays.
                try {
                    if (adapter != null && adapter.getItemCount() != 0) {
                        adapter.getFilter().filter(s.toString());
                    } else {
                        if (adapter != null) {
                            adapter.getFilter().filter(s.toString());
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception c) {
                    c.printStackTrace();
                }
            }
        });
        // With both location permissions already granted, StartLocationAlert starts right away.
        // Otherwise both are requested with request code 1, and the result callback below only
        // passes it to the superclass.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            new StartLocationAlert(this);
        } else {
            ActivityCompat.requestPermissions(
this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
        // The ViewModel is obtained last in onCreate but still before onResume, which uses it on
        // every resume while online.
        viewModel = ViewModelProviders.of(this).get(PendingBenefitsListViewModel.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Online, the list is fetched again on every resume. Offline, it is rebuilt from the
        // cache, and if the face screen was opened (UPDATE is "update"), users marked present
        // today are removed. UPDATE is cleared only when an adapter exists, so with nothing shown
        // the removal is tried again on the next resume.
        if (Helper.getdataInstance(this).isNetWorkAvailable()) {
            getDataViewModel();
        } else {
            Userslist_Offline_show();
            if (preferences.getPref("UPDATE").equalsIgnoreCase("update")) {
                RemovePresentStudents();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    preferences.setPref("UPDATE", "");
                }
            }
        }
    }
}
