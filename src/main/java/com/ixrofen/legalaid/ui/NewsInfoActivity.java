/*
 * Shows one news item, taken from the "NewsVO" extra, in NewsInfoFragment. parseIntent runs before
 * the fragment is made so the item reaches it, and it sets the title from the item's subheading
 * when that is not empty.
 */
package com.ixrofen.legalaid.ui;

import android.content.Intent;
import android.os.Bundle;

import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.legalaid.base.AiFaBaseActivity;
import com.ixrofen.legalaid.utils.StrUtil;

public class NewsInfoActivity extends AiFaBaseActivity {
	private NewsInfoFragment infoFragment;
	private NewsVO tempVo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parseIntent();
		infoFragment = new NewsInfoFragment();
		infoFragment.setTempVo(tempVo);
		setFragmentView(infoFragment);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent inside parseIntent; the fragment then
		// gets the new item and reloads with getData.
		setIntent(intent);
		parseIntent();
		infoFragment.setTempVo(tempVo);
		infoFragment.getData();
	}

	private void parseIntent() {
		// If the new intent has no extras, tempVo keeps the previous item.
		if (getIntent().getExtras() != null) {
			tempVo = (NewsVO) getIntent().getExtras().getSerializable("NewsVO");
		}
		if (tempVo != null && !StrUtil.isEmpty(tempVo.getSubheading())) {
			getTitleBar().setTitleBarText(tempVo.getSubheading());
		}
	}
}
