package com.brivovo.wanshida.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TabHost;

import com.brivovo.wanshida.AppLauncher;
import com.brivovo.wanshida.TestShop;
import com.brivovo.wanshida.activity.MainTabFragment;
import com.brivovo.wanshida.preference.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** The start as the README's command runs it: splash, welcome pages, then the home tab with the server's ads and classes. */
	@Test
	public void startsThroughWelcomeToTheHomeTab() {
		TestShop.start();
		// a first start: earlier tests in this JVM leave SettingsStore's static preferences behind
		SettingsStore.put(RuntimeEnvironment.getApplication(), "db_has_created", false);
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		AppLauncher launcher = new AppLauncher();
		Activity shown = launcher.start(new PrintStream(printed, true));
		launcher.settle(3);

		assertTrue(printed.toString().contains("screen: WelcomeActivity"));
		assertTrue(shown instanceof MainTabFragment);
		assertEquals(2, ((TabHost) shown.findViewById(android.R.id.tabhost)).getCurrentTab());
		Set<String> texts = AppLauncher.describe(shown);
		Map<String, Object> shop = TestShop.server().data();
		boolean adShown = false;
		for (Object ad : (List) shop.get("ads")) {
			adShown |= texts.contains(((Map) ad).get("title"));
		}
		assertTrue(adShown);
		for (Object productClass : (List) shop.get("productClasses")) {
			assertTrue(texts.contains(((Map) productClass).get("name")));
		}
	}
}
