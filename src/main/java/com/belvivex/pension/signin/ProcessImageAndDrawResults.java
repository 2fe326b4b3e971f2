/*
 * Runs face sign-in on camera preview frames inside a custom View. Each onDraw decodes the latest
 * NV21 frame to RGB and feeds it to the FSDK face tracker. It then checks liveness, using either
 * the tracker's own attribute or the FaceSDK detector averaged over several frames, and looks up
 * the enrolled name for the tracked face. Results are shown by tinting the shared Face_SignIn
 * progress bar. On a live, named face it saves the frame and compresses it off the main thread.
 * Back on the main thread it either sends an online login request through Face_SignIn's view model
 * or, offline, picks the next screen from the local enrolment table and the role.
 */
package com.belvivex.pension.signin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.kbyai.facesdk.FaceBox;
import com.kbyai.facesdk.FaceSDK;
import com.belvivex.FSDK;
import com.belvivex.pension.R;
import com.belvivex.pension.db.UsersEnroolList_Local;
import com.belvivex.pension.db.UsersEnroolList_Local_Table;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.staff.GetBeneficiariesActivity;
import com.belvivex.pension.staff.Home_Activity;
import com.belvivex.pension.views.activities.secretariat.Home_Secretariat_Activity;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import androidx.core.content.ContextCompat;
import com.google.gson.JsonObject;

class ProcessImageAndDrawResults extends View {

    /**
     * Never assigned in this class; onDraw feeds every processed frame to it and reads eyes, names
     * and the Liveness attribute back, so it must be set before frames arrive.
     */
    public FSDK.HTracker mTracker;

    /**
     * Size of the camera frame before rotation; decodeYUV420SP and LoadImageFromBuffer both rely
     * on it matching mYUVData.
     */
    int mImageWidth, mImageHeight;
    /**
     * mYUVData is the latest NV21 frame, and null means there is nothing to process yet; mRGBData
     * is the decode target and needs width*height*3 bytes.
     */
    byte[] mYUVData, mRGBData;
    long mTouchedID;
    /**
     * Stays -1 while no face has been accepted; 0 marks an accepted face, after which onDraw stops
     * processing frames.
     */
    int mTouchedIndex;
    // set mStopping to 1 to stop processing frames; onDraw then sets mStopped to 1
    int mStopping, mStopped;
    /**
     * When rotated is true the frame is turned 90 degrees before tracking, with the direction
     * taken from the CAM_CONFIG preference, and the frame height is used for the canvas scale.
     */
    boolean rotated, isRecognised, first_frame_saved;
    Context mContext;
    /**
     * The tracker is read for one face only, and every per-face array below has this length.
     */
    final int MAX_FACES = 1;
    final String[] mAttributeValues = new String[MAX_FACES];
    final FSDK.FSDK_Features[] mFacialFeatures = new FSDK.FSDK_Features[MAX_FACES];
    final FaceRectangle[] mFacePositions = new FaceRectangle[MAX_FACES];
    final long[] mIDs = new long[MAX_FACES];
    Bitmap bitmap;
    /**
     * Holds a copy of the rotated frame during onDraw so it can be saved as the login image; it is
     * freed at the end of each processed frame.
     */
    FSDK.HImage PublicImage = new FSDK.HImage();
    /**
     * Held while onDraw rewrites and reads mFacePositions and mIDs.
     */
    final Lock faceLock = new ReentrantLock();
    Paint mPaintGreen, mPaintBlue, mPaintBlueTransparent, mPaintGreenTransparent, mSemiBlackPaint;
    float new_liveness = 0.0f;
    String presentNewLivenessScore;
    String presentOldLivenessScore;
    Path mPath = new Path();
    final String[] mAttributeValue = new String[MAX_FACES];
    final float[] mScore = new float[MAX_FACES];

    /**
     * Taken from the Face_SignIn progress bar when the view is built and re-tinted each frame:
     * light gray at the start, blue when not live, red when not enrolled, green when accepted.
     */
    Drawable bgDrawable = Face_SignIn.progressbar.getProgressDrawable();
    /**
     * These are defaults only; the constructor replaces both from preferences.
     */
    float old_liveness_threshold = 0.9f, new_liveness_threshold = 0.5f;
    /**
     * Size of the ring buffer and the next slot to write for the averaged FaceSDK liveness.
     */
    int new_liveness_frames = 2, new_liveness_current_frame = 0;
    float[] new_liveness_array;
    int cnt_draw = 0;

    /**
     * Reads the thresholds and the averaging count from Face_SignIn's preferences, so
     * Face_SignIn.mySharedPreference, sDensity and progressbar must be ready before construction.
     */
    public ProcessImageAndDrawResults(Context context, boolean setRecognised) {
        super(context);
        new_liveness_threshold = Face_SignIn.mySharedPreference.getPrefFloat("NEWLIVENESS");
        old_liveness_threshold = Face_SignIn.mySharedPreference.getPrefFloat("OLDLIVENESS");
        new_liveness_frames = Face_SignIn.mySharedPreference.getPrefInt("FRAMEAVGCOUNT");
        // A stored count of 0 falls back to 2, so the ring buffer never has zero length and the
        // later average never divides by zero.
        if (Face_SignIn.mySharedPreference.getPrefInt("FRAMEAVGCOUNT") != 0){
            new_liveness_frames = Face_SignIn.mySharedPreference.getPrefInt("FRAMEAVGCOUNT");
        }else {
            new_liveness_frames = 2;
        }

        new_liveness_array = new float[new_liveness_frames];
        // An unset old-liveness threshold reads as 0 and becomes 0.8; the new-liveness threshold
        // gets no such default.
        if (old_liveness_threshold == 0){
            old_liveness_threshold = 0.8f;
        }
        if (new_liveness_frames == 0) {
            new_liveness_frames = 2;
        }
        mTouchedIndex = -1;
        mFacialFeatures[0] = new FSDK.FSDK_Features();
        mStopping = 0;
        mStopped = 0;
        rotated = false;

        mContext = context;
        isRecognised = setRecognised;
        mPaintGreen = new Paint();
        mPaintGreen.setStyle(Paint.Style.FILL);
        mPaintGreen.setColor(Color.TRANSPARENT);
        mPaintGreen.setTextSize(20 * Face_SignIn.sDensity);
        mPaintGreen.setTextAlign(Paint.Align.CENTER);
        mPaintBlue = new Paint();
        mPaintBlue.setStyle(Paint.Style.FILL);
        mPaintBlue.setColor(Color.TRANSPARENT);
        mPaintBlue.setTextSize(20 * Face_SignIn.sDensity);
        mPaintBlue.setTextAlign(Paint.Align.CENTER);
        mPaintBlueTransparent = new Paint();
        mPaintBlueTransparent.setStyle(Paint.Style.STROKE);
        mPaintBlueTransparent.setStrokeWidth(0);
        mPaintBlueTransparent.setColor(Color.TRANSPARENT);
        mPaintBlueTransparent.setTextSize(20 * Face_SignIn.sDensity);
        mPaintGreenTransparent = new Paint();
        mPaintGreenTransparent.setStyle(Paint.Style.STROKE);
        mPaintGreenTransparent.setStrokeWidth(0);
        mPaintGreenTransparent.setColor(Color.TRANSPARENT);
        mPaintGreenTransparent.setTextSize(20 * Face_SignIn.sDensity);
        mSemiBlackPaint = new Paint();
        mSemiBlackPaint.setColor(Color.parseColor("#A6ffffff")); // semi-transparent white
        mYUVData = null;
        mRGBData = null;
        first_frame_saved = false;
    }

    /**
     * Converts NV21 (full Y plane, then interleaved V,U bytes, one pair per 2x2 block) into packed
     * 3-byte RGB using fixed-point coefficients scaled by 1024, where 1192 is about 1.164*1024.
     * rgba needs width*height*3 bytes and yuv420sp needs width*height*3/2.
     */
    public static void decodeYUV420SP(byte[] rgba, byte[] yuv420sp, int width, int height) {
        final int frameSize = width * height;

        for (int j = 0, yp = 0; j < height; j++) {
            // Each pair of rows shares one chroma row that starts after the Y plane, and j>>1
            // selects it.
            int uvp = frameSize + (j >> 1) * width, u = 0, v = 0;
            for (int i = 0; i < width; i++, yp++) {
                int y = (0xff & yuv420sp[yp]) - 16;
                if (y < 0)
                    y = 0;
                // A new V,U pair is read on even columns and reused for the odd column after it.
                if ((i & 1) == 0) {
                    v = (0xff & yuv420sp[uvp++]) - 128;
                    u = (0xff & yuv420sp[uvp++]) - 128;
                }

                int y1192 = 1192 * y;
                int r = (y1192 + 1634 * v);
                int g = (y1192 - 833 * v - 400 * u);
                int b = (y1192 + 2066 * u);

                // 262143 is 2^18-1, so after >>10 each channel lands in 0..255; for example, a Y
                // byte of 235 with neutral chroma gives y=219, 1192*219=261048, and
                // 261048>>10=254.
                r = (r > 262143) ? 262143 : ((r < 0) ? 0 : r);
                g = (g > 262143) ? 262143 : ((g < 0) ? 0 : g);
                b = (b > 262143) ? 262143 : ((b < 0) ? 0 : b);

                rgba[yp * 3] = (byte) ((r >> 10) & 0xff);
                rgba[yp * 3 + 1] = (byte) ((g >> 10) & 0xff);
                rgba[yp * 3 + 2] = (byte) ((b >> 10) & 0xff);
            }
        }
    }

    /**
     * The matrix scales y by -1 and keeps x, so the result is flipped top-to-bottom.
     */
    private Bitmap flipBitmapHorizontally(Bitmap source) {
        Matrix matrix = new Matrix();
        matrix.preScale(1f, -1f);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Builds a square face box from the two eye points: it returns -4 on null input, otherwise
     * fills Rect and returns 0. The box reaches 1.44 eye distances to each side, 0.99 above and
     * 1.89 below the eye midpoint.
     */
    public int GetFaceFrame(FSDK.FSDK_Features Features, FaceRectangle Rect) {
        if (Features == null || Rect == null)
            return -4;
        float x1 = Features.features[0].x, y1 = Features.features[0].y, x2 = Features.features[1].x, y2 = Features.features[1].y;
        int curlen = (int) Math.pow((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1), 0.5);
        double centerX = (x1 + x2) / 2;
        double centerY = (y1 + y2) / 2;
        double halfWidth = 1.6 * curlen * 0.9;
        // compute quad in the center of the face rect
        Rect.x1 = (int) (centerX - halfWidth);
        // Worked example: eyes at (100,200) and (160,200) give curlen 60, centre (130,200) and
        // halfWidth 86.4, so x1=43, x2=216, y1=140, y2=313, which is already square at 173.
        Rect.y1 = (int) (centerY - 1.1 * curlen * 0.9);

        Rect.x2 = (int) (centerX + halfWidth);
        Rect.y2 = (int) (centerY + curlen * 2.1 * 0.9);
        // Cuts whichever side is longer so that width equals height.
        if (Rect.x2 - Rect.x1 > Rect.y2 - Rect.y1) {
            Rect.x2 = Rect.x1 + Rect.y2 - Rect.y1;
        } else {
            Rect.y2 = Rect.y1 + Rect.x2 - Rect.x1;
        }
        return 0;
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        cnt_draw++;
        mPath.reset();
        mSemiBlackPaint.setStrokeWidth(500);
        // With INVERSE_EVEN_ODD the fill covers everything outside this circle, leaving a round
        // window centred on the canvas.
        mPath.addCircle(canvas.getWidth()/2, canvas.getHeight()/2, canvas.getWidth()/2.5F, Path.Direction.CW);
        mPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawPath(mPath, mSemiBlackPaint);
        // Stop handshake: once mStopping is 1, the next draw sets mStopped and skips all frame
        // work.
        if (mStopping == 1) {
            mStopped = 1;
            super.onDraw(canvas);
            return;
        }
        if (mYUVData == null || mTouchedIndex != -1) { // nothing to process or a face is already accepted
            super.onDraw(canvas);
            return;
        }
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        decodeYUV420SP(mRGBData, mYUVData, mImageWidth, mImageHeight);

        FSDK.HImage Image = new FSDK.HImage();
        FSDK.FSDK_IMAGEMODE iMode = new FSDK.FSDK_IMAGEMODE();
        iMode.mode = FSDK.FSDK_IMAGEMODE.FSDK_IMAGE_COLOR_24BIT;
        FSDK.LoadImageFromBuffer(Image, mRGBData, mImageWidth, mImageHeight, mImageWidth * 3, iMode);

        // The frame is mirrored before rotation, and both the tracker and the saved login image
        // see this orientation.
        FSDK.MirrorImage(Image, false);

        FSDK.HImage RotImage = new FSDK.HImage();
        FSDK.CreateEmptyImage(RotImage);

        FSDK.CreateEmptyImage(PublicImage);
        int new_width = mImageWidth;
        if (rotated) {
            new_width = mImageHeight;
            if (Face_SignIn.mySharedPreference.getPref("CAM_CONFIG").equalsIgnoreCase("front")) {
                FSDK.RotateImage90(Image, -1, RotImage);
            } else {
                FSDK.RotateImage90(Image, 1, RotImage);
            }
        } else {
            FSDK.CopyImage(Image, RotImage);
        }
        FSDK.FreeImage(Image);

        // Maps tracker coordinates to canvas pixels; for example, a 640x480 frame rotated onto a
        // 1080-wide canvas gives 1080/480 = 2.25.
        float ratio = (float) (canvasWidth) / (float) (new_width);

        long[] IDs = new long[MAX_FACES];
        long[] face_count = new long[1];
        // The tracker fills face_count and IDs; the rotated frame is copied into PublicImage for
        // saving before RotImage is freed.
        FSDK.FeedFrame(mTracker, 0, RotImage, face_count, IDs);
        FSDK.CopyImage(RotImage, PublicImage);
        FSDK.FreeImage(RotImage);

        // Resets the tint to light gray on every processed frame, and the checks below recolour
        // it.
        if (bgDrawable != null) {
            bgDrawable.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
            Face_SignIn.progressbar.setProgressDrawable(bgDrawable);
        }
        faceLock.lock();
        // Positions are cleared each frame, so a slot with no tracked face keeps a zero box.
        for (int i = 0; i < MAX_FACES; i++) {
            mFacePositions[i] = new FaceRectangle();
            mFacePositions[i].x1 = mFacePositions[i].y1 = mFacePositions[i].x2 = mFacePositions[i].y2 = 0;
        }
        for (int i = 0; i < MAX_FACES; i++) {
            mIDs[i] = IDs[i];
        }
        Log.i("RBIS_FC", "FC : " + face_count[0]);
        for (int i = 0; i < (int) (face_count[0]); ++i) {
            FSDK.FSDK_Features Eyes = new FSDK.FSDK_Features();
            FSDK.GetTrackerEyes(mTracker, 0, mIDs[i], Eyes);
            GetFaceFrame(Eyes, mFacePositions[i]);
            FaceRectangle r = mFacePositions[i];
            r.x1 *= ratio;
            r.y1 *= ratio;
            r.x2 *= ratio;
            r.y2 *= ratio;

            Eyes.features[0].x *= ratio;
            Eyes.features[0].y *= ratio;
            Eyes.features[1].x *= ratio;
            Eyes.features[1].y *= ratio;

            // An ID of -1 means no tracked face in this slot, and that slot only gets the gray
            // tint.
            if (IDs[i] != -1) {
                boolean is_live = false;

                // The NEWLIVENESSENABLED preference selects FaceSDK liveness averaged over frames;
                // otherwise the tracker's Liveness attribute is compared with
                // old_liveness_threshold.
                if (Face_SignIn.mySharedPreference.getPrefBoolean("NEWLIVENESSENABLED")) {
                    if (new_liveness_threshold > 0.0f) {
                        // FaceSDK gets its own bitmap built from the raw NV21 data and flipped for
                        // the non-front camera; a non-null bitmap also tells the success branch
                        // that the detector ran this frame.
                        bitmap = FaceSDK.yuv2Bitmap(mYUVData, mImageWidth, mImageHeight, 7);

                        if (!Face_SignIn.mySharedPreference.getPref("CAM_CONFIG").equalsIgnoreCase("front")) {
                            bitmap = flipBitmapHorizontally(bitmap);
                        }

                        List<FaceBox> faceBoxes = FaceSDK.faceDetection(bitmap);
                        if (faceBoxes.size() > 0) {
                            // Averages the ring buffer and counts unfilled slots as 0. With 2
                            // frames and a 0.5 threshold, a first score of 0.9 averages to 0.45
                            // and fails, then a next score of 0.8 averages to 0.85 and passes.
                            // Frames without a detected face keep the previous average.
                            new_liveness_array[new_liveness_current_frame] = faceBoxes.get(0).liveness;
                            new_liveness_current_frame++;
                            if (new_liveness_current_frame >= new_liveness_frames) {
                                new_liveness_current_frame = 0;
                            }
                            new_liveness = 0;
                            for (int j = 0; j < new_liveness_frames; j++) {
                                new_liveness += new_liveness_array[j];
                            }
                            new_liveness = new_liveness / new_liveness_frames;
                        }
                    }

                    // If the threshold is zero or below, the detector never runs, the score stays
                    // 0, and this comparison passes.
                    if (new_liveness >= new_liveness_threshold) {
                        is_live = true;
                    } else {
                        is_live = false;
                        mTouchedIndex = -1;
                        bgDrawable.setColorFilter(ContextCompat.getColor(mContext, R.color.blue), PorterDuff.Mode.MULTIPLY);
                        Face_SignIn.progressbar.setProgressDrawable(bgDrawable);
                    }
                } else {
                    // A non-zero result means the attribute could not be read, and the face is
                    // treated as not live.
                    int res = FSDK.GetTrackerFacialAttribute(mTracker, 0, mIDs[i], "Liveness", mAttributeValue, 1024);
                    if (res != 0) {
                        is_live = false;
                        bgDrawable.setColorFilter(ContextCompat.getColor(mContext, R.color.blue), PorterDuff.Mode.MULTIPLY);
                        Face_SignIn.progressbar.setProgressDrawable(bgDrawable);
                    } else {
                        // Parses the Liveness confidence into mScore[0]; a pass already marks the
                        // face accepted here, but the name check below can reset that.
                        FSDK.GetValueConfidence(mAttributeValue[0], "Liveness", mScore);
                        if (mScore[0] >= old_liveness_threshold) {
                            is_live = true;
                            isRecognised = true;
                            mTouchedIndex = 0;
                        } else {
                            is_live = false;
                            isRecognised = false;
                            mTouchedIndex = -1;
                            bgDrawable.setColorFilter(ContextCompat.getColor(mContext, R.color.blue), PorterDuff.Mode.MULTIPLY);
                            Face_SignIn.progressbar.setProgressDrawable(bgDrawable);
                        }
                    }
                }

                // Publishes the tracker ID to Face_SignIn for every tracked face, whether or not
                // it is live.
                Face_SignIn.st_id = "" + IDs[i];

                String[] names = new String[1];
                // A null or empty name means the face is not enrolled in the tracker.
                FSDK.GetAllNames(mTracker, IDs[i], names, 1024);
                String recognizedName = names[0];

                if (recognizedName == null || recognizedName.length() <= 0) {
                    // Name not in database
                    bgDrawable.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    Face_SignIn.progressbar.setProgressDrawable(bgDrawable);
                    mTouchedIndex = -1;
                } else {
                    // Success Here
                    if (is_live) {
                        // With new liveness on, the bitmap must be non-null from this frame,
                        // because it is cleared at the end of every processed frame.
                        if ((bitmap != null) || (!Face_SignIn.mySharedPreference.getPrefBoolean("NEWLIVENESSENABLED"))) {
                            // Setting 0 makes onDraw skip all later frames, so the save and login
                            // below start once per accepted face.
                            mTouchedIndex = 0;

                            try {
                                bgDrawable.setColorFilter(ContextCompat.getColor(mContext, R.color.green), PorterDuff.Mode.MULTIPLY);
                                Face_SignIn.progressbar.setProgressDrawable(bgDrawable);
                            } catch (Exception e) {

                            }


                            /**
                             * Save the frame and trigger the login
                             */
                            File tmp_dir = new File(mContext.getApplicationInfo().dataDir, Helper.IMAGES + "/Log");
                            if (!tmp_dir.exists()) {
                                tmp_dir.mkdirs();
                            }
                            // Saved while PublicImage still holds this frame, before it is freed
                            // at the end of onDraw; each accepted face overwrites the same file.
                            FSDK.SaveImageToFile(PublicImage, tmp_dir.getAbsolutePath() + "/login.jpg");

                            File file = new File(tmp_dir, "login.jpg");

                            Executor executor = Executors.newSingleThreadExecutor();
                            Handler handler = new Handler(Looper.getMainLooper());

                            // Compression runs on a background thread, and the login or navigation
                            // is posted back to the main thread because it starts activities and
                            // shows toasts.
                            executor.execute(() -> {

                                Helper mHelper = new Helper(mContext);

                                // Compress the saved image
                                mHelper.compressImageFile(file.getAbsolutePath(), 600);

                                handler.post(() -> {

                                    if (Face_SignIn.mySharedPreference.getPref("APPMODE").equalsIgnoreCase("online")) {

                                        JsonObject mLoginRequest = new JsonObject();
                                        mLoginRequest.addProperty("pin", "");
                                        mLoginRequest.addProperty("type", "face");
                                        mLoginRequest.addProperty("mac_address", "" + Face_SignIn.macAddress);
                                        mLoginRequest.addProperty("imei", "" + Face_SignIn.mySharedPreference.getPref("IMEI"));
                                        mLoginRequest.addProperty("make", "" + Build.BRAND);
                                        mLoginRequest.addProperty("model", "" + Build.MODEL);
                                        mLoginRequest.addProperty("Signal_Strength", "" + Face_SignIn.mSignalStrength);
                                        mLoginRequest.addProperty("longitude", "" + Face_SignIn.mySharedPreference.getPref("LONGITUDE"));
                                        mLoginRequest.addProperty("latitude", "" + Face_SignIn.mySharedPreference.getPref("LATITUDE"));
                                        mLoginRequest.addProperty("volunteer_id", "" + Face_SignIn.mySharedPreference.getPref("COORIDINATOR_ID"));
                                        mLoginRequest.addProperty("device_id", "" + Face_SignIn.mySharedPreference.getPref("DEVICE_ID_FCM"));
                                        mLoginRequest.addProperty("role_id", "" + Face_SignIn.mySharedPreference.getPref("ROLEID"));
                                        String version = "";
                                        try {
                                            PackageManager manager = mContext.getPackageManager();
                                            PackageInfo info = manager.getPackageInfo(
                                                    mContext.getPackageName(), 0);
                                            version = info.versionName;
                                        } catch (PackageManager.NameNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        mLoginRequest.addProperty("version", "2.9.12");

                                        Log.d("object login", "" + mLoginRequest);
                                        // faceservicecheck blocks a second request, and the
                                        // Face_SignIn countdown is cancelled before sending.
                                        if (Face_SignIn.faceservicecheck == 0) {
                                            Face_SignIn.faceservicecheck = 1;
                                            CountDownTimer countDownTimer = Face_SignIn.countDownTimer;
                                            if (countDownTimer != null){
                                                countDownTimer.cancel();
                                            }
                                            if (Helper.getdataInstance(mContext).isNetWorkAvailable()) {

                                                Face_SignIn.viewModel.login(mLoginRequest);
                                            } else {
                                                Toasty.normal(mContext, "Please check internet connection", Toast.LENGTH_LONG).show();

                                            }
                                        }
                                    } else {
                                        String coordinator_id = Face_SignIn.mySharedPreference.getPref("COORIDINATOR_ID");
                                        // Offline path: loads the enrolment list stored locally
                                        // for this coordinator.
                                        List<UsersEnroolList_Local> mUsersEnroolListGetResponses = SQLite.select()
                                                .from(UsersEnroolList_Local.class)
                                                .where(UsersEnroolList_Local_Table.volunteerid.eq(coordinator_id))
                                                .queryList();
                                        Calendar calendar = Calendar.getInstance();
                                        // Calendar.MONTH is zero-based, so adding 1 matches the
                                        // stored month; for example, March gives 2+1=3.
                                        int currentMonth = calendar.get(Calendar.MONTH) + 1;

                                        // A list stored for the current month sends the user to
                                        // the home screen for their role; an empty or older list
                                        // sends them to fetch beneficiaries. Only role ids 1 and 7
                                        // navigate, and setting Face_SignIn.status to 1 blocks
                                        // repeat navigation.
                                        if (mUsersEnroolListGetResponses.size() > 0 && currentMonth == mUsersEnroolListGetResponses.get(0).getMonth()) {

                                            if (Face_SignIn.mySharedPreference.getPref("ROLEID").equalsIgnoreCase("1")) {
                                                if (Face_SignIn.status == 0) {
                                                    Face_SignIn.status = 1;
                                                    // mContext is cast to AppCompatActivity to finish
                                                    // the sign-in screen, so it must be one here.
                                                    Intent intent = new Intent(mContext, Home_Activity.class);
                                                    mContext.startActivity(intent);
                                                    ((AppCompatActivity) mContext).finish();
                                                }
                                            }

                                            if (Face_SignIn.mySharedPreference.getPref("ROLEID").equalsIgnoreCase("7")) {
                                                if (Face_SignIn.status == 0) {
                                                    Face_SignIn.status = 1;
                                                    Intent intent = new Intent(mContext, Home_Secretariat_Activity.class);
                                                    mContext.startActivity(intent);
                                                    ((AppCompatActivity) mContext).finish();
                                                }
                                            }

                                        } else {
                                            if (Face_SignIn.mySharedPreference.getPref("ROLEID").equalsIgnoreCase("1")) {
                                                if (Face_SignIn.status == 0) {
                                                    Face_SignIn.status = 1;
                                                    Intent intent = new Intent(mContext, GetBeneficiariesActivity.class);
                                                    mContext.startActivity(intent);
                                                    ((AppCompatActivity) mContext).finish();
                                                }
                                            }

                                            if (Face_SignIn.mySharedPreference.getPref("ROLEID").equalsIgnoreCase("7")) {
                                                if (Face_SignIn.status == 0) {
                                                    Face_SignIn.status = 1;
                                                    Intent intent = new Intent(mContext, GetBeneficiariesActivity.class);
                                                    mContext.startActivity(intent);
                                                    ((AppCompatActivity) mContext).finish();
                                                }
                                            }

                                        }
                                    }
                                });
                            });

                        } else {
                            // New liveness passed, but FaceSDK produced no bitmap this frame, so
                            // the face is not accepted.
                            mTouchedIndex = -1;
                        }

                    } else {
                        mTouchedIndex = -1;
                    }
                }
            } else {
                try {
                    bgDrawable.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
                    Face_SignIn.progressbar.setProgressDrawable(bgDrawable);
                } catch (Exception ex) {
                }
            }
        }
        // Frees the frame copy and recycles the FaceSDK bitmap so that neither carries into the
        // next frame.
        FSDK.FreeImage(PublicImage);

        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }


        faceLock.unlock();

        super.onDraw(canvas);
    }
}
