/*
 * Shows a given bitmap in a title-less dialog fragment. The image is sized to the owning
 * fragment's diaplayWidth and diaplayHeight and scaled to fit inside them. Tapping the image
 * closes the dialog.
 */
package com.ixrofen.legalaid.view.dialog;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;

public class ShowBigPicDialog extends DialogFragment {

	private AiFabaseFragment fragment;
	private Bitmap bitmap;

	public interface SelectLisetener {
		public void selectCamera();
		public void selectPic();
		void watchPic();
	}

	public ShowBigPicDialog(){
	}

	public ShowBigPicDialog(AiFabaseFragment fragment,Bitmap bitmap){
		this.fragment = fragment;
		this.bitmap = bitmap;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_show_big_pic_layout, container);

		ImageView big_pic = (ImageView) view.findViewById(R.id.big_pic);
		// This size needs the fragment from the two-argument constructor. LinearLayout params
		// assume the image's parent in the layout is a LinearLayout.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fragment.diaplayWidth, fragment.diaplayHeight);
		big_pic.setLayoutParams(params);
		// FIT_CENTER keeps the aspect ratio. For example, a 1000x500 bitmap in a 1080x1920 box is
		// drawn at 1080x540 and centered vertically.
		big_pic.setScaleType(ImageView.ScaleType.FIT_CENTER);
		big_pic.setImageBitmap(bitmap);
		big_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});

		return view;
	}
}
