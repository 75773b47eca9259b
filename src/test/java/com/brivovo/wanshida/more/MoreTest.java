/*
 * Robolectric tests for the More tab and the screens it opens, run against the test shop server
 * that is started and stopped around each test. Only tab-host activities built by moreTab() are
 * recorded in opened, so that tearDown can pause and stop them. The class's own open, text and
 * waitFor take precedence over the same names imported from Screens. update() rewrites the
 * server's update record under its lock so the app's version checks see a chosen answer. The crash
 * test swaps in a SecurityManager that blocks JVM exit and restores the old one afterwards.
 */
package com.brivovo.wanshida.more;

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
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.TestShop;
import com.brivovo.wanshida.activity.AboutUsActivity;
import com.brivovo.wanshida.activity.AppShareActivity;
import com.brivovo.wanshida.activity.BindWeiboActivity;
import com.brivovo.wanshida.activity.MainTabFragment;
import com.brivovo.wanshida.activity.WebViewContainerActivity;
import com.brivovo.wanshida.activity.WelcomeActivity;
import com.brivovo.wanshida.auth.QqAuthHelper;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.database.CrashHandler;
import com.brivovo.wanshida.model.UserInfo;
import com.brivovo.wanshida.qq.weibo.webview.OAuthV2AuthorizeWebView;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.tools.PagerIndicator;
import com.brivovo.wanshida.tools.WebPageLauncher;
import com.brivovo.wanshida.wxapi.WXEntryActivity;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The More tab, its pages, about us, update checks, sharing, Weibo binding and crash reports. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
	Application app;
	GetDataService service;
	/**
	 * Controllers from moreTab() only; activities from open() are not stopped in tearDown.
	 */
	final List<ActivityController<?>> opened = new ArrayList<>();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		service = TestShop.startApp();
	}

	@After
	public void tearDown() {
		// stops the banner's own thread (onStop); the tab host ends the process when destroyed
		for (ActivityController<?> c : opened) {
			// Pause and stop, never destroy, so the banner thread ends without the tab host's
			// destroy step running.
			c.pause().stop();
		}
		TestShop.stopApp(service);
	}

	// ---- the jobs ----

	@Test
	public void theMoreTabShowsTheVersionAndOpensEachPage() throws Exception {
		MainTabFragment main = moreTab();
		assertEquals("更多", text(main, R.id.more_title_tv));
		// The tab shows the app's version name, 1.0.
		assertEquals("V1.0", text(main, R.id.more_version_tv));
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager1);
		assertEquals(4, pager.getAdapter().getCount());
		// Banner pictures are found by their tag, the full picture URL under webBaseUrl; the click
		// listener sits on the picture's parent.
		View picture = pager.findViewWithTag(AppConfig.webBaseUrl + "more1.png");
		((View) picture.getParent()).performClick();
		Intent banner = next(WebViewContainerActivity.class);
		assertEquals("more1.html", banner.getStringExtra("webviewUrl"));
		// webviewCase 9 is the code that webPagesOpenUnderTheWebHead maps to more1.html.
		assertEquals(9, banner.getIntExtra("webviewCase", 0));

		click(main, R.id.more_fragment_abortus_ll);
		next(AboutUsActivity.class);
		click(main, R.id.more_fragment_share_ll);
		next(AppShareActivity.class);
		click(main, R.id.more_fragment_protect_ll);
		assertEquals("隐私保护", next(WebViewContainerActivity.class).getStringExtra("webviewTitleName"));
		click(main, R.id.more_fragment_copyright_ll);
		assertEquals("copyright.html", next(WebViewContainerActivity.class).getStringExtra("webviewUrl"));
		click(main, R.id.more_fragment_helpbook_ll);
		WebViewContainerActivity help = open(WebViewContainerActivity.class, next(WebViewContainerActivity.class));
		assertEquals("使用帮助", text(help, R.id.topbar_title_tv));
		// The help page loads webBaseUrl plus help.html in the page's web view.
		assertEquals(AppConfig.webBaseUrl + "help.html",
				shadowOf((WebView) help.findViewById(R.id.copyright_webview)).getLastLoadedUrl());
		click(help, R.id.topbar_left_btn);
		assertTrue(help.isFinishing());
		// once the zoom controls have timed out (3 s) the page's web view is destroyed on the main thread
		WebView helpView = (WebView) help.findViewById(R.id.copyright_webview);
		// A real-time wait past the 3 s timeout; the destroy is posted to the main looper, so it
		// is not seen until idle() runs it.
		Thread.sleep(3500);
		assertFalse(shadowOf(helpView).wasDestroyCalled());
		idle();
		assertTrue(shadowOf(helpView).wasDestroyCalled());
	}

	@Test
	public void theBannerChangesByItselfAndItsDotsFollowTheTouch() {
		MainTabFragment main = moreTab();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager1);
		PagerIndicator dots = (PagerIndicator) main.findViewById(R.id.pagerIndicator_picIndex);
		long t = SystemClock.uptimeMillis(); // a tap before the dots are first drawn meets no dot
		// Aimed at the middle of the indicator; with no dot laid out yet the pager stays on page
		// 0.
		dots.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, dots.getWidth() / 2f, dots.getHeight() / 2f, 0));
		assertEquals(0, pager.getCurrentItem());
		// An offscreen canvas the size of the indicator, so draw() can run as it would on screen.
		Canvas screen = new Canvas(Bitmap.createBitmap(dots.getWidth(), dots.getHeight(), Bitmap.Config.ARGB_8888));
		frames(dots, screen);
		waitFor(() -> pager.getCurrentItem() == 1); // every 5 s
		assertEquals(1, dots.getCurrentIndex());
		frames(dots, screen);

		pager.setCurrentItem(3); // swiped to the last picture
		// The dots follow the pager whether it moves by itself or by a swipe.
		assertEquals(3, dots.getCurrentIndex());
		frames(dots, screen);

		// the first dot: four dots of radius 5, 15 apart, around the middle
		float x = dots.getWidth() / 2f - 35, y = dots.getHeight() / 2f;
		t = SystemClock.uptimeMillis();
		// The tap lands on the first dot and brings the pager back from page 3 to page 0.
		dots.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		assertEquals(0, pager.getCurrentItem());
		frames(dots, screen);
	}

	@Test
	public void checkingForAnUpdateByHand() {
		// The server now offers 1.1, which is newer than the app's 1.0.
		update("1.1", "新版本: 更快的点餐");
		MainTabFragment main = moreTab();
		// the check on opening the tab marks the new version
		waitFor(() -> main.findViewById(R.id.more_version_iv).getVisibility() == View.VISIBLE);
		// While a newer version is marked, the version text is hidden.
		assertEquals(View.GONE, main.findViewById(R.id.more_version_tv).getVisibility());

		click(main, R.id.more_fragment_update_ll);
		Dialog dialog = ShadowDialog.getLatestDialog();
		waitFor(() -> "新版本: 更快的点餐".equals(text(dialog, R.id.dialog_message)));
		assertEquals("立即升级", text(dialog, R.id.dialog_sure));
		dialog.findViewById(R.id.dialog_sure).performClick();
		Intent download = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// Accepting opens the download file on the local test server's own port with ACTION_VIEW.
		assertEquals("http://127.0.0.1:" + TestShop.server().getPort() + "/download/tianxile.apk",
				download.getDataString());

		// Offering the app's own version means no update.
		update("1.0", "");
		click(main, R.id.more_fragment_update_ll);
		Dialog latest = ShadowDialog.getLatestDialog();
		waitFor(() -> "您已使用最新版本，不需要更新".equals(text(latest, R.id.dialog_message)));
		waitFor(() -> !latest.isShowing()); // closes itself after 3 s
		// The closed dialog's button must start nothing.
		latest.findViewById(R.id.dialog_sure).performClick();
		assertNull(shadowOf(app).getNextStartedActivity());

		// Port 1 on the local host refuses the connection, so the check fails and the failure
		// message appears.
		AppConfig.apiBaseUrl = "http://127.0.0.1:1/api/"; // the server cannot be reached
		click(main, R.id.more_fragment_update_ll);
		Dialog failed = ShadowDialog.getLatestDialog();
		waitFor(() -> "检查更新失败，请稍后重试".equals(text(failed, R.id.dialog_message)));
	}

	@Test
	public void theWelcomeScreenChecksForAnUpdateAtStart() {
		update("1.1", "新版本: 更快的点餐");
		open(WelcomeActivity.class, new Intent());
		// The dialog appears only once the background check returns, so the wait also covers the
		// moment there is no dialog yet.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("新版本: 更快的点餐", text(dialog, R.id.dialog_message));
		dialog.findViewById(R.id.dialog_sure).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
	}

	@Test
	public void aboutUsShowsTheShopFromTheServer() {
		MainTabFragment main = moreTab();
		click(main, R.id.more_fragment_abortus_ll);
		AboutUsActivity about = open(AboutUsActivity.class, next(AboutUsActivity.class));
		assertEquals("关于我们", text(about, R.id.topbar_title_tv));
		// The text arrives from the server after the screen opens.
		waitFor(() -> "天喜乐餐饮，上海与北京共三家分店，欢迎光临。".equals(text(about, R.id.about_us_content)));
		assertEquals(AppConfig.imageBaseUrl + "shop/about.png", about.findViewById(R.id.about_us_image).getTag());
		click(about, R.id.topbar_left_btn);
		assertTrue(about.isFinishing());
	}

	@Test
	public void sharingTheAppToWeixin() {
		MainTabFragment main = moreTab();
		click(main, R.id.more_fragment_share_ll);
		AppShareActivity share = open(AppShareActivity.class, next(AppShareActivity.class));
		// The share text is a fixed sentence followed by the download URL formatted with the shop
		// id string.
		assertEquals("Tianxile手机客户端挺好用的，推荐给大家，快来安装体验一下吧！"
				+ String.format(AppConfig.downloadUrl, app.getString(R.string.shopid)), text(share, R.id.appshare_content_wtv));
		// without WeChat the person is offered its download
		click(share, R.id.appshare_weixin_btn);
		// Confirming opens WeChat's download page.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
		assertEquals("http://weixin.qq.com/", shadowOf(app).getNextStartedActivity().getDataString());

		// A package record under WeChat's package name makes the app treat WeChat as installed.
		PackageInfo weixin = new PackageInfo();
		weixin.packageName = "com.tencent.mm";
		weixin.applicationInfo = new ApplicationInfo();
		weixin.applicationInfo.packageName = "com.tencent.mm";
		shadowOf(app.getPackageManager()).installPackage(weixin);
		UserInfo user = new UserInfo(); // the test user, logged in
		user.userId = "1";
		AppUtils.userInfo = user;
		click(main, R.id.more_fragment_share_ll);
		share = open(AppShareActivity.class, next(AppShareActivity.class));
		click(share, R.id.appshare_weixin_btn);
		// WeChat answers at <package>.wxapi.WXEntryActivity
		Intent answer = shadowOf(app).getNextStartedActivity();
		assertEquals(app.getPackageName() + ".wxapi.WXEntryActivity", answer.getComponent().getClassName());
		// The class name is an alias whose target is WXEntryActivity, so the answer Intent
		// resolves to that activity.
		assertEquals(WXEntryActivity.class.getName(), app.getPackageManager().resolveActivity(answer, 0).activityInfo.targetActivity);
		// Opening the entry with the answer shows the success toast and closes the entry.
		WXEntryActivity entry = open(WXEntryActivity.class, answer);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
		// the share earns the seed's bonus, listed in the points history; a share while logged out earns none
		waitFor(() -> ((Number) serverUser().get("points")).longValue() == 1210);
		// Logged out, the same answer must add no bonus.
		AppUtils.userInfo = null;
		open(WXEntryActivity.class, answer);
		// Half a second for any request the second answer might send, before the server data is
		// read.
		idleFor(500);
		synchronized (TestShop.server()) {
			List<Map<String, Object>> history = (List<Map<String, Object>>) TestShop.server().data().get("history");
			// Exactly one bonus entry in the history and the points unchanged at 1210.
			assertEquals(1, history.stream().filter(h -> "分享奖励".equals(h.get("reason"))).count());
			assertEquals(1210L, ((Number) serverUser().get("points")).longValue());
		}
	}

	@Test
	public void sharingAProductToSinaAndTencentWeibo() throws Exception {
		// An empty temporary file serves as the picture path; only its path is passed on.
		File picture = File.createTempFile("dish", ".png");
		Intent intent = new Intent().putExtra("ShareType", 1).putExtra("shareContent", "推荐: 红烧肉")
				.putExtra("imagePath", picture.getPath());
		// ShareType 1 opens the share screen for a product: the Weibo title and the given text.
		AppShareActivity share = open(AppShareActivity.class, intent);
		assertEquals("微博分享", text(share, R.id.topbar_title_tv));
		assertEquals("推荐: 红烧肉", text(share, R.id.appshare_content_wtv));
		// not bound: Sina asks the person first, then the post goes out
		click(share, R.id.appshare_sina_sure);
		waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

		// bound to Tencent Weibo: its token is used
		UserInfo user = new UserInfo();
		user.bindQq = true;
		user.qqAccessToken = "qq-token";
		user.qqOpenId = "OPENID";
		AppUtils.userInfo = user;
		// Cleared so the wait below sees only the toast from this share.
		ShadowToast.reset();
		click(share, R.id.appshare_tencent_btn);
		waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		// With the token present, sharing starts no authorisation screen.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void bindingTencentAndSinaWeibo() {
		// A logged-in user bound to neither Weibo service.
		AppUtils.userInfo = new UserInfo();
		BindWeiboActivity bind = open(BindWeiboActivity.class, new Intent());
		assertEquals("绑定微博", text(bind, R.id.topbar_title_tv));
		assertEquals("未绑定", text(bind, R.id.bind_weibo_qq));
		assertEquals("未绑定", text(bind, R.id.bind_weibo_sina));

		click(bind, R.id.bind_weibo_qq_rel);
		OAuthV2AuthorizeWebView page = open(OAuthV2AuthorizeWebView.class, next(OAuthV2AuthorizeWebView.class));
		// The web view is the first child of the content root's first child.
		WebView web = (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		// The authorise URL asks for a token response and carries the URL-encoded redirect
		// address.
		assertEquals("https://open.t.qq.com/cgi-bin/oauth2/authorize?client_id=" + QqAuthHelper.CLIENT_ID
				+ "&response_type=token&redirect_uri=http%3A%2F%2Fwww.brivovo.com%2Fweibo%2Fcallback&wap=2",
				shadowOf(web).getLastLoadedUrl());
		// Tencent sends the person back with the token once the app is allowed
		shadowOf(web).getWebViewClient().onPageStarted(web, QqAuthHelper.REDIRECT_URI
				+ "#access_token=qq-token&expires_in=604800&openid=OPENID&openkey=OPENKEY&refresh_token=qq-refresh", null);
		// The redirect carrying the token closes the page.
		assertTrue(page.isFinishing());
		// Lets the result reach the bind screen before its label is read.
		idle();
		assertEquals("已绑定", text(bind, R.id.bind_weibo_qq));
		UserInfo user = AppUtils.userInfo;
		assertTrue(user.bindQq);
		assertEquals("qq-token", user.qqAccessToken);
		assertEquals("OPENID", user.qqOpenId);
		assertEquals("OPENKEY", user.qqOpenKey);
		// The expiry is kept as the seconds string from the redirect.
		assertEquals("604800", user.qqExpireTime);
		assertEquals("qq-refresh", user.qqRefreshToken);

		click(bind, R.id.bind_weibo_sina_rel);
		// The Sina binding completes without opening a further screen, once the main looper has
		// run.
		idle();
		assertEquals("已绑定", text(bind, R.id.bind_weibo_sina));
		assertTrue(user.bindSina);
		assertTrue(user.sinaToken.startsWith("2.00"));
		// The Sina expiry is stored as a millisecond timestamp that must lie in the future.
		assertTrue(Long.parseLong(user.sinaExpireIn) > System.currentTimeMillis());
	}

	@Test
	public void aCrashIsWrittenToAReportAndSentOn() throws Exception {
		// The app installs CrashHandler as the default handler when it starts.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
		// External storage must be mounted for the report to be written there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SecurityManager before = System.getSecurityManager();
		// Allows everything except exit, so an exit during crash handling throws instead of ending
		// the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("the test's JVM stays");
			}
		});
		try {
			Thread crashing = new Thread(() -> {
				throw new IllegalStateException("boom in the background");
			});
			crashing.start();
			// Waits at most 10 s for the crash to be handled on the crashing thread.
			crashing.join(10000);
		} finally {
			// Restored in finally so later tests run with the previous security manager.
			System.setSecurityManager(before);
		}
		File[] reports = new File(Environment.getExternalStorageDirectory(), "crash").listFiles();
		// Exactly one report file in the crash directory.
		assertEquals(1, reports.length);
		String report = new String(Files.readAllBytes(reports[0].toPath()), "UTF-8");
		assertTrue(report.contains("versionName=1.0"));
		assertTrue(report.contains("java.lang.IllegalStateException: boom in the background"));
		// Sending the report logs under the CrashReport tag, possibly after the file is written,
		// hence the wait.
		waitFor(() -> ShadowLog.getLogsForTag("CrashReport").stream()
				.anyMatch(l -> l.msg.contains("IllegalStateException: boom in the background")));
	}

	// ---- the rules they rest on ----

	@Test
	public void webPagesOpenUnderTheWebHead() {
		// A bare BaseActivity serves as the host the launcher starts pages from.
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// Page codes paired with the file expected under webBaseUrl; code 8 must load nothing, so
		// its expected URL is null.
		Object[][] pages = { { 2, "user_protocol.html" }, { 3, "privacy.html" }, { 4, "copyright.html" },
				{ 5, "help.html" }, { 6, "wadianguanjia.html" }, { 7, "wadianguanjia.html" }, { 9, "more1.html" },
				{ 10, "more2.html" }, { 11, "more3.html" }, { 12, "more4.html" }, { 13, "integral_exchange.html" },
				{ 8, null } };
		for (Object[] page : pages) {
			WebPageLauncher.openWebPage(host, (Integer) page[0]);
			WebViewContainerActivity web = open(WebViewContainerActivity.class, next(WebViewContainerActivity.class));
			String loaded = shadowOf((WebView) web.findViewById(R.id.copyright_webview)).getLastLoadedUrl();
			// The message names the page code so a failure shows which entry broke.
			assertEquals("page " + page[0], page[1] == null ? null : AppConfig.webBaseUrl + page[1], loaded);
		}
	}

	@Test
	public void aVersionIsNewerByItsNumbersPartByPart() {
		// Parts compare as numbers: "1.9" against "1.10" is 9 < 10, so newer although the strings
		// sort the other way. An extra part makes a version newer, and a null offer is never
		// newer.
		assertFalse(AppUtils.isVersionNewer("1.0", "1.0"));
		assertTrue(AppUtils.isVersionNewer("1.0", "1.1"));
		assertTrue(AppUtils.isVersionNewer("1.9", "1.10"));
		assertTrue(AppUtils.isVersionNewer("1.1", "1.1.5"));
		assertFalse(AppUtils.isVersionNewer("1.1.5", "1.1"));
		assertFalse(AppUtils.isVersionNewer("2.0", "1.9.9"));
		assertFalse(AppUtils.isVersionNewer("1.0", null));
	}

	// ---- helpers ----

	MainTabFragment moreTab() {
		// setup() runs the activity through create, start and resume.
		ActivityController<MainTabFragment> c = Robolectric.buildActivity(MainTabFragment.class,
				new Intent(app, MainTabFragment.class)).setup();
		opened.add(c);
		((TabHost) c.get().findViewById(android.R.id.tabhost)).setCurrentTabByTag("more");
		idle();
		return c.get();
	}

	<T extends Activity> T open(Class<T> cls, Intent intent) {
		// Not recorded in opened, so these activities are not stopped by tearDown.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		return c.get();
	}

	@SuppressWarnings("unchecked")
	static void update(String version, String content) {
		// Locked on the server object, as the server thread reads this same record.
		synchronized (TestShop.server()) {
			Map<String, Object> u = (Map<String, Object>) TestShop.server().data().get("update");
			u.put("lastestVersion_Android", version);
			u.put("content_Android", content);
		}
	}

	/** What the screen draws while a dot grows (the indicator is drawn only by the system). */
	static void frames(PagerIndicator dots, Canvas screen) {
		// Twelve draws in a row, since the indicator only advances its dot when drawn.
		for (int i = 0; i < 12; i++) {
			dots.draw(screen);
		}
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	static void waitFor(BooleanSupplier done) {
		// Checks the condition before each round: at most 400 rounds of running the main looper
		// and sleeping 20 ms, about 8 s of sleep.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt while waiting fails the test instead of being swallowed.
				throw new AssertionError(e);
			}
		}
		// A last run of the looper, then the condition decides; if it still fails, the message is
		// "timed out".
		idle();
		assertTrue("timed out", done.getAsBoolean());
	}
}
