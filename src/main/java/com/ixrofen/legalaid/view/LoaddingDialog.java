/*
 * A dialog with the given theme that shows the loading layout. setMessage changes its one text
 * line, which the constructor looks up once.
 */
package com.ixrofen.legalaid.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ixrofen.legalaid.R;

/**
 * 加载中对话框：转圈和一行提示
 */
public class LoaddingDialog extends Dialog {

	private TextView messageText;

	public LoaddingDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.aifa_loading_dialog);
		messageText = (TextView) findViewById(R.id.aifa_loading_text);
	}

	public void setMessage(String message) {
		messageText.setText(message);
	}
}
