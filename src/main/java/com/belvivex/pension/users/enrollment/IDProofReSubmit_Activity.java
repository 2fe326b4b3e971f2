/*
 * Shows a beneficiary's details from the launching intent and lets the user photograph an ID card
 * with the system camera, then uploads it. Tapping capture calls open_Camera, which creates a
 * target file and records its path in compresspath. onActivityResult compresses and decodes that
 * file, shows it, and builds a multipart form holding preference IDs and the image. Submit sends
 * that form through SendConcentformViewModel only while a bitmap is held, and a success result
 * finishes the activity. compresspath is kept in instance state so the camera result still finds
 * its file after a recreation.
 */
package com.belvivex.pension.users.enrollment;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;

import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.databinding.ActivityBeneficiriesdetailsBinding;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;
import com.belvivex.pension.viewmodels.SendConcentformViewModel;

import es.dmoral.toasty.Toasty;

import java.io.File;

import androidx.databinding.DataBindingUtil;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import androidx.lifecycle.Observer;
import okhttp3.RequestBody;

public class IDProofReSubmit_Activity extends BaseActivity {
	/**
	 * Request code matched in onActivityResult to recognise the camera's result.
	 */
	private static final int CAMERA_REQUEST = 1004;
	public static String IMAGES = "";

	TextView toolbar_name;
	ActivityBeneficiriesdetailsBinding binding;

	private MySharedPreference preferences;
	Context mContext;
	ImageView imgNoImage;
	ImageView ivClose;
	String path = null,macAddress;
	MultipartBody.Builder builder;
	String compresspath = "";
	TextView tvNoImage;
	/**
	 * Non-null only between a successful capture and a tap on ivClose; submit treats it as the
	 * sign that builder holds a complete form.
	 */
	Bitmap bitmap = null;
	private long mLastClickTime = 0;
	SendConcentformViewModel viewModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_beneficiriesdetails);

		Toolbar toolbar = findViewById(R.id.toolbar);
		TextView tvTitle = findViewById(R.id.tvTitle);

		ivClose = findViewById(R.id.ivClose);
		// Clearing the photo nulls bitmap, which blocks submit until a new capture rebuilds the
		// form.
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ivClose.setVisibility(View.GONE);
				bitmap = null;
				binding.imageConsetform.setVisibility(View.GONE);
				tvNoImage.setVisibility(View.VISIBLE);
				imgNoImage.setVisibility(View.VISIBLE);
			}
		});

		TextView btnSubmitForm = findViewById(R.id.facetemplate);
		btnSubmitForm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// builder is only created in onActivityResult, at the same point as bitmap, so the
				// bitmap check also guards builder.build().
				if(bitmap ==null){
					Toast.makeText(getApplicationContext(), "Please Capture Photo ID card", Toast.LENGTH_SHORT).show();

				}else{
					MultipartBody body = builder.build();
					viewModel.sendData(body);

				}

			}
		});

		Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/rubik_semi_bold.ttf");
		Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/rubik_regular.ttf");
		TextView name_title = findViewById(R.id.name_title);
		TextView tvAadhaar = findViewById(R.id.tvAadhaar);
		TextView PensionerID = findViewById(R.id.PensionerID);
		TextView pensontype_title = findViewById(R.id.pensontype_title);

		TextView tv_desc = findViewById(R.id.tvdes);


		tvTitle.setTypeface(tf1);
		name_title.setTypeface(tf1);
		tvAadhaar.setTypeface(tf1);
		PensionerID.setTypeface(tf1);
		pensontype_title.setTypeface(tf1);
		tv_desc.setTypeface(tf2);

		setSupportActionBar(toolbar);

		mContext = this;

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}
		// Tries the Helper lookup, then the Wi-Fi lookup, and falls back to a fixed address string
		// when both are empty.
		if (!Helper.getMacAddress().isEmpty()) {
			macAddress = Helper.getMacAddress();
			Log.d("mac address", "" + macAddress);
		} else if (!Helper.getMacAddressWifi(IDProofReSubmit_Activity.this).isEmpty()) {
			macAddress = Helper.getMacAddressWifi(IDProofReSubmit_Activity.this);
			Log.d("mac address", "" + macAddress);
		} else {
			macAddress = "02:00:00:00:00:00";

		}

		preferences = new MySharedPreference(this);

		toolbar_name = findViewById(R.id.toolbar_name);
		tvNoImage = findViewById(R.id.tv_noImage);
		imgNoImage = findViewById(R.id.image_consetform2);

		toolbar_name.setText(getResources().getString(R.string.capture_idenification));

		binding.name.setText("" + getIntent().getStringExtra("name"));
		binding.dob.setText("" + getIntent().getStringExtra("dob"));
		binding.pensontype.setText("" + getIntent().getStringExtra("type"));

		// The three intent extras are also copied into preferences under PNAME, PID and PTYPE.
		preferences.setPref("PNAME",getIntent().getStringExtra("name"));
		preferences.setPref("PID",getIntent().getStringExtra("dob"));
		preferences.setPref("PTYPE",getIntent().getStringExtra("type"));


		binding.sonof.setText("" + getIntent().getStringExtra("gaurdian"));


		IMAGES= Helper.IMAGES;



		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});


		binding.captureimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open_Camera();
			}
		});


		viewModel = ViewModelProviders.of(this).get(SendConcentformViewModel.class);
		observeViewModel(viewModel);

	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Restores the path of the file handed to the camera, so onActivityResult can still read
		// it if the activity was recreated while the camera was open.
		compresspath = savedInstanceState.getString("capture_image");

	}

	/**
	 * Re-evaluated on every resume, so the status badge follows the AADHAR_SUCCESS preference each
	 * time the screen returns to the foreground.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (preferences.getPref("AADHAR_SUCCESS").equalsIgnoreCase("1")) {
			binding.aadharstatus.setVisibility(View.VISIBLE);
		} else {
			binding.aadharstatus.setVisibility(View.GONE);
		}


	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString("capture_image", compresspath);
	}


	/**
	 * The file name is app_name, "_", the current time in milliseconds, "_" and the extension
	 * string. With EXTRA_OUTPUT the camera writes the full photo to this file, and
	 * onActivityResult reads it through compresspath rather than from the returned intent. The
	 * FileProvider authority must match a provider declared for the app, or getUriForFile throws.
	 */
	public void open_Camera() {


		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		compresspath = getString(R.string.app_name) + "_" + System.currentTimeMillis() + "_"
				+ getString(R.string.extension);
		File file = new Helper(this).createFile("PHOTOID", compresspath);
		compresspath = file.getAbsolutePath();
		Uri room = FileProvider.getUriForFile(this, "com.rbis_v2.android.fileprovider", file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, room);
		startActivityForResult(intent, CAMERA_REQUEST);

	}

	public Uri setImageUri() {
		Uri imgUri = null;
		File file;
		if (new File(Environment.getExternalStorageDirectory() + "/DCIM/Profile/").exists()) {
			file = new File(Environment.getExternalStorageDirectory() + "/DCIM/Profile/", "" + "image" + preferences.getPref("USER_ID") + ".png");
		} else {
			new File(Environment.getExternalStorageDirectory() + "/DCIM/Profile/").mkdir();
			file = new File(Environment.getExternalStorageDirectory() + "/DCIM/Profile/", "" + "image" + preferences.getPref("USER_ID") + ".png");
		}
		try {
			imgUri = FileProvider.getUriForFile(IDProofReSubmit_Activity.this, "com.rbis_v2.provider", file);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (file.getAbsoluteFile() != null) {
			path = file.getAbsolutePath();
			preferences.setPref("IMG_PATH", path);
		}

		return imgUri;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or unrelated results leave the previous bitmap and form untouched.
		if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {

			Helper helper = new Helper(this);

			// The file at compresspath is passed to Helper.compressImage before decoding, so both
			// the preview and the upload read the file as it stands after that call.
			Helper.compressImage(compresspath, this);

			bitmap = BitmapFactory.decodeFile(compresspath);

			binding.imageConsetform.setVisibility(View.VISIBLE);
			binding.imageConsetform.setScaleType(ImageView.ScaleType.FIT_XY);
			binding.imageConsetform.setImageBitmap(bitmap);
			tvNoImage.setVisibility(View.GONE);
			imgNoImage.setVisibility(View.GONE);
			ivClose.setVisibility(View.VISIBLE);


			// A new builder per capture replaces any earlier form, so only the latest photo is
			// sent, together with the volunteer, beneficiary and role IDs from preferences.
			builder = new MultipartBody.Builder();
			builder.setType(MultipartBody.FORM);
			builder.addFormDataPart("volunteer_id", "" + preferences.getPref("COORIDINATOR_ID"));
			builder.addFormDataPart("beneficiary_id", "" + preferences.getPref("BENEFIT_ID"));
			builder.addFormDataPart("role_id", "" + preferences.getPref("ROLEID"));

			// With an empty path no image part is added and the form carries only the three IDs.
			if (compresspath.length() != 0) {

				File file = new File(compresspath);

				RequestBody fbody = RequestBody.create(MediaType.parse("image/*"), file);
				builder.addFormDataPart("image", file.getName(), fbody);
			}

		}
	}

	private void loading() {
		viewModel.isLoading.observe(IDProofReSubmit_Activity.this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean isLoading) {
				if (isLoading) {
					ProgressBarDialog.showLoadingDialog(IDProofReSubmit_Activity.this);
				} else {
					ProgressBarDialog.cancelLoading();
				}
			}
		});
	}

	/**
	 * Only a "Success" status is acted on, with a toast and finish; any other status leaves the
	 * screen open so the user can submit again.
	 */
	public void observeViewModel(SendConcentformViewModel viewModel) {
		loading();
		viewModel.getData().observe(this, data -> {
			if (data != null) {

				if (data.getStatus().equalsIgnoreCase("Success")) {

					Toasty.info(IDProofReSubmit_Activity.this, "" + data.getMsg(), Toast.LENGTH_LONG).show();

					IDProofReSubmit_Activity.this.finish();
				}
			}
		});
	}

}
