/*
 * Draws a camera preview overlay and runs per-frame face tracking, liveness checking and
 * recognition for attendance marking. Each onDraw converts the stored YUV frame to RGB, rotates
 * and mirrors it as the FSDK tracker expects, and feeds it to mTracker, then maps the tracked eye
 * positions to canvas coordinates. Depending on the FALSE_BLINK preference it starts the shared
 * countdown timer, saves snapshots, or scores liveness with either the FaceSDK detector or the
 * tracker's own attribute. A live face whose tracker ID has a stored name is saved as a JPEG and
 * handed to IdentificationdoneActivity. Processing stops once mTouchedIndex leaves -1 or mStopping
 * is set.
 */
package com.belvivex.pension.users.attendance;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kbyai.facesdk.FaceBox;
import com.kbyai.facesdk.FaceSDK;
import com.belvivex.FSDK;
import com.belvivex.pension.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import androidx.core.content.ContextCompat;

/**
 * Custom view whose drawing pass is also the frame-processing loop; it reads and writes static
 * state on Face_Attendance (progress bar, texts, timer, counters), so that activity must be set up
 * before this view is built or drawn.
 */
class ProcessImageAndDrawResults extends View {

    /**
     * Only one face is handled, so every per-face array below has a single slot and indexes are
     * always 0.
     */
    final int MAX_FACES = 1;
    final long[] mIDs = new long[MAX_FACES];
    final String[] mAttributeValues = new String[MAX_FACES];
    final FSDK.FSDK_Features[] mFacialFeatures = new FSDK.FSDK_Features[MAX_FACES];
    final FaceRectangle[] mFacePositions = new FaceRectangle[MAX_FACES];
    final Lock faceLock = new ReentrantLock();
    int mImageWidth;
    int mImageHeight;
    byte[] mYUVData;
    byte[] mRGBData;
    int mStopping;
    int mStopped;
    Paint mPaintBlue;
    Paint mPaintGreen;
    Paint mPaintBlueTransparent;
    Paint mPaintGreenTransparent;
    Paint mSemiBlackPaint;
    /**
     * Gate for processing: -1 means keep analysing frames; 0 makes onDraw skip all work after a
     * successful check.
     */
    int mTouchedIndex;
    boolean rotated;
    public FSDK.HTracker mTracker;
    boolean first_frame_saved;
    Path mPath = new Path();
    /**
     * Starts at 20 so no snapshot is saved until Face_Attendance.counter reaches 0 and resets it.
     */
    private int videoCount = 20;
    private long mTime;
    private int mFrameCount = 0;
    private float mFps = 0;
    Context mContext;
    int frameCountThreshold;
    float new_liveness_threshold;
    float old_liveness_threshold;
    boolean newLivenessEnabled;
    Bitmap bitmap;
    /**
     * Working copy of the rotated frame, created empty and freed again on every processed frame.
     */
    private FSDK.HImage PublicImage = new FSDK.HImage();
    String presentNewLivenessScore;
    String presentOldLivenessScore;
    /**
     * Taken from the static progress bar at construction, so Face_Attendance.progressbar must
     * already exist when this view is created.
     */
    Drawable bgDrawable = Face_Attendance.progressbar.getProgressDrawable();
    int new_liveness_frames = 2;
    float new_liveness = 0;
    int new_liveness_current_frame = 0;
    String newLivenessThreshold;
    String oldLivenessThreshold;
    /**
     * Ring buffer of the last new_liveness_frames detector scores; unfilled slots stay 0 and still
     * count in the average.
     */
    float[] new_liveness_array;
    final String[] mAttributeValue = new String[1];
    final float[] mScore = new float[1];

    public ProcessImageAndDrawResults(Context context, boolean newLivenessEnabled, int frameCountThreshold, String oldLivenessThreshold, String newLivenessThreshold) {
        super(context);

        this.newLivenessEnabled = newLivenessEnabled;
        this.frameCountThreshold = frameCountThreshold;
        this.newLivenessThreshold = newLivenessThreshold;
        this.oldLivenessThreshold = oldLivenessThreshold;

        // Float.parseFloat throws on a null or non-numeric threshold string, so both strings must
        // hold numbers.
        new_liveness_threshold = Float.parseFloat(newLivenessThreshold);
        old_liveness_threshold = Float.parseFloat(oldLivenessThreshold);

        // A frame count of 0 falls back to averaging over 2 frames; a negative count would make
        // the array allocation below throw NegativeArraySizeException.
        if (frameCountThreshold != 0) {
            new_liveness_frames = frameCountThreshold;
        } else {
            new_liveness_frames = 2;
        }
        new_liveness_array = new float[new_liveness_frames];

        // A zero tracker-liveness threshold is replaced by 0.8, so that check can never pass
        // trivially.
        if (old_liveness_threshold == 0) {
            old_liveness_threshold = (float) 0.8;
        }
        if (new_liveness_frames == 0) {
            new_liveness_frames = 2;
        }

        mTouchedIndex = -1;
        // The feature slot is allocated once here; onDraw builds fresh feature objects per face
        // rather than reusing it.
        mFacialFeatures[0] = new FSDK.FSDK_Features();
        mStopping = 0;
        mStopped = 0;
        rotated = false;

        mContext = context;
        // All four coloured paints are transparent, so the face rectangle and FPS text are drawn
        // but stay invisible.
        mPaintGreen = new Paint();
        mPaintGreen.setStyle(Paint.Style.FILL);
        mPaintGreen.setColor(Color.TRANSPARENT);
        mPaintGreen.setTextSize(20 * Face_Attendance.sDensity);
        mPaintGreen.setTextAlign(Paint.Align.CENTER);
        mPaintBlue = new Paint();
        mPaintBlue.setStyle(Paint.Style.FILL);
        mPaintBlue.setColor(Color.TRANSPARENT);
        mPaintBlue.setTextSize(20 * Face_Attendance.sDensity);
        mPaintBlue.setTextAlign(Paint.Align.CENTER);
        mPaintBlueTransparent = new Paint();
        mPaintBlueTransparent.setStyle(Paint.Style.STROKE);
        mPaintBlueTransparent.setStrokeWidth(0);
        mPaintBlueTransparent.setColor(Color.TRANSPARENT);
        mPaintBlueTransparent.setTextSize(20 * Face_Attendance.sDensity);
        mPaintGreenTransparent = new Paint();
        mPaintGreenTransparent.setStyle(Paint.Style.STROKE);
        mPaintGreenTransparent.setStrokeWidth(0);
        mPaintGreenTransparent.setColor(Color.TRANSPARENT);
        mPaintGreenTransparent.setTextSize(20 * Face_Attendance.sDensity);


        mSemiBlackPaint = new Paint();
        // Translucent white used to dim everything outside the face circle in onDraw.
        mSemiBlackPaint.setColor(Color.parseColor("#A6ffffff"));


        mYUVData = null;
        mRGBData = null;

        first_frame_saved = false;
    }

    /**
     * Converts a semi-planar YUV 4:2:0 frame into packed 3-byte RGB using fixed-point math scaled
     * by 1024; out needs width*height*3 bytes and input at least width*height*3/2. Example: Y byte
     * 235 with both chroma bytes 128 gives Y=219, Y1=261048 and each channel 261048>>10 = 254.
     */
    public static void decodeYUV420SP(byte[] out, byte[] input, int width, int height) {
        int sz = width * height;

        int i, j;
        int Y, Cr = 0, Cb = 0;
        int R, G, B;
        int Y1 = 0;

        for (j = 0; j < height; j++) {
            int pixPtr = j * width;
            final int jDiv2 = j >> 1;
            for (i = 0; i < width; i++) {
                // Chroma plane starts after sz luma bytes; each chroma row serves two luma rows
                // and each interleaved pair serves two columns, and the first byte of a pair is
                // read as Cr, the second as Cb.
                int uvp = sz + jDiv2 * width + (i >> 1) * 2;

                Y = (input[pixPtr] & 0xff) - 16;
                if (Y < 0)
                    Y = 0;

                // one chroma pair is shared by two neighbouring pixels
                if ((i & 0x1) == 0) {
                    Cr = (input[uvp++] & 0xff) - 128;
                    Cb = (input[uvp] & 0xff) - 128;
                }

                Y1 = 1192 * Y;
                R = Y1 + 1634 * Cr;
                G = Y1 - 833 * Cr - 400 * Cb;
                B = Y1 + 2066 * Cb;

                // Clamping to 262143 (2^18-1) keeps each channel within 0..255 after the shift by
                // 10.
                if (R < 0) R = 0;
                else if (R > 262143) R = 262143;
                if (G < 0) G = 0;
                else if (G > 262143) G = 262143;
                if (B < 0) B = 0;
                else if (B > 262143) B = 262143;

                int idx = pixPtr * 3;

                out[idx] = (byte)((R >> 10) & 0xff);
                out[idx + 1] = (byte)((G >> 10) & 0xff);
                out[idx + 2] = (byte)((B >> 10) & 0xff);

                pixPtr += 1;

            }
        }
    }

    /**
     * Same conversion as decodeYUV420SP, but writes one opaque ARGB int per pixel, ready for
     * Bitmap.createBitmap.
     */
    public static void decodeYUV420SP1(int[] out, byte[] input, int width, int height) {
        int sz = width * height;

        int i, j;
        int Y, Cr = 0, Cb = 0;
        int R, G, B;
        int Y1 = 0;

        for (j = 0; j < height; j++) {
            int pixPtr = j * width;
            final int jDiv2 = j >> 1;
            for (i = 0; i < width; i++) {
                int uvp = sz + jDiv2 * width + (i >> 1) * 2;

                Y = (input[pixPtr] & 0xff) - 16;
                if (Y < 0)
                    Y = 0;

                // one chroma pair is shared by two neighbouring pixels
                if ((i & 0x1) == 0) {
                    Cr = (input[uvp++] & 0xff) - 128;
                    Cb = (input[uvp] & 0xff) - 128;
                }

                Y1 = 1192 * Y;
                R = Y1 + 1634 * Cr;
                G = Y1 - 833 * Cr - 400 * Cb;
                B = Y1 + 2066 * Cb;

                if (R < 0) R = 0;
                else if (R > 262143) R = 262143;
                if (G < 0) G = 0;
                else if (G > 262143) G = 262143;
                if (B < 0) B = 0;
                else if (B > 262143) B = 262143;

                // Shifts place the top 8 bits of each 18-bit channel directly: R<<6 lands R>>10 in
                // bits 16-23, G>>2 lands G>>10 in bits 8-15, B>>10 fills bits 0-7.
                out[pixPtr] = ((0xff000000) | ((R << 6) & 0xff0000) | ((G >> 2) & 0xff00) | ((B >> 10) & 0xff));

                pixPtr += 1;
            }
        }
    }


    /**
     * Returns a new bitmap mirrored top to bottom; the scale of -1 on the y axis reverses the
     * rows, not the columns.
     */
    private Bitmap flipBitmapHorizontally(Bitmap pic) {
        // create new matrix for transformation
        Matrix matrix = new Matrix();
        matrix.preScale(1.0f, -1.0f);

        // return transformed image
        return Bitmap.createBitmap(pic, 0, 0, pic.getWidth(), pic.getHeight(), matrix, true);
    }


    /**
     * For a content URI, reads the file path from the DATA column of the first result row and
     * closes the cursor in finally; when the resolver returns no cursor, the URI's own path is
     * returned instead.
     */
    private static String getRealPathFromURI(String contentUri, Context context) {
        Uri uri = Uri.parse(contentUri);
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();  // Fallback to the URI path
        } else {
            try {
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = cursor.getString(index);
                return path;
            } finally {
                cursor.close();
            }
        }
    }



    /**
     * Writes the matched frame as a JPEG at quality 80, then opens IdentificationdoneActivity with
     * its location and finishes the host, so mContext must be an AppCompatActivity.
     */
    private void saveImage(Bitmap bmp) {
        String savedImageUriString = null;

        // Android 10 and later insert into MediaStore under Pictures/IMAGES and pass a content URI
        // string; older versions write to an IMAGES folder on external storage and pass an
        // absolute file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Use MediaStore for Android 10 and above
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "identify_" + System.currentTimeMillis() + "_.jpg");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/IMAGES");

            Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A failed MediaStore insert aborts with a RuntimeException, while a failed write is
            // only logged and still navigates with the URI.
            if (uri == null) {
                try {
                    throw new IOException("Failed to create URI for the image");
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            try (OutputStream fos = mContext.getContentResolver().openOutputStream(uri)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } catch (IOException e) {
                e.printStackTrace();
            }
            savedImageUriString = uri.toString();
        } else {
            // For Android versions below 10, use the legacy approach with FileOutputStream
            File file = new File(Environment.getExternalStorageDirectory(), "IMAGES");
            if (!file.exists()) {
                file.mkdirs();
            }
            String fileName = "identify_" + System.currentTimeMillis() + "_.jpg";
            File imageFile = new File(file, fileName);

            if (imageFile.exists()) {
                imageFile.delete();
            }
            try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } catch (Exception e) {
                e.printStackTrace();
            }
            savedImageUriString = imageFile.getAbsolutePath();
        }

        Intent intent = new Intent(mContext, IdentificationdoneActivity.class);
        intent.putExtra("identifyImage", savedImageUriString);
        // Tags the launch with source code 3 for the receiving activity.
        intent.putExtra("From",3);
        mContext.startActivity(intent);
        ((AppCompatActivity) mContext).finish();
    }

    /**
     * Same storage steps as saveImage with an identify_CC_ name prefix, but instead of navigating
     * it appends the resolved file path to videoList for the caller.
     */
    private void saveImageCC(Bitmap bmp, ArrayList<String> videoList, Context context) {
        String savedImageUriString = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Use MediaStore for Android 10 and above
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "identify_CC_" + System.currentTimeMillis() + "_.jpg");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/IMAGES");

            Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                try {
                    throw new IOException("Failed to create URI for the image");
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            try (OutputStream fos = mContext.getContentResolver().openOutputStream(uri)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } catch (IOException e) {
                e.printStackTrace();
            }
            savedImageUriString = uri.toString();
        } else {
            // For Android versions below 10, use the legacy approach with FileOutputStream
            File file = new File(Environment.getExternalStorageDirectory(), "IMAGES");
            if (!file.exists()) {
                file.mkdirs();
            }
            String fileName = "identify_CC_" + System.currentTimeMillis() + "_.jpg";
            File imageFile = new File(file, fileName);

            if (imageFile.exists()) {
                imageFile.delete();
            }
            try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } catch (Exception e) {
                e.printStackTrace();
            }
            savedImageUriString = imageFile.getAbsolutePath();
        }
        videoList.add(getRealPathFromURI(savedImageUriString, context));
    }


    /**
     * Builds a square face box from the two eye points: w is the eye distance truncated to int,
     * and the box spans 1.44w either side, 0.99w above and 1.89w below the eye midpoint. Example:
     * eyes (100,100),(140,100) give w=40 and box (62,60)-(177,175). Returns -4 for null input,
     * else 0.
     */
    public int GetFaceFrame(FSDK.FSDK_Features Features, FaceRectangle faceRect) {
        if (Features == null || faceRect == null)
            return -4;

        float x1, x2, y1, y2, w;

        x1 = Features.features[0].x;
        y1 = Features.features[0].y;
        x2 = Features.features[1].x;
        y2 = Features.features[1].y;
        w = (int) Math.pow((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2), (float) 0.5);

        faceRect.x1 = (int) ((x1 + x2) / 2.0f - w * 1.6 * 0.9);
        faceRect.y1 = (int) ((y1 + y2) / 2.0f - w * 1.1 * 0.9);
        faceRect.x2 = (int) ((x1 + x2) / 2.0f + w * 1.6 * 0.9);
        faceRect.y2 = (int) ((y1 + y2) / 2.0f + w * 2.1 * 0.9);

        // Shrinks the longer side to the shorter so width and height match.
        if (faceRect.x2 - faceRect.x1 > faceRect.y2 - faceRect.y1)
            faceRect.x2 = faceRect.x1 + faceRect.y2 - faceRect.y1;
        else
            faceRect.y2 = faceRect.y1 + faceRect.x2 - faceRect.x1;

        return 0;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The circle overlay is drawn before any early return, so it shows even when processing
        // has stopped; the inverse even-odd fill paints only outside the circle of radius
        // width/2.5.
        mPath.reset();
        mSemiBlackPaint.setStrokeWidth(500f);
        mPath.addCircle(
                canvas.getWidth() / 2,
                canvas.getHeight() / 2,
                canvas.getWidth() / 2.5f,
                Path.Direction.CW
        );
        mPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawPath(mPath, mSemiBlackPaint);

        // Acknowledges a stop request by setting mStopped, letting other code wait until drawing
        // has really halted.
        if (mStopping == 1) {
            mStopped = 1;
            super.onDraw(canvas);
            return;
        }

        // No frame yet, or a face already accepted, means nothing more is processed.
        if (mYUVData == null || (mTouchedIndex != -1)) {
            super.onDraw(canvas);
            return;
        }

        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        // mRGBData must already be sized width*height*3 to receive the converted frame.
        decodeYUV420SP(mRGBData, mYUVData, mImageWidth, mImageHeight);

        FSDK.HImage Image = new FSDK.HImage();
        FSDK.FSDK_IMAGEMODE imageMode = new FSDK.FSDK_IMAGEMODE();
        imageMode.mode = 1;

        // Row stride is width*3 because the buffer holds packed 3-byte pixels.
        FSDK.LoadImageFromBuffer(Image, mRGBData, mImageWidth, mImageHeight, mImageWidth * 3, imageMode);
        FSDK.MirrorImage(Image, false);


        FSDK.HImage RotatedImage = new FSDK.HImage();
        FSDK.CreateEmptyImage(RotatedImage);
        FSDK.CreateEmptyImage(PublicImage);

        // Holds the width of the frame fed to the tracker: the camera width normally, or the
        // camera height after a 90-degree turn.
        int adjusted_image_height = mImageWidth;

        //adjusting face on the direction in horizontal mode whether face is facing upward
        if (rotated) {
            adjusted_image_height = mImageHeight;
            // Front and back cameras need opposite rotation directions for the face to appear
            // upright.
            if (Face_Attendance.mySharedPreference.getPref("CAM_CONFIG").equalsIgnoreCase("front")) {
                FSDK.RotateImage90(Image, -1, RotatedImage);
            } else {
                FSDK.RotateImage90(Image, 1, RotatedImage);
            }
        } else {
            FSDK.CopyImage(Image, RotatedImage);
        }
        // Each intermediate FSDK image is freed as soon as it has been copied, so only PublicImage
        // lives until the end of the frame.
        FSDK.FreeImage(Image);

        // Scales tracker coordinates to the canvas. Example: a 1080-wide canvas over a 640-wide
        // frame gives 1.6875.
        float adjusting_ratio = 1.0f * canvasWidth / adjusted_image_height;

        long[] IDs = new long[1];
        long[] faceCount = new long[1];
        // FeedFrame must run before RotatedImage is freed below; it fills faceCount and the single
        // tracked ID.
        FSDK.FeedFrame(mTracker, 0, RotatedImage, faceCount, IDs);

        FSDK.CopyImage(RotatedImage, PublicImage);
        FSDK.FreeImage(RotatedImage);


        // Resets the progress tint to grey each frame; later branches recolour it by outcome.
        if (bgDrawable != null) {
            bgDrawable.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
            Face_Attendance.progressbar.setProgressDrawable(bgDrawable);
        }


        // Guards mFacePositions and mIDs while they are rewritten; the lock is released only after
        // the per-face loop and image cleanup.
        faceLock.lock();


        mFacePositions[0] = new FaceRectangle();
        mFacePositions[0].x1 = 0;
        mFacePositions[0].y1 = 0;
        mFacePositions[0].x2 = 0;
        mFacePositions[0].y2 = 0;
        mIDs[0] = IDs[0];
        for (int i = 0; i < (int) faceCount[0]; ++i) {
            FSDK.FSDK_Features Features = new FSDK.FSDK_Features();
            FSDK.GetTrackerEyes(mTracker, 0, mIDs[i], Features);
            GetFaceFrame(Features, mFacePositions[i]);

            mFacePositions[i].x1 *= adjusting_ratio;
            mFacePositions[i].y1 *= adjusting_ratio;
            mFacePositions[i].x2 *= adjusting_ratio;
            mFacePositions[i].y2 *= adjusting_ratio;


            Features.features[0].x *= adjusting_ratio;
            Features.features[0].y *= adjusting_ratio;
            Features.features[1].x *= adjusting_ratio;
            Features.features[1].y *= adjusting_ratio;


            // In FALSE_BLINK "0" mode no liveness check runs below, so is_live stays false and
            // this view never reaches saveImage; it only starts the timer and collects snapshots.
            if (Face_Attendance.mySharedPreference.getPref("FALSE_BLINK").equalsIgnoreCase("0")) {
                // timerflag makes the shared countdown start only once, however many frames see a
                // face.
                if (Face_Attendance.timerflag == 0) {
                    Face_Attendance.timerflag = 1;
                    Face_Attendance.countDownTimer.start();
                }


                // Every frame on which the counter reads 0 resets videoCount, so one snapshot is
                // saved per such frame; afterwards videoCount rises past 0 and saving stops.
                if (Face_Attendance.counter == 0)
                    videoCount = 0;


                ArrayList<String> videoList = new ArrayList<>();
                if (videoCount < 1) {
                    int[] pixels = new int[mImageWidth * mImageHeight];
                    decodeYUV420SP1(pixels, mYUVData, mImageWidth, mImageHeight);
                    Bitmap bmp = Bitmap.createBitmap(pixels, mImageWidth, mImageHeight, Bitmap.Config.ARGB_8888);
                    saveImageCC(bmp, videoList, mContext);

                    if (videoList.size() > 0) {
                        Face_Attendance.orginalImageList.addAll(videoList);
                        Log.d("videoList3", "" + Face_Attendance.orginalImageList);
                    }
                }
                videoCount++;
            } else if (Face_Attendance.mySharedPreference.getPref("FALSE_BLINK").equalsIgnoreCase("1")) {
                if (Face_Attendance.timerflag == 0) {
                    Face_Attendance.timerflag = 1;
                    Face_Attendance.countDownTimer.start();
                }
            } else {
                // Any other FALSE_BLINK value only draws the face box, using the transparent
                // stroke paint.
                canvas.drawRect(mFacePositions[i].x1, mFacePositions[i].y1, mFacePositions[i].x2, mFacePositions[i].y2, mPaintBlueTransparent);
            }


            int color;

            Log.d("time", "" + SystemClock.uptimeMillis());


            boolean is_live = false;

            // An ID of -1 is treated as no tracked face and tints the progress bar blue in the
            // final else.
            if (IDs[i] != -1) {

                mFrameCount++;

                if (!Face_Attendance.mySharedPreference.getPref("FALSE_BLINK").equalsIgnoreCase("0")) {
                    if (newLivenessEnabled) {


                        if (new_liveness_threshold > 0) {
                            // The detector path converts the raw YUV frame with FaceSDK;
                            // back-camera frames are flipped before detection.
                            bitmap = FaceSDK.yuv2Bitmap(mYUVData, mImageWidth, mImageHeight, 7);
                            if (!Face_Attendance.mySharedPreference.getPref("CAM_CONFIG").equalsIgnoreCase("front")) {
                                bitmap = flipBitmapHorizontally(bitmap);
                            }
                            List<FaceBox> faceBoxes = FaceSDK.faceDetection(bitmap);
                            if (faceBoxes.size() > 0) {

                                // average liveness over the last frames
                                new_liveness_array[new_liveness_current_frame] = faceBoxes.get(0).liveness;
                                new_liveness_current_frame = new_liveness_current_frame + 1;
                                // Wraps the write index so the buffer keeps the most recent
                                // scores. Example with 2 frames and threshold 0.7: scores 0.9 then
                                // 0.8 average 0.45 (not live) and then 0.85 (live).
                                if (new_liveness_current_frame >= new_liveness_frames) {
                                    new_liveness_current_frame = 0;
                                }

                                new_liveness = 0;
                                for (int j = 0; j < new_liveness_frames; j++) {
                                    new_liveness += new_liveness_array[j];
                                }
                                new_liveness /= new_liveness_frames;

                            }
                        }

                        // When no face box is found, or the threshold is not positive, the last
                        // stored average is compared unchanged.
                        if (new_liveness >= new_liveness_threshold) {
                            is_live = true;
                            mTouchedIndex = 0;
                        } else {
                            mTouchedIndex = -1;
                            bgDrawable.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                            Face_Attendance.progressbar.setProgressDrawable(bgDrawable);
                        }

                    } else {
                        // A nonzero return means the tracker could not supply the Liveness
                        // attribute yet, so the bar turns blue and is_live stays false.
                        if (FSDK.GetTrackerFacialAttribute(mTracker, 0, mIDs[i], "Liveness", mAttributeValue, 1024) != 0) {
                            color = ContextCompat.getColor(
mContext, R.color.blue);

                            bgDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                            Face_Attendance.progressbar.setProgressDrawable(bgDrawable);
                        } else {
                            // Parses the confidence for Liveness from the attribute string into
                            // mScore[0].
                            FSDK.GetValueConfidence(mAttributeValue[0], "Liveness", mScore);
                            if (!(mScore[0] >= old_liveness_threshold)) {
                                mTouchedIndex = -1;
                                Face_Attendance.blinktext.setText(R.string.keep_face_in_circle_msg);
                                Face_Attendance.blinktext.setTextColor(this.getResources().getColor(R.color.red));
                                Face_Attendance.blinktext.setVisibility(VISIBLE);
                                Face_Attendance.tvKeepFaceInCircleMsg.setVisibility(GONE);
                            } else {
                                is_live = true;
                                mTouchedIndex = 0;
                            }
                        }
                    }
                }


                // Publishes the tracked ID on the activity for other screens to read.
                Face_Attendance.st_id = "" + IDs[i];
                String[] name = new String[1];
                FSDK.GetAllNames(mTracker, IDs[i], name, 1024);


                // A non-empty stored name means the tracked face matches an enrolled person.
                if (name[0] != null && name[0].length() > 0) {

                    if (is_live) {
                        // bitmap is non-null only when the detector ran on this frame, so a match
                        // without a fresh detector result is not accepted.
                        if (bitmap == null && newLivenessEnabled && !Face_Attendance.mySharedPreference.getPref("FALSE_BLINK").equalsIgnoreCase("0")) {
                            mTouchedIndex = -1;
                        } else {
                            mTouchedIndex = 0;

                            Face_Attendance.blinktext.setText(R.string.slowly_blink_eyes_msg);
                            Face_Attendance.blinktext.setTextColor(this.getResources().getColor(R.color.green));
                            Face_Attendance.blinktext.setVisibility(VISIBLE);
                            Face_Attendance.tvKeepFaceInCircleMsg.setVisibility(GONE);

                            try {
                                color = ContextCompat.getColor(
mContext, R.color.green);
                                bgDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                                Face_Attendance.progressbar.setProgressDrawable(bgDrawable);
                            } catch (Exception ettt) {

                            }


                            // Timer is cancelled before saving because saveImage finishes the
                            // activity.
                            Face_Attendance.countDownTimer.cancel();
                            int[] pixels = new int[mImageWidth * mImageHeight];
                            decodeYUV420SP1(pixels, mYUVData, mImageWidth, mImageHeight);
                            Bitmap bmp = Bitmap.createBitmap(pixels, mImageWidth, mImageHeight, Bitmap.Config.ARGB_8888);

                            // Saves the unrotated camera frame, not the rotated tracker image.
                            saveImage(bmp);
                        }
                    } else {
                        mTouchedIndex = -1;
                    }


                } else {
                    mTouchedIndex = -1;

                }
            } else {
                try {
                    color = ContextCompat.getColor(
mContext, R.color.blue);
                    bgDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                    Face_Attendance.progressbar.setProgressDrawable(bgDrawable);
                } catch (Exception ff) {

                }
            }
        }
        // PublicImage and the detector bitmap are released every frame, so nothing from one frame
        // is reused in the next.
        FSDK.FreeImage(PublicImage);
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }

        faceLock.unlock();

        // Counts frames, in addition to the per-face count above; the rate is recomputed every 3
        // seconds or more. Example: 45 counts over 3000 ms gives 15.0.
        mFrameCount++;
        long curTime = System.currentTimeMillis();
        if (mTime == 0) {
            mTime = curTime;
        }
        long diff = curTime - mTime;
        if (diff >= 3000) {
            mFps = mFrameCount / (diff / 1000.0f);
            mFrameCount = 0;
            mTime = 0;
        }

        // Drawn with the transparent paint, so the value is computed but not visible.
        canvas.drawText("FPS: " + mFps, 60 * Face_Attendance.sDensity, 60 * Face_Attendance.sDensity, mPaintGreen);

        super.onDraw(canvas);

    }

}
