/*
 * Downloads one file named by the "dat_file" extra from the server URL stored in preferences. It
 * saves the file under its own last path segment, in a folder named after the stored coordinator
 * ID under the app's data directory. initDownload broadcasts 0, fetches the file and lets
 * downloadFile stream it, while sendData broadcasts percent progress on the "Portability" action
 * and pauses 100 ms per broadcast. The flow matches DownloadPensionData_File except for the base
 * URL source and the saved file name.
 */
package com.belvivex.pension.facerecognition.filedownload;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;

import com.belvivex.pension.service.Apis;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import okhttp3.logging.HttpLoggingInterceptor;
import androidx.core.app.NotificationCompat;
import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class DownloadPortabilityDat_File extends IntentService {

    MySharedPreference preference;
    String dat_file;
    private NotificationManager notificationManager;
    private int totalFileSize;
    private NotificationCompat.Builder notificationBuilder;

    public DownloadPortabilityDat_File() {
        super("Download Service");
    }

    /**
     * An existing file with the same name in the coordinator folder is overwritten. Requires
     * preference to have been set by initDownload.
     */
    private void downloadFile(ResponseBody body, String fileName) throws IOException {
        byte data[] = new byte[4096];
        long total = 0;
        int count;
        int progress = 0;
        long fileSize = body.contentLength();
        InputStream input = new BufferedInputStream(body.byteStream(), 8192);

        File f = new File(getApplicationInfo().dataDir, Helper.DATFILE + "/" + preference.getPref("COORIDINATOR_ID"));
        if (f.exists() != true) {
            f.mkdirs();
        }

        File downloadFile = new File(f, fileName);
        OutputStream output = new FileOutputStream(downloadFile);

        long startTime = System.currentTimeMillis();

        int timeCount = 1;

        while ((count = input.read(data)) != -1) {
            total += count;

            totalFileSize = (int) (fileSize / (Math.pow(1024, 2)));
            double current = Math.round(total / (Math.pow(1024, 2)));
            // Truncated percent of contentLength: 4,095 of 4,096 bytes gives 99. An unknown length
            // (-1) gives a negative value.
            progress = (int) ((total * 100) / fileSize);

            long currentTime = System.currentTimeMillis() - startTime;
            Download download = new Download();
            download.setTotalFileSize(totalFileSize);
            // One broadcast is sent per read of up to 4096 bytes, and each is followed by a 100 ms
            // pause. 100 goes out only once the file is written and closed.
            if (progress < 100) sendData(progress);
            // The Download fields are set at most once per elapsed second; timeCount counts the
            // seconds already passed.
            if (currentTime > 1000 * timeCount) {

                download.setCurrentFileSize((int) current);
                download.setProgress(progress);
                timeCount++;
            }
            output.write(data, 0, count);
        }

        output.flush();
        output.close();
        input.close();
        // Sends the last computed percent, 100 when the body's length matches the bytes read. An
        // IOException skips this and propagates to initDownload.
        sendData(progress);
    }

    private void initDownload() {

        // Created first because the Retrofit base URL and, later, the coordinator folder are read
        // from it. Retrofit rejects a base URL that does not end in '/'.
        preference = new MySharedPreference(getApplicationContext());

        sendData(0);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okhttpClient = new OkHttpClient.Builder();
        okhttpClient.readTimeout(5, TimeUnit.MINUTES).connectTimeout(5, TimeUnit.MINUTES);
        okhttpClient.addInterceptor(interceptor);
        OkHttpClient client = okhttpClient.build();


        Retrofit retrofit = new Retrofit.Builder().baseUrl(preference.getPref("SERVER_URL")).client(client).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        Apis downloadApi = retrofit.create(Apis.class);

        downloadApi.downloadSearchedFile(dat_file).flatMap(new Func1<retrofit2.Response<ResponseBody>, Observable<File>>() {
            @Override
            public Observable<File> call(final retrofit2.Response<ResponseBody> responseBodyResponse) {
                // On success the inner observable signals nothing, so the observer's onCompleted
                // and onNext are not reached. The broadcasts from downloadFile are the only sign
                // that the download has finished. A write failure is printed and then passed to
                // onError.
                return Observable.create(new Observable.OnSubscribe<File>() {
                    @Override
                    public void call(final Subscriber<? super File> subscriber) {
                        try {
                            // Takes the part after the last '/': "a/b/c.dat" saves as "c.dat", and
                            // a path with no '/' is kept whole.
                            downloadFile(responseBodyResponse.body(), (dat_file.substring(dat_file.lastIndexOf('/') + 1, dat_file.length())));
                        } catch (IOException e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.immediate()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(File file) {

            }
        });
    }

    @Override
    public void onHandleIntent(Intent intent) {

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        dat_file = intent.getStringExtra("dat_file");
        initDownload();
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // notificationManager is assigned only in onHandleIntent, so this relies on an intent
        // having been handled first.
        notificationManager.cancel(0);
    }

    /**
     * Broadcasts on "Portability", then sleeps 100 ms on the calling thread, which with the
     * synchronous Retrofit call is the worker thread.
     */
    public void sendData(int count) {
        Intent intent = new Intent();//Create new Intent Object
        intent.setAction("Portability");//Define Intent Name
        intent.putExtra("per", count);
        this.sendBroadcast(intent);//Broadcast the Intent
        SystemClock.sleep(100);
    }
}
