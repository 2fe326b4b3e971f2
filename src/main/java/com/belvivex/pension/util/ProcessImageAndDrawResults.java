/*
 * Turns each camera frame into a guided face-liveness check and then enrolls or verifies the face.
 * onDraw decodes the YUV buffer in mYUVData into mRGBData, loads and orients it as an FSDK image,
 * feeds it to mTracker, and turns the tracker's eye points into a face box scaled to the canvas.
 * It draws a dimmed screen with an oval cut-out and a growing arc, and moves FaceMode through two
 * liveness readings, at a normal and at a closer distance. At the final step it either saves the
 * image and a template or tracker name (enrollment), or matches templates or tracker names
 * (verification), and reports through the OnsuccessClose context. State is shared across frames in
 * FaceMode, CurrID, the scores, popUp and countThreshold, and in static fields of OnetoOneFaceSDK.
 */
package com.belvivex.pension.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.belvivex.FSDK;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Each onDraw call runs one full detection and liveness step as well as drawing, so the view's
 * state advances once per drawn frame.
 */
class ProcessImageAndDrawResults extends View
{
    Context mContext;
    int mImageWidth, mImageHeight;
    public FSDK.HTracker mTracker;
OnsuccessClose sucessListener;
	/**
	 * Every per-face array is sized by this, but only index 0 is ever read.
	 */
	final int MAX_FACES = 1;

    final FaceRectangle[] mFacePositions = new FaceRectangle[MAX_FACES];
    final long[] mIDs = new long[MAX_FACES];
    /**
     * One-element arrays serve as out parameters; FeedFrame writes the face count here and the
     * track IDs into mIDs.
     */
    final long[] mFaceCount = new long[1];

    final FSDK.FSDK_Features mEyes = new FSDK.FSDK_Features();
    final String[] mAttributeValue = new String[1];
    /**
     * mScore1 holds the liveness reading taken in FaceMode 0 and mScore2 the one taken in FaceMode
     * 1; both are compared at FaceMode 2.
     */
    final float[] mScore1 = new float[1];
    final float[] mScore2 = new float[1];


    final FSDK.HImage mImage = new FSDK.HImage();
    final FSDK.HImage mRotatedImage = new FSDK.HImage();
    /**
     * Keeps a copy of the oriented frame after the tracker's image is freed, for saving and
     * template extraction; it is recreated and freed on every processed frame.
     */
    final FSDK.HImage PublicImage = new FSDK.HImage();
    final FSDK.FSDK_IMAGEMODE mImageMode = new FSDK.FSDK_IMAGEMODE()
    {
        {
            mode = FSDK.FSDK_IMAGEMODE.FSDK_IMAGE_COLOR_24BIT;
        };
    };
    /**
     * 0 means the first liveness reading at normal distance, 1 the second reading with the face
     * closer, and 2 the decision; at 2 and above the oval overlay is not drawn.
     */
    int FaceMode = 0;
    /**
     * Counts failed tracker-name verifications; it lowers OnetoOneFaceSDK.Threshold after the
     * first and second failures and resets after the third.
     */
    int countThreshold = 0;
    /**
     * Once true, onDraw returns before processing, so no further frames are analyzed.
     */
    boolean popUp = false;
    /**
     * The tracker ID last handled; when a different ID appears, the liveness sequence restarts
     * from FaceMode 0.
     */
    long CurrID;
    float SweepAngle = 0;

    Paint mSemiBlackPaint;
    Paint mPaintGreen, mPaintRed, mPaintOrangeRed, mPaintBlueTransparent;

    Path mPath = new Path();

    /**
     * When mStopping is 1, the next onDraw sets mStopped to 1 and skips all processing, which lets
     * other code wait for drawing to halt.
     */
    int mStopping = 0;
    int mStopped = 0;

    byte[] mYUVData;
    byte[] mRGBData;

    boolean first_frame_saved;
	/**
	 * When true, each frame is rotated by 90 degrees, so its width becomes mImageHeight for
	 * scaling.
	 */
	boolean rotated = false;


    public ProcessImageAndDrawResults(Context context)
    {
        super(context);
		this.mContext = context;
		 // The context must implement OnsuccessClose, or this cast throws ClassCastException.
		 sucessListener = (OnsuccessClose) context;

        // Set semi-transparent overlay Paint
        mSemiBlackPaint = new Paint();
        mSemiBlackPaint.setColor(Color.parseColor("#A6ffffff"));

        // Set Green Paint
        mPaintGreen = new Paint();
        mPaintGreen.setStyle(Paint.Style.FILL);
        mPaintGreen.setColor(Color.parseColor("#006400"));
        mPaintGreen.setTextSize(20 * OnetoOneFaceSDK.sDensity);
        mPaintGreen.setTextAlign(Paint.Align.CENTER);
        mPaintGreen.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // Set Red Paint
        mPaintRed = new Paint();
        mPaintRed.setStyle(Paint.Style.FILL);
        mPaintRed.setColor(Color.RED);
        mPaintRed.setTextSize(20 * OnetoOneFaceSDK.sDensity);
        mPaintRed.setTextAlign(Paint.Align.CENTER);
        mPaintRed.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // Set PurpleRed Paint
        mPaintOrangeRed = new Paint();
        mPaintOrangeRed.setStyle(Paint.Style.FILL);
        mPaintOrangeRed.setColor(Color.parseColor("#9400D3"));
        mPaintOrangeRed.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        mPaintOrangeRed.setTextSize(20 * OnetoOneFaceSDK.sDensity);
        mPaintOrangeRed.setTextAlign(Paint.Align.CENTER);

        // Set arc stroke Paint
        mPaintBlueTransparent = new Paint();
        mPaintBlueTransparent.setStyle(Paint.Style.STROKE);
        mPaintBlueTransparent.setStrokeWidth(25);
        mPaintBlueTransparent.setColor(Color.parseColor("#C19A6B"));
        mPaintBlueTransparent.setTextSize(25);
        mPaintBlueTransparent.setStrokeCap(Paint.Cap.ROUND);


        mYUVData = null;
        mRGBData = null;

        first_frame_saved = false;

        // Pre-filling the array means GetFaceFrame and the distance calculation in onDraw never
        // see a null rectangle, even before any face is found.
        for (int i=0;i<mFacePositions.length;i++)
        {
            mFacePositions[i] = new FaceRectangle();
        }
    }




    /**
     * Called both when verification succeeds and when liveness fails; OnetoOneFaceSDK.onSuccess is
     * set beforehand to tell the two apart.
     */
    public interface OnsuccessClose {
        public void onSuccess(Context context);
    }


    // decode Y, U, and V values on the YUV 420 buffer described as YCbCr_422_SP by Android
    public static void decodeYUV420SP(byte[] outRgb24, byte[] inYuv420sp, int width, int height)
    {
        // The input holds width*height luma bytes followed by interleaved V,U pairs, one pair per
        // 2x2 pixel block; outRgb24 must hold width*height*3 bytes.
        final int frameSize = width * height;
        int r,g,b,y1192,y,i,uvp,u=0,v=0;

        for (int j = 0, yp = 0; j < height; j++)
        {
            // Two luma rows share one chroma row, so rows 2 and 3 of a 640-wide frame both start
            // reading at frameSize + 640.
            uvp = frameSize + (j >> 1) * width;

            for (i = 0; i < width; i++, yp++)
            {
                y = (0xff & ((int) inYuv420sp[yp])) - 16;
                if (y < 0) y = 0;
                // A new V,U pair is read only on even columns, so each pair of neighbouring pixels
                // shares one pair.
                if ((i & 1) == 0)
                {
                    v = (0xff & inYuv420sp[uvp++]) - 128;
                    u = (0xff & inYuv420sp[uvp++]) - 128;
                }

                // The coefficients are scaled by 1024 for integer math; for Y byte 235, y = 219
                // and 1192*219 = 261048, and 261048 >> 10 = 254.
                y1192 = 1192 * y;
                r = (y1192 + 1634 * v);
                g = (y1192 - 833 * v - 400 * u);
                b = (y1192 + 2066 * u);

                // 262143 is 2^18 - 1, so after the shift by 10 each channel stays within 0..255.
                if (r < 0) r = 0;	else if (r > 262143) r = 262143;
                if (g < 0) g = 0;	else if (g > 262143) g = 262143;
                if (b < 0) b = 0;	else if (b > 262143) b = 262143;

                outRgb24[yp * 3] = (byte)((r >> 10) & 0xff);
                outRgb24[yp * 3 + 1] = (byte)((g >> 10) & 0xff);
                outRgb24[yp * 3 + 2] = (byte)((b >> 10) & 0xff);
            }
        }
    }

	/**
	 * Places a box around the eye midpoint: 1.44 eye distances to each side, 0.99 above and 1.89
	 * below, then trims the longer side to form a square; for eyes at (100,100) and (160,100), d =
	 * 60 gives x 43..216 and y 40..213, a 173-pixel square.
	 */
	public void GetFaceFrame(FSDK.FSDK_Features Eyes, FaceRectangle FacePosition) {
		if (Eyes != null && FacePosition != null) {
			float xLeft, yLeft, xRight, yRight, dx, dy;
			// Only features[0] and features[1] are used, as the left and right eye points.
			xLeft = Eyes.features[0].x;
			yLeft = Eyes.features[0].y;
			xRight = Eyes.features[1].x;
			yRight = Eyes.features[1].y;


			dx = xRight - xLeft;
			dy = yRight - yLeft;
			// The eye distance is truncated to an int before the box offsets are computed.
			int dEyes = (int) Math.pow(dx * dx + dy * dy, 0.5);
			FacePosition.x1 = (int) (((xLeft + xRight) / 2) - dEyes * 1.6 * 0.9);
			FacePosition.y1 = (int) (((yLeft + yRight) / 2) - dEyes * 1.1 * 0.9);
			FacePosition.x2 = (int) (((xLeft + xRight) / 2) + dEyes * 1.6 * 0.9);
			FacePosition.y2 = (int) (((yLeft + yRight) / 2) + dEyes * 2.1 * 0.9);
			if ((FacePosition.x2 - FacePosition.x1) > (FacePosition.y2 - FacePosition.y1)) {
				FacePosition.x2 = FacePosition.x1 + FacePosition.y2 - FacePosition.y1;
			} else {
				FacePosition.y2 = FacePosition.y1 + FacePosition.x2 - FacePosition.x1;
			}
		}

	}

    @Override
    public void onDraw(Canvas canvas)
    {
        // addOval appends to the path, so it is cleared on every frame to avoid adding ovals on
        // top of each other.
        mPath.reset();

        if (mStopping == 1)
        {
            mStopped = 1;
            super.onDraw(canvas);
            return;
        }



        // Until a frame arrives, or after popUp is set, only the plain view is drawn.
        if ((mYUVData == null) || popUp)
        {
            super.onDraw(canvas);
            return;
        }



        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        int imageWidth;

        float scaleBitmapToCanvas;


        // - Face detection --------------------------------------------------------------------------
        decodeYUV420SP(mRGBData, mYUVData, mImageWidth, mImageHeight);	// input: mYUVData, mImageWidth, mImageHeight;	output: mRgbData
        // The row stride is width*3 because the decoded buffer has three bytes per pixel.
        FSDK.LoadImageFromBuffer(mImage,mRGBData,mImageWidth,mImageHeight,mImageWidth * 3, mImageMode);
		FSDK.MirrorImage(mImage, false);
		FSDK.CreateEmptyImage(mRotatedImage);
        FSDK.CreateEmptyImage(PublicImage);
		imageWidth = mImageWidth;

		// Front and back cameras rotate in opposite directions, and the back-camera result is
		// mirrored again.
		if (rotated) {

			imageWidth = mImageHeight;
			if (OnetoOneFaceSDK.FrontCamera) {


				FSDK.RotateImage90(mImage, -1, mRotatedImage);
			}
		
			else
					{
				FSDK.RotateImage90(mImage, 1, mRotatedImage);
				FSDK.MirrorImage(mRotatedImage, true);
			}
		} else {
			FSDK.CopyImage(mImage, mRotatedImage);
		}
        // mImage is freed once copied or rotated, and mRotatedImage is freed after tracking;
        // PublicImage keeps the frame for saving and templates until the end of this frame.
        FSDK.FreeImage(mImage);
        FSDK.FeedFrame(mTracker, 0, mRotatedImage, mFaceCount, mIDs);

		// The copy is made before mRotatedImage is freed, so the frame stays available for the
		// decision step; PublicImage is freed at the end of onDraw.
		FSDK.CopyImage(mRotatedImage, PublicImage);
        FSDK.FreeImage(mRotatedImage);

			// Only widths are used for scaling; a 1080-pixel canvas and a 480-pixel-wide rotated
			// frame give 2.25.
			scaleBitmapToCanvas = 1.0f * canvasWidth / imageWidth;


        // With no face, mFacePositions[0] keeps the previous frame's box.
        if (mFaceCount[0] > 0)
		{
            FSDK.GetTrackerEyes(mTracker, 0, mIDs[0]/*track first detected face only*/, mEyes);
			GetFaceFrame(mEyes, mFacePositions[0]);
            // The compound assignment truncates the scaled float back to int.
            mFacePositions[0].x1 *= scaleBitmapToCanvas;
            mFacePositions[0].y1 *= scaleBitmapToCanvas;
            mFacePositions[0].x2 *= scaleBitmapToCanvas;
            mFacePositions[0].y2 *= scaleBitmapToCanvas;

        }

int face_ratio = OnetoOneFaceSDK.CAMERA_PERMISSION_REQUEST_CODE;
// A larger divisor makes a smaller oval; FaceMode 1 uses 1.1 for a larger oval, which asks the
// user to come closer.
float oval = OnetoOneFaceSDK.FrontCamera ? 1.5f : 2.0f;
      if(FaceMode == 1){
	 oval = 1.1f;
	  }
	 
	  
        // For a 1080-pixel-wide canvas and a divisor of 1.5, radius = 1080 / 2.121 ≈ 509; the oval
        // spans 0.75*radius each side horizontally and radius vertically.
        float radius = canvas.getWidth()/ (oval*(float) Math.sqrt(2));
		
		
		// The angle runs 0, 30 … 360, 390, then resets to 0, so the arc fills a full circle and
		// starts again.
		if(SweepAngle > 360) {
			SweepAngle=0;
		}else {
			SweepAngle+=30;
		}
		
        if(FaceMode<2){
        mSemiBlackPaint.setStrokeWidth(500);

        mPath.addOval(canvas.getWidth()/2 - 3*radius/4, canvas.getHeight()/2 - radius, canvas.getWidth()/2 + 3*radius/4,  canvas.getHeight()/2 + radius, Path.Direction.CW);
        // INVERSE_EVEN_ODD fills everything outside the oval, dimming the screen around the
        // cut-out.
        mPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);

        // draw a path
        canvas.drawPath(mPath, mSemiBlackPaint);
		
        canvas.drawArc(canvas.getWidth()/2 - 3*radius/4, canvas.getHeight()/2 - radius, canvas.getWidth()/2 + 3*radius/4,  canvas.getHeight()/2 + radius, 0, SweepAngle, false, mPaintBlueTransparent);

        }




        // The distance from the canvas centre to the box centre is computed even when no face was
        // found, using the stale box.
        double dist = Math.sqrt(Math.pow((canvas.getWidth()/2 - (mFacePositions[0].x1 + mFacePositions[0].x2)/2),2) + Math.pow((canvas.getHeight()/2 - (mFacePositions[0].y1 + mFacePositions[0].y2)/2),2));
        if (mFaceCount[0] > 0)
        {
            // The face centre must lie within half the radius of the screen centre; otherwise only
            // the hint to keep the face in the circle is drawn.
            if(dist < radius/2) {
                if(mIDs[0] != CurrID)
                {
                    CurrID = mIDs[0];
                    FaceMode = 0;

                }
				
                if(FaceMode == 0) {
                    // The box height is checked against canvasWidth/oval, which is 720 px for a
                    // 1080 canvas and a divisor of 1.5; mode 0 rejects faces that are too close
                    // and mode 1 rejects faces that are too far.
                    if ((mFacePositions[0].y2 - mFacePositions[0].y1) > (canvasWidth / oval )) {
                        canvas.drawText("Move away from Camera", canvasWidth / 2, canvasHeight / 8,  mPaintOrangeRed);
                    } else {
                        canvas.drawText("Stay Still", canvasWidth / 2, canvasHeight / 8, mPaintGreen);
                        // The mode advances only when the ID is valid and the attribute call
                        // succeeds; otherwise the same mode is retried on the next frame.
                        if((mIDs[0]!=-1) &&
                                (FSDK.GetTrackerFacialAttribute(mTracker, 0, mIDs[0], "Liveness", mAttributeValue, 1024) == FSDK.FSDKE_OK))

                        {
                            FSDK.GetValueConfidence(mAttributeValue[0], "Liveness", mScore1);
                            FaceMode = 1;
                            // A first score below 0.5 skips the closer reading and goes straight
                            // to the decision, where it fails.
                            if (mScore1[0] < 0.5)
                                FaceMode = 2;
                        }
                    }
                }
                else if(FaceMode == 1) {
                    if ((mFacePositions[0].y2 - mFacePositions[0].y1) < (canvasWidth / oval )){
                        canvas.drawText("Move close to Camera", canvasWidth / 2, canvasHeight/ 8, mPaintOrangeRed);
				
                    } else {
                        canvas.drawText("Stay Still", canvasWidth / 2, canvasHeight/ 8, mPaintGreen);
                        if((mIDs[0]!=-1) &&
                                (FSDK.GetTrackerFacialAttribute(mTracker, 0, mIDs[0], "Liveness", mAttributeValue, 1024) == FSDK.FSDKE_OK))

                        {
                            FSDK.GetValueConfidence(mAttributeValue[0], "Liveness", mScore2);
                            FaceMode = 2;
                        }
                    }
                }
                else{
				
				// Both scores must exceed 0.5; taking the minimum makes either low score fail the
				// check.
				if (Math.min(mScore1[0], mScore2[0]) > 0.5) {
                            popUp = true;
							// ForEnrollment and FileSave choose among four paths: template-based
							// or tracker-memory-based enrollment, and template-based or
							// tracker-name-based verification.
							if (OnetoOneFaceSDK.ForEnrollment){
								if(!OnetoOneFaceSDK.FileSave){
							FSDK.SaveImageToFile(PublicImage, OnetoOneFaceSDK.ProfileImage);
							
							// These detection settings take effect for the GetFaceTemplate call
							// that follows on PublicImage.
							FSDK.SetFaceDetectionParameters(false, false, OnetoOneFaceSDK.InternalResizeWidth);
                            FSDK.SetFaceDetectionThreshold(OnetoOneFaceSDK.FaceDetectionThreshold);
                            FSDK.FSDK_FaceTemplate fSDK_FaceTemplate = new FSDK.FSDK_FaceTemplate();
						
							FSDK.GetFaceTemplate(PublicImage, fSDK_FaceTemplate);
							String base64Template;
							// java.util.Base64 requires API 26; older devices use
							// android.util.Base64 with DEFAULT, which inserts line breaks, so the
							// encoded string differs between the two branches.
							if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
								byte[] encodedData = Base64.getEncoder().encode(fSDK_FaceTemplate.template);
								base64Template = new String(encodedData, StandardCharsets.UTF_8);
							}
							else
							{
								byte[] encodedData = android.util.Base64.encode(fSDK_FaceTemplate.template, android.util.Base64.DEFAULT);
								base64Template = new String(encodedData, StandardCharsets.UTF_8);
							}

							OnetoOneFaceSDK.FTemplate = base64Template;
								Log.e("template_len", base64Template.length() + "");
								
								} else { 
								FSDK.SaveImageToFile(PublicImage, OnetoOneFaceSDK.ProfileImage);
								// The name is set while the ID is locked, and the tracker memory
								// is then written to OnetoOneFaceSDK.database.
								FSDK.LockID(mTracker, mIDs[0]);
                            Log.e("names", FSDK.SetName(mTracker, mIDs[0], OnetoOneFaceSDK.uuID) + OnetoOneFaceSDK.uuID);
                            FSDK.UnlockID(mTracker, mIDs[0]);
                            FSDK.SaveTrackerMemoryToFile(mTracker, OnetoOneFaceSDK.database);
								}
								}
							
							else {
							if(!OnetoOneFaceSDK.FileSave){
							
							FSDK.SetFaceDetectionParameters(false, false, OnetoOneFaceSDK.InternalResizeWidth);
                            FSDK.SetFaceDetectionThreshold(OnetoOneFaceSDK.FaceDetectionThreshold);
                            FSDK.FSDK_FaceTemplate fSDK_FaceTemplate = new FSDK.FSDK_FaceTemplate();
                          
							FSDK.GetFaceTemplate(PublicImage, fSDK_FaceTemplate);
						
						
							String base64Template;
							if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
								byte[] encodedData = Base64.getEncoder().encode(fSDK_FaceTemplate.template);
								base64Template = new String(encodedData, StandardCharsets.UTF_8);
							}
							else
							{
								byte[] encodedData = android.util.Base64.encode(fSDK_FaceTemplate.template, android.util.Base64.DEFAULT);
								base64Template = new String(encodedData, StandardCharsets.UTF_8);
							}

							OnetoOneFaceSDK.FTemplate = base64Template;
							
							// Every stored template is decoded and matched; MaxMatchPer keeps the
							// highest score and is not reset before the loop, so it also keeps
							// values from earlier attempts.
							for (int i = 0; i < OnetoOneFaceSDK.FTemplates.length; i++) {
								byte[] FTemp;
								if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
									 FTemp = Base64.getDecoder().decode(OnetoOneFaceSDK.FTemplates[i]);
										}
									else
										{
											FTemp = android.util.Base64.decode(OnetoOneFaceSDK.FTemplates[i], android.util.Base64.DEFAULT);
										}
                                FSDK.FSDK_FaceTemplate fSDK_FaceTemplate_DatabasePerson = new FSDK.FSDK_FaceTemplate();
                                fSDK_FaceTemplate_DatabasePerson.template = FTemp;
                                float[] max_same_percent = new float[1];

								FSDK.MatchFaces(fSDK_FaceTemplate_DatabasePerson, fSDK_FaceTemplate, max_same_percent);
								 if (OnetoOneFaceSDK.MaxMatchPer < max_same_percent[0]) {
                                    OnetoOneFaceSDK.MaxMatchPer = max_same_percent[0];
									
									
								}  
								Log.e("Match Percent", max_same_percent[0] + "");								
							}
							 
							 // The comparison is strict, and MatchResult is only ever set to true
							 // here.
							 if (OnetoOneFaceSDK.MaxMatchPer > OnetoOneFaceSDK.Threshold) {
            							OnetoOneFaceSDK.MatchResult = true;
            							
									}							
							}
							else{
								FSDK.SaveImageToFile(PublicImage, OnetoOneFaceSDK.ProfileImage);
						
							
							
							String [] name= new String[1];
							Log.e("names", "i am here"+mIDs[0]);
							// A non-empty name for the current ID means the tracker recognized a
							// previously named person.
							int errr = FSDK.GetAllNames(mTracker, mIDs[0],name,1024);
							Log.e("names", errr + "");
							Log.e("names", errr + "");
							String nName = name[0];
							if(nName != null && nName.length()> 0) {
								FSDK.SaveTrackerMemoryToFile(mTracker, OnetoOneFaceSDK.database);
								Log.e("it worked", "ok");
								 OnetoOneFaceSDK.MatchResult = true;
								 
								OnetoOneFaceSDK.onSuccess = true;
								sucessListener.onSuccess(mContext);
							
							}	else if(countThreshold < 3) {
							Log.e("I'm here","... AUTH failed");
							
								OnetoOneFaceSDK.onSuccess = false;
							
							countThreshold++;
							if(countThreshold == 1) OnetoOneFaceSDK.Threshold = (float)0.994;
							if(countThreshold == 2) OnetoOneFaceSDK.Threshold = (float)0.992;
							Log.e("THRESHOLD", "..." + countThreshold);
							FaceMode = 0;
							if(countThreshold == 3){
								countThreshold = 0;
								OnetoOneFaceSDK.MaxMatchPer = 0;
								
								OnetoOneFaceSDK.MatchResult = false;
								FaceMode = 0;
								
							}
							
							}
							}
						}  
					} else {
						 // Reached when liveness fails; the listener is notified with onSuccess
						 // set to false.
						 OnetoOneFaceSDK.onSuccess = false;
                           sucessListener.onSuccess(mContext);
                           
				}
				
                }
            }
            else
                canvas.drawText("Keep face in Circle" , canvasWidth / 2, canvasHeight/ 8, mPaintRed);
        }

        // PublicImage is freed on every processed frame and recreated at the next CreateEmptyImage
        // call.
        FSDK.FreeImage(PublicImage);
        super.onDraw(canvas);
    }


}
