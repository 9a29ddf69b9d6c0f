/*
 * Stand-in for the app's backend: a small HTTP server on this machine (loopback, port 8090) that
 * answers every URL key of the app at /api/<KEY>, with its state in memory and its seed data in
 * seed.json beside this file; it also serves the pictures (/img/...), the web pages the app opens
 * (/h5/...) and, as the SMS gateway's stand-in, prints each SMS code (its outbox: /sms?phone=...).
 */
package com.ixrofen.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrofen.auth.Configure;
import com.ixrofen.auth.CryptoUitl;
import com.ixrofen.auth.Signature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class LegalAidServer {

	/** 应用使用的全部接口 */
	private static final String[] KEYS = { "URL_SEND_SMS", "URL_FAST_LOGIN", "URL_GET_USERINFO", "URL_JUSTICE_USER_LOGIN",
			"URL_GET_JUSTICE_USER_INFO", "URL_UPDATE_JUSTICE_PASSWORD", "URL_BOUND_JUSTICE_PHONE", "URL_INSERT_LEGAL_AID",
			"URL_UPLOAD_AID_IMG", "URL_GET_LEGAL_AID_LIST", "URL_DOWN_LEGAL_AID", "URL_UPDATE_UNSUBMIT_LEGAL_AID",
			"URL_GET_AID_APPSET", "URL_GET_APPSET", "URL_GET_SPLASH", "URL_INDEX_1_0_0", "URL_GET_NEWS_LIST",
			"URL_GET_VERSION_INFO", "URL_GET_MESSAGE_LIST", "URL_GET_USER_REMIND", "URL_ADD_REPORT" };
	private static final List<String> IMG_TYPES = Arrays.asList("categories_img", "id_card_img", "id_card_reverse_img");
	/** 保存申请时不由参数覆盖的字段 */
	private static final List<String> FIXED = Arrays.asList("baseInfo", "legal_aid_id", "status", "user_id", "create_time",
			"categories_img", "id_card_img", "id_card_reverse_img");
	private static final Gson GSON = new Gson();
	private static final Random RND = new Random();

	private static HttpServer server;
	private static String base;
	private static JsonObject seed;
	private static final Map<String, String> smsCodes = new HashMap<String, String>();
	private static final Map<Integer, JsonObject> users = new LinkedHashMap<Integer, JsonObject>();
	private static final Map<Integer, JsonObject> centres = new LinkedHashMap<Integer, JsonObject>();
	private static final Map<Integer, JsonObject> aids = new LinkedHashMap<Integer, JsonObject>();
	/** 用户ID -> 上次列表后有变化的申请ID */
	private static final Map<Integer, Set<Integer>> reminds = new HashMap<Integer, Set<Integer>>();
	private static final List<JsonObject> messages = new ArrayList<JsonObject>();
	private static final List<JsonObject> reports = new ArrayList<JsonObject>();
	private static final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private static int userSeq, aidSeq, msgSeq, imgSeq;

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : port());
		System.out.println("Legal aid backend at " + base);
	}

	/** 测试用：本JVM未启动且端口无人应答时，在本进程内启动 */
	public static synchronized void ensureStarted() {
		if (server != null) {
			return;
		}
		try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port())) {
			return;
		} catch (IOException e) {
			// 端口空闲
		}
		try {
			start(port());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** 短信网关替身的发件箱：该手机号最近收到的验证码，没有时为null */
	public static String lastSmsCode(String phone) throws IOException {
		try (InputStream in = new URL(base(port()) + "/sms?phone=" + phone).openStream()) {
			return new String(in.readAllBytes(), UTF_8);
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	private static int port() {
		return Integer.getInteger("legalaid.port", 8090);
	}

	private static String base(int port) {
		return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port;
	}

	private static synchronized void start(int port) throws IOException {
		base = base(port);
		loadSeed();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "legalaid-server");
			t.setDaemon(true);
			return t;
		}));
		server.createContext("/", ex -> {
			try {
				handle(ex);
			} catch (Exception e) {
				e.printStackTrace();
				send(ex, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", "error".getBytes(UTF_8));
			}
		});
		server.start();
	}

	/** 种子数据：优先读工作目录下的源文件，否则读类路径 */
	private static void loadSeed() throws IOException {
		String text;
		java.nio.file.Path path = Paths.get("stubs/com/ixrofen/server/seed.json");
		if (Files.exists(path)) {
			text = new String(Files.readAllBytes(path), UTF_8);
		} else {
			try (InputStream in = LegalAidServer.class.getResourceAsStream("seed.json")) {
				text = new String(in.readAllBytes(), UTF_8);
			}
		}
		seed = JsonParser.parseString(text.replace("${base}", base)).getAsJsonObject();
		for (JsonElement c : seed.getAsJsonArray("centres")) {
			centres.put(i(c.getAsJsonObject(), "justice_id"), c.getAsJsonObject());
		}
		for (JsonElement n : seed.getAsJsonArray("images")) {
			BufferedImage img = new BufferedImage(720, 350, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = img.getGraphics();
			g.setColor(new Color(n.getAsString().hashCode() | 0x404040));
			g.fillRect(0, 0, 720, 350);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			images.put(n.getAsString(), out.toByteArray());
		}
	}

	private static void handle(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getPath();
		Map<String, String> query = form(ex.getRequestURI().getRawQuery());
		if (path.startsWith("/api/")) {
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			Map<String, String> f = new HashMap<String, String>();
			byte[][] file = new byte[2][];
			if (type != null && type.startsWith("multipart/")) {
				multipart(body, type, f, file);
			} else {
				f = form(new String(body, UTF_8));
			}
			JsonObject r;
			try {
				r = answer(path.substring(5), f, file);
			} catch (Exception e) {
				e.printStackTrace();
				r = result("sys_error", "系统错误");
			}
			send(ex, HttpURLConnection.HTTP_OK, "application/json; charset=UTF-8", ascii(GSON.toJson(r)).getBytes(UTF_8));
		} else if (path.startsWith("/img/") && images.containsKey(path.substring(5))) {
			send(ex, HttpURLConnection.HTTP_OK, path.endsWith(".png") ? "image/png" : "image/jpeg", images.get(path.substring(5)));
		} else if (path.startsWith("/h5/")) {
			send(ex, HttpURLConnection.HTTP_OK, "text/html; charset=UTF-8", html(path.substring(4), query).getBytes(UTF_8));
		} else if (path.equals("/sms") && smsCodes.containsKey(query.get("phone"))) {
			send(ex, HttpURLConnection.HTTP_OK, "text/plain", smsCodes.get(query.get("phone")).getBytes(UTF_8));
		} else {
			send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found".getBytes(UTF_8));
		}
	}

	/** 解签、解密后按接口作答 */
	private static synchronized JsonObject answer(String key, Map<String, String> f, byte[][] file) throws Exception {
		Map<String, Object> signed = new HashMap<String, Object>();
		for (String k : new String[] { "param", "appid", "nonce_str", "timestamp" }) {
			signed.put(k, f.get(k));
		}
		if (f.get("param") == null || !Configure.APP_ID.equals(f.get("appid"))
				|| !Signature.getSign(signed).equals(f.get("signature"))) {
			return result("failure", "签名验证失败");
		}
		JsonObject p = JsonParser.parseString(CryptoUitl.decrypt(f.get("param"))).getAsJsonObject();
		int uid = p.has("baseInfo") ? i(p.getAsJsonObject("baseInfo"), "user_id") : 0;
		JsonObject u = users.get(uid), c = centres.get(uid), r = result("success", "操作成功"), a;
		String phone = s(p, "phone");
		switch (key) {
		case "URL_MAP_WEB":
			JsonArray list = new JsonArray();
			for (String k : KEYS) {
				JsonObject o = new JsonObject();
				o.addProperty("title", k);
				o.addProperty("path", base + "/api/" + k);
				list.add(o);
			}
			r.add("apiAddressList", list);
			return r;
		case "URL_SEND_SMS":
			if (!phone.matches("1\\d{10}")) {
				return result("failure", "手机号码格式不正确");
			}
			smsCodes.put(phone, String.format("%06d", RND.nextInt(1000000)));
			System.out.println("[SMS] " + phone + " 验证码 " + smsCodes.get(phone));
			return result("success", "验证码已发出，请查收短信");
		case "URL_FAST_LOGIN":
			if (!codeOk(phone, s(p, "code"))) {
				return result("failure", "验证码错误");
			}
			u = null; // 按手机号登录：该号码的用户，没有时新建
			for (JsonObject o : users.values()) {
				if (phone.equals(s(o, "phone"))) {
					u = o;
				}
			}
			if (u == null) {
				u = new JsonObject();
				u.addProperty("user_id", ++userSeq);
				u.addProperty("phone", phone);
				users.put(userSeq, u);
			}
			r.add("userInfo", userVO(u));
			return r;
		case "URL_JUSTICE_USER_LOGIN":
			for (JsonObject o : centres.values()) {
				if (!s(p, "username").isEmpty() && (s(p, "username").equals(s(o, "account")) || s(p, "username").equals(s(o, "phone")))
						&& s(p, "password").equals(s(o, "password"))) {
					r.add("justiceUserInfo", justiceVO(o));
					return r;
				}
			}
			return result("failure", "账号或密码错误");
		case "URL_GET_AID_APPSET":
		case "URL_GET_APPSET":
			r.addProperty("region", GSON.toJson(seed.get("region")));
			r.addProperty("id_no", GSON.toJson(seed.get("id_no")));
			for (String k : new String[] { "aidTypeMap", "categoriesList", "before_apply_remind", "share_url", "aid_apply_url" }) {
				r.add(k, seed.get(k));
			}
			return r;
		case "URL_GET_SPLASH":
			r.add("splash", seed.get("splash"));
			return r;
		case "URL_INDEX_1_0_0":
			r.add("focusPictureList", seed.get("focusPictureList"));
			return r;
		case "URL_GET_NEWS_LIST":
			List<JsonObject> news = new ArrayList<JsonObject>();
			for (JsonElement n : seed.getAsJsonArray("news")) {
				JsonObject o = n.getAsJsonObject().deepCopy();
				o.remove("body");
				o.addProperty("content", base + "/h5/news?id=" + i(o, "news_id"));
				news.add(o);
			}
			r.add("newsList", page(news, p));
			return r;
		case "URL_GET_VERSION_INFO":
			r.add("versionInfo", seed.get("versionInfo"));
			return r;
		case "URL_ADD_REPORT":
			p.remove("baseInfo");
			p.addProperty("user_id", uid);
			p.addProperty("create_time", now());
			reports.add(p);
			return result("success", "提交成功");
		}
		// 以下需要登录
		if (u == null && c == null) {
			return result("userInvalid", "用户未登录！");
		}
		if (key.equals("URL_GET_LEGAL_AID_LIST")) {
			List<JsonObject> found = new ArrayList<JsonObject>();
			String month = new SimpleDateFormat("yyyy-MM").format(new Date());
			for (JsonObject o : aids.values()) {
				int st = i(o, "status");
				if ((c != null ? inCentre(o, c) && st >= 2 : i(o, "user_id") == uid)
						&& (i(p, "status") == 0 || i(p, "status") == st)
						&& (i(p, "period") != 1 || s(o, "create_time").startsWith(month))) {
					found.add(0, o);
				}
			}
			JsonArray items = page(found, p);
			for (JsonElement o : items) {
				reminded(uid).remove(i(o.getAsJsonObject(), "legal_aid_id"));
			}
			r.add("legalAidList", items);
			r.addProperty("totalCount", found.size());
		} else if (key.equals("URL_GET_MESSAGE_LIST")) {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject m : messages) {
				if (i(m, "user_id") == uid && (i(p, "type") == 0 || i(p, "type") == i(m, "type"))) {
					found.add(0, m);
				}
			}
			JsonArray items = page(found, p);
			for (JsonElement o : items) {
				reminded(uid).remove(i(o.getAsJsonObject(), "legal_aid_id"));
				o.getAsJsonObject().addProperty("read", 1);
			}
			r.add("messageList", items);
		} else if (key.equals("URL_GET_USER_REMIND")) {
			JsonArray items = new JsonArray();
			for (int id : reminded(uid)) {
				JsonObject o = new JsonObject();
				o.addProperty("type", 17);
				o.addProperty("legal_aid_id", id);
				items.add(o);
			}
			r.add("aidList", items);
			JsonArray unread = new JsonArray();
			for (JsonObject m : messages) {
				if (i(m, "user_id") == uid && i(m, "read") == 0) {
					unread.add(m);
				}
			}
			r.add("applyList", unread);
		} else if (c != null) {
			switch (key) {
			case "URL_GET_JUSTICE_USER_INFO":
				r.add("justiceUserInfo", justiceVO(c));
				break;
			case "URL_UPDATE_JUSTICE_PASSWORD":
				if (!s(c, "password").equals(s(p, "oldPassword"))) {
					return result("failure", "旧密码错误");
				}
				c.addProperty("password", s(p, "newPassword"));
				return result("success", "密码修改成功");
			case "URL_BOUND_JUSTICE_PHONE":
				if (!codeOk(phone, s(p, "code"))) {
					return result("failure", "验证码错误");
				}
				c.addProperty("phone", phone);
				return result("success", "绑定成功");
			case "URL_DOWN_LEGAL_AID":
				a = aids.get(i(p, "legal_aid_id"));
				if (a == null || !inCentre(a, c) || i(a, "status") != 2) {
					return result("failure", a == null || !inCentre(a, c) ? "申请不存在" : "该申请不是待受理状态");
				}
				a.addProperty("status", 3);
				notice(i(a, "user_id"), 1, a, "法律援助申请已受理",
						"您于" + s(a, "create_time") + "提交的法律援助申请已由" + s(c, "justice_name") + "受理");
				return result("success", "受理成功");
			default:
				return result("failure", "无权访问该接口");
			}
		} else {
			switch (key) {
			case "URL_GET_USERINFO":
				r.add("userInfo", userVO(u));
				break;
			case "URL_UPDATE_UNSUBMIT_LEGAL_AID":
				aids.values().removeIf(o -> i(o, "user_id") == uid && i(o, "status") == 1);
				break;
			case "URL_INSERT_LEGAL_AID":
			case "URL_UPLOAD_AID_IMG":
				a = aids.get(i(p, "legal_aid_id"));
				if (i(p, "legal_aid_id") == 0) {
					a = new JsonObject();
					a.addProperty("legal_aid_id", ++aidSeq);
					a.addProperty("user_id", uid);
					a.addProperty("status", 1);
					a.addProperty("create_time", now());
					aids.put(aidSeq, a);
				} else if (a == null || i(a, "user_id") != uid) {
					return result("failure", "申请不存在");
				}
				if (i(a, "status") == 2 || i(a, "status") == 3) {
					return result("failure", "申请已提交，不能修改");
				}
				if (key.equals("URL_UPLOAD_AID_IMG")) {
					if (!IMG_TYPES.contains(f.get("type")) || file[0] == null) {
						return result("failure", "图片上传失败");
					}
					String name = i(a, "legal_aid_id") + "_" + f.get("type") + "_" + (++imgSeq) + new String(file[1], UTF_8);
					images.put(name, file[0]);
					a.addProperty(f.get("type"), base + "/img/" + name);
					r = result("success", "图片上传成功");
				} else {
					for (Map.Entry<String, JsonElement> e : p.entrySet()) {
						if (!FIXED.contains(e.getKey()) && e.getValue().isJsonPrimitive()) {
							a.add(e.getKey(), e.getValue());
						}
					}
					r = result("success", "保存成功");
					if (i(p, "status") == 2) {
						a.addProperty("status", 2);
						for (JsonObject o : centres.values()) {
							if (inCentre(a, o)) {
								notice(i(o, "justice_id"), 2, a, "新的法律援助申请",
										s(a, "real_name") + "提交了一份法律援助申请（" + s(a, "aid_type") + "）");
							}
						}
						r = result("success", "提交成功");
						r.addProperty("message", "您的法律援助申请已提交，请耐心等待法律援助中心受理。");
					}
				}
				r.add("legalAid", a);
				break;
			default:
				return result("failure", "无权访问该接口");
			}
		}
		return r;
	}

	/** 用户侧的变化：记一条提醒和一条17类消息 */
	private static void notice(int to, int userType, JsonObject a, String title, String content) {
		reminded(to).add(i(a, "legal_aid_id"));
		JsonObject m = new JsonObject();
		m.addProperty("message_id", ++msgSeq);
		m.addProperty("user_id", to);
		m.addProperty("type", 17);
		m.addProperty("user_type", userType);
		m.addProperty("legal_aid_id", i(a, "legal_aid_id"));
		m.addProperty("title", title);
		m.addProperty("content", content);
		m.addProperty("create_time", now());
		messages.add(m);
		System.out.println("[PUSH] user " + to + ": " + title);
	}

	private static Set<Integer> reminded(int uid) {
		if (!reminds.containsKey(uid)) {
			reminds.put(uid, new LinkedHashSet<Integer>());
		}
		return reminds.get(uid);
	}

	private static boolean codeOk(String phone, String code) {
		boolean ok = !code.isEmpty() && code.equals(smsCodes.get(phone));
		if (ok) {
			smsCodes.remove(phone);
		}
		return ok;
	}

	/** 申请是否属于该法援中心所在地区 */
	private static boolean inCentre(JsonObject a, JsonObject c) {
		return s(a, "justice_province").equals(s(c, "justice_province")) && s(a, "justice_city").equals(s(c, "justice_city"))
				&& (s(c, "justice_county").isEmpty() || s(a, "justice_county").equals(s(c, "justice_county")));
	}

	/** 申请人信息：未提交的申请数和最近一份未提交的申请 */
	private static JsonObject userVO(JsonObject u) {
		JsonObject v = u.deepCopy();
		int n = 0;
		for (JsonObject a : aids.values()) {
			if (i(a, "user_id") == i(u, "user_id") && i(a, "status") == 1) {
				n++;
				v.add("legalAidVO", a);
			}
		}
		v.addProperty("unsubmit_aid_num", n);
		return v;
	}

	/** 法援中心信息：待处理和已处理的申请数 */
	private static JsonObject justiceVO(JsonObject c) {
		JsonObject v = c.deepCopy();
		v.remove("password");
		int[] n = new int[5];
		for (JsonObject a : aids.values()) {
			if (inCentre(a, c)) {
				n[i(a, "status")]++;
			}
		}
		v.addProperty("undisposed_num", n[2]);
		v.addProperty("processed_num", n[3]);
		return v;
	}

	private static JsonArray page(List<JsonObject> all, JsonObject p) {
		int size = i(p, "page_size") > 0 ? i(p, "page_size") : 20, from = Math.max(i(p, "page") - 1, 0) * size;
		JsonArray out = new JsonArray();
		for (int k = from; k < Math.min(from + size, all.size()); k++) {
			out.add(all.get(k));
		}
		return out;
	}

	private static JsonObject result(String code, String info) {
		JsonObject r = new JsonObject();
		r.addProperty("statusCode", code);
		r.addProperty("statusCodeInfo", info);
		r.addProperty("systemTime", System.currentTimeMillis());
		return r;
	}

	private static String html(String name, Map<String, String> q) {
		String title, body;
		if (name.equals("consult")) {
			title = "免费法律咨询";
			body = "<p>请描述您遇到的法律问题，值班律师将尽快答复。</p><p>咨询用户：" + q.get("user_id") + "</p>";
		} else if (name.equals("share")) {
			title = "法律援助";
			body = "<p>随时随地申请法律援助，进度随时查看。</p>";
		} else if (name.equals("apply")) {
			title = "法律援助中心入驻申请";
			body = "<p>法律援助中心请携带机构证明材料联系司法行政部门开通账号。</p>";
		} else {
			title = "文章不存在";
			body = "";
			for (JsonElement n : seed.getAsJsonArray("news")) {
				if (String.valueOf(i(n.getAsJsonObject(), "news_id")).equals(q.get("id"))) {
					title = s(n.getAsJsonObject(), "heading");
					body = "<p>" + s(n.getAsJsonObject(), "news_time") + "</p><p>" + s(n.getAsJsonObject(), "body") + "</p>";
				}
			}
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
				+ "</h1>" + body + "</body></html>";
	}

	/** multipart表单：文本字段放入f，文件内容放入file[0]、扩展名放入file[1] */
	private static void multipart(byte[] body, String type, Map<String, String> f, byte[][] file) {
		String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
			int h = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
			if (!name.find()) {
				continue;
			}
			byte[] data = part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1);
			Matcher fn = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(part.substring(0, h));
			if (fn.find()) {
				file[0] = data;
				file[1] = (fn.group(1) == null ? ".jpg" : fn.group(1)).getBytes(UTF_8);
			} else {
				f.put(name.group(1), new String(data, UTF_8));
			}
		}
	}

	private static Map<String, String> form(String text) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		for (String kv : text == null ? new String[0] : text.split("&")) {
			int e = kv.indexOf('=');
			if (e > 0) {
				map.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
			}
		}
		return map;
	}

	private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, b.length);
		ex.getResponseBody().write(b);
		ex.close();
	}

	/** 非ASCII字符转成\\uXXXX，答复与客户端的字符集无关 */
	private static String ascii(String json) {
		StringBuilder sb = new StringBuilder();
		for (char ch : json.toCharArray()) {
			sb.append(ch < 128 ? String.valueOf(ch) : String.format("\\u%04x", (int) ch));
		}
		return sb.toString();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	private static int i(JsonObject o, String k) {
		return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsInt() : 0;
	}

	private static String s(JsonObject o, String k) {
		return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
	}
}
