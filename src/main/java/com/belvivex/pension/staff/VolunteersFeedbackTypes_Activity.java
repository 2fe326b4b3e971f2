/*
 * Lets a volunteer pick one feedback option for the beneficiary whose name, type and photo are
 * read from shared preferences, then sends that choice to the server. onResume calls
 * feedbackoptions, which fetches the option list and hands it to RadioAdapter. A row tap in the
 * adapter writes the activity fields feedtype_options_id and feedtype_options_data, and choosing
 * "Others" opens a dialog that adds a free-text reason. The submit button or that dialog then
 * calls submitfeedback or submitfeedbackEnrollment, chosen by the TYPE preference. A response with
 * status "success" stores the option text on the local beneficiary record and closes the screen.
 */
package com.belvivex.pension.staff;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.models.FeedbackTypesModel;
import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.room.DatabaseClient;
import com.belvivex.pension.room.EnrollmentORBeneficiriesListDao;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.GridDividerDecoration;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;

import java.util.List;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VolunteersFeedbackTypes_Activity extends BaseActivity {
    RecyclerView recyclerview;
    private MySharedPreference preferences;
    ImageView imgg;
    CardView submit;
    /**
     * Both stay null until a row is tapped. The id is sent in the request, and the option text is
     * what gets written to the local database after a successful submit. The adapter builds both
     * with "" +, so a null getter result becomes the text "null".
     */
    String feedtype_options_id, feedtype_options_data;
    TextView type, name, toolbar_name;
    /**
     * Set in onCreate by trying two Helper lookups in turn and falling back to a fixed string when
     * both return empty.
     */
    String macAddress;

    /**
     * Builds a new dialog each time the "Others" option is tapped. Its submit sends the same
     * fields as the main submit button plus feedback_others, and it routes to the same two
     * endpoints by the TYPE preference.
     */
    private void populatepopWindowForOthers() {

        final AlertDialog dialogBuilder = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.other_dialog, null);
        dialogBuilder.setView(dialogView);
        // Back presses and taps outside do not close the dialog. Only Cancel, or a submit with
        // non-empty text, dismisses it.
        dialogBuilder.setCancelable(false);

        final EditText editText = dialogView.findViewById(R.id.edt_crop);
        Button submit = dialogView.findViewById(R.id.buttonSubmit);
        Button cancel = dialogView.findViewById(R.id.buttonCancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Empty text shows a toast and keeps the dialog open, so the user can type a
                // reason without picking the option again.
                if (editText.getText().toString().length() == 0) {
                    es.dmoral.toasty.Toasty.normal(VolunteersFeedbackTypes_Activity.this, "Please enter reason for others", Toast.LENGTH_LONG).show();

                } else {
                    if (feedtype_options_id != null && !feedtype_options_id.isEmpty()) {

                        // A TYPE value of "attendance", in any letter case, uses the attendance
                        // endpoint. Every other value, including an empty one, goes to the
                        // enrollment endpoint.
                        if (preferences.getPref("TYPE").equalsIgnoreCase("attendance")) {

                            JsonObject params = new JsonObject();
                            params.addProperty("volunteer_id", "" + preferences.getPref("COORIDINATOR_ID"));
                            params.addProperty("beneficiary_id", "" + preferences.getPref("BENEFIT_ID"));
                            params.addProperty("feedtype_options_id", "" + feedtype_options_id);
                            params.addProperty("feedback_others", "" + editText.getText().toString());
                            params.addProperty("role_id", "" + preferences.getPref("ROLEID"));

                            submitfeedback(params);
                        } else {
                            JsonObject params = new JsonObject();
                            params.addProperty("volunteer_id", "" + preferences.getPref("COORIDINATOR_ID"));
                            params.addProperty("beneficiary_id", "" + preferences.getPref("BENEFIT_ID"));
                            params.addProperty("feedtype_options_id", "" + feedtype_options_id);
                            params.addProperty("feedback_others", "" + editText.getText().toString());
                            params.addProperty("role_id", "" + preferences.getPref("ROLEID"));

                            submitfeedbackEnrollment(params);
                        }


                    } else {
                        es.dmoral.toasty.Toasty.normal(VolunteersFeedbackTypes_Activity.this, "Please select any comment", Toast.LENGTH_LONG).show();

                    }
                    // The dialog closes as soon as the request has started. The response is
                    // handled by the activity's subscriber, which shows the message and finishes
                    // the screen.
                    dialogBuilder.dismiss();
                }


            }
        });
        dialogBuilder.setView(dialogView);
        dialogBuilder.show();

    }

    /**
     * Shows the loading dialog, runs the request on the io scheduler and delivers the list on the
     * main thread. Each delivery installs a new adapter whose selection index starts at -1, so no
     * row looks checked. The activity's feedtype_options_id keeps any earlier value, though.
     */
    public void feedbackoptions() {

        ProgressBarDialog.showLoadingDialog(VolunteersFeedbackTypes_Activity.this);
        Helper.getdataInstance(VolunteersFeedbackTypes_Activity.this).getRetrofit().feedbackoptions().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FeedbackTypesModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, with no message to the user. The list keeps
                        // whatever adapter it had before, which is none on the first load.
                        ProgressBarDialog.cancelLoading();
                        Log.d("error", "" + e.getMessage());
                    }


                    @Override
                    public void onNext(List<FeedbackTypesModel> feebackTypes) {

                        ProgressBarDialog.cancelLoading();
                        recyclerview.setAdapter(new RadioAdapter(VolunteersFeedbackTypes_Activity.this, feebackTypes));

                    }

                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android throws if a
        // window feature is requested after the content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_feedbacktypeslist);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Helper.getMacAddress is called a second time to store its value. The wifi lookup is
        // tried only when the first result is empty.
        if (!Helper.getMacAddress().isEmpty()) {
            macAddress = Helper.getMacAddress();
            Log.d("mac address", "" + macAddress);

        } else if (!Helper.getMacAddressWifi(VolunteersFeedbackTypes_Activity.this).isEmpty()) {
            macAddress = Helper.getMacAddressWifi(VolunteersFeedbackTypes_Activity.this);
            Log.d("mac address", "" + macAddress);
        } else {
            macAddress = "02:00:00:00:00:00";
        }

        preferences = new MySharedPreference(VolunteersFeedbackTypes_Activity.this);

        imgg = findViewById(R.id.imgg);
        submit = findViewById(R.id.submit);
        type = findViewById(R.id.type);
        name = findViewById(R.id.name);
        toolbar_name = findViewById(R.id.toolbar_name);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(VolunteersFeedbackTypes_Activity.this));
        recyclerview.addItemDecoration(new GridDividerDecoration(VolunteersFeedbackTypes_Activity.this));

        toolbar_name.setText(getResources().getString(R.string.comments));


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The photo is requested only when the STUDENT_IMAGE preference is non-empty. The
        // placeholder drawable shows while loading and stays if the load fails.
        if (!preferences.getPref("STUDENT_IMAGE").equalsIgnoreCase("")) {


            Picasso.get().load(preferences.getPref("STUDENT_IMAGE"))
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.user11)
                    .error(R.drawable.user11)


                    .into(imgg);
        }

        // The "" + prefix turns a null preference into the text "null" instead of failing in
        // setText.
        name.setText("" + preferences.getPref("STUDENT_NAME"));
        type.setText("" + preferences.getPref("PENSION_TYPE"));

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The main submit needs a selected option and sends no feedback_others field.
                // Without a selection it only shows a toast.
                if (feedtype_options_id != null && !feedtype_options_id.isEmpty()) {

                    if (preferences.getPref("TYPE").equalsIgnoreCase("attendance")) {

                        JsonObject params = new JsonObject();
                        params.addProperty("volunteer_id", "" + preferences.getPref("COORIDINATOR_ID"));
                        params.addProperty("beneficiary_id", "" + preferences.getPref("BENEFIT_ID"));
                        params.addProperty("feedtype_options_id", "" + feedtype_options_id);
                        params.addProperty("role_id", "" + preferences.getPref("ROLEID"));
                        submitfeedback(params);
                    } else {
                        JsonObject params = new JsonObject();
                        params.addProperty("volunteer_id", "" + preferences.getPref("COORIDINATOR_ID"));
                        params.addProperty("beneficiary_id", "" + preferences.getPref("BENEFIT_ID"));
                        params.addProperty("feedtype_options_id", "" + feedtype_options_id);
                        params.addProperty("role_id", "" + preferences.getPref("ROLEID"));
                        submitfeedbackEnrollment(params);
                    }


                } else {
                    es.dmoral.toasty.Toasty.normal(VolunteersFeedbackTypes_Activity.this, "Please select any comment", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads the list and clears the
        // visible selection. With no network, nothing is requested and no message is shown.
        if (Helper.getdataInstance(VolunteersFeedbackTypes_Activity.this).isNetWorkAvailable()) {

            feedbackoptions();

        }

    }

    /**
     * Gives single-choice radio behaviour to a recycled list. It keeps one selected index and
     * checks only the row at that index each time a row is bound.
     */
    public class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.ViewHolder> {

        public List<FeedbackTypesModel> mItems;
        /**
         * The value -1 means nothing is selected. No adapter position equals -1, so every row
         * binds unchecked.
         */
        public int mSelectedItem = -1;
        private Context mContext;


        public RadioAdapter(Context context, List<FeedbackTypesModel> items) {
            mContext = context;
            mItems = items;
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @Override
        public void onBindViewHolder(RadioAdapter.ViewHolder holder, int position) {
            // The checked state is set on every bind, because recycled row views would otherwise
            // keep the check from the item they showed earlier.
            holder.mRadio.setChecked(position == mSelectedItem);
            holder.mText.setText(mItems.get(position).getFeedtype_options() + "");

        }


        @Override
        public RadioAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_feedbacktypeslist, parent, false);
            return new RadioAdapter.ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView mText;
            public RadioButton mRadio;
            public LinearLayout mLayoutOthers;
            public EditText mEdtOthers;


            public ViewHolder(View itemView) {
                super(itemView);
                mText = itemView.findViewById(R.id.text);
                mRadio = itemView.findViewById(R.id.radio);
                mLayoutOthers = VolunteersFeedbackTypes_Activity.this.findViewById(R.id.layout_other);
                mEdtOthers = VolunteersFeedbackTypes_Activity.this.findViewById(R.id.edtOthers);


                // The row and its radio button share one listener, so a tap on either one selects
                // the item.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Stores the tapped index, then rebinds every row so the row checked
                        // before is cleared. For example, with row 0 checked, tapping row 2 sets
                        // mSelectedItem to 2. Rows 0 to size-1 are then rebound, so row 0 becomes
                        // unchecked and row 2 checked.
                        mSelectedItem = getAdapterPosition();
                        notifyItemRangeChanged(0, mItems.size());
                        feedtype_options_id = "" + mItems.get(mSelectedItem).getFeedtype_options_id();
                        // This label is read later by the database update in both submit
                        // callbacks.
                        feedtype_options_data = "" + mItems.get(mSelectedItem).getFeedtype_options();

                        // "Others" asks the user for a free-text reason
                        if (mItems.get(mSelectedItem).getFeedtype_options().equalsIgnoreCase("Others")) {

                            populatepopWindowForOthers();
                        }


                    }


                };


                itemView.setOnClickListener(clickListener);
                mRadio.setOnClickListener(clickListener);
            }
        }


    }


    /**
     * Posts the selection to the attendance endpoint. The loading dialog stays until onNext or
     * onError closes it.
     */
    public void submitfeedback(JsonObject params) {
        ProgressBarDialog.showLoadingDialog(VolunteersFeedbackTypes_Activity.this);

        Helper.getdataInstance(VolunteersFeedbackTypes_Activity.this).getRetrofit().submitfeedback(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuccessModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        es.dmoral.toasty.Toasty.normal(VolunteersFeedbackTypes_Activity.this, "Feedback could not be submitted, please try again", Toast.LENGTH_LONG).show();
                        Log.d("error", "" + e.getMessage());
                    }


                    @Override
                    public void onNext(SuccessModel attendance) {

                        ProgressBarDialog.cancelLoading();
                        // Only a status of "success", in any letter case, updates the database,
                        // shows the message and finishes. Any other status just closes the loading
                        // dialog and leaves the screen open, with the current selection still
                        // there.
                        if (attendance.getStatus().equalsIgnoreCase("success")) {


                            // Store the chosen feedback on the local beneficiary record
                            AsyncTask.execute(() -> {
                                // The database write runs on a background executor, since Room
                                // rejects queries on the main thread by default. finish() does not
                                // wait for the write, which uses the application context.
                                EnrollmentORBeneficiriesListDao dao = DatabaseClient
                                        .getInstance(getApplicationContext()).getAppDatabase()
                                        .EnrollBenefyDao();
                                // Writes the selected option's text on the local record whose key
                                // is the BENEFIT_ID preference. The value is read from the field
                                // when the task runs.
                                dao.updateFeedTypeOptions(feedtype_options_data, preferences.getPref("BENEFIT_ID"));
                            });
                            es.dmoral.toasty.Toasty.info(VolunteersFeedbackTypes_Activity.this, "" + attendance.getMsg(), Toast.LENGTH_SHORT).show();
                            finish();
                        }


                    }

                });


    }


    /**
     * Posts the same kind of payload to the enrollment endpoint. It shows the same loading, error
     * and success handling as submitfeedback.
     */
    public void submitfeedbackEnrollment(JsonObject params) {
        ProgressBarDialog.showLoadingDialog(VolunteersFeedbackTypes_Activity.this);

        Helper.getdataInstance(VolunteersFeedbackTypes_Activity.this).getRetrofit().submitfeedbackEnroll(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuccessModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        es.dmoral.toasty.Toasty.normal(VolunteersFeedbackTypes_Activity.this, "Feedback could not be submitted, please try again", Toast.LENGTH_LONG).show();
                        Log.d("error", "" + e.getMessage());
                    }


                    @Override
                    public void onNext(SuccessModel attendance) {

                        ProgressBarDialog.cancelLoading();
                        // As with attendance, only a "success" status, in any letter case, leads
                        // to the local update and closing the screen.
                        if (attendance.getStatus().equalsIgnoreCase("success")) {


                            // Store the chosen feedback on the local beneficiary record
                            AsyncTask.execute(() -> {
                                EnrollmentORBeneficiriesListDao dao = DatabaseClient
                                        .getInstance(getApplicationContext()).getAppDatabase()
                                        .EnrollBenefyDao();
                                // Both endpoints write the same local update, so the stored option
                                // text does not depend on which endpoint accepted the feedback.
                                dao.updateFeedTypeOptions(feedtype_options_data, preferences.getPref("BENEFIT_ID"));
                            });
                            es.dmoral.toasty.Toasty.info(VolunteersFeedbackTypes_Activity.this, "" + attendance.getMsg(), Toast.LENGTH_SHORT).show();
                            finish();
                        }


                    }

                });


    }


}
