/*
 * A title bar whose layout is inflated straight into this RelativeLayout. The left image and title
 * text are found once in the constructor. Callers set the title or take either view to change it
 * further.
 */
package com.ixrofen.legalaid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.legalaid.R;

/**
 * 页面标题栏：左侧返回按钮，中间标题
 */
public class TitleBarView extends RelativeLayout {

	private ImageView leftImage;
	private TextView titleText;

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With this as the root, the inflated views become children here, which is why the
		// findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.aifa_title_bar, this);
		leftImage = (ImageView) findViewById(R.id.aifa_title_left);
		titleText = (TextView) findViewById(R.id.aifa_title_text);
	}

	public void setTitleBarText(String text) {
		titleText.setText(text);
	}

	public ImageView getLeftImage() {
		return leftImage;
	}

	public TextView getTitleText() {
		return titleText;
	}
}
