/*
 * Lets the user start a 30-second countdown shown on a button, and holds camera helpers that save
 * a shot into a fixed file and compress it. setImageUri picks the file, records its path in shared
 * preferences under IMG_PATH and returns a URI; open_Camera passes that URI to the camera with
 * request code 2. When any activity result arrives, onActivityResult reads IMG_PATH back from
 * preferences rather than from fields, hands it to CameraUtills.compressImage and reports the
 * outcome with toasts.
 */
package com.belvivex.pension;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.belvivex.pension.util.CameraUtills;
import com.belvivex.pension.util.MySharedPreference;

import java.io.File;

public class TestActivity extends AppCompatActivity {
    TextView tv;
    String macAddress;
    MySharedPreference preferences;
    String path = "Hello";
    String compresspath = "";
    String path_all = "-";

    /**
     * Runs for every request code and result code, including a cancelled capture, and relies on
     * preferences having been created in onCreate.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Toast.makeText(getApplicationContext(),""+preferences.getPref("IMG_PATH"),Toast.LENGTH_SHORT).show();
        Log.i("path",path);

        // Reading from preferences lets the path survive if the activity was recreated while the
        // camera was open, since fields would then be back to their initial values.
        path = preferences.getPref("IMG_PATH");
        if (path!=null){
            try {
                compresspath = CameraUtills.compressImage(path);
                Toast.makeText(getApplicationContext(),"Compressed.",Toast.LENGTH_SHORT).show();
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"Exce.",Toast.LENGTH_SHORT).show();
            }

        }else {
            Toast.makeText(getApplicationContext(),"Null.",Toast.LENGTH_SHORT).show();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        preferences = new MySharedPreference(TestActivity.this);
        Button btn = findViewById(R.id.btn);
        tv = findViewById(R.id.tv);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click starts its own 30000 ms timer ticking every 1000 ms; onTick gets the
                // remaining milliseconds, so integer division shows whole seconds, e.g. 15400
                // shows 15.
                CountDownTimer count = new CountDownTimer(30000,1000) {
                    @Override
                    public void onTick(long l) {
                        btn.setText(""+(l/1000));
                    }

                    @Override
                    public void onFinish() {
                        Log.i("CountDownTimer","onFinish");
                    }
                };
                count.start();
            }
        });
    }

    public void open_Camera() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());
        i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(i, 2);


    }

    public Uri setImageUri() {
        Uri imageUri;

        File file;

        if(new File(Environment.getExternalStorageDirectory() + "/DCIM/Profile/").exists())
        {
            file = new File(Environment.getExternalStorageDirectory()+ "/DCIM/Profile/", "image_RBIS" +".png");

        }
        else
        {
            // mkdir creates only the Profile folder, not any missing parent folders.
            new File(Environment.getExternalStorageDirectory() + "/DCIM/Profile/").mkdir();
            file = new File(Environment.getExternalStorageDirectory()+ "/DCIM/Profile/", "image_RBIS" +".png");

        }
        // The file URI is the fallback: if getUriForFile throws, e.g. when the file lies outside
        // the provider's configured paths, imageUri keeps this value.
        imageUri = Uri.fromFile(file);
        try
        {
            imageUri = FileProvider.getUriForFile(this, "com.rbis_v2.provider", file);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        path_all = file.getAbsolutePath();
        path = file.getAbsolutePath();
        preferences.setPref("IMG_PATH",path);

        Log.i("path-1",path);
        tv.setText("- "+file.getAbsolutePath());

        if (file.getAbsoluteFile()!=null)
        {
            path=(file.getAbsolutePath());
        }

        return imageUri;
    }


}
