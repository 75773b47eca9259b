/*
 * Drives the home tab, a class's product grid, product detail, favourites and the full-screen
 * picture under Robolectric, against the local shop server started and stopped around each test
 * through TestShop. Each test opens a screen and waits for server answers to fill its views. It
 * then checks those views and the intents the screen starts, with the ids and extras they pass on.
 * Cart and favourites are checked in the local DatabaseHelper tables, and server data is changed
 * under the server's monitor to see the app pick up updates. Two tests reach private members by
 * reflection: the banner counter and its advance method.
 */
package com.brivovo.wanshida.products;

import static com.brivovo.wanshida.Screens.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.TestShop;
import com.brivovo.wanshida.activity.AppShareActivity;
import com.brivovo.wanshida.activity.CommWebViewActivity;
import com.brivovo.wanshida.activity.MainTabFragment;
import com.brivovo.wanshida.activity.MenuCollectActivity;
import com.brivovo.wanshida.activity.PrivilegeDetailActivity;
import com.brivovo.wanshida.activity.ProductDetailActivity;
import com.brivovo.wanshida.activity.ProductFragment;
import com.brivovo.wanshida.activity.ProductListPoolActivity;
import com.brivovo.wanshida.activity.ShopcartScrollActivity;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.FullScreenImageActivity;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.model.UserInfo;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.tools.Badge;
import com.brivovo.wanshida.tools.LazyScrollView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home tab, a class's products, product detail, favourites and full-screen pictures, against the shop server. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
	Application app;
	GetDataService service;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The returned service is kept only to be handed back to TestShop.stopApp in tearDown.
		service = TestShop.startApp();
	}

	@After
	public void tearDown() {
		TestShop.stopApp(service);
	}

	// ---- the jobs ----

	@Test
	public void homeTabShowsTheAdsAndTheClassesAndOpensAClass() {
		MainTabFragment main = open(MainTabFragment.class, new Intent());
		ExpandableListView classes = (ExpandableListView) main.findViewById(R.id.product_fragment_expandablelistview);
		// Both the class list and the ads fill only after server answers, so each is waited for.
		waitFor(() -> classes.getExpandableListAdapter() != null && classes.getExpandableListAdapter().getGroupCount() == 3);
		ViewPager ads = (ViewPager) main.findViewById(R.id.product_viewpager);
		waitFor(() -> ads.getAdapter() != null && ads.getAdapter().getCount() == 3);
		assertEquals("新店开业", text(main, R.id.product_pic_title_tv));
		// the classes come by their order, highest first
		assertEquals("主食", groupTitle(classes, 0));
		// With the highest order first, group 2 is the lowest of the three.
		assertEquals("招牌菜", groupTitle(classes, 2));

		// a class without sub-classes opens its products at once
		classes.performItemClick(null, 0, 0);
		// With no sub-class, class2_id is "-1".
		Intent list = next(ProductListPoolActivity.class);
		assertEquals("主食", list.getStringExtra("title"));
		assertEquals("3", list.getStringExtra("class1_id"));
		assertEquals("-1", list.getStringExtra("class2_id"));

		// a sub-class opens its products with both ids
		classes.expandGroup(2);
		// With group 2 expanded, flat positions 0 to 2 are the groups and 3 is group 2's first
		// child.
		classes.performItemClick(null, 3, 0);
		list = next(ProductListPoolActivity.class);
		assertEquals("热菜", list.getStringExtra("title"));
		assertEquals("1", list.getStringExtra("class1_id"));
		assertEquals("101", list.getStringExtra("class2_id"));
	}

	@Test
	public void anAdOpensAWebPageAProductOrAPrivilege() {
		MainTabFragment main = open(MainTabFragment.class, new Intent());
		ViewPager ads = (ViewPager) main.findViewById(R.id.product_viewpager);
		waitFor(() -> ads.getAdapter() != null && ads.getAdapter().getCount() == 3);

		// adPage makes the pager show the ad and returns that page's view for the tap.
		adPage(ads, 0).performClick();
		Intent web = next(CommWebViewActivity.class);
		// The ad's page address is built from the local server's port.
		String url = "http://127.0.0.1:" + TestShop.server().getPort() + "/web/ad1.html";
		assertEquals(url, web.getStringExtra("adurl"));
		CommWebViewActivity page = open(CommWebViewActivity.class, web);
		// The web view loads exactly the address it was handed.
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.comm_webview)).getLastLoadedUrl());

		adPage(ads, 1).performClick();
		// Ad 1 opens product 1.
		assertEquals(1, next(ProductDetailActivity.class).getIntExtra("productId", -1));

		adPage(ads, 2).performClick();
		Intent privilege = next(PrivilegeDetailActivity.class);
		// Ad 2 opens a privilege, passing its id and title.
		assertEquals("1", privilege.getStringExtra("privilegeId"));
		assertEquals("周末八折", privilege.getStringExtra("privilegeTitle"));
	}

	@Test
	public void aClassShowsItsProductsEightAtATimeAndOpensOne() {
		AppUtils.screenWidth = 320; // as the home tab leaves them
		// The same sizes scrollToBottom measures the screen at.
		AppUtils.screenHeight = 470;
		ProductListPoolActivity pool = open(ProductListPoolActivity.class, new Intent()
				.putExtra("title", "热菜").putExtra("class1_id", "1").putExtra("class2_id", "101"));
		assertEquals("热菜", text(pool, R.id.topbar_title_tv));
		LinearLayout left = (LinearLayout) pool.findViewById(R.id.layout01);
		LinearLayout right = (LinearLayout) pool.findViewById(R.id.layout02);
		// The first page is 8 products split over two columns, 4 in each.
		waitFor(() -> left.getChildCount() + right.getChildCount() == 8);
		assertEquals(4, left.getChildCount());
		assertEquals("红烧肉", ((TextView) left.getChildAt(0).findViewById(R.id.pool_item_title)).getText().toString());
		assertEquals("￥48.00", ((TextView) left.getChildAt(0).findViewById(R.id.pool_item_price)).getText().toString());

		// scrolled to the bottom (once the pictures give the rows their height), the last two come;
		// reached again before they come, the bottom asks for no page after them
		waitFor(() -> picture(left, 3).getBackground() != null && picture(right, 3).getBackground() != null);
		scrollToBottom(pool);
		pool.findViewById(R.id.lazyscrollview).scrollTo(0, 0);
		scrollToBottom(pool); // no looper pass between: the second page cannot have come
		// 8 + 2 = 10 once the second page arrives.
		waitFor(() -> left.getChildCount() + right.getChildCount() == 10);
		idleFor(1500);
		// The double reach asked for no third page, which would have shown the no-more-data toast.
		assertNull(ShadowToast.getTextOfLatestToast()); // no "没有更多数据了" for a third page
		// The fifth row of the right column.
		View seaFood = right.getChildAt(4);
		assertEquals("时价海鲜", ((TextView) seaFood.findViewById(R.id.pool_item_title)).getText().toString());
		// This product's price view is hidden.
		assertEquals(View.GONE, seaFood.findViewById(R.id.pool_item_price).getVisibility());

		left.getChildAt(1).performClick();
		// Left row 1 is product 3.
		assertEquals(3, next(ProductDetailActivity.class).getIntExtra("productId", -1));
	}

	@Test
	public void productDetailShowsTheProductAndCollectsIt() {
		ProductDetailActivity detail = openDetail(1);
		assertEquals("红烧肉", text(detail, R.id.product_detail_name_tv));
		assertEquals("￥48.00", text(detail, R.id.product_detail_price_tv));
		assertEquals("本店招牌，肥而不腻。", text(detail, R.id.product_detail_content_tv));
		// Two pictures in the pager.
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.product_details_viewpager)).getAdapter().getCount());

		DatabaseHelper db = new DatabaseHelper(app);
		click(detail, R.id.product_detail_collect_btn);
		waitFor(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		// Each toggle shows in the local collection table.
		assertTrue(db.hasRow("collection", "productid='1'"));
		click(detail, R.id.product_detail_collect_btn);
		waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(db.hasRow("collection", "productid='1'"));

		// leaving tells the favourites list to reload
		click(detail, R.id.topbar_left_btn);
		assertTrue(detail.isFinishing());
		assertEquals(19, shadowOf(detail).getResultCode());
	}

	@Test
	public void productDetailAddsToTheCartOpensItAndShares() {
		ProductDetailActivity detail = openDetail(1);
		Badge badge = badge(detail);
		// Hidden while the cart is empty.
		assertFalse(badge.isShown());
		click(detail, R.id.product_detail_shopcart_btn);
		assertEquals("添加至购物车成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1", badge.getText().toString());
		assertTrue(badge.isShown());
		assertTrue(new DatabaseHelper(app).hasRow("shopcart", "productid='1'"));
		click(detail, R.id.product_detail_shopcart_btn);
		// A second add of the same product is refused and the count stays 1.
		assertEquals("购物车中已存在此商品", ShadowToast.getTextOfLatestToast());
		assertEquals("1", badge.getText().toString());

		click(detail, R.id.topbar_right_btn);
		// The top-right button opens the cart.
		next(ShopcartScrollActivity.class);

		// A user is set before sharing.
		AppUtils.userInfo = new UserInfo();
		click(detail, R.id.product_detail_share_btn);
		Intent share = next(AppShareActivity.class);
		assertEquals(1, share.getIntExtra("ShareType", 0));
		assertTrue(share.getStringExtra("shareContent").contains("红烧肉，只需￥48.00，"));
		// The shared text ends with a download path carrying the server's shop id.
		assertTrue(share.getStringExtra("shareContent").endsWith("/download?shopid=" + TestShop.server().shopId()));
		assertTrue(share.getStringExtra("imagePath").length() > 0);
	}

	@Test
	public void aPictureOpensFullScreen() {
		ProductDetailActivity detail = openDetail(1);
		ViewPager pictures = (ViewPager) detail.findViewById(R.id.product_details_viewpager);
		ImageView first = (ImageView) pictures.findViewById(R.id.product_detail_viewpager_item_img);
		// Waits until the pager's first image is no longer the default icon.
		waitFor(() -> !AppUtils.isDefaultIcon(detail, first));
		first.performClick();
		Intent full = next(FullScreenImageActivity.class);
		// The picture's tag is the path handed to the full-screen screen.
		assertEquals(first.getTag().toString(), full.getStringExtra("imagePath"));

		FullScreenImageActivity screen = open(FullScreenImageActivity.class, full);
		// The picture is the first view under the content root.
		ImageView shown = (ImageView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		waitFor(() -> shown.getDrawable() != null);
		// later layout passes keep the picture instead of loading it again
		Object picture = shown.getDrawable();
		shown.requestLayout();
		idleFor(1000);
		// The same Drawable object after relayout and idling, so nothing loaded it again.
		assertTrue(picture == shown.getDrawable());
	}

	@Test
	public void favouritesAreRefreshedFromTheServerAndDeletedOnALongPress() {
		for (int id : new int[] { 1, 2 }) {
			ProductDetailActivity detail = openDetail(id);
			click(detail, R.id.product_detail_collect_btn);
			waitFor(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));
			// Reset so the second product's wait is not met by the first product's toast.
			ShadowToast.reset();
		}
		synchronized (TestShop.server()) {
			product(1).put("name", "秘制红烧肉");
			// The rename is made together with touchProduct under the server's monitor; the list
			// below must show the new name.
			TestShop.server().touchProduct(1);
		}

		MenuCollectActivity favourites = open(MenuCollectActivity.class, new Intent());
		ListView list = (ListView) favourites.findViewById(R.id.menu_collect_listview);
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("宫保鸡丁", rowTitle(list, 0));
		// The renamed product shows the server's name, not the stored one.
		assertEquals("秘制红烧肉", rowTitle(list, 1));

		// The long-press listener is called directly for row 1, product 1.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.dialog_sure).performClick();
		idle();
		// After the confirm and an idle, the row is gone from the list and, below, from the table.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("宫保鸡丁", rowTitle(list, 0));
		assertFalse(new DatabaseHelper(app).hasRow("collection", "productid='1'"));
		for (int i = 0; i < 2; i++) { // opened again, with the stored times sent back: the row deleted stays deleted
			ListView again = (ListView) open(MenuCollectActivity.class, new Intent()).findViewById(R.id.menu_collect_listview);
			waitFor(() -> again.getAdapter().getCount() == 1);
			assertEquals("宫保鸡丁", rowTitle(again, 0));
		}

		// a tap opens the product, whose result 19 reloads the list
		list.performItemClick(null, 0, 0);
		Intent open = next(ProductDetailActivity.class);
		assertEquals(2, open.getIntExtra("productId", -1));
		// Removed locally first, so the reload that result 19 sets off finds nothing.
		new DatabaseHelper(app).removeCollection(2);
		shadowOf(favourites).receiveResult(open, 19, null);
		waitFor(() -> list.getAdapter().getCount() == 0);
	}

	// ---- the rules they rest on ----

	@Test
	public void updateTimesAreSentAsDayHourAndMinute() {
		// Seconds are dropped, a time already in minutes is kept, and an empty one gives null.
		assertEquals("2014-05-01 22:30", AppUtils.formatUpdateTime("2014-05-01 22:30:15"));
		assertEquals("2014-05-01 10:00", AppUtils.formatUpdateTime("2014-05-01 10:00"));
		assertNull(AppUtils.formatUpdateTime(""));
	}

	@Test
	public void theCarouselWrapsAfterItsLastAd() throws Exception {
		// Built through a controller so the test can pause the screen.
		ActivityController<MainTabFragment> controller = Robolectric.buildActivity(MainTabFragment.class).setup();
		MainTabFragment main = controller.get();
		ViewPager ads = (ViewPager) main.findViewById(R.id.product_viewpager);
		waitFor(() -> ads.getAdapter() != null && ads.getAdapter().getCount() == 3);
		controller.pause(); // the auto-scroll thread now waits and leaves the index alone
		// Gives the auto-scroll thread time to reach its wait.
		Thread.sleep(100);
		Fragment home = main.getSupportFragmentManager().findFragmentByTag("product");
		Field counter = ProductFragment.class.getDeclaredField("counter");
		counter.setAccessible(true);
		// The advance method is static and takes the fragment.
		Method advance = ProductFragment.class.getDeclaredMethod("advanceBannerIndex", ProductFragment.class);
		advance.setAccessible(true);
		// Starting at 1 with 3 ads, the advances give 2, then wrap to 0, then 1 and 2.
		counter.set(home, new AtomicInteger(1));
		int[] seen = new int[4];
		for (int i = 0; i < 4; i++) {
			Thread.currentThread().interrupt(); // skips the five-second wait
			advance.invoke(null, home);
			seen[i] = ((AtomicInteger) counter.get(home)).get();
		}
		assertEquals("2 0 1 2", seen[0] + " " + seen[1] + " " + seen[2] + " " + seen[3]);
	}

	// ---- helpers ----

	ProductDetailActivity openDetail(int id) {
		ProductDetailActivity detail = open(ProductDetailActivity.class, new Intent().putExtra("productId", id));
		// The name appears once the product's details arrive.
		waitFor(() -> text(detail, R.id.product_detail_name_tv).length() > 0);
		return detail;
	}

	static Badge badge(Activity a) {
		// The badge sits beside the top-right button, so its parent's children are searched;
		// finding none fails the test.
		ViewGroup box = (ViewGroup) a.findViewById(R.id.topbar_right_btn).getParent();
		for (int i = 0; i < box.getChildCount(); i++) {
			if (box.getChildAt(i) instanceof Badge) return (Badge) box.getChildAt(i);
		}
		throw new AssertionError("no badge");
	}

	static ImageView picture(LinearLayout column, int row) {
		return (ImageView) column.getChildAt(row).findViewById(R.id.pool_item_img);
	}

	static View adPage(ViewPager ads, int index) {
		ads.setCurrentItem(index);
		// instantiateItem returns the view of that page.
		return (View) ads.getAdapter().instantiateItem(ads, index);
	}

	static String groupTitle(ExpandableListView classes, int group) {
		// The group view is built afresh from the adapter, with no recycled view.
		View row = classes.getExpandableListAdapter().getGroupView(group, false, null, classes);
		return ((TextView) row.findViewById(R.id.product_fragment_expandablelistview_item_title)).getText().toString();
	}

	static String rowTitle(ListView list, int row) {
		View v = list.getAdapter().getView(row, null, list);
		return ((TextView) v.findViewById(R.id.collect_item_title)).getText().toString();
	}

	static void scrollToBottom(ProductListPoolActivity pool) {
		View root = pool.findViewById(android.R.id.content);
		// Measured and laid out at 320 × 470, the sizes the pool test gives AppUtils, so the rows
		// take their height before the scroll.
		root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 320, 470);
		LazyScrollView scroll = (LazyScrollView) pool.findViewById(R.id.lazyscrollview);
		// A target far below the content asks for the very bottom.
		scroll.scrollTo(0, 100000);
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> product(int id) {
		for (Object p : (List<Object>) TestShop.server().data().get("products")) {
			// Ids are compared as strings, so a number or text id matches; a missing product fails
			// the test.
			if (String.valueOf(id).equals(String.valueOf(((Map<String, Object>) p).get("id")))) return (Map<String, Object>) p;
		}
		throw new AssertionError("no product " + id);
	}

}
