/*
 * Sends a request object to the server. The param is turned into JSON and encrypted, then combined
 * with the app id, a 32-character nonce and a millisecond timestamp. A signature is computed over
 * those four fields, and everything is posted as a UTF-8 form. Returns the body on HTTP 200 and
 * null on any other status or exception, logging both cases.
 */
package com.ixrofen.legalaid.utils;

import android.util.Log;

import com.ixrofen.auth.Configure;
import com.ixrofen.auth.CryptoUitl;
import com.ixrofen.auth.RandomStringGenerator;
import com.ixrofen.auth.Signature;
import com.ixrofen.base.vo.base.BaseParam;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口请求：参数加密、签名后以表单POST发送
 */
public class UtilHttp {

	/**
	 * 发送请求，返回应答文本；地址为空、网络异常或HTTP状态非200时返回null
	 */
	public static String postData(String url, BaseParam param) {
		try {
			// 签名字段：param(加密后的参数JSON)、appid、nonce_str、timestamp
			Map<String, Object> signMap = new HashMap<String, Object>();
			signMap.put("param", CryptoUitl.encrypt(UtilGsonTransform.toJSON(param)));
			signMap.put("appid", Configure.APP_ID);
			signMap.put("nonce_str", RandomStringGenerator.getRandomStringByLength(32));
			signMap.put("timestamp", Long.toString(System.currentTimeMillis()));
			List<NameValuePair> form = new ArrayList<NameValuePair>();
			for (Map.Entry<String, Object> entry : signMap.entrySet()) {
				// Every signed field is also sent as a form field, so the server gets the exact
				// values the signature was computed from.
				form.add(new BasicNameValuePair(entry.getKey(), (String) entry.getValue()));
			}
			// The signature is added after the loop, so it is not part of the map it signs.
			form.add(new BasicNameValuePair("signature", Signature.getSign(signMap)));

			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
			// A new client is made for each call, and the call blocks until the response arrives,
			// so it must run off the main thread.
			HttpResponse response = new DefaultHttpClient().execute(httpPost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			}
			Log.w("UtilHttp", url + " HTTP " + response.getStatusLine().getStatusCode());
		} catch (Exception e) {
			Log.e("UtilHttp", url + " " + e);
		}
		return null;
	}
}
