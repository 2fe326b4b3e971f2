/*
 * Settings screen that shows the version with a stored date and deletes the local data folder
 * named by Helper.DATFILE under the app's data directory. It also saves the camera and attendance
 * choices in MySharedPreference under CAM_CONFIG and TYPE_ATTENDANCE. Clear only deletes the
 * folder; reset deletes it too, then sends the coordinator's mobile and the MAC address to the
 * server through resetData and closes the screen when the server reports success. The radio groups
 * write preferences from their listeners, and onCreate restores each group from the stored value,
 * storing the default when none matches.
 */
package com.belvivex.pension;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;

import java.io.File;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import com.google.gson.JsonObject;
import rx.schedulers.Schedulers;

public class Settings_Activity extends AppCompatActivity {


    TextView version;
    TextView cleardata;
    TextView resetdata;

    RadioGroup radioGroup, rg_attendance;
    RadioButton radio1;
    RadioButton radio2;
    RadioButton radio_single,radio_multiple;
    TextView toolbar_name;


    MySharedPreference mySharedPreference;
    /**
     * Deletes the data folder and shows the success toast whatever deleteDir returns; only an
     * exception skips the toast, and that exception is just printed.
     */
    public void deleteCache(Context context) {
        try {
            File dir = new File(context.getApplicationInfo().dataDir, "/" + Helper.DATFILE);
            deleteDir(dir);
            Toast.makeText(getApplicationContext(), "Data cleared successfully.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first and stops at the first child that fails, returning false and leaving the
     * rest in place; a null path, or one that is neither a directory nor a file, returns false.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // A directory can only be deleted once it is empty, hence the children go first.
            return dir.delete();
        }
        else if(dir!= null && dir.isFile())
        {
            return dir.delete();
        }
        else {
            return false;
        }
    }

    /**
     * Same depth-first delete, but any path that is not a directory goes straight to delete, which
     * returns false when nothing exists there.
     */
    public boolean deleteNon_EmptyDir(File dir)
    {
        if(dir.isDirectory())
        {
            String[] children = dir.list();
            for(int i=0;i<children.length;i++)
            {
                boolean success = deleteNon_EmptyDir(new File(dir,children[i]));
                if(!success)
                {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call comes before the
        // layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        version = findViewById(R.id.version);
        cleardata = findViewById(R.id.cleardata);
        resetdata = findViewById(R.id.resetdata);
        radioGroup = findViewById(R.id.rg_camera);
        radio_single=findViewById(R.id.radio_single);
        rg_attendance=findViewById(R.id.rg_attendance);
        radio_multiple=findViewById(R.id.radio_multiple);
        // The preference wrapper is created before the listeners and the restore code below read
        // and write it.
        mySharedPreference=new MySharedPreference(this);
        radio1=findViewById(R.id.radio1);
        radio2=findViewById(R.id.radio2);
        toolbar_name = findViewById(R.id.toolbar_name);

        cleardata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                deleteCache(Settings_Activity.this);
            }
        });
        toolbar_name.setText(getResources().getString(R.string.settings));
        try {

            // The version text is fixed here; the date comes from the stored DATE preference.
            version.setText("2.9.12 " + " /  " + mySharedPreference.getPref("DATE"));

        }
        catch (Exception e) {
            e.printStackTrace();
        }

        resetdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String filename = Helper.DATFILE;
                String path=getApplicationInfo().dataDir;
                File inputFile = new File(path,filename);
                // The local folder is removed before the server call, so it is gone even if the
                // reset request fails.
                deleteNon_EmptyDir(inputFile);

                JsonObject requestBody=new JsonObject();
                // String concatenation turns a null preference or address into the text "null"
                // rather than failing.
                requestBody.addProperty("mobile",""+mySharedPreference.getPref("COORIDINATOR_ID"));
                requestBody.addProperty("mac_address",""+Helper.getMacAddress());
                resetData(requestBody);
            }
        });

        toolbar.setNavigationOnClickListener(v -> finish());

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int selectedId = radioGroup.getCheckedRadioButtonId();
                RadioButton radioButton = findViewById(selectedId);
                String status = radioButton.getText().toString();
                // Only a button labelled "Front Camera" (in any case) stores front; every other
                // label stores back.
                if(status.equalsIgnoreCase("Front Camera"))
                {
                    mySharedPreference.setPref("CAM_CONFIG","front");
                    Log.d("front","front");
                }
                else {
                    mySharedPreference.setPref("CAM_CONFIG","back");
                    Log.d("back","back");
                }
            }
        });
        rg_attendance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int selectedId = radioGroup.getCheckedRadioButtonId();
                RadioButton radioButton = findViewById(selectedId);
                String status = radioButton.getText().toString();
                // "single" (in any case) stores single; the other choice stores an empty string,
                // which the restore code treats as multiple.
                if(status.equalsIgnoreCase("single"))
                {
                    mySharedPreference.setPref("TYPE_ATTENDANCE","single");
                    Log.d("front","front");
                }
                else {
                    mySharedPreference.setPref("TYPE_ATTENDANCE","");
                    Log.d("back","back");
                }

            }
        });



            // Any stored camera value other than front, including an empty one, selects the back
            // button and is rewritten as back.
            if (mySharedPreference.getPref("CAM_CONFIG").equalsIgnoreCase("front"))
            {
                radio1.setChecked(true);
                radio2.setChecked(false);
                mySharedPreference.setPref("CAM_CONFIG","front");
            }

            else
                {
                mySharedPreference.setPref("CAM_CONFIG","back");
                radio1.setChecked(false);
                radio2.setChecked(true);
            }

            // Likewise, any attendance value other than single selects multiple and is rewritten
            // as an empty string.
            if (mySharedPreference.getPref("TYPE_ATTENDANCE").equalsIgnoreCase("single"))
            {
                radio_single.setChecked(true);
                radio_multiple.setChecked(false);
                mySharedPreference.setPref("TYPE_ATTENDANCE","single");
            }

            else
            {
                mySharedPreference.setPref("TYPE_ATTENDANCE","");
                radio_single.setChecked(false);
                radio_multiple.setChecked(true);
            }

    }

    /**
     * Shows a loading dialog, runs the request on the io scheduler and handles the result on the
     * main thread; onError and onNext both close the dialog, and onCompleted has nothing left to
     * do.
     */
    public void resetData(JsonObject requestBody){
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(this).getRetrofit()
                .enabledatdownload(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuccessModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        Log.d("error", "" + e.getMessage(), e);
                        Toast.makeText(Settings_Activity.this, "Reset failed. Please try again.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(SuccessModel type) {
                        ProgressBarDialog.cancelLoading();
                        // A "success" status in any case closes the settings screen; anything else
                        // shows the server's message as an error toast.
                        if (type.getStatus().equalsIgnoreCase("success"))
                        {
                            finish();
                        } else {
                            es.dmoral.toasty.Toasty.error(Settings_Activity.this,""+type.getMsg(),Toast.LENGTH_SHORT).show();

                        }
                    }
                });
    }

}
