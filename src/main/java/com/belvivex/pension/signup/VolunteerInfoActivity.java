/*
 * Shows a signup volunteer's masked mobile number and saved OTP, loads coordinator details from
 * the server into a list, and captures the device location. onCreate wires the views and buttons,
 * starts getcoordinatorinfo, then either prompts the user to turn on location or requests an
 * update that arrives in getUpdatedLocation. Shared preferences carry state in and out: the mobile
 * number, OTP and signup ids are read, while the returned volunteer id and the coordinates are
 * written back. The report button returns to login on a cleared task, and proceed opens
 * WelfareVolunteerActivity.
 */
package com.belvivex.pension.signup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.LoginActivity;
import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.WelfareVolunteerActivity;
import com.belvivex.pension.models.coordinatorinfo.CoordinatorInfoModel;
import com.belvivex.pension.models.coordinatorinfo.Info;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.GetUpdatedLocationListener;
import com.belvivex.pension.util.LocationUpdate;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.belvivex.pension.util.StartLocationAlert;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VolunteerInfoActivity extends BaseActivity implements GetUpdatedLocationListener {
    RecyclerView recyclerview;
    String macAddress;
    CardView report, proceed;
    /**
     * String copies of the last real location fix; they stay empty until getUpdatedLocation
     * receives a fix that is not mocked.
     */
    String st_latitude = "", st_longitude = "";
    double latitude, longitude;
    TextView otptext,resendotp;
    EditText et_otp;
    private MySharedPreference preferences;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_volunteerinfo);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        otptext = findViewById(R.id.otptext);
        et_otp = findViewById(R.id.et_otp);
            report = findViewById(R.id.report);
            proceed = findViewById(R.id.proceed);

            resendotp=findViewById(R.id.resendotp);

        // The MAC address comes from the first lookup that returns a non-empty string, the general
        // helper first and then the Wi-Fi one, with a fixed constant as the last resort; a lookup
        // that succeeds is called twice, once to test it and once to store it.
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
        // Masks the stored mobile number by keeping the first two characters and everything from
        // index 8 on, so a ten-digit value such as 9876543210 shows as 98******10; the stored
        // value needs at least eight characters or substring throws.
        String first2numbers = preferences.getPref("MOBILE").substring(0, 2);

        String last2numbers = preferences.getPref("MOBILE").substring(8);
        otptext.setText(first2numbers+"******"+last2numbers);
        // The OTP field is prefilled with the OTP saved in preferences.
        et_otp.setText(""+preferences.getPref("OTP"));

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(VolunteerInfoActivity.this);
                builder.setMessage(""+getResources().getString(R.string.reportinfo));
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toasty.normal(VolunteerInfoActivity.this, getResources().getString(R.string.report_error), Toast.LENGTH_LONG).show();
                        AlertDialog alertDialog = builder.create();
                        alertDialog.cancel();
                        // FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK clears the existing
                        // task before LoginActivity starts, so the user cannot go back to this
                        // screen; the EXIT extra is passed on for LoginActivity to read.
                        Intent intent = new Intent(VolunteerInfoActivity.this, com.belvivex.pension.LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("EXIT",true);
                        startActivity(intent);
                    }
                });
                builder.show();
            }
        });

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides any loading dialog still shown by the coordinator request or the location
                // lookup before leaving; the extras are fixed single-letter strings, not values
                // taken from this screen.
                ProgressBarDialog.cancelLoading();
                Intent intent = new Intent(VolunteerInfoActivity.this, WelfareVolunteerActivity.class);
                intent.putExtra("name","n");
                intent.putExtra("dob","D");
                intent.putExtra("age","A");
                intent.putExtra("type","T");
                intent.putExtra("gaurdian","G");
                startActivity(intent);
            }
        });


        // The server request and the location lookup below run at the same time; both show the
        // loading dialog and each of their callbacks cancels it.
        getcoordinatorinfo();



        // With location off, StartLocationAlert asks the user to enable it and no update is
        // requested in this call; otherwise LocationUpdate reports back through getUpdatedLocation
        // on this listener.
        if (!isLocationEnabled(this)) {
            new StartLocationAlert(this);
        } else {
            ProgressBarDialog.showLoadingDialog(this);
            new LocationUpdate(this, this, true);
        }
    }

    /**
     * Receives the fix requested in onCreate. A mock location only raises the mock dialog and
     * leaves the stored coordinates unchanged. The parameters shadow the double fields of the same
     * name, so only the string fields and the LATITUDE and LONGITUDE preferences change.
     */
    @Override
    public void getUpdatedLocation(double latitude, double longitude, boolean isMockEnable) {
        ProgressBarDialog.cancelLoading();
        if (isMockEnable) {
            showMockDialog(VolunteerInfoActivity.this);
        } else {
            st_latitude = String.valueOf(latitude);
            st_longitude = String.valueOf(longitude);
            preferences.setPref("LATITUDE", "" + st_latitude);
            preferences.setPref("LONGITUDE", "" + st_longitude);
        }
    }

    /**
     * Opens LoginActivity without calling super, so this activity is not finished and stays below
     * login in the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(VolunteerInfoActivity.this, LoginActivity.class);
        startActivity(intent);
    }


    /**
     * Fetches coordinator info for the ids saved during signup. The call runs on the IO scheduler
     * and its result is delivered on the main thread, where views may be touched. On success the
     * returned volunteer id replaces SIGNUP_COORIDINATOR_ID, so a later call sends that id. On
     * error the loader is closed, the message is logged and the list is left without an adapter.
     */
    public void getcoordinatorinfo() {
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(VolunteerInfoActivity.this).getRetrofit()
                .getcoordinatorinfo(preferences.getPref("SIGNUP_COORIDINATOR_ID"),preferences.getPref("SIGNUP_ENROLL_ROLEID"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CoordinatorInfoModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        ProgressBarDialog.cancelLoading();
                        Log.d("error", "" + error.getMessage());
                    }

                    @Override
                    public void onNext(CoordinatorInfoModel the_response) {
                        ProgressBarDialog.cancelLoading();
                        preferences.setPref("SIGNUP_COORIDINATOR_ID",""+the_response.getVolunteer_id());

                        recyclerview.setAdapter(new AdapterInfo(VolunteerInfoActivity.this, the_response.getInfo()));

                    }
                });
    }


    /**
     * Binds the name and value of each Info entry into one row of item_voluntaryinfo.
     */
    public class AdapterInfo extends RecyclerView.Adapter<AdapterInfo.ViewHolder> {
        Context mContext;
        /**
         * The empty initial list is replaced by the constructor argument, so getItemCount relies
         * on the response's info list being non-null.
         */
        List<Info> list = new ArrayList<>();

        public AdapterInfo(Context mContext, List<Info> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null root, so the layout_* attributes on the item's root are not
            // resolved against the RecyclerView.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voluntaryinfo, null);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final Info info_obj = list.get(position);

            holder.title.setText(info_obj.getName());
            holder.value.setText(info_obj.getValue());

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        /**
         * Returning the position gives every row its own view type, so a holder is only reused for
         * the same position and each new row gets a freshly created holder.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView value, title;

            public ViewHolder(View view) {
                super(view);
                value = view.findViewById(R.id.value);
                title = view.findViewById(R.id.title);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
