/*
 * Draws the face-enrolment camera overlay and runs capture from it: each frame, onDraw converts
 * the NV21 preview in mYUVData to RGB, rotates and mirrors it per the camera setting, feeds it to
 * the FSDK tracker and records the face box and ID under faceLock. Eye-openness confidence from
 * the tracker drives a blink check, and once it passes a five-second countdown saves the frame as
 * a JPEG plus a Base64 face template and enables tapping. A tap inside the recorded box freezes
 * frame processing and opens a confirmation dialog whose OK button names the tracked ID, saves
 * tracker memory to a file, and then either uploads a multipart form or marks the enrolment in the
 * local Room and DBFlow tables. Flags, the timer, the progress bar and preferences are shared
 * through static fields of Face_Register, which this view both reads and writes.
 */
package com.belvivex.pension.users.enrollment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivex.FSDK;
import com.belvivex.pension.R;
import com.belvivex.pension.db.UsersEnroolList_Local;
import com.belvivex.pension.db.UsersEnroolList_Local_Table;
import com.belvivex.pension.room.DatabaseClient;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The context must be an AppCompatActivity: the dialog owner, the cancel and error paths and both
 * enrolment endings cast mContext and call finish(). mYUVData, mRGBData, the image size, mTracker
 * and mStopping are never given usable values here, so they must be set from outside before frames
 * are drawn.
 */
class ProcessImageAndDrawResults1 extends View {


    /**
     * Tracker ID of the tapped face. The OK button refuses to enroll when it is 0.
     */
    long mTouchedID;
    /**
     * Holds -1 while no face has been tapped. onDraw processes frames only while it is -1, so a
     * tap freezes tracking and the face box. Cancel and the multiple-face and no-face paths set it
     * back to -1.
     */
    int mTouchedIndex;
    Paint mPaintGreen, mPaintBlue;
    Paint mPaintBlueTransparent, mPaintGreenTransparent, mPaintWhiteTransparent;
    float delta;
    int mImageWidth, mImageHeight;
    /**
     * NV21 preview frame of mImageWidth x mImageHeight. While it is null, onDraw draws only the
     * circular mask.
     */
    byte[] mYUVData;
    /**
     * Output buffer for decodeYUV420SP. It must already hold at least width*height*3 bytes, for
     * example 921600 for a 640x480 frame.
     */
    byte[] mRGBData;
    /**
     * The tracker arrays below are all sized by this value, so only one face's box, ID, features
     * and attribute are kept.
     */
    final int MAX_FACES = 1;
    final String[] mAttributeValues = new String[MAX_FACES];
    final FSDK.FSDK_Features[] mFacialFeatures = new FSDK.FSDK_Features[MAX_FACES];
    final FaceRectangle1[] mFacePositions = new FaceRectangle1[MAX_FACES];
    final long[] mIDs = new long[MAX_FACES];
    /**
     * Guards mFacePositions and mIDs. onDraw rewrites them on every frame, and onTouchEvent copies
     * them before hit-testing.
     */
    final Lock faceLock = new ReentrantLock();
    public FSDK.HTracker mTracker;
    /**
     * Stop handshake: when mStopping is 1, the next onDraw sets mStopped to 1 and skips all
     * tracker work. mStopped therefore reports that a draw has happened since the request.
     */
    int mStopping;
    int mStopped;
    boolean first_frame_saved;
    Path mPath = new Path();
    boolean rotated;
    private int mFrameCount = 0;
    private long mTime = 0;
    private float mFps;

    /**
     * Holds the last processed frame, already rotated and mirrored, for the countdown's save step.
     * publicImageCreated records whether it currently holds an image, so onDraw frees it before
     * recreating it only when there is something to free.
     */
    private FSDK.HImage PublicImage = new FSDK.HImage();
    private boolean publicImageCreated;
    /**
     * Face count from the latest FeedFrame call. The save step reads it to choose between saving,
     * the multiple-face path and the no-face path.
     */
    private long mLastFaceCount;
    /**
     * Path of the compressed photo. It is written by the background task started on a tap and read
     * by the dialog's Picasso load and by the OK button. It stays null until such a task has
     * finished.
     */
    private String compressedPath;
    Context mContext;
    Paint mSemiBlackPaint;
    /**
     * Sets up paints and the initial state only: no frame, no tapped face, nothing stopping. Text
     * sizes are 20 scaled by Face_Register.sDensity.
     */
    public ProcessImageAndDrawResults1(Context context) {
        super(context);
        // Allocated up front because GetTrackerFacialFeatures in onDraw writes into this slot
        // rather than creating it.
        mFacialFeatures[0] = new FSDK.FSDK_Features();
        mTouchedIndex = -1;
        mStopping = 0;
        mStopped = 0;
        rotated = false;
        this.mContext = context;
        mPaintGreen = new Paint();
        mPaintGreen.setStyle(Paint.Style.STROKE);
        mPaintGreen.setStrokeWidth(10);
        mPaintGreen.setColor(0xFF00FF00);
        mPaintGreen.setTextSize(20 * Face_Register.sDensity);
        mPaintGreen.setTextAlign(Paint.Align.CENTER);
        mPaintBlue = new Paint();
        mPaintBlue.setStyle(Paint.Style.FILL);
        // This paint and the three transparent ones below have alpha 0, so anything drawn with
        // them is invisible.
        mPaintBlue.setColor(0x00000000);
        mPaintBlue.setStrokeWidth(0);
        mPaintBlue.setTextSize(20 * Face_Register.sDensity);
        mPaintBlue.setTextAlign(Paint.Align.CENTER);
        mPaintBlueTransparent = new Paint();
        mPaintBlueTransparent.setStyle(Paint.Style.STROKE);
        mPaintBlueTransparent.setStrokeWidth(0);
        mPaintBlueTransparent.setColor(0x00000000);
        mPaintBlueTransparent.setTextSize(20 * Face_Register.sDensity);
        mPaintGreenTransparent = new Paint();
        mPaintGreenTransparent.setStyle(Paint.Style.STROKE);
        mPaintGreenTransparent.setStrokeWidth(0);
        mPaintGreenTransparent.setColor(0x00000000);
        mPaintGreenTransparent.setTextSize(20 * Face_Register.sDensity);
        mPaintWhiteTransparent = new Paint();
        mPaintWhiteTransparent.setStyle(Paint.Style.STROKE);
        mPaintWhiteTransparent.setStrokeWidth(0);
        mPaintWhiteTransparent.setColor(0x00000000);
        mPaintWhiteTransparent.setTextSize(20);
        mSemiBlackPaint = new Paint();
        // Fills the area outside the viewing circle in onDraw. The stroke width set here is
        // overwritten with 500 on every draw.
        mSemiBlackPaint.setColor(Color.parseColor("#A9ffffff"));
        mSemiBlackPaint.setStrokeWidth(10);

        // With null data, onDraw stays out of the tracking branch until a frame is supplied.
        mYUVData = null;
        mRGBData = null;
        first_frame_saved = false;

    }

    // converts YUV420SP (NV21) camera data to an RGB24 array
    public static void decodeYUV420SP(byte[] rgbOut, byte[] yuv420sp, int width, int height) {
        // NV21 layout is a full Y plane of width*height bytes, followed by interleaved V,U bytes
        // at half resolution in both directions. The input therefore needs width*height*3/2 bytes
        // and the output width*height*3.
        final int frameSize = width * height;
        int yp = 0;
        for (int j = 0; j < height; j++) {
            // Each chroma row serves two image rows. For 640x480, rows 4 and 5 both start their
            // chroma at 307200 + 2*640 = 308480.
            int uvp = frameSize + (j >> 1) * width, u = 0, v = 0;
            for (int i = 0; i < width; i++, yp++) {
                int y = (0xff & yuv420sp[yp]) - 16;
                // Luma below 16 goes negative after the offset, so it is clamped to 0.
                if (y < 0) y = 0;
                // A V,U pair is read only on even columns and reused on the following odd column,
                // so each pair covers two horizontal pixels.
                if ((i & 1) == 0) {
                    v = (0xff & yuv420sp[uvp++]) - 128;
                    u = (0xff & yuv420sp[uvp++]) - 128;
                }
                // The arithmetic is integer fixed-point. The results are shifted right by 10
                // below, which divides them by 1024.
                int y1192 = 1192 * y;
                int r = y1192 + 1634 * v;
                int g = y1192 - 833 * v - 400 * u;
                int b = y1192 + 2066 * u;
                // Clamping to 0..262143 (2^18-1) makes the later >>10 land in 0..255. For example,
                // raw Y 235 with neutral chroma gives 219*1192 = 261048, and 261048>>10 = 254.
                if (r < 0) r = 0;
                else if (r > 262143) r = 262143;
                if (g < 0) g = 0;
                else if (g > 262143) g = 262143;
                if (b < 0) b = 0;
                else if (b > 262143) b = 262143;
                // Bytes are written R, G, B per pixel. This matches the 24-bit color mode and
                // width*3 stride that onDraw passes to LoadImageFromBuffer.
                rgbOut[yp * 3] = (byte) ((r >> 10) & 0xFF);
                rgbOut[yp * 3 + 1] = (byte) ((g >> 10) & 0xFF);
                rgbOut[yp * 3 + 2] = (byte) ((b >> 10) & 0xFF);
            }
        }
    }

    /**
     * Performs the same conversion as decodeYUV420SP, but packs each pixel as an opaque ARGB int
     * into rgba, which needs width*height entries.
     */
    public static void decodeYUV420SP1(int[] rgba, byte[] yuv420sp, int width, int height) {
        final int frameSize = width * height;
        int yp = 0;
        for (int j = 0; j < height; j++) {
            int uvp = frameSize + (j >> 1) * width, u = 0, v = 0;
            for (int i = 0; i < width; i++, yp++) {
                int y = (0xff & yuv420sp[yp]) - 16;
                if (y < 0) y = 0;
                if ((i & 1) == 0) {
                    v = (0xff & yuv420sp[uvp++]) - 128;
                    u = (0xff & yuv420sp[uvp++]) - 128;
                }
                int y1192 = 1192 * y;
                int r = y1192 + 1634 * v;
                int g = y1192 - 833 * v - 400 * u;
                int b = y1192 + 2066 * u;
                if (r < 0) r = 0;
                else if (r > 262143) r = 262143;
                if (g < 0) g = 0;
                else if (g > 262143) g = 262143;
                if (b < 0) b = 0;
                else if (b > 262143) b = 262143;
                // Each shift combines two steps: r<<6 masked moves r's bits 10-17 into 16-23,
                // equal to (r>>10)<<16. g>>2 masked moves g's bits into 8-15. Alpha is fixed at
                // 0xff.
                rgba[yp] = (0xff << 24) | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
    }

    /**
     * Opens the confirmation dialog when a finger goes down inside the last tracked face box, but
     * only once the countdown has made tapping available. Every event is reported as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {

        if (e.getAction() == MotionEvent.ACTION_DOWN) {
           // timer_updatecompl is set when the countdown reaches its second tick or finishes, and
           // progress 3 is set after a successful photo save. Either one lets a tap through.
           if (Face_Register.timer_updatecompl == true||Face_Register.progressbar.getProgress() == 3) {
                Face_Register.isProfileSaved = false;
                int x = (int) (e.getX());
                int y = (int) (e.getY());
                // The rectangle and ID are copied under the lock so a concurrent frame cannot
                // change them mid-read. Hit-testing then uses the copy.
                faceLock.lock();
                final FaceRectangle1[] facePosition = new FaceRectangle1[MAX_FACES];
                final long[] IDs = new long[MAX_FACES];
                FaceRectangle1 newface = new FaceRectangle1();
                facePosition[0] = newface;
                // Before the first processed frame mFacePositions[0] is null. The exception is
                // caught and the copy is left as constructed.
                try {
                    newface.x1 = mFacePositions[0].x1;
                    newface.y1 = mFacePositions[0].y1;
                    newface.x2 = mFacePositions[0].x2;
                    newface.y2 = mFacePositions[0].y2;
                    IDs[0] = mIDs[0];
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                faceLock.unlock();
                int calcount = 1;
                Face_Register.flag_outofbox = 1;
                // calcount of 1 matches MAX_FACES. The bounds are inclusive, so for a box spanning
                // x 43..216, taps at x=43 and at x=216 both hit.
                for (int i = 0; i < calcount; ++i) {
                    FaceRectangle1 fp = facePosition[i];
                    if (fp != null)
                        if ((fp.x1 <= x && x <= fp.x2) && (fp.y1 <= y && y <= fp.y2)) {
                            mTouchedID = IDs[i];
                            // A non-negative index stops onDraw's tracking branch, so the face box
                            // stops changing while the dialog is open.
                            mTouchedIndex = i;

                            final EditText input = new EditText(mContext);
                            input.setVisibility(GONE);

                            final Dialog d = new Dialog(mContext, (android.R.style.Theme_Light_NoTitleBar_Fullscreen));
                            // the upload's refusal closes the screen through the dialog's owner
                            d.setOwnerActivity((AppCompatActivity) mContext);
                            try {
                                d.setContentView(R.layout.face_detect_register_dilog);
                            }catch (Exception e2)
                            {
                                e2.printStackTrace();
                            }



                            Typeface customFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/rubik_regular.ttf");
                            Typeface customFont_bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/rubik_semi_bold.ttf");

                            final TextView button2 = d.findViewById(R.id.id);
                            final TextView signin = d.findViewById(R.id.ok);


                            TextView text_one = d.findViewById(R.id.text1);
                            text_one.setTypeface(customFont);
                            // The two disclaimer texts come from preferences. The OK button later
                            // joins them with a space into the disclaimer_text form field.
                            text_one.setText(Face_Register.mySharedPreference.getPref("disclaimer_text1"));

                            TextView text_two = d.findViewById(R.id.text2);
                            text_two.setTypeface(customFont);
                            text_two.setText(Face_Register.mySharedPreference.getPref("disclaimer_text2"));


                            final TextView button3 = d.findViewById(R.id.cancel);
                            final CircleImageView imageView = d.findViewById(R.id.imgg);
                            // The UUID preference locates the photo, and the OK button uses the
                            // same value to name the tracker entry and find the database rows.
                            final String imgname = "" + Face_Register.mySharedPreference.getPref("UUID");


                            TextView pensionName = d.findViewById(R.id.tvName);
                            pensionName.setTypeface(customFont);
                            pensionName.setText(Face_Register.mySharedPreference.getPref("PNAME"));


                            TextView pensionerid = d.findViewById(R.id.tvID);
                            pensionerid.setTypeface(customFont);
                            pensionerid.setText(Face_Register.mySharedPreference.getPref("PID"));


                            TextView pensionerType = d.findViewById(R.id.tvType);
                            pensionerType.setTypeface(customFont);
                            pensionerType.setText(Face_Register.mySharedPreference.getPref("PTYPE"));


                            TextView name_title = d.findViewById(R.id.name_title);
                            name_title.setTypeface(customFont_bold);

                            TextView PensionerID = d.findViewById(R.id.PensionerID);
                            PensionerID.setTypeface(customFont_bold);

                            TextView pensontype_title = d.findViewById(R.id.pensontype_title);
                            pensontype_title.setTypeface(customFont_bold);


                            // Only the buttons close this dialog. Cancel finishes the activity; OK
                            // either finishes it in offline mode or hands the dialog to the upload
                            // call.
                            d.setCanceledOnTouchOutside(false);
                            try {
                                d.show();
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                            File directory = new File(
                                    mContext.getApplicationInfo().dataDir, Face_Register.IMAGES);
                            // This is the same dataDir/IMAGES/UUID.jpg file that the countdown's
                            // save step writes.
                            String my_path = directory + "/" + imgname + ".jpg";
                            Log.d("PATH", "...." + my_path);

                            // The loading dialog stays up until the background compression posts
                            // its result back to the main thread.
                            ProgressBarDialog.showLoadingDialog(mContext);

                            // Compression runs on a pool thread. The result is posted through a
                            // Handler on the main looper, because Picasso's into() and dialog
                            // calls must run on the main thread.
                            Executors.newCachedThreadPool().execute(() -> {
                                compressedPath = new Helper(mContext).compressPensionerImageFilePath(my_path, 600);
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    ProgressBarDialog.cancelLoading();
                                // The compressed photo is loaded without memory caching, so a new
                                // file at the same path is not replaced by a cached old picture.
                                // Both camera settings load it the same way.
                                if (compressedPath != null && new File(compressedPath).exists()) {
                                    if (Face_Register.mySharedPreference.getPref("CAM_CONFIG").equalsIgnoreCase("front")) {
                                        Picasso.get().load(new File(compressedPath))
                                                .fit()
                                                .centerCrop()
                                                .memoryPolicy(MemoryPolicy.NO_CACHE) /* no cache */
                                                .into(imageView);

                                    } else {
                                        Picasso.get().load(new File(compressedPath))
                                                .fit()
                                                .centerCrop()
                                                .memoryPolicy(MemoryPolicy.NO_CACHE) /* no cache */
                                                .into(imageView);
                                    }
                                } else {
                                    // Handle the case where the compressed image path is invalid or the file does not exist
                                    Log.e("ImageLoadError", "Compressed image path is invalid or file does not exist: " + compressedPath);
                                }
                                });
                            });




                            // Cancel discards the attempt and leaves the screen.
                            button3.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    MySharedPreference mySharedPreference = new MySharedPreference(mContext);
                                    String volunteerID = mySharedPreference.getPref("COORIDINATOR_ID");
                                    String imgname = mySharedPreference.getPref("UUID");
                                    // The photo to discard is looked up per coordinator, at
                                    // dataDir/Helper.IMAGES/<COORIDINATOR_ID>/<UUID>.jpg.
                                    String my_path = mContext.getApplicationInfo().dataDir + "/" + Helper.IMAGES + "/" + volunteerID + "/" + imgname + ".jpg";
                                    Log.i("Local Img", my_path);
                                    if (new File(my_path).exists()) {
                                        new File(my_path).delete();
                                    }

                                    // Resets the shared countdown state (count, running timer,
                                    // progress, tap gate and saved flag) before finishing, so none
                                    // of it carries over in Face_Register's static fields.
                                    Face_Register.counttime = 0;
                                    CountDownTimer mCountDownTimer = Face_Register.mCountDownTimer;
                                    if (mCountDownTimer != null) {
                                        mCountDownTimer.cancel();
                                    }
                                    Face_Register.progressbar.setProgress(Face_Register.counttime);
                                    Face_Register.timer_updatecompl = false;
                                    mTouchedIndex = -1;
                                    Face_Register.isProfileSaved = false;
                                    ((AppCompatActivity) mContext).finish();


                                }
                            });


                            // OK names the tapped tracker ID with the UUID and saves the tracker
                            // memory. It then uploads in online mode or records the enrolment
                            // locally otherwise.
                            signin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String nameid = "" + Face_Register.mySharedPreference.getPref("UUID");
                                    // Refuses when the tapped ID is 0 or the UUID text is empty.
                                    // Because of the "" + prefix, a null preference becomes the
                                    // text null, which passes this check.
                                    if (mTouchedID != 0 && nameid.length() > 0) {
                                        Face_Register.isProfileSaved = false;
                                        File dir = new File(
                                                mContext.getApplicationInfo().dataDir, Face_Register.DATFILE);
                                        // mkdirs does nothing if the folder already exists. The
                                        // tracker file ends up at dataDir/DATFILE/database.
                                        dir.mkdirs();
                                        Face_Register.filePath = dir + "/" + Face_Register.database;
                                        // SetName runs between LockID and UnlockID on the tapped
                                        // ID.
                                        FSDK.LockID(mTracker, mTouchedID);
                                        input.setText("" + nameid);
                                        Log.i("RBIS_onSet", "ID : " + mTouchedID + " NM : " + nameid);
                                        FSDK.SetName(mTracker, mTouchedID, nameid);
                                        if (nameid.length() <= 0)
                                            FSDK.PurgeID(mTracker, mTouchedID);
                                        FSDK.UnlockID(mTracker, mTouchedID);
                                        // Writes the memory of the tracker held by
                                        // Face_Register.mDraw to filePath. That file is sent as
                                        // the "file" part, and its path is stored in both tables.
                                        FSDK.SaveTrackerMemoryToFile(Face_Register.mDraw.mTracker, Face_Register.filePath);

                                        // Only online mode builds and sends the upload. Otherwise
                                        // the enrolment is kept for the list's sync and the
                                        // activity closes.
                                        if (Face_Register.mySharedPreference.getPref("APPMODE").equalsIgnoreCase("online")) {
                                            // The text fields come from preferences and device
                                            // info. The "" + prefix turns a null value into the
                                            // text null.
                                            MultipartBody.Builder builder = new MultipartBody.Builder();
                                            builder.setType(MultipartBody.FORM);
                                            builder.addFormDataPart("village_id", "" + Face_Register.mySharedPreference.getPref("VILLAGE_ID"));
                                            builder.addFormDataPart("volunteer_id", "" + Face_Register.mySharedPreference.getPref("COORIDINATOR_ID"));
                                            builder.addFormDataPart("beneficiary_id", "" + Face_Register.mySharedPreference.getPref("BENEFIT_ID"));
                                            builder.addFormDataPart("camera_config", "" + Face_Register.mySharedPreference.getPref("CAM_CONFIG"));
                                            builder.addFormDataPart("mac_address", "" + Face_Register.macAddress);
                                            builder.addFormDataPart("disclaimer_text", text_one.getText().toString() + " " + text_two.getText().toString());
                                            builder.addFormDataPart("imei", "" + Face_Register.mySharedPreference.getPref("IMEI"));
                                            builder.addFormDataPart("make", "" + Build.BRAND);
                                            builder.addFormDataPart("model", "" + Build.MODEL);
                                            builder.addFormDataPart("Signal_Strength", "" + Face_Register.mSignalStrength);
                                            builder.addFormDataPart("longitude", "" + Face_Register.mySharedPreference.getPref("LONGITUDE"));
                                            builder.addFormDataPart("latitude", "" + Face_Register.mySharedPreference.getPref("LATITUDE"));
                                            builder.addFormDataPart("role_id", "" + Face_Register.mySharedPreference.getPref("ROLEID"));
                                            // The Base64 face template stored by the countdown's
                                            // save step is sent only when it is non-empty.
                                            if (!Face_Register.mySharedPreference.getPref("BASE64_IMAGE_PATH").isEmpty()) {
                                                builder.addFormDataPart("base64file", Face_Register.mySharedPreference.getPref("BASE64_IMAGE_PATH"));
                                            }

                                            // This check comes after the tracker file has already
                                            // been written. If compression has not finished, the
                                            // user is asked to retry and the dialog stays open.
                                            if (compressedPath == null) {
                                                Toasty.info(mContext, "Please wait and try again.", Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                            File image = new File(compressedPath);
                                            File file = new File(Face_Register.filePath);
                                            // A second compressed image, for the login_image part,
                                            // is produced by a direct call on the click thread.
                                            String logImagePath = new Helper(mContext).compressImageFilePath(600);
                                            AsyncTask.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Updates the Room row for this UUID off the main
                                                    // thread, independently of the upload. It stores
                                                    // status values "2" and "1", the photo path with
                                                    // every ".jpg" replaced by ".jpeg", the tracker file
                                                    // path, the camera setting and the signal strength.
                                                    DatabaseClient.getInstance(mContext).getAppDatabase()
                                                            .EnrollBenefyDao().updateRecord("2", "1",
                                                                    compressedPath.replace(".jpg",".jpeg"), Face_Register.filePath,
                                                                    Face_Register.mySharedPreference.getPref("CAM_CONFIG"), Face_Register.mSignalStrength + "",
                                                                    Face_Register.mySharedPreference.getPref("UUID"));
                                                }
                                            });


                                            // OkHttp file bodies read the files when the request
                                            // is written, so the parts hold the file contents as
                                            // they exist at send time.
                                            builder.addFormDataPart("image", image.getName(), RequestBody.create(MediaType.parse("image/*"), image));
                                            File logImage = new File(logImagePath);
                                            builder.addFormDataPart("login_image", logImage.getName(), RequestBody.create(MediaType.parse("image/*"), logImage));
                                            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("file/*"), file));
                                            MultipartBody request = builder.build();
                                            // The dialog is passed along with the request so that
                                            // the result handling can use it.
                                            Face_Register.viewModel.sendData(request,d);
                                        } else {
                                            // Offline: the enrolment is kept on the device (Room row, and the row the
                                            // list's sync uploads: isEnrolled 1, isEnrolledLocal "1", photo, template).
                                            AsyncTask.execute(() -> DatabaseClient.getInstance(mContext).getAppDatabase()
                                                    .EnrollBenefyDao().updateRecord("2", "1", compressedPath.replace(".jpg", ".jpeg"),
                                                            Face_Register.filePath, Face_Register.mySharedPreference.getPref("CAM_CONFIG"),
                                                            Face_Register.mSignalStrength + "", nameid));
                                            // This DBFlow update runs on the calling thread and is
                                            // keyed on uuid. It stores compressedPath unchanged,
                                            // whereas the Room row above gets the .jpeg form.
                                            SQLite.update(UsersEnroolList_Local.class).set(UsersEnroolList_Local_Table.isEnrolled.eq(1),
                                                    UsersEnroolList_Local_Table.isEnrolledLocal.eq("1"), UsersEnroolList_Local_Table.image.eq(compressedPath),
                                                    UsersEnroolList_Local_Table.datfile.eq(Face_Register.filePath),
                                                    UsersEnroolList_Local_Table.camera_config.eq(Face_Register.mySharedPreference.getPref("CAM_CONFIG")),
                                                    UsersEnroolList_Local_Table.signalstrength.eq(Face_Register.mSignalStrength + ""))
                                                    .where(UsersEnroolList_Local_Table.uuid.eq(nameid)).execute();
                                            ((AppCompatActivity) mContext).finish();
                                        }

                                    } else {
                                        // Reached for a zero tracker ID or an empty UUID. The
                                        // message shows the ID, and the activity closes.
                                        Toasty.info(mContext, "ID : " + mTouchedID + " Please try again. Error code - 101.", Toast.LENGTH_LONG).show();
                                        ((AppCompatActivity) mContext).finish();
                                    }
                                }
                            });
                            return true;
                        }
                }
            }
        }
        return true;
    }



    // computes the face rectangle around the eyes
    public int GetFaceFrame(FSDK.FSDK_Features Features, FaceRectangle1 fp) {
        // Returns -4 for null input. Otherwise it fills fp and returns 0.
        if (Features == null || fp == null)
            return -4;

        float x1, x2, y1, y2;

        // Feature points 0 and 1 are taken as the two eyes. w is the distance between them,
        // truncated to an int.
        float ex1 = Features.features[0].x;
        float ey1 = Features.features[0].y;
        float ex2 = Features.features[1].x;
        float ey2 = Features.features[1].y;

        int w = (int) Math.pow((ex2 - ex1) * (ex2 - ex1) + (ey2 - ey1) * (ey2 - ey1), 0.5);

        // The box is centred on the eye midpoint: 1.44w to each side horizontally, 0.99w above and
        // 1.89w below, each edge truncated. With eyes at (100,200) and (160,200), w=60 and the box
        // runs from (43,140) to (216,313).
        x1 = (int) ((ex1 + ex2) / 2.0f - w * 1.6 * 0.9);
        fp.x1 = x1;
        y1 = (int) ((ey1 + ey2) / 2.0f - w * 1.1 * 0.9);
        fp.y1 = y1;
        x2 = (int) ((ex1 + ex2) / 2.0f + w * 1.6 * 0.9);
        fp.x2 = x2;
        y2 = (int) ((ey1 + ey2) / 2.0f + w * 2.1 * 0.9);
        fp.y2 = y2;
        // Both spans equal 2.88w before truncation, so this step only evens out rounding by
        // trimming the larger side to make the box square. In the example both spans are 173, and
        // y2 stays 313.
        if (x2 - x1 > y2 - y1) {
            fp.x2 = x1 + y2 - y1;
        } else {
            fp.y2 = y1 + x2 - x1;
        }

        return 0;
    }

    /**
     * Every draw paints the circular mask first. Tracking and capture logic run only when a frame
     * is present and no face has been tapped.
     */
    @Override
    public void onDraw(Canvas canvas) {
        mPath.reset();


        mSemiBlackPaint.setStrokeWidth(500);

        // INVERSE_EVEN_ODD fills everything outside the circle. On a 1080-wide canvas the radius
        // is 1080/2.5 = 432.
        mPath.addCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, canvas.getWidth() / 2.5F, Path.Direction.CW);
        mPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawPath(mPath, mSemiBlackPaint);

        // This check comes after the mask, so the overlay is still drawn while stopping.
        if (mStopping == 1) {
            mStopped = 1;
            Log.i("RBIS_onDraw", "Stopped");
            super.onDraw(canvas);
            return;
        }

        if (mYUVData != null && mTouchedIndex == -1) {
            Log.i("RBIS_onDraw", "OnDraw : " + Face_Register.timer_flag);
            int canvas_width = canvas.getWidth();
            Face_Register.canvasHeight = canvas.getHeight();
            decodeYUV420SP(mRGBData, mYUVData, mImageWidth, mImageHeight); // now decode YUV data to RGB24 array
            FSDK.HImage image = new FSDK.HImage();
            FSDK.FSDK_IMAGEMODE mode = new FSDK.FSDK_IMAGEMODE();
            mode.mode = FSDK.FSDK_IMAGEMODE.FSDK_IMAGE_COLOR_24BIT;
            // The stride of width*3 matches the RGB24 layout produced by decodeYUV420SP.
            FSDK.LoadImageFromBuffer(image, mRGBData, mImageWidth, mImageHeight, mImageWidth * 3, mode);
            FSDK.MirrorImage(image,false);
            FSDK.HImage imageRotated = new FSDK.HImage();
            FSDK.CreateEmptyImage(imageRotated);
            // PublicImage is freed only when it holds an image, since the save step may already
            // have freed it and cleared the flag.
            if (publicImageCreated) {
                FSDK.FreeImage(PublicImage);
            }
            FSDK.CreateEmptyImage(PublicImage);
            publicImageCreated = true;

            // After a 90-degree turn the image's width is the original height, so w follows it for
            // scaling. The front setting rotates one way; the other setting rotates the opposite
            // way and then mirrors.
            int w = mImageWidth;
            if (rotated)
            {
                w = mImageHeight;
                if(Face_Register.mySharedPreference.getPref("CAM_CONFIG").equalsIgnoreCase("front")) {
                    FSDK.RotateImage90(image, -1, imageRotated);
                }
                else {
                    FSDK.RotateImage90(image, 1, imageRotated);
                    FSDK.MirrorImage(imageRotated, true);

                }
            } else {
                FSDK.CopyImage(image, imageRotated);
            }
            // The unrotated source is freed right away. imageRotated is freed only after it has
            // been copied into PublicImage.
            FSDK.FreeImage(image);

            // Using one ratio for both axes keeps the aspect ratio. A 480-wide rotated frame on a
            // 1080-wide canvas gives 2.25.
            float x_ratio = canvas_width * 1.0f / w;
            float y_ratio = x_ratio;

            long[] IDs = new long[MAX_FACES];
            long[] faceCount = new long[1];

            // FeedFrame fills faceCount and IDs. The count is kept in mLastFaceCount for the save
            // step.
            FSDK.FeedFrame(mTracker, 0, imageRotated, faceCount, IDs);
            mLastFaceCount = faceCount[0];

            FSDK.CopyImage(imageRotated,PublicImage);
            FSDK.FreeImage(imageRotated);

            faceLock.lock();

            // A zeroed rectangle replaces the previous one on every frame. With no face, the hit
            // test only matches a tap at 0,0.
            FaceRectangle1 newface = new FaceRectangle1();
            mFacePositions[0] = newface;
            newface.x1 = newface.y1 = newface.x2 = newface.y2 = 0;
            mIDs[0] = IDs[0];


            Log.i("RBIS_on", "FC " + faceCount[0]);
            for (int i = 0; i < (int) faceCount[0]; ++i) {
                FSDK.FSDK_Features Eyes = new FSDK.FSDK_Features();
                FSDK.GetTrackerEyes(mTracker, 0, mIDs[i], Eyes);
                // GetFaceFrame produces the box in image pixels. The multiplications below convert
                // it to canvas pixels.
                GetFaceFrame(Eyes, mFacePositions[i]);

                FaceRectangle1 fp = mFacePositions[i];
                fp.x1 *= x_ratio;


                fp.y1 *= y_ratio;
                fp.x2 *= x_ratio;
                fp.y2 *= y_ratio;


                Eyes.features[0].x *= x_ratio;
                Eyes.features[0].y *= y_ratio;
                Eyes.features[1].x *= x_ratio;
                Eyes.features[1].y *= y_ratio;


                // The box grows on every side by a third of x1+x2, so the margin depends on where
                // the face sits horizontally. With x1 96.75 and x2 486, delta is 194.25. The box
                // is drawn with a fully transparent paint, so it serves only the tap test.
                delta = (fp.x1 + fp.x2) / 3.0f;

                fp.x1 -= delta;
                fp.y1 -= delta;
                fp.x2 += delta;
                fp.y2 += delta;


                canvas.drawRect(fp.x1, fp.y1, fp.x2, fp.y2, mPaintBlueTransparent);// draw rect around faces

                {//get facial features

                    FSDK.GetTrackerFacialFeatures(mTracker, 0, IDs[i], mFacialFeatures[i]);
                    String[] temp21 = new String[1];
                    // The EyesOpen confidence is read from the Expression attribute text and
                    // stored as a whole percent.
                    FSDK.GetTrackerFacialAttribute(mTracker, 0, IDs[i], "Expression", temp21, 1024);
                    float[] confidence = new float[1];
                    FSDK.GetValueConfidence(temp21[0], "EyesOpen", confidence);
                    Face_Register.confidenceEyesOpenPercent = (int) (confidence[0] * 100);

                    Face_Register.taptoenroll.setVisibility(View.VISIBLE);
                    Log.i("RBIS_onFace-Before", "CEyes : " + Face_Register.confidenceEyesOpenPercent + "  oldeyes : " + Face_Register.oldeyes);
                    // Blink check on shared static state: a fresh flag of 0, or a drop in
                    // eye-openness, arms it by setting flag to 1.
                    if (Face_Register.flag == 0 || Face_Register.confidenceEyesOpenPercent < Face_Register.oldeyes) {
                        Face_Register.flag = 1;
                    }
                    Log.i("RBIS_onFace-After", "CEyes : " + Face_Register.confidenceEyesOpenPercent + "  oldeyes : " + Face_Register.oldeyes);
                    // A BLINK_PERCENTAGE below 20 skips the blink requirement. Otherwise an armed
                    // check passes when openness changes by more than the threshold between
                    // frames. For example, with threshold 30, previous 90 and current 50, the drop
                    // arms the check and |90-50| = 40 > 30 sets flag to 3. parseInt throws if the
                    // preference is not numeric.
                    if (Integer.parseInt(Face_Register.mySharedPreference.getPref("BLINK_PERCENTAGE")) < 20) {
                        Face_Register.flag = 3;
                    } else if (Face_Register.flag == 1 && Math.abs(Face_Register.oldeyes - Face_Register.confidenceEyesOpenPercent) > Integer.parseInt(Face_Register.mySharedPreference.getPref("BLINK_PERCENTAGE"))) {
                        Face_Register.flag = 3;
                    }
                    // Stored for the next frame's comparison.
                    Face_Register.oldeyes = Face_Register.confidenceEyesOpenPercent;
                }
            }

            try {
                // If unlocking fails, an error toast is shown and the screen ends.
                faceLock.unlock();
            } catch (Exception e) {
                Toasty.error(mContext, "Please Try Again").show();
                ((AppCompatActivity) mContext).finish();
            }


            final TextToSpeech textToSpeech = Face_Register.t1;
            for (int i = 0; i < faceCount[0]; ++i) {
                Face_Register.flag_toast = 0;

                // The progress bar mirrors counttime, which the countdown's ticks advance.
                Face_Register.progressbar.setProgress(Face_Register.counttime);


                // A new timer object is built on every frame and becomes the shared one only when
                // it is started. One is started only when flag is 3 and timer_flag is true, and
                // timer_flag is cleared on start and set again only in onFinish. So a second
                // countdown cannot start until the running one finishes. It lasts 5000 ms with
                // 1000 ms ticks.
                CountDownTimer countDownTimer = new CountDownTimer(5000, 1 * 1000) {
                    @Override
                    public void onFinish() {

                        Face_Register.timer_flag = true;
                        // Setting the max to its own value leaves the bar's range unchanged.
                        Face_Register.progressbar.setMax(Face_Register.progressbar.getMax());
                        Face_Register.flag99 = 0;

                        // Finishing the countdown enables tapping whether or not the save on the
                        // second tick succeeded.
                        Face_Register.timer_updatecompl = true;
                        Log.i("RBIS_onFinish", "" + "Finish" + Face_Register.progressbar.getMax());


                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // counttime is shared static state. This tick count, not
                        // millisUntilFinished, decides when the save runs.
                        Face_Register.counttime = Face_Register.counttime + 1;
                        long sec = millisUntilFinished / 1000;
                        Log.i("RBIS_onTick", "->" + millisUntilFinished);
                        Face_Register.progressbar.setProgress(Face_Register.counttime);


                         // On the tick that brings counttime to 2 (for example, the second tick
                         // after a reset to 0), the prompt appears, tapping is enabled and the
                         // photo is saved.
                         if (Face_Register.counttime == 2) {

                            Face_Register.taptoenroll.setText("TAP ON FACE TO ENROLL");
                            Face_Register.taptoenroll.setVisibility(View.VISIBLE);
                            Face_Register.timer_updatecompl = true;

                            // isProfileSaved is set before the work so that later ticks of the
                            // same countdown do not save again. A tap clears it.
                            if (!Face_Register.isProfileSaved) {
                                //1. Before saving new picture, delete the previous one
                                MySharedPreference mySharedPreference = new MySharedPreference(mContext);
                                final String imgname = ""+mySharedPreference.getPref("UUID");
                                Face_Register.isProfileSaved = true;
                                File sd = new File(mContext.getApplicationInfo().dataDir, Face_Register.IMAGES);
                                sd.mkdirs();

                                File sd5 = new File(mContext.getApplicationInfo().dataDir, Helper.DAT_IMAGES_FILE);
                                sd5.mkdirs();

                                String fileName = imgname + ".jpg";


                                File mypath = new File(sd, fileName);
                                Log.d("images", "" + Face_Register.IMAGES);
                                // The previous photo for this UUID is removed so the new save
                                // replaces it.
                                if (mypath.exists()) {
                                    mypath.delete();
                                }

                                try {
                                    // Detection parameters are set before the face template is
                                    // taken from PublicImage.
                                    FSDK.SetFaceDetectionParameters(false, false, 385);
                                    FSDK.FSDK_FaceTemplate myTemplate = new FSDK.FSDK_FaceTemplate();
                                    // This uses the face count of the most recent processed frame,
                                    // not of the frame that started the countdown.
                                    if (mLastFaceCount == 1) {
                                        // PublicImage is saved as a JPEG at quality 10, and Helper
                                        // then compresses that same file.
                                        FSDK.SetJpegCompressionQuality(10);
                                        FSDK.SaveImageToFile(PublicImage, sd + "/" + fileName);
                                        //Save Compressed image
                                        File file = new File(sd, fileName);
                                        Helper helper = new Helper(mContext);
                                        helper.compressImageFile(file.getAbsolutePath(), 600);

                                        // A progress of 3 is one of the two conditions
                                        // onTouchEvent accepts for a tap.
                                        FSDK.GetFaceTemplate(PublicImage, myTemplate);
                                        Face_Register.progressbar.setProgress(3);
                                        byte[] bytesToSaveBase64;
                                        String fsdkData;

                                        // API 26 and later use java.util.Base64, which adds no
                                        // line breaks. Older versions use android.util.Base64
                                        // DEFAULT, which inserts them, so the stored text differs
                                        // in form between versions.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            bytesToSaveBase64 = Base64.getEncoder().encode(myTemplate.template);
                                            fsdkData = new String(bytesToSaveBase64, StandardCharsets.UTF_8);
                                            mySharedPreference.setPref("BASE64_IMAGE_PATH", fsdkData);

                                        } else {
                                            bytesToSaveBase64 = android.util.Base64.encode(myTemplate.template, android.util.Base64.DEFAULT);
                                            fsdkData = new String(bytesToSaveBase64, StandardCharsets.UTF_8);
                                            mySharedPreference.setPref("BASE64_IMAGE_PATH", fsdkData);

                                        }
                                        Log.d("fsdk data", "" + fsdkData);
                                        Log.d("mypath", sd + "/" + fileName);
                                        Log.d("fsdk tem", "" + myTemplate);
                                        Log.d("fsdk byte", "" + myTemplate.template.length);
                                    } else if (mLastFaceCount > 1) {
                                        Toasty.info(mContext, mySharedPreference.getPref("MUTIPLE_IMAGE"), Toast.LENGTH_LONG).show();
                                        Face_Register.counttime = 0;
                                        if (Face_Register.mCountDownTimer != null) {
                                            Face_Register.mCountDownTimer.cancel();
                                        }
                                        Face_Register.progressbar.setProgress(Face_Register.counttime);
                                        Face_Register.timer_updatecompl = false;
                                        mTouchedIndex = -1;
                                        Face_Register.isProfileSaved = false;
                                        ((AppCompatActivity) mContext).finish();
                                    } else {
                                        Toasty.info(mContext, mySharedPreference.getPref("BLUR_IMAGE"), Toast.LENGTH_LONG).show();
                                        Face_Register.counttime = 0;
                                        if (Face_Register.mCountDownTimer != null) {
                                            Face_Register.mCountDownTimer.cancel();
                                        }
                                        Face_Register.progressbar.setProgress(Face_Register.counttime);
                                        Face_Register.timer_updatecompl = false;
                                        mTouchedIndex = -1;
                                        Face_Register.isProfileSaved = false;
                                        ((AppCompatActivity) mContext).finish();
                                    }
                                    // PublicImage is freed after whichever branch ran, and the
                                    // flag is cleared so the next onDraw creates a fresh image
                                    // without freeing this one again.
                                    FSDK.FreeImage(PublicImage);
                                    publicImageCreated = false;
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                            }
                        }
                    }
                };


                // flag becomes 4 whether or not a timer started. Another start therefore needs a
                // new blink cycle (back to 1, then 3) and timer_flag restored by onFinish.
                if (Face_Register.flag == 3) {
                    if (Face_Register.timer_flag) {
                        Log.i("RBIS_onStart", "" + "Start ");
                        Face_Register.timer_flag = false;
                        Face_Register.mCountDownTimer = countDownTimer;
                        countDownTimer.start();
                    }
                    Face_Register.flag = 4;
                }
            }
            //calculate fps
            mFrameCount++;
            long time = System.currentTimeMillis();
            if (mTime == 0)
                mTime = time;
            else {
                float timedelta = time - mTime;


                if (timedelta >= 3000) // each 3 sec
                {
                    mFps = mFrameCount / (timedelta / 1000F);
                    mFrameCount = 0;
                    mTime = 0;
                }
            }

        }

        // Every non-stopping draw ends here, after any custom drawing.
        super.onDraw(canvas);
    }


}
