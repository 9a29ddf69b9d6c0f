/*
 * Lets the user supply both sides of an identity card for a legal-aid application, shows each
 * image and uploads it before moving on. A tap on either image sets picType and opens
 * SelectCameraDialog. That dialog calls back into the camera (request 1) or the gallery (request
 * 2), and both results are passed to ClipImageActivity (request 3), whose output is scaled, saved
 * as JPEG and shown. Message 50 then starts a background thread that posts a signed multipart
 * request, and message 51 re-enables the pickers and closes the progress dialog. picType, the two
 * upload flags and legalAidResult are shared by these steps, and next3 reads them to decide
 * whether the parent ApplyAidFragment may go to page 3.
 */
package com.ixrofen.legalaid.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.ixrofen.auth.Configure;
import com.ixrofen.auth.CryptoUitl;
import com.ixrofen.auth.RandomStringGenerator;
import com.ixrofen.auth.Signature;
import com.ixrofen.base.vo.aid.AddLegalAidParam;
import com.ixrofen.base.vo.aid.AddLegalAidResult;
import com.ixrofen.base.vo.aid.LegalAidVO;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.base.LegalAidApplication;
import com.ixrofen.legalaid.constant.AppData;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.utils.StrUtil;
import com.ixrofen.legalaid.utils.UtilGsonTransform;
import com.ixrofen.legalaid.utils.clipImage.ClipImageActivity;
import com.ixrofen.legalaid.view.dialog.SelectCameraDialog;
import com.ixrofen.legalaid.view.dialog.ShowBigPicDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class ApplyFragment3 extends AiFabaseFragment implements SelectCameraDialog.SelectLisetener {
	/**
	 * Parent pager fragment; its aidVO, aid_id, fromPage and jumpPage are used by parseData,
	 * setUserVisibleHint, next3 and uploadFile.
	 */
	private ApplyAidFragment fragment;
	@ViewInject(R.id.uploading_up)
	private ImageView uploading_up;
	@ViewInject(R.id.uploading_down)
	private ImageView uploading_down;
	@ViewInject(R.id.next3)
	private Button next3;
	/**
	 * Each flag is set when that side's image exists on the server, either from parseData or from
	 * a successful upload; next3 requires both.
	 */
	private boolean isuploadDownPic = false;
	private boolean isuploadupPic = false;
	private String picType;// id_card_img:身份证正面,id_card_reverse_img:反面
	/**
	 * Decoded front image, kept so watchPic can show it full size; reverseBitmap holds the reverse
	 * side.
	 */
	private Bitmap frontBitmap;
	private Bitmap reverseBitmap;
	/**
	 * Parsed body of the last HTTP 200 upload response, stored even when its status code is not
	 * "success"; next3 copies its LegalAid into the parent.
	 */
	private AddLegalAidResult legalAidResult;
	private BitmapUtils bitmapUtils;

	public ApplyFragment3() {
	}

	public ApplyFragment3(ApplyAidFragment applyAidFragment) {
		this.fragment = applyAidFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation, view injection and parseData run only on the first call; later calls reuse
		// the cached view.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.aid_applyfragment3_layout,
					container, false);
			ViewUtils.inject(this, fragmentView);
			bitmapUtils = LegalAidApplication.getBitmapUtils();
			parseData();
		}
		// A reused view may still be attached to an earlier container, and a view can have only
		// one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	/**
	 * 解析服务传递过来的数据
	 * 
	 */
	private void parseData() {
		// Images already on the server are loaded by URL and their flags set, so the user can
		// continue without uploading again; frontBitmap and reverseBitmap stay null in this case.
		if (fragment.aidVO != null && bitmapUtils != null) {
			LegalAidVO legalAidVO = fragment.aidVO;
			if (!StrUtil.isEmpty(legalAidVO.getId_card_img())) {
				bitmapUtils.display(uploading_up, legalAidVO.getId_card_img());
				isuploadupPic = true;
			}
			if (!StrUtil.isEmpty(legalAidVO.getId_card_reverse_img())) {
				bitmapUtils
						.display(uploading_down,
								legalAidVO.getId_card_reverse_img());
				isuploadDownPic = true;
			}
		}
	}

	/**
	 * 修改保存
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			// A fromPage other than -1 relabels the button, and that label no longer matches
			// "下一步", so next3 skips its auto-save toast.
			if (fragment.fromPage!=-1) {
				next3.setText("保存修改 ");
			}
		}
	}

	/**
	 * 2.上传身份证反面
	 * 
	 * @param view
	 */
	@OnClick(R.id.uploading_down)
	private void uploadingDown(View view) {
		// picType must be set before the dialog opens, because watchPic, setPicToView and
		// uploadFile all read it later to know which side is meant.
		picType = "id_card_reverse_img";
		SelectCameraDialog dialog = new SelectCameraDialog(this);
		// The option to view the large picture is offered only once this side is flagged as
		// uploaded.
		if (isuploadDownPic) {
			dialog.setShowBigPic(true);
		} else {
			dialog.setShowBigPic(false);
		}
		dialog.show(getActivity().getFragmentManager(), "");
	}

	/**
	 * 1.上传身份证正面
	 * 
	 * @param view
	 */
	@OnClick(R.id.uploading_up)
	private void uploadingUp(View view) {
		picType = "id_card_img";
		SelectCameraDialog dialog = new SelectCameraDialog(this);
		if (isuploadupPic) {
			dialog.setShowBigPic(true);
		} else {
			dialog.setShowBigPic(false);
		}
		dialog.show(getActivity().getFragmentManager(), "");
	}

	@OnClick(R.id.next3)
	private void next3(View view) {
		// Both flags are needed. The LegalAid from the latest upload response is preferred.
		// Otherwise the parent's aidVO must already hold both image URLs; if neither holds,
		// nothing happens.
		if (isuploadupPic && isuploadDownPic) {
			if (legalAidResult != null && legalAidResult.getLegalAid() != null) {
				if ("下一步".equals(next3.getText().toString())) {
					showToast("自动保存成功");
				}
				// The server's copy of the application replaces the parent's before page 3 is
				// shown.
				fragment.aidVO = legalAidResult.getLegalAid();
				fragment.jumpPage(3);
			} else if (!StrUtil.isEmpty(fragment.aidVO.getId_card_img())
					&& !StrUtil.isEmpty(fragment.aidVO.getId_card_reverse_img())) {
				if ("下一步".equals(next3.getText().toString())) {
					showToast("自动保存成功");
				}
				fragment.jumpPage(3);
			}

		} else if (!isuploadupPic) {
			showToast("请上传身份证正面");
		} else if (!isuploadDownPic) {
			showToast("请上传身份证反面");
		}
	}

	/**
	 * 弹出的对话框查看原图
	 */
	@Override
	public void watchPic() {
		// frontBitmap and reverseBitmap are set only by local selection; images loaded from server
		// data leave them null, so no dialog opens.
		if ("id_card_reverse_img".equals(picType)) {
			if (isuploadDownPic && reverseBitmap != null) {
				ShowBigPicDialog bigPicDialog = new ShowBigPicDialog(this,
						reverseBitmap);
				bigPicDialog.show(getActivity().getFragmentManager(), "");
			}
		} else if ("id_card_img".equals(picType)) {
			if (isuploadupPic && frontBitmap != null) {
				ShowBigPicDialog bigPicDialog = new ShowBigPicDialog(this,
						frontBitmap);
				bigPicDialog.show(getActivity().getFragmentManager(), "");
			}
		}

	}

	/**
	 * 打开照相机
	 */
	@Override
	public void selectCamera() {
		Intent intent = new Intent();
		// The result returns as request 1, which crops the fixed file aifaImage.jpg in the
		// external storage root rather than anything in the returned intent.
		intent.setClass(fragment.getActivity(), CameraActivity.class);
		intent.putExtra("path", Environment.getExternalStorageDirectory()
				.getAbsolutePath());
		startActivityForResult(intent, 1);
	}

	@Override
	public void selectPic() {
		// The gallery picker returns a content URI under request 2.
		Intent picture = new Intent(Intent.ACTION_PICK, null);
		picture.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(picture, 2);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 相册
		if (requestCode == 2) {
			if (resultCode == Activity.RESULT_OK) {
				// 读取文件的uri
				try {
					if (data == null) {
						return;
					}
					Uri imgUri = data.getData();
					// 读取相册文件
					ContentResolver cr = getActivity().getContentResolver();
					// 转化成bitmap
					@SuppressWarnings("unused")
					Bitmap bit = MediaStore.Images.Media.getBitmap(cr, imgUri);
					// The content URI is turned into a file path through the DATA column, since
					// ClipImageActivity takes a path; no cursor or a null path ends the flow
					// without a message.
					String[] pro = { MediaStore.Images.Media.DATA };
					Cursor cursor = getActivity().managedQuery(imgUri, pro,
							null, null, null);
					if (cursor != null) {
						int columnIndex = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						String path = cursor.getString(columnIndex);

						if (path != null) {
							startCropImageActivity(path);
						}
					}
				} catch (IOException e) {
					Log.e(TAG, e.toString());
				}

			}
		}
		// 对图片进行裁剪
		if (requestCode == 3) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					// Both pickers stay disabled until the upload has ended (message 51).
					uploading_down.setClickable(false);
					uploading_up.setClickable(false);
					// Only results tagged "type_clip_image" are processed, and the cropped file's
					// path arrives in the "crop_image" extra.
					String type = data.getStringExtra("type");
					if (type != null && type.equals("type_clip_image")) {
						String cropImage = data.getStringExtra("crop_image");
						handleClipImage(cropImage);
					}
				}
			}

		}
		// 相机处理
		if (requestCode == 1) {

			if (resultCode == getActivity().RESULT_OK) {
				// 设置文件保存路径
				String filePath = Environment.getExternalStorageDirectory()
						+ "/aifaImage.jpg";
				startCropImageActivity(filePath);

			}

		}
	}

	private void startCropImageActivity(String path) {
		ClipImageActivity.startActivity(this, path, 3);

	}

	public void startPhotoZoom(Uri uri) {
		// Asks the system crop activity for a 150 by 150 image returned in the result's extras
		// under request 3; onActivityResult processes a request 3 result only when its "type"
		// extra is "type_clip_image".
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", "true");

		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);

		intent.putExtra("scale", true);// 去黑边
		intent.putExtra("scaleUpIfNeeded", true);// 去黑边
		intent.putExtra("return-data", true);

		startActivityForResult(intent, 3);
	}

	public void handleClipImage(String path) {
		// The path is wrapped in a file URI so that setPicToView reads the file through the
		// content resolver.
		Intent intent = new Intent();
		File clipFile = new File(path);
		Uri destinationUri = Uri.fromFile(clipFile);
		intent.setData(destinationUri);
		setPicToView(intent);
	}

	/**
	 * Scales each axis independently to the target, without keeping the aspect ratio: a 1000 by
	 * 800 bitmap gets sx 0.5 and sy 0.625 and becomes 500 by 500. A null bitmap or a zero
	 * dimension returns null.
	 */
	private Bitmap small(Bitmap bitmap, int width, int height) {
		Bitmap resizeBmp = null;
		if (bitmap != null && bitmap.getWidth() != 0
				&& bitmap.getHeight() != 0) {
			float sx = width / (float) bitmap.getWidth();
			float sy = height / (float) bitmap.getHeight();
			Matrix matrix = new Matrix();
			matrix.postScale(sx, sy); // 长和宽放大缩小的比例
			resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		}
		return resizeBmp;
	}

	/**
	 * Raw bytes of the last image read by setPicToView; a failed read leaves the previous value in
	 * place.
	 */
	private byte[] mContent;

	private void setPicToView(Intent data) {
		ContentResolver resolver = getActivity().getContentResolver();
		Bitmap photo = null;
		if (data != null) {
			if (data.getData() != null) {
				Uri originalUri = data.getData();
				try {
					mContent = readStream(resolver.openInputStream(Uri
							.parse(originalUri.toString())));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// An unreadable or undecodable image yields null here, small passes it through,
				// and the toast below then fires.
				Bitmap originalBitmap = getPicFromBytes(mContent, null);
				photo = small(originalBitmap, 500, 500);
			} else {
				Bundle extras = data.getExtras();
				photo = (Bitmap) extras.get("data");
			}

			try {
				if (photo == null) {
					showToast("图片选择异常，请选择图库中的图片！");
					return;
				}
			} catch (Exception e) {
				if (photo == null) {
					showToast("图片选择异常，请选择图库中的图片！");
					return;
				}
			}

			// Nothing is saved, shown or uploaded unless external storage is mounted.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// The directory is created before any old file at AppData.userImagePath is deleted
				// and the JPEG is rewritten there at quality 100.
				File f = new File(AppData.userImageFile);
				f.mkdirs();
				String fileName = AppData.userImagePath;
				f = new File(fileName);
				if (f.exists()) {
					f.delete();
				}
				FileOutputStream outstream = null;
				try {
					outstream = new FileOutputStream(fileName);
					photo.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					try {
						if (outstream != null) {
							outstream.flush();
							outstream.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
				if (!picType.equals("certificate")) {
					String from = f.getAbsolutePath();
					if ("id_card_img".equals(picType)) {
						// The saved file is decoded again, so the thumbnail and the bitmap kept
						// for watchPic show exactly what was written.
						frontBitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
						uploading_up.setImageBitmap(frontBitmap);
						showToast("正在上传图片");
						showProgressDialog(false);
					} else if ("id_card_reverse_img".equals(picType)) {
						reverseBitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
						uploading_down.setImageBitmap(reverseBitmap);
						showToast("正在上传图片");
						showProgressDialog(false);
					}
				}
				// The upload starts after saving, through the handler, which starts the network
				// thread.
				mHandler.sendEmptyMessage(50);

			}
		}

	}

	/**
	 * Copies the stream in 1024-byte chunks into memory and closes it; read errors propagate to
	 * the caller.
	 */
	public static byte[] readStream(InputStream inStream) throws Exception {
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		byte[] data = outStream.toByteArray();
		outStream.close();
		inStream.close();
		return data;
	}

	/**
	 * Returns null for null bytes; the decode itself returns null for data it cannot decode.
	 */
	public static Bitmap getPicFromBytes(byte[] bytes,
			BitmapFactory.Options opts) {
		if (bytes != null)
			if (opts != null) {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
						opts);
			} else {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		return null;
	}

	private Handler mHandler = new Handler() {
		// Messages sent from the upload thread are handled on the looper this Handler was created
		// on, which is where the views are updated.
		public void handleMessage(android.os.Message msg) {
			Bundle b = msg.getData();
			switch (msg.what) {

			case 50:
				// The request runs off the handler's thread so the network call does not block it.
				new Thread(downloadRun).start();
				break;
			case 51:
				// The upload thread has ended: the pickers take taps again and the dialog goes.
				uploading_down.setClickable(true);
				uploading_up.setClickable(true);
				removeProgressDialog();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Runs uploadFile. Any exception it throws, including a failed connection, produces a failure
	 * toast and message 51, so the pickers are re-enabled and the dialog removed.
	 */
	Runnable downloadRun = new Runnable() {

		@Override
		public void run() {
			try {
				uploadFile();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				showToastInThread("图片上传失败");
				mHandler.sendEmptyMessage(51);
			} catch (Exception e) {
				e.printStackTrace();
				showToastInThread("图片上传失败");
				mHandler.sendEmptyMessage(51);
			}
		}
	};

	private String uploadFile() throws ClientProtocolException, Exception {

		HttpPost httppost = new HttpPost(
				StaticConstant.UrlMap.get("URL_UPLOAD_AID_IMG"));
		MultipartEntity mpEntity = new MultipartEntity();
		;
		Configure.setAppSecret("YOUR_APP_SECRET");
		String appid = "YOUR_APP_ID";
		String timestamp = Long.toString(System.currentTimeMillis());
		String nonce_str = RandomStringGenerator.getRandomStringByLength(32);
		AddLegalAidParam param = new AddLegalAidParam();
		param.setBaseInfo(StaticConstant.getBaseInfo(getActivity()));
		// An aid_id of -1 means no existing application, and the id is then left out of the
		// request.
		if (fragment.aid_id != -1) {
			param.setLegal_aid_id(fragment.aid_id);
		}
		String paramJson = UtilGsonTransform.toJSON(param);
		// The JSON parameters are encrypted with CryptoUitl before signing, so the signature
		// covers the encrypted text.
		paramJson = CryptoUitl.encrypt(paramJson);
		Map<String, Object> map = new HashMap<String, Object>(); // 存放所有的参数
		map.put("param", paramJson);
		map.put("appid", appid);
		map.put("nonce_str", nonce_str);
		map.put("timestamp", timestamp);
		// The signature covers only param, appid, nonce_str and timestamp; the signature itself
		// and "type" are added afterwards as unsigned parts.
		String signature = Signature.getSign(map);

		@SuppressWarnings("unchecked")
		Map<String, String> textMap = new HashMap<String, String>(); // 存放所有的参数
		textMap.put("param", paramJson);
		textMap.put("appid", appid);
		textMap.put("nonce_str", nonce_str);
		textMap.put("timestamp", timestamp);
		textMap.put("signature", signature);
		textMap.put("type", picType);
		if (textMap != null && !textMap.isEmpty()) {
			// 遍历添加请求参数
			for (Map.Entry<String, String> entry : textMap.entrySet()) {
				mpEntity.addPart(entry.getKey(), new StringBody(entry
						.getValue()));
			}
		}
		// If this file does not exist, the request is still sent, with no "file" part.
		File file = new File(AppData.userImageFile + "touxiang.jpg");
		if (file != null && file.exists()) {
			FileBody img = new FileBody(file);
			mpEntity.addPart("file", img);
		}
		HttpClient client = new DefaultHttpClient();
		httppost.setEntity(mpEntity);
		// HttpResponse视服务器响应内容
		HttpResponse response = client.execute(httppost);
		int stateCode = response.getStatusLine().getStatusCode();
		StringBuffer result = new StringBuffer();
		// Only a 200 response is parsed; other codes leave the flags unchanged and are reported as a
		// failure.
		if (stateCode == HttpStatus.SC_OK) {
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			String resultStr = changeInputStream2String(is);
			Log.v("mc", "上传图片返回值" + resultStr);
			try {
				// A body that fails to parse is ignored by the empty catch below, and message 51
				// is still sent.
				legalAidResult = (AddLegalAidResult) UtilGsonTransform
						.getEntity(resultStr, AddLegalAidResult.class);
				// Only "success" marks the current side as uploaded; anything else just shows a toast.
				if (legalAidResult != null
						&& "success".equals(legalAidResult.getStatusCode())) {
					showToastInThread("图片上传成功");
					// The flag for the side named by picType is set only after a "success" status.
					if ("id_card_img".equals(picType)) {
						isuploadupPic = true;
					} else if ("id_card_reverse_img".equals(picType)) {
						isuploadDownPic = true;
					}
				} else {
					showToastInThread("图片上传失败");

				}
			} catch (Exception e) {
			}

		} else {
			showToastInThread("图片上传失败");
		}
		// Releases the connection whatever the status; the pickers are re-enabled and the dialog
		// removed on the main thread after every completed request.
		httppost.abort();
		mHandler.sendEmptyMessage(51);
		// Nothing is ever appended to result, so the returned string is empty; downloadRun ignores
		// it.
		return result.toString();
	}

	private static String changeInputStream2String(InputStream inputStream) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		// Reads the body in 12 KB chunks. A read error stops the loop and keeps what was already
		// read, and the stream is closed in every case.
		byte[] buffer = new byte[1024 * 12];
		int len = -1;
		try {
			while ((len = inputStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		// The bytes are decoded with the platform's default charset.
		return new String(outStream.toByteArray());

	}
}
