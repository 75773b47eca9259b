/*
 * Robolectric tests that drive the menu tab and the screens it opens against the local test shop
 * server, which setUp starts and tearDown stops around every test. Each test opens an activity
 * with a crafted Intent and clicks views by resource id. It then waits for background loads to
 * fill the views or lists and checks three things: the texts shown, the activities, dialogs or
 * toasts that follow, and what the server data or the on-phone database recorded. Tests that need
 * a user call login(), which goes through the real login screen. Edits to the server's data hold
 * the server object's monitor.
 */
package com.brivovo.wanshida.menu;

import static com.brivovo.wanshida.Screens.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.brivovo.tianxile.R;
import com.brivovo.wanshida.TestShop;
import com.brivovo.wanshida.activity.AppShareActivity;
import com.brivovo.wanshida.activity.AppStartActivity;
import com.brivovo.wanshida.activity.BaiduMapViewActivity;
import com.brivovo.wanshida.activity.LeaveMessageActivity;
import com.brivovo.wanshida.activity.LoginActivity;
import com.brivovo.wanshida.activity.MainTabFragment;
import com.brivovo.wanshida.activity.MechantInfoDetailActivity;
import com.brivovo.wanshida.activity.MenuBookDinnerActivity;
import com.brivovo.wanshida.activity.MenuCollectActivity;
import com.brivovo.wanshida.activity.MenuFilialeInfoActivity;
import com.brivovo.wanshida.activity.MenuMechantInfoActivity;
import com.brivovo.wanshida.activity.MenuMembershipCardActivity;
import com.brivovo.wanshida.activity.MenuMembershipCardSortActivity;
import com.brivovo.wanshida.activity.MenuPushMessageActivity;
import com.brivovo.wanshida.activity.MenuSuggestionActivity;
import com.brivovo.wanshida.activity.PrivilegeActivity;
import com.brivovo.wanshida.activity.PrivilegeDetailActivity;
import com.brivovo.wanshida.activity.ProductDetailActivity;
import com.brivovo.wanshida.activity.ShopcartScrollActivity;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.SharedLists;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.model.PushMessage;
import com.brivovo.wanshida.preference.SettingsStore;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.PushService;
import com.brivovo.wanshida.tools.XListView;

import java.lang.reflect.Field;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The menu tab and its screens (issue 8), against the replacement shop server. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * The Robolectric application, whose shadow reports started activities and services and gives
	 * access to the shadowed system services.
	 */
	Application app;
	GetDataService service;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The service handle from startApp is kept only to be handed back to stopApp in tearDown.
		service = TestShop.startApp();
	}

	@After
	public void tearDown() {
		// Runs after every test, failed ones included.
		TestShop.stopApp(service);
	}

	// ---- the jobs ----

	@Test
	public void menuTabTilesOpenTheirScreensBookingAsksForLoginAndCallDialsTheShop() {
		// A static field, set before the tab is built so the phone line shows it; the call dialog
		// and the dial URI below must carry the same value.
		AppUtils.shopPhone = "400-820-8820"; // the shop phone, fetched at start-up
		MainTabFragment main = open(MainTabFragment.class, new Intent());
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
		idle();
		assertEquals("点餐", text(main, R.id.topbar_title_tv));
		assertEquals("400-820-8820", text(main, R.id.menu_fragment_phone_tv));
		// Pairs of tile view id and the activity class that tile must start; the loop clicks them
		// in this order and checks each with next().
		Object[][] tiles = { { R.id.menu_fragment_shopcart, ShopcartScrollActivity.class },
				{ R.id.menu_fragment_collect, MenuCollectActivity.class },
				{ R.id.menu_fragment_pushmessage, MenuPushMessageActivity.class },
				{ R.id.menu_fragment_privilege, PrivilegeActivity.class },
				{ R.id.menu_fragment_suggestion, MenuSuggestionActivity.class },
				{ R.id.menu_fragment_membership, MenuMembershipCardSortActivity.class },
				{ R.id.menu_fragment_mechantinfo, MenuMechantInfoActivity.class },
				{ R.id.menu_fragment_filialeinfo, MenuFilialeInfoActivity.class } };
		for (Object[] tile : tiles) {
			click(main, (Integer) tile[0]);
			next((Class<?>) tile[1]);
		}

		// While logged out, booking opens a confirm dialog instead of the booking screen;
		// confirming starts LoginActivity with loginType "checkLoginForResult".
		click(main, R.id.menu_fragment_orderdinner); // logged out: the login prompt first
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
		assertEquals("checkLoginForResult", next(LoginActivity.class).getStringExtra("loginType"));
		login(); // a login from the Me tab sends the tabs there
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
		// Lets the tab switch run on the main looper before the tile is clicked again.
		idle();
		click(main, R.id.menu_fragment_orderdinner);
		next(MenuBookDinnerActivity.class);

		// Calling goes through a confirm dialog whose message contains the shop phone; confirming
		// starts ACTION_DIAL with a tel: URI rather than placing the call.
		click(main, R.id.menu_fragment_callme);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) ask.findViewById(R.id.dialog_message)).getText().toString().contains("400-820-8820"));
		ask.findViewById(R.id.dialog_sure).performClick();
		Intent dial = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-820-8820", dial.getDataString());
	}

	@Test
	public void myCardShowsLevelPointsAndNumbersAndAnUpgradeRaisesIt() {
		login();
		MenuMembershipCardActivity card = open(MenuMembershipCardActivity.class, new Intent());
		// The card screen loads the logged-in user's card in the background, so the test polls
		// until the level title appears.
		waitFor(() -> "普卡".equals(text(card, R.id.membershipcard_title_tv)));
		assertEquals("注册即得，消费享积分。", text(card, R.id.membershipcard_privilege_tv));
		assertEquals("3000", text(card, R.id.membershipcard_totalpoint_tv));
		assertEquals("1200", text(card, R.id.membershipcard_currentpoint_tv));
		assertEquals("当前等级：普卡", text(card, R.id.membershipcard_currentlevel_tv));
		assertEquals("会员卡号：80000001", text(card, R.id.membershipcard_cardnum_tv));
		assertEquals("实体卡号：未绑定实体卡", text(card, R.id.membershipcard_entitycard_tv));
		// The image view's tag holds the full image URL: imageBaseUrl followed by the card's
		// relative path.
		assertEquals(AppConfig.imageBaseUrl + "card/1.png", card.findViewById(R.id.membershipcard_img_iv).getTag());
		waitFor(() -> "80000001".equals(new DatabaseHelper(app).loadUserExtraInfo("1").cardNumber)); // kept on the phone
		// User id "1" is the account login() signs in with.
		assertEquals(1, new DatabaseHelper(app).loadUserExtraInfo("1").cardLevel);

		click(card, R.id.membershipcard_applyupdate_tv); // 3000 points reach the silver card
		// After the upgrade the card gets a new number, and the old number moves to the
		// entity-card line checked next.
		waitFor(() -> "会员卡号：82000001".equals(text(card, R.id.membershipcard_cardnum_tv)));
		assertEquals("实体卡号：80000001", text(card, R.id.membershipcard_entitycard_tv));
		assertEquals("恭喜，会员卡已升级为银卡", ShadowToast.getTextOfLatestToast());
		// The server's own user record must now hold level 2, not only the screen.
		assertEquals(2L, ((Number) serverUser().get("cardLevel")).longValue());

		// The levels screen marks the level stored on the phone, so this wait keeps the mark check
		// below from racing the database write.
		waitFor(() -> new DatabaseHelper(app).loadUserExtraInfo("1").cardLevel == 2);
		click(card, R.id.membershipcard_sort_tv);
		// Opens the levels screen with the exact Intent the card screen started, so it receives
		// the card screen's extras.
		MenuMembershipCardSortActivity sort = open(MenuMembershipCardSortActivity.class, next(MenuMembershipCardSortActivity.class));
		waitFor(() -> "1/4".equals(text(sort, R.id.menu_membershipcard_pagenum_tv)));
		click(sort, R.id.membershipcard_sort_next_ll); // the levels screen marks the new level, as the phone keeps it
		assertEquals(View.VISIBLE, sort.findViewById(R.id.membershipcard_hascard_tv).getVisibility());
	}

	@Test
	public void offlineMyCardShowsTheLevelSavedByTheLastVisit() {
		login();
		MenuMembershipCardActivity online = open(MenuMembershipCardActivity.class, new Intent());
		waitFor(() -> "普卡".equals(text(online, R.id.membershipcard_title_tv)));
		// Clearing the active network makes the next card screen work offline from the extras and
		// whatever the visit above saved.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// as the Me tab opens it, with the card facts it holds
		MenuMembershipCardActivity card = open(MenuMembershipCardActivity.class, new Intent().putExtra("cardLevel", 1)
				.putExtra("cardNumber", "80000001").putExtra("currentIntergral", 1200).putExtra("totalIntegral", 3000));
		waitFor(() -> card.findViewById(R.id.membershipcard_ll).getVisibility() == View.VISIBLE);
		assertEquals("普卡", text(card, R.id.membershipcard_title_tv));
		// The privilege text is not among the extras, so it can only come from the level data
		// saved by the online visit.
		assertEquals("注册即得，消费享积分。", text(card, R.id.membershipcard_privilege_tv));
		assertEquals("1200", text(card, R.id.membershipcard_currentpoint_tv));
		assertEquals("会员卡号：80000001", text(card, R.id.membershipcard_cardnum_tv));
	}

	@Test
	public void cardLevelsArePagedWithMineMarked() {
		MenuMembershipCardSortActivity sort = open(MenuMembershipCardSortActivity.class,
				new Intent().putExtra("cardLevel", "2"));
		// The page counter reads current page over total, one-based.
		waitFor(() -> "1/4".equals(text(sort, R.id.menu_membershipcard_pagenum_tv)));
		assertEquals("普卡", text(sort, R.id.membershipcard_title_tv));
		// Page one is level 1, not the user's level 2, so the "has card" mark stays hidden.
		assertEquals(View.INVISIBLE, sort.findViewById(R.id.membershipcard_hascard_tv).getVisibility());
		ViewPager pager = (ViewPager) sort.findViewById(R.id.membershipcard_sort_viewpager);
		assertEquals(4, pager.getAdapter().getCount());

		click(sort, R.id.membershipcard_sort_next_ll);
		assertEquals("2/4", text(sort, R.id.menu_membershipcard_pagenum_tv));
		assertEquals("银卡", text(sort, R.id.membershipcard_title_tv));
		assertEquals("累计2000积分，享九五折。", text(sort, R.id.membershipcard_cardcontent_tv));
		assertEquals(View.VISIBLE, sort.findViewById(R.id.membershipcard_hascard_tv).getVisibility());
		// The pager index is zero-based: item 1 is shown as "2/4".
		assertEquals(1, pager.getCurrentItem());
		click(sort, R.id.membershipcard_sort_prev_ll);
		assertEquals("1/4", text(sort, R.id.menu_membershipcard_pagenum_tv));
		// the levels are kept for offline use
		assertEquals(4, new DatabaseHelper(app).getMembershipCards().size());
	}

	@Test
	public void privilegesArePagedRefreshedAndOpenOneWithBothDates() {
		PrivilegeActivity list = open(PrivilegeActivity.class, new Intent());
		ListView lv = (ListView) list.findViewById(R.id.privilege_lv);
		// The first page of privileges holds five rows.
		waitFor(() -> rows(lv) == 5);
		// A row built directly from the adapter with no convertView, so its texts can be read
		// without the list laying it out.
		View first = wrapped(lv).getView(0, null, lv);
		assertEquals("周末八折", rowText(first, R.id.privilege_list_describe));
		assertEquals("活动时间：2014-01-01 至 2099-12-31", rowText(first, R.id.privilege_list_date));
		// The fifth privilege shows the tag image that the first one lacks.
		View notStarted = wrapped(lv).getView(4, null, lv);
		assertEquals(View.VISIBLE, notStarted.findViewById(R.id.privilege_tagImg_iv).getVisibility());

		// Loading more appends the next page: one more row, six in all.
		lv.findViewById(R.id.load_more_view).performClick();
		waitFor(() -> rows(lv) == 6);
		// the list reports its (zero-height) header as the first visible row, as at the top on a device
		((XListView) lv).onScroll(lv, 0, lv.getChildCount(), lv.getCount());
		// Pull-to-refresh reloads from the first page and replaces the rows, so the count drops
		// back from six to five.
		pullToRefresh(lv);
		waitFor(() -> rows(lv) == 5);

		// Position 1, because the header takes position 0 and the first privilege follows it.
		lv.performItemClick(first, 1, 0);
		Intent detail = next(PrivilegeDetailActivity.class);
		assertEquals("1", detail.getStringExtra("privilegeId"));
		assertEquals("周末八折", detail.getStringExtra("privilegeTitle"));
		assertEquals("privilege/1.png", detail.getStringExtra("privilegePicUrl"));
		// The detail gets the start and end dates as two separate extras, split from the range the
		// row shows.
		assertEquals("2014-01-01", detail.getStringExtra("startDate"));
		assertEquals("2099-12-31", detail.getStringExtra("endDate"));
	}

	@Test
	public void aPrivilegeShowsItsNoticeAndDishesAndHandsSharingOn() {
		PrivilegeDetailActivity detail = open(PrivilegeDetailActivity.class, new Intent().putExtra("privilegeId", "1")
				.putExtra("privilegeTitle", "周末八折").putExtra("privilegePicUrl", "privilege/1.png"));
		ListView lv = (ListView) detail.findViewById(R.id.privilege_detail_lv);
		// The privilege's dishes load in the background; this one has two.
		waitFor(() -> rows(lv) == 2);
		assertEquals("周末八折", text(detail, R.id.privilege_detail_top_tv));
		assertEquals("周六周日全场菜品八折。", text(detail, R.id.privilege_detail_notice_tv));
		View dish = lv.getAdapter().getView(0, null, lv);
		assertEquals("红烧肉", rowText(dish, R.id.privilege_detai_item_title));
		// Prices are shown with the currency sign and two decimals.
		assertEquals("￥48.00", rowText(dish, R.id.privilege_detai_item_price));
		assertEquals("本店招牌，肥而不腻。", rowText(dish, R.id.privilege_detai_item_detail));
		assertEquals("1", rowText(dish, R.id.privilege_detai_item_number));
		// This list has no header, so position 0 is the first dish; the click opens its product by
		// id.
		lv.performItemClick(dish, 0, 0);
		assertEquals(1, next(ProductDetailActivity.class).getIntExtra("productId", 0));

		click(detail, R.id.topbar_right_btn); // logged out: share without logging in
		// Cancel on the login prompt goes on to sharing without logging in.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
		Intent share = next(AppShareActivity.class);
		assertEquals(1, share.getIntExtra("ShareType", 0));
		assertTrue(share.getStringExtra("shareContent").contains("周末八折"));
	}

	@Test
	public void shopNewsListsOpensOneAndDeletesOnLongPress() {
		MenuMechantInfoActivity news = open(MenuMechantInfoActivity.class, new Intent());
		ListView lv = (ListView) news.findViewById(R.id.lv_mechant_info_list);
		// The shop's news loads in the background; three items are expected.
		waitFor(() -> rows(lv) == 3);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("王府井店开业", rowText(row, R.id.tv_mechant_info_item_title));
		assertEquals("2014-05-01", rowText(row, R.id.tv_mechant_info_item_date));
		lv.performItemClick(row, 0, 0);
		MechantInfoDetailActivity item = open(MechantInfoDetailActivity.class, next(MechantInfoDetailActivity.class));
		assertEquals("王府井店开业", text(item, R.id.tv_mechant_info_title));
		assertEquals("天喜乐王府井店正式开业。", text(item, R.id.tv_mechant_info_content));
		// As elsewhere, the picture's tag carries the full image URL.
		assertEquals(AppConfig.imageBaseUrl + "news/1.png", item.findViewById(R.id.iv_mechant_info_pic).getTag());

		// The long-press listener is called directly; confirming the delete dialog must remove the
		// row at once, because the count is checked without waiting.
		lv.getOnItemLongClickListener().onItemLongClick(lv, row, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
		assertEquals(2, rows(lv));
	}

	@Test
	public void branchesOfMyCityFromThePositionWithCallMapAndOtherCities() {
		// Location permissions and a last-known GPS fix let the branch screen work out the city
		// from the position.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.915);
		here.setLongitude(116.41);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		// Removing the phone from the second branch entry prepares the no-phone case below; the
		// lock keeps the server thread from reading the list mid-change.
		synchronized (TestShop.server()) { // 徐家汇店 has no phone
			((Map<String, Object>) ((List<Object>) TestShop.server().data().get("branches")).get(1)).remove("phone");
		}
		MenuFilialeInfoActivity branches = open(MenuFilialeInfoActivity.class, new Intent());
		ListView lv = (ListView) branches.findViewById(R.id.lv_filiale_info_list);
		// Both conditions are needed: the city resolved from the position, and that city's single
		// branch loaded.
		waitFor(() -> "北京市".equals(text(branches, R.id.topbar_right_btn)) && rows(lv) == 1);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("王府井店", rowText(row, R.id.tv_filiale_info_item_name));
		assertEquals("北京市东城区王府井大街300号", rowText(row, R.id.tv_filiale_info_item_address));
		assertEquals("10:00-22:00", rowText(row, R.id.tv_filiale_info_item_time));
		// The branch's call button dials straight away, with no confirm dialog.
		row.findViewById(R.id.btn_filiale_info_call).performClick();
		assertEquals("tel:010-65210003", shadowOf(app).getNextStartedActivity().getDataString());
		row.findViewById(R.id.btn_filiale_info_map).performClick();
		Intent map = next(BaiduMapViewActivity.class);
		// The map Intent carries the branch coordinates as Lat/Lng and the user's own position as
		// MyLat.
		assertEquals(39.9149, map.getDoubleExtra("Lat", 0), 1e-9);
		assertEquals(116.4108, map.getDoubleExtra("Lng", 0), 1e-9);
		assertEquals(39.915, map.getDoubleExtra("MyLat", 0), 1e-9);

		click(branches, R.id.topbar_right_btn); // pick another city
		// The city picker is a popup listing two cities.
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		ListView cities = (ListView) popup.getContentView().findViewById(R.id.lv_filiale_info_city_popup);
		assertEquals(2, cities.getAdapter().getCount());
		// Choosing the first city reloads the list with that city's two branches and renames the
		// top-right button.
		cities.getAdapter().getView(0, null, cities).findViewById(R.id.tv_filiale_info_city_item).performClick();
		waitFor(() -> rows(lv) == 2);
		assertEquals("上海市", text(branches, R.id.topbar_right_btn));
		View noPhone = lv.getAdapter().getView(1, null, lv);
		assertEquals("徐家汇店", rowText(noPhone, R.id.tv_filiale_info_item_name));
		noPhone.findViewById(R.id.btn_filiale_info_call).performClick(); // nothing to dial
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void theMapShowsTheBranchAndMeAndHandsNavigationOn() {
		// The map is opened as the branch screen opens it: own position and branch position as
		// extras.
		BaiduMapViewActivity map = open(BaiduMapViewActivity.class, new Intent().putExtra("Activity_ID", "0")
				.putExtra("MyLat", 39.915).putExtra("MyLng", 116.41).putExtra("Lat", 39.9149).putExtra("Lng", 116.4108));
		MapView view = (MapView) map.findViewById(R.id.bmapView);
		// The first overlay holds the pins: index 0 is the user's position, index 1 the branch.
		List<OverlayItem> pins = ((ItemizedOverlay<OverlayItem>) view.getOverlays().get(0)).getAllItem();
		// Map points are integer micro-degrees, so the expected values use the same truncating
		// (int) cast of degrees times 1e6.
		assertEquals((int) (39.915 * 1e6), pins.get(0).getPoint().getLatitudeE6());
		assertEquals((int) (39.9149 * 1e6), pins.get(1).getPoint().getLatitudeE6());
		assertEquals((int) (116.4108 * 1e6), pins.get(1).getPoint().getLongitudeE6());
		// The map is centred on the branch, not on the user.
		assertEquals((int) (39.9149 * 1e6), view.getController().getCenter().getLatitudeE6());
		assertNotNull(view.getMapViewListener());

		click(map, R.id.topbar_right_btn);
		Intent navi = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, navi.getAction());
		// The navigation URI carries the micro-degree values divided back by 1e6, so origin and
		// destination are the truncated coordinates rather than the raw extras.
		assertTrue(navi.getDataString().startsWith("baidumap://map/direction?origin=latlng:"
				+ (int) (39.915 * 1e6) / 1e6 + "," + (int) (116.41 * 1e6) / 1e6));
		assertTrue(navi.getDataString().contains("destination=latlng:" + (int) (39.9149 * 1e6) / 1e6 + ","
				+ (int) (116.4108 * 1e6) / 1e6));
	}

	@Test
	public void pushMessagesArePolledListedMarkedReadAndOpenTheirTarget() throws Exception {
		// Clearing the static prefs field by reflection makes the start screen behave as on a
		// fresh install, which creates the device id read below.
		Field prefs = SettingsStore.class.getDeclaredField("prefs"); // a fresh install's settings
		prefs.setAccessible(true);
		prefs.set(null, null);
		open(AppStartActivity.class, new Intent());
		String device = SettingsStore.getString(app, "device_id");
		assertNotNull(device);
		// The start screen starts the data service first, then the push service.
		assertEquals(GetDataService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// Emptied so the counts below come only from this poll.
		SharedLists.pushMessages.clear();
		// Robolectric does not run started services, so the push service is created directly to
		// begin polling.
		Robolectric.buildService(PushService.class).create();
		waitFor(() -> SharedLists.pushMessages.size() == 3);

		MenuPushMessageActivity push = open(MenuPushMessageActivity.class, new Intent());
		ListView lv = (ListView) push.findViewById(R.id.lv_push_msg_list);
		assertEquals(3, rows(lv));
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("招牌菜推荐", rowText(row, R.id.tv_menu_push_listview_item_title));
		assertEquals("2014-05-01 09:00:00", rowText(row, R.id.tv_menu_push_listview_itme_date));
		// A message opens its target product, and opening it marks the message read locally and on
		// the server.
		lv.performItemClick(row, 0, 0);
		assertEquals(1, next(ProductDetailActivity.class).getIntExtra("productId", 0));
		waitFor(() -> ((PushMessage) SharedLists.pushMessages.get(0)).isRead == 1);
		synchronized (TestShop.server()) {
			Map<String, Object> read = (Map<String, Object>) TestShop.server().data().get("readMessages");
			// The server keeps read message ids per device id.
			assertEquals("[1]", String.valueOf(read.get(device)));
			Map<String, Object> news = new HashMap<>((Map<String, Object>) ((List<Object>) TestShop.server().data().get("messages")).get(0));
			// A copy of the first message under a new id stands for a message the shop sends
			// later.
			news.put("id", "4");
			((List<Object>) TestShop.server().data().get("messages")).add(news);
		}
		// the poll goes on: woken from its hour's sleep it fetches again
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// The poll thread is found by the runnable name in its stack and interrupted, which
			// cuts its sleep short.
			if (Arrays.toString(t.getStackTrace()).contains("PushPollRunnable")) t.interrupt();
		}
		waitFor(() -> SharedLists.pushMessages.size() == 4);
	}

	@Test
	public void aSuggestionReachesTheShopAndMyMessagesNeedALogin() {
		MenuSuggestionActivity form = open(MenuSuggestionActivity.class, new Intent());
		((EditText) form.findViewById(R.id.suggestion_et)).setText("希望增加儿童座椅");
		click(form, R.id.suggestion_commit_btn);
		// On success the form shows a toast and empties the text field.
		waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(form, R.id.suggestion_et));
		synchronized (TestShop.server()) {
			// The newest question on the server must be the text just sent.
			List<Object> questions = (List<Object>) TestShop.server().data().get("questions");
			assertEquals("希望增加儿童座椅", ((Map<String, Object>) questions.get(questions.size() - 1)).get("question"));
		}

		// While logged out, the right button asks for a login before showing the user's messages.
		click(form, R.id.topbar_right_btn);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
		next(LoginActivity.class);
		login();
		// After login the same button opens the message list, told it came from this form.
		click(form, R.id.topbar_right_btn);
		assertEquals("MenuSuggestionActivity", next(LeaveMessageActivity.class).getStringExtra("fromPage"));
	}

	@Test
	public void myMessagesShowTheShopsReply() {
		login();
		LeaveMessageActivity mine = open(LeaveMessageActivity.class, new Intent());
		ListView lv = (ListView) mine.findViewById(R.id.leave_msg_lv);
		// The logged-in user has one message on the server.
		waitFor(() -> rows(lv) == 1);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("可以带宠物吗？", rowText(row, R.id.leave_msg_mine_tv));
		// The shop's reply is shown with a fixed prefix before its text.
		assertEquals("商家回复:抱歉，店内不能带宠物。", rowText(row, R.id.leave_msg_shop_tv));
		assertEquals("2014-05-10 10:00:00", rowText(row, R.id.leave_msg_date_tv));
		click(mine, R.id.topbar_right_btn);
		// The two screens link to each other, each passing its own name as fromPage.
		assertEquals("LeaveMessageActivity", next(MenuSuggestionActivity.class).getStringExtra("fromPage"));
	}

	// ---- helpers ----

	void login() {
		// Logs in through the real login screen with the test account; this loginType is the one
		// the Me tab uses.
		LoginActivity login = open(LoginActivity.class, new Intent().putExtra("loginType", "fromMyselfFragmentLogin"));
		((EditText) login.findViewById(R.id.login_email)).setText("test@tianxile.cn");
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		click(login, R.id.login_loginbtn);
		// Both conditions: the user info is set and the login screen has closed itself.
		waitFor(() -> AppUtils.userInfo != null && login.isFinishing());
		// Drops the activities started during login so a caller's next() sees only what its own
		// clicks start.
		shadowOf(app).clearNextStartedActivities();
	}

	/**
	 * Reads a TextView from a row view; rows are not part of the activity's view tree.
	 */
	static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void pullToRefresh(ListView lv) {
		// All four events share one timestamp; only the positions change.
		long t = SystemClock.uptimeMillis();
		// A press at the top, dragged down to 400 and then 800 pixels and released there, makes
		// the downward pull that triggers a refresh.
		lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
		lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
		lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 800, 0));
		lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 800, 0));
	}

}
