/*
 * Runs face tracking on each camera preview frame and turns a tapped face into an enrolled
 * template. onDraw converts the stored YUV frame to RGB, mirrors and optionally rotates it, feeds
 * it to the FSDK tracker, and writes per-face rectangles and IDs into arrays that onTouchEvent
 * reads under faceLock. A change in the eyes-open confidence beyond a preference threshold moves
 * Student_Face_Enroll.flag to 3, which arms a countdown; once timer_updatecompl is set, a tap
 * inside a face box saves a JPEG snapshot and, when tap is 0, names the tracker ID with the stored
 * coordinator id and saves the tracker memory to a file. A face that already carries a name opens
 * a dialog whose Ok button releases the camera and finishes the activity. uploadImageandDat posts
 * the saved tracker file and returns to the login screen on success.
 */
package com.belvivex.pension.signup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivex.FSDK;
import com.belvivex.pension.LoginActivity;
import com.belvivex.pension.R;
import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.RequestBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import com.squareup.picasso.MemoryPolicy;
import rx.schedulers.Schedulers;
import com.squareup.picasso.Picasso;

/**
 * A View that does its frame processing inside onDraw, so each invalidate of the view processes
 * the current contents of mYUVData; most of its flow state lives in static fields of
 * Student_Face_Enroll.
 */
class ProcessImageAndDrawResults extends View {
    /**
     * Upper bound on tracked faces per frame; every per-face array below and the ID buffer passed
     * to FeedFrame are sized by it.
     */
    final int MAX_FACES = 5;
    /**
     * Per-slot "Smile/Eyes open" percentage text, rebuilt in onDraw for each detected face.
     */
    final String[] mAttributeValues = new String[MAX_FACES];
    /**
     * Per-slot facial feature points, filled by GetTrackerFacialFeatures; the constructor
     * allocates every slot so the tracker has an object to write into.
     */
    final FSDK.FSDK_Features[] mFacialFeatures = new FSDK.FSDK_Features[MAX_FACES];
    /**
     * Face boxes in canvas coordinates, written by onDraw and read by onTouchEvent; both sides
     * hold faceLock while touching this array and mIDs.
     */
    final FaceRectangle[] mFacePositions = new FaceRectangle[MAX_FACES];
    /**
     * Tracker IDs matching mFacePositions slot by slot; slots beyond the detected count keep
     * whatever FeedFrame left in its fresh zeroed buffer.
     */
    final long[] mIDs = new long[MAX_FACES];
    Context mContext;
    Paint mPaintGreen;
    Paint mPaintBlue;
    Paint mPaintBlueTransparent, mPaintGreenTransparent, mPaintWhiteTransparent;
    /**
     * Tracker handle shared by onDraw, the touch handler and the dialog callbacks; it is not
     * created here, so it must be assigned before frames arrive.
     */
    public FSDK.HTracker mTracker;
    /**
     * Dimensions of the raw camera frame in mYUVData, used both for decoding and for building the
     * snapshot bitmap.
     */
    int mImageWidth;
    int mImageHeight;
    /**
     * mYUVData holds the latest camera frame; mRGBData is the scratch buffer decodeYUV420SP fills
     * and must hold at least width × height × 3 bytes.
     */
    byte[] mYUVData, mRGBData;
    /**
     * Guards mFacePositions and mIDs so a tap tests against one consistent set of boxes rather
     * than a half-updated one.
     */
    final Lock faceLock = new ReentrantLock();

    /**
     * Sets every flag to its idle value: no face touched (-1), not stopping, not stopped, frame
     * not rotated, no frame data yet.
     */
    public ProcessImageAndDrawResults(Context context) {
        super(context);
        mTouchedIndex = -1;
        int i;
        // Allocate every feature slot up front, since GetTrackerFacialFeatures writes into an
        // existing object.
        for (i = 0; i < MAX_FACES; ++i) {
            mFacialFeatures[i] = new FSDK.FSDK_Features();
        }
        mStopping = 0;
        mStopped = 0;

        rotated = false;

        mContext = context;

        // Every paint is given Color.TRANSPARENT, so the rectangles and text drawn with them leave
        // the canvas pixels unchanged; text size scales with the screen density held in
        // Student_Face_Enroll.sDensity.
        mPaintGreen = new Paint();
        mPaintGreen.setStyle(Paint.Style.FILL);
        mPaintGreen.setColor(Color.TRANSPARENT);
        mPaintGreen.setTextSize(20 * Student_Face_Enroll.sDensity);
        mPaintGreen.setTextAlign(Paint.Align.CENTER);


        mPaintBlue = new Paint();
        mPaintBlue.setStyle(Paint.Style.FILL);
        mPaintBlue.setColor(Color.TRANSPARENT);
        mPaintBlue.setStrokeWidth(0.0f);
        mPaintBlue.setTextSize(20 * Student_Face_Enroll.sDensity);
        mPaintBlue.setTextAlign(Paint.Align.CENTER);


        mPaintBlueTransparent = new Paint();
        mPaintBlueTransparent.setStyle(Paint.Style.STROKE);
        mPaintBlueTransparent.setStrokeWidth(0.0f);
        mPaintBlueTransparent.setColor(Color.TRANSPARENT);
        mPaintBlueTransparent.setTextSize(20 * Student_Face_Enroll.sDensity);

        mPaintGreenTransparent = new Paint();
        mPaintGreenTransparent.setStyle(Paint.Style.STROKE);
        mPaintGreenTransparent.setStrokeWidth(0.0f);
        mPaintGreenTransparent.setColor(Color.TRANSPARENT);
        mPaintGreenTransparent.setTextSize(20 * Student_Face_Enroll.sDensity);

        mPaintWhiteTransparent = new Paint();
        mPaintWhiteTransparent.setStyle(Paint.Style.STROKE);
        mPaintWhiteTransparent.setStrokeWidth(0.0f);
        mPaintWhiteTransparent.setColor(Color.TRANSPARENT);
        // Unlike the other paints, this text size is not multiplied by the density.
        mPaintWhiteTransparent.setTextSize(20);

        // A null mYUVData makes onDraw skip processing until a frame has been supplied.
        mYUVData = null;
        mRGBData = null;
        first_frame_saved = false;
    }

    //converts byte[] YUV420sp to RGB888
    public static void decodeYUV420SP(byte[] rgba, byte[] yuv420sp, int width, int height) {
        // Row and column start at 0 and step by +1, so the output is written in plain row-major
        // order without flipping; a is the running byte offset into rgba.
        final int ii = 0;
        final int ij = 0;
        final int di = +1;
        final int dj = +1;

        int a = 0;
        // The input must hold width × height luma bytes followed by width × height / 2 interleaved
        // chroma bytes; rgba receives 3 bytes per pixel, width × height × 3 in total.
        for (int i = 0, ci = ii; i < height; ++i, ci += di) {
            for (int j = 0, cj = ij; j < width; ++j, cj += dj) {
                // Luma is masked to 0..255 and offset by 16 before scaling; values under 16 are
                // clamped to 0 just below.
                int y = (0xff & ((int) yuv420sp[ci * width + cj])) - 16;
                // One chroma pair serves each 2×2 block: row ci >> 1 picks the pair row and cj &
                // ~1 the even column, with the V byte first and U second. For a 640×480 frame and
                // pixel (row 3, column 5): luma index 3·640+5 = 1925, V at 307200+640+4 = 307844,
                // U at 307845.
                int v = (0xff & ((int) yuv420sp[height * width + (ci >> 1) * width + (cj & ~1) + 0])) - 128;
                int u = (0xff & ((int) yuv420sp[height * width + (ci >> 1) * width + (cj & ~1) + 1])) - 128;
                y = y < 0 ? 0 : y;

                // Fixed-point arithmetic with 10 fractional bits: products are later shifted right
                // by 10 to get back to 0..255.
                int y1192 = 1192 * y;
                int r = y1192 + 1634 * v;
                int g = y1192 - 833 * v - 400 * u;
                int b = y1192 + 2066 * u;

                // 262143 is 2^18 − 1, so after the shift the channel tops out at 262143 >> 10 =
                // 255; negatives become 0. For example Y byte 235 with neutral chroma gives
                // 1192·219 = 261048, which becomes 254.
                r = r < 0 ? 0 : (r > 262143 ? 262143 : r);
                g = g < 0 ? 0 : (g > 262143 ? 262143 : g);
                b = b < 0 ? 0 : (b > 262143 ? 262143 : b);

                rgba[a++] = (byte) ((r >> 10) & 0xff);
                rgba[a++] = (byte) ((g >> 10) & 0xff);
                rgba[a++] = (byte) ((b >> 10) & 0xff);
            }
        }
    }

    //converts byte[] YUV420sp to ARGB8888 pixels
    public static void decodeYUV420SP1(int[] rgba, byte[] yuv420sp, int width, int height) {
        final int ii = 0;
        final int ij = 0;
        final int di = +1;
        final int dj = +1;
        int a = 0;
        for (int i = 0, ci = ii; i < height; ++i, ci += di) {
            for (int j = 0, cj = ij; j < width; ++j, cj += dj) {
                int y = (0xff & ((int) yuv420sp[ci * width + cj])) - 16;
                int v = (0xff & ((int) yuv420sp[height * width + (ci >> 1) * width + (cj & ~1) + 0])) - 128;
                int u = (0xff & ((int) yuv420sp[height * width + (ci >> 1) * width + (cj & ~1) + 1])) - 128;
                y = y < 0 ? 0 : y;
                int y1192 = 1192 * y;
                int r = y1192 + 1634 * v;
                int g = y1192 - 833 * v - 400 * u;
                int b = y1192 + 2066 * u;
                r = r < 0 ? 0 : (r > 262143 ? 262143 : r);
                g = g < 0 ? 0 : (g > 262143 ? 262143 : g);
                b = b < 0 ? 0 : (b > 262143 ? 262143 : b);
                // Each channel keeps bits 10–17 of its 18-bit value: r shifted left 6 puts them at
                // bits 16–23, g shifted right 2 at 8–15, b shifted right 10 at 0–7. With r =
                // 262143 the red byte is 0xff; alpha is forced to 0xff.
                int rgbvalue = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
                rgba[a] = rgbvalue;
                a++;
            }
        }
    }

    /**
     * Index of the tapped face slot, or -1 when none; while it is not -1 onDraw stops processing
     * frames, freezing the boxes at the tapped state.
     */
    int mTouchedIndex;
    long mTouchedID;
    /**
     * Stop handshake: when mStopping is 1, the next onDraw sets mStopped to 1 and draws nothing
     * else.
     */
    int mStopping;
    int mStopped;

    // builds a square face frame from the two eye positions
    public int GetFaceFrame(FSDK.FSDK_Features Features, FaceRectangle r) {
        // Returns FSDKE_INVALID_ARGUMENT and leaves r untouched when either argument is null;
        // otherwise r is overwritten in full.
        if (Features == null || r == null)
            return FSDK.FSDKE_INVALID_ARGUMENT;

        // features[0] and features[1] are the two eye points from GetTrackerEyes; len is their
        // distance, truncated to an int.
        float v1x = Features.features[1].x - Features.features[0].x;
        float v1y = Features.features[1].y - Features.features[0].y;
        int len = (int) Math.pow(v1x * v1x + v1y * v1y, 0.5);
        // The box is placed relative to the midpoint between the eyes.
        double xc = (Features.features[0].x + Features.features[1].x) / 2.0f;
        double yc = (Features.features[0].y + Features.features[1].y) / 2.0f;
        // The box extends 1.1·len above and 2.1·len below the eye midpoint and 1.6·len to each
        // side, all scaled by 0.9. Eyes at (100,100) and (140,100) give len 40 and the box
        // (62,60)–(177,175).
        final double SCALE1 = 1.6;
        final double SCALE2 = 1.1;
        final double SCALE3 = 2.1;
        final double PORTION = 0.9;
        double halfWidth = SCALE1 * len * PORTION;
        int x1 = (int) (xc - halfWidth);
        int y1 = (int) (yc - SCALE2 * len * PORTION);
        int x2 = (int) (xc + halfWidth);
        int y2 = (int) (yc + len * SCALE3 * PORTION);

        r.x1 = x1;
        r.y1 = y1;
        r.x2 = x2;
        r.y2 = y2;

        // Width and height both come to 2.88 × len before integer truncation, so this branch only
        // trims whichever side truncation left longer, making r square.
        if (x2 - x1 > y2 - y1) {
            r.x2 = x1 + y2 - y1;
        } else {
            r.y2 = y1 + x2 - x1;
        }

        return FSDK.FSDKE_OK;
    }

    boolean rotated;

    boolean first_frame_saved;

    /**
     * Processes one frame per draw: decode, load into FSDK, mirror, rotate if needed, feed the
     * tracker, then read boxes, attributes and names per face and drive the blink check, countdown
     * and dialogs. Returns early, drawing nothing extra, while stopping, before the first frame,
     * or after a face was tapped.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (mStopping == 1) {
            mStopped = 1;
            super.onDraw(canvas);
            return;
        }

        // No frame yet, or a face has been tapped and processing is frozen until the cancel button
        // resets mTouchedIndex.
        if (mYUVData == null || mTouchedIndex != -1) {
            super.onDraw(canvas);
            return;
        }

        // The canvas height is published for other code; the width is used below to scale frame
        // coordinates to the view.
        int canvWidth = canvas.getWidth();

        Student_Face_Enroll.canvasHeight = canvas.getHeight();

        //decode YUV420SP to RGB888
        decodeYUV420SP(mRGBData, mYUVData, mImageWidth, mImageHeight);

        //load RGB image to FSDK (without saving)
        FSDK.HImage Image = new FSDK.HImage();
        FSDK.FSDK_IMAGEMODE im = new FSDK.FSDK_IMAGEMODE();
        im.mode = FSDK.FSDK_IMAGEMODE.FSDK_IMAGE_COLOR_24BIT;
        // Row stride is width × 3 because the buffer is packed 24-bit RGB with no row padding.
        FSDK.LoadImageFromBuffer(Image, mRGBData, mImageWidth, mImageHeight, mImageWidth * 3, im);

        int width = mImageWidth;

        FSDK.MirrorImage(Image, false);

        // The tracker is fed this copy rather than Image, so the source can be freed right after
        // rotating or copying.
        final FSDK.HImage CompressedImage1 = new FSDK.HImage();
        FSDK.CreateEmptyImage(CompressedImage1);
        // A rotated frame swaps its axes, so the horizontal size used for scaling becomes
        // mImageHeight; the front camera turns one way (-1) and any other CAM_CONFIG value the
        // other (1).
        if (rotated) {
            width = mImageHeight;
            if (Student_Face_Enroll.mySharedPreference.getPref("CAM_CONFIG").equalsIgnoreCase("front")) {
                FSDK.RotateImage90(Image, -1, CompressedImage1);
            } else {
                FSDK.RotateImage90(Image, 1, CompressedImage1);
            }
        } else {
            FSDK.CopyImage(Image, CompressedImage1);
        }
        FSDK.FreeImage(Image);

        // Scale from frame pixels to canvas pixels. A 1080-wide canvas over a rotated 640×480
        // frame (width 480) gives 2.25.
        final float resizeCoef = (float) canvWidth / width;
        //detect faces in frame
        final long[] IDs = new long[MAX_FACES];
        // FeedFrame writes the face count into face_n[0] and the tracker IDs into IDs.
        final long[] face_n = new long[1];

        //feed the frame to the tracker
        FSDK.FeedFrame(mTracker, 0, CompressedImage1, face_n, IDs);

        // Freed right after feeding; the tracker does not need the image again in this method.
        FSDK.FreeImage(CompressedImage1);

        // Positions and IDs are rewritten under the lock so onTouchEvent never copies a half-built
        // set.
        faceLock.lock();

        // Every slot gets a fresh zero box, so slots past the detected count carry no box from an
        // earlier frame.
        for (int i = 0; i < MAX_FACES; ++i) {
            mFacePositions[i] = new FaceRectangle();
            mFacePositions[i].x1 = 0;
            mFacePositions[i].y1 = 0;
            mFacePositions[i].x2 = 0;
            mFacePositions[i].y2 = 0;
            mIDs[i] = IDs[i];
        }
        for (int i = 0; i < (int) face_n[0]; ++i) {
            //get eye coordinates
            FSDK.FSDK_Features Eyes = new FSDK.FSDK_Features();
            // Eye points come back in frame coordinates; the box is built from them first and
            // scaled to canvas coordinates afterwards.
            FSDK.GetTrackerEyes(mTracker, 0, mIDs[i], Eyes);
            GetFaceFrame(Eyes, mFacePositions[i]);

            mFacePositions[i].x1 *= resizeCoef;
            mFacePositions[i].y1 *= resizeCoef;
            mFacePositions[i].x2 *= resizeCoef;
            mFacePositions[i].y2 *= resizeCoef;

            Eyes.features[0].x *= resizeCoef;
            Eyes.features[0].y *= resizeCoef;
            Eyes.features[1].x *= resizeCoef;
            Eyes.features[1].y *= resizeCoef;

            // Feature points are stored per slot but are not scaled to the canvas.
            FSDK.GetTrackerFacialFeatures(mTracker, 0, IDs[i], mFacialFeatures[i]);

            String[] s = new String[1];
            // The Expression attribute comes back as one string; Smile and EyesOpen confidences
            // are pulled out of it separately.
            FSDK.GetTrackerFacialAttribute(mTracker, 0, IDs[i], "Expression", s, 1024);
            float smile, leftEyeOpen;
            float[] sm = new float[1];
            float[] le = new float[1];
            FSDK.GetValueConfidence(s[0], "Smile", sm);
            smile = sm[0];
            FSDK.GetValueConfidence(s[0], "EyesOpen", le);
            leftEyeOpen = le[0];

            // Confidences are turned into whole percentages by ×100 with truncation, e.g. 0.876
            // becomes 87.
            int confidenceSmilePercent = (int) (smile * 100);
            Student_Face_Enroll.confidenceEyesOpenPercent = (int) (leftEyeOpen * 100);
            mAttributeValues[i] = String.format("Smile:%d%%\nEyes open:%d%%\n", confidenceSmilePercent,
                    Student_Face_Enroll.confidenceEyesOpenPercent);

            // The first measured frame stores the eyes-open percentage as the baseline and moves
            // flag from 0 to 1.
            if (Student_Face_Enroll.flag == 0) {
                Student_Face_Enroll.flag = 1;
                Student_Face_Enroll.oldeyes = Student_Face_Enroll.confidenceEyesOpenPercent;

            }
            // A drop from the baseline larger than BLINK_PERCENTAGE while flag is 1, or a rise
            // larger than it, counts as a blink and sets flag to 3. Baseline 90, threshold 30,
            // current 55: 90 − 55 = 35 > 30. A non-numeric preference throws NumberFormatException
            // out of onDraw.
            if ((Student_Face_Enroll.flag == 1 && (Student_Face_Enroll.oldeyes - Student_Face_Enroll.confidenceEyesOpenPercent) > Integer.parseInt(Student_Face_Enroll.mySharedPreference.getPref("BLINK_PERCENTAGE")))
                    || (Student_Face_Enroll.confidenceEyesOpenPercent - Student_Face_Enroll.oldeyes) > Integer.parseInt(Student_Face_Enroll.mySharedPreference.getPref("BLINK_PERCENTAGE"))) {
                Student_Face_Enroll.flag = 3;
            }
        }
        faceLock.unlock();

        // Vertical offset for the prompt text drawn under a face box, 22 density-scaled pixels.
        int line_height = (int) (22 * Student_Face_Enroll.sDensity);

        for (int i = 0; i < face_n[0]; ++i) {
            //mark faces
            Student_Face_Enroll.squarelength = mFacePositions[i].x2 - mFacePositions[i].x1;
            // The progress bar shows counttime before a new timer is built; the previous timer is
            // cancelled first so only one countdown is left live.
            Student_Face_Enroll.flag_toast = 0;

            Student_Face_Enroll.progressbar.setProgress(Student_Face_Enroll.counttime);
            if (null != Student_Face_Enroll.mCountDownTimer) {
                Student_Face_Enroll.mCountDownTimer.cancel();
            }
            // Two-second countdown ticking each second; it is built for every face each frame but
            // started only once flag is 3.
            Student_Face_Enroll.mCountDownTimer = new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // counttime keeps growing across timers because it is static and only reset
                    // elsewhere; reaching 3 shows the tap prompt and opens the touch handler by
                    // setting timer_updatecompl.
                    Student_Face_Enroll.counttime++;
                    final int second = (int) (millisUntilFinished / 1000);
                    // Progress is the bar's maximum minus the whole seconds still left, so it
                    // rises as the timer runs.
                    Student_Face_Enroll.progressbar.setProgress(Student_Face_Enroll.progressbar.getMax() - second);

                    if (Student_Face_Enroll.counttime == 3) {
                        Toast toast = Toast.makeText(mContext, "TAP ON FACE TO CONTINUE", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();
                        Student_Face_Enroll.timer_updatecompl = true;
                        Student_Face_Enroll.taptoenroll.setVisibility(View.VISIBLE);
                        Student_Face_Enroll.taptoenroll.setText("TAP ON FACE TO CONTINUE");
                    }

                }

                @Override
                public void onFinish() {
                    // Finishing the countdown also enables taps, even if counttime never reached
                    // 3.
                    Student_Face_Enroll.timer_updatecompl = true;
                }
            };

            if (Student_Face_Enroll.flag == 3) {

                // Starting only in the blink state means no tap is accepted until a blink has been
                // seen.
                Student_Face_Enroll.mCountDownTimer.start();
            }

            canvas.drawRect(mFacePositions[i].x1,
                    mFacePositions[i].y1,
                    mFacePositions[i].x2,
                    mFacePositions[i].y2, mPaintBlueTransparent);

            //look up the enrolled name
            boolean drawn = false;
            // A non-negative-one ID is looked up for an enrolled name; a non-empty result marks
            // the face as already known and stores the name in st_name.
            Student_Face_Enroll.flag_outofbox = 0;
            if (IDs[i] != -1) {
                final String[] s = new String[1];
                Student_Face_Enroll.st_id = "" + IDs[i];
                FSDK.GetAllNames(mTracker, IDs[i], s, 1024);

                if (s[0] != null && s[0].length() > 0) {
                    drawn = true;
                    Student_Face_Enroll.named1 = true;

                    Student_Face_Enroll.st_name = s[0];
                }
            }
            if (!drawn) {
                final FaceRectangle r = mFacePositions[i];
                // For an unknown face the prompt is drawn only after the countdown and only in the
                // blink state; named1 and detected are cleared so a later named face can open its
                // dialog.
                if (Student_Face_Enroll.timer_updatecompl) {
                    if (Student_Face_Enroll.flag == 3)
                        canvas.drawText("TAP ON FACE TO CONTINUE", (r.x1 + r.x2) / 2, r.y2 + line_height, mPaintGreen);
                }
                Student_Face_Enroll.named1 = false;
                Student_Face_Enroll.detected = false;
            } else {

                // A known face stops the countdown so the tap prompt is not raised for it.
                if (Student_Face_Enroll.mCountDownTimer != null) {
                    Student_Face_Enroll.mCountDownTimer.cancel();
                }
                // The detected flag makes the dialog open once, not on every frame, while the
                // known face stays in view.
                if (!Student_Face_Enroll.detected) {

                    Student_Face_Enroll.detected = true;
                    try {
                        for (int i1 = 0; i1 < Student_Face_Enroll.registeredUsersList.size(); i1++) {
                            if (Student_Face_Enroll.st_name.equalsIgnoreCase("" + Student_Face_Enroll.registeredUsersList.get(i1).getUuid())) {
                                Student_Face_Enroll.registeredUsersList.get(i1).getName();
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The dialog reports that this face is already enrolled and shows its
                    // enrollment id; touches outside do not close it, and a failing show is caught
                    // and printed.
                    final Dialog d = new Dialog(mContext);
                    d.setContentView(R.layout.face_detect_register_exits_dilog);

                    TextView textuuid = d.findViewById(R.id.text);
                    TextView textexit = d.findViewById(R.id.id);
                    Student_Face_Enroll.ok = d.findViewById(R.id.ok);
                    Student_Face_Enroll.submit = d.findViewById(R.id.submit);
                    TextView textname = d.findViewById(R.id.name);
                    TextView cancel = d.findViewById(R.id.cancel);
                    Student_Face_Enroll.imgg = d.findViewById(R.id.imgg);
                    textuuid.setText(getResources().getString(R.string.exitsfacemsg));
                    textexit.setText("Enrollment Id : " + Student_Face_Enroll.st_name);
                    try {
                        d.setCanceledOnTouchOutside(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Student_Face_Enroll.imgg.setVisibility(GONE);
                    Student_Face_Enroll.submit.setText("Ok");
                    try {
                        d.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The cancel button is hidden, so Ok is the only exit from this dialog.
                    cancel.setVisibility(GONE);
                    Student_Face_Enroll.ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ok clears the countdown state, sets Preview.mFinished and releases
                            // the camera before finishing the activity.
                            Student_Face_Enroll.counttime = 0;
                            Student_Face_Enroll.timer_updatecompl = false;
                            try {
                                if (null != Student_Face_Enroll.mCountDownTimer) {
                                    Student_Face_Enroll.mCountDownTimer.cancel();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Student_Face_Enroll.already_face_exit = false;
                            Student_Face_Enroll.progressbar.setProgress(Student_Face_Enroll.counttime);
                            Student_Face_Enroll.detected = true;
                            Preview.mFinished = true;
                            if (null != Preview.mCamera) {
                                // The preview callback is removed before stopping and releasing so
                                // no further frame is delivered to a released camera.
                                Preview.mCamera.setPreviewCallback(null);
                                Preview.mCamera.stopPreview();
                                Preview.mCamera.release();
                                Preview.mCamera = null;
                            }
                            ((AppCompatActivity) mContext).finish();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Returns to normal tracking: named1 true with detected false lets the
                            // dialog open again on the next frame the named face appears.
                            Student_Face_Enroll.already_face_exit = false;
                            Student_Face_Enroll.named1 = true;
                            Student_Face_Enroll.detected = false;
                            d.dismiss();
                        }
                    });
                }
            }
        }

        // Once a blink was seen and a named face is present, flag moves to 4, so later frames
        // neither start the countdown nor draw the prompt.
        if (Student_Face_Enroll.flag == 3 && Student_Face_Enroll.named1) {
            Student_Face_Enroll.flag = 4;
        }
        super.onDraw(canvas);
    }

    /**
     * Consumes every motion event (returns true on each path) but acts only on ACTION_DOWN after
     * the countdown has enabled taps; the first face box containing the touch point is captured,
     * saved and, when tap is 0, enrolled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN)
            return true;
        if (!Student_Face_Enroll.timer_updatecompl)
            return true;

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Boxes and IDs are copied under faceLock so the hit test runs on a stable snapshot while
        // onDraw may rewrite the shared arrays.
        FaceRectangle[] rFacePositions = new FaceRectangle[MAX_FACES];
        long[] IDs = new long[MAX_FACES];
        faceLock.lock();
        for (int i = 0; i < MAX_FACES; ++i) {
            rFacePositions[i] = new FaceRectangle();
            // Before the first processed frame the shared slots are null; the resulting exception
            // is caught and that slot keeps a zero box.
            try {

                rFacePositions[i].x1 = mFacePositions[i].x1;
                rFacePositions[i].y1 = mFacePositions[i].y1;
                rFacePositions[i].x2 = mFacePositions[i].x2;
                rFacePositions[i].y2 = mFacePositions[i].y2;
                IDs[i] = mIDs[i];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        faceLock.unlock();
        // flag_outofbox is set to 1 before the hit test; onDraw resets it to 0 for each face it
        // processes.
        Student_Face_Enroll.flag_outofbox = 1;
        for (int i1 = 0; i1 < MAX_FACES; ++i1) {
            FaceRectangle r = rFacePositions[i1];
            // The box is stretched 30 pixels downward so a tap on the prompt text under it still
            // counts. Box (100,100)–(300,300): a tap at (200,320) hits.
            if (r != null && r.x1 <= x && x <= r.x2 && r.y1 <= y && y <= r.y2 + 30) {
                mTouchedID = IDs[i1];
                // Setting the index freezes onDraw on this frame, so mYUVData and the tracker
                // state stay as they were at the tap.
                mTouchedIndex = i1;
                final EditText hiddenInput = new EditText(mContext);
                hiddenInput.setVisibility(View.GONE);
                // The coordinator id stored in preferences names both the snapshot file and the
                // tracker entry.
                final MySharedPreference mySharedPreference = new MySharedPreference(mContext);
                String uuid = "" + mySharedPreference.getPref("SIGNUP_COORIDINATOR_ID");
                hiddenInput.setText("" + uuid);
                // The snapshot is decoded from the current raw frame, not the mirrored or rotated
                // image fed to the tracker.
                int[] pix = new int[mImageWidth * mImageHeight];
                decodeYUV420SP1(pix, mYUVData, mImageWidth, mImageHeight);
                Bitmap bitmap = Bitmap.createBitmap(pix, mImageWidth, mImageHeight, Bitmap.Config.ARGB_8888);
                // Snapshots go to the IMAGES folder under the app's private data directory; mkdirs
                // creates it if absent.
                File direct = new File(mContext.getApplicationInfo().dataDir, Student_Face_Enroll.IMAGES);
                direct.mkdirs();
                Random generator = new Random();
                int n = 10000;
                n = generator.nextInt(n);

                String fname = uuid + ".jpg";
                String imagePath = direct.toString();
                File file = new File(direct, fname);
                // Any earlier snapshot for the same id is replaced.
                if (file.exists()) file.delete();
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // JPEG at quality 90; a write failure is caught and printed and the flow
                    // carries on without the file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The naming and saving below runs only when the shared tap counter is 0.
                if (Student_Face_Enroll.tap == 0) {
                    // The countdown state is reset so a later session starts from zero progress.
                    Student_Face_Enroll.counttime = 0;
                    Student_Face_Enroll.timer_updatecompl = false;
                    try {
                        if (null != Student_Face_Enroll.mCountDownTimer) {
                            Student_Face_Enroll.mCountDownTimer.cancel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Student_Face_Enroll.already_face_exit = false;
                    Student_Face_Enroll.progressbar.setProgress(Student_Face_Enroll.counttime);
                    final Dialog d = new Dialog(mContext);
                    try {
                        d.setContentView(R.layout.face_detect_register_dilog);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    TextView id = d.findViewById(R.id.id);
                    final TextView ok = d.findViewById(R.id.ok);
                    TextView cancel = d.findViewById(R.id.cancel);
                    final CircleImageView imgg = d.findViewById(R.id.imgg);
                    String uuid1 = "" + mySharedPreference.getPref("SIGNUP_COORIDINATOR_ID");
                    id.setText(uuid1);
                    d.setCanceledOnTouchOutside(false);
                    ok.setText("Continue");
                    File newDirectory = new File(mContext.getApplicationInfo().dataDir, Student_Face_Enroll.IMAGES);
                    String filename = newDirectory + "/" + uuid1 + ".jpg";
                    Log.d("templatePath", "" + filename);
                    // The snapshot is stored unrotated, so it is turned 270° for the front camera
                    // and 90° otherwise to display upright; NO_CACHE keeps Picasso from showing an
                    // older image saved under the same file name.
                    if (mySharedPreference.getPref("CAM_CONFIG").equalsIgnoreCase("front")) {
                        Picasso.get().load(new File(filename)).fit().centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE).rotate(270).into(imgg);
                    } else {
                        Picasso.get().load(new File(filename)).fit().centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE).rotate(90).into(imgg);
                    }
                    // The name is set between LockID and UnlockID. With an empty id the ID is
                    // purged after naming.
                    FSDK.LockID(mTracker, mTouchedID);
                    String uuid2 = "" + mySharedPreference.getPref("SIGNUP_COORIDINATOR_ID");
                    hiddenInput.setText("" + uuid2);
                    FSDK.SetName(mTracker, mTouchedID, uuid2);
                    if (uuid2.length() <= 0)
                        FSDK.PurgeID(mTracker, mTouchedID);
                    FSDK.UnlockID(mTracker, mTouchedID);
                    // The tracker memory is written to the database file inside the DATFILE
                    // folder, and the path is kept in Student_Face_Enroll.filePath.
                    File folder = new File(mContext.getApplicationInfo().dataDir, Student_Face_Enroll.DATFILE);
                    folder.mkdirs();
                    File dattemplate = folder;
                    Student_Face_Enroll.filePath = dattemplate + "/" + Student_Face_Enroll.database;
                    FSDK.SaveTrackerMemoryToFile(mTracker, Student_Face_Enroll.filePath);

                    // Resets the counters, then opens the login screen in a fresh task and
                    // finishes this activity.
                    Student_Face_Enroll.counttime = 0;
                    Student_Face_Enroll.detected = false;
                    Intent intent = new Intent(mContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).finish();

                    // Cancel closes the dialog and unfreezes frame processing by resetting
                    // mTouchedIndex to -1; taps stay disabled until the countdown completes again.
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            d.cancel();
                            mTouchedIndex = -1;
                            Student_Face_Enroll.tap = 0;
                            Student_Face_Enroll.timer_updatecompl = false;
                        }
                    });


                    // Ok repeats the naming and tracker save, then uploads the saved tracker file.
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FSDK.LockID(mTracker, mTouchedID);
                            String uuid = "" + mySharedPreference.getPref("SIGNUP_COORIDINATOR_ID");
                            hiddenInput.setText("" + uuid);

                            FSDK.SetName(mTracker, mTouchedID, uuid);

                            if (uuid.length() <= 0)
                                FSDK.PurgeID(mTracker, mTouchedID);
                            FSDK.UnlockID(mTracker, mTouchedID);
                            File folder = new File(mContext.getApplicationInfo().dataDir, Student_Face_Enroll.DATFILE);
                            folder.mkdirs();
                            File dattemplate = folder;

                            Student_Face_Enroll.filePath = dattemplate + "/" + Student_Face_Enroll.database;

                            FSDK.SaveTrackerMemoryToFile(mTracker, Student_Face_Enroll.filePath);
                            d.cancel();
                            // The upload is a multipart form; coordinator_id is read from the
                            // COORIDINATOR_ID preference, a different key from the one used to
                            // name the tracker entry.
                            MultipartBody.Builder builder = new MultipartBody.Builder();
                            builder.setType(MultipartBody.FORM);
                            builder.addFormDataPart("coordinator_id", "" + mySharedPreference.getPref("COORIDINATOR_ID"));
                            builder.addFormDataPart("mac_address", "" + Helper.getMacAddress());
                            File getFile1 = new File(Student_Face_Enroll.filePath);
                            // The tracker file is sent under its own file name; okhttp reads the
                            // file contents when the body is written.
                            builder.addFormDataPart("datfile", getFile1.getName(), RequestBody.create(MediaType.parse("file/*"), getFile1));
                            MultipartBody requestBody = builder.build();
                            uploadImageandDat(requestBody, mContext);

                        }

                    });
                }
                // Only the first matching box is handled; later slots are not tested.
                break;
            }
        }
        return true;
    }

    /**
     * Posts the multipart body through the Retrofit service from Helper with a loading dialog
     * shown for the duration of the request.
     */
    public void uploadImageandDat(RequestBody body, Context mContext) {
        ProgressBarDialog.showLoadingDialog(mContext);

        // The request runs on the io scheduler and its callbacks are delivered on the Android main
        // thread, where the dialogs and activity calls are allowed.
        Helper.getdataInstance(mContext).getRetrofit().sendgroupdat(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SuccessModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the loading dialog is closed and the message logged; the activity
                // stays open and no state is reset.
                ProgressBarDialog.cancelLoading();
                Log.d("error", "" + e.getMessage());
            }

            @Override
            public void onNext(SuccessModel successModel) {
                // On success the current activity is finished, its static state reset, and the
                // login screen started as a new task.
                ProgressBarDialog.cancelLoading();
                // The server message is shown as an info toast.
                Toasty.info(mContext, "" + successModel.getMsg(), Toast.LENGTH_SHORT).show();
                ((AppCompatActivity) mContext).finish();

                Student_Face_Enroll.counttime = 0;
                Student_Face_Enroll.detected = false;
                Student_Face_Enroll.timer_updatecompl = false;
                // Resetting flag to 0 makes the next enrollment start with a fresh eyes-open
                // baseline.
                Student_Face_Enroll.flag = 0;
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(intent);
            }
        });
    }

}
