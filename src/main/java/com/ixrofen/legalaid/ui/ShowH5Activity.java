/*
 * Shows a web page in a WebView, taking the address from one of four intent extras. onCreate
 * inflates the layout, then initView sets up the WebView, its two clients and the header buttons,
 * and then initData picks the URL and posts message 1 to the handler. The handler loads that URL
 * only if it is non-empty. While pages load, the WebViewClient shows and hides the progress bar,
 * and the close button appears only when web history exists. Both the header back button and the
 * hardware back key step back through web history before leaving.
 */
package com.ixrofen.legalaid.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.utils.StrUtil;

/**
 * 显示Html的Activoity
 * 
 *
 */
public class ShowH5Activity extends Activity {

	private ProgressBar progress;

	private WebView webView;

	/**
	 * 标题控件
	 */
	private TextView titleTop;

	/**
	 * 关闭按钮
	 */
	private TextView close;
	/**
	 * Stays "" when no extra matches, and the handler then loads nothing.
	 */
	String url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_h5);
		initView();
		initData();
	}

	private void initData() {
		// The first non-empty extra in the order banner, lawyerCalculator, legalCalculator, zixun
		// wins; e.g. with both banner and zixun set, the banner URL is loaded.
		if (getIntent().getExtras() != null) {

			if (!StrUtil.isEmpty(getIntent().getExtras().getString("banner"))) {
				url = getIntent().getExtras().getString("banner");
			}
			else if(!StrUtil.isEmpty(getIntent().getExtras().getString("lawyerCalculator"))){
				url = getIntent().getExtras().getString("lawyerCalculator");
			}
			else if(!StrUtil.isEmpty(getIntent().getExtras().getString("legalCalculator"))){
				url = getIntent().getExtras().getString("legalCalculator");
			}
			else if(!StrUtil.isEmpty(getIntent().getExtras().getString("zixun"))){
				url = getIntent().getExtras().getString("zixun");
			}
		}
		// Sent even when url is empty, because the handler does its own emptiness check; it runs
		// after initView, so webView is already assigned.
		handler.sendEmptyMessage(1);

	}

	private void initView() {
		ImageView back = (ImageView) findViewById(R.id.back);
		close = (TextView) findViewById(R.id.close);
		ImageView kefu = (ImageView) findViewById(R.id.kefu);
		
		webView = (WebView) findViewById(R.id.webView);
		titleTop = (TextView) findViewById(R.id.title);
		progress = (ProgressBar) findViewById(R.id.web_progressbar);
		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setGeolocationEnabled(true);
		// Geolocation data is kept in the app-private "databases" directory.
		webSettings.setGeolocationDatabasePath(getDir("databases", MODE_PRIVATE).getPath());
		webSettings.setDomStorageEnabled(true);
		webView.requestFocus();
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		webView.setWebViewClient(new WebViewClient() {

			// 非http/https链接不在WebView中加载
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true cancels loading for any scheme other than http: or https:, so
				// such links do nothing; returning false lets the WebView load http(s) pages
				// itself.
				if (!url.startsWith("http:") && !url.startsWith("https:")) {
					return true;
				}
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progress.setVisibility(View.VISIBLE);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progress.setVisibility(View.GONE);

				// Close is visible only when there is history, because back would then navigate
				// within the page instead of leaving.
				if (webView.canGoBack()) {
					close.setVisibility(View.VISIBLE);
				} else {
					close.setVisibility(View.GONE);
				}

			}

		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				titleTop.setText(title);
			}
		});
		// 返回功能
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView.canGoBack()) {
					webView.goBack();

				} else {
					ShowH5Activity.this.finish();
				}
			}
		});
		// 关闭
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowH5Activity.this.finish();
			}
		});

		// 客服
		kefu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// With history, the key is consumed after going back; without it, the activity finishes
		// and the event still reaches super.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		super.finish();
		// Every exit path calls finish, so the slide-out animation always plays: the back button,
		// the close button and the back key.
		overridePendingTransition(0, R.anim.aifa_push_right_out);
	}

	/**
	 * 内涵类
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (!StrUtil.isEmpty(url)) {
					webView.loadUrl(url);
				}

			}
		}
	};

}
