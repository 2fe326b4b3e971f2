/*
 * Everything shown comes from the launching intent's extras (img_url, pname, pid and report), and
 * the screen only returns to its caller, saving nothing.
 */
package com.belvivex.pension.users.attendance;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belvivex.pension.Network_Utills.BaseActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.util.MySharedPreference;

import de.hdodenhof.circleimageview.CircleImageView;

import com.squareup.picasso.Picasso;

/**
 * Shows the pensioner's photo, name and ID from intent extras above the HTML message of its "report" extra. The ok
 * button and the toolbar home both close it.
 */
public class InActivePensionerReportActivity extends BaseActivity {

    CircleImageView iv;
    TextView tvPensionName, tvPensionID, text1, ok;
    MySharedPreference preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flags and no-title feature are applied before setContentView, since
        // requestWindowFeature must come before any content is added.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_inactive_pentioner_report);

        preferences = new MySharedPreference(this);
        iv = findViewById(R.id.iv);
        // Picasso shows user11 while loading and on failure, and fit() waits for the view's
        // measured size before cropping the image to fill the circle.
        Picasso.get().load(getIntent().getStringExtra("img_url"))
                .placeholder(R.drawable.user11)
                .fit().centerCrop()
                .error(R.drawable.user11)
                .into(iv);
        tvPensionName = findViewById(R.id.tvPensionName);
        tvPensionName.setText("Pensioner Name : " + getIntent().getStringExtra("pname"));
        tvPensionID = findViewById(R.id.tvPensionID);
        tvPensionID.setText("Pensioner ID : " + getIntent().getStringExtra("pid"));
        text1 = findViewById(R.id.text1);
        // FROM_HTML_MODE_LEGACY needs API level 24 or newer; the tags in report are rendered as
        // styled text.
        text1.setText(Html.fromHtml(getIntent().getStringExtra("report"), Html.FROM_HTML_MODE_LEGACY));
        ok = findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Checks that an action bar exists before turning on the back arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)

    {

        // The toolbar's home arrow closes this screen like the ok button instead of navigating to
        // a parent; any other item goes to the superclass.
        switch (item.getItemId()) {

            case android.R.id.home:

                finish();

                return true;

        }
        return super.onOptionsItemSelected(item);
    }
}
