/*
 * Runs the gift screens end to end as real activities against a local shop server, which TestShop
 * starts before each test and stops after it. The tests act on views by id through the static
 * Screens helpers and wait, with waitFor, for results that arrive from request threads. To seed or
 * read the server's data they hold the lock of TestShop.server(). Logging in goes through
 * LoginActivity itself and leaves AppUtils.userInfo set. To make loads fail, some tests point
 * AppConfig.apiBaseUrl at another address and restore it in a finally block, so later tests reach
 * the server again.
 */
package com.brivovo.wanshida.gifts;

import static com.brivovo.wanshida.Screens.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.TestShop;
import com.brivovo.wanshida.activity.AppStartActivity;
import com.brivovo.wanshida.activity.BindWooAccountActivity;
import com.brivovo.wanshida.activity.CreditSwapsActivity;
import com.brivovo.wanshida.activity.GiftBookActivity;
import com.brivovo.wanshida.activity.GiftDetailActivity;
import com.brivovo.wanshida.activity.GiftListActivity;
import com.brivovo.wanshida.activity.GiftOrderListActivity;
import com.brivovo.wanshida.activity.GiftSearchActivity;
import com.brivovo.wanshida.activity.IntegralDetailActivity;
import com.brivovo.wanshida.activity.LoginActivity;
import com.brivovo.wanshida.activity.MainTabFragment;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.SharedLists;
import com.brivovo.wanshida.database.SdCardStorage;
import com.brivovo.wanshida.model.Menu;
import com.brivovo.wanshida.preference.SettingsStore;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.ShopApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The gift tab, gifts, exchanging one, gift orders, points detail, points swap and the Woo binding, against the shop server. */
@RunWith(RobolectricTestRunner.class)
public class GiftsTest {
	Application app;
	/**
	 * Kept from startApp so tearDown can stop the same service.
	 */
	GetDataService service;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		service = TestShop.startApp();
		// This static flag can be left set by an earlier test, so it is cleared before each test.
		AppUtils.isDownloading = false;
		// what AppStartActivity also does before the tabs: the points rates
		SettingsStore.put(app, "p_credit", 10);
		// With these rates, 100 points preview as 100 / 10 = 10 woo. Going the other way, 10 woo
		// preview as 10 × 10 = 100 points less the 10% fee, which is 90.
		SettingsStore.put(app, "p_woo", 1);
	}

	@After
	public void tearDown() {
		TestShop.stopApp(service);
	}

	// ---- the jobs ----

	@Test
	public void giftTabShowsThePointsTheSwapButtonAndTheClasses() {
		// Logged in first so the gift tab header shows the user, the points and the swap button.
		login();
		MainTabFragment main = open(MainTabFragment.class, new Intent());
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		// Lets the main looper run the work that the tab switch posted.
		idleFor(0);
		ListView classes = (ListView) main.findViewById(R.id.gift_fragment_listview);
		// The classes come from the server on another thread, so this polls until both rows are in
		// the adapter.
		waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 2);
		assertEquals("亲爱的test@tianxile.cn", text(main, R.id.gift_fragment_useremail));
		// 1200 is the test user's point balance on the server.
		assertEquals("1200", text(main, R.id.gift_fragment_userintegral));
		assertEquals("积分互换", text(main, R.id.gift_fragment_login));
		click(main, R.id.gift_fragment_login);
		// next checks that the next activity started is CreditSwapsActivity.
		next(CreditSwapsActivity.class);

		// a sub-class opens its gifts
		View row = classes.getAdapter().getView(0, null, classes);
		assertEquals("·生活用品", ((TextView) row.findViewById(R.id.giftfragment_listview_item_class1name)).getText().toString());
		GridView subs = (GridView) row.findViewById(R.id.giftfragment_listview_item_gridview);
		// A row built fresh by getView still carries the click handlers, so clicking its first
		// sub-class opens that sub-class's gift list.
		View kitchen = subs.getAdapter().getView(0, null, subs).findViewById(R.id.giftfragment_gridview_item_text);
		assertEquals("厨具", ((TextView) kitchen).getText().toString());
		kitchen.performClick();
		Intent list = next(GiftListActivity.class);
		// The ids of the first class and its first sub-class travel as strings; the extra key
		// categotyName is spelled as the screens read it.
		assertEquals("1", list.getStringExtra("class1_id"));
		assertEquals("11", list.getStringExtra("class2_id"));
		assertEquals("厨具", list.getStringExtra("categotyName"));

		// the classes are kept for offline use
		List saved = new SdCardStorage(app).loadGiftCategories();
		// The second class saved is the one at index 1.
		assertEquals(2, saved.size());
		assertEquals("数码", ((Menu) saved.get(1)).getClass1Name());
	}

	@Test
	public void aSubClassListsItsGiftsEightAPageAndRefreshes() {
		GiftListActivity list = open(GiftListActivity.class, new Intent().putExtra("class1_id", "1")
				.putExtra("class2_id", "11").putExtra("categotyName", "厨具"));
		ListView lv = (ListView) list.findViewById(R.id.gift_list_listview);
		// The first page holds eight gifts.
		waitFor(() -> rows(lv) == 8);
		assertEquals("厨具", text(list, R.id.topbar_title_tv));
		View first = wrapped(lv).getView(0, null, lv);
		assertEquals("不锈钢汤锅", ((TextView) first.findViewById(R.id.gift_list_item_title)).getText().toString());
		assertEquals("300积分", ((TextView) first.findViewById(R.id.gift_list_item_integral)).getText().toString());

		lv.findViewById(R.id.load_more_view).performClick();
		// Load more appends the second page, and this sub-class has ten gifts, so the second page
		// holds two.
		waitFor(() -> rows(lv) == 10);

		// Pulls down from the top, which asks for the first page again.
		pullToRefresh(lv);
		waitFor(() -> rows(lv) != 10);
		assertEquals(8, rows(lv)); // the new first page replaces the old pages

		// Position 1 is the first gift, because position 0 is the pull-to-refresh header.
		lv.performItemClick(first, 1, 0);
		assertEquals("1", next(GiftDetailActivity.class).getStringExtra("giftId"));
	}

	@Test
	public void aGiftShowsItsFactsAndItsTotalAndAsksForALoginBeforeTheExchange() {
		// Opened without a login, so the exchange button must send the user to log in first.
		GiftDetailActivity detail = open(GiftDetailActivity.class, new Intent().putExtra("giftId", "1"));
		waitFor(() -> "不锈钢汤锅".equals(text(detail, R.id.gift_detail_giftname)));
		assertEquals("300积分", text(detail, R.id.gift_detail_integralcount));
		assertEquals("市场价：￥129.00", text(detail, R.id.gift_detail_ori_price));
		assertEquals("礼品品牌：苏泊尔", text(detail, R.id.gift_detail_brandsname));
		assertEquals("库存：20", text(detail, R.id.gift_detail_stock));
		assertEquals("配送方式：到店自提", text(detail, R.id.gift_detail_typeofsend));
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.gift_detail_viewpager)).getAdapter().getCount());
		type(detail, R.id.gift_detail_count, "2");
		// Count 2 × 300 points gives 600.0; the total is shown as a decimal number followed by 积分.
		assertEquals("600.0积分", text(detail, R.id.gift_detail_totalcount));

		click(detail, R.id.gift_detail_ok);
		Intent toLogin = next(LoginActivity.class);
		// loginType tells LoginActivity which screen asked for the login.
		assertEquals("fromGiftDetail", toLogin.getStringExtra("loginType"));

		// The detail screen stays open during the login, so the second tap goes straight to
		// booking.
		logIn(toLogin);
		click(detail, R.id.gift_detail_ok);
		Intent book = next(GiftBookActivity.class);
		assertEquals("1", book.getStringExtra("giftID"));
		assertEquals("2", book.getStringExtra("giftCount"));
		// Booking receives the gift id, the count and the total exactly as the detail screen
		// showed them.
		assertEquals("600.0积分", book.getStringExtra("totalPrice"));
	}

	@Test
	public void aGiftWithManyImagesSwipesToItsLast() {
		// The server's data is changed under its lock, as in the other tests that seed data.
		synchronized (TestShop.server()) {
			Map<String, Object> gift = (Map<String, Object>) ((List<Object>) TestShop.server().data().get("gifts")).get(0);
			// Eight copies of one picture give the pager eight pages, index 0 to 7.
			gift.put("pics", new ArrayList<Object>(Collections.nCopies(8, "gifts/1a.png")));
		}
		GiftDetailActivity detail = open(GiftDetailActivity.class, new Intent().putExtra("giftId", "1"));
		waitFor(() -> "不锈钢汤锅".equals(text(detail, R.id.gift_detail_giftname)));
		ViewPager pager = (ViewPager) detail.findViewById(R.id.gift_detail_viewpager);
		// Moving one page at a time and idling after each lets the pager build each page before
		// the next move; the last index is 7.
		for (int i = 1; i < 8; i++) {
			pager.setCurrentItem(i);
			idle();
		}
		assertEquals(7, pager.getCurrentItem());
	}

	@Test
	public void anExchangeLowersThePointsAndShowsInMyGiftOrders() {
		login();
		SharedLists.branches.clear(); // the branches, as AppStartActivity fetches them
		// Fetched straight from the server, so the branch picker has entries to offer.
		SharedLists.branches.addAll(ShopApi.getBranchInfo().shops);
		GiftBookActivity book = open(GiftBookActivity.class, new Intent().putExtra("giftID", "1")
				.putExtra("giftName", "不锈钢汤锅").putExtra("giftIntegral", "300积分").putExtra("giftCount", "2")
				.putExtra("totalPrice", "600.0积分").putExtra("sendType", "配送方式：到店自提"));
		// The name and phone come from the logged-in user's record.
		assertEquals("测试会员", text(book, R.id.gift_book_username));
		assertEquals("13800138000", text(book, R.id.gift_book_phonenum));
		type(book, R.id.gift_book_receive_person, "张三");
		type(book, R.id.gift_book_password, "123456");
		click(book, R.id.gift_book_ok);
		// Confirming without a branch only shows a toast; no confirmation dialog appears.
		assertEquals("请选择分店名称", ShadowToast.getTextOfLatestToast());
		click(book, R.id.gift_book_fili_textview);
		// Chooses the first branch in the picker.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("人民广场店", text(book, R.id.gift_book_fili_textview));
		click(book, R.id.gift_book_ok);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("礼品总价：600.0积分", ((TextView) confirm.findViewById(R.id.gift_exchange_dialog_total_price)).getText().toString());
		confirm.findViewById(R.id.gift_exchange_dialog_ok).performClick();
		// Waits until the exchange request has returned and the order list has been started.
		Intent orders = waitForNext(GiftOrderListActivity.class);

		// 1200 − 600 leaves 600, both in the local user and on the server; the server value is
		// read through Number because its exact boxed type is not fixed here.
		assertEquals(600, AppUtils.userInfo.integral);
		assertEquals(600L, ((Number) serverUser().get("points")).longValue());
		assertTrue(book.isFinishing());

		// Opens the order list with the same intent that booking sent.
		GiftOrderListActivity list = open(GiftOrderListActivity.class, orders);
		ListView lv = (ListView) list.findViewById(R.id.gift_order_listview);
		waitFor(() -> rows(lv) == 1);
		View row = wrapped(lv).getView(0, null, lv);
		assertEquals("不锈钢汤锅", ((TextView) row.findViewById(R.id.gift_order_list_item_title)).getText().toString());
		assertEquals("2", ((TextView) row.findViewById(R.id.gift_order_list_item_count)).getText().toString());
		assertEquals("600", ((TextView) row.findViewById(R.id.gift_order_list_item_jifencount)).getText().toString());
		assertEquals("到店自提", ((TextView) row.findViewById(R.id.gift_order_list_item_sendtype)).getText().toString());
	}

	@Test
	public void searchFindsByKeywordAndByWhatMyPointsReach() {
		GiftSearchActivity search = open(GiftSearchActivity.class, new Intent());
		ListView lv = (ListView) search.findViewById(R.id.gift_search_listview);
		type(search, R.id.gift_search_content, "锅");
		click(search, R.id.gift_search_searchbtn);
		// Two gifts match the keyword 锅.
		waitFor(() -> rows(lv) == 2);

		// "我能兑" needs a login, then lists the 12 gifts 1200 points reach, 8 a page
		click(search, R.id.gift_search_pop);
		// The mode picker is a PopupWindow, found through the application shadow.
		View popup = shadowOf(app).getLatestPopupWindow().getContentView();
		ListView modes = (ListView) popup.findViewById(R.id.gift_search_pop_listview);
		// Row 1 of the picker switches the mode to 我能兑, and the button text shows it.
		modes.getAdapter().getView(1, null, modes).findViewById(R.id.gift_search_pop_item_text).performClick();
		assertEquals("我能兑", text(search, R.id.gift_search_pop));
		click(search, R.id.gift_search_searchbtn);
		// Without a login this mode only shows a toast.
		assertEquals("您还没有登录哦", ShadowToast.getTextOfLatestToast());
		login();
		// The keyword is cleared so that the results depend on the points alone.
		type(search, R.id.gift_search_content, "");
		click(search, R.id.gift_search_searchbtn);
		waitFor(() -> rows(lv) == 8);
		lv.findViewById(R.id.load_more_view).performClick(); // a new search pages again after the short one
		waitFor(() -> rows(lv) == 12);
	}

	@Test
	public void myGiftOrdersFilterByStateAndPageByEight() {
		login();
		// Nine copies of the first order, each with its own id and state 1, are what the notcom
		// filter lists: a page of 8 and then 1 more.
		synchronized (TestShop.server()) {
			List<Object> orders = (List<Object>) TestShop.server().data().get("giftOrders");
			Map<String, Object> seed = (Map<String, Object>) orders.get(0);
			for (int i = 0; i < 9; i++) {
				Map<String, Object> o = new HashMap<>(seed);
				o.put("id", "20140601000" + i);
				o.put("state", "1");
				orders.add(o);
			}
		}
		GiftOrderListActivity list = open(GiftOrderListActivity.class, new Intent().putExtra("orderState", "notcom"));
		ListView lv = (ListView) list.findViewById(R.id.gift_order_listview);
		waitFor(() -> rows(lv) == 8);
		lv.findViewById(R.id.load_more_view).performClick();
		// Checked right after the click with no wait, so this second page comes from rows that
		// were already fetched.
		assertEquals(9, rows(lv));

		click(list, R.id.gift_order_radion3);
		// Radio 3 keeps only the seed order; this filter also applies at once, without a request.
		assertEquals(1, rows(lv));
		View row = wrapped(lv).getView(0, null, lv);
		assertEquals("201405210001", ((TextView) row.findViewById(R.id.gift_order_list_item_id)).getText().toString());
		click(list, R.id.gift_order_radion1);
		// Radio 1 lists every order again, starting with a first page of eight.
		assertEquals(8, rows(lv));
	}

	@Test
	public void pointsDetailShowsTheBalanceAndTheNewestChangeFirst() {
		login();
		IntegralDetailActivity detail = open(IntegralDetailActivity.class, new Intent());
		ListView lv = (ListView) detail.findViewById(R.id.integral_detail_list);
		waitFor(() -> lv.getAdapter() != null);
		// Four rows: a balance row at the top, then three point changes.
		assertEquals(4, lv.getAdapter().getCount());
		View top = lv.getAdapter().getView(0, null, lv);
		assertEquals("当前积分：1200", ((TextView) top.findViewById(R.id.integral_detail_total)).getText().toString());
		View newest = lv.getAdapter().getView(1, null, lv);
		assertEquals("兑换礼品 电饭煲", ((TextView) newest.findViewById(R.id.integraldetail_item_use)).getText().toString());
		// The newest change comes first, and a spend is shown with a minus sign.
		assertEquals("-1800", ((TextView) newest.findViewById(R.id.integraldetail_item_detail)).getText().toString());
		View oldest = lv.getAdapter().getView(3, null, lv);
		assertEquals("+100", ((TextView) oldest.findViewById(R.id.integraldetail_item_detail)).getText().toString());
	}

	@Test
	public void aSwapMovesPointsBetweenTheTwoBalances() {
		login();
		CreditSwapsActivity swaps = open(CreditSwapsActivity.class, new Intent());
		// 500 is the woo balance on the server; waiting for it shows that the load has finished.
		waitFor(() -> "500".equals(text(swaps, R.id.tv_creadit_swaps_creadit_2num)));
		assertEquals("1200", text(swaps, R.id.tv_creadit_swaps_creadit_num1));

		type(swaps, R.id.et_creadit_swaps_use_many, "100");
		// 100 points at 10 per woo preview as 10 woo.
		assertEquals("10", text(swaps, R.id.tv_creadit_swaps_woo_num1));
		click(swaps, R.id.btn_creadit_swaps_convert1);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
		// After the swap the woo balance is 500 + 10 = 510 and the points are 1200 − 100 = 1100.
		waitFor(() -> "510".equals(text(swaps, R.id.tv_creadit_swaps_creadit_2num)));
		assertEquals("1100", text(swaps, R.id.tv_creadit_swaps_creadit_num1));

		type(swaps, R.id.et_creadit_swaps_use_much, "10");
		// 10 woo × 10 = 100 points, less the 10% fee, gives 90.
		assertEquals("90", text(swaps, R.id.tv_creadit_swaps_woo_1num));
		click(swaps, R.id.btn_creadit_swaps_convert2);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
		// The woo balance goes back to 500, and the points become 1100 + 90 = 1190, on the server
		// as well.
		waitFor(() -> "500".equals(text(swaps, R.id.tv_creadit_swaps_creadit_2num)));
		assertEquals("1190", text(swaps, R.id.tv_creadit_swaps_creadit_num1));
		assertEquals(1190L, ((Number) serverUser().get("points")).longValue());
	}

	@Test
	public void aSwapAmountWithSpacesAroundIsTakenAsItsNumber() {
		login();
		CreditSwapsActivity swaps = open(CreditSwapsActivity.class, new Intent());
		waitFor(() -> "500".equals(text(swaps, R.id.tv_creadit_swaps_creadit_2num)));
		type(swaps, R.id.et_creadit_swaps_use_much, " 10 ");
		click(swaps, R.id.btn_creadit_swaps_convert2);
		// The spaces around the amount are dropped, so the confirm message shows 10 woo for 90
		// points.
		assertEquals("您将用10哇点兑换90积分，您确定兑换吗？",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
		type(swaps, R.id.et_creadit_swaps_use_many, " 100 ");
		click(swaps, R.id.btn_creadit_swaps_convert1);
		// Only the start of the message is pinned, since it is the points amount that is under
		// test.
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString()
				.startsWith("您将用100积分兑换"));
	}

	@Test
	public void aFailedLoadLeavesTheSwapBalancesAtZero() {
		login();
		String api = AppConfig.apiBaseUrl;
		AppConfig.apiBaseUrl = "http://127.0.0.1:1/api/";
		try {
			CreditSwapsActivity swaps = open(CreditSwapsActivity.class, new Intent());
			// The static loading dialog is cleared once the failed request ends, and only then are
			// the balances read.
			waitFor(() -> AppUtils.loadingDialog == null);
			assertEquals("0", text(swaps, R.id.tv_creadit_swaps_creadit_num1));
		} finally {
			AppConfig.apiBaseUrl = api;
		}
	}

	@Test
	public void bindingAWooAccountShowsItAndAChangeIsConfirmedFirst() {
		login();
		BindWooAccountActivity bind = open(BindWooAccountActivity.class, new Intent());
		// The server user is already bound to woo001, so the bound layout is shown.
		waitFor(() -> "woo001".equals(text(bind, R.id.tv_woo_account)));
		assertEquals(View.VISIBLE, bind.findViewById(R.id.bindwoo_binded_ll).getVisibility());

		click(bind, R.id.change_wooaccount_btn);
		assertEquals(View.VISIBLE, bind.findViewById(R.id.bindwoo_bind_ll).getVisibility());
		type(bind, R.id.bindwoo_account_et, "woo002");
		type(bind, R.id.bindwoo_password_et, "654321");
		click(bind, R.id.btn_bindwoo_bind);
		// Changing a binding first shows a dialog with a visible cancel button; only after it is
		// confirmed is woo002 bound.
		waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			View cancel = d == null || !d.isShowing() ? null : d.findViewById(R.id.dialog_cancel);
			return cancel != null && cancel.getVisibility() == View.VISIBLE;
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
		waitFor(() -> "woo002".equals(text(bind, R.id.tv_woo_account)));
		// The new binding is stored on the server and in the local user.
		assertEquals("woo002", serverUser().get("woo"));
		assertEquals("woo002", AppUtils.userInfo.wooUsername);
		assertTrue(AppUtils.userInfo.bindWoo);
	}

	// ---- the rules they rest on ----

	@Test
	public void theGiftTabButtonFollowsTheState() {
		// Built through a controller, without a login, so the test can pause and resume the
		// activity later.
		ActivityController<MainTabFragment> c = Robolectric.buildActivity(MainTabFragment.class,
				new Intent(app, MainTabFragment.class)).setup();
		MainTabFragment main = c.get();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		idleFor(0);
		assertEquals("亲，你还没有登录", text(main, R.id.gift_fragment_useremail));
		assertEquals("登录", text(main, R.id.gift_fragment_login));
		click(main, R.id.gift_fragment_login);
		Intent toLogin = next(LoginActivity.class);
		assertEquals("fromGiftFragment", toLogin.getStringExtra("loginType"));

		logIn(toLogin);
		// Marks the user as unbound; pausing and resuming makes the tab read the state again and
		// show the bind button.
		AppUtils.userInfo.bindWoo = false;
		c.pause().resume();
		assertEquals("绑定哇点", text(main, R.id.gift_fragment_login));
		click(main, R.id.gift_fragment_login);
		next(BindWooAccountActivity.class);

		// A woo rate of 0 hides the button completely.
		SettingsStore.put(app, "p_woo", 0);
		c.pause().resume();
		assertEquals(View.GONE, main.findViewById(R.id.gift_fragment_login).getVisibility());
	}

	@Test
	public void withoutTheServerTheGiftTabShowsTheClassesKeptBefore() {
		ActivityController<MainTabFragment> c = Robolectric.buildActivity(MainTabFragment.class,
				new Intent(app, MainTabFragment.class)).setup();
		((TabHost) c.get().findViewById(android.R.id.tabhost)).setCurrentTab(1);
		idleFor(0);
		ListView classes = (ListView) c.get().findViewById(R.id.gift_fragment_listview);
		waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 2);
		idleFor(500); // the classes are written on their own thread

		String api = AppConfig.apiBaseUrl;
		AppConfig.apiBaseUrl = "http://127.0.0.1:1/api/";
		try {
			// Cleared before the second screen is opened, so it loads again instead of seeing the
			// flag left by the first one.
			AppUtils.isDownloading = false;
			MainTabFragment again = open(MainTabFragment.class, new Intent());
			((TabHost) again.findViewById(android.R.id.tabhost)).setCurrentTab(1);
			idleFor(0);
			ListView cached = (ListView) again.findViewById(R.id.gift_fragment_listview);
			// With the server out of reach, the two classes saved by the first screen are shown.
			waitFor(() -> cached.getAdapter() != null && cached.getAdapter().getCount() == 2);
		} finally {
			AppConfig.apiBaseUrl = api;
		}
	}

	@Test
	public void theStartKeepsTheSwapRatesNotTheBalances() {
		// Both rates are zeroed first, so the wait below proves that AppStartActivity fetched and
		// stored them.
		SettingsStore.put(app, "p_credit", 0);
		SettingsStore.put(app, "p_woo", 0);
		Robolectric.buildActivity(AppStartActivity.class).setup();
		waitFor(() -> SettingsStore.getInt(app, "p_credit") == 10);
		assertEquals(1, SettingsStore.getInt(app, "p_woo"));
	}

	@Test
	public void thePreviewsFollowTheRatesAndWooWithoutCreditsStillConverts() {
		login();
		synchronized (TestShop.server()) {
			// With zero points on the server, only the woo-to-points direction has anything to
			// convert.
			serverUser().put("points", 0L);
		}
		CreditSwapsActivity swaps = open(CreditSwapsActivity.class, new Intent());
		waitFor(() -> "500".equals(text(swaps, R.id.tv_creadit_swaps_creadit_2num)));
		assertEquals("说明：\n积分互换规则为每10积分兑换 1个哇点。哇点兑换积分需额外扣除10%兑换手续费用。",
				text(swaps, R.id.integral_exchange_notice_rate_tv));
		type(swaps, R.id.et_creadit_swaps_use_much, "7");
		// 7 woo × 10 = 70 points, less 10%, gives 63.
		assertEquals("63", text(swaps, R.id.tv_creadit_swaps_woo_1num));
		type(swaps, R.id.et_creadit_swaps_use_many, "55");
		assertEquals("0", text(swaps, R.id.tv_creadit_swaps_woo_num1)); // no credits: the credit preview stays
	}

	@Test
	public void anEmptyHistoryShowsNoDataAndAFailedLoadNoNetwork() {
		login();
		synchronized (TestShop.server()) {
			((List<Object>) TestShop.server().data().get("history")).clear();
		}
		IntegralDetailActivity empty = open(IntegralDetailActivity.class, new Intent());
		ViewGroup box = (ViewGroup) empty.findViewById(R.id.exception_ll);
		// The error area gets exactly one child view once the load ends.
		waitFor(() -> box.getChildCount() == 1);
		// An empty history shows the no-data message.
		assertEquals(app.getString(R.string.no_data_head), ((TextView) box.findViewById(R.id.msg_tv_bg)).getText().toString());

		String api = AppConfig.apiBaseUrl;
		AppConfig.apiBaseUrl = "http://127.0.0.1:1/api/";
		try {
			IntegralDetailActivity failed = open(IntegralDetailActivity.class, new Intent());
			ViewGroup box2 = (ViewGroup) failed.findViewById(R.id.exception_ll);
			waitFor(() -> box2.getChildCount() == 1);
			// A failed request shows the no-network message instead.
			assertEquals(app.getString(R.string.no_net_head), ((TextView) box2.findViewById(R.id.msg_tv_bg)).getText().toString());
		} finally {
			AppConfig.apiBaseUrl = api;
		}
	}

	// ---- helpers ----

	void login() {
		// Logs in with the login type the gift tab uses.
		logIn(new Intent().putExtra("loginType", "fromGiftFragment"));
	}

	void logIn(Intent intent) {
		LoginActivity login = open(LoginActivity.class, intent);
		type(login, R.id.login_email, "test@tianxile.cn");
		type(login, R.id.login_password, "123456");
		click(login, R.id.login_loginbtn);
		// Done once a user is set and LoginActivity is finishing.
		waitFor(() -> AppUtils.userInfo != null && login.isFinishing());
		// Dropping the starts recorded so far means a later next() sees only activities started
		// after this login.
		shadowOf(app).clearNextStartedActivities();
	}

	static void pullToRefresh(ListView lv) {
		// Every event shares one timestamp, so the gesture has no timing in it.
		long t = SystemClock.uptimeMillis();
		// back at the top: the list tells itself its first visible row is the header
		((AbsListView.OnScrollListener) lv).onScroll(lv, 0, lv.getChildCount(), lv.getCount());
		// Press at the top, drag down to 400 and then 800 pixels, and release, which starts a
		// refresh.
		lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
		lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
		lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 800, 0));
		lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 800, 0));
	}

}
