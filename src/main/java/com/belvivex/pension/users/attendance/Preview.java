/*
 * Runs a live camera preview on this surface and feeds every frame to a ProcessImageAndDrawResults
 * companion. surfaceCreated opens the front or back camera according to the "CAM_CONFIG"
 * preference and installs a frame callback. surfaceChanged then sets orientation, preview size and
 * focus, and starts the preview once. surfaceDestroyed stops and releases the camera. Three shared
 * flags enforce this order: mIsCameraOpen stops a second open, mIsPreviewStarted stops a second
 * start, and mFinished makes late frames be ignored.
 */
package com.belvivex.pension.users.attendance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Process;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

class Preview extends SurfaceView implements SurfaceHolder.Callback {
    SurfaceHolder mHolder;
    Camera mCamera;
    Context mContext;
    /**
     * Companion that receives copied frames; its buffers are allocated here on the first frame.
     */
    ProcessImageAndDrawResults mDraw;
    /**
     * Both ids default to 0; when several cameras face the same way, the last one found wins.
     */
    int cameraId_front = 0;
    int cameraId_back = 0;
    boolean mIsCameraOpen = false;
    /**
     * Set true in surfaceDestroyed so frames that arrive while the camera is being torn down are
     * not copied.
     */
    boolean mFinished;
    boolean mIsPreviewStarted = false;

    public Preview(Context context, ProcessImageAndDrawResults draw) {
        super(context);

        mContext = context;
        mDraw = draw;

        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Returns at once when surfaceCreated failed to open a camera.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (mCamera == null)
            return;

        // Now that the size is known, set up the camera parameters and begin
        // the preview.
        Camera.Parameters parameters = mCamera.getParameters();
        // Any orientation other than landscape is treated as portrait: the display is rotated 90
        // degrees and mDraw.rotated is set so the drawing side knows.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            parameters.set("orientation", "portrait");
            mCamera.setDisplayOrientation(90);
            mDraw.rotated = true;
        } else {
            parameters.set("orientation", "landscape");
            mCamera.setDisplayOrientation(0);
        }

        // Uses the first supported size rather than w and h. For example, a first entry of
        // 1920x1080 has area 2073600, which is above 0, so it is applied.
        List<Camera.Size> localSizes = parameters.getSupportedPreviewSizes();
        int previewheight = localSizes.get(0).height;
        int previewwidth = localSizes.get(0).width;
        int previewsquare = previewheight * previewwidth;

        // If setParameters rejects any value, such as an unsupported focus mode, the exception is
        // ignored and the camera keeps its earlier parameters.
        try {
            if (previewsquare > 0) {
                parameters.setPreviewSize(previewwidth, previewheight);
            }

            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            mCamera.setParameters(parameters);
        } catch (Exception ex) {
        }

        // Starts the preview only once per open; later size changes just reapply the parameters.
        if (mIsPreviewStarted == false) {
            mCamera.startPreview();
            mIsPreviewStarted = true;
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // Stops a second open before surfaceDestroyed has released the first camera.
        if (mIsCameraOpen)
            return;
        mIsCameraOpen = true;
        mFinished = false;
        Camera.CameraInfo info = new Camera.CameraInfo();
        boolean frontFound = false;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
            {
                cameraId_back = i;
                // This is a static flag on Face_Attendance; it is set here but not cleared in this
                // class.
                Face_Attendance.backCameraFound = true;
            }
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
            {
                cameraId_front = i;
                frontFound = true;
            }
        }

        // Any value other than "front" (case-insensitive) selects the back camera. If the chosen
        // camera is absent, mCamera stays null, setPreviewDisplay throws, and the dialog below is
        // shown. A camera another app holds makes open throw, which the catch takes too.
            try {
                String cameraconfig = Face_Attendance.mySharedPreference.getPref( "CAM_CONFIG" );
                if ( cameraconfig.equalsIgnoreCase("front") ) {
                    if (frontFound == true)
                    {
                        mCamera = Camera.open(cameraId_front);
                    }
                }
                else {
                    if (Face_Attendance.backCameraFound == true) {
                          mCamera = Camera.open(cameraId_back);
                    }
                }

                mCamera.setPreviewDisplay(holder);
                mCamera.setPreviewCallback(new android.hardware.Camera.PreviewCallback() {
                    public void onPreviewFrame(byte[] data, Camera camera) {

                        // Frames are dropped after surfaceDestroyed or when there is no companion.
                        if (mDraw != null && !mFinished) {
                            // On the first frame, buffers are sized from the preview. For 640x480,
                            // mRGBData is 3*640*480 = 921600 bytes, and mYUVData takes the frame
                            // length (460800 for the default NV21 format).
                            if (mDraw.mYUVData == null) {
                                // Initialize the draw-on-top companion
                                Camera.Parameters params = camera.getParameters();

                                mDraw.mImageWidth = params.getPreviewSize().width;
                                mDraw.mImageHeight = params.getPreviewSize().height;

                                mDraw.mRGBData = new byte[3 * mDraw.mImageWidth * mDraw.mImageHeight];

                                // Pass YUV data to draw-on-top companion
                                mDraw.mYUVData = new byte[data.length];
                            }
                            // Copies into the companion's own buffer, and invalidate schedules a
                            // redraw that reads it.
                            System.arraycopy(data, 0, mDraw.mYUVData, 0, data.length);
                            mDraw.invalidate();
                        }
                    }
                });

            } catch (Exception exception) {
                new AlertDialog.Builder(mContext)
                        .setMessage("Cannot open camera")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming the dialog ends the whole app process.
                                Process.killProcess(Process.myPid());
                            }
                        })
                        .show();
                // Releases a camera that opened but then failed in setPreviewDisplay or
                // setPreviewCallback, so it is not left held.
                if (mCamera != null) {
                    mCamera.release();
                    mCamera = null;
                }
            }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Set before releasing so any frame callback still running ignores its data.
        mFinished = true;
        // Surface will be destroyed when we return, so stop the preview.
        if (mCamera != null) {
            // The callback is cleared before stopPreview and release, so no frame reaches a
            // released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }

        // Reset so the next surfaceCreated opens the camera again and the next surfaceChanged
        // restarts the preview.
        mIsCameraOpen = false;
        mIsPreviewStarted = false;
    }

}
