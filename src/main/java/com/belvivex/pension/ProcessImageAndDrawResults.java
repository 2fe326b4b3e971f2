/*
 * Converts each camera frame, held in mYUVData as NV21, to RGB on every draw. It passes the frame
 * mirrored, and turned 90 degrees when rotated is set, to the FSDK tracker, then draws a square
 * box and a name or a "Tap to name" prompt under each tracked face. onDraw writes the face boxes
 * and IDs under faceLock, and onTouchEvent copies them under the same lock to find the tapped face
 * and open a naming dialog. While that dialog is open, mTouchedIndex holds the slot and onDraw
 * skips all processing until a dialog button sets it back to -1. Setting mStopping to 1 makes the
 * next draw set mStopped and draw nothing.
 */
package com.belvivex.pension;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.belvivex.FSDK;
import com.belvivex.pension.users.enrollment.Face_Register;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

// View that tracks faces in camera frames and draws the results
class ProcessImageAndDrawResults extends View {

    /**
     * Context used to build the naming dialog and its text field.
     */
    Context mContext;
    /**
     * Tracker handle that onDraw feeds every frame and that the naming dialog relabels; it must be
     * set before the first frame is drawn.
     */
    public FSDK.HTracker mTracker;
    /**
     * Tracker ID of the face whose name is being entered; the Ok handler passes it to LockID,
     * SetName, PurgeID and UnlockID.
     */
    long mTouchedID;
    /**
     * Slot of the tapped face while the naming dialog is open, or -1 when none is; any other value
     * makes onDraw skip frame processing.
     */
    int mTouchedIndex;

    /**
     * Up to five faces are tracked; the position, feature and ID arrays and the ID buffer given to
     * FeedFrame all have this size.
     */
    final int MAX_FACES= 5;
    /**
     * Face boxes in canvas coordinates, rebuilt by onDraw under faceLock and read by onTouchEvent;
     * every entry stays null until the first frame is processed.
     */
    final FaceRectangle[] mFacePositions = new FaceRectangle[MAX_FACES];
    final FSDK.FSDK_Features[] mFacialFeatures = new FSDK.FSDK_Features[MAX_FACES];
    final long[] mIDs = new long[MAX_FACES];
    /**
     * Guards mFacePositions and mIDs so that a tap sees one frame's boxes and IDs together.
     */
    final Lock faceLock = new ReentrantLock();

    /**
     * Size of the camera frame in mYUVData before any rotation.
     */
    int mImageWidth;
    int mImageHeight;
    Paint mPaintGreen;
    Paint mPaintBlue;
    Paint mPaintBlueTransparent;
    /**
     * Stop handshake: once mStopping is 1, the next onDraw sets mStopped to 1 and draws nothing
     * more.
     */
    int mStopping;
    int mStopped;


    /**
     * mYUVData holds the NV21 frame to process; mRGBData must hold at least
     * mImageWidth*mImageHeight*3 bytes for the decoded pixels.
     */
    byte[] mYUVData;
    byte[] mRGBData;
    /**
     * When true, the frame is turned 90 degrees before tracking, so the tracker's image width is
     * mImageHeight.
     */
    boolean rotated = false;

    public ProcessImageAndDrawResults(Context context) {
        super(context);

        for( int i=0;i<MAX_FACES;++i )
            mFacialFeatures[i] = new FSDK.FSDK_Features();

        mStopping = 0;
        mStopped = 0;

        mContext = context;
        mPaintGreen = new Paint();
        mPaintGreen.setStyle(Paint.Style.FILL);
        mPaintGreen.setColor(Color.GREEN);
        mPaintGreen.setTextSize(18*Test99.sDensity);
        mPaintGreen.setTextAlign(Paint.Align.CENTER);
        mPaintBlue = new Paint();
        mPaintBlue.setStyle(Paint.Style.FILL);
        mPaintBlue.setColor(Color.BLUE);
        mPaintBlue.setTextSize(18*Test99.sDensity);
        mPaintBlue.setTextAlign(Paint.Align.CENTER);
        mPaintBlueTransparent = new Paint();
        mPaintBlueTransparent.setStyle(Paint.Style.STROKE);
        mPaintBlueTransparent.setStrokeWidth(2);
        mPaintBlueTransparent.setColor(Color.BLUE);
        mPaintBlueTransparent.setTextSize(25);
        // Starting at -1 lets onDraw process frames straight away.
        mTouchedIndex = -1;
    }



    boolean first_frame_saved = false;

    // converts a YUV420SP (NV21) frame to a packed 24-bit RGB byte array
    public static void decodeYUV420SP(byte[] rgb, byte[] yuv420sp, int width, int height) {
        // Pre-calculate some stuff outside the inner loop
        int frameSize = width * height;
        // NV21 keeps the whole Y plane first, one byte per pixel, so the interleaved V,U bytes
        // start at offset frameSize.
        int uvp = frameSize;
        int test = 0;
        int u = 0;
        int v = 0;

        int y1192;
        int r;
        int g;
        int b;
        for (int h = 0; h < height; h++) {
            // Calculate the UV index. This restarts at every other line
            uvp = frameSize + ((h >> 1) * width);
            for (int w = 0; w < width; w++) {

                // Luma is stored with an offset of 16; values below it are clamped to 0.
                int y = (0xff & ((int) yuv420sp[test])) - 16;
                if (y < 0)
                    y = 0;

                // Each V,U pair covers two neighbouring pixels, so it is read only on even
                // columns; together with the per-row reset above, one pair serves a 2x2 block.
                if ((w & 1) == 0) {
                    v = (0xff & (yuv420sp[uvp++])) - 128;
                    u = (0xff & (yuv420sp[uvp++])) - 128;
                }

                // The coefficients are fixed point scaled by 1024, which the shift of 10 below
                // undoes; for y = 219 (input 235) and u = v = 0, r = 261048, which becomes 254.
                y1192 = 1192 * y;
                r = (y1192 + 1634 * v);
                g = (y1192 - 833 * v - 400 * u);
                b = (y1192 + 2066 * u);

                // Clamping to 0..262143 (2^18 - 1) keeps each channel within 0..255 after the
                // shift.
                r = r < 0 ? 0 : r > 262143 ? 262143 : r;
                g = g < 0 ? 0 : g > 262143 ? 262143 : g;
                b = b < 0 ? 0 : b > 262143 ? 262143 : b;

                // Output is packed as R, G, B, three bytes per pixel, in the same pixel order as
                // the Y plane.
                rgb[test * 3] = (byte) ((r >> 10) & 0xff);
                rgb[test * 3 + 1] = (byte) ((g >> 10) & 0xff);
                rgb[test * 3 + 2] = (byte) ((b >> 10) & 0xff);
                test++;
            }
        }
    }

    /**
     * Builds fr around the midpoint of the first two feature points: 2.88 eye distances wide,
     * reaching 0.99 above and 1.89 below, then trimmed to a square on the shorter side. It returns
     * -4 for null input and 0 otherwise. For points (100,100) and (140,100) the distance is 40,
     * giving x 62..177 and y 60..175.
     */
    public int GetFaceFrame(FSDK.FSDK_Features Features, FaceRectangle fr) {
        if (Features == null || fr == null)
            return -4;
        float xleft, yleft, xright, yright;
        xleft = Features.features[0].x;
        yleft = Features.features[0].y;
        xright = Features.features[1].x;
        yright = Features.features[1].y;

        double left_ = 0.9;
        double top = 0.9;
        double right = 0.9;
        double bottom = 0.9;
        // The distance is truncated to whole pixels before it sizes the box.
        int eye_dist = (int) Math.pow(((xleft - xright) * (xleft - xright) + (yleft - yright) * (yleft - yright)), 0.5);
        fr.x1 = (int) (((xleft + xright) / 2.0f) - 1.6 * eye_dist * left_);
        fr.y1 = (int) (((yleft + yright) / 2.0f) - 1.1 * eye_dist * top);
        fr.x2 = (int) (((xleft + xright) / 2.0f) + 1.6 * eye_dist * right);
        fr.y2 = (int) (((yleft + yright) / 2.0f) + 2.1 * eye_dist * bottom);
        // make the frame square using the smaller side
        if (fr.x2 - fr.x1 > fr.y2 - fr.y1) {
            fr.x2 = fr.x1 + (fr.y2 - fr.y1);
        } else {
            fr.y2 = fr.y1 + (fr.x2 - fr.x1);
        }
        return 0;
    }


    // The function draws on the camera's frame
    @Override
    public void onDraw(Canvas canvas)
    {
        Log.i("RBIS","OnDraw");
        // Completes the stop handshake, so a reader of mStopped can tell that drawing has ended.
        if( mStopping == 1 ) {
            mStopped = 1;
            super.onDraw(canvas);
            return;
        }

        // while a name is being entered, do nothing
        if( mYUVData == null || mTouchedIndex != -1 ) {
            super.onDraw(canvas);
            return;
        }

        int canvas_width = canvas.getWidth();

        // The whole frame is reconverted on every draw, so mRGBData and the image size must match
        // mYUVData at this point.
        decodeYUV420SP( mRGBData, mYUVData, mImageWidth, mImageHeight );
        FSDK.HImage Image = new FSDK.HImage();
        FSDK.FSDK_IMAGEMODE mode = new FSDK.FSDK_IMAGEMODE();
        mode.mode = 1;
        // The row stride is width*3 because decodeYUV420SP writes packed 3-byte pixels.
        FSDK.LoadImageFromBuffer( Image, mRGBData, mImageWidth, mImageHeight, mImageWidth*3, mode );
        FSDK.MirrorImage( Image, false );
        FSDK.HImage Image1 = new FSDK.HImage();
        FSDK.CreateEmptyImage(Image1);

        // w becomes the width of the image the tracker actually sees, and is used below to scale
        // to the canvas.
        int w = mImageWidth;

        if( rotated )
        {
            w = mImageHeight;
            FSDK.RotateImage90( Image, -1, Image1);
        }
        else
            FSDK.CopyImage( Image, Image1 );

        // Image is no longer needed once copied or rotated into Image1, and Image1 is freed right
        // after the tracker has consumed it.
        FSDK.FreeImage( Image );

        long[] ids = new long[MAX_FACES];
        long[] face_count = new long[1];
        // FeedFrame reports how many faces it found in face_count and their IDs in ids.
        FSDK.FeedFrame( mTracker, 0, Image1, face_count, ids );
        FSDK.FreeImage( Image1);
        faceLock.lock();

        // Every slot is reset each frame, so slots past face_count hold empty boxes instead of the
        // last frame's faces.
        for( int i=0;i<MAX_FACES;++i ){
            mFacePositions[i] = new FaceRectangle();
            mFacePositions[i].x1 = mFacePositions[i].y1 = mFacePositions[i].x2 = mFacePositions[i].y2 = 0;
            mIDs[i] = ids[i];
        }


        // Tracker coordinates are scaled to the canvas by its width alone, and the same factor is
        // applied to y; for example, a 480-pixel-wide image on a 1080-pixel canvas gives 2.25.
        float scale = canvas_width *1.0f/ w;

        // This pass fills the shared boxes while faceLock is held, for tap hit-testing.
        for (int i = 0; i < (int) face_count[0]; i++) {
            FSDK.FSDK_Features Eyes = new FSDK.FSDK_Features();
            FSDK.GetTrackerEyes(mTracker, 0, mIDs[i], Eyes);
            GetFaceFrame(Eyes, mFacePositions[i]);

            mFacePositions[i].x1 *= scale;
            mFacePositions[i].y1 *= scale;
            mFacePositions[i].x2 *= scale;
            mFacePositions[i].y2 *= scale;

        }


        faceLock.unlock();

        int font_size = (int) (Test99.sDensity * 22);
        // The boxes are computed again outside the lock for drawing, and the eye points are scaled
        // as well.
        for (int i = 0; i < face_count[0]; i++) {
            FSDK.FSDK_Features Eyes = new FSDK.FSDK_Features();
            FSDK.GetTrackerEyes(mTracker, 0, mIDs[i], Eyes);

            GetFaceFrame(Eyes, mFacePositions[i]);

            mFacePositions[i].x1 *= scale;
            mFacePositions[i].y1 *= scale;
            mFacePositions[i].x2 *= scale;
            mFacePositions[i].y2 *= scale;

            Eyes.features[0].x *= scale;
            Eyes.features[0].y *= scale;
            Eyes.features[1].x *= scale;
            Eyes.features[1].y *= scale;

            FSDK.GetTrackerFacialFeatures(mTracker, 0, ids[i], mFacialFeatures[i]);

            //Smile
            String[] attributes = new String[1];
            // The tracker returns the expression attribute as one string, read with a length limit
            // of 1024; the confidences below are parsed from it.
            FSDK.GetTrackerFacialAttribute(mTracker, 0, ids[i], "Expression", attributes, 1024);

            float[] enabled = new float[1];
            float[] eye_open = new float[1];
            FSDK.GetValueConfidence(attributes[0], "Smile", enabled);
            FSDK.GetValueConfidence(attributes[0], "EyesOpen", eye_open);

            // The eye-open confidence is stored as a percent, for example 0.87 becomes 87; with
            // several faces, the last face drawn sets the value.
            Face_Register.confidenceEyesOpenPercent=(int)(eye_open[0]*100);
            Log.i("RBIS",""+Face_Register.confidenceEyesOpenPercent);
            canvas.drawRect( mFacePositions[i].x1,  mFacePositions[i].y1,  mFacePositions[i].x2,  mFacePositions[i].y2, mPaintBlueTransparent );
            boolean drawn = false;
            // An ID of -1 has no name to look up, so that face gets the tap prompt.
            if( ids[i] != -1)
            {
                String[] name = new String[1];
                FSDK.GetAllNames(mTracker, ids[i], name, 1024);
                if( name[0] != null && name[0].length() > 0 ) {
                    // Names are drawn in blue, centred one font height below the box; faces
                    // without a name get a green "Tap to name" in the same place.
                    canvas.drawText(name[0], (mFacePositions[i].x1 + mFacePositions[i].x2) / 2, mFacePositions[i].y2 + font_size, mPaintBlue);
                    drawn = true;
                }
            }
            if( !drawn )
                canvas.drawText("Tap to name", (mFacePositions[i].x1+mFacePositions[i].x2)/2, mFacePositions[i].y2 + font_size, mPaintGreen);

        }

        super.onDraw(canvas);
    }

    // handling tap on the person
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only the initial press is handled; moves and releases are consumed without action.
        if( e.getAction() == MotionEvent.ACTION_DOWN )
        {
            int x = (int)e.getX(), y = (int)e.getY();

            // Boxes and IDs are copied under the lock so that the hit-test and the dialog do not
            // hold faceLock.
            FaceRectangle[] fp = new FaceRectangle[MAX_FACES];
            long[] ids = new long[MAX_FACES];

            faceLock.lock();
            for( int i=0;i<MAX_FACES;++i ) {
                // no frame has been processed yet
                if( mFacePositions[i] == null )
                    continue;
                fp[i] = new FaceRectangle();
                fp[i].x1 = mFacePositions[i].x1;
                fp[i].y1 = mFacePositions[i].y1;
                fp[i].x2 = mFacePositions[i].x2;
                fp[i].y2 = mFacePositions[i].y2;
                ids[i] = mIDs[i];
            }
            faceLock.unlock();

            for( int i=0;i<MAX_FACES;++i )
                if( fp[i] != null){
                    // The hit area reaches 30 pixels below the box to take in the label; the first
                    // matching slot wins because of the break below.
                    if( fp[i].x1 <= x && x <= fp[i].x2 && fp[i].y1 <= y && y <= fp[i].y2+30 ) {
                        mTouchedID = ids[i];
                        // A non-negative mTouchedIndex pauses frame processing in onDraw until a
                        // dialog button resets it.
                        mTouchedIndex = i;


                        final EditText input = new EditText(mContext);
                        // The dialog cannot be dismissed with back or an outside tap, so one of
                        // its two buttons always runs and clears mTouchedIndex.
                        AlertDialog d = new AlertDialog.Builder(mContext)
                                .setMessage("Enter person's name")
                                .setView(input)
                                .setPositiveButton("Ok",  new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // prevent tracker from doing anything until we re-associate the ID with the tracked object
                                        FSDK.LockID(mTracker, mTouchedID);

                                        String newName = input.getText().toString();
                                        // An empty name also purges the ID from the tracker.
                                        FSDK.SetName(mTracker, mTouchedID, newName);
                                        if( newName.length() <= 0 )
                                            FSDK.PurgeID(mTracker, mTouchedID);

                                        // resume tracking
                                        FSDK.UnlockID(mTracker, mTouchedID);
                                        // Clearing the slot lets onDraw resume processing frames.
                                        mTouchedIndex = -1;
                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mTouchedIndex = -1;

                                    }
                                })
                                .setCancelable(false)
                                .show();

                        break;
                    }
                }

        }

        // Returning true for every event keeps this view receiving the rest of each gesture.
        return true;
    }
}
