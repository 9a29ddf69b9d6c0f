/*
 * Wraps a single Toast created short and empty, so one toast is reused: set its text and duration,
 * then show it.
 */
package com.ixrofen.legalaid.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示框，先设置文字和时长再显示
 */
public class MyToast {

	private Toast toast;

	public MyToast(Context context) {
		toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
	}

	public void setText(CharSequence text) {
		toast.setText(text);
	}

	public void setDuration(int duration) {
		toast.setDuration(duration);
	}

	public void show() {
		toast.show();
	}
}
