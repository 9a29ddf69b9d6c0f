/*
 * Shows one news item that must be passed in through setTempVo before the view is created.
 * onCreateView injects the views, sets up a WebView with JavaScript on, then calls getData.
 * getData either loads the content as a web page or shows heading, time and content as plain text,
 * hiding the other view.
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 资讯详情。content是文章网址时用网页打开（资讯列表和首页广告都是），
 * 否则显示标题、时间和正文。
 */
public class NewsInfoFragment extends AiFabaseFragment {

	@ViewInject(R.id.news_info_article)
	private View article;
	@ViewInject(R.id.news_info_title)
	private TextView title;
	@ViewInject(R.id.news_info_time)
	private TextView time;
	@ViewInject(R.id.news_info_content)
	private TextView content;
	@ViewInject(R.id.news_info_web)
	private WebView webView;

	private NewsVO tempVo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aid_news_info_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient makes links open inside this WebView instead of being handed to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		getData();
		return fragmentView;
	}

	public void setTempVo(NewsVO tempVo) {
		this.tempVo = tempVo;
	}

	@Override
	public void getData() {
		// Does nothing until both the item and the view exist; if setTempVo is called after the
		// view is built, getData must be called again to show the item.
		if (tempVo == null || fragmentView == null) {
			return;
		}
		String link = tempVo.getContent();
		// Any content starting with http, including https, counts as a link; null content takes
		// the text branch and shows as empty text.
		if (link != null && link.startsWith("http")) {
			article.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			webView.loadUrl(link);
		} else {
			webView.setVisibility(View.GONE);
			article.setVisibility(View.VISIBLE);
			title.setText(tempVo.getHeading());
			time.setText(tempVo.getNews_time());
			content.setText(link);
		}
	}
}
