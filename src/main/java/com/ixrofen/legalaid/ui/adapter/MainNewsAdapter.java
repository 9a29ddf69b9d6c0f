/*
 * Backs a list of news rows. getCount is zero until setNewsList supplies a list. getView inflates
 * a row, or reuses one, and keeps its injected views in a ViewHold stored as the row's tag. Each
 * bind fills the icon, heading, subheading and time. It also stores the NewsVO on the row layout,
 * so one shared listener can put that item in a Bundle under "NewsVO" and open NewsInfoActivity
 * through the fragment's toOtherActivity.
 */
package com.ixrofen.legalaid.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.base.LegalAidApplication;
import com.ixrofen.legalaid.ui.NewsInfoActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 消息
 * 
 */
public class MainNewsAdapter extends BaseAdapter {
	private AiFabaseFragment aiFabaseFragment;
	private LayoutInflater mInflater;
	private List<NewsVO> newsList;
	private NewsClickListener clickListener;
	private BitmapUtils bitmapUtils;

	public MainNewsAdapter(AiFabaseFragment aiFabaseFragment, LayoutInflater mInflater) {
		this.aiFabaseFragment = aiFabaseFragment;
		this.mInflater = mInflater;
		// The image loader comes from the application instance; getView passes it each item's icon
		// value to show in the row.
		bitmapUtils = LegalAidApplication.getInstance().getBitmapUtils();
		// A single listener is created once and serves every row; it finds the clicked item from
		// the view's tag, not from a position.
		clickListener = new NewsClickListener();
	}

	public List<NewsVO> getNewsList() {
		return newsList;
	}

	public void setNewsList(List<NewsVO> newsList) {
		this.newsList = newsList;
	}

	@Override
	public int getCount() {
		return newsList == null ? 0 : newsList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the NewsVO; to get an item, index getNewsList() with
		// the position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;

		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.aid_newsfragment_item_layout, null);
			viewHold = new ViewHold();
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}

		// Depends on setNewsList having supplied a list; getCount only reports this position when
		// the list is non-null.
		NewsVO tempNewsVO = newsList.get(position);
		if (tempNewsVO != null) {
			// Visibility is set in both branches because a recycled row keeps the previous item's
			// state; without the GONE branch, a row with no icon would still show the last image.
			if (tempNewsVO.getIcon() != null) {
				viewHold.iconImage.setVisibility(View.VISIBLE);
				bitmapUtils.display(viewHold.iconImage,
						tempNewsVO.getIcon());
			} else {
				viewHold.iconImage.setVisibility(View.GONE);
			}
			viewHold.headingText.setText(tempNewsVO.getHeading());
			viewHold.subheadingText.setText(tempNewsVO.getSubheading());
			viewHold.timeText.setText(tempNewsVO.getNews_time());

			// The tag is rewritten on each bind, so a recycled row opens the item it now shows
			// rather than the one it showed before.
			viewHold.itemLayout.setTag(tempNewsVO);
			viewHold.itemLayout.setOnClickListener(clickListener);
		}
		return convertView;
	}

	private class NewsClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// If a row was never bound, its tag is null and the click does nothing.
			NewsVO tempVo = (NewsVO) v.getTag();
			if (tempVo != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("NewsVO", tempVo);
				aiFabaseFragment.toOtherActivity(NewsInfoActivity.class, bundle);
			}
		}

	}

	class ViewHold {
		@ViewInject(R.id.main_newsfragment_itme_lawyer_image)
		private ImageView iconImage;
		@ViewInject(R.id.main_newsfragment_item_name)
		private TextView headingText;
		@ViewInject(R.id.main_newsfragment_item_content)
		private TextView subheadingText;
		@ViewInject(R.id.main_newsfragment_item_time)
		private TextView timeText;
		@ViewInject(R.id.main_newsfragment_item_layout)
		private RelativeLayout itemLayout;
	}

}
