/*
 * Lists the user's legal aid applications. Each row shows creation time, categories, aid type and
 * a coloured status label, plus a dot when UtilGlobalData holds reminders for that application's
 * id. setApplyList supplies the data, while setType and setTongjiType decide whether the status
 * shows and which screen a click opens. The row's LegalAidVO sits under R.id.tag_first, beside the
 * holder in the default tag, so the shared ItemOnclick can put it in a Bundle under "aidVO". It
 * then opens ApplyAidActivity for a result, or ApplyDetailActivity.
 */
package com.ixrofen.legalaid.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.aid.LegalAidVO;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.ui.ApplyAidActivity;
import com.ixrofen.legalaid.ui.ApplyDetailActivity;
import com.ixrofen.legalaid.ui.MyApplyAidFragment;
import com.ixrofen.legalaid.utils.StrUtil;
import com.ixrofen.legalaid.utils.UtilGlobalData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 申请的法律援助
 *
 */
public class MyApplyAidAdapter extends BaseAdapter {
	private MyApplyAidFragment fragment;
	private List<LegalAidVO> legalAidList;
	private LayoutInflater mInflater;
	private ItemOnclick onclick;
	/**
	 * When StrUtil.isEmpty treats this as empty, a click opens ApplyAidActivity for a result;
	 * otherwise it opens ApplyDetailActivity, unless tongji_type is set.
	 */
	private String type;
	/**
	 * A non-empty value hides the status labels and makes every click open ApplyDetailActivity;
	 * this check comes before the type check.
	 */
	private String tongji_type;

	public MyApplyAidAdapter(MyApplyAidFragment fragment,
			LayoutInflater mInflater) {
		this.mInflater = mInflater;
		this.fragment = fragment;
		onclick = new ItemOnclick();
	}

	public int getCount() {
		return legalAidList == null ? 0 : legalAidList.size();
	}

	/**
	 * Returns null instead of the application; each row carries its LegalAidVO in a view tag
	 * instead.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;

		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.aid_myapply_item_layout, null);
			viewHold = new ViewHold();
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}

		LegalAidVO legalAidVO = legalAidList.get(position);
		viewHold.creat_time.setText(legalAidVO.getCreate_time());
		String categories = legalAidVO.getCategories();
		// Drops one leading comma, so ",A,B" shows as "A,B". A value StrUtil.isEmpty treats as
		// empty skips the substring call, which would throw on an empty string.
		if (!StrUtil.isEmpty(categories) && ",".equals(categories.substring(0,1))) {
			viewHold.peoplyType.setText(legalAidVO.getCategories().substring(1));
		} else {
			viewHold.peoplyType.setText(legalAidVO.getCategories());
		}
		viewHold.help_type.setText(legalAidVO.getAid_type());
		// Status codes 1 to 4 map to four labels, each with its own colour. Any other code leaves
		// the text and colour a recycled row already had.
		switch (legalAidVO.getStatus()) {
		case 1:
			viewHold.status.setText("未提交");
			viewHold.status.setTextColor(fragment.getActivity().getResources()
					.getColor(R.color.noshouli));
			break;
		case 2:
			viewHold.status.setText("已提交");
			viewHold.status.setTextColor(fragment.getActivity().getResources()
					.getColor(R.color.alreadyshouli));
			break;
		case 3:
			viewHold.status.setText("已受理");
			viewHold.status.setTextColor(fragment.getActivity().getResources()
					.getColor(R.color.alreadysubmit));
			break;
		case 4:
			viewHold.status.setText("未通过");
			viewHold.status.setTextColor(fragment.getActivity().getResources()
					.getColor(R.color.notongguo));
			break;
		}
		if (!StrUtil.isEmpty(tongji_type)) {
			// INVISIBLE, not GONE, keeps the label's space, so the row layout does not shift.
			viewHold.status.setVisibility(View.INVISIBLE);
		}

		// The count comes from the map rebuilt by UtilGlobalData.handleRemindData and keyed by
		// legal_aid_id; zero hides the dot.
		int aidNum = UtilGlobalData.getInstance().getNewTenderNumWithAidId(legalAidVO.getLegal_aid_id());
		if (aidNum > 0) {
			viewHold.pot.setVisibility(View.VISIBLE);
		} else {
			viewHold.pot.setVisibility(View.GONE);
		}

		// A keyed tag is needed because the default tag holds the ViewHold; overwriting that tag
		// would break the cast when the row is reused.
		convertView.setTag(R.id.tag_first, legalAidVO);
		convertView.setOnClickListener(onclick);
		return convertView;
	}

	public void setApplyList(List<LegalAidVO> legalAidList) {
		this.legalAidList = legalAidList;
	}

	public List<LegalAidVO> getApplyList() {
		return legalAidList;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTongjiType(String tongjiType) {
		this.tongji_type = tongjiType;
	}

	class ItemOnclick implements View.OnClickListener {

		public void onClick(View v) {
			LegalAidVO aidVO = (LegalAidVO) v.getTag(R.id.tag_first);

			Bundle bundle = new Bundle();
			bundle.putSerializable("aidVO", aidVO);

			// Branch order matters: tongji_type wins over type, and type only counts when
			// tongji_type is empty.
			if (!StrUtil.isEmpty(tongji_type)) {
				Intent intent = new Intent(fragment.getActivity(),
						ApplyDetailActivity.class);
				intent.putExtras(bundle);
				fragment.startActivity(intent);
				// The transition is set right after startActivity, so the right-in slide applies
				// to the screen just started.
				fragment
						.getActivity()
						.overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
			} else if (StrUtil.isEmpty(type)) {
				Intent intent = new Intent(fragment.getActivity(),
						ApplyAidActivity.class);
				intent.putExtras(bundle);
				// Started for a result with request code 1, so the fragment gets a callback when
				// the application screen closes.
				fragment.startActivityForResult(intent, 1);
				fragment
						.getActivity()
						.overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
			} else {
				Intent intent = new Intent(fragment.getActivity(),
						ApplyDetailActivity.class);
				intent.putExtras(bundle);
				fragment.startActivity(intent);
				fragment
						.getActivity()
						.overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
			}
		}
	}

	class ViewHold {
		@ViewInject(R.id.creat_time)
		private TextView creat_time;
		@ViewInject(R.id.peoply_type)
		private TextView peoplyType;
		@ViewInject(R.id.help_type)
		private TextView help_type;
		@ViewInject(R.id.status)
		private TextView status;
		@ViewInject(R.id.pot)
		private TextView pot;
	}
}
