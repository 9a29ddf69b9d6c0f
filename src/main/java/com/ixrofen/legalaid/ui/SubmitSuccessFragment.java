/*
 * Shows a success screen whose description is replaced by the message passed to setMessage, and
 * the submit button finishes the host activity.
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 提交成功fragment
 *
 */
public class SubmitSuccessFragment extends AiFabaseFragment {

	/**描述*/
	@ViewInject(R.id.desc)
	private TextView desc;

	private String message;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aid_submit_success_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		// A null or empty message keeps the layout's default text.
		if(!StrUtil.isEmpty(message)){
			desc.setText(message);
		}
		return fragmentView;
	}
	
	/**完美*/
	@OnClick(R.id.submit)
	private void submit(View v){
		getActivity().finish();
	}
	
	/**
	 * Takes effect only if called before onCreateView, which is the only place the text is
	 * applied.
	 */
	public void setMessage(String message){
		this.message = message;
	}
}
