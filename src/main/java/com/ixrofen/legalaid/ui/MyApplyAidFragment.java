/*
 * Lists legal-aid applications page by page, either as the user's own list or as a statistics tab.
 * initData builds a LegalAidListParam from the current user type, page and filters, then sends the
 * request through BaseDao. onSuccess and onFailure post to handler, which fills the adapter
 * through setAdapterData and stops the list spinners. Two filters can apply: type, set by the
 * hosting activity, maps to a status, and tongji_type, given by the statistics constructor, maps
 * to a period. In statistics mode, loading waits until the tab becomes visible, and each result
 * also updates the owning StatisticsFragment's count label.
 */
package com.ixrofen.legalaid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.aid.LegalAidListParam;
import com.ixrofen.base.vo.aid.LegalAidListResult;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.dao.BaseDao;
import com.ixrofen.legalaid.ui.adapter.MyApplyAidAdapter;
import com.ixrofen.legalaid.utils.StrUtil;
import com.ixrofen.legalaid.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MyApplyAidFragment extends AiFabaseFragment {
	@ViewInject(R.id.my_apply_listview)
	private BaseListView listview;

	private BaseDao baseDao;

	private MyApplyAidAdapter adapter;
	private String type = "";
	private String tongji_type;
	private StatisticsFragment statisticsFragment;

	/**
	 * Used for statistics tabs; statisticsFragment must be non-null here because the handler
	 * writes to its apply_number label.
	 */
	public MyApplyAidFragment(StatisticsFragment statisticsFragment,
			String tongji_type) {
		this.statisticsFragment = statisticsFragment;
		this.tongji_type = tongji_type;
	}

	public MyApplyAidFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.aid_myapply_layout,
					container, false);
			ViewUtils.inject(this, fragmentView);
			// Statistics tabs skip this first load and load in setUserVisibleHint instead, so tabs
			// that are never shown send no request.
			if (StrUtil.isEmpty(tongji_type)) {
				initData(true);
			}
		}
		// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each time a statistics tab becomes visible, its list is reloaded from page 1.
		if (getUserVisibleHint()) {
			if (!StrUtil.isEmpty(tongji_type)) {
				initData(true);
			}
		}
	}

	private void initData(boolean clear) {
		LegalAidListParam listParam = new LegalAidListParam();
		if (StaticConstant.getInstance().getUserInfoResult() != null) {
			listParam.setUser_type(StaticConstant.getInstance().usetType);
		} else {
			toLogin(LoginActivity.class);
		}

		int page = 1;
		if (clear || adapter == null) {
			page = 1;
		} else {
			// With 20 items per page, 60 loaded items gives ceil(60 / 20) + 1 = 4.
			page = (int) (Math.ceil(adapter.getCount() * 1.0 / 20) + 1);
		}
		// Page 1 empties the shown list first, so refreshed results replace it rather than extend
		// it.
		if (page == 1 && adapter != null) {
			if (adapter.getApplyList() != null) {
				adapter.getApplyList().clear();
				adapter.notifyDataSetChanged();
			}
		}
		// Only "month_apply" sets a period; other statistics types send none.
		if (!StrUtil.isEmpty(tongji_type)) {

			if ("month_apply".equals(tongji_type)) {// 本月的申请
				listParam.setPeriod(1);
			}
		}
		if (!StrUtil.isEmpty(type)) {
			// "new_aid" asks for status 2 and "finish_aid" for status 3; an empty type sends no
			// status.
			if ("new_aid".equals(type)) {
				listParam.setStatus(2);
			} else if ("finish_aid".equals(type)) {
				listParam.setStatus(3);
			}
		}
		listParam.setPage(page);
		listParam.setPage_size(20);
		if (baseDao == null) {
			baseDao = new BaseDao();
		}
		requestData(baseDao, "URL_GET_LEGAL_AID_LIST", listParam,
				LegalAidListResult.class, this, true);
	}

	private void setAdapterData(LegalAidListResult listResult) {
		if (adapter == null) {
			adapter = new MyApplyAidAdapter(this, mInflater);
			if (!StrUtil.isEmpty(type)) {
				adapter.setType(type);
			}
			if (!StrUtil.isEmpty(tongji_type)) {
				adapter.setTongjiType(tongji_type);
			}
			listview.setAdapter(adapter);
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
		if (adapter.getApplyList() == null) {
			adapter.setApplyList(listResult.getLegalAidList());
		} else {
			adapter.getApplyList().addAll(listResult.getLegalAidList());
		}
		adapter.notifyDataSetChanged();
		// Anything short of a full multiple of 20 items, e.g. 45, means there is no further page,
		// so pull-up loading is turned off.
		if (adapter.getCount() == 0 || adapter.getCount() % 20 != 0) {
			listview.setPullLoadEnable(false);
		} else {
			listview.setPullLoadEnable(true);
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle data = msg.getData();
			switch (msg.what) {
			case 100:
				// The empty message sent from onFailure has no "data" entry, so this block is
				// skipped and only the spinners stop.
				if (data != null && data.getSerializable("data") != null) {
					LegalAidListResult listResult = (LegalAidListResult) data
							.getSerializable("data");

					if (!StrUtil.isEmpty(tongji_type)) {
						if ("month_apply".equals(tongji_type)) {
							// The label shows the server's total count, not the number of rows
							// loaded so far.
							statisticsFragment.apply_number.setText("最近一个月处理"
									+ listResult.getTotalCount() + "条申请");
						} else {
							statisticsFragment.apply_number.setText("累计处理"
									+ listResult.getTotalCount() + "条申请");
						}

					}
					setAdapterData(listResult);
					// The reminder state is updated only for the user's own list, not for
					// statistics tabs.
					if (StrUtil.isEmpty(tongji_type)) {
						StaticConstant.getInstance().updateUserRemind();
					}
				}
				listview.stopLoadMore();
				listview.stopRefresh();
				break;

			default:
				break;
			}

		}
	};

	@Override
	public void onSuccess(BaseResult resultData) {
		super.onSuccess(resultData);
		if (resultData != null) {
			LegalAidListResult aidListResult = (LegalAidListResult) resultData;
			sendHandler(handler, aidListResult, 100);
		}
	}

	@Override
	public void onFailure(BaseResult error) {
		super.onFailure(error);
		showToastInThread(error.getStatusCodeInfo());
		// This runs on the request thread; the handler stops the list's loading on the main thread.
		handler.sendEmptyMessage(100);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result for request code 1 reloads from page 1 so changes made in the opened screen
		// show up.
		if (requestCode == 1) {
			initData(true);
		}
	}

	/**
	 * Must be called before the first load, since initData and the new adapter read type.
	 */
	public void setType(String type) {
		this.type = type;
	}
}
