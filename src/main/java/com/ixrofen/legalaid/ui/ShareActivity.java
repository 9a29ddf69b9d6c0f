/*
 * Shares the app link through the Umeng social SDK. initData takes the link from server settings
 * in StaticConstant, or from a string resource when none is set. It builds one image from the app
 * icon and gives each platform row a ShareAction carrying the description text, link and image.
 * Each working share tap starts the share and then finishes this activity. One listener shows a
 * toast for success, failure or cancel, and onActivityResult forwards results to UMShareAPI.
 */
package com.ixrofen.legalaid.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.utils.StrUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareActivity extends Activity {

	private RelativeLayout sina, weixin, pengyouquan, qqzone, qq, weixinshoucang, renren, douban, temp_rela;
	private TextView cancle;
	private String shareUrl; // 需要分享的地址

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_layout);
		// initView must run first because initData attaches listeners to the views it looks up.
		initView();
		initData();

	}

	private void initData() {
		// The settings URL is used only when settings are loaded and the URL is non-empty; in
		// every other case the share_app string resource is used.
		if (StaticConstant.getInstance().aidAppSetResult != null) {
			String share_url = StaticConstant.getInstance().aidAppSetResult.getShare_url();
			if (!StrUtil.isEmpty(share_url)) {
				shareUrl = share_url;
			} else {
				shareUrl = getString(R.string.share_app);
			}
		} else {
			shareUrl = getString(R.string.share_app);
		}
		Resources res = getResources();
		Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.icon_app);
		// One image object is built up front and shared by every platform's ShareAction.
		final UMImage share_image = new UMImage(ShareActivity.this, bmp);
		share_image.setTitle("法律援助申请");
		// Tapping temp_rela or the cancel text closes the screen without sharing.
		temp_rela.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		cancle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		sina.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener)
						.withText(getString(R.string.share_desc)).withTargetUrl(shareUrl).withMedia(share_image).share();
				// finish is called right after share() returns, without waiting for the listener's
				// callback.
				finish();
			}
		});

		weixin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The two WeChat actions also set a title from share_desc, which the Sina, Qzone
				// and QQ actions do not.
				new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
						.withText(getString(R.string.share_desc)).withTargetUrl(shareUrl)
						.withTitle(getString(R.string.share_desc)).withMedia(share_image).share();
				finish();
			}
		});

		pengyouquan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
						.withText(getString(R.string.share_desc)).withTargetUrl(shareUrl)
						.withTitle(getString(R.string.share_desc)).withMedia(share_image).share();
				finish();
			}
		});

		qqzone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener)
						.withText(getString(R.string.share_desc)).withTargetUrl(shareUrl).withMedia(share_image).share();
				finish();
			}
		});

		qq.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener)
						.withText(getString(R.string.share_desc)).withTargetUrl(shareUrl).withMedia(share_image).share();
				finish();
			}
		});

		weixinshoucang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		renren.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		douban.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	private void initView() {
		sina = (RelativeLayout) findViewById(R.id.sina);
		weixin = (RelativeLayout) findViewById(R.id.weixin);
		pengyouquan = (RelativeLayout) findViewById(R.id.pengyouquan);
		qqzone = (RelativeLayout) findViewById(R.id.qqzone);
		qq = (RelativeLayout) findViewById(R.id.qq);
		weixinshoucang = (RelativeLayout) findViewById(R.id.weixinshoucang);
		renren = (RelativeLayout) findViewById(R.id.renren);
		douban = (RelativeLayout) findViewById(R.id.douban);
		temp_rela = (RelativeLayout) findViewById(R.id.temp_rela);
		cancle=(TextView) findViewById(R.id.cancle);
	}

	/**
	 * Created as a field initializer, so it already exists when onCreate wires the buttons; the
	 * platform argument is ignored in every callback.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(ShareActivity.this, " 分享成功", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(ShareActivity.this, " 分享失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(ShareActivity.this, " 分享取消", Toast.LENGTH_SHORT).show();

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding lets the SDK handle results from screens it launched during a share.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
