/*
 * Stand-in for the shop's server (not the real one), for runs and tests here: a small working
 * shop on the JDK's own com.sun.net.httpserver, seeded from stubs/shopserver/shop.json and kept
 * in memory. It answers the app's endpoints under /api/<name> (query or form parameters, compact
 * JSON, "code":100 on success, "message" on failure, lists as "data":[...]), plain placeholder
 * PNGs under /images/<path> and /web/<name>.png, plain HTML pages under /web/<page>, the download page
 * /download?shopid=..., and a reverse geocoder /geocoder?location=lat,lng in Baidu's answer shape
 * (the city of the nearest branch). No SMS or e-mail exists here: a code "sent" is kept per
 * target and read back with lastCode(target).
 * Start: java stubs/shopserver/ShopServer.java 8088   (from the project root)
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class ShopServer {

	private final HttpServer http;
	/** The live shop: shop.json as maps and lists, changed by the requests. */
	private Map<String, Object> db;
	/** Last code sent per target (e-mail or phone number). */
	private final Map<String, String> codes = new HashMap<>();
	/** uid -> phone waiting for bindPhoneTwo; uid -> passed findMyPasswordTwo. */
	private final Map<String, String> pendingPhone = new HashMap<>();
	private final Map<String, Boolean> resetAllowed = new HashMap<>();
	private final Random random = new Random();

	private ShopServer(int port) throws IOException {
		db = loadSeed();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "shopserver");
			t.setDaemon(true);
			return t;
		}));
		http.start();
	}

	/** Starts a server on 127.0.0.1:port (0 = a free port). */
	public static ShopServer start(int port) {
		try {
			return new ShopServer(port);
		} catch (IOException e) {
			throw new IllegalStateException("shop server cannot start on port " + port, e);
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) {
		ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
		System.out.println("Shop server (stand-in) running at http://127.0.0.1:" + s.getPort()
				+ "/  api /api/, images /images/, web /web/, download /download?shopid=" + s.shopId()
				+ ", geocoder /geocoder?location=lat,lng");
	}

	// ---- for tests ----

	/** The last code sent to this e-mail address or phone number, or null. */
	public synchronized String lastCode(String target) {
		return codes.get(target);
	}

	/** The seed shop's id (shopid). */
	public synchronized String shopId() {
		return s(m(db, "shop"), "id");
	}

	/** Restores the seed shop and forgets all codes. */
	public synchronized void reset() {
		db = loadSeed();
		codes.clear();
		pendingPhone.clear();
		resetAllowed.clear();
	}

	/** The live shop data (shop.json's tree); change it only while synchronized on this server. */
	public synchronized Map<String, Object> data() {
		return db;
	}

	/** Marks a product as changed now (goodsSync then flags it 3). */
	public synchronized void touchProduct(int id) {
		Map<String, Object> p = find(l(db, "products"), "id", String.valueOf(id));
		if (p != null) p.put("updateDate", now());
	}

	/** Takes a product off the shelf (goodsSync flag 1) or deletes it (flag 2). */
	public synchronized void dropProduct(int id, boolean delete) {
		Map<String, Object> p = find(l(db, "products"), "id", String.valueOf(id));
		if (p == null) return;
		if (delete) l(db, "products").remove(p);
		else p.put("onShelf", Boolean.FALSE);
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json;charset=UTF-8";
		byte[] body;
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = new HashMap<>();
			form(ex.getRequestURI().getRawQuery(), p);
			form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), p);
			Object answer = null;
			if (path.startsWith("/api/")) {
				synchronized (this) {
					answer = api(path.substring(5), p);
				}
				if (answer == null) {
					status = 404;
					answer = obj("code", 404, "message", "unknown endpoint");
				}
			} else if (path.equals("/geocoder")) {
				synchronized (this) {
					answer = geocode(p.get("location"));
				}
			}
			if (answer != null) {
				body = json(answer).getBytes(StandardCharsets.UTF_8);
			} else if (path.startsWith("/images/") || path.startsWith("/web/") && path.endsWith(".png")) {
				type = "image/png";
				body = png(path.substring(path.indexOf('/', 1) + 1));
			} else if (path.startsWith("/web/")) {
				type = "text/html;charset=UTF-8";
				body = page("天喜乐 — " + path.substring(5), "这是演示服务器的页面：" + path.substring(5));
			} else if (path.equals("/download")) {
				type = "text/html;charset=UTF-8";
				body = page("下载天喜乐", "<a href=\"/download/tianxile.apk\">下载 Android 客户端</a> (shopid " + p.get("shopid") + ")");
			} else if (path.startsWith("/download/")) {
				type = "application/vnd.android.package-archive";
				body = "placeholder apk of the stand-in shop server".getBytes(StandardCharsets.UTF_8);
			} else {
				status = 404;
				type = "text/plain;charset=UTF-8";
				body = "not found".getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			status = 500;
			type = "text/plain;charset=UTF-8";
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** Adds the pairs of a query string or form body; values are decoded as UTF-8. */
	private static void form(String raw, Map<String, String> into) {
		if (raw == null || raw.isEmpty()) return;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			if (!k.isEmpty()) into.put(decode(k), decode(v));
		}
	}

	private static String decode(String s) {
		// Bytes as sent (raw UTF-8 read as ISO-8859-1, or %XX escapes) back to UTF-8 text.
		String text = new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}

	// ---- the endpoints ----

	private Object api(String name, Map<String, String> p) {
		String shop = p.get("shopid");
		if (shop != null && !shop.isEmpty() && !shop.equals(shopId())) return fail("商户不存在", true);
		Map<String, Object> user = find(l(db, "users"), "uid", p.get("uid"));
		int pageSize = (int) n(db.get("pageSize"));
		switch (name) {
		case "StartPic": {
			Map<String, Object> sp = m(db, "startPic");
			return obj("code", 100, "message", "", "data", obj("startpage", pic(s(sp, "startpage"), sp.get("imgDate")),
					"image", values(l(sp, "images"), x -> pic((String) x, sp.get("imgDate")))));
		}
		case "ShopIndexAd":
			return ok(each(l(db, "ads"), a -> obj("advertisingID", a.get("id"), "isNew", 0, "title", a.get("title"),
					"image", pic(s(a, "pic"), a.get("imgDate")), "updateDate", a.get("updateDate"), "type", a.get("type"),
					"linkInfo", host(s(a, "linkInfo")))));
		case "UserCard":
			return ok(each(l(db, "cardLevels"), c -> obj("level", s(c, "level"), "title", c.get("title"),
					"image", list(pic(s(c, "pic"), c.get("imgDate"))), "content", c.get("content"))));
		case "BranchInfo":
			return ok(each(l(db, "branches"), b -> obj("branchID", b.get("id"), "cityID", b.get("cityId"), "cityName", b.get("city"),
					"shopName", b.get("name"), "shopAddress", b.get("address"), "phoneNumber", b.get("phone"),
					"shopLat", b.get("lat"), "shopIng", b.get("lng"), "startTime", b.get("open"), "endTime", b.get("close"))));
		case "goodsTypeByshop_GetImp":
			return ok(each(l(db, "productClasses"), c -> obj("firstMenuID", c.get("id"), "firstMenuName", c.get("name"),
					"firstMenuPic", pic(s(c, "pic"), c.get("imgDate")), "updateDate", c.get("updateDate"), "orderBy", s(c, "orderBy"),
					"children", each(l(c, "children"), k -> obj("secondMenuID", k.get("id"), "secondMenuName", k.get("name"),
							"secondMenuPic", k.get("pic"), "orderBy", s(k, "orderBy"))))));
		case "giftsTypeListByshop_GetImp":
			return ok(each(l(db, "giftClasses"), c -> obj("firstMenuID", s(c, "id"), "firstMenuName", c.get("name"),
					"firstMenuPic", pic(s(c, "pic"), null), "updateDate", c.get("updateDate"),
					"children", each(l(c, "children"), k -> obj("secondMenuID", s(k, "id"), "secondMenuName", k.get("name"),
							"secondMenuPic", pic(s(k, "pic"), null))))));
		case "giftsList_GetImp":
			return page(each(l(db, "gifts"), g -> matches(g, "classId", p.get("firstMenuID"))
					&& matches(g, "subClassId", p.get("secondMenuID")) ? giftRow(g) : null), p.get("page"), pageSize);
		case "giftSearch": {
			String key = p.getOrDefault("keyString", "");
			long score = p.containsKey("score") && !p.get("score").isEmpty() ? n(p.get("score")) : -1;
			return page(each(l(db, "gifts"), g -> (s(g, "name").contains(key) || s(g, "content").contains(key) || s(g, "brand").contains(key))
					&& (score < 0 || n(g.get("integral")) <= score) ? giftRow(g) : null), p.get("page"), pageSize);
		}
		case "giftDetailByID_GetImp": {
			Map<String, Object> g = find(l(db, "gifts"), "id", p.get("giftID"));
			if (g == null) return fail("礼品不存在", false);
			return ok(obj("giftID", s(g, "id"), "giftName", g.get("name"), "giftPrice", g.get("price"), "brands", g.get("brand"),
					"giftIntegral", s(g, "integral"), "giftContent", g.get("content"), "typeOfSend", g.get("typeOfSend"),
					"giftPic", values(l(g, "pics"), x -> obj("img", x)), "stock", s(g, "stock")));
		}
		case "goodsListByType_GetImp":
			return page(each(l(db, "products"), d -> Boolean.TRUE.equals(d.get("onShelf")) && matches(d, "classId", p.get("firstMenuID"))
					&& matches(d, "subClassId", p.get("secondMenuID")) ? obj("dishID", s(d, "id"), "dishName", d.get("name"),
					"dishPrice", d.get("price"), "dishMainPic", list(pic(first(d), null)), "update_time", d.get("updateDate"),
					"showPrice", d.get("showPrice")) : null), p.get("page"), pageSize);
		case "goodsDetailByID_GetImp": {
			Map<String, Object> d = find(l(db, "products"), "id", p.get("dishID"));
			if (d == null || !Boolean.TRUE.equals(d.get("onShelf"))) return fail("该商品已下架", false);
			return ok(obj("dishID", d.get("id"), "dishName", d.get("name"), "dishPrice", d.get("price"), "dishContent", d.get("content"),
					"dishMainPic", values(l(d, "pics"), x -> pic((String) x, d.get("imgDate"))), "showPrice", d.get("showPrice")));
		}
		case "goodsSync": {
			// dish = "<id>/<update time>,..."; flag 0 unchanged, 1 off the shelf, 2 deleted, 3 changed.
			List<Object> out = new ArrayList<>();
			for (String item : p.getOrDefault("dish", "").split(",")) {
				if (item.trim().isEmpty()) continue;
				String id = item.split("/", 2)[0].trim();
				Long since = item.contains("/") ? time(item.split("/", 2)[1]) : null;
				Map<String, Object> d = find(l(db, "products"), "id", id);
				if (d == null) out.add(obj("dishID", id, "flag", 2));
				else if (!Boolean.TRUE.equals(d.get("onShelf"))) out.add(obj("dishID", id, "flag", 1));
				else {
					Long changed = time(s(d, "updateDate"));
					boolean same = since != null && changed != null && changed <= since;
					out.add(obj("dishID", id, "flag", same ? 0 : 3, "dishName", d.get("name"), "dishPrice", d.get("price"),
							"dishContent", d.get("content"), "dishPic", pic(first(d), d.get("imgDate")), "updateDate", d.get("updateDate"),
							"showPrice", d.get("showPrice")));
				}
			}
			return ok(out);
		}
		case "Activity": {
			String today = now().substring(0, 10);
			Map<String, Object> r = page(each(l(db, "privileges"), a -> obj("promotionsID", a.get("id"), "promotionsTitle", a.get("title"),
					"promotionsPic", list(pic(s(a, "pic"), a.get("imgDate"))), "startDate", a.get("startDate"), "endDate", a.get("endDate"),
					"status", today.compareTo(s(a, "startDate")) < 0 ? 2 : today.compareTo(s(a, "endDate")) > 0 ? 3 : 1)),
					p.get("page"), (int) n(db.get("activityPageSize")));
			return r;
		}
		case "ActivityInfo": {
			Map<String, Object> a = find(l(db, "privileges"), "id", p.get("promotionsID"));
			if (a == null) return fail("活动不存在", false);
			return ok(obj("promotionsID", a.get("id"), "promotionsTitle", a.get("title"), "promotionsContent", a.get("content"),
					"promotionsPic", list(pic(s(a, "pic"), a.get("imgDate"))), "startDate", a.get("startDate"), "endDate", a.get("endDate"),
					"dishOfPromotions", each(l(a, "dishes"), x -> {
						Map<String, Object> d = find(l(db, "products"), "id", s(x, "dishId"));
						return d == null ? null : obj("dishID", s(d, "id"), "dishName", d.get("name"), "dishPrice", d.get("price"),
								"dishPic", list(pic(first(d), d.get("imgDate"))), "dishContent", d.get("content"), "dishNumber", s(x, "number"));
					})));
		}
		case "ShopNews":
			return ok(each(l(db, "news"), x -> obj("id", x.get("id"), "title", x.get("title"), "date", x.get("date"),
					"content", x.get("content"), "pic", pic(s(x, "pic"), x.get("imgDate")))));
		case "shopInfo":
			return ok(obj("shopImage", m(db, "shop").get("image"), "shopInformation", m(db, "shop").get("information")));
		case "get400":
			return ok(obj("phone", m(db, "shop").get("phone")));
		case "checkUpdate": {
			Map<String, Object> u = new LinkedHashMap<>(m(db, "update"));
			u.put("shopid", shopId());
			u.put("downloads_Android", host(s(u, "downloads_Android")));
			return obj("code", 100, "message", "", "data", u);
		}
		case "getSystemMsgListByShopid": {
			List<Object> read = readList(p.getOrDefault("device_id", ""));
			return ok(each(l(db, "messages"), x -> obj("msg_id", x.get("id"), "title", x.get("title"), "content", x.get("content"),
					"type", x.get("type"), "url", host(s(x, "url")), "beginTime", x.get("beginTime"), "endTime", x.get("endTime"),
					"isread", read.contains(s(x, "id")) ? 1 : 0, "addtime", x.get("addtime"))));
		}
		case "setSystemToRead": {
			if (find(l(db, "messages"), "id", p.get("msgid")) == null) return fail("消息不存在", false);
			List<Object> read = readList(p.getOrDefault("device_id", ""));
			if (!read.contains(p.get("msgid"))) read.add(p.get("msgid"));
			return obj("code", 100, "message", "");
		}
		case "creditsWooInfo": {
			Map<String, Object> rates = m(db, "rates");
			Map<String, Object> d = obj("p_woo", rates.get("p_woo"), "p_credits", rates.get("p_credits"));
			if (p.containsKey("uid")) {
				if (user == null) return fail("用户不存在", false);
				Map<String, Object> woo = find(l(db, "wooAccounts"), "account", s(user, "woo"));
				long credits = n(user.get("points")), wooPoints = woo == null ? 0 : n(woo.get("woo"));
				d.put("woo_account", woo == null ? "" : woo.get("account"));
				d.put("woo", wooPoints);
				d.put("woo2credits", wooToCredits(wooPoints));
				d.put("credits", credits);
				d.put("change_count", n(user.get("wooChanges")));
				d.put("credits2woo", creditsToWoo(credits));
			}
			return obj("code", 100, "message", rates.get("rule"), "data", d);
		}
		case "bindWoo":
			return bindWoo(user, p);
		case "userReg": {
			String username = p.getOrDefault("username", "").trim();
			if (username.isEmpty() || p.getOrDefault("password", "").isEmpty()) return fail("账号和密码不能为空", false);
			if (userByName(username) != null) return fail("该账号已注册", false);
			long uid = nextId(l(db, "users"), "uid");
			long points = n(db.get("regPoints"));
			l(db, "users").add(obj("uid", uid, "username", username, "password", p.get("password"), "phone", "",
					"points", 0L, "totalPoints", 0L, "cardLevel", 1L, "cardNumber", String.format("8%07d", uid), "oldCardNumber", "",
					"woo", "", "wooChanges", 0L, "lastSignIn", "", "nickname", "", "sex", "", "birthday", "", "city", "",
					"profession", "", "marriage", "", "education", "", "hobby", new ArrayList<>(), "signature", ""));
			if (points > 0) credit(uid, "注册赠送", points);
			return obj("code", 100, "message", "注册成功", "data", obj("uid", uid, "integralCount", points));
		}
		case "userLogin": {
			Map<String, Object> u = userByName(p.getOrDefault("username", "").trim());
			if (u == null) return fail("账号不存在", false);
			if (!s(u, "password").equalsIgnoreCase(p.getOrDefault("password", ""))) return fail("密码错误", false);
			Map<String, Object> woo = find(l(db, "wooAccounts"), "account", s(u, "woo"));
			return ok(obj("uid", s(u, "uid"), "integralCount", n(u.get("points")), "userphone", u.get("phone"),
					"isbindingwoo", woo == null ? 0 : 1, "wooname", woo == null ? "" : woo.get("account"),
					"woopassword", woo == null ? "" : woo.get("password"), "woonumber", woo == null ? 0 : n(woo.get("woo")),
					"nickname", u.get("nickname"), "sex", u.get("sex"), "birthday", u.get("birthday"), "profession", u.get("profession"),
					"marriage", u.get("marriage"), "education", u.get("education"), "city", u.get("city"), "hobby", u.get("hobby"),
					"signature", u.get("signature")));
		}
		case "passwordModify":
			if (user == null) return fail("用户不存在", false);
			if (!s(user, "password").equalsIgnoreCase(p.getOrDefault("oldPassword", ""))) return fail("原密码错误", false);
			if (p.getOrDefault("newPassword", "").isEmpty()) return fail("新密码不能为空", false);
			user.put("password", p.get("newPassword"));
			return obj("code", 100, "message", "密码修改成功");
		case "findMyPasswordOne": {
			// type 0: e-mail (the login name), 1: phone.
			String number = p.getOrDefault("number", "").trim();
			boolean phone = "1".equals(p.get("type"));
			Map<String, Object> u = number.isEmpty() ? null : find(l(db, "users"), phone ? "phone" : "username", number);
			if (u == null) return fail(phone ? "该手机号未绑定任何账号" : "该邮箱未注册", false);
			sendCode(number);
			return obj("code", 100, "message", "验证码已发送", "data", obj("uid", s(u, "uid")));
		}
		case "findMyPasswordTwo": {
			if (user == null) return fail("用户不存在", false);
			String target = s(user, "1".equals(p.get("type")) ? "phone" : "username");
			if (!checkCode(target, p.get("keywords"))) return fail("验证码错误", false);
			resetAllowed.put(s(user, "uid"), Boolean.TRUE);
			return obj("code", 100, "message", "");
		}
		case "findMyPasswordThree":
			if (user == null || resetAllowed.remove(s(user, "uid")) == null) return fail("请先完成验证", false);
			if (p.getOrDefault("newPassword", "").isEmpty()) return fail("新密码不能为空", false);
			user.put("password", p.get("newPassword"));
			return obj("code", 100, "message", "密码已重置");
		}
		// Everything below needs a known user, except the gift order's own check and cancelOrder.
		if (name.equals("cancelOrder")) {
			Map<String, Object> b = find(l(db, "bookings"), "id", p.get("orderFormID"));
			if (b == null) return fail("订单不存在", false);
			long state = n(b.get("state"));
			if (state != 1 && state != 2) return fail("该订单不能取消", false);
			b.put("state", 5L);
			b.put("cancelReason", "用户取消");
			return obj("code", 100, "message", "订单已取消");
		}
		if (name.equals("feedback")) {
			String q = p.getOrDefault("question", "").trim();
			if (q.isEmpty()) return fail("内容不能为空", false);
			l(db, "questions").add(obj("id", String.valueOf(nextId(l(db, "questions"), "id")), "uid", user == null ? "" : user.get("uid"),
					"question", q, "questionDate", p.getOrDefault("questionDate", now()), "answer", "", "answerDate", ""));
			return obj("code", 100, "message", "提交成功");
		}
		if (!isUserEndpoint(name)) return null;
		if (user == null) return fail("用户不存在，请重新登录", true);
		String uid = s(user, "uid");
		switch (name) {
		case "myCard": {
			Map<String, Object> c = level(n(user.get("cardLevel")));
			return ok(obj("cardLevel", n(user.get("cardLevel")), "cardIntegral", n(user.get("points")),
					"accumulatedIntegral", n(user.get("totalPoints")), "cardNumber", user.get("cardNumber"),
					"oldcardNumber", user.get("oldCardNumber"), "cardPic", pic(s(c, "pic"), c.get("imgDate")),
					"cardName", c.get("title"), "cardInfo", c.get("content")));
		}
		case "cardUp": {
			long total = n(user.get("totalPoints")), now = n(user.get("cardLevel")), best = now;
			for (Map<String, Object> c : maps(l(db, "cardLevels")))
				if (n(c.get("minPoints")) <= total && n(c.get("level")) > best) best = n(c.get("level"));
			String msg = "累计积分不足，暂不能升级";
			int code = 101;
			if (best > now) {
				user.put("oldCardNumber", user.get("cardNumber"));
				user.put("cardNumber", String.format("8%d%06d", best, n(user.get("uid"))));
				user.put("cardLevel", best);
				msg = "恭喜，会员卡已升级为" + level(best).get("title");
				code = 100;
			}
			return obj("code", code, "message", msg, "data", obj("cardPic", level(n(user.get("cardLevel"))).get("pic"),
					"accumulatedIntegral", total, "cardIntegral", n(user.get("points")), "oldcardNumber", user.get("oldCardNumber"),
					"cardNumber", user.get("cardNumber"), "cardLevel", n(user.get("cardLevel"))));
		}
		case "myMessage":
			return ok(each(l(db, "questions"), x -> uid.equals(s(x, "uid")) ? obj("suggestionID", x.get("id"), "question", x.get("question"),
					"questionDate", x.get("questionDate"), "answer", x.get("answer"), "answerDate", x.get("answerDate")) : null));
		case "myBooking":
			return ok(reverse(each(l(db, "bookings"), b -> uid.equals(s(b, "uid")) ? obj("state", n(b.get("state")),
					"orderFormID", b.get("id"), "orderDate", b.get("orderDate"), "name", b.get("name"), "phone", b.get("phone"),
					"personNumber", n(b.get("personNumber")), "integralNumber", b.get("integral"), "exchangeCode", b.get("exchangeCode"),
					"dishCount", sum(l(b, "dishes"), "number"),
					"cancelReason", b.get("cancelReason"), "remark", b.get("remark")) : null)));
		case "orderDetail": {
			Map<String, Object> b = find(l(db, "bookings"), "id", p.get("orderFormID"));
			if (b == null || !uid.equals(s(b, "uid"))) return fail("订单不存在", true);
			return ok(each(l(b, "dishes"), x -> {
				Map<String, Object> d = find(l(db, "products"), "id", s(x, "dishId"));
				return d == null ? null : obj("dishID", s(d, "id"), "dishName", d.get("name"), "dishPrice", d.get("price"),
						"dishContent", d.get("content"), "dishNumber", s(x, "number"), "dishPic", pic(first(d), d.get("imgDate")));
			}));
		}
		case "shopGiftExchangeRecords": {
			// The app pages this list itself: page 1 carries every record.
			List<Object> all = reverse(each(l(db, "giftOrders"), o -> uid.equals(s(o, "uid")) ? obj("orderNumber", o.get("id"),
					"giftID", o.get("giftId"), "giftName", s(find(l(db, "gifts"), "id", s(o, "giftId")), "name"),
					"giftNumber", s(o, "number"), "typeOfSend", o.get("typeOfSend"), "name", o.get("name"),
					"totalScore", s(o, "total"), "address", o.get("address"), "remark", o.get("remark"), "orderDate", o.get("date"),
					"branchID", o.get("branchId"), "redeemState", s(o, "state"), "verify", o.get("verify"),
					"giftPic", pic(giftPic(s(o, "giftId")), null)) : null));
			return ok(n(p.getOrDefault("page", "1")) <= 1 ? all : new ArrayList<>());
		}
		case "creditsDetail": {
			// allScore = the balance before the row, so the last row's allScore + score = the points now.
			List<Map<String, Object>> rows = maps(each(l(db, "history"), h -> uid.equals(s(h, "uid")) ? h : null));
			long balance = n(user.get("points"));
			List<Object> out = new ArrayList<>();
			for (int i = rows.size() - 1; i >= 0; i--) {
				long score = n(rows.get(i).get("score"));
				balance -= score;
				out.add(0, obj("date", rows.get(i).get("date"), "reason", rows.get(i).get("reason"), "score", score, "allScore", balance));
			}
			return obj("code", 100, "message", "", "data", out);
		}
		case "creditsSwap": {
			Map<String, Object> woo = find(l(db, "wooAccounts"), "account", s(user, "woo"));
			if (woo == null) return fail("请先绑定哇点账号", false);
			long val = p.getOrDefault("swapval", "").matches("\\d{1,9}") ? Long.parseLong(p.get("swapval")) : 0;
			if (val <= 0) return fail("请输入兑换数量", false);
			if ("10".equals(p.get("type"))) { // woo -> credits
				long credits = wooToCredits(val);
				if (val > n(woo.get("woo"))) return fail("哇点余额不足", false);
				if (credits <= 0) return fail("兑换数量太少", false);
				woo.put("woo", n(woo.get("woo")) - val);
				credit(n(user.get("uid")), "哇点兑换积分", credits);
				return obj("code", 100, "message", "兑换成功，" + val + "哇点兑换为" + credits + "积分");
			} else if ("11".equals(p.get("type"))) { // credits -> woo
				long wooGain = creditsToWoo(val);
				if (val > n(user.get("points"))) return fail("积分余额不足", false);
				if (wooGain <= 0) return fail("兑换数量太少", false);
				woo.put("woo", n(woo.get("woo")) + wooGain);
				credit(n(user.get("uid")), "积分兑换哇点", -val);
				return obj("code", 100, "message", "兑换成功，" + val + "积分兑换为" + wooGain + "哇点");
			}
			return fail("兑换类型错误", false);
		}
		case "everydayAttendance": {
			String today = now().substring(0, 10);
			if (today.equals(s(user, "lastSignIn"))) return fail("今天已经签到过了", false);
			long pts = n(db.get("signInPoints"));
			user.put("lastSignIn", today);
			credit(n(user.get("uid")), "每日签到", pts);
			return obj("code", 100, "message", "签到成功，获得" + pts + "积分");
		}
		case "shareBonus": {
			// type = the share's channel ("3" WeChat)
			long pts = n(db.get("shareBonusPoints"));
			credit(n(user.get("uid")), "分享奖励", pts);
			return obj("code", 100, "message", "分享成功，获得" + pts + "积分");
		}
		case "getUserOtherInfo": {
			long open = each(l(db, "bookings"), b -> uid.equals(s(b, "uid")) && n(b.get("state")) <= 2 ? b : null).size();
			long gifts = each(l(db, "giftOrders"), o -> uid.equals(s(o, "uid")) && List.of("1", "2", "3", "4", "7").contains(s(o, "state")) ? o : null).size();
			return ok(obj("credits", s(user, "points"), "creditsCount", s(user, "totalPoints"), "untreatedOrder", open,
					"exchangeGift", String.valueOf(gifts)));
		}
		case "myProfileModify":
			for (String k : new String[] { "nickname", "sex", "birthday", "city", "profession", "marriage", "education", "signature" })
				if (p.containsKey(k)) user.put(k, p.get(k));
			if (p.containsKey("hobby")) {
				List<Object> hobbies = new ArrayList<>();
				for (String h : p.get("hobby").split(",")) if (!h.trim().isEmpty()) hobbies.add(h.trim());
				user.put("hobby", hobbies);
			}
			return obj("code", 100, "message", "资料已保存");
		case "bindPhoneOne": {
			String number = p.getOrDefault("number", "").trim();
			if (!number.matches("\\d{11}")) return fail("请输入正确的手机号", false);
			Map<String, Object> other = find(l(db, "users"), "phone", number);
			if (other != null && other != user) return fail("该手机号已被其他账号绑定", false);
			pendingPhone.put(uid, number);
			sendCode(number);
			return obj("code", 100, "message", "验证码已发送");
		}
		case "bindPhoneTwo": {
			String number = pendingPhone.get(uid);
			if (number == null || !checkCode(number, p.get("keywords"))) return fail("验证码错误", false);
			pendingPhone.remove(uid);
			user.put("phone", number);
			return obj("code", 100, "message", "手机绑定成功");
		}
		case "orderBeforeVerify": {
			String number = p.getOrDefault("number", "").trim();
			if (!number.matches("\\d{11}")) return fail("请输入正确的手机号", false);
			sendCode(number);
			return obj("code", 100, "message", "验证码已发送");
		}
		case "FastOrder": {
			String phone = p.getOrDefault("phone", "").trim();
			if (!checkCode(phone, p.get("keywords"))) return fail("验证码错误", false);
			if (find(l(db, "branches"), "id", p.get("branchID")) == null) return fail("请选择分店", false);
			long persons = p.getOrDefault("personNumber", "").matches("\\d{1,4}") ? Long.parseLong(p.get("personNumber")) : 0;
			if (persons <= 0) return fail("请填写预订人数", false);
			String date = bookingDate(p.getOrDefault("orderDate", ""));
			if (date == null) return fail("预订时间格式错误", false);
			List<Object> dishes = new ArrayList<>();
			for (String item : p.getOrDefault("dishAndNumber", "").split(",")) {
				String[] kv = item.trim().split("-");
				if (kv.length == 2 && find(l(db, "products"), "id", kv[0]) != null && kv[1].matches("\\d{1,4}"))
					dishes.add(obj("dishId", Long.parseLong(kv[0]), "number", Long.parseLong(kv[1])));
			}
			codes.remove(phone);
			String id = String.valueOf(Math.max(nextId(l(db, "bookings"), "id"), Long.parseLong(now().substring(0, 10).replace("-", "") + "0001")));
			l(db, "bookings").add(obj("id", id, "uid", user.get("uid"), "state", 1L, "orderDate", date, "name", p.getOrDefault("name", ""),
					"phone", phone, "personNumber", persons, "remark", p.getOrDefault("remark", ""), "branchId", p.get("branchID"),
					"integral", "0", "exchangeCode", String.format("%06d", random.nextInt(1000000)), "cancelReason", "", "dishes", dishes));
			return obj("code", 100, "message", "预订成功");
		}
		case "giftsOrder_AddImp": {
			if (!s(user, "password").equalsIgnoreCase(p.getOrDefault("password", ""))) return fail("密码错误", false);
			Map<String, Object> g = find(l(db, "gifts"), "id", p.get("giftid"));
			if (g == null) return fail("礼品不存在", false);
			long count = p.getOrDefault("giftnumber", "").matches("\\d{1,4}") ? Long.parseLong(p.get("giftnumber")) : 0;
			if (count <= 0) return fail("请填写兑换数量", false);
			if (count > n(g.get("stock"))) return fail("礼品库存不足", false);
			long total = count * n(g.get("integral"));
			if (total > n(user.get("points"))) return fail("积分不足", false);
			boolean pickup = "1".equals(p.get("typeofsend"));
			if (pickup && find(l(db, "branches"), "id", p.get("branchid")) == null) return fail("请选择领取分店", false);
			if (!pickup && p.getOrDefault("address", "").trim().isEmpty()) return fail("请填写收货地址", false);
			g.put("stock", n(g.get("stock")) - count);
			credit(n(user.get("uid")), "兑换礼品 " + s(g, "name"), -total);
			l(db, "giftOrders").add(obj("id", String.valueOf(Math.max(nextId(l(db, "giftOrders"), "id"),
					Long.parseLong(now().substring(0, 10).replace("-", "") + "0001"))), "uid", user.get("uid"), "giftId", s(g, "id"),
					"number", count, "typeOfSend", pickup ? "1" : "2", "name", p.getOrDefault("name", ""), "phone", p.getOrDefault("phone", ""),
					"total", total, "address", pickup ? "" : p.get("address"), "remark", p.getOrDefault("remark", ""), "date", now(),
					"branchId", pickup ? p.get("branchid") : "", "state", "1", "verify", pickup ? String.format("%06d", random.nextInt(1000000)) : ""));
			return obj("code", 100, "message", "兑换成功，扣除" + total + "积分");
		}
		}
		return null;
	}

	private static boolean isUserEndpoint(String name) {
		return java.util.Set.of("myCard", "cardUp", "myMessage", "myBooking", "orderDetail", "shopGiftExchangeRecords", "creditsDetail",
				"creditsSwap", "everydayAttendance", "shareBonus", "getUserOtherInfo", "myProfileModify", "bindPhoneOne", "bindPhoneTwo",
				"orderBeforeVerify", "FastOrder", "giftsOrder_AddImp").contains(name);
	}

	/**
	 * Binds the user to a Woo account: uid, woo_account, woo_password (plain or md5), type "0" asks
	 * before replacing an existing binding (code 102 with the current binding as a list), "1" replaces.
	 */
	private Object bindWoo(Map<String, Object> user, Map<String, String> p) {
		if (user == null) return fail("用户不存在，请重新登录", false);
		Map<String, Object> woo = find(l(db, "wooAccounts"), "account", p.getOrDefault("woo_account", "").trim());
		String pw = p.getOrDefault("woo_password", "");
		if (woo == null || !(s(woo, "password").equals(pw) || md5(s(woo, "password")).equalsIgnoreCase(pw)))
			return fail("哇点账号或密码错误", false);
		Map<String, Object> holder = find(l(db, "users"), "woo", s(woo, "account"));
		if (holder == user) return fail("您已绑定此账号", false);
		if (holder != null) return fail("该哇点账号已被其他用户绑定", false);
		String old = s(user, "woo");
		if (!old.isEmpty() && !"1".equals(p.get("type")))
			return obj("code", 102, "message", "您已绑定哇点账号" + old + "，确定更换为" + woo.get("account") + "吗？",
					"data", list(obj("id", s(user, "uid"), "uid", s(user, "uid"), "shopid", shopId(), "kst_account", user.get("username"),
							"woo_account", old, "change_count", n(user.get("wooChanges")), "bind_status", "1")));
		if (!old.isEmpty()) user.put("wooChanges", n(user.get("wooChanges")) + 1);
		user.put("woo", woo.get("account"));
		return obj("code", 100, "message", "绑定成功", "data", obj("change_count", n(user.get("wooChanges")),
				"woo_account", woo.get("account"), "woo", n(woo.get("woo"))));
	}

	/** Baidu's reverse-geocoder answer, with the city of the branch nearest to "lat,lng". */
	private Object geocode(String location) {
		String[] ll = location == null ? new String[0] : location.split(",");
		double lat, lng;
		try {
			lat = Double.parseDouble(ll[0].trim());
			lng = Double.parseDouble(ll[1].trim());
		} catch (RuntimeException e) {
			return obj("status", "INVALID_PARAMETERS");
		}
		Map<String, Object> best = null;
		double bestD = Double.MAX_VALUE;
		for (Map<String, Object> b : maps(l(db, "branches"))) {
			double dLat = Double.parseDouble(s(b, "lat")) - lat, dLng = Double.parseDouble(s(b, "lng")) - lng;
			if (dLat * dLat + dLng * dLng < bestD) {
				bestD = dLat * dLat + dLng * dLng;
				best = b;
			}
		}
		if (best == null) return obj("status", "NO_RESULT");
		// Address, business name, city and cityCode all come from the nearest branch in the seed,
		// with province filled with the city and district and street left empty. A real reverse
		// geocoder such as Baidu's fills these from the queried point itself. Here, only location
		// echoes the request.
		return obj("status", "OK", "result", obj("location", obj("lat", lat, "lng", lng), "formatted_address", best.get("address"),
				"business", best.get("name"), "addressComponent", obj("city", best.get("city"), "district", "", "province", best.get("city"),
						"street", "", "street_number", ""), "cityCode", n(best.get("cityId"))));
	}

	// ---- shop rules ----

	private Map<String, Object> userByName(String name) {
		if (name.isEmpty()) return null;
		Map<String, Object> u = find(l(db, "users"), "username", name);
		return u != null ? u : find(l(db, "users"), "phone", name);
	}

	/** Adds (or, negative, takes) points and records the row creditsDetail lists. */
	private void credit(long uid, String reason, long score) {
		Map<String, Object> u = find(l(db, "users"), "uid", String.valueOf(uid));
		u.put("points", n(u.get("points")) + score);
		if (score > 0) u.put("totalPoints", n(u.get("totalPoints")) + score);
		l(db, "history").add(obj("uid", uid, "date", now(), "reason", reason, "score", score));
	}

	private long wooToCredits(long woo) {
		Map<String, Object> r = m(db, "rates");
		return (long) (woo * n(r.get("p_credits")) / (double) n(r.get("p_woo")) * 0.9);
	}

	private long creditsToWoo(long credits) {
		Map<String, Object> r = m(db, "rates");
		return credits * n(r.get("p_woo")) / n(r.get("p_credits"));
	}

	/** "Sends" a new code: kept for lastCode(target) and printed, as no SMS or e-mail exists here. */
	private void sendCode(String target) {
		codes.put(target, String.format("%06d", random.nextInt(1000000)));
		System.out.println("shopserver: code " + codes.get(target) + " sent to " + target);
	}

	private boolean checkCode(String target, String code) {
		return target != null && code != null && !code.isEmpty() && code.trim().equals(codes.get(target));
	}

	private Map<String, Object> level(long level) {
		Map<String, Object> c = find(l(db, "cardLevels"), "level", String.valueOf(level));
		return c != null ? c : maps(l(db, "cardLevels")).get(0);
	}

	private String giftPic(String giftId) {
		Map<String, Object> g = find(l(db, "gifts"), "id", giftId);
		return g == null || l(g, "pics").isEmpty() ? "gifts/none.png" : (String) l(g, "pics").get(0);
	}

	private List<Object> readList(String device) {
		@SuppressWarnings("unchecked")
		List<Object> read = (List<Object>) m(db, "readMessages").computeIfAbsent(device, k -> new ArrayList<>());
		return read;
	}

	private static Map<String, Object> giftRow(Map<String, Object> g) {
		return obj("giftID", s(g, "id"), "giftName", g.get("name"), "giftIntegral", s(g, "integral"), "giftContent", g.get("content"),
				"giftPic", values(l(g, "pics"), x -> obj("img", x)));
	}

	/** One page (1-based) of a list, with canGetMore. */
	private static Map<String, Object> page(List<Object> all, String page, int size) {
		int n = page != null && page.matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(page)) : 1;
		int from = Math.min(all.size(), (n - 1) * size), to = Math.min(all.size(), from + size);
		return obj("code", 100, "canGetMore", to < all.size(), "data", new ArrayList<>(all.subList(from, to)));
	}

	/** A filter on an id field; an empty, absent or "-1" value matches all. */
	private static boolean matches(Map<String, Object> x, String key, String want) {
		return want == null || want.isEmpty() || "-1".equals(want) || "null".equals(want) || want.equals(s(x, key));
	}

	private static String first(Map<String, Object> product) {
		return l(product, "pics").isEmpty() ? "goods/none.png" : (String) l(product, "pics").get(0);
	}

	/** "2014/5/3_18:40" or "2014-05-03_18:40" -> "2014-05-03 18:40:00". */
	private static String bookingDate(String raw) {
		String[] dt = raw.trim().split("[_ ]", 2);
		String[] d = dt[0].split("[-/]");
		if (d.length != 3 || dt.length != 2) return null;
		String[] t = dt[1].split(":");
		try {
			return String.format("%04d-%02d-%02d %02d:%02d:%02d", Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]),
					Integer.parseInt(t[0]), t.length > 1 ? Integer.parseInt(t[1]) : 0, t.length > 2 ? Integer.parseInt(t[2]) : 0);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** A time as the app sends or the seed holds it, in ms; null when it can't be read ("null"). */
	private static Long time(String s) {
		if (s == null) return null;
		s = s.trim();
		if (s.matches("\\d{10,13}")) return s.length() == 10 ? Long.parseLong(s) * 1000 : Long.parseLong(s);
		for (String f : new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" }) {
			ParsePosition pos = new ParsePosition(0);
			Date d = new SimpleDateFormat(f).parse(s, pos);
			if (d != null && pos.getIndex() == s.length()) return d.getTime();
		}
		return null;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private String host(String s) {
		return s == null ? null : s.replace("{host}", "http://127.0.0.1:" + getPort());
	}

	private static long nextId(List<Object> rows, String key) {
		long max = 0;
		for (Map<String, Object> r : maps(rows)) max = Math.max(max, n(r.get(key)));
		return max + 1;
	}

	private static String md5(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
				b.append(String.format("%02x", x));
			return b.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- small data helpers ----

	private static Map<String, Object> ok(Object data) {
		return obj("code", 100, "data", data);
	}

	/** code 101 and the message; list endpoints still carry "data":[]. */
	private static Map<String, Object> fail(String message, boolean withList) {
		return withList ? obj("code", 101, "message", message, "data", new ArrayList<>()) : obj("code", 101, "message", message);
	}

	private static Map<String, Object> pic(String img, Object imgDate) {
		return imgDate == null ? obj("img", img) : obj("img", img, "imgDate", imgDate);
	}

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	private static List<Object> list(Object... items) {
		return new ArrayList<>(java.util.Arrays.asList(items));
	}

	private static List<Object> reverse(List<Object> l) {
		java.util.Collections.reverse(l);
		return l;
	}

	/** Maps each row; a null result drops the row. */
	@SuppressWarnings("unchecked")
	private static List<Object> each(List<Object> rows, Function<Map<String, Object>, Object> f) {
		return values(rows, x -> f.apply((Map<String, Object>) x));
	}

	/** Maps each element; a null result drops the element. */
	private static List<Object> values(List<Object> src, Function<Object, Object> f) {
		List<Object> out = new ArrayList<>();
		for (Object x : src) {
			Object y = f.apply(x);
			if (y != null) out.add(y);
		}
		return out;
	}

	private static long sum(List<Object> rows, String key) {
		long total = 0;
		for (Map<String, Object> r : maps(rows)) total += n(r.get(key));
		return total;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> maps(List<Object> l) {
		return (List<Map<String, Object>>) (List<?>) l;
	}

	private static Map<String, Object> find(List<Object> rows, String key, String value) {
		if (value == null) return null;
		for (Map<String, Object> r : maps(rows)) if (value.equals(s(r, key))) return r;
		return null;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> m(Map<String, Object> x, String key) {
		return (Map<String, Object>) x.get(key);
	}

	@SuppressWarnings("unchecked")
	private static List<Object> l(Map<String, Object> x, String key) {
		Object v = x.get(key);
		return v == null ? new ArrayList<>() : (List<Object>) v;
	}

	private static String s(Map<String, Object> x, String key) {
		Object v = x == null ? null : x.get(key);
		return v == null ? "" : String.valueOf(v);
	}

	private static long n(Object v) {
		if (v instanceof Number) return ((Number) v).longValue();
		try {
			return v == null ? 0 : Long.parseLong(String.valueOf(v).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// ---- seed file ----

	@SuppressWarnings("unchecked")
	private static Map<String, Object> loadSeed() {
		String prop = System.getProperty("shopserver.seed");
		List<File> candidates = new ArrayList<>();
		if (prop != null) candidates.add(new File(prop));
		candidates.add(new File("stubs/shopserver/shop.json"));
		try { // next to target/classes (or the source file) when started from elsewhere
			File at = new File(ShopServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			for (int i = 0; i < 4 && at != null; i++, at = at.getParentFile())
				candidates.add(new File(at, "stubs/shopserver/shop.json"));
		} catch (Exception ignored) {
			// no code source: the working directory is the only place left
		}
		for (File f : candidates) {
			if (f.isFile()) {
				try {
					return (Map<String, Object>) new Json(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).value();
				} catch (IOException e) {
					throw new IllegalStateException("cannot read " + f, e);
				}
			}
		}
		throw new IllegalStateException("stubs/shopserver/shop.json not found; run from the project root or set -Dshopserver.seed");
	}

	/** A tiny JSON reader for the seed: objects, arrays, strings, numbers, true/false/null. */
	private static final class Json {
		private final String t;
		private int i;

		Json(String text) {
			t = text;
		}

		Object value() {
			ws();
			char c = t.charAt(i);
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<>();
				i++;
				ws();
				if (t.charAt(i) == '}') { i++; return m; }
				do {
					ws();
					String k = (String) value();
					ws();
					i++; // ':'
					m.put(k, value());
					ws();
				} while (t.charAt(i++) == ',');
				return m;
			}
			if (c == '[') {
				List<Object> l = new ArrayList<>();
				i++;
				ws();
				if (t.charAt(i) == ']') { i++; return l; }
				do {
					l.add(value());
					ws();
				} while (t.charAt(i++) == ',');
				return l;
			}
			if (c == '"') {
				StringBuilder b = new StringBuilder();
				for (i++; t.charAt(i) != '"'; i++) {
					char x = t.charAt(i);
					if (x == '\\') {
						x = t.charAt(++i);
						if (x == 'u') { b.append((char) Integer.parseInt(t.substring(i + 1, i + 5), 16)); i += 4; }
						else b.append(x == 'n' ? '\n' : x == 't' ? '\t' : x == 'r' ? '\r' : x == 'b' ? '\b' : x == 'f' ? '\f' : x);
					} else b.append(x);
				}
				i++;
				return b.toString();
			}
			int start = i;
			while (i < t.length() && "{}[],: \t\r\n".indexOf(t.charAt(i)) < 0) i++;
			String w = t.substring(start, i);
			if (w.equals("true") || w.equals("false")) return Boolean.valueOf(w);
			if (w.equals("null")) return null;
			return w.matches("-?\\d+") ? (Object) Long.valueOf(w) : (Object) Double.valueOf(w);
		}

		private void ws() {
			while (i < t.length() && Character.isWhitespace(t.charAt(i))) i++;
		}
	}

	/** Compact JSON text of maps, lists, strings, numbers and booleans. */
	static String json(Object v) {
		StringBuilder b = new StringBuilder();
		write(b, v);
		return b.toString();
	}

	private static void write(StringBuilder b, Object v) {
		if (v instanceof Map) {
			b.append('{');
			boolean firstKey = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				if (!firstKey) b.append(',');
				firstKey = false;
				write(b, String.valueOf(e.getKey()));
				b.append(':');
				write(b, e.getValue());
			}
			b.append('}');
		} else if (v instanceof Collection) {
			b.append('[');
			boolean firstItem = true;
			for (Object x : (Collection<?>) v) {
				if (!firstItem) b.append(',');
				firstItem = false;
				write(b, x);
			}
			b.append(']');
		} else if (v instanceof String) {
			b.append('"');
			for (char c : ((String) v).toCharArray()) {
				if (c == '"' || c == '\\') b.append('\\').append(c);
				else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
				else b.append(c);
			}
			b.append('"');
		} else {
			b.append(v); // Number, Boolean or null
		}
	}

	// ---- placeholder pictures and pages ----

	/** A 64x64 PNG of one colour, taken from the name. */
	static byte[] png(String name) {
		int h = name.hashCode() * 0x9E3779B1;
		int r = 60 + ((h >>> 16) & 0xff) % 170, g = 60 + ((h >>> 8) & 0xff) % 170, bl = 60 + (h & 0xff) % 170;
		int w = 64;
		byte[] raw = new byte[w * (1 + 3 * w)];
		for (int y = 0, o = 0; y < w; y++) {
			raw[o++] = 0; // filter: none
			for (int x = 0; x < w; x++) {
				raw[o++] = (byte) r;
				raw[o++] = (byte) g;
				raw[o++] = (byte) bl;
			}
		}
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!d.finished()) z.write(buf, 0, d.deflate(buf));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", new byte[] { 0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0 });
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		int len = data.length;
		long c = crc.getValue();
		out.writeBytes(new byte[] { (byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len });
		out.writeBytes(t);
		out.writeBytes(data);
		out.writeBytes(new byte[] { (byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c });
	}

	private static byte[] page(String title, String body) {
		return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
				+ "</h1><p>" + body + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
	}
}
