/*
 * ListView adapter for application messages, each row showing a MessageVO's title, content and
 * creation time. The list is supplied from outside through setMessageList; the adapter never calls
 * notifyDataSetChanged, so callers must do so after changing the list. Rows are recycled, with
 * their views held in a ViewHold stored as the row's tag.
 */
package com.ixrofen.legalaid.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 申请消息列表
 */
public class ApplyMessageAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<MessageVO> messageList;

	public ApplyMessageAdapter(AiFabaseFragment fragment, LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

	public List<MessageVO> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<MessageVO> messageList) {
		this.messageList = messageList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any data arrives.
		return messageList == null ? 0 : messageList.size();
	}

	@Override
	public Object getItem(int position) {
		return messageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change whenever the list contents change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		// Inflates and injects only when no recycled row is given; otherwise the holder kept in
		// the tag is reused and no view lookups are repeated.
		if (convertView == null) {
			// With a null parent, the layout params on the row's root in XML are not applied.
			convertView = mInflater.inflate(R.layout.aid_apply_message_item_layout, null);
			viewHold = new ViewHold();
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		MessageVO messageVO = messageList.get(position);
		viewHold.title.setText(messageVO.getTitle());
		viewHold.content.setText(messageVO.getContent());
		viewHold.time.setText(messageVO.getCreate_time());
		return convertView;
	}

	class ViewHold {
		@ViewInject(R.id.message_title)
		private TextView title;
		@ViewInject(R.id.message_content)
		private TextView content;
		@ViewInject(R.id.message_time)
		private TextView time;
	}
}
