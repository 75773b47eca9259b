/*
 * Drives the cart, dinner-booking, order-list and order-detail screens under Robolectric against
 * the local shop server, which setUp starts through TestShop and tearDown stops. setUp also sets
 * the static state those screens read: a logged-in user in AppUtils.userInfo and the screen size.
 * It also empties SharedLists.branches so no test sees branches another test left behind. Dishes
 * reach the cart the way product detail puts them there, by fetching the dish, saving its pictures
 * and writing it to DatabaseHelper, while bookings and cancellations can also go straight to the
 * server's URLs. Results are checked on screen, in the local cart table and in the server's
 * in-memory data, which is read under the server's own monitor.
 */
package com.brivovo.wanshida.orders;

import static com.brivovo.wanshida.Screens.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.TestShop;
import com.brivovo.wanshida.activity.LoginActivity;
import com.brivovo.wanshida.activity.MenuBookDinnerActivity;
import com.brivovo.wanshida.activity.OrderDetailActivity;
import com.brivovo.wanshida.activity.OrderListActivity;
import com.brivovo.wanshida.activity.ShopcartScrollActivity;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.SharedLists;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.model.CartData;
import com.brivovo.wanshida.model.CartItem;
import com.brivovo.wanshida.model.DishDetail;
import com.brivovo.wanshida.model.UserInfo;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.ShopApi;
import com.brivovo.wanshida.service.UrlBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart, booking a dinner, my orders and cancelling one, against the shop server. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	/**
	 * The phone of the test user and of every booking; the server's last sent code is looked up by
	 * it.
	 */
	static final String PHONE = "13800138000";
	Application app;
	GetDataService service;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The returned service is kept only to be handed back to TestShop.stopApp in tearDown.
		service = TestShop.startApp();
		UserInfo user = new UserInfo(); // the test user as logging in leaves it
		user.userId = "1";
		user.email = "test@tianxile.cn";
		user.phone = PHONE;
		// AppUtils.userInfo is static, so it is set afresh before each test; the logged-out test
		// clears it again after this.
		AppUtils.userInfo = user;
		// The list is static and outlives a test; emptied here, the menu booking test finds no
		// branches and must ask the server.
		SharedLists.branches.clear();
		// Copied from the display so screens reading these static fields get real sizes rather
		// than whatever an earlier test left.
		AppUtils.screenWidth = app.getResources().getDisplayMetrics().widthPixels; // as AppStartActivity records it
		AppUtils.screenHeight = app.getResources().getDisplayMetrics().heightPixels;
	}

	@After
	public void tearDown() {
		TestShop.stopApp(service);
	}

	// ---- the jobs ----

	@Test
	public void cartListsTheAddedDishesTotalsTheCheckedOnesAndDeletes() {
		// Three dishes at 48.00, 32.00 and 18.00; the cart lists them newest first, so rows 0, 1
		// and 2 hold dishes 13, 2 and 1.
		addToCart(1); // 48.00
		addToCart(2); // 32.00
		addToCart(13); // 18.00
		ShopcartScrollActivity cart = open(ShopcartScrollActivity.class, new Intent());
		LinearLayout rows = (LinearLayout) cart.findViewById(R.id.shopcart_scroll_lin);
		// Rows are filled only after the cart's server round trip, so the test waits for all
		// three.
		waitFor(() -> rows.getChildCount() == 3);
		assertEquals("3", text(cart, R.id.shopcart_scroll_total_count));
		assertEquals("菊花茶", rowText(rows, 0, R.id.shopcart_scroll_item_title)); // the last added first
		assertEquals("￥32.00", rowText(rows, 1, R.id.shopcart_scroll_item_price));

		click(cart, R.id.shopcart_scroll_select_all);
		// All three checked: 48 + 32 + 18 = 98, shown with one decimal while row prices keep two.
		assertEquals("￥98.0", text(cart, R.id.shopcart_scroll_total_price));
		assertEquals(View.VISIBLE, cart.findViewById(R.id.shopcart_scroll_float_rl).getVisibility());
		for (int i = 0; i < 3; i++) assertTrue(box(rows, i).isChecked());

		// unchecking one item leaves the others checked and only clears select-all
		box(rows, 1).performClick();
		assertFalse(((CheckBox) cart.findViewById(R.id.shopcart_scroll_select_all)).isChecked());
		assertTrue(box(rows, 0).isChecked() && box(rows, 2).isChecked());
		// Row 1 is the 32.00 dish, so the total falls to 98 − 32 = 66.
		assertEquals("￥66.0", text(cart, R.id.shopcart_scroll_total_price));
		((EditText) rows.getChildAt(2).findViewById(R.id.shopcart_scroll_item_count)).setText("2");
		// Row 2 is the 48.00 dish; a count of 2 gives 2 × 48 + 18 = 114, so editing the count
		// re-totals with no other tap.
		assertEquals("￥114.0", text(cart, R.id.shopcart_scroll_total_price));

		// Delete removes the checked rows 0 and 2, leaving only the unchecked dish 2.
		click(cart, R.id.shopcart_scroll_delete);
		assertEquals(1, rows.getChildCount());
		assertEquals("宫保鸡丁", rowText(rows, 0, R.id.shopcart_scroll_item_title));
		click(cart, R.id.topbar_left_btn); // leaving keeps the change on the phone
		assertTrue(cart.isFinishing());
		// The local cart table must now match the screen: one item, product 2.
		List items = new DatabaseHelper(app).getCartItems();
		assertEquals(1, items.size());
		assertEquals(2, ((CartItem) items.get(0)).getProductId());

		ShopcartScrollActivity again = open(ShopcartScrollActivity.class, new Intent()); // the stored times go back to the server
		LinearLayout kept = (LinearLayout) again.findViewById(R.id.shopcart_scroll_lin);
		// Waiting for AppUtils.loadingDialog to clear as well keeps the row read below from racing
		// the server's answer.
		waitFor(() -> kept.getChildCount() == 1 && AppUtils.loadingDialog == null);
		assertEquals("宫保鸡丁", rowText(kept, 0, R.id.shopcart_scroll_item_title));
		click(again, R.id.shopcart_scroll_select_all);
		click(again, R.id.shopcart_scroll_delete); // deleting the last dish leaves no row behind
		assertEquals(0, kept.getChildCount());
	}

	@Test
	public void checkedDishesAreBookedAndTheBookingShowsInMyOrders() {
		addToCart(1);
		addToCart(2);
		addToCart(13);
		fillBranchesAsAtStart();
		ShopcartScrollActivity cart = open(ShopcartScrollActivity.class, new Intent());
		LinearLayout rows = (LinearLayout) cart.findViewById(R.id.shopcart_scroll_lin);
		waitFor(() -> rows.getChildCount() == 3);
		click(cart, R.id.shopcart_scroll_select_all);
		box(rows, 1).performClick(); // 宫保鸡丁 stays in the cart
		// Checkout first asks for confirmation in a dialog, tapped through on the next line.
		click(cart, R.id.shopcart_scroll_ok);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
		// The booking screen is started for a result, which the test hands back later to see the
		// cart reload.
		Intent toBooking = shadowOf(cart).getNextStartedActivityForResult().intent;
		CartData data = (CartData) toBooking.getSerializableExtra("cart2diinner");
		// Checked dishes go as id-count pairs in row order, newest first: dish 13 once, dish 1
		// once, and the unchecked dish 2 left out.
		assertEquals("13-1,1-1", data.getDishAndNumber());
		// 18 + 48 = 66, the total of the checked rows only.
		assertEquals("￥66.0", data.getTotal());

		// Cleared so that waiting for the next started screen finds the order list the booking
		// opens, not an earlier start.
		shadowOf(app).clearNextStartedActivities();
		MenuBookDinnerActivity book = open(MenuBookDinnerActivity.class, toBooking);
		// Opened with cart data the title is "订餐"; opened without it, as in the menu test, it is
		// "订座".
		assertEquals("订餐", text(book, R.id.topbar_title_tv));
		// The phone field comes filled from the logged-in user.
		assertEquals(PHONE, text(book, R.id.et_book_dinner_moblie));
		click(book, R.id.btn_book_dinner_get_code);
		waitFor(() -> "验证码已经发送到您手机上，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
		// The code is the one the test server recorded for the phone after the get-code tap.
		type(book, R.id.et_book_dinner_code, TestShop.server().lastCode(PHONE));
		type(book, R.id.et_book_dinner_name, "李四");
		click(book, R.id.tv_book_dinner_shop_input);
		// Item 1 of the branch list that fillBranchesAsAtStart filled.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("徐家汇店", text(book, R.id.tv_book_dinner_shop_input));
		pickTime(book, 19, 0);
		assertEquals("19:00", text(book, R.id.tv_book_dinner_time_input));
		click(book, R.id.btn_book_dinner_ok);
		View popup = shadowOf(app).getLatestPopupWindow().getContentView();
		// The confirmation popup repeats the 66.0 total and lists one row per booked dish.
		assertEquals("总金额：￥66.0", ((TextView) popup.findViewById(R.id.tv_book_dinner_popup_total)).getText().toString());
		assertEquals(2, ((LinearLayout) popup.findViewById(R.id.ll_book_dinner_popup_container)).getChildCount());
		popup.findViewById(R.id.btn_book_dinner_submit).performClick();
		// A successful submit opens the unfinished orders ("notcom") and closes the booking
		// screen.
		Intent orders = waitForNext(OrderListActivity.class);
		assertEquals("notcom", orders.getStringExtra("orderState"));
		assertTrue(book.isFinishing());

		Map<String, Object> booking = lastBooking();
		// The second branch in the list is stored as branch id 2.
		assertEquals("2", String.valueOf(booking.get("branchId")));
		assertEquals(2, ((List) booking.get("dishes")).size());
		// Only the picked time is checked, sent with zero seconds.
		assertTrue(String.valueOf(booking.get("orderDate")).endsWith(" 19:00:00"));
		// The two booked dishes left the cart table; only dish 2 remains.
		assertEquals(1, new DatabaseHelper(app).getCartItems().size()); // the booked dishes leave the cart
		// Even a cancelled result makes the cart reload from the table, so the booked dishes drop
		// off the screen too.
		shadowOf(cart).receiveResult(toBooking, Activity.RESULT_CANCELED, null);
		waitFor(() -> rows.getChildCount() == 1 && AppUtils.loadingDialog == null);
		assertEquals("宫保鸡丁", rowText(rows, 0, R.id.shopcart_scroll_item_title));

		// Opens the list with the very intent the booking screen sent, so it starts on the
		// unfinished state.
		OrderListActivity list = open(OrderListActivity.class, orders);
		ListView lv = (ListView) list.findViewById(R.id.order_listview);
		waitFor(() -> rows(lv) == 1); // the seed's consumed booking is not unfinished
		// Through wrapped(lv), position 0 is the first order below the list's header.
		View row = wrapped(lv).getView(0, null, lv);
		assertEquals("联系人：李四", rowText(row, R.id.order_item_name));
		assertEquals("预订数量：2", rowText(row, R.id.order_item_product_count));
		// A fresh booking shows as waiting for confirmation.
		assertEquals("等待确认", rowText(row, R.id.order_item_state));
	}

	@Test
	public void checkoutWhileLoggedOutAsksToLogInThenOpensTheBookingWithTheCart() {
		// With no user, checkout has to ask for a login before booking.
		AppUtils.userInfo = null;
		addToCart(1);
		ShopcartScrollActivity cart = open(ShopcartScrollActivity.class, new Intent());
		LinearLayout rows = (LinearLayout) cart.findViewById(R.id.shopcart_scroll_lin);
		waitFor(() -> rows.getChildCount() == 1);
		click(cart, R.id.shopcart_scroll_select_all);
		click(cart, R.id.shopcart_scroll_ok);
		// Two dialogs come in turn: the checkout confirmation here, then the login prompt.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick(); // 现在登录
		Intent login = shadowOf(cart).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// Only the login screen was started; the booking waits for its result.
		assertNull(shadowOf(cart).getNextStartedActivityForResult());

		AppUtils.userInfo = new UserInfo(); // as logging in leaves it
		// Result code 10 from login makes the cart go on to the booking with the same checked
		// dishes.
		shadowOf(cart).receiveResult(login, 10, null);
		Intent toBooking = shadowOf(cart).getNextStartedActivityForResult().intent;
		assertEquals(MenuBookDinnerActivity.class.getName(), toBooking.getComponent().getClassName());
		// One dish, id 1, count 1.
		assertEquals("1-1", ((CartData) toBooking.getSerializableExtra("cart2diinner")).getDishAndNumber());

		new DatabaseHelper(app).removeFromCart(1); // as booking the dish leaves the cart
		shadowOf(cart).receiveResult(toBooking, Activity.RESULT_CANCELED, null);
		// The reload after the cancelled result reads the now-empty table and leaves no row.
		assertEquals(0, rows.getChildCount());
	}

	@Test
	public void bookingFromTheMenuFetchesTheBranchesAndAWrongCodeBooksNothing() {
		// Counted first, so the end can show that a wrong code books nothing.
		int before = bookings().size();
		MenuBookDinnerActivity book = open(MenuBookDinnerActivity.class, new Intent());
		assertEquals("订座", text(book, R.id.topbar_title_tv));
		// With every field empty, the code is the first check to fail.
		click(book, R.id.btn_book_dinner_ok);
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

		click(book, R.id.tv_book_dinner_shop_input); // no branches kept yet: asked from the server
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The three branches the server sent are kept in the shared list.
		assertEquals(3, SharedLists.branches.size());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("人民广场店", text(book, R.id.tv_book_dinner_shop_input));

		type(book, R.id.et_book_dinner_code, "000000");
		type(book, R.id.et_book_dinner_name, "李四");
		pickTime(book, 12, 30);
		click(book, R.id.btn_book_dinner_ok);
		View popup = shadowOf(app).getLatestPopupWindow().getContentView();
		// Without cart data the popup hides its dish section.
		assertEquals(View.GONE, popup.findViewById(R.id.rl_book_pop_body2).getVisibility());
		popup.findViewById(R.id.btn_book_dinner_submit).performClick();
		// The server rejects the code and the screen shows its error toast.
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(book.isFinishing());
		// The screen stays open and the server stored no booking.
		assertEquals(before, bookings().size());
	}

	@Test
	public void bookingTakesThePickedTimeAndDatesFromTodayToAMonthAhead() throws Exception {
		MenuBookDinnerActivity book = open(MenuBookDinnerActivity.class, new Intent());
		// The private calendar field is the screen's notion of now; replacing it by reflection
		// fixes the clock at 18:55 on a set day.
		Field clock = MenuBookDinnerActivity.class.getDeclaredField("calendar");
		clock.setAccessible(true);
		Calendar now = Calendar.getInstance();
		now.set(2026, Calendar.DECEMBER, 12, 18, 55);
		clock.set(book, now);
		pickTime(book, 19, 30); // the picker opens at 19:00
		assertEquals("19:30", text(book, R.id.tv_book_dinner_time_input));

		// A day within a month is accepted and shown as year/month/day, the month 1-based and
		// nothing zero-padded.
		pickDate(book, 2027, Calendar.JANUARY, 7);
		assertEquals("2027/1/7", text(book, R.id.tv_book_dinner_date_input));
		// Refused: a year before the clock, the day before it, and one day past a month ahead.
		for (int[] refused : new int[][] { { 2025, Calendar.DECEMBER, 1 }, { 2026, Calendar.DECEMBER, 11 }, { 2027, Calendar.JANUARY, 13 } }) {
			// Reset so each pick's toast is checked on its own, not one left by the previous pick.
			ShadowToast.reset();
			pickDate(book, refused[0], refused[1], refused[2]);
			assertEquals("预订日期超出一个月限制", ShadowToast.getTextOfLatestToast());
			// A refused pick puts the clock's own day back in the field, not the date accepted
			// just before.
			assertEquals("2026/12/12", text(book, R.id.tv_book_dinner_date_input));
		}
	}

	@Test
	public void myOrdersFilterByStateAndPageEightAtATime() {
		// Nine bookings plus the seed's consumed one make 10 orders.
		for (int i = 0; i < 9; i++) book("客人" + i); // with the seed's consumed one: 10 bookings
		// Cancelling the newest leaves 8 waiting and 2 finished.
		cancel(lastBooking().get("id"));
		OrderListActivity list = open(OrderListActivity.class, new Intent().putExtra("orderState", "all"));
		ListView lv = (ListView) list.findViewById(R.id.order_listview);
		waitFor(() -> rows(lv) > 0);
		// Waiting a second more lets any second server answer arrive, which must not append the
		// page again.
		idleFor(1000); // a second answer would add rows again
		// The first page holds 8 orders.
		assertEquals(8, rows(lv));
		loadMore(lv);
		// The second page brings the last 2, for 10.
		assertEquals(10, rows(lv));
		// The two pages share no order id.
		assertEquals(10, orderIds(lv).stream().distinct().count());

		click(list, R.id.order_radion3); // finished: the consumed and the cancelled one
		assertEquals(2, rows(lv));
		// The cancelled order leads the finished list.
		assertEquals("已取消", rowText(wrapped(lv).getView(0, null, lv), R.id.order_item_state));
		click(list, R.id.order_radion2); // unfinished: the eight waiting ones
		assertEquals(8, rows(lv));
	}

	@Test
	public void anOrderShowsItsDishesAndCancellingShowsItCancelled() {
		// With the seed's consumed booking, the list will hold two orders.
		book("王五");
		String id = String.valueOf(lastBooking().get("id"));
		OrderListActivity list = open(OrderListActivity.class, new Intent().putExtra("orderState", "all"));
		ListView lv = (ListView) list.findViewById(R.id.order_listview);
		waitFor(() -> rows(lv) == 2);
		lv.performItemClick(wrapped(lv).getView(0, null, lv), 1, 0); // the newest first, under the header
		// The detail screen is started for a result and told which order to show.
		Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals(id, open.getStringExtra("orderId"));

		OrderDetailActivity detail = open(OrderDetailActivity.class, open);
		ListView dishes = (ListView) detail.findViewById(R.id.order_details_listview);
		// Two dish rows, for dish 1 and dish 13.
		waitFor(() -> rows(dishes) == 2);
		assertEquals("订单编号：" + id, text(detail, R.id.order_details_order_id));
		assertEquals("联系人：王五", text(detail, R.id.order_details_person_name));
		assertEquals("红烧肉", rowText(dishes.getAdapter().getView(0, null, dishes), R.id.order_detail_item_title));
		assertEquals("￥84.0", text(detail, R.id.order_details_totalprice)); // 48 + 2 x 18

		click(detail, R.id.order_details_cancel);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
		waitFor(detail::isFinishing);
		// Result 16 is what the order list is handed back below.
		assertEquals(16, shadowOf(detail).getResultCode());
		// The server now keeps the booking in state 5.
		assertEquals(5L, ((Number) lastBooking().get("state")).longValue());

		shadowOf(list).receiveResult(open, 16, null);
		// Handed result 16, the list reloads and switches to the finished tab, where the cancelled
		// order joins the seed's consumed one.
		waitFor(() -> rows(lv) == 2 && ((CompoundButton) list.findViewById(R.id.order_radion3)).isChecked());
		assertEquals("已取消", rowText(wrapped(lv).getView(0, null, lv), R.id.order_item_state));
		assertEquals("订单编号：" + id, rowText(wrapped(lv).getView(0, null, lv), R.id.order_item_order_id));
	}

	// ---- helpers ----

	/** As product detail does: the dish is fetched, its pictures kept, then it is added to the cart. */
	void addToCart(int id) {
		DishDetail dish = ShopApi.getGoodsDetail(String.valueOf(id)).getDishDetail();
		AppUtils.updateProductPictures(app, dish);
		new DatabaseHelper(app).addToCart(dish);
	}

	/** What AppStartActivity's branch callback leaves in the shared list. */
	static void fillBranchesAsAtStart() {
		// Cleared first so a second call does not list each branch twice.
		SharedLists.branches.clear();
		SharedLists.branches.addAll(ShopApi.getBranchInfo().shops);
	}

	/** A booking made through the server's own endpoints (red-braised pork and two chrysanthemum teas). */
	static void book(String name) {
		try {
			// Asking for a code first makes the server record one for lastCode to return.
			AppUtils.fetchJson(UrlBuilder.buildUrl("orderBeforeVerify", "uid", "1", "number", PHONE));
			// Dish 1 once and dish 13 twice, 48 + 2 × 18 = 84, at branch 1 for two people.
			String r = AppUtils.fetchJson(UrlBuilder.buildUrl("FastOrder", "uid", "1", "keywords", TestShop.server().lastCode(PHONE),
					"orderDate", "2030/1/2_18:30", "name", name, "personNumber", "2", "remark", "", "branchID", "1",
					"dishAndNumber", "1-1,13-2", "phone", PHONE));
			// Code 100 in the answer means booked; the answer itself becomes the failure message.
			assertTrue(r, r.contains("\"code\":100"));
		} catch (Exception e) {
			// Checked exceptions are rethrown unchecked so the tests need no throws clause.
			throw new RuntimeException(e);
		}
	}

	static void cancel(Object id) {
		try {
			// String.valueOf accepts the id in whatever type the server's data holds it.
			AppUtils.fetchJson(UrlBuilder.buildUrl("cancelOrder", "orderFormID", String.valueOf(id)));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static List<Map<String, Object>> bookings() {
		// Copied while holding the server's monitor, the same lock the tests take before changing
		// server data, so the list is not read mid-change.
		synchronized (TestShop.server()) {
			return new ArrayList<>((List<Map<String, Object>>) TestShop.server().data().get("bookings"));
		}
	}

	static Map<String, Object> lastBooking() {
		List<Map<String, Object>> all = bookings();
		// The newest booking is last; an empty list throws.
		return all.get(all.size() - 1);
	}

	static void pickTime(Activity a, int hour, int minute) {
		// Tapping the field opens the picker, read back as the latest dialog.
		click(a, R.id.tv_book_dinner_time_input);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs anything the confirm tap queued before the caller reads the
		// field.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void pickDate(Activity a, int year, int month, int day) {
		click(a, R.id.tv_book_dinner_date_input);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Scrolls to the list's end and taps its "load more" footer. */
	static void loadMore(ListView lv) {
		// Selecting the last row and laying the list out at a fixed 480 × 800 brings the footer
		// into the view tree so it can be found and tapped.
		lv.setSelection(lv.getCount() - 1);
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 800);
		lv.findViewById(R.id.load_more_view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> orderIds(ListView lv) {
		List<String> ids = new ArrayList<>();
		// Reads each order id through the same wrapped adapter the row assertions use.
		for (int i = 0; i < rows(lv); i++) ids.add(rowText(wrapped(lv).getView(i, null, lv), R.id.order_item_order_id));
		return ids;
	}

	static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static String rowText(LinearLayout rows, int i, int id) {
		return rowText(rows.getChildAt(i), id);
	}

	static CheckBox box(LinearLayout rows, int i) {
		return (CheckBox) rows.getChildAt(i).findViewById(R.id.shopcart_scroll_item_select);
	}

}
