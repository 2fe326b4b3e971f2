/*
 * Shows a payment receipt and closes when the submit button or the toolbar back arrow is tapped.
 * In online mode with a network, the receipt rows come from the Detail list passed in the intent
 * under "data" and are shown through RadioAdapter. Offline, the name, id and amount are read from
 * shared preferences instead. In both modes the photo is loaded from the STUDENT_IMAGE preference
 * when one is set. callingMobile checks for a ten-character number and hands a JSON body to
 * callingPensionerMobile, which posts it and closes the screen on a success status.
 */
package com.belvivex.pension.staff;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.databinding.ActivityAttendancesuccessBinding;
import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.models.attendance.Detail;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.GridDividerDecoration;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;
import androidx.databinding.DataBindingUtil;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import rx.schedulers.Schedulers;

public class AttendanceSuccess_Activity extends BaseActivity {
    TextView toolbar_name;
    LinearLayout layoutMobile;
    EditText edtMobileNo;
    ActivityAttendancesuccessBinding binding;
    String macAddress;
    private MySharedPreference preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attendancesuccess);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        macAddress = Helper.getMacAddress();
        preferences = new MySharedPreference(this);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.addItemDecoration(new GridDividerDecoration(this));
        toolbar_name = findViewById(R.id.toolbar_name);
        toolbar_name.setText(getResources().getString(R.string.paymentreceipt));
        edtMobileNo = findViewById(R.id.edt_mobile_number);
        layoutMobile = findViewById(R.id.layout_mobile);
        toolbar.setNavigationOnClickListener(v -> finish());

        // Online mode without an available network shows neither the receipt list nor the stored
        // name, id and amount; only the layout's own content remains.
        if (preferences.getPref("APPMODE").equalsIgnoreCase("online")) {
            if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                // The list is read from the launching intent, which must supply it under "data",
                // because RadioAdapter calls size() on it.
                ArrayList<Detail> datalist = getIntent().getParcelableArrayListExtra("data");
                if (!preferences.getPref("STUDENT_IMAGE").equalsIgnoreCase("")) {
                    // Picasso fits and center-crops the image into the view, showing user11 while
                    // the image loads and again if loading fails.
                    Picasso.get().load(preferences.getPref("STUDENT_IMAGE")).fit().centerCrop().placeholder(R.drawable.user11).error(R.drawable.user11).into(binding.imgg);
                }
                binding.recyclerview.setAdapter(new RadioAdapter(this, datalist));
            }
        } else {
            if (!preferences.getPref("STUDENT_IMAGE").equalsIgnoreCase("")) {
                Picasso.get().load(preferences.getPref("STUDENT_IMAGE")).fit().centerCrop().placeholder(R.drawable.user11).error(R.drawable.user11).into(binding.imgg);
            }
            binding.name.setText("" + preferences.getPref("STUDENT_NAME"));
            binding.id.setText("" + preferences.getPref("PENSION_ID_DISPLAY"));
            binding.amount.setText("" + preferences.getPref("PENSION_AMOUNT"));
        }
        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Validates by length only. Empty input and any length other than ten show the same toast, so
     * 12345 is rejected; this code does not check that the ten characters are digits.
     */
    private void callingMobile() {
        String mobileno = edtMobileNo.getText().toString();
        if (mobileno.isEmpty()) {
            Toasty.normal(FlowManager.getContext(), "Enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
        } else if (mobileno.length() != 0 && mobileno.length() == 10) {
            // The request body pairs the typed number with the coordinator id, role id and
            // pensioner UUID saved in preferences.
            JsonObject formbody = new JsonObject();
            formbody.addProperty("volunteer_id", "" + preferences.getPref("COORIDINATOR_ID"));
            formbody.addProperty("role_id", "" + preferences.getPref("ROLEID"));
            formbody.addProperty("pensioner_unique_id", "" + preferences.getPref("UUID"));
            formbody.addProperty("phone_number", "" + mobileno);
            callingPensionerMobile(formbody);
        } else {
            Toasty.normal(FlowManager.getContext(), "Enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Posts the body on the IO scheduler and handles the reply on the main thread. Both outcomes
     * close the loading dialog. Only a status equal to success, ignoring case, finishes the
     * activity; any other status leaves the receipt on screen, and an error only adds a log entry.
     */
    private void callingPensionerMobile(JsonObject data) {
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(AttendanceSuccess_Activity.this).getRetrofit()
                .pensionerMobile(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuccessModel>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        ProgressBarDialog.cancelLoading();
                        Log.d("error", "" + error.getMessage());
                    }

                    @Override
                    public void onNext(SuccessModel the_response) {
                        ProgressBarDialog.cancelLoading();
                        if (the_response.getStatus().equalsIgnoreCase("success")) {
                            finish();
                            Log.d("Failed Transctions", "" + the_response.getStatus());
                        }

                    }
                });
    }

    /**
     * Shows each Detail as its label, a spaced colon and its value, one row per item.
     */
    public class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.ViewHolder> {
        public List<Detail> mItems;
        private Context mContext;

        public RadioAdapter(Context context, List<Detail> registerResultModels) {
            mContext = context;
            mItems = registerResultModels;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false lets the row take the
            // RecyclerView's layout params while RecyclerView attaches the row itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_attendancesuccess, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder rh, int position) {
            rh.name.setText(mItems.get(position).getLabel()+"  :  ");
            // The empty-string prefix turns the value into text whatever its type, so setText
            // never treats it as a resource id.
            rh.value.setText("" + mItems.get(position).getValue());
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView name, value;

            public ViewHolder(View view) {
                super(view);
                name = view.findViewById(R.id.name);
                value = view.findViewById(R.id.value);
            }
        }
    }
}
