/*
 * Crop screen started for a result with an image path. It decodes the image downsampled, takes the
 * centred square, shows it and, on confirm, writes it as JPEG to a fixed cache file and returns
 * that file's path. Cancel, an image that cannot be decoded or a failed write all finish without
 * setting a result, so the caller receives RESULT_CANCELED.
 */
package com.ixrofen.legalaid.utils.clipImage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ixrofen.legalaid.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片：显示图片中间的正方形，确认后保存为JPEG文件，
 * 结果中"type"为"type_clip_image"，"crop_image"为文件路径
 */
public class ClipImageActivity extends Activity {

	@ViewInject(R.id.clip_image)
	private ImageView image;

	private Bitmap clipBitmap;

	/**
	 * The result comes back to this fragment's onActivityResult with the given request code.
	 */
	public static void startActivity(Fragment fragment, String path, int requestCode) {
		Intent intent = new Intent(fragment.getActivity(), ClipImageActivity.class);
		intent.putExtra("path", path);
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aid_clip_image_layout);
		ViewUtils.inject(this);
		String path = getIntent().getStringExtra("path");
		// 大图按2的倍数缩小，长边不超过1600
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the dimensions, not the pixels, to pick a sample size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Doubles the sample size until the long side fits, using integer division. For example,
		// 4000x3000 gives 4000 at size 1, 2000 at size 2 and 1000 at size 4, so inSampleSize ends
		// at 4.
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1600) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// Null when the path is missing or the file is not a decodable image.
		if (bitmap == null) {
			finish();
			return;
		}
		// The square's side is the short edge. For example, 1000x750 gives a 750 square starting
		// at x 125 and y 0.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		clipBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2,
				size, size);
		image.setImageBitmap(clipBitmap);
	}

	@OnClick(R.id.clip_cancel)
	private void cancel(View v) {
		finish();
	}

	@OnClick(R.id.clip_ensure)
	private void ensure(View v) {
		// The same file name is used every time, so each confirm overwrites the previous crop.
		File file = new File(getCacheDir(), "clip_image.jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			clipBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			Log.e("ClipImageActivity", e.toString());
			finish();
			return;
		}
		Intent data = new Intent();
		data.putExtra("type", "type_clip_image");
		data.putExtra("crop_image", file.getAbsolutePath());
		setResult(RESULT_OK, data);
		finish();
	}
}
