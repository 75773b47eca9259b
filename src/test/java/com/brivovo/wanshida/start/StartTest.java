package com.brivovo.wanshida.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TabHost;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.AppLauncher;
import com.brivovo.wanshida.Screens;
import com.brivovo.wanshida.TestShop;
import com.brivovo.wanshida.activity.AppStartActivity;
import com.brivovo.wanshida.activity.MainTabFragment;
import com.brivovo.wanshida.activity.WelcomeActivity;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.database.SdCardStorage;
import com.brivovo.wanshida.preference.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * The start as the README's command runs it: splash, welcome pages, then the home tab with the
	 * server's ads and classes; a second start then shows the start picture and welcome pages kept.
	 */
	@Test
	public void startsThroughWelcomeToTheHomeTabAndKeepsTheServersPictures() {
		TestShop.start();
		// a first start: earlier tests in this JVM leave SettingsStore's static preferences behind
		SettingsStore.put(RuntimeEnvironment.getApplication(), "db_has_created", false);
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		AppLauncher launcher = new AppLauncher();
		Activity shown = launcher.start(new PrintStream(printed, true));
		launcher.settle(3);

		assertTrue(printed.toString().contains("screen: WelcomeActivity"));
		assertTrue(shown instanceof MainTabFragment);
		// The home tab sits at index 2, so the start must land there and not on tab 0.
		assertEquals(2, ((TabHost) shown.findViewById(android.R.id.tabhost)).getCurrentTab());
		Set<String> texts = AppLauncher.describe(shown);
		Map<String, Object> shop = TestShop.server().data();
		// Any one shown ad title is enough here, while every product class name below must appear.
		boolean adShown = false;
		for (Object ad : (List) shop.get("ads")) {
			adShown |= texts.contains(((Map) ad).get("title"));
		}
		assertTrue(adShown);
		for (Object productClass : (List) shop.get("productClasses")) {
			assertTrue(texts.contains(((Map) productClass).get("name")));
		}

		// a second start shows what the first one kept: the server's start picture and its three welcome pages
		Application app = RuntimeEnvironment.getApplication();
		// The first start may still be storing its three welcome pages, and the second start reads
		// them from the database, so this waits until all three are saved.
		Screens.waitFor(() -> new DatabaseHelper(app).getCarouselPages().size() == 3);
		AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
		ImageView picture = (ImageView) start.findViewById(R.id.start_layout_img);
		String path = new DatabaseHelper(app).getSplashImagePath();
		// The tag names the file the picture came from, and sameAs checks that the shown pixels
		// equal that file's.
		assertEquals(path, picture.getTag());
		assertTrue(((BitmapDrawable) picture.getDrawable()).getBitmap().sameAs(SdCardStorage.loadBitmap(path)));

		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		// Page 0 shows first, and each later page must be reachable by setting it.
		for (int page = 1; page < 3; page++) {
			pager.setCurrentItem(page);
			assertEquals(page, pager.getCurrentItem());
		}
		// Skip ends the welcome pages and must lead on to the main tab screen.
		Screens.click(welcome, R.id.welcome_skip);
		Screens.next(MainTabFragment.class);
	}
}
