/*
 * Fetches shop data through static calls that share one pattern: build a URL with
 * UrlBuilder.buildUrl from an interface name plus key/value pairs, download the body with
 * AppUtils.fetchJson, and pass the JSON text to a response class whose constructor parses it. No
 * method declares a checked exception, and a missing or rejected body yields null, so callers must
 * null-check every result. A body is accepted by one of two tests: it is merely non-empty, or it
 * contains the literal text "code":100. Calls about the current user read
 * AppUtils.userInfo.userId, so the user must be loaded before they run. The only state kept is the
 * TAG used for verbose logging.
 */
package com.brivovo.wanshida.service;

import android.content.Context;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.IntegralDetailResult;
import com.brivovo.wanshida.response.AdvertisementResponse;
import com.brivovo.wanshida.response.CachedListLoader;
import com.brivovo.wanshida.response.CardLevelListParser;
import com.brivovo.wanshida.response.DishDetailParser;
import com.brivovo.wanshida.response.DishListParser;
import com.brivovo.wanshida.response.DishUpdateListParser;
import com.brivovo.wanshida.response.GiftCatalogResponse;
import com.brivovo.wanshida.response.GiftDetailResponse;
import com.brivovo.wanshida.response.GiftListResponse;
import com.brivovo.wanshida.response.GoodsSyncParser;
import com.brivovo.wanshida.response.MenuListResponse;
import com.brivovo.wanshida.response.MenuResponse;
import com.brivovo.wanshida.response.MyCardInfoParser;
import com.brivovo.wanshida.response.NewsListParser;
import com.brivovo.wanshida.response.OrderListParser;
import com.brivovo.wanshida.response.OrderListResponse;
import com.brivovo.wanshida.response.PromotionListParser;
import com.brivovo.wanshida.response.PromotionParser;
import com.brivovo.wanshida.response.ScoreHistoryResponse;
import com.brivovo.wanshida.response.ShopListResponse;
import com.brivovo.wanshida.response.BannerListParser;
import com.brivovo.wanshida.response.SuggestionListResponse;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

public class ShopApi {

	private static final String TAG = ShopApi.class.getSimpleName();

	/**
	 * 初始化首页图片
	 */
	public static BannerListParser getWelcomeInfo() {

		// Any exception, including a parse failure inside the BannerListParser constructor, is
		// swallowed, so callers see only null.
		BannerListParser pic = null;
		try {
			String url = UrlBuilder.buildUrl("StartPic");
			String jsonStart = AppUtils.fetchJson(url);
			DebugLog.logVerbose(TAG, TAG + " getWelcomeInfoInfo info "
					+ jsonStart);
			// A null or empty body leaves pic null, which the caller cannot tell apart from a
			// failed request.
			if (jsonStart != null && jsonStart.length() > 0) {
				pic = new BannerListParser(jsonStart);
			}
		} catch (Exception e) {

		}
		return pic;
	}

	/**
	 * 得到商家首页广告
	 */
	public static AdvertisementResponse getShopIndexAds() {

		String url = UrlBuilder.buildUrl("ShopIndexAd");
		AdvertisementResponse ads = null;
		// Catching Exception covers fetch errors and any runtime failure in the
		// AdvertisementResponse constructor alike; both give null with nothing logged.
		try {
			String jsonStart = AppUtils.fetchJson(url);
			if (jsonStart != null && jsonStart.length() > 0) {
				ads = new AdvertisementResponse(jsonStart);
			}
		} catch (Exception e) {

		}
		return ads;
	}

	/**
	 * 获取会员卡种类信息
	 */
	public static CardLevelListParser getMembershipCardTypes() {

		CardLevelListParser cardResp = null;
		try {
			String url = UrlBuilder.buildUrl("UserCard");
			String jsonStart = AppUtils.fetchJson(url);
			DebugLog.logVerbose(TAG, TAG + " getMembershipcardSortContent info "
					+ jsonStart);
			// The body is logged before this check, so a null fetch result appears in the log as
			// the text null.
			if (jsonStart != null && jsonStart.length() > 0) {
				cardResp = new CardLevelListParser(jsonStart);
			}
		} catch (Exception e) {

		}
		return cardResp;
	}

	/**
	 * 商家分店列表
	 */
	public static ShopListResponse getBranchInfo() {

		ShopListResponse branches = null;
		try {
			String url = UrlBuilder.buildUrl("BranchInfo");
			String jsonStart = AppUtils.fetchJson(url);
			// Only emptiness is checked, not the server code, so an error reply that is non-empty
			// still reaches the ShopListResponse constructor.
			if (jsonStart != null && jsonStart.length() > 0) {
				branches = new ShopListResponse(jsonStart);
			}
		} catch (Exception e) {

		}
		return branches;
	}

	/**
	 * 商品分类菜单
	 */
	public static MenuResponse getGoodsTypes() {

		MenuResponse menus = null;
		try {
			String url = UrlBuilder.buildUrl("goodsTypeByshop_GetImp");
			String jsonStart = AppUtils.fetchJson(url);
			if (jsonStart != null && jsonStart.length() > 0) {
				menus = new MenuResponse(jsonStart);
			}
		} catch (Exception e) {

		}
		return menus;
	}

	/**
	 * 礼品分类菜单
	 * 
	 * */
	public static MenuListResponse getGiftTypes() {
		String url = UrlBuilder.buildUrl("giftsTypeListByshop_GetImp");
		try {
			String json = AppUtils.fetchJson(url);
			// This is a plain substring test on "code":100 with no space after the colon, so a
			// body written as "code": 100 is rejected and gives null.
			if (json != null && json.contains("\"code\":100")) {
				return new MenuListResponse(json);
			} else
				return null;

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 所有礼品
	 * */
	public static GiftCatalogResponse getGiftList(String curPage, String menuId,
			String menuIdSec) {

		// The page goes last in the query although it is the first argument: page "2", menu "5",
		// sub-menu "7" gives giftsList_GetImp?firstMenuID=5&secondMenuID=7&page=2&shopid= followed
		// by the shop id.
		String url = UrlBuilder.buildUrl("giftsList_GetImp", "firstMenuID",
				menuId, "secondMenuID", menuIdSec, "page", curPage);
		try {
			String json = AppUtils.fetchJson(url);

			if (json != null && json.contains("\"code\":100")) {
				return new GiftCatalogResponse(json);
			} else
				return null;

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static GoodsSyncParser syncGoods(String dishSet) {

		// The type is fixed to 0, and dishSet is appended without encoding, so an & or = inside it
		// would split the query into extra pairs.
		String url = UrlBuilder.buildUrl("goodsSync", "dish", dishSet, "type",
				"0");
		try {
			String jsonStart = AppUtils.fetchJson(url);
			if (jsonStart != null && jsonStart.contains("\"code\":100")) {
				return new GoodsSyncParser(jsonStart);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 搜索积分礼品
	 * */
	public static GiftListResponse searchGifts(String keywords, String score, String pageNum) {
		// keywords, score and pageNum are sent as keyString, score and page, in that order, before
		// shopid.
		String url = UrlBuilder.buildUrl("giftSearch", "keyString", keywords,
				"score", score, "page", pageNum);
		try {
			String json = AppUtils.fetchJson(url);

			if (json != null && json.contains("\"code\":100")) {
				return new GiftListResponse(json);
			} else
				return null;

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 礼品详情
	 * */
	public static GiftDetailResponse getGiftDetail(String giftId) {
		String url = UrlBuilder.buildUrl("giftDetailByID_GetImp", "giftID",
				giftId);
		try {
			String json = AppUtils.fetchJson(url);

			if (json != null && json.contains("\"code\":100")) {
				return new GiftDetailResponse(json);
			} else
				return null;

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 活动列表
	 */
	public static PromotionListParser getActivities(String curPage) {

		PromotionListParser promos = null;
		try {
			// curPage is passed through as text, and any non-empty body is handed to the parser
			// whatever its code.
			String url = UrlBuilder.buildUrl("Activity", "page", curPage);
			String jsonStart = AppUtils.fetchJson(url);
			if (jsonStart != null && jsonStart.length() > 0) {
				promos = new PromotionListParser(jsonStart);
			}
		} catch (Exception e) {

		}
		return promos;
	}

	/**
	 * 活动详情
	 */
	public static PromotionParser getPromotionDetail(String privilegId) {

		PromotionParser promotion = null;
		try {
			String url = UrlBuilder.buildUrl("ActivityInfo", "promotionsID",
					privilegId);
			String json = AppUtils.fetchJson(url);
			DebugLog.logVerbose(TAG, TAG + " getPrivilegeDetailContent info "
					+ json);
			if (json != null && json.length() > 0) {
				promotion = new PromotionParser(json);
			}
		} catch (Exception e) {

		}
		return promotion;
	}

	/**
	 * 商家新闻
	 */
	public static NewsListParser getShopNews() {

		// Unlike the other catch-all calls, this one prints the stack trace before returning null.
		try {
			String jsonStart = AppUtils.fetchJson(UrlBuilder
					.buildUrl("ShopNews"));
			if (jsonStart != null && jsonStart.length() > 0) {
				return new NewsListParser(jsonStart);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取会员卡信息
	 */
	public static MyCardInfoParser getMyCard(String uid) {

		try {
			// The uid comes from the caller here, not from AppUtils.userInfo.
			String jsonStart = AppUtils.fetchJson(UrlBuilder.buildUrl("myCard",
					"uid", uid));
			DebugLog.logVerbose(TAG, TAG + " getMechantInfoListContent info "
					+ jsonStart);
			if (jsonStart != null && jsonStart.length() > 0) {
				return new MyCardInfoParser(jsonStart);
			}
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * 我的留言
	 */
	public static SuggestionListResponse getMyMessages() {
		SuggestionListResponse suggs = null;
		try {
			// userInfo.userId is read inside the try, so a null userInfo lands in the catch and
			// gives null rather than an exception.
			String url = UrlBuilder.buildUrl("myMessage", "uid",
					AppUtils.userInfo.userId);
			String jsonStart = AppUtils.fetchJson(url);
			if (jsonStart != null && jsonStart.length() > 0) {
				suggs = new SuggestionListResponse(jsonStart);
			}
		} catch (Exception e) {

		}
		return suggs;
	}

	/**
	 * 我的预定单
	 */
	public static OrderListParser getMyBookings() {

		// The URL, and with it AppUtils.userInfo.userId, is read before the try, so a null
		// userInfo throws NullPointerException to the caller instead of returning null.
		String url = UrlBuilder.buildUrl("myBooking", "uid",
				AppUtils.userInfo.userId);
		try {
			String json = AppUtils.fetchJson(url);

			if (json != null && json.contains("\"code\":100")) {
				return new OrderListParser(json);
			} else
				return null;

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 积分兑换记录
	 * */
	public static OrderListResponse getGiftExchangeRecords(String curPage) {
		// As in getMyBookings, userInfo is read outside the try; the page number follows uid in
		// the query.
		String url = UrlBuilder.buildUrl("shopGiftExchangeRecords", "uid",
				AppUtils.userInfo.userId, "page", curPage);
		try {
			String json = AppUtils.fetchJson(url);

			if (json != null && json.contains("\"code\":100")) {
				return new OrderListResponse(json);
			} else
				return null;

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 表单详细
	 * 
	 * @param orderFormId
	 */
	public static DishListParser getOrderDetail(String orderFormId) {

		// Both the current user's id and the order id are sent; a null userInfo throws before any
		// request is made.
		String url = UrlBuilder.buildUrl("orderDetail", "uid",
				AppUtils.userInfo.userId, "orderFormID", orderFormId);
		try {
			String json = AppUtils.fetchJson(url);

			if (json != null && json.contains("\"code\":100")) {
				return new DishListParser(json);
			} else
				return null;

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 菜品详情
	 * */
	public static DishDetailParser getGoodsDetail(String dishId) {
		String url = UrlBuilder.buildUrl("goodsDetailByID_GetImp", "dishID",
				dishId);
		try {
			String json = AppUtils.fetchJson(url);

			if (json != null && json.contains("\"code\":100")) {
				return new DishDetailParser(json);
			} else
				return null;

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 按分类获取菜品列表，secondCode 为 "-1" 时不按二级分类筛选
	 */
	public static DishUpdateListParser getGoodsList(String firstCode, String secondCode,
			String curPage) {

		String url = "";
		// With secondCode "-1", firstCode "3" and page "1", the query is
		// goodsListByType_GetImp?firstMenuID=3&page=1&shopid= followed by the shop id; a null
		// secondCode takes the other branch and is sent as the text null.
		if ("-1".equals(secondCode)) {
			url = UrlBuilder.buildUrl("goodsListByType_GetImp", "firstMenuID",
					firstCode, "page", curPage);
		} else {
			url = UrlBuilder.buildUrl("goodsListByType_GetImp", "firstMenuID",
					firstCode, "secondMenuID", secondCode, "page", curPage);
		}
		try {
			String jsonStart = AppUtils.fetchJson(url);
			// The body is logged before the emptiness check, and acceptance here ignores the
			// server code, unlike getGoodsDetail.
			DebugLog.logVerbose(TAG, "瀑布流页面:" + jsonStart);
			if (jsonStart != null && jsonStart.length() > 0) {
				return new DishUpdateListParser(jsonStart);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 得到积分的信息
	 * 
	 * @param uid
	 */
	public static IntegralDetailResult getCreditsDetail(String uid) {

		IntegralDetailResult overview = null;
		try {
			String json = AppUtils.fetchJson(UrlBuilder.buildUrl("creditsDetail",
					"uid", uid));
			if (json != null && json.length() > 0) {
				// Only the summary field of the parsed ScoreHistoryResponse is returned; the rest
				// of the parsed history is discarded here.
				overview = new ScoreHistoryResponse(json).summary;
			}
		} catch (Exception e) {
		}
		return overview;
	}

	/**
	 * Creates a new CachedListLoader on every call; ShopApi keeps no reference to it.
	 */
	public static CachedListLoader getCachedListLoader(Context context) {
		return new CachedListLoader(context);
	}

}
