/*
 * Loads the user's type-17 messages from URL_GET_MESSAGE_LIST, 20 per page, into an
 * ApplyMessageAdapter inside a pull-to-refresh list. Refresh reloads page 1 after clearing the
 * list. Load-more works out the next page from the current item count. Responses reach
 * setAdapterData through handler message 100, which appends items, turns load-more on or off and
 * stops the list's spinners.
 */
package com.ixrofen.legalaid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.MessageListParam;
import com.ixrofen.base.vo.message.MessageListResult;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.dao.BaseDao;
import com.ixrofen.legalaid.ui.adapter.ApplyMessageAdapter;
import com.ixrofen.legalaid.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 申请消息
 */
public class ApplyMessageFragment extends AiFabaseFragment {
	@ViewInject(R.id.my_apply_listview)
	private BaseListView listview;

	private ApplyMessageAdapter adapter;
	private BaseDao baseDao;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater
				.inflate(R.layout.aid_myapply_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		initData(true);
		return fragmentView;
	}

	/**
	 * Page number for a load-more: with 40 items, ceil(40 / 20) + 1 = 3. A refresh, or an empty or
	 * missing adapter, gives page 1.
	 */
	private void initData(boolean isClear) {
		MessageListParam param = new MessageListParam();
		int page = 1;
		if (!isClear && adapter != null) {
			page = (int) (Math.ceil(adapter.getCount() * 1.0 / 20) + 1);
		}
		// On page 1 the old items are cleared before the request, so refreshed results replace
		// them instead of being appended. This also happens for a load-more when the adapter holds
		// 0 items, since ceil(0) + 1 = 1.
		if (page == 1 && adapter != null && adapter.getMessageList() != null) {
			adapter.getMessageList().clear();
			adapter.notifyDataSetChanged();
		}
		param.setPage(page);
		param.setPage_size(20);
		// A single BaseDao is created lazily and reused for every request.
		if (baseDao == null) {
			baseDao = new BaseDao();
		}
		param.setType(17);
		requestData(baseDao, "URL_GET_MESSAGE_LIST", param,
				MessageListResult.class, this, true);
	}

	/**
	 * The first response creates the adapter and attaches the refresh and load-more listener.
	 * Later responses append to the existing list. When the adapter has no list yet, it takes the
	 * result's list itself, and later addAll calls grow that same list.
	 */
	private void setAdapterData(MessageListResult result) {
		if (adapter == null) {
			adapter = new ApplyMessageAdapter(this, mInflater);
			listview.setAdapter(adapter);
			// 设置下拉
			listview.setXListViewListener(new BaseListView.IXListViewListener() {

				@Override
				public void onRefresh() {
					initData(true);
				}

				@Override
				public void onLoadMore() {
					initData(false);
				}
			});
		}
		if (adapter.getMessageList() == null) {
			adapter.setMessageList(result.getMessageList());
		} else {
			adapter.getMessageList().addAll(result.getMessageList());
		}
		adapter.notifyDataSetChanged();
		// Load-more is enabled only when the count is a non-zero multiple of 20, meaning the last
		// page was full. For example, 40 items enable it, while 37 or 0 disable it.
		if (adapter.getCount() != 0 && adapter.getCount() % 20 == 0) {
			listview.setPullLoadEnable(true);
		} else {
			listview.setPullLoadEnable(false);
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			switch (msg.what) {
			case 100:
				if (bundle != null) {
					if (bundle.getSerializable("data") != null) {
						MessageListResult result = (MessageListResult) bundle
								.getSerializable("data");
						setAdapterData(result);
						// 刷新消息数字提醒
						StaticConstant.getInstance().updateUserRemind();
					}
				}
				// The spinners are stopped after every message 100, whether or not the response
				// carried data.
				listview.stopLoadMore();
				listview.stopRefresh();
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onSuccess(BaseResult resultData) {
		super.onSuccess(resultData);
		if (resultData != null) {
			MessageListResult result = (MessageListResult) resultData;
			sendHandler(handler, result, 100);
		}
	}

	@Override
	public void onFailure(BaseResult error) {
		super.onFailure(error);
		showToastInThread(error.getStatusCodeInfo());
		listview.stopLoadMore();
		listview.stopRefresh();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On returning from a screen started with request code 1, this requests the next page
		// without clearing the list.
		if (requestCode == 1) {
			initData(false);
		}
	}

}
