/*
 * Runs a photo screen with two modes that share four image buttons and the `surfaceView`
 * container. In capture mode the container holds a MySurfaceView preview. Its buttons switch
 * camera, cycle the flash, shoot and cancel, and the volume keys zoom. When a shot finishes,
 * `onCameraStopped` decodes and rotates the picture, and `showPicture` swaps the preview for an
 * ImageView. It also rebinds the flash button as confirm and the shot button as retake. Confirm
 * writes the photo into the directory given by the "path" intent extra, registers it with
 * MediaStore and finishes with a result code; retake restores capture mode.
 */
package com.ixrofen.legalaid.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.view.MySurfaceView;
import com.ixrofen.legalaid.view.MySurfaceView.OnCameraStatusListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends FragmentActivity {
	
	/**
	 * Zoom level last accepted by `MySurfaceView.setZoom`; it goes back to 0 when the camera side
	 * changes, so the count starts again for the new camera.
	 */
	private int zoomValue = 0;
	/**
	 * Flash state that matches the icon shown: 0 auto, 1 on, 2 off, as set by `changeFlashMode`
	 * and reset by `RePhotoListener`.
	 */
	private int flashMode = 0;
	private LinearLayout surfaceView;
	private ImageView image;
	private MySurfaceView mySurface;
	private ImageView sideChange;
	private ImageView cameraShot;
	private ImageView flashStatus;
	private ImageView cancle;
	private Bitmap bitmapResult;
	private byte[] byteResult;
	/**
	 * Static, so it is shared by every instance and overwritten from the intent in each
	 * `onCreate`; `ConfirmListener` uses it as the target directory.
	 */
	public static String PATH="null";
	public static final Uri IMAGE_URI = Images.Media.EXTERNAL_CONTENT_URI;
	private CameraOnClickListener clickListener;
	private ConfirmListener confirmListener;
	private RePhotoListener rePhotoListener;
	private MySurfaceView.OnCameraStatusListener cameraListener;
	/**
	 * Appended straight to PATH when the MediaStore path is built, so the leading slash is what
	 * separates directory and name.
	 */
	public String filename="/aifaImage.jpg";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before `setContentView`, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aifa_camera);
		PATH=this.getIntent().getStringExtra("path");
		initLayout();
		initListener();
		// Must come after `initListener`, because `cameraListener` is only created there and would
		// be null before it.
		mySurface.setOnCameraStatusListener(cameraListener);
	}
	
	private void initListener() {
		clickListener=new CameraOnClickListener();
		confirmListener=new ConfirmListener();
		rePhotoListener=new RePhotoListener();
		sideChange.setOnClickListener(clickListener);
		cameraShot.setOnClickListener(clickListener);
		flashStatus.setOnClickListener(clickListener);
		cancle.setOnClickListener(clickListener);
				cameraListener=new OnCameraStatusListener() {
			@Override
			public void onAutoFocus(boolean success) {
				
			}
			@Override
			public void onCameraStopped(byte[] data) {
				Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
				bitmapResult=bmp;
				// PNG at quality 100 of the unrotated bitmap; `insertImage` writes these bytes
				// only when no bitmap is passed.
				byteResult=Bitmap2Bytes(bmp);
				// Camera 0 is rotated 90 degrees; camera 1 is flipped vertically and then rotated
				// -90. For any other id, `bitmapResult` stays the unrotated decode.
				if(mySurface.getCameraID()==0){
					bitmapResult=adjustPhotoRotation(bmp, 90, Boolean.FALSE);
				}
				if(mySurface.getCameraID()==1){
					bitmapResult=adjustPhotoRotation(bmp, -90, Boolean.TRUE);
				}
				showPicture(bitmapResult);
			}
		};
	}
	
	private void initLayout() {
		sideChange = (ImageView) findViewById(R.id.camera_side_change);
		cameraShot=(ImageView) findViewById(R.id.camera_shot);
		flashStatus=(ImageView) findViewById(R.id.camera_flash);
		cancle=(ImageView) findViewById(R.id.camera_cancle);
		surfaceView=(LinearLayout) findViewById(R.id.camera_surface_view);
		// The preview view is built in code, not in the layout; `image` stays detached until
		// `showPicture` swaps it in.
		mySurface = new MySurfaceView(this);
		image=new ImageView(this);
		LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		mySurface.setLayoutParams(lp);
		surfaceView.addView(mySurface);
	}
	
	private class CameraOnClickListener implements android.view.View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.camera_side_change:
				mySurface.changeCameraSide();
				zoomValue=0;
				break;
			case R.id.camera_flash:
				changeFlashMode();
				break;
			case R.id.camera_shot:
				mySurface.takePicture();
				// Unbinding stops a second `takePicture` while the first is still pending; the
				// button only becomes active again through `showPicture` and `RePhotoListener`.
				cameraShot.setOnClickListener(null);
				break;
			case R.id.camera_cancle:
				finish();
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Undoes every change `showPicture` made, putting the preview back and rebinding both buttons
	 * to `clickListener`.
	 */
	private class RePhotoListener implements android.view.View.OnClickListener{
		@Override
		public void onClick(View v) {
			surfaceView.removeView(image);
			surfaceView.addView(mySurface);
			sideChange.setVisibility(View.VISIBLE);
			flashStatus.setBackgroundResource(R.drawable.camera_flashlight_auto);
			// The preview's camera opens anew with its own flash setting, so the cycle starts over
			// with the auto icon, as on a fresh start.
			flashMode=0;
			flashStatus.setOnClickListener(clickListener);
			cameraShot.setBackgroundResource(R.drawable.button_camera_shot);
			cameraShot.setOnClickListener(clickListener);
		}
	}
	
	private class ConfirmListener implements android.view.View.OnClickListener{
		@Override
		public void onClick(View v) {
			long dateTaken = System.currentTimeMillis();
			// A photo that could not be written is reported as cancelled, not as taken.
			Uri saved = insertImage(getContentResolver(), filename, dateTaken, PATH, filename, bitmapResult, byteResult);
			Intent data=CameraActivity.this.getIntent();
			// The launching intent is returned as the result data, so the caller gets its own
			// extras back, including "path".
			CameraActivity.this.setResult(saved != null ? RESULT_OK : RESULT_CANCELED, data);
			CameraActivity.this.finish();
		}
	}
	
	/**
	 * Switches to review mode by taking the preview out of the container and adding the ImageView;
	 * the flash and shot buttons become confirm and retake, and the side switch is hidden.
	 */
	private void showPicture(Bitmap bitmap) {
		image.setScaleType(ScaleType.FIT_CENTER);
		image.setImageBitmap(bitmapResult);
		LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		lp.gravity=Gravity.CENTER;
		image.setLayoutParams(lp);
		surfaceView.removeView(mySurface);
		surfaceView.addView(image);
		flashStatus.setBackgroundResource(R.drawable.button_camera_confirm);
		flashStatus.setOnClickListener(confirmListener);
		cameraShot.setBackgroundResource(R.drawable.button_camera_re_photo);
		cameraShot.setOnClickListener(rePhotoListener);
		sideChange.setVisibility(View.GONE);
	}
	
	/**
	 * Cycles through auto, on and off. For example, with `flashMode` 0 a tap turns the flash on,
	 * shows the open icon and stores 1; the next tap turns it off and stores 2; the tap after that
	 * returns to auto and 0.
	 */
	private void changeFlashMode() {
		switch (flashMode) {
		case 0:
			mySurface.turnOnFlash();
			flashStatus.setBackgroundResource(R.drawable.camera_flashlight_open);
			flashMode=1;
			break;
		case 1:
			mySurface.turnOffFlash();
			flashStatus.setBackgroundResource(R.drawable.camera_flashlight_close);
			flashMode=2;
			break;
		case 2:
			mySurface.turnAutoFlash();
			flashStatus.setBackgroundResource(R.drawable.camera_flashlight_auto);
			flashMode=0;
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled=true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			// The count only changes when `setZoom` accepts the new level. For example, at 3 a
			// volume-up tries 4 and keeps 3 if that is refused. Returning true for both volume
			// keys keeps the system volume from changing.
			if(mySurface.setZoom(zoomValue+1)){
				zoomValue++;
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if(mySurface.setZoom(zoomValue-1)){
				zoomValue--;
			}
			break;
		default:
			handled=super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}
	/**
	 * Writes the image to `directory`/`filename`, then inserts a MediaStore row that points at
	 * that path. It returns null when the write throws, which the caller turns into
	 * RESULT_CANCELED.
	 */
	private Uri insertImage(ContentResolver cr, String name, long dateTaken, String directory,
            String filename, Bitmap source, byte[] imageData) {
        OutputStream outputStream = null;
        String filePath = directory + filename;
        try {
            File dir = new File(directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(directory, filename);
            // Any old file of the same name is removed first so that `createNewFile` can succeed
            // and the new photo replaces it.
            if (file.exists()) {
                file.delete();
            }
            if (file.createNewFile()) {
                outputStream = new FileOutputStream(file);
                if (source != null) {
                    // When a bitmap exists it is re-encoded as JPEG at quality 75. The raw
                    // imageData bytes are written only when there is no bitmap.
                    source.compress(CompressFormat.JPEG, 75, outputStream);
                } else {
                    outputStream.write(imageData);
                }
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            return null;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Throwable t) {
            }
        }
        ContentValues values = new ContentValues(7);
        values.put(Images.Media.TITLE, name);
        values.put(Images.Media.DISPLAY_NAME, filename);
        values.put(Images.Media.DATE_TAKEN, dateTaken);
        values.put(Images.Media.MIME_TYPE, "image/jpeg");
        // The absolute path is sent in the DATA column, which is what Android 10 and later reject.
        values.put(Images.ImageColumns.DATA, filePath);
        try {
            return cr.insert(IMAGE_URI, values);
        } catch (IllegalArgumentException e) {
            // Android 10 and later refuse a _data path from apps; the photo file is written all the
            // same, so its file Uri is returned.
            return Uri.fromFile(new File(filePath));
        }
    }
	
	/**
	 * Because `postScale` and then `postRotate` are used, the flip is applied before the rotation.
	 * A 640x480 input turned by ±90 comes out 480x640. The transformed bitmap is then redrawn one
	 * to one into a fresh ARGB_8888 bitmap of the same size.
	 */
	private Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree, Boolean hasLietouCloud)
	{		
		int w = bm.getWidth();
		int h = bm.getHeight();
		Matrix matrix = new Matrix();
	    if(hasLietouCloud){
	    	matrix.postScale(1f,-1f);
	    }
	    matrix.postRotate(orientationDegree);
	    Bitmap rotated=Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true);
	    Bitmap newbm = Bitmap.createBitmap(rotated.getWidth(), rotated.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newbm); 
        canvas.drawBitmap(rotated, new Rect(0, 0, rotated.getWidth(), rotated.getHeight()),new Rect(0, 0, rotated.getWidth(), rotated.getHeight()), null); 
        return newbm;
	}
	
	/**
	 * Encodes the bitmap losslessly as PNG; Android ignores the quality of 100 for PNG.
	 */
	public byte[] Bitmap2Bytes(Bitmap bm){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
	}
	
	@Override
	protected void onDestroy() {
		// Only the bitmap shown on screen is released, and the `isRecycled` check keeps it from
		// being recycled twice.
		if(bitmapResult!=null&&!bitmapResult.isRecycled()){
			bitmapResult.recycle();
		}
		super.onDestroy();
	}
}
