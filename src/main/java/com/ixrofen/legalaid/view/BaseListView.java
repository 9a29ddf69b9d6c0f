/*
 * ListView with pull-to-refresh and load-more. A header row's text grows taller as the user drags
 * down at the top, and a footer row triggers loading when tapped or when scrolling stops at the
 * end of the list. onRefresh and onLoadMore fire at most once until stopRefresh or stopLoadMore
 * clears the refreshing or loading flag, which callers must do when their request ends. Load-more
 * stays off until setPullLoadEnable(true).
 */
package com.ixrofen.legalaid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、加载更多的列表。
 * 列表顶部固定有一个头部行（位置0），底部有一个“查看更多”行。
 */
public class BaseListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	private IXListViewListener listener;
	private TextView headerText;
	private TextView footerText;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = false;
	private boolean refreshing;
	private boolean loading;
	/**
	 * -1 means no reference point; any other value is the last raw Y seen during the current
	 * gesture.
	 */
	private float lastY = -1;
	/** 松开即刷新的高度 **/
	private int refreshHeight;

	public BaseListView(Context context) {
		super(context);
		init(context);
	}

	public BaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BaseListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// 50 dp in pixels, for example 100 at density 2.
		refreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
		// 头部、底部各包一层，内部文字高度为0或隐藏时整行不占位置
		LinearLayout header = new LinearLayout(context);
		headerText = newRowText(context, "下拉刷新");
		header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// Added as not selectable, so these rows do not take clicks as list items; the header
		// starts at height 0 and is hidden.
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		footerText = newRowText(context, "查看更多");
		footerText.setVisibility(View.GONE);
		footerText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, refreshHeight));
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	private TextView newRowText(Context context, String text) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(0xff888888);
		textView.setText(text);
		return textView;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerText.getLayoutParams();
		// Negative heights are clamped to 0, so pushing up past zero only hides the header.
		lp.height = Math.max(height, 0);
		headerText.setLayoutParams(lp);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/** 停止刷新，收起头部 **/
	public void stopRefresh() {
		refreshing = false;
		headerText.setText("下拉刷新");
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerText.setText("查看更多");
	}

	private void startLoadMore() {
		// This guard stops repeated taps or scroll stops from firing onLoadMore again before
		// stopLoadMore is called.
		if (pullLoadEnable && !loading && listener != null) {
			loading = true;
			footerText.setText("正在加载...");
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 按下事件可能被行消费，所以第一次移动时记下起点
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int height = headerText.getLayoutParams().height;
			// Pulls only when refresh is on and not already running, the list is at the top, and
			// either the header is already open or the finger is moving down. Half the finger's
			// travel is applied, so 40 px down adds 20 to the height.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
				height += (int) (deltaY / 2);
				setHeaderHeight(height);
				headerText.setText(height > refreshHeight ? "松开刷新" : "下拉刷新");
				// Keeps the list pinned to the top while the header grows.
				setSelection(0);
				// Consuming the move stops the list from scrolling during the pull.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Resetting makes the next gesture take its first event as its starting point.
			lastY = -1;
			if (pullRefreshEnable && !refreshing) {
				// Past refreshHeight and with a listener set, the header locks at refreshHeight
				// and a refresh starts; otherwise the header collapses.
				if (headerText.getLayoutParams().height > refreshHeight && listener != null) {
					refreshing = true;
					headerText.setText("正在刷新...");
					setHeaderHeight(refreshHeight);
					listener.onRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		// Unless the pull branch returned early, the event still reaches ListView for normal
		// scrolling and clicks.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑到底部停下时加载更多
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
