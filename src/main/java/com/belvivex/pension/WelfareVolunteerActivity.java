/*
 * Lets a volunteer photograph a beneficiary's identity proof and send it with stored ids to the
 * server. onCreate fills the screen from intent extras and wires the buttons; the capture button
 * calls open_Camera, which creates a target file and remembers its path in compresspath. When the
 * camera returns OK, onActivityResult compresses that file, shows it and builds a multipart form;
 * Save Details then sends the form through SendConcentformViewModel. A response with status
 * Success resets Face_Signup's static fields and opens that screen. compresspath is saved and
 * restored with the instance state so the pending path survives recreation.
 */
package com.belvivex.pension;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;

import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.databinding.ActivityBeneficiriesdetailsBinding;
import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.signup.Face_Signup;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.belvivex.pension.viewmodels.SendConcentformViewModel;

import java.io.File;

import androidx.databinding.DataBindingUtil;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import androidx.lifecycle.Observer;

public class WelfareVolunteerActivity extends BaseActivity {
    Bitmap bitmap = null;
    String path = null;
    String compresspath = "";
    private static final int CAMERA_REQUEST = 10001;
    /**
     * Created fresh for each successful capture; whenever bitmap is non-null this builder was
     * built in the same result pass, which the Save Details check relies on.
     */
    MultipartBody.Builder builder;
    ActivityBeneficiriesdetailsBinding binding;
    private long mLastClickTime = 0;
    /**
     * Guards observeViewModel so the LiveData observers are attached at most once, however many
     * times Save Details is pressed.
     */
    private boolean observing = false;
    public static String IMAGES ="";
    Context mContext;
    String macAddress;
    TextView toolbar_name;
    TextView tvNoImage;
    ImageView imgNoImage,ivClose;
    private MySharedPreference preferences;
    SendConcentformViewModel viewModel;
    LinearLayout llDT;


    /**
     * Maps the loading flag to the shared progress dialog: true shows it, false cancels it.
     */
    private void loading() {
        viewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean)
                    ProgressBarDialog.showLoadingDialog(WelfareVolunteerActivity.this);
                else ProgressBarDialog.cancelLoading();
            }
        });
    }

    public void observeViewModel(final SendConcentformViewModel viewModel2) {
        loading();

        // Null results and any status other than Success, compared ignoring case so SUCCESS also
        // matches, leave the screen unchanged.
        viewModel2.getData().observe(this, obj -> {
            if(obj!=null) {
                SuccessModel model = (SuccessModel) obj;
                if (model.getStatus().equalsIgnoreCase("Success")) {
                    // Static fields on Face_Signup are reset to zero, false or empty before
                    // starting it, so the next screen does not inherit counters or flags from a
                    // previous run.
                    Face_Signup.counttime = 0;
                    Face_Signup.detected = false;
                    Face_Signup.named1 = false;
                    Face_Signup.already_face_exit = false;
                    Face_Signup.timer_updatecompl = false;
                    Face_Signup.flag = 0;
                    Face_Signup.IMAGES = "";
                    Face_Signup.isProfileSaved=false;
                    startActivity(new Intent(this, Face_Signup.class));
                    finish();
                }
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture changes nothing.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            new Helper(this);
            // The photo is compressed at the same path that was handed to the camera and then
            // decoded from there; if decoding fails, bitmap stays null and Save Details stays
            // blocked.
            Helper.compressImage(compresspath, this);
            bitmap = BitmapFactory.decodeFile(compresspath);
            binding.imageConsetform.setVisibility(View.VISIBLE);
            binding.imageConsetform.setScaleType(ImageView.ScaleType.FIT_XY);
            binding.imageConsetform.setImageBitmap(bitmap);
            tvNoImage.setVisibility(View.GONE);
            imgNoImage.setVisibility(View.GONE);
            ivClose.setVisibility(View.VISIBLE);
            builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // String concatenation turns a missing preference into the text null rather than
            // omitting the field.
            builder.addFormDataPart("volunteer_id", "" + preferences.getPref("SIGNUP_COORIDINATOR_ID"));
            builder.addFormDataPart("beneficiary_id", "" + preferences.getPref("BENEFIT_ID"));
            builder.addFormDataPart("role_id", "" + preferences.getPref("SIGNUP_ENROLL_ROLEID"));
            // An empty path adds no image part, so the form carries only the three ids.
            if (compresspath.length() != 0) {
                File file = new File(compresspath);
                // The part is named after the file and its bytes are read when the request is
                // written, so the file must still exist at send time.
                builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));

            }

        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must run before content is set, which is why both window calls come
        // before DataBindingUtil.setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_beneficiriesdetails);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvAadhaar = findViewById(R.id.tvAadhaar);
        tvAadhaar.setText("Aadhar Card or Any Other Proofs");
        ivClose = findViewById(R.id.ivClose);
        llDT = findViewById(R.id.llDT);
        llDT.setVisibility(View.GONE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivClose.setVisibility(View.GONE);
                // Clearing bitmap makes Save Details refuse to send until a new photo is captured;
                // the old builder stays but is not used.
                bitmap = null;
                binding.imageConsetform.setVisibility(View.GONE);
                tvNoImage.setVisibility(View.VISIBLE);
                imgNoImage.setVisibility(View.VISIBLE);
            }
        });
        TextView facetemplate = findViewById(R.id.facetemplate);
        facetemplate.setText("Save Details");
        facetemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bitmap==null){
                    Toast.makeText(getApplicationContext(),"Please Capture Photo ID card",Toast.LENGTH_SHORT).show();

                }else{
                    // Builds the request from the form prepared in onActivityResult; each press
                    // sends it again.
                    MultipartBody builder1 = builder.build();
                    viewModel.sendData1(builder1);
                    if (!observing) {
                        observing = true;
                        observeViewModel(viewModel);
                    }
                }


            }
        });

        Typeface cp = Typeface.createFromAsset(getAssets(), "fonts/rubik_semi_bold.ttf");
        Typeface cb = Typeface.createFromAsset(getAssets(), "fonts/rubik_regular.ttf");
        tvTitle.setTypeface(cp);
        TextView name_title = findViewById(R.id.name_title);
        name_title.setTypeface(cp);
        tvAadhaar.setTypeface(cp);
        TextView PensionerID = findViewById(R.id.PensionerID);
        PensionerID.setTypeface(cp);
        TextView pensontype_title = findViewById(R.id.pensontype_title);
        pensontype_title.setTypeface(cp);
        TextView tvdes = findViewById(R.id.tvdes);
        tvdes.setTypeface(cb);

        setSupportActionBar(toolbar);

        mContext = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The MAC address comes from the first helper that returns a non-empty value, with a fixed
        // placeholder when both are empty; the chosen helper is called a second time to store its
        // value.
        if (!Helper.getMacAddress().isEmpty()){
            macAddress= Helper.getMacAddress();
            Log.d("mac address",""+macAddress);
        } else if (!Helper.getMacAddressWifi(this).isEmpty()) {
            macAddress= Helper.getMacAddressWifi(this);
            Log.d("mac address",""+macAddress);
        }else {
            macAddress="02:00:00:00:00:00";
        }

        preferences = new MySharedPreference(this);
        toolbar_name = findViewById(R.id.toolbar_name);
        tvNoImage = findViewById(R.id.tv_noImage);
        imgNoImage = findViewById(R.id.image_consetform2);
        toolbar_name.setText("Capture Identify Card");
        binding.name.setText("" + getIntent().getStringExtra("name"));
        binding.dob.setText("" + getIntent().getStringExtra("dob"));

        binding.pensontype.setText("" + getIntent().getStringExtra("type"));
        preferences.setPref("PNAME",getIntent().getStringExtra("name"));
        // The dob extra is stored under the key PID, next to the name and type.
        preferences.setPref("PID",getIntent().getStringExtra("dob"));
        preferences.setPref("PTYPE",getIntent().getStringExtra("type"));
        binding.sonof.setText("" + getIntent().getStringExtra("gaurdian"));
        IMAGES = Helper.IMAGES;
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        binding.captureimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open_Camera();
            }
        });
        // ViewModelProviders returns the same view model after a configuration change, so a send
        // in progress keeps its state; click listeners only run after onCreate has assigned it.
        viewModel = ViewModelProviders.of(this).get(SendConcentformViewModel.class);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Restores the capture path so a camera result that arrives after the activity was
        // recreated still points at the file written.
        compresspath = bundle.getString("capture_image");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The status marker is shown only when AADHAR_SUCCESS equals 1, ignoring case.
        if (preferences.getPref("AADHAR_SUCCESS").equalsIgnoreCase("1"))
            binding.aadharstatus.setVisibility(View.VISIBLE);
        else binding.aadharstatus.setVisibility(View.GONE);

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("capture_image", compresspath);
    }


    public void open_Camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is app name, underscore, current milliseconds, underscore, then the extension
        // string, so each capture gets a new name; it is then replaced by the full path of the
        // file Helper creates under PHOTOID.
        compresspath = (getString(R.string.app_name) + '_' + System.currentTimeMillis() + '_' + getString(R.string.extension));

        Helper helper = new Helper(this);
        File file = helper.createFile("PHOTOID", compresspath);
        compresspath = file.getAbsolutePath();
        // The camera app writes into the file through this FileProvider content URI rather than a
        // raw file path.
        Uri compressedImageUri = FileProvider.getUriForFile(this, "com.rbis_v2.android.fileprovider",file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, compressedImageUri);
        startActivityForResult(intent, CAMERA_REQUEST);

    }

    /**
     * Builds a per-user target, image plus the USER_ID preference plus .png under DCIM/Profile,
     * e.g. image42.png for id 42, records its path under IMG_PATH and returns its content URI, or
     * null if getUriForFile throws.
     */
    public Uri setImageUri() {
        Uri imageUri;
        File file;

        if (new File(Environment.getExternalStorageDirectory() + "/DCIM/Profile/").exists()) {
            file = new File(Environment.getExternalStorageDirectory() + "/DCIM/Profile/",
                    "image" + preferences.getPref("USER_ID") + ".png"
            );
        } else {
            new File(Environment.getExternalStorageDirectory()
                    + "/DCIM/Profile/").mkdir();
            file = new File(Environment.getExternalStorageDirectory()
                    + "/DCIM/Profile/",
                    "image" + preferences.getPref("USER_ID") + ".png");
        }
        try {
            imageUri = FileProvider.getUriForFile(this, "com.rbis_v2.provider", file);
        } catch (Exception e) {
            imageUri = null;
            e.printStackTrace();
        }
        if (file.getAbsoluteFile() != null) {
            path = file.getAbsolutePath();
            preferences.setPref("IMG_PATH", path);
            Log.i("path", "" + path);

        }
        return imageUri;
    }
}
