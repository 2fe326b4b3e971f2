/*
 * Downloads a list of files described by DownloadListModel entries into folders under the app's
 * private data directory, one request per entry, and broadcasts each entry's position as its file
 * finishes. onHandleIntent passes the list to DatDownload, which walks it and calls
 * initDownload_new for each entry. initDownload_new builds a Retrofit client, fetches the URL and
 * hands the body to downloadFile, which checks the target path and lets writeData stream it to
 * disk and call sendData. Both the folder and the file name are checked with isWithin, so neither
 * can resolve outside the data directory.
 */
package com.belvivex.pension.facerecognition.filedownload;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.util.Log;

import com.belvivex.pension.R;
import com.belvivex.pension.models.DownloadListModel;
import com.belvivex.pension.service.Apis;
import com.belvivex.pension.util.MySharedPreference;

import es.dmoral.toasty.Toasty;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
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

public class DownloadImageOrDatFiles extends IntentService {


    /**
     * Whole mebibytes of the current body's length, rewritten on every chunk that writeData reads.
     */
    private int totalFileSize;
    MySharedPreference preference;
    String dPath1;
    String pos_url1;
    /**
     * Index of the last list entry whose URL equals the emitted URL, ignoring case; with duplicate
     * URLs the later index wins.
     */
    int pos = 0;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    public DownloadImageOrDatFiles() {
        super("Download Service");
    }

    /**
     * Runs initDownload_new inside flatMap, so each download starts as its item is emitted, and
     * with Schedulers.immediate it runs on the calling worker thread. The item is then re-emitted
     * and delivered to the subscriber on the main thread.
     */
    private void DatDownload(final List<DownloadListModel> datUrls) {
        preference = new MySharedPreference(getApplicationContext());

        Observable.from(datUrls).flatMap(new Func1<DownloadListModel, Observable<DownloadListModel>>() {
            @Override
            public Observable<DownloadListModel> call(DownloadListModel strings) {
                initDownload_new(strings);
                return Observable.just(strings);
            }
        }).subscribeOn(Schedulers.immediate()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DownloadListModel>() {
            @Override
            public void onCompleted() {
                Log.d("onCompletedparent", "true");
            }

            @Override
            public void onError(Throwable e) {
                // Any exception from the chain, including one thrown inside initDownload_new, ends
                // the stream and is shown as a toast; entries after it are not downloaded.
                Toasty.error(getApplicationContext(), "" + e.getMessage()).show();
            }

            @Override
            public void onNext(DownloadListModel strings) {
                for (int i = 0; i < datUrls.size(); i++) {
                    if (strings.getUrl().equalsIgnoreCase(datUrls.get(i).getUrl())) {
                        pos = i;
                    }
                }
            }
        });
    }


    /**
     * Rejects names such as "../x" that would place the file outside dirFile, before any bytes are
     * written.
     */
    private void downloadFile(ResponseBody body, String fileName, int pos, File dirFile) throws IOException {

        File outFile = new File(dirFile, fileName);
        if (!isWithin(dirFile, outFile)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        writeData(body, outFile, pos);
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
     * separator is appended before the prefix test so that a sibling is not taken to be inside:
     * "/a/bc/f" does not start with "/a/b/", so it is outside "/a/b".
     */
    private static boolean isWithin(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    /**
     * Entries with an empty URL are skipped without a broadcast. A fresh OkHttp client with
     * five-minute connect and read timeouts and full body logging is built for each entry. The
     * adapter from RxJavaCallAdapterFactory.create() runs the call synchronously on the
     * subscribing thread, so entries download one after another.
     */
    private void initDownload_new(final DownloadListModel url) {
        preference = new MySharedPreference(getApplicationContext());
        if (!url.getUrl().equalsIgnoreCase("")) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder okhttpClient = new OkHttpClient.Builder();
            okhttpClient.readTimeout(5, TimeUnit.MINUTES).connectTimeout(5, TimeUnit.MINUTES);
            okhttpClient.addInterceptor(interceptor);
            OkHttpClient client = okhttpClient.build();
            Apis downloadApi = new Retrofit.Builder().baseUrl(getString(R.string.server_url)).client(client).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(Apis.class);
            Log.e("DOWNLOAD URLs", "..." + url);
            downloadApi.downloadFile(url.getUrl()).flatMap(new Func1<retrofit2.Response<ResponseBody>, Observable<retrofit2.Response<ResponseBody>>>() {
                @Override
                public Observable<retrofit2.Response<ResponseBody>> call(retrofit2.Response<ResponseBody> responseBodyResponse) {
                    try {
                        File baseDir = new File(getApplicationInfo().dataDir);
                        // url.getPath() is resolved against the app's data directory and rejected
                        // if it leaves it; the IOException is caught below.
                        File dirFile = new File(baseDir, url.getPath());
                        if (!isWithin(baseDir, dirFile)) {
                            throw new IOException("Invalid path: " + url.getPath());
                        }
                        if (dirFile.exists() == false) {
                            dirFile.mkdirs();
                        }
                        downloadFile(responseBodyResponse.body(), url.getName() + url.getExtention(), url.getPos(), dirFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    return Observable.just(responseBodyResponse);
                }
            }).subscribe(new Observer<Response<ResponseBody>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(Response<ResponseBody> responseBodyResponse) {
                    Log.d("onNextparent", "File");
                }
            });
        }

    }

    /**
     * Streams the body to outFile in reads of up to 4096 bytes. For a 3,145,728-byte body
     * totalFileSize is 3, and after 1,048,576 bytes progress is 33. An unknown length (-1) makes
     * progress negative.
     */
    private void writeData(ResponseBody body, File outFile, int pos) {

        byte data[] = new byte[4096];
        long total = 0;
        int count;
        int progress = 0;
        OutputStream output = null;
        try {
            final long fileSize = body.contentLength();
            InputStream input = new BufferedInputStream(body.byteStream(), 8192);
            output = new FileOutputStream(outFile);
            long startTime = System.currentTimeMillis();
            int timeCount = 1;
            while ((count = input.read(data)) != -1) {
                total += count;
                totalFileSize = (int) (fileSize / (Math.pow(1024, 2)));
                double current = Math.round(total / (Math.pow(1024, 2)));
                progress = (int) ((total * 100) / fileSize);
                long currentTime = System.currentTimeMillis() - startTime;
                Download download = new Download();
                download.setTotalFileSize(totalFileSize);
                // Sets the Download fields at most once per elapsed second: at 2,500 ms with
                // timeCount 2 the check passes and timeCount becomes 3, so the next update waits
                // until past 3,000 ms.
                if (currentTime > 1000 * timeCount) {
                    download.setCurrentFileSize((int) current);
                    download.setProgress(progress);
                    timeCount++;
                }
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            // The position is broadcast only after the output is flushed and closed, so the file
            // is complete on disk when it goes out. On an IOException nothing is sent.
            sendData(pos);
            input.close();

        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // The "LIST" extra must hold a serialized List of DownloadListModel; a missing or empty
        // list is logged and nothing is downloaded.
        List<DownloadListModel> data = (List<DownloadListModel>) intent.getSerializableExtra("LIST");
        if (data != null && data.size() > 0) {
            DatDownload(data);
        } else {
            Log.i("onHandleIntent", "Empty Data");
        }
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // notificationManager is assigned only in onHandleIntent, so this relies on an intent
        // having been handled first.
        notificationManager.cancel(0);
    }

    /**
     * Sent once per finished file with that entry's getPos value; unlike the other download
     * services here, it does not sleep after broadcasting.
     */
    public void sendData(int count) {
        Intent intent = new Intent();//Create new Intent Object
        // Positions go out on their own action: the receivers on "com.rbis_v2" read "per" as a
        // percent or as a count of template files.
        intent.setAction("com.rbis_v2.images");//Define Intent Name
        intent.putExtra("per", count);
        this.sendBroadcast(intent);//Broadcast the Intent
    }
}
