/*
 * Keeps one Helper per application context. It builds and caches one Retrofit Apis_latest per base
 * URL, checks connectivity, shows the sign-out dialog and locates the app's folders. getRetrofit
 * chooses between a server URL stored in preferences and the start address, and create keeps the
 * service for each exact URL string in a static map that all instances share. The image methods
 * all go through scaled, which decodes the file and shrinks its longer side, and write, which
 * saves a JPEG at quality 80. compressImage and compressImageFile overwrite their source, while
 * the two path methods write a _compress copy beside it.
 */
package com.belvivex.pension.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Base64;

import com.belvivex.pension.LoginActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.util.MySharedPreference;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The server connection, the app's folders under its data directory, the device's MAC address
 * and the image compression the uploads use.
 */
public class Helper {
    /** Folders relative to the app's data directory. */
    public static String IMAGES = "Images";
    /**
     * Like IMAGES, a bare folder name that callers join onto a base directory.
     */
    public static String DATFILE = "DatFiles";
    public static String DAT_IMAGES_FILE = "DatImages";
    public static String DATFILE_FACECHECk = "FaceCheck";
    /** Absolute: set from the first Helper's context. */
    public static String AUDIOS = "Audios";

    /**
     * Replaced whenever getdataInstance sees a different application context.
     */
    private static Helper instance;
    private static final Map<String, Apis_latest> services = new HashMap<>();
    /**
     * Always the application context, so the static instance does not keep an activity alive.
     */
    private final Context mContext;

    public Helper(Context context) {
        mContext = context.getApplicationContext();
        // Every construction rewrites this shared static. Until the first Helper exists, AUDIOS is
        // the bare "Audios"; after that it is <dataDir>/Audios.
        AUDIOS = new File(mContext.getApplicationInfo().dataDir, "Audios").getAbsolutePath();
    }

    /** One per application (a new application, as in tests, gets a new one). */
    public static synchronized Helper getdataInstance(Context context) {
        // Compares by identity against the application context, as DatabaseClient does.
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new Helper(context);
        }
        return instance;
    }

    /** The server the configuration named (SERVER_URL), else the start address. */
    public Apis_latest getRetrofit() {
        // Read on every call, so a newly stored SERVER_URL takes effect on the next call without
        // recreating anything.
        String url = new MySharedPreference(mContext).getPref("SERVER_URL");
        // An empty stored value falls back to the start address; both paths share the cache in
        // create.
        return create(url.isEmpty() ? initialUrl() : url);
    }

    /** The start address, used before the server's configuration is known. */
    public Apis_latest getRetrofit_initial() {
        return create(initialUrl());
    }

    /** The server_url setting, unless the host names another (system property server.url). */
    private String initialUrl() {
        // The system property is checked first; the string resource is only the default.
        return System.getProperty("server.url", mContext.getString(R.string.server_url));
    }

    /**
     * Static and synchronized, so two threads asking for the same URL get the same service object.
     * Retrofit requires the base URL to end in "/" and otherwise throws IllegalArgumentException,
     * in which case nothing is cached.
     */
    private static synchronized Apis_latest create(String baseUrl) {
        Apis_latest apis = services.get(baseUrl);
        if (apis == null) {
            // Each base URL gets its own OkHttpClient, with 60 seconds each for connect, read and
            // write.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            apis = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(Apis_latest.class);
            // Reached only after a successful build, so a URL that failed is tried again on the
            // next call.
            services.put(baseUrl, apis);
        }
        return apis;
    }

    public boolean isNetWorkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both count as offline; connected means a link is
        // up, not that the server can be reached.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Asks before signing out; yes returns to the login screen as the root of a new task. */
    public void showExitConfirmationDialog(String msg, Activity activity) {
        // Not cancelable, so back and outside taps do nothing, and the user must choose yes or no.
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK discards the existing back stack, so back from the
                    // login screen cannot return into the app.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("EXIT", true);
                    activity.startActivity(intent);
                    activity.finish();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** A file in the given folder of the app's files directory (covered by the file provider). */
    public File createFile(String folder, String fileName) {
        // Rooted at getFilesDir, which is <dataDir>/files, so createFile("Images", n) is a
        // different folder from compressImageFilePath's <dataDir>/Images/Log.
        File dir = new File(mContext.getFilesDir(), folder);
        // mkdirs returns false when the folder already exists; the result is ignored, and a failed
        // create only shows up when the file is written.
        dir.mkdirs();
        return new File(dir, fileName);
    }

    /** Re-encodes a camera photo in place, at most 1280 px on its longer side. */
    public static void compressImage(String path, Context context) {
        // A missing or undecodable file gives null and leaves the file untouched.
        Bitmap bitmap = scaled(path, 1280);
        if (bitmap != null) {
            write(bitmap, path);
        }
    }

    /** Re-encodes the image in place, at most maxSize px, and returns it as Base64 JPEG. */
    public String compressImageFile(String path, int maxSize) {
        Bitmap bitmap = scaled(path, maxSize);
        if (bitmap == null) {
            // Failure here returns "", whereas compressedCopy returns null, so callers test the
            // two methods differently.
            return "";
        }
        // The returned string comes from a second JPEG encode of the same bitmap, not from the
        // bytes just written to the file.
        write(bitmap, path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // Base64.DEFAULT inserts a line break after every 76 output characters.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** Compresses the face-login image (IMAGES/Log/login.jpg) to login_compress.jpg beside it. */
    public String compressImageFilePath(int maxSize) {
        // Built on dataDir, not getFilesDir, so this is <dataDir>/Images/Log.
        File dir = new File(mContext.getApplicationInfo().dataDir, IMAGES + "/Log");
        return compressedCopy(new File(dir, "login.jpg"), new File(dir, "login_compress.jpg"), maxSize);
    }

    /** Compresses a pensioner photo to <name>_compress.jpg beside it. */
    public String compressPensionerImageFilePath(String path, int maxSize) {
        File source = new File(path);
        // The regex drops only the last extension: "face.v2.png" becomes "face.v2", and a name
        // without a dot is kept whole. The copy is always named .jpg, whatever the source format.
        String name = source.getName().replaceFirst("\\.[^.]*$", "");
        return compressedCopy(source, new File(source.getParentFile(), name + "_compress.jpg"), maxSize);
    }

    private static String compressedCopy(File source, File target, int maxSize) {
        Bitmap bitmap = scaled(source.getAbsolutePath(), maxSize);
        // Null for a missing or undecodable source or a failed write.
        if (bitmap == null || !write(bitmap, target.getAbsolutePath())) {
            return null;
        }
        return target.getAbsolutePath();
    }

    private static Bitmap scaled(String path, int maxSize) {
        // A null path or missing file is rejected before decoding.
        if (path == null || !new File(path).exists()) {
            return null;
        }
        // decodeFile returns null for data it cannot decode; the full-size bitmap is loaded into
        // memory before any scaling.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Images already within maxSize, including exactly equal, are returned unscaled and are
        // never enlarged.
        if (longer <= maxSize) {
            return bitmap;
        }
        // Both sides scale by one ratio, so the aspect ratio is kept: 4000x3000 with maxSize 1280
        // gives ratio 0.32 and 1280x960, and 3000x4000 gives 960x1280.
        float ratio = (float) maxSize / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio),
                Math.round(bitmap.getHeight() * ratio), true);
    }

    private static boolean write(Bitmap bitmap, String path) {
        // try-with-resources closes the stream on every path. Opening it truncates an existing
        // file first, and an IOException, such as an unwritable folder, returns false.
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The wlan0 hardware address, or "" where the device does not give it. */
    public static String getMacAddress() {
        try {
            // If the system returns null for the interface list, Collections.list throws and the
            // catch returns "".
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Matched without regard to case; only the first interface named wlan0 is ever
                // used.
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    // A wlan0 without a readable hardware address returns "" at once instead of
                    // trying other interfaces.
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // %02X on a Byte prints negative values as two hex digits: bytes 0x0A and -1
                    // give "0A:FF:", and cutting the trailing colon leaves "0A:FF".
                    sb.append(String.format("%02X:", b));
                }
                // Guards an empty address array, which yields "".
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** The Wi-Fi manager's address, or "" where it gives none. */
    public static String getMacAddressWifi(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        // Each step is checked: no manager, no connection info or no address all give "".
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }
}
