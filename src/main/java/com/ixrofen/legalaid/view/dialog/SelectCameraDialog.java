/*
 * Offers three choices in a title-less dialog: take a photo, pick a picture, and optionally view
 * the large picture. Each choice is passed to the owning fragment through SelectLisetener, and
 * then the dialog closes. setShowBigPic must be called before the view is created, because
 * onCreateView reads that flag only once.
 */
package com.ixrofen.legalaid.view.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;

/**
 * 底部拍照提示widget
 */
public class SelectCameraDialog extends DialogFragment {

	private TextView  big_pic;
	private AiFabaseFragment fragment;
	/**
	 * This flag is read only in onCreateView. When it is false, big_pic keeps its layout text and
	 * gets no click handler.
	 */
	private boolean showBigPic =  false;

	public interface SelectLisetener {
		public void selectCamera();
		public void selectPic();
		void watchPic();
	}

	/**
	 * The framework uses this no-argument constructor when it re-creates the fragment. It leaves
	 * fragment null, and the choice callbacks need the fragment passed to the other constructor.
	 */
	public SelectCameraDialog(){
	}

	public SelectCameraDialog(AiFabaseFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_camera, container);

		big_pic = (TextView) view.findViewById(R.id.big_pic);
		TextView select_camera = (TextView) view.findViewById(R.id.select_camera);
		TextView select_pic = (TextView) view.findViewById(R.id.select_pic);

		if(showBigPic){
			big_pic.setText("查看大图");
			big_pic.setTextColor(getResources().getColor(R.color.blue));
			big_pic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SelectLisetener lisetener = (SelectLisetener) fragment;
					lisetener.watchPic();
					getDialog().dismiss();
				}
			});
		}
		select_camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This cast throws ClassCastException unless the owning fragment implements
				// SelectLisetener; the same holds for the other two handlers.
				SelectLisetener lisetener = (SelectLisetener) fragment;
				lisetener.selectCamera();
				getDialog().dismiss();
			}
		});
		select_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectLisetener lisetener = (SelectLisetener) fragment;
				lisetener.selectPic();
				getDialog().dismiss();
			}
		});

		return view;
	}

	public void setShowBigPic(boolean showBigPic) {
		this.showBigPic = showBigPic;
	}
}
