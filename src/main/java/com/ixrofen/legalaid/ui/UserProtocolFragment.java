/*
 * Shows the user agreement by inflating a fixed layout; no views are injected and no data is
 * loaded, so all the text comes from the layout.
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;

/** 用户协议 */
public class UserProtocolFragment extends AiFabaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aid_user_protocol_layout, container, false);
		return fragmentView;
	}
}
