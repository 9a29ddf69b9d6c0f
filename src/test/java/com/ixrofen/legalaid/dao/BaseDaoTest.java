package com.ixrofen.legalaid.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.VersionResult;
import com.ixrofen.legalaid.AppTestBase;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.utils.UtilFileManage;
import com.ixrofen.legalaid.utils.UtilGsonTransform;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** BaseDao's cached-then-network answers and its success, failure, net_error and sys_error paths. */
public class BaseDaoTest extends AppTestBase {

	private static final String CACHE = RuntimeEnvironment.getApplication().getCacheDir().getPath();

	/** Its versionInfo is a number, where the version answer has an object. */
	public static class MismatchedResult extends BaseResult {
		private int versionInfo;
	}

	private static BaseDao dao(String key, Class<? extends BaseResult> type, String cacheFile) {
		BaseParam param = new BaseParam();
		param.setBaseInfo(StaticConstant.getBaseInfo(RuntimeEnvironment.getApplication()));
		BaseDao dao = new BaseDao();
		dao.configRequest(key, param, type);
		CacheConfig cache = new CacheConfig();
		cache.setPath(CACHE);
		cache.setFileName(cacheFile);
		dao.setCacheConfig(cache);
		return dao;
	}

	/** Runs the request until the listener has heard the given number of answers; gives what it heard. */
	private static List<String> run(BaseDao dao, int answers) throws Exception {
		List<String> heard = new CopyOnWriteArrayList<String>();
		dao.onRequestResult(new IResponseListener() {
			public void onStart() {
			}

			public void onSuccess(BaseResult result) {
				heard.add("success " + result.getStatusCodeInfo());
			}

			public void onSuccess(BaseResult result, String urlKey) {
				heard.add(urlKey);
			}

			public void onFailure(BaseResult result) {
				heard.add(result.getStatusCode() + " " + result.getStatusCodeInfo());
			}

			public void onFailure(BaseResult result, String urlKey) {
				heard.add(urlKey);
			}
		});
		dao.request();
		waitUntil(() -> heard.size() >= 2 * answers);
		return heard;
	}

	@Test
	public void cachedAnswerComesFirstThenTheNetworkAnswerIsCached() throws Exception {
		String key = "URL_GET_VERSION_INFO";
		UtilFileManage.writeSDData(CACHE, "version", "{\"statusCode\":\"success\",\"statusCodeInfo\":\"cached\",\"systemTime\":0}");
		BaseDao dao = dao(key, VersionResult.class, "version");
		assertEquals(Arrays.asList("success cached", key, "success 操作成功", key), run(dao, 2));
		VersionResult cached = (VersionResult) UtilGsonTransform.fromJson(UtilFileManage.readSDData(CACHE, "version"),
				VersionResult.class);
		assertNotNull(cached.getVersionInfo());

		// Offline: the cached answer still comes, then net_error without a request.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(Arrays.asList("success 操作成功", key, "net_error 网络异常", key), run(dao, 2));
		assertEquals(ErrorType.ErrorType_NetworkError, dao.getError().getErrorType());
		assertEquals("网络异常", dao.getError().getErrorPrompt());
	}

	@Test
	public void failuresAreTypedByTheirCause() throws Exception {
		// The server's failure code: reported with its text, a server error, not cached.
		BaseDao dao = dao("URL_SEND_SMS", BaseResult.class, "sms");
		assertEquals(Arrays.asList("failure 手机号码格式不正确", "URL_SEND_SMS"), run(dao, 1));
		assertEquals(ErrorType.ErrorType_ServerError, dao.getError().getErrorType());
		assertEquals("手机号码格式不正确", dao.getError().getErrorPrompt());
		assertFalse(new File(CACHE, "sms").exists());

		// No answer (a key the address list lacks): sys_error, a network error.
		dao = dao("URL_NO_SUCH_KEY", BaseResult.class, "none");
		assertEquals(Arrays.asList("sys_error 系统错误", "URL_NO_SUCH_KEY"), run(dao, 1));
		assertEquals(ErrorType.ErrorType_NetworkError, dao.getError().getErrorType());

		// An answer that doesn't fit the result class: sys_error too, not a success without a result.
		dao = dao("URL_GET_VERSION_INFO", MismatchedResult.class, "mismatched");
		assertEquals(Arrays.asList("sys_error 系统错误", "URL_GET_VERSION_INFO"), run(dao, 1));

		// A request without key or parameters is refused before it starts.
		BaseDao empty = new BaseDao();
		assertThrows(Exception.class, empty::request);
		empty.configRequest("URL_SEND_SMS", null, BaseResult.class);
		assertThrows(Exception.class, empty::request);
	}
}
