package com.belvivex.pension.signup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.util.List;

class Preview extends SurfaceView implements SurfaceHolder.Callback{
  
  SurfaceHolder mHolder;
  /**
   * Static, so it is shared by all instances. It is cleared when the surface is created and set
   * when it is destroyed; frames arriving after that are dropped.
   */
  static boolean mFinished; //signals the preview callback to stop passing frames
  ProcessImageAndDrawResults mDraw;
  boolean mIsCameraOpen;
  
  //Ids of the front and back cameras
  int cameraId_front, cameraId_back;
  
  boolean mIsPreviewStarted;
  Context mContext;
  
  //Create camera instance
  static Camera mCamera;
  
  //Constructor that obtains context and the ProcessImageAndDrawResults view
  public Preview(Context context,ProcessImageAndDrawResults draw) 
  {
    super(context);
    mIsCameraOpen = false;
    cameraId_front  = 0;
    cameraId_back  = 0;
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
  
  //Method that makes SurfaceView fit the camera aspect ratio without stretching
  private void makeResizeForCameraAspect(float cameraAspectRatio) {
          ViewGroup.LayoutParams layoutParams = getLayoutParams();
          int previewWidth = getWidth();
          int previewHeight = (int)(previewWidth / cameraAspectRatio);
          if (previewHeight != layoutParams.height) {
                  layoutParams.height = previewHeight;
                  layoutParams.width = previewWidth;
                  setLayoutParams(layoutParams);
                  invalidate();
          }
  }
  
  //Called immediately after the surface's size changes
  public void surfaceChanged(SurfaceHolder holder, int fmt, int width, int height) 
  {
    //Camera wasn't opened for some reason
    if (mCamera == null) return;
    Camera.Parameters parameters = mCamera.getParameters();

    // Anything other than landscape is handled as portrait: the display turns 90 degrees and the
    // drawing view is told frames are rotated.
    if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
    {
      parameters.set("orientation", "portrait");
      mCamera.setDisplayOrientation(90);
      mDraw.rotated = true;
    } else {
      parameters.set("orientation", "landscape");
      mCamera.setDisplayOrientation(0);
    }
    
    //Use the first supported preview size
    List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();

    // Assumes the camera reports at least one preview size. This runs outside the try, so an empty
    // list throws here.
    int w = sizes.get(0).width;
    int h = sizes.get(0).height;
    int cf = w*h;
    
    try {
      // setParameters rejects the whole set if any value is unsupported. The empty catch then
      // keeps the camera's previous size and focus mode, and preview still starts below.
      if (cf > 0) parameters.setPreviewSize(w, h);
      
      parameters.setFocusMode("continuous-video");
      mCamera.setParameters(parameters);
      
    } catch (Exception ex) {
    }

    // surfaceChanged can fire several times for one surface; the flag limits startPreview to once
    // until surfaceDestroyed clears it.
    if (!mIsPreviewStarted)
    {
      //start camera preview display
      mCamera.startPreview();
      mIsPreviewStarted = true;
    }
  }
  
  //Called immediately after the surface is first created  
  public void surfaceCreated(SurfaceHolder holder) 
  {
    // Stops the camera from being opened twice; surfaceDestroyed clears the flag.
    if (mIsCameraOpen) return;
    
    mIsCameraOpen = true;
    mFinished = false;
    
    int cameraCount = 0;
    boolean gotFront = false;
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    cameraCount = Camera.getNumberOfCameras();
    // If several cameras face the same way, the highest index wins; an id stays 0 when no camera
    // matches.
    for ( int camIdx = 0; camIdx < cameraCount; camIdx++ ) {
        Camera.getCameraInfo( camIdx, cameraInfo );
        if ( cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK ) {
            cameraId_back = camIdx;
            Face_Signup.backCameraFound = true;
        }
        if ( cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ) {
            cameraId_front = camIdx;
            gotFront = true;
        }
    }
  
      // Only "front", in any case, picks the front camera; any other value picks the back one. If
      // the chosen camera is absent nothing is opened here, and the call below fails into the
      // catch. A camera another app holds makes open throw, which the catch takes too.
    try
    {
      if(Face_Signup.mySharedPreference.getPref("CAM_CONFIG").equalsIgnoreCase("front")) {
          if (gotFront) {
              mCamera = android.hardware.Camera.open(cameraId_front);
          }
      }else{
          if (Face_Signup.backCameraFound) {
              mCamera = android.hardware.Camera.open(cameraId_back);
          }
      }
   
      mCamera.setPreviewDisplay(holder);
      
      //Now just set callback
      mCamera.setPreviewCallback(
        new Camera.PreviewCallback() 
        {
          public void onPreviewFrame(byte[] data, Camera camera) 
          {
            
            
            if (mDraw != null)
            {
              if (mFinished) return;
              
              // Buffers are sized once, from the first frame. RGB uses 3 bytes per pixel, so
              // 640x480 gives 921,600 bytes, and YUV uses the frame's own length. A later size
              // change needs them reset to null.
              if (mDraw.mYUVData == null)
              {
                //Initialize the frame buffers of the drawing view
                Camera.Parameters params = camera.getParameters();
                
                mDraw.mImageWidth = params.getPreviewSize().width;
                mDraw.mImageHeight = params.getPreviewSize().height;
                
                mDraw.mRGBData = new byte[3 * mDraw.mImageWidth * mDraw.mImageHeight];                        
                mDraw.mYUVData = new byte[data.length];
              }
              
              //Pass YUV data to the drawing view
              System.arraycopy(data, 0, mDraw.mYUVData, 0, data.length); 
              // The frame is copied into the view's own buffer, then invalidate makes the view
              // redraw with it.
              mDraw.invalidate();                  
            }            
          }
          
        }
      );
      
    } catch (Exception ex) {
      // Any failure while attaching the display or callback ends here. The dialog's OK kills the
      // whole process, and the camera is released before the user taps it.
      new AlertDialog.Builder(mContext)
        .setMessage("Cannot open camera")
        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) { 
            android.os.Process.killProcess(android.os.Process.myPid());
          }              
        })
        .show();
      
      if (mCamera!=null)
      {
        mCamera.release();
        mCamera = null;
      }
      
      return;
    }        
  }
  
  //Called immediately before a surface is being destroyed
  public void surfaceDestroyed(SurfaceHolder holder) 
  {
    // Set before the camera is touched, so a frame callback still in flight returns early.
    mFinished = true;
    
    if (mCamera != null)
    {
      // The callback is removed and preview stopped before release, so no frame is delivered for a
      // released camera.
      mCamera.setPreviewCallback(null);
    
      //we are going to finish so we don't need preview.      
      mCamera.stopPreview();
    
      //Release the camera so other activities can open it
      mCamera.release();
      mCamera = null; 
    }
        
    // Reset so a recreated surface opens the camera and starts preview again.
    mIsCameraOpen = false;  
    mIsPreviewStarted = false;
  }
}
