// Stand-in for Umeng share's ShareAction: hands the text and link to Android's ACTION_SEND chooser and reports to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/** 一次分享 */
public class ShareAction {
	private final Activity activity;
	private SHARE_MEDIA platform;
	private UMShareListener listener;
	private String text, targetUrl, title;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	/** 系统分享只发文字和链接，图片不随带 */
	public ShareAction withMedia(UMImage image) {
		// The image is ignored here, whereas Umeng's ShareAction shares it.
		return this;
	}

	/** 打开系统分享选择框；打开了报onResult，失败报onError */
	public void share() {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, title)
				.putExtra(Intent.EXTRA_TEXT, text + " " + targetUrl);
		try {
			// The platform is ignored: Android's chooser opens instead of Umeng sharing straight
			// to that platform.
			activity.startActivity(Intent.createChooser(send, title));
		} catch (Exception e) {
			if (listener != null) {
				listener.onError(platform, e);
			}
			return;
		}
		if (listener != null) {
			listener.onResult(platform);
		}
	}
}
