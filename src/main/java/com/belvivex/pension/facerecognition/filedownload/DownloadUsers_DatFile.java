/*
 * Runs on the IntentService worker thread, so every network call here blocks through
 * toBlocking().single(). It first asks for the URL list, then fetches each file in turn and
 * streams its body to disk, broadcasting the running count after each success. A failure on one
 * file is logged and the loop moves on. A failure fetching the list is logged and ends the run
 * after only the 0 broadcast.
 */
package com.belvivex.pension.facerecognition.filedownload;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.belvivex.pension.models.datfile.DatUrl;
import com.belvivex.pension.service.Apis_latest;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

/**
 * Downloads the face templates (.dat files) of the volunteer's pensioners into
 * dataDir/DATFILE/<coordinator id>, each under the last path segment of its URL, which is where
 * the attendance screen opens <UUID>.dat. The homes start it without extras once
 * volunteer/download_volunteer_file has listed the URLs, so it asks that endpoint for the same
 * list. "per" on "com.rbis_v2" counts the files written and closed: 0 first, the list's size when
 * all are done, which is when the homes report the download. A file that fails is not counted.
 */
public class DownloadUsers_DatFile extends IntentService {

    MySharedPreference preference;

    public DownloadUsers_DatFile() {
        super("Download Service");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        preference = new MySharedPreference(getApplicationContext());
        // The same MAC fallbacks the homes send with their request.
        String macAddress = Helper.getMacAddress();
        // Each fallback runs only when the previous source gave an empty string, and the literal
        // is not empty, so the request always carries some MAC text.
        if (macAddress.isEmpty()) {
            macAddress = Helper.getMacAddressWifi(this);
        }
        if (macAddress.isEmpty()) {
            macAddress = "02:00:00:00:00:00";
        }
        // The directory is named after the COORIDINATOR_ID preference, which keeps different
        // coordinators' files apart. mkdirs returns false when the directory already exists, and
        // that result is ignored.
        File dir = new File(getApplicationInfo().dataDir, Helper.DATFILE + "/" + preference.getPref("COORIDINATOR_ID"));
        dir.mkdirs();
        // The 0 broadcast goes out before any network call, so listeners reset even if the list
        // request then fails.
        sendData(0);
        Apis_latest api = Helper.getdataInstance(this).getRetrofit();
        try {
            // single() throws if the Observable emits no item or more than one, and that lands in
            // the outer catch.
            List<DatUrl> datUrl = api.download_dat_files(preference.getPref("COORIDINATOR_ID"), macAddress,
                    preference.getPref("ROLEID")).toBlocking().single().getDatUrl();
            int count = 0;
            for (DatUrl url : datUrl) {
                // A URL ending in /x/12.dat gives the file name 12.dat. A URL with no slash keeps
                // its whole text, because lastIndexOf returns -1 and substring starts at 0.
                final File file = new File(dir, url.getUrl().substring(url.getUrl().lastIndexOf('/') + 1));
                try {
                    // The body is read inside the chain: the call is cancelled once the Observable
                    // completes, which would close the stream.
                    api.downloadSearchedFile(url.getUrl()).map(new Func1<Response<ResponseBody>, File>() {
                        @Override
                        public File call(Response<ResponseBody> response) {
                            try {
                                writeData(response.body(), file);
                            } catch (IOException e) {
                                // Exceptions.propagate wraps the IOException in a RuntimeException
                                // so it can leave call; the per-file catch then logs it and skips
                                // the count.
                                throw Exceptions.propagate(e);
                            }
                            return file;
                        }
                    }).toBlocking().single();
                    // Reached only after writeData has returned, so a broadcast never counts a
                    // half-written file.
                    count++;
                    sendData(count);
                } catch (RuntimeException e) {
                    Log.e("DownloadUsers_DatFile", "" + url.getUrl(), e);
                }
            }
        } catch (RuntimeException e) {
            Log.e("DownloadUsers_DatFile", "" + e.getMessage(), e);
        }
    }

    private void writeData(ResponseBody body, File outFile) throws IOException {
        // Copies in 4096-byte chunks through an 8192-byte buffer, so memory stays fixed whatever
        // the file size. A body of 0 bytes yields an empty file.
        byte[] data = new byte[4096];
        int count;
        InputStream input = new BufferedInputStream(body.byteStream(), 8192);
        OutputStream output = new FileOutputStream(outFile);
        try {
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
            output.flush();
        } finally {
            // The finally closes the output before the input, after a normal end or after a failed
            // read or write.
            output.close();
            input.close();
        }
    }

    public void sendData(int count) {
        Intent intent = new Intent();
        intent.setAction("com.rbis_v2");
        intent.putExtra("per", count);
        this.sendBroadcast(intent);
    }
}
