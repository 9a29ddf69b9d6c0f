/*
 * Inflates the About layout, shows the app version reported by AppUtil, and opens
 * UserProtocolActivity when the agreement text is tapped. xUtils injection wires both the version
 * TextView and the click handler.
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.utils.AppUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class AboutFragment extends AiFabaseFragment {

    @ViewInject(R.id.version_code)
    private TextView version_code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aid_about_layout, container, false);
        // This call must come before version_code is used; until injection fills the field it is
        // null.
        ViewUtils.inject(this, fragmentView);
        version_code.setText("版本号(" + AppUtil.getVersion(mContext) + ")");
        return fragmentView;
    }

    @OnClick(R.id.textView_xieyi)
    private void userXieyi(View v) {
        toOtherActivity(UserProtocolActivity.class, null);
    }
}
