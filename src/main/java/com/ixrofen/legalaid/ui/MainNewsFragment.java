/*
 * Shows a paged news list. getNewsList builds a page request and sends it through BaseDao, the
 * callbacks pass the result to newsHandler, and setAdapterData appends the items and decides
 * whether more pages can be loaded. Pull-to-refresh reloads from page 1 and pull-up loads the next
 * page, both through the same request path. The adapter is created on the first result, so the
 * list listeners only exist after one response.
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.news.NewsListResult;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.dao.BaseDao;
import com.ixrofen.legalaid.ui.adapter.MainNewsAdapter;
import com.ixrofen.legalaid.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MainNewsFragment extends AiFabaseFragment {

	@ViewInject(R.id.main_news_listview)
	private BaseListView listView;

	private BaseDao baseDao;

	private MainNewsAdapter newsAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.aid_newsfragment_layout,
					container, false);
			ViewUtils.inject(this, fragmentView);
			initData();
		}
		// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	private void initData() {
		getNewsList(true);
	}

	/**
	 * clear forces page 1; otherwise the next page number comes from how many items the adapter
	 * already holds.
	 */
	private void getNewsList(boolean clear) {
		BasePageParam listParam = new BasePageParam();
		int page = 1;
		if (clear || newsAdapter == null) {
			page = 1;
		} else {
			// With 20 items per page, 40 loaded items gives ceil(40 / 20) + 1 = 3.
			page = (int) (Math.ceil(newsAdapter.getCount() * 1.0 / 20) + 1);
		}
		// Starting over empties the shown list right away, before the response arrives, so
		// refreshed items are not appended to old ones.
		if (page == 1 && newsAdapter != null) {
			if (newsAdapter.getNewsList() != null) {
				newsAdapter.getNewsList().clear();
				newsAdapter.notifyDataSetChanged();
			}
		}
		listParam.setPage(page);
		listParam.setPage_size(20);
		// Created here when needed because onDestroy drops it.
		if (baseDao == null) {
			baseDao = new BaseDao();
		}
		requestData(baseDao, "URL_GET_NEWS_LIST", listParam,
				NewsListResult.class, this, true);
	}

	private void setAdapterData(NewsListResult listResult) {

		if (newsAdapter == null) {
			newsAdapter = new MainNewsAdapter(this, mInflater);
			listView.setAdapter(newsAdapter);
			listView.setXListViewListener(new BaseListView.IXListViewListener() {
				@Override
				public void onRefresh() {
					getNewsList(true);

				}

				@Override
				public void onLoadMore() {

					getNewsList(false);
				}
			});
		}
		// The first response's list becomes the adapter's list; later pages are appended to it.
		if (newsAdapter.getNewsList() == null) {
			newsAdapter.setNewsList(listResult.getNewsList());
		} else {
			newsAdapter.getNewsList().addAll(listResult.getNewsList());
		}
		newsAdapter.notifyDataSetChanged();
		// A count that is not a full multiple of 20 means the last page came back short, e.g. 35
		// items, so pull-up is turned off; 40 items keeps it on.
		if (newsAdapter.getCount() == 0 || newsAdapter.getCount() % 20 != 0) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
	}

	/**
	 * Created with the fragment, so its messages run on that thread's looper. Message 100 carries
	 * a news result and 200 an error whose message is toasted; both end the refresh and load-more
	 * spinners.
	 */
	Handler newsHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle data = msg.getData();
			switch (msg.what) {
			case 100:
				if (data != null && data.getSerializable("data") != null) {
					NewsListResult listResult = (NewsListResult) data
							.getSerializable("data");
					setAdapterData(listResult);
				}
				listView.stopLoadMore();
				listView.stopRefresh();
				break;
			case 200:
				if (data != null && data.getSerializable("data") != null) {
					BaseResult baseResult = (BaseResult) data
							.getSerializable("data");
					showToast(baseResult.getStatusCodeInfo());
				}
				listView.stopLoadMore();
				listView.stopRefresh();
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
			NewsListResult newsListResult = (NewsListResult) resultData;
			// The result is handed to the handler rather than used here, so the list is updated on
			// the handler's thread.
			sendHandler(newsHandler, newsListResult, 100);
		}
	}

	@Override
	public void onFailure(BaseResult error) {
		super.onFailure(error);
		if (error != null) {
			sendHandler(newsHandler, error, 200);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		baseDao = null;
	}
}
