package com.belvivex.pension.users.enrollment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * Camera preview of the enrolment screen (Face_Register): opens the front or back camera as the
 * CAM_CONFIG preference says and copies every frame into the ProcessImageAndDrawResults1 overlay.
 * The camera and the stop flag are static, as in signup/Preview, so the overlays can release the
 * camera.
 */
class Preview1 extends SurfaceView implements SurfaceHolder.Callback {

  SurfaceHolder mHolder;
  /**
   * Static, so it is shared by all instances. It is cleared when the surface is created and set
   * when it is destroyed; frames arriving after that are dropped.
   */
  static boolean mFinished;
  ProcessImageAndDrawResults1 mDraw;
  boolean mIsCameraOpen;

  //Ids of the front and back cameras
  int cameraId_front, cameraId_back;

  boolean mIsPreviewStarted;
  Context mContext;

  static Camera mCamera;

  public Preview1(Context context, ProcessImageAndDrawResults1 draw) {
    super(context);
    mIsCameraOpen = false;
    cameraId_front = 0;
    cameraId_back = 0;
    mIsPreviewStarted = false;
    mContext = context;
    mDraw = draw;

    //Install a SurfaceHolder.Callback so we get notified when the
    //underlying surface is created and destroyed
    mHolder = getHolder();
    mHolder.addCallback(this);
    @SuppressWarnings("deprecation")
    Integer integer = SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS;
    mHolder.setType(integer);
  }

  //Called immediately after the surface's size changes
  public void surfaceChanged(SurfaceHolder holder, int fmt, int width, int height) {
    //Camera wasn't opened for some reason
    if (mCamera == null) return;
    Camera.Parameters parameters = mCamera.getParameters();

    // Anything other than landscape is handled as portrait: the display turns 90 degrees and the
    // drawing view is told frames are rotated.
    if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
      parameters.set("orientation", "portrait");
      mCamera.setDisplayOrientation(90);
      mDraw.rotated = true;
    } else {
      parameters.set("orientation", "landscape");
      mCamera.setDisplayOrientation(0);
    }

    //Use the first supported preview size
    List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
    int w = sizes.get(0).width;
    int h = sizes.get(0).height;
    int cf = w * h;

    try {
      if (cf > 0) parameters.setPreviewSize(w, h);
      parameters.setFocusMode("continuous-video");
      mCamera.setParameters(parameters);
    } catch (Exception ex) {
    }

    if (!mIsPreviewStarted) {
      mCamera.startPreview();
      mIsPreviewStarted = true;
    }
  }

  //Called immediately after the surface is first created
  public void surfaceCreated(SurfaceHolder holder) {
    if (mIsCameraOpen) return;

    mIsCameraOpen = true;
    mFinished = false;

    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    int cameraCount = Camera.getNumberOfCameras();
    for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
      Camera.getCameraInfo(camIdx, cameraInfo);
      if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
        cameraId_back = camIdx;
        Face_Register.backCameraFound = true;
      }
      if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        cameraId_front = camIdx;
        Face_Register.frontCameraFound = true;
      }
    }

    // Only "front", in any case, picks the front camera; any other value picks the back one. A
    // camera another app holds makes open throw, which the catch takes as well.
    try {
      if (Face_Register.mySharedPreference.getPref("CAM_CONFIG").equalsIgnoreCase("front")) {
        if (Face_Register.frontCameraFound) {
          mCamera = Camera.open(cameraId_front);
        }
      } else {
        if (Face_Register.backCameraFound) {
          mCamera = Camera.open(cameraId_back);
        }
      }

      mCamera.setPreviewDisplay(holder);

      mCamera.setPreviewCallback(new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera camera) {
          if (mDraw != null) {
            if (mFinished) return;

            // Buffers are sized once, from the first frame: RGB at 3 bytes per pixel, YUV at the
            // frame's own length.
            if (mDraw.mYUVData == null) {
              Camera.Parameters params = camera.getParameters();
              mDraw.mImageWidth = params.getPreviewSize().width;
              mDraw.mImageHeight = params.getPreviewSize().height;
              mDraw.mRGBData = new byte[3 * mDraw.mImageWidth * mDraw.mImageHeight];
              mDraw.mYUVData = new byte[data.length];
            }

            System.arraycopy(data, 0, mDraw.mYUVData, 0, data.length);
            mDraw.invalidate();
          }
        }
      });

    } catch (Exception ex) {
      // The dialog's OK kills the whole process, as in the other previews.
      new AlertDialog.Builder(mContext)
              .setMessage("Cannot open camera")
              .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                  android.os.Process.killProcess(android.os.Process.myPid());
                }
              })
              .show();

      if (mCamera != null) {
        mCamera.release();
        mCamera = null;
      }
    }
  }

  //Called immediately before a surface is being destroyed
  public void surfaceDestroyed(SurfaceHolder holder) {
    mFinished = true;

    if (mCamera != null) {
      mCamera.setPreviewCallback(null);
      mCamera.stopPreview();
      mCamera.release();
      mCamera = null;
    }

    mIsCameraOpen = false;
    mIsPreviewStarted = false;
  }
}
