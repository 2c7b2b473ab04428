/*
 * Camera preview surface built on the android.hardware.Camera API. The SurfaceHolder callbacks
 * open the camera, size and start its preview, and release it. Public methods switch between the
 * back and front cameras, change zoom and flash, and take a photo. A photo is taken by
 * autofocusing first and then capturing a JPEG, whose bytes go to the OnCameraStatusListener after
 * the preview stops. myCamera is shared by all methods and is null between surfaceDestroyed and
 * the next surfaceCreated; takePicture checks for this, while the other control methods expect an
 * open camera.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixrofen.client.utils.camera.CamParaUtil;
import com.ixrofen.client.utils.camera.DisplayUtil;

import java.io.IOException;

public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback
{
    /**
     * Callbacks to the owner: first the autofocus result, then the captured JPEG bytes once the
     * preview has stopped.
     */
    public interface OnCameraStatusListener
    {
        void onAutoFocus(boolean success);

        void onCameraStopped(byte[]data);
    }
    Camera myCamera;
    //SurfaceHolder接口是Surface的一个抽象接口
    SurfaceHolder holder ;
    
    private Camera.CameraInfo cameraInfo;
    //摄像头的id，前置是1，后置是0
    private int cameraID = 0;
    private int cameraWidth, cameraHeight,cameraCount;
    private OnCameraStatusListener  listener;
    private Context mContext;
  //初始化函数,将holder获得,并且将类型设置为Camera类使用的类型,因为我们使
  //的是Camera类使用的surfaceView
    public MySurfaceView(Context context)
    {
        super(context);
        mContext=context;
        holder = this.getHolder();
        cameraInfo = new Camera.CameraInfo();
        // The holder is set to push-buffer type because older platform versions require it for
        // camera preview surfaces.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);   
        holder.addCallback(this);    
    }
    public void  setOnCameraStatusListener(OnCameraStatusListener listener){
    	this.listener  =listener;
    }
      //当SurfaceView中的Surface被创建的时候被调用
    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // Opens a camera only when none is held. cameraID survives surfaceDestroyed, so a surface
        // recreated after a side switch reopens the front camera (id 1).
        if (myCamera == null)
        {
          //默认打开后置摄像头，同时也可以打开前置摄像头(在支持多个摄像头的机器上)
          if(cameraID ==0){
          	myCamera = Camera.open();
          }else{
          	myCamera = Camera.open(1);
          }
          //通过SurfaceView显示取景画面
          try   
          { 
              myCamera.setPreviewDisplay(holder);   
              
          }   
          catch (IOException e)   {e.printStackTrace();}   
        }
    }
    /*
     *第二个参数，表示被创建第SurfaceView图像的像素格式，在PixelFormat定义了该格式，详情请查看PixelFormat.java
     *后面两个参数，是图像的宽和高
     */
    @Override
    public void surfaceChanged(final SurfaceHolder holder, int format, int width,
            int height)
    {
        // Sizes and orientation are applied before startPreview, because the preview size cannot
        // be changed while a preview is running.
        setCameraParameters();
 try
 {
    //通过surfaceview显示取景画面
       myCamera.setPreviewDisplay(holder);    
 }
 catch (IOException e)
 {e.printStackTrace();}
        myCamera.startPreview();//开始预览
    }
    
    @Override
    //在surface销毁(即界面切换或者退出)的时候，应该立即停止预览，同时释放掉camera资源。
    public void surfaceDestroyed(final SurfaceHolder holder)
    {
        // Releasing and nulling the camera lets surfaceCreated open it again when the surface
        // comes back.
        myCamera.stopPreview();//停止预览
        myCamera.release();//释放照相机
        myCamera = null;
    }
    
    //切换摄像头
    public void changeCameraSide(){
    	myCamera.stopPreview();
        myCamera.release();
        // Reads which way the camera held by cameraID faces and opens the opposite one. It then
        // repeats the setup that surfaceChanged does, because a newly opened camera has default
        // parameters and no display attached.
        Camera.getCameraInfo(cameraID, cameraInfo); 
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) { 
        	myCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
        	cameraID=1; 
        } else { 
        	myCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        	cameraID=0;
        } 
        setCameraParameters();
   	 try   
        {
            myCamera.setPreviewDisplay(holder);    
        }   
        catch (IOException e)
        {e.printStackTrace();}   
        myCamera.startPreview();	
    }
   //设置焦距
    public Boolean setZoom(int value) {
    	boolean result = false;
    	// Clamps the value into 0..getMaxZoom() and applies it, returning true only when no
    	// clamping was needed. With a maximum of 30, for example, 12 sets 12 and returns true,
    	// while 40 sets 30 and returns false. Without zoom support nothing changes and false is
    	// returned.
    	if (myCamera.getParameters().isZoomSupported()) {
			int maxZoom = myCamera.getParameters().getMaxZoom();
			if (value > maxZoom)
				value = maxZoom;
			else if (value < 0)
				value = 0;
			else
				result = true;
			Camera.Parameters params = myCamera.getParameters();
			params.setZoom(value);
			myCamera.setParameters(params);
	    }
    	return result;
	}
    //关闭闪光灯
    	public void turnOffFlash() {
        	// Each flash method reads the current parameters, changes only the flash mode and
        	// writes them back, so other settings made earlier are kept.
        	Camera.Parameters params = myCamera.getParameters();
        	params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        	myCamera.setParameters(params);
    	}
    //打开闪光灯
    	public void turnOnFlash(){
    		Camera.Parameters params = myCamera.getParameters();
    		params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
    		myCamera.setParameters(params);
    	}
    	public void turnAutoFlash(){
    		Camera.Parameters params = myCamera.getParameters();
    		params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
    		myCamera.setParameters(params);
    	}
    //自动对焦后拍照
	public void takePicture()
	{
	  // Does nothing without an open camera. The capture starts inside the autofocus callback, so
	  // the listener hears the focus result and the picture is taken even when focusing failed.
	  if(myCamera !=null){
		  myCamera.autoFocus(new Camera.AutoFocusCallback() {
			@Override
			public void onAutoFocus(boolean success, Camera camera) {
				  if(listener!=null){
		        	  listener.onAutoFocus(success);
		        }
				  myCamera.takePicture(mShutterCallback, null, pictureCallback);
			}
		}); 
	  }
	}
	public int getCameraID() {
		return cameraID;
	}
	// 设定设置相机长宽
	public void setFixedSize(int width, int height) {
		cameraWidth = width;
		cameraHeight = height;
	}
	// 动态设置相机图片大小
	private void setCameraParameters() {
		if (myCamera != null) {
			// Picture and preview sizes are both chosen by CamParaUtil from the camera's supported
			// lists, using the same screen rate for each.
			float previewRate = DisplayUtil.getScreenRate(mContext);

			Camera.Parameters parameters = myCamera.getParameters();
			parameters.setPictureFormat(ImageFormat.JPEG);
			CamParaUtil.getInstance().printSupportPictureSize(parameters);
			CamParaUtil.getInstance().printSupportPreviewSize(parameters);

			Camera.Size pictureSize = CamParaUtil.getInstance().getPropPictureSize(parameters.getSupportedPictureSizes(),previewRate, 800);

			parameters.setPictureSize(pictureSize.width, pictureSize.height);
			Camera.Size previewSize = CamParaUtil.getInstance().getPropPreviewSize(parameters.getSupportedPreviewSizes(), previewRate, 800);
			parameters.setPreviewSize(previewSize.width, previewSize.height);
			// 竖屏调节90度
			myCamera.setDisplayOrientation(90);
			myCamera.setParameters(parameters);
		}
}
	  Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() 
	  {
			@Override
			public void onShutter() 
			{
				Log.i("ShutterCallback","myShutterCallback:onShutter...");
			}
		};
	/**
	 * JPEG callback: the preview is stopped before the listener receives the bytes, and nothing
	 * here restarts it.
	 */
	private   Camera.PictureCallback    pictureCallback=new Camera.PictureCallback() {
		
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
				camera.stopPreview();
				if(listener!=null){
					listener.onCameraStopped(data);
				}
		}
	};
	  
}
