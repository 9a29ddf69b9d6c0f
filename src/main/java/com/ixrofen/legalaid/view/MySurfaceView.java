/*
 * Shows a camera preview on a SurfaceView and takes JPEG pictures. The camera opens in the
 * constructor, and again in surfaceCreated after a release. surfaceChanged starts the portrait
 * preview with one autofocus, and surfaceDestroyed stops and releases the camera. Focus results
 * and picture data go to the registered listener. Flash and zoom read the current parameters,
 * change one setting if it is supported and write them back.
 */
package com.ixrofen.legalaid.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * 相机预览。相机在构造时打开，预览界面销毁时释放，再次显示时重新打开。
 */
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback,
		Camera.PictureCallback {

	public interface OnCameraStatusListener {
		/** 对焦结束 **/
		void onAutoFocus(boolean success);

		/** 拍照完成，data为JPEG数据 **/
		void onCameraStopped(byte[] data);
	}

	private Camera camera;
	private SurfaceHolder holder;
	/** 0后置，1前置 **/
	private int cameraID = 0;
	private OnCameraStatusListener listener;

	public MySurfaceView(Context context) {
		super(context);
		holder = getHolder();
		holder.addCallback(this);
		// Opened before any surface exists, so the first surfaceCreated reuses this instance.
		camera = Camera.open(cameraID);
	}

	public void setOnCameraStatusListener(OnCameraStatusListener listener) {
		this.listener = listener;
	}

	public int getCameraID() {
		return cameraID;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// camera is null after releaseCamera, from surfaceDestroyed or a side switch, so it is
		// reopened with the current cameraID.
		if (camera == null) {
			camera = Camera.open(cameraID);
		}
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			Log.e("MySurfaceView", e.toString());
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		startPreview();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	private void startPreview() {
		// 竖屏显示
		camera.setDisplayOrientation(90);
		camera.startPreview();
		camera.autoFocus(this);
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			// Nulling marks the camera released; releaseCamera's own check and surfaceCreated both
			// rely on it.
			camera = null;
		}
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (listener != null) {
			listener.onAutoFocus(success);
		}
	}

	/** 拍照，结果由onCameraStopped返回 **/
	public void takePicture() {
		camera.takePicture(null, null, this);
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// Preview stops after each shot and restarts only through startPreview, from
		// surfaceChanged or changeCameraSide.
		camera.stopPreview();
		if (listener != null) {
			listener.onCameraStopped(data);
		}
	}

	/** 切换前后摄像头 **/
	public void changeCameraSide() {
		if (Camera.getNumberOfCameras() < 2) {
			return;
		}
		releaseCamera();
		// Toggles between ids 0 and 1 only. It then attaches the new camera to the existing holder
		// and restarts the preview, because a switch fires no surface callbacks.
		cameraID = cameraID == 0 ? 1 : 0;
		surfaceCreated(holder);
		startPreview();
	}

	public void turnOnFlash() {
		setFlashMode(Camera.Parameters.FLASH_MODE_ON);
	}

	public void turnOffFlash() {
		setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	}

	public void turnAutoFlash() {
		setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
	}

	private void setFlashMode(String mode) {
		Camera.Parameters parameters = camera.getParameters();
		// 前置摄像头一般没有闪光灯
		List<String> modes = parameters.getSupportedFlashModes();
		// The supported list can be null, so the mode is applied only when listed; otherwise
		// nothing changes.
		if (modes != null && modes.contains(mode)) {
			parameters.setFlashMode(mode);
			camera.setParameters(parameters);
		}
	}

	/**
	 * 设置焦距
	 * 
	 * @return 设置成功返回true
	 */
	public boolean setZoom(int zoom) {
		Camera.Parameters parameters = camera.getParameters();
		// Accepts 0 through getMaxZoom inclusive. With a max of 30, 30 is set, while 31 returns
		// false and leaves the parameters untouched.
		if (!parameters.isZoomSupported() || zoom < 0 || zoom > parameters.getMaxZoom()) {
			return false;
		}
		parameters.setZoom(zoom);
		camera.setParameters(parameters);
		return true;
	}
}
