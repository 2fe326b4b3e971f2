/*
 * Shows a help screen that combines a web page and a list of help line numbers. On creation,
 * checkLocalDBHelpLineNumbers reads stored numbers from the Room database on a background
 * AsyncTask into the shared hnumbers field. If any rows are found, it binds MyListAdapter to the
 * list. Otherwise getHelpLineNumbers fetches the numbers through Retrofit and RxJava, and
 * saveNumber inserts them. The check then runs again and displays the stored rows. The web page
 * loads in parallel, and its progress bar is hidden when the page finishes.
 */
package com.belvivex.pension.staff;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belvivex.pension.R;
import com.belvivex.pension.models.HelpLineNumbersModel;
import com.belvivex.pension.room.DatabaseClient;
import com.belvivex.pension.room.HelpLineNumbers;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class Help_Activity extends AppCompatActivity {
    ImageView logo;
    TextView toolbar_name;
    MySharedPreference mySharedPreference;
    ProgressBar progressBar;
    List<HelpLineNumbers> hnumbers;
    private MySharedPreference preferences;
    ListView listNumbers;
    LayoutInflater inflater;

    /**
     * The database is read on a worker thread, and the result is handled in onPostExecute on the
     * main thread. hnumbers is written in the background and read only after doInBackground
     * returns, so the adapter sees the finished list.
     */
    private void checkLocalDBHelpLineNumbers() {
        class SaveTask extends AsyncTask<Void, Void, Void> {
            @Override
            public Void doInBackground(Void... voids) {
                //reading from database
                hnumbers = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                        .HNumbersDao()
                        .getAllHNumbers();
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // A null or empty result starts a network fetch. After that fetch stores rows,
                // saveNumber calls this method again, and the second pass finds the rows and sets
                // the adapter.
                if ((hnumbers != null && hnumbers.size() > 0)) {
                    listNumbers.setAdapter(new MyListAdapter());
                } else {
                    getHelpLineNumbers(Help_Activity.this);
                }
            }
        }
        SaveTask st = new SaveTask();
        st.execute();
    }

    /**
     * Each model becomes one HelpLineNumbers entity, and only the number is copied. For example,
     * three models lead to three separate insertHNumber calls on the worker thread.
     */
    private void saveNumber(List<HelpLineNumbersModel> hnos) {
        class SaveTask extends AsyncTask<Void, Void, Void> {
            @Override
            public Void doInBackground(Void... voids) {
                for (int i = 0; i < hnos.size(); i++) {
                    HelpLineNumbers hNumbers = new HelpLineNumbers();
                    hNumbers.setNumber(hnos.get(i).getNumber());

                    //adding to database
                    DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                            .HNumbersDao()
                            .insertHNumber(hNumbers);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Re-reading after the inserts means the list shows what the database now holds
                // rather than the raw network response.
                checkLocalDBHelpLineNumbers();
            }
        }
        SaveTask st = new SaveTask();
        st.execute();
    }

    /**
     * The time is stored as a string through concatenation. For example, if now is 1,000,000 ms,
     * the stored value is "1060000".
     */
    private void updateLocalTimeStamp() {
        // next refresh is due one minute from now
        long nextUpdate = System.currentTimeMillis()
                + TimeUnit.MINUTES.toMillis(1);
        preferences.setPref("HELP_NUMBERS_REFRESH_RATE", "" + nextUpdate);
    }

    /**
     * The loading dialog opens before subscribing. The request runs on the io scheduler, and
     * callbacks come back on the main thread so they can touch the UI. Both onError and onNext
     * close the dialog, and onCompleted does nothing.
     */
    public void getHelpLineNumbers(Context mContext) {

        ProgressBarDialog.showLoadingDialog(mContext);
        Helper.getdataInstance(mContext).getRetrofit()
                .getHList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<HelpLineNumbersModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        Log.d("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(final List<HelpLineNumbersModel> list) {
                        ProgressBarDialog.cancelLoading();

                        // An empty response saves nothing and does not trigger a reload, so the
                        // list stays without an adapter.
                        if (!list.isEmpty()) saveNumber(list);
                    }
                });
    }

    /**
     * This variant makes the same request but fills hnumbers in memory, bypassing the database. A
     * toast shows the number of entries received.
     */
    public void getHelpLineNumbers1(Context mContext) {

        ProgressBarDialog.showLoadingDialog(mContext);
        Helper.getdataInstance(mContext).getRetrofit()
                .getHList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<HelpLineNumbersModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        Log.d("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(final List<HelpLineNumbersModel> list) {
                        ProgressBarDialog.cancelLoading();
                        Toast.makeText(mContext, "" + list.size(), Toast.LENGTH_SHORT).show();

                        if (list.size() > 0) {
                            // A fresh list ensures that the adapter shows only this response's
                            // numbers, with no earlier entries mixed in.
                            hnumbers = new ArrayList<>();
                            hnumbers.clear();
                            for (int i = 0; i < list.size(); i++) {
                                HelpLineNumbers temp = new HelpLineNumbers();
                                temp.setNumber(list.get(i).getNumber());
                                hnumbers.add(temp);
                            }
                            listNumbers.setAdapter(new MyListAdapter());
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_help);
        preferences = new MySharedPreference(Help_Activity.this);

        listNumbers = findViewById(R.id.listNumbers);

        // listNumbers is assigned just before this call because onPostExecute later binds the
        // adapter to it.
        checkLocalDBHelpLineNumbers();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        mySharedPreference = new MySharedPreference(this);

        toolbar_name = findViewById(R.id.toolbar_name);
        logo = findViewById(R.id.logo);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        toolbar_name.setText(getResources().getString(R.string.help));

        // Tapping the toolbar's navigation icon closes the activity and returns to the previous
        // screen.
        toolbar.setNavigationOnClickListener((View v) -> finish());

        progressBar = findViewById(R.id.progressBar);

        WebView mywebview = findViewById(R.id.webview);
        mywebview.getSettings().setJavaScriptEnabled(true);
        // The client receives the progress bar so it can hide it once the page has loaded.
        mywebview.setWebViewClient(new AppWebViewClients(progressBar));
        mywebview.loadUrl(getString(R.string.help_url));

    }

    /**
     * The constructor makes the progress bar visible as soon as the client is created, and
     * onPageFinished hides it again.
     */
    public class AppWebViewClients extends WebViewClient {
        private ProgressBar progressBar;

        public AppWebViewClients(ProgressBar progressBar) {
            this.progressBar = progressBar;
            this.progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps link navigation inside
            // this WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

    }

    /**
     * The adapter reads the activity's hnumbers field directly, so getCount follows that field's
     * size at the moment it is called. getItem and getItemId both return the position itself
     * rather than a row.
     */
    public class MyListAdapter extends BaseAdapter {
        public MyListAdapter() {
            // The inflater is stored in the activity's field, and getView uses it to build rows.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return hnumbers.size();
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and a new row is inflated only when none is supplied. The
            // text is set on every call, so a reused row never keeps a previous number.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.row_helpline_numbers, null);
            TextView hNumbers = convertView.findViewById(R.id.tvHNumbers);
            String number = hnumbers.get(position).getNumber();
            hNumbers.setText(number);
            hNumbers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            return convertView;
        }
    }
}
