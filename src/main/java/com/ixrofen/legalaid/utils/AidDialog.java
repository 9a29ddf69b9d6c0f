/*
 * Base for a reusable dialog with a message and one, two or three buttons. A subclass fills the
 * text through initData and reacts to clicks through ensureOnclick, middleOnclick and
 * cancleOnclick. createDialog builds and shows the dialog, replaces its content with
 * dialog_base_layout, hides buttons and dividers by the button count, and binds each button to its
 * callback followed by dismissal. Use the constructor with arguments before createDialog; the
 * no-argument one leaves the context null.
 */
package com.ixrofen.legalaid.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixrofen.legalaid.R;

/**
 * dialog弹框抽离
 *
 */
public abstract class AidDialog {
	private TextView leftBt;
	private TextView middleBt;
	private TextView rightBt;
	private View line_right;
	private View line_left;
	private TextView show_text;
	private int buttonNum;
	private Context context;
	private boolean touchOutsideIsCancle;

	public AidDialog() {
	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param buttonCount
	 *            弹框按钮数量
	 * @param touchOutsideIsCancle
	 *            点击区域外是否取消
	 */
	public AidDialog(Context context, int buttonCount,
			boolean touchOutsideIsCancle) {
		this.context = context;
		this.buttonNum = buttonCount;
		this.touchOutsideIsCancle = touchOutsideIsCancle;
	}

	public void createDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before its window content is replaced; the view lookups below run
		// against that replaced content.
		dialog.show();
		// 当触摸到对话框外的时候对话框消失，就是按钮旁边
		if (touchOutsideIsCancle) {
			dialog.setCanceledOnTouchOutside(true);
		} else {
			dialog.setCanceledOnTouchOutside(false);
		}
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_base_layout);
		show_text = (TextView) window.findViewById(R.id.show_text);
		leftBt = (TextView) window.findViewById(R.id.left);
		middleBt = (TextView) window.findViewById(R.id.middle);
		rightBt = (TextView) window.findViewById(R.id.right);

		line_left = window.findViewById(R.id.line_left);
		line_right = window.findViewById(R.id.line_right);

		// Must run after the lookups above, since it changes the views they return.
		initView(buttonNum);

		leftBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each callback runs before dismiss(), so the subclass acts while the dialog is
				// still open.
				ensureOnclick();
				dialog.dismiss();
			}
		});

		middleBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				middleOnclick();
				dialog.dismiss();
			}
		});

		rightBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cancleOnclick();
				dialog.dismiss();
			}
		});

		// Called last, after visibility has been set, so the subclass sets texts only on views
		// that are already configured.
		initData(show_text, leftBt, middleBt, rightBt);
	}

	/**
	 * 初始化控件
	 */
	private void initView(int buttonCount) {
		// A count of 1 leaves only the left button, and 2 leaves left and right; any other value,
		// such as 3, shows all three buttons and both dividers.
		if (buttonCount == 1) {
			middleBt.setVisibility(View.GONE);
			rightBt.setVisibility(View.GONE);
			line_left.setVisibility(View.GONE);
			line_right.setVisibility(View.GONE);
		} else if (buttonCount == 2) {
			middleBt.setVisibility(View.GONE);
			line_right.setVisibility(View.GONE);
		}
	}

	public abstract void initData(TextView show_text, TextView leftBt,
			TextView middleBt, TextView rightBt);

	/**
	 * 左边按钮点击
	 */
	public abstract void ensureOnclick();

	/**
	 * 中间按钮点击
	 */
	public abstract void middleOnclick();

	/**
	 * 右边按钮点击
	 */
	public abstract void cancleOnclick();
}
