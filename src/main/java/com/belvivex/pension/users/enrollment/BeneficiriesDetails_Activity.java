/*
 * Shows a beneficiary's details taken from intent extras and captures a photo of their ID card
 * through the system camera app. The photo is written to a file, compressed and previewed.
 * onActivityResult puts the image and preference-based ids into a multipart form, and tapping the
 * facetemplate view sends that form through SendConcentformViewModel. On a "Success" reply, an
 * enrolledStatus of 0 resets Face_Register's static state and opens it with the liveness extras.
 * Any other status marks the local Room record as "2" and closes the screen. compresspath is saved
 * and restored so a capture result still finds its file after the activity is recreated.
 */
package com.belvivex.pension.users.enrollment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;

import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.databinding.ActivityBeneficiriesdetailsBinding;
import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.room.DatabaseClient;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.belvivex.pension.viewmodels.SendConcentformViewModel;

import java.io.File;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public  class BeneficiriesDetails_Activity extends BaseActivity {


    /**
     * Request code checked in onActivityResult to recognise the camera result.
     */
    private static final int CAMERA_REQUEST = 1000;
    SendConcentformViewModel viewModel;
    ActivityBeneficiriesdetailsBinding binding;
    /**
     * Created only in onActivityResult after a successful capture; a new builder replaces the old
     * one on each capture, so only the latest image is sent.
     */
    MultipartBody.Builder builder;
    /**
     * Holds the absolute path of the capture file once open_Camera has run.
     */
    String compresspath= "" ;
    String path = null;
    Bitmap bitmap = null;
    TextView tvNoImage,toolbar_name;
    ImageView imgNoImage ;
    ImageView ivClose ;
    Context mContext;
    /**
     * 0 leads to face registration after upload; 8 relabels the submit view; other values update
     * the local record instead.
     */
    int enrolledStatus ;
    private long mLastClickTime = 0;
    private String oldLivenessThreshold, newLivenessThreshold;
    private boolean newLivessEnabled;
    private int farmeCountThreshold;
    String macAddress ;
    private MySharedPreference preferences ;
    public static String IMAGES ="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both window settings come before setContentView, which requestWindowFeature requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_beneficiriesdetails);
        Toolbar toolbar = findViewById(R.id.toolbar);
        final TextView tvTitle = findViewById(R.id.tvTitle);
        ivClose = findViewById(R.id.ivClose);

        // Missing extras give the getters' defaults (0, false, null). The fallback values in the
        // catch apply only if reading throws.
        try {
            enrolledStatus = getIntent().getIntExtra("face_enrolled_status", 0);
            newLivessEnabled = getIntent().getBooleanExtra("new_liveness", false);
            oldLivenessThreshold = getIntent().getStringExtra("old_liveness_threshold");
            newLivenessThreshold = getIntent().getStringExtra("new_liveness_threshold");
            farmeCountThreshold = getIntent().getIntExtra("frame_count_threshold", 0);
        } catch (Exception e) {
            newLivessEnabled = false;
            oldLivenessThreshold = "0.8";
            newLivenessThreshold = "0.8";
            farmeCountThreshold = 1;
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing bitmap makes the next submit tap show the toast again, even though
                // builder keeps its earlier parts.
                ivClose.setVisibility(View.GONE);
                bitmap = null;
                binding.imageConsetform.setVisibility(View.GONE);
                tvNoImage.setVisibility(View.VISIBLE);
                imgNoImage.setVisibility(View.VISIBLE);
            }
        });

        final TextView tvfaceTemplate = findViewById(R.id.facetemplate);
        if(enrolledStatus == 8) {
            tvfaceTemplate.setText(getResources().getString(R.string.id_proof_rejected));
        }

        tvfaceTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bitmap is non-null only after a successful capture, which is also when builder
                // is created, so builder is set in the else branch. A file that fails to decode
                // leaves bitmap null and shows the toast.
                if (bitmap == null) {
                    Toast.makeText(getApplicationContext(), "Please Capture Photo ID card", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Builds a fresh body on each tap, so repeated taps send again.
                    MultipartBody body = builder.build();
                    viewModel.sendData(body);
                }
            }
        });

        Typeface fontFamilySemibold = Typeface.createFromAsset(getAssets(), "fonts/rubik_semi_bold.ttf");
        Typeface fontFamily = Typeface.createFromAsset(getAssets(), "fonts/rubik_regular.ttf");

        tvTitle.setTypeface(fontFamilySemibold);
        TextView tvtype =  findViewById(R.id.name_title);
        TextView tvAdhar =  findViewById(R.id.tvAadhaar);
        TextView tvPensionerID =  findViewById(R.id.PensionerID);
        TextView tvpension =  findViewById(R.id.pensontype_title);
        TextView tvdes =  findViewById(R.id.tvdes);
        tvtype.setTypeface(fontFamilySemibold);
        tvAdhar.setTypeface(fontFamilySemibold);
        tvPensionerID.setTypeface(fontFamilySemibold);
        tvpension.setTypeface(fontFamilySemibold);
        tvdes.setTypeface(fontFamily);

        setSupportActionBar(toolbar);
        mContext = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        // Tries Helper.getMacAddress, then the Wi-Fi address, then the fixed value
        // "02:00:00:00:00:00".
        if(!Helper.getMacAddress().isEmpty()) {
            macAddress = Helper.getMacAddress() ;
            Log.d("mac address",""+macAddress);
        }
        else  if (!Helper.getMacAddressWifi(this).isEmpty()){
            macAddress = Helper.getMacAddressWifi(this) ;
            Log.d("mac address",""+macAddress);
        } else {
            macAddress = "02:00:00:00:00:00";
        }

        preferences = new MySharedPreference(BeneficiriesDetails_Activity.this);

        toolbar_name = findViewById(R.id.toolbar_name);
        tvNoImage = findViewById(R.id.tv_noImage);
        imgNoImage = findViewById(R.id.image_consetform2);

        toolbar_name.setText(getResources().getString(R.string.capture_idenification));
        // Concatenating with "" turns a missing extra into the text "null".
        binding.name.setText(""+getIntent().getStringExtra("name"));
        binding.dob.setText(""+getIntent().getStringExtra("dob"));
        binding.pensontype.setText(""+getIntent().getStringExtra("type"));

        // Stores the raw extras, which can be null, for use by other screens.
        preferences.setPref("PNAME" ,getIntent().getStringExtra("name") );
        // "PID" stores the dob extra.
        preferences.setPref("PID",getIntent().getStringExtra("dob") );
        preferences.setPref("PTYPE",getIntent().getStringExtra("type") );

        binding.sonof.setText(""+getIntent().getStringExtra("gaurdian"));
        IMAGES = Helper.IMAGES ;

        toolbar.setNavigationOnClickListener(v -> finish());

        binding.captureimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open_Camera();
            }
        });

        viewModel = ViewModelProviders.of(BeneficiriesDetails_Activity.this).get(SendConcentformViewModel.class);
        observeViewModel(viewModel);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the capture path when the activity is recreated while the camera app is open,
        // so onActivityResult can still find the file.
        compresspath = savedInstanceState.getString( "capture_image" );
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so returning from another screen updates the indicator.
        if(preferences.getPref("AADHAR_SUCCESS").equalsIgnoreCase("1")) {
            binding.aadharstatus.setVisibility(View.VISIBLE);
        }
        else {
            binding.aadharstatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("capture_image", compresspath);
    }


    public void open_Camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is app_name + "_" + current millis + extension. It is then replaced by the
        // absolute path of the file Helper creates under "PHOTOID", and the camera app writes
        // there through the FileProvider uri.
        compresspath = getString(R.string.app_name) + "_" + System.currentTimeMillis() + getString(R.string.extension);
        File f = new Helper(this).createFile("PHOTOID", compresspath);
        compresspath = f.getAbsolutePath();
        final Uri photoURI = androidx.core.content.FileProvider.getUriForFile(this, "com.rbis_v2.android.fileprovider", f);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled captures and other request codes are ignored, so the previous bitmap and
        // builder stay in place.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            new Helper(BeneficiriesDetails_Activity.this);
            // Compresses the file at compresspath, then decodes that same file for the preview;
            // that file is also the one uploaded.
            Helper.compressImage(compresspath, BeneficiriesDetails_Activity.this);
            bitmap = BitmapFactory.decodeFile(compresspath);
                binding.imageConsetform.setVisibility(View.VISIBLE);
                binding.imageConsetform.setScaleType(ImageView.ScaleType.FIT_XY);
                binding.imageConsetform.setImageBitmap(bitmap);
                tvNoImage.setVisibility(View.GONE);
                imgNoImage.setVisibility(View.GONE);
                ivClose.setVisibility(View.VISIBLE);

            builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);

            // Null preference values become the text "null" through the concatenation.
            builder.addFormDataPart("volunteer_id", "" + preferences.getPref("COORIDINATOR_ID"));
            builder.addFormDataPart("beneficiary_id", "" + preferences.getPref("BENEFIT_ID"));
            builder.addFormDataPart("role_id", "" + preferences.getPref("ROLEID"));

            // The image part is added only when a capture path is set.
            if(compresspath.length() != 0)
            {
                File f = new File(compresspath);
                builder.addFormDataPart("image", f.getName(), RequestBody.create(MediaType.parse("image/*"), f));
            }
        }
    }
    /**
     * Builds image<USER_ID>.png under DCIM/Profile, creating the folder if needed, and stores its
     * path as "IMG_PATH". It returns a FileProvider uri, or null if getUriForFile throws.
     */
    public Uri setImageUri() {
        // Prepare the image file under DCIM/Profile
        Uri imgUri;
        File file;
        if((new File(Environment.getExternalStorageDirectory()+"/DCIM/Profile/")).exists()){
            file = new File(Environment.getExternalStorageDirectory()
                    + "/DCIM/Profile/", "image" + preferences.getPref("USER_ID") + ".png");
        }
        else {
            new File(Environment.getExternalStorageDirectory()+"/DCIM/Profile/").mkdir();
            file = new File(Environment.getExternalStorageDirectory()
                    + "/DCIM/Profile/", "image" + preferences.getPref("USER_ID") + ".png");
        }

        try {
            imgUri = androidx.core.content.FileProvider.getUriForFile(this, "com.rbis_v2.provider", file);
        } catch (Exception e) {
            e.printStackTrace();
            imgUri = null;
        }
        if (file.getAbsoluteFile() != null) {
            path = file.getAbsolutePath();
            preferences.setPref("IMG_PATH", path);
        }
        return imgUri;
    }




    /**
     * Initialize loading.
     */
    private void loading() {
        // Shows the loading dialog while the view model reports true and cancels it otherwise.
        viewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isloading) {
                if(isloading ==true) {
                    ProgressBarDialog.showLoadingDialog(BeneficiriesDetails_Activity.this);

                }
                else {
                    ProgressBarDialog.cancelLoading();
                }
            }
        });


    }

    /**
     * Registers the loading and result observers; onCreate calls it once with the activity's view
     * model.
     */
    public void observeViewModel (SendConcentformViewModel viewModel) {
        loading();

        viewModel.getData().observe(this, successModel-> {
            if(successModel != null) {

                // Matched case-insensitively. A null model or any other status does nothing,
                // leaving the screen open.
                if(successModel.getStatus().equalsIgnoreCase("Success")) {
                    if(enrolledStatus == 0) {
                        es.dmoral.toasty.Toasty.info(BeneficiriesDetails_Activity.this,""+successModel.getMsg(),Toast.LENGTH_LONG).show();

                        // Clears Face_Register's static state so the registration screen starts a
                        // fresh session.
                        Face_Register.counttime = 0;
                        Face_Register.detected = false;
                        Face_Register.timer_updatecompl = false;
                        Face_Register.flag = 0;

                        Intent i = new Intent(BeneficiriesDetails_Activity.this, Face_Register.class);
                        i.putExtra("new_liveness", newLivessEnabled);
                        i.putExtra("old_liveness_threshold", "" + oldLivenessThreshold);
                        i.putExtra("new_liveness_threshold", "" + newLivenessThreshold);
                        i.putExtra("frame_count_threshold", farmeCountThreshold);
                        startActivity(i);
                        finish();
                    }
                    else {
                        // The Room update runs on a background thread; the toast and finish do not
                        // wait for it.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                DatabaseClient.getInstance(mContext).getAppDatabase()
                                        .EnrollBenefyDao().updateBenficiaryRecord("2",preferences.getPref("UUID"));
                            }
                        });
                        es.dmoral.toasty.Toasty.info(BeneficiriesDetails_Activity.this,""+successModel.getMsg(),Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }
        });


    }
}
