/*
 * Drives DatabaseHelper through user info and account bindings, the cart, favourites, product
 * classes, per-user card info and product details with their images. Before every test the shipped
 * database is copied over again, so each test starts from the same rows. The dish helper builds
 * products, and storeImage adds an image row, which the cart and favourites lists need to fill in
 * a picture path. Several loads write into the static AppUtils.userInfo instead of returning a
 * value, so the tests read results from there.
 */
package com.brivovo.wanshida.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.model.CardDetail;
import com.brivovo.wanshida.model.CartItem;
import com.brivovo.wanshida.model.CollectionItem;
import com.brivovo.wanshida.model.DishDetail;
import com.brivovo.wanshida.model.DishImage;
import com.brivovo.wanshida.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Round trips through DatabaseHelper on the database shipped in assets. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	private Context context;
	private DatabaseHelper db;

	@Before
	public void copyShippedDatabase() {
		context = RuntimeEnvironment.getApplication();
		db = new DatabaseHelper(context);
		// Each test copies the shipped file again, so rows written by an earlier test are not
		// seen.
		db.copyDatabaseFromAssets();
	}

	/**
	 * Builds a product whose description is "desc " + id and whose update time ends with the id;
	 * cartRoundTripAndSync checks that string for id 6.
	 */
	private static DishDetail dish(int id, String name, String price) {
		DishDetail d = new DishDetail();
		d.productId = id;
		d.productName = name;
		d.price = price;
		d.content = "desc " + id;
		d.updateTime = "2014-01-0" + id;
		d.showPrice = true;
		return d;
	}

	/** An image row in idtopaths, which cart and favourites lists need for their picture. */
	private void storeImage(int productId, String path, long date) {
		DishImage image = new DishImage();
		image.url = "p/" + productId + ".png";
		image.sdcardPath = path;
		image.updateTime = date;
		// An empty first list removes nothing and the one-item second list adds this image. Its
		// url is stored without a base; getImageEntries returns it with AppConfig.imageBaseUrl in
		// front.
		db.syncProductImages(productId, new ArrayList(), Arrays.asList(image));
	}

	@Test
	public void copyGoesWhereSQLiteOpenHelperOpens() {
		// The copy must land at the path Context gives for this database name, or the helper would
		// open a different, empty file.
		assertTrue(context.getDatabasePath("keshangtong.db").isFile());
		// A null where clause asks whether the table has any row at all; the shipped cart is
		// empty.
		assertFalse(db.hasRow("shopcart", null));
	}

	@Test
	public void userInfoAndBindingsRoundTrip() {
		UserInfo user = new UserInfo();
		user.userId = "u1";
		user.email = "a@b.c";
		user.integral = 120;
		user.nickname = "Tom";
		user.sex = "1";
		user.hobby = "read,run";
		user.signature = "hi";
		user.bindQq = true;
		user.qqOpenId = "open";
		user.qqUid = "quid";
		user.bindSina = true;
		user.sinaToken = "tok";
		user.sinaExpireIn = "3600";
		AppUtils.userInfo = user;
		// The profile and the three bindings are saved by separate calls, one for each binding.
		db.saveUserInfo();
		db.saveQqBinding();
		db.saveSinaBinding();
		db.bindWoo("woo", "pw");

		// Cleared so that the values read below can only have come from the database.
		AppUtils.userInfo = null;
		db.loadUserInfo("u1");
		UserInfo read = AppUtils.userInfo;
		assertEquals("u1", read.userId);
		assertEquals("a@b.c", read.email);
		assertEquals(120, read.integral);
		assertEquals("Tom", read.nickname);
		assertEquals("1", read.sex);
		assertEquals("read,run", read.hobby);
		assertEquals("hi", read.signature);
		assertTrue(read.bindWoo);
		assertEquals("woo", read.wooUsername);
		assertTrue(read.bindQq);
		assertTrue(read.bindSina);
		assertEquals("", read.qqOpenId); // the bindings load apart

		// The QQ and Sina bindings each need their own load, and both fill the same UserInfo
		// object in place.
		db.loadQqBinding("u1");
		db.loadSinaBinding("u1");
		assertEquals("open", read.qqOpenId);
		assertEquals("quid", read.qqUid);
		assertEquals("tok", read.sinaToken);
		assertEquals("3600", read.sinaExpireIn);
	}

	@Test
	public void cartRoundTripAndSync() {
		db.addToCart(dish(5, "Tea", "12"));
		// Adding the same product twice still gives one row with count 1, so adding does not
		// increase the count.
		db.addToCart(dish(5, "Tea", "12"));
		db.addToCart(dish(6, "Rice", "3"));
		storeImage(5, "/sd/5.png", 100L);
		storeImage(6, "/sd/6.png", 100L);

		List items = db.getCartItems();
		assertEquals(2, items.size());
		// Rows come back in the order they were added: product 5, then 6.
		CartItem tea = (CartItem) items.get(0);
		assertEquals(5, tea.getProductId());
		assertEquals("Tea", tea.getTitle());
		assertEquals("12", tea.getPrice());
		assertEquals(1, tea.getCount());
		assertTrue(tea.isOnline());
		assertEquals("/sd/5.png", tea.getPicSdcardPath());
		assertTrue(db.hasRow("shopcart", "productid='5'"));
		// Each entry is a map of string columns; index 1 is product 6, with the update time that
		// dish(6, ...) produced.
		Map times = (Map) db.getCartUpdateTimes().get(1);
		assertEquals("6", times.get("productid"));
		assertEquals("2014-01-06", times.get("update_time"));

		// The server now holds 3 of product 5 and no longer holds 6.
		CartItem online = new CartItem();
		online.setProductId(5);
		online.setCount(3);
		// After the sync the cart holds only what the server list holds: product 6 is deleted and
		// product 5 takes the server's count of 3.
		db.syncShopCart(Collections.singletonList(online));
		items = db.getCartItems();
		assertEquals(1, items.size());
		assertEquals(3, ((CartItem) items.get(0)).getCount());

		db.removeFromCart(5);
		assertEquals(0, db.getCartItems().size());
	}

	@Test
	public void updateProductsFollowsTheChangeFlag() {
		db.addToCart(dish(1, "A", "1"));
		db.addToCart(dish(2, "B", "2"));
		db.addToCart(dish(3, "C", "3"));
		storeImage(1, "/sd/1.png", 1L);
		storeImage(2, "/sd/2.png", 1L);
		storeImage(3, "/sd/3.png", 1L);

		DishDetail same = dish(1, "A", "1");
		DishDetail gone = dish(2, "B", "2");
		gone.updateType = 1;
		DishDetail changed = dish(3, "C2", "30");
		changed.updateType = 3;
		// The updateType flag decides each row: 0 keeps it as it is, 1 deletes it and 3 overwrites
		// its name and price, which leaves A and C2 with price 30.
		db.updateProducts(Arrays.asList(same, gone, changed), "shopcart", 1);

		List items = db.getCartItems();
		assertEquals(2, items.size());
		assertEquals("A", ((CartItem) items.get(0)).getTitle());
		assertEquals("C2", ((CartItem) items.get(1)).getTitle());
		assertEquals("30", ((CartItem) items.get(1)).getPrice());
	}

	@Test
	public void collectionRoundTripKeepsTheLatestTen() {
		// Eleven favourites with image dates 1 to 11; the list returned holds only ten, so product
		// 1 drops out and product 2 comes first.
		for (int id = 1; id <= 11; id++) {
			db.addCollection(dish(id, "D" + id, String.valueOf(id)));
			storeImage(id, "/sd/" + id + ".png", id);
		}
		List list = db.getCollections();
		assertEquals(10, list.size());
		CollectionItem first = (CollectionItem) list.get(0);
		assertEquals(2, first.productId);
		assertEquals("D2", first.title);
		assertEquals("2", first.price);
		assertEquals("desc 2", first.content);
		assertTrue(first.isOnline);
		assertTrue(first.showPrice);
		assertEquals("/sd/2.png", first.picSdcardPath);
		assertTrue(db.hasRow("collection", "productid='11'"));
		// The update-time list runs in the same order as the favourites list, so its tenth entry,
		// index 9, is product 11.
		assertEquals("11", ((Map) db.getCollectionUpdateTimes().get(9)).get("productid"));

		db.removeCollection(11);
		assertFalse(db.hasRow("collection", "productid='11'"));
	}

	@Test
	public void aChangedClassKeepsTheServersParentAndPicture() {
		db.clearClasses();
		db.saveFirstClass(1, 1, "Hot", "a.png", "t1", 5L, 1);
		// Saving the same first class again keeps the later picture and image date: b.png with
		// date 6.
		db.saveFirstClass(1, 1, "Hot", "b.png", "t1", 6L, 1);
		assertTrue(db.hasRow("productclassfirst", "firstclassid=1 and pic_url='b.png' and imgDate=6"));
		db.saveSecondClass(1, 10, "Soup", "t1", 1);
		// Saved again under parent 2, the sub-class takes the new parent.
		db.saveSecondClass(2, 10, "Soup", "t1", 1);
		assertTrue(db.hasRow("productclasssecond", "secondclassid=10 and firstclassid=2"));
	}

	@Test
	public void userExtraInfoKeepsTheFirstWrite() {
		// The last argument is a comma-separated list of key=value pairs: notcompletebook=2
		// becomes notCompleteOrder 2, and the points argument 50 becomes currentIntegral.
		db.saveUserExtraInfo("u1", 50, "notcompletebook=2");
		CardDetail card = db.loadUserExtraInfo("u1");
		assertEquals(2, card.notCompleteOrder);
		assertEquals(50, card.currentIntegral);

		// Keys missing from this write keep their earlier values, so notCompleteOrder stays 2; the
		// intergral key sets the current points to 80 even though the points argument is 0.
		db.saveUserExtraInfo("u1", 0, "notcompletegift=1,intergral=80,totalintergral=300,cardLevel=2,cardNumber=12345");
		card = db.loadUserExtraInfo("u1");
		assertEquals(2, card.notCompleteOrder);
		assertEquals(1, card.exchangeGift);
		assertEquals(80, card.currentIntegral);
		assertEquals(300, card.totalIntegral);
		assertEquals(2, card.cardLevel);
		assertEquals("12345", card.cardNumber);
		// A user with no row still gets a CardDetail, with zero totals, rather than null.
		assertEquals(0, db.loadUserExtraInfo("u2").totalIntegral);
	}

	@Test
	public void productDetailAndImagesRoundTrip() {
		DishDetail d = dish(7, "Soup", "8");
		d.orgPrice = "10";
		db.saveProductDetail(d);
		storeImage(7, "/sd/7a.png", 70L);
		// Two images for product 7, with dates 70 and 71, come back in that order in picSdPaths.
		storeImage(7, "/sd/7b.png", 71L);

		DishDetail read = db.loadProductDetail(7);
		assertEquals("Soup", read.productName);
		assertEquals("8", read.price);
		assertEquals("10", read.orgPrice);
		assertEquals("desc 7", read.content);
		assertTrue(read.showPrice);
		assertEquals(Arrays.asList("/sd/7a.png", "/sd/7b.png"), read.picSdPaths);

		List entries = db.getImageEntries(7);
		DishImage image = (DishImage) entries.get(0);
		assertEquals(AppConfig.imageBaseUrl + "p/7.png", image.url);
		assertEquals(70L, image.updateTime);

		// Passing the loaded entry in the first list removes that image, which leaves only the
		// second path.
		db.syncProductImages(7, Arrays.asList(image), new ArrayList());
		assertEquals(Arrays.asList("/sd/7b.png"), db.loadProductDetail(7).picSdPaths);
	}
}
