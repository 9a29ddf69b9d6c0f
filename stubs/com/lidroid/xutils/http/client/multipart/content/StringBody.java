// Stand-in for xUtils 2's StringBody: a text part of a MultipartEntity (httpmime's StringBody), sent as UTF-8.
package com.lidroid.xutils.http.client.multipart.content;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;

/** 文字部分，UTF-8编码（中文不乱码） */
public class StringBody extends org.apache.http.entity.mime.content.StringBody {

	public StringBody(String text) {
		super(text, ContentType.create("text/plain", Consts.UTF_8));
	}
}
