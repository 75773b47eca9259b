/*
 * Tests the fourth tab of the main screen, the Me tab, after logging in through it as a user
 * would. setUp opens the tab with nobody logged in, follows the login screen it starts, then
 * pauses and resumes the host and waits until the counters settle. Each test then works on that
 * host. It borrows AccountTest's helpers, so clicks idle only the main looper and waits give up
 * after about 8 s.
 */
package com.brivovo.wanshida.account;

import static com.brivovo.wanshida.account.AccountTest.click;
import static com.brivovo.wanshida.Screens.next;
import static com.brivovo.wanshida.account.AccountTest.serverUser;
import static com.brivovo.wanshida.Screens.text;
import static com.brivovo.wanshida.Screens.type;
import static com.brivovo.wanshida.account.AccountTest.waitFor;
import static com.brivovo.wanshida.account.AccountTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.Screens;
import com.brivovo.wanshida.TestShop;
import com.brivovo.wanshida.activity.BindPhone1;
import com.brivovo.wanshida.activity.BindWeiboActivity;
import com.brivovo.wanshida.activity.BindWooAccountActivity;
import com.brivovo.wanshida.activity.ChangePasswordActivity;
import com.brivovo.wanshida.activity.GiftOrderListActivity;
import com.brivovo.wanshida.activity.IntegralDetailActivity;
import com.brivovo.wanshida.activity.LeaveMessageActivity;
import com.brivovo.wanshida.activity.LoginActivity;
import com.brivovo.wanshida.activity.MainTabFragment;
import com.brivovo.wanshida.activity.MenuMembershipCardActivity;
import com.brivovo.wanshida.activity.MyselfInfoActivity;
import com.brivovo.wanshida.activity.OrderListActivity;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The Me tab: the user, the counters, the daily sign-in, its rows and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MyselfTabTest {
	MainTabFragment host;
	/**
	 * Drives the host's lifecycle; pause().resume() on it is how the tests make the tab reload the
	 * user.
	 */
	ActivityController<MainTabFragment> tabs;

	@Before
	public void setUp() {
		TestShop.start();
		new DatabaseHelper(RuntimeEnvironment.getApplication()).copyDatabaseFromAssets();
		AppUtils.userInfo = null;
		// The Me tab with nobody logged in opens the login; after it the tab shows the user.
		tabs = Robolectric.buildActivity(MainTabFragment.class).setup();
		host = tabs.get();
		TabHost tabHost = (TabHost) host.findViewById(android.R.id.tabhost);
		// Index 3 is the Me tab; with userInfo null, selecting it starts LoginActivity, which
		// next() consumes and checks.
		tabHost.setCurrentTab(3);
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = next(LoginActivity.class);
		assertEquals("fromMyselfFragmentLogin", intent.getStringExtra("loginType"));
		LoginActivity login = Screens.open(LoginActivity.class, intent);
		type(login, R.id.login_email, AccountTest.EMAIL);
		type(login, R.id.login_password, AccountTest.PW);
		click(login, R.id.login_loginbtn);
		waitFor(login::isFinishing);
		// Logging in must leave the Me tab selected.
		assertEquals(3, tabHost.getCurrentTab());
		tabs.pause().resume();
		// num(3) reads 1200, the seed user's points, once the refreshed user reaches the tab. In
		// the loop after it each sleep() returns true, so every waitFor call sleeps 25 ms, idles
		// and sleeps 25 ms again: 20 rounds, about 1 s.
		waitFor(() -> "1200".equals(num(3)));
		// let every refresh the resumes started come back
		for (int i = 0; i < 20; i++) waitFor(() -> sleep(25));
	}

	@Test
	public void showsTheUserAndCountersAndEachRowOpensItsScreen() {
		assertEquals("测试会员", text(host, R.id.myself_fragment_userNickName));
		assertEquals(AccountTest.EMAIL, text(host, R.id.myself_fragment_userEmail));
		// num(4) is the total points counter, 3000 for the seed user.
		assertEquals("3000", num(4));
		Object[][] rows = { { R.id.myself_fragment_myself_info, MyselfInfoActivity.class },
				{ R.id.myself_fragment_bindphone, BindPhone1.class },
				{ R.id.myself_fragment_change_password, ChangePasswordActivity.class },
				{ R.id.myself_fragment_order, OrderListActivity.class },
				{ R.id.myself_fragment_notcomplete_order, OrderListActivity.class },
				{ R.id.myself_fragment_exchange_gift, GiftOrderListActivity.class },
				{ R.id.myself_fragment_current_integral, IntegralDetailActivity.class },
				{ R.id.myself_fragment_integral_detail, IntegralDetailActivity.class },
				{ R.id.myself_fragment_total_integral, MenuMembershipCardActivity.class },
				{ R.id.myself_fragment_vipcard, MenuMembershipCardActivity.class },
				{ R.id.myself_fragment_bindweibo, BindWeiboActivity.class },
				{ R.id.myself_fragment_bindwoo, BindWooAccountActivity.class },
				{ R.id.myself_fragment_suggestion, LeaveMessageActivity.class } };
		// Each row's click must start the listed activity; next() consumes that intent, so every
		// row is checked against its own intent in turn.
		for (Object[] row : rows) {
			host.findViewById((Integer) row[0]).performClick();
			next((Class<?>) row[1]);
		}
	}

	@Test
	public void dailySignInCreditsOnce() {
		ShadowToast.reset();
		// The top bar's left button signs in for the day: 1200 becomes 1205 on the tab and on the
		// server.
		host.findViewById(R.id.topbar_left_btn).performClick();
		waitFor(() -> "1205".equals(num(3)));
		assertEquals(1205L, ((Number) serverUser().get("points")).longValue());
		// A second sign-in on the same day is refused with a toast and changes neither value.
		host.findViewById(R.id.topbar_left_btn).performClick();
		waitForToast("今天已经签到过了");
		assertEquals(1205L, ((Number) serverUser().get("points")).longValue());
		assertEquals("1205", num(3));
	}

	@Test
	public void pointsSentWithADecimalPointAreShown() {
		synchronized (TestShop.server()) {
			// Stores the total as a double, so the tab must show 3500.0 as 3500.
			serverUser().put("totalPoints", 3500.0);
		}
		tabs.pause().resume();
		waitFor(() -> "3500".equals(num(4)));
	}

	@Test
	public void logoutOpensLoginWithTheEmailAndKeepsTheUser() {
		host.findViewById(R.id.myself_fragment_loginout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Logging out clears the user at once, then starts the login screen with the logout type
		// and the email filled in.
		assertNull(AppUtils.userInfo);
		Intent login = next(LoginActivity.class);
		assertEquals("fromMyselfFragmentLogout", login.getStringExtra("loginType"));
		assertEquals(AccountTest.EMAIL, login.getStringExtra("userEmail"));
		// kept for the next start
		new DatabaseHelper(host).loadUserInfo("1");
		// Loading user 1 from the local database brings back the email and the password, so logout
		// left the stored record in place.
		assertEquals(AccountTest.EMAIL, AppUtils.userInfo.email);
		assertEquals(AccountTest.PW, AppUtils.userInfo.password);
	}

	/**
	 * Always returns true, so passed to waitFor it turns one wait into a fixed pause with idles
	 * around it.
	 */
	static boolean sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		return true;
	}

	/**
	 * i counts from 1 over the four counters; num(3) is the points and num(4) the total points.
	 */
	String num(int i) {
		int[] ids = { R.id.myself_fragment_num1, R.id.myself_fragment_num2, R.id.myself_fragment_num3, R.id.myself_fragment_num4 };
		return text(host, ids[i - 1]);
	}
}
