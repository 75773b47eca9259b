/*
 * Drives the account screens under Robolectric against the test shop server, typing and clicking
 * as a user would. Tests check toasts, broadcasts, AppUtils.userInfo and the server's user
 * records. Each test starts from the seed shop with the shipped database and nobody logged in. The
 * helpers at the end shadow Screens' click, waitForNext, waitFor and serverUser, because a method
 * declared in the class wins over a static import on demand; open, type, text and next still come
 * from Screens. MyselfTabTest reuses these helpers.
 */
package com.brivovo.wanshida.account;

import static com.brivovo.wanshida.Screens.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.TestShop;
import com.brivovo.wanshida.activity.BindPhone1;
import com.brivovo.wanshida.activity.BindPhone2;
import com.brivovo.wanshida.activity.BindPhone3;
import com.brivovo.wanshida.activity.ChangePasswordActivity;
import com.brivovo.wanshida.activity.GetBackPassword1;
import com.brivovo.wanshida.activity.GetBackPassword2;
import com.brivovo.wanshida.activity.GetBackPassword3;
import com.brivovo.wanshida.activity.LoginActivity;
import com.brivovo.wanshida.activity.MenuBookDinnerActivity;
import com.brivovo.wanshida.activity.MyselfInfoActivity;
import com.brivovo.wanshida.activity.RegistActivity;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.database.DatabaseHelper;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, password change and reset, phone binding and the profile, against the shop server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * The seed user's login, which the server answers as user "1" with 1200 points and phone
	 * 13800138000.
	 */
	static final String EMAIL = "test@tianxile.cn", PW = "123456";
	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		TestShop.start();
		TestShop.server().reset();
		// Copying the shipped database and clearing userInfo leave no logged-in user carried over
		// from an earlier test.
		new DatabaseHelper(app).copyDatabaseFromAssets();
		AppUtils.userInfo = null;
	}

	// ---- the jobs ----

	@Test
	public void registeredUserLogsInAndTheTabsHearOfIt() {
		LoginActivity login = login(EMAIL, PW);
		assertEquals("1", AppUtils.userInfo.userId);
		assertEquals(EMAIL, AppUtils.userInfo.email);
		assertEquals(1200, AppUtils.userInfo.integral);
		assertEquals("13800138000", AppUtils.userInfo.phone);
		assertTrue(login.isFinishing());
		// The login broadcasts this action so the tabs can update; sent() searches every broadcast
		// recorded so far.
		assertTrue(sent("fromLoginActivityLogin"));
	}

	@Test
	public void wrongPasswordAndEmptyFieldsAreAnswered() {
		LoginActivity login = open(LoginActivity.class, new Intent().putExtra("loginType", "fromMyselfFragmentLogin"));
		click(login, R.id.login_loginbtn);
		// This answer is read right after the click without waiting, while the wrong password
		// needs a server round trip and so a wait.
		assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_email, EMAIL);
		type(login, R.id.login_password, "654321");
		click(login, R.id.login_loginbtn);
		waitForToast("密码错误");
		assertNull(AppUtils.userInfo);
		assertFalse(login.isFinishing());
	}

	@Test
	public void registrationOffersThePhoneAndTheNewUserCanLogIn() {
		LoginActivity login = open(LoginActivity.class, new Intent().putExtra("loginType", "fromMyselfFragmentLogin"));
		click(login, R.id.login_registbtn);
		// next() consumes the intent the login screen started and checks its class before the
		// register screen is built from it.
		RegistActivity regist = open(RegistActivity.class, next(RegistActivity.class));
		type(regist, R.id.regist_email, "new@tianxile.cn");
		type(regist, R.id.regist_password, "abc123");
		((CheckBox) regist.findViewById(R.id.regist_readprotocol_cb)).setChecked(true);
		click(regist, R.id.regist_regist);
		waitFor(() -> AppUtils.userInfo != null);
		// The new account is the server's second user after the seed one.
		assertEquals("2", AppUtils.userInfo.userId);
		// Confirming the dialog that offers phone binding starts BindPhone1 and broadcasts
		// fromRegistBindPhone.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
		next(BindPhone1.class);
		assertTrue(sent("fromRegistBindPhone"));
		assertTrue(regist.isFinishing() && login.isFinishing());
		MyselfInfoActivity info = open(MyselfInfoActivity.class, new Intent()); // the new user's profile, all empty
		type(info, R.id.myself_info_nickname, "新会员");
		click(info, R.id.myself_info_ok);
		waitForToast("修改成功");
		assertEquals("新会员", AppUtils.userInfo.nickname);
		// With no phone stored for the new user, the booking form's phone field starts empty.
		assertEquals("", text(open(MenuBookDinnerActivity.class, new Intent()), R.id.et_book_dinner_moblie));

		AppUtils.userInfo = null;
		login("new@tianxile.cn", "abc123");
		assertEquals("2", AppUtils.userInfo.userId);
	}

	@Test
	public void aChangedPasswordIsTheOneThatWorks() {
		login(EMAIL, PW);
		ChangePasswordActivity change = open(ChangePasswordActivity.class, new Intent());
		type(change, R.id.change_password_old, "111111");
		click(change, R.id.change_password_ok);
		assertEquals("原密码不正确", ShadowToast.getTextOfLatestToast());
		type(change, R.id.change_password_old, PW);
		type(change, R.id.change_password_new, "abc789");
		type(change, R.id.change_password_re, "abc789");
		click(change, R.id.change_password_ok);
		waitFor(change::isFinishing);
		// A successful change logs the user out, so afterwards the old password must fail and the
		// new one work.
		assertNull(AppUtils.userInfo);

		failedLogin(EMAIL, PW, "密码错误");
		login(EMAIL, "abc789");
		assertEquals("1", AppUtils.userInfo.userId);
	}

	@Test
	public void aPasswordChangeOrLoginTheServerDoesNotTakeIsReported() {
		login(EMAIL, PW);
		ChangePasswordActivity change = open(ChangePasswordActivity.class, new Intent());
		type(change, R.id.change_password_old, PW);
		type(change, R.id.change_password_new, "abc789");
		type(change, R.id.change_password_re, "abc789");
		// the server cannot be reached, or answers without a code or message (the geocoder's reply)
		String[] heads = { "http://127.0.0.1:1/api/", AppConfig.apiBaseUrl.replace("api/", "geocoder?api=") };
		for (String api : heads) {
			AppConfig.apiBaseUrl = api;
			// Clearing the toast first keeps the previous round's identical toast from satisfying
			// the wait.
			ShadowToast.reset();
			click(change, R.id.change_password_ok);
			waitForToast("修改密码失败");
			// Failure must also close the latest dialog the screen showed.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
		assertFalse(change.isFinishing());

		AppUtils.userInfo = null;
		for (String api : heads) {
			AppConfig.apiBaseUrl = api;
			failedLogin(EMAIL, PW, "登录失败,请重试");
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
	}

	@Test
	public void passwordIsResetInThreeStepsWithTheCodeSent() {
		LoginActivity login = open(LoginActivity.class, new Intent().putExtra("loginType", "fromMyselfFragmentLogin"));
		click(login, R.id.login_forget_password);
		GetBackPassword1 step1 = open(GetBackPassword1.class, next(GetBackPassword1.class));
		type(step1, R.id.getback_password1_edittext, EMAIL);
		click(step1, R.id.getback_password1_ok);
		GetBackPassword2 step2 = open(GetBackPassword2.class, waitForNext(GetBackPassword2.class));
		// lastCode returns the code the server recorded for this email when step 1 asked it to
		// send one.
		type(step2, R.id.getback_password2_yzm, TestShop.server().lastCode(EMAIL));
		click(step2, R.id.getback_password2_ok);
		GetBackPassword3 step3 = open(GetBackPassword3.class, waitForNext(GetBackPassword3.class));
		type(step3, R.id.getback_password3_password, "reset99");
		type(step3, R.id.getback_password3_re_password, "reset99");
		click(step3, R.id.getback_password3_ok);
		waitFor(step3::isFinishing);
		assertTrue(step1.isFinishing() && step2.isFinishing());

		login(EMAIL, "reset99");
		assertEquals("1", AppUtils.userInfo.userId);
	}

	@Test
	public void phoneIsBoundWithTheCodeAfterAResend() {
		login(EMAIL, PW);
		BindPhone1 step1 = open(BindPhone1.class, new Intent().putExtra("fromMyselfFragment", "yes"));
		assertEquals("您已绑定的手机号为13800138000", text(step1, R.id.bind_phone1_hasphone));
		type(step1, R.id.bind_phone1_phonenum, "13900139000");
		click(step1, R.id.bind_phone1_ok);
		BindPhone2 step2 = open(BindPhone2.class, waitForNext(BindPhone2.class));
		// idleFor advances the main looper's clock, so the resend countdown runs without real
		// waiting: after 1 s the button is not clickable, after 62 s in all it reads 重发验证码 again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(step2.findViewById(R.id.bind_phone2_again).isClickable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("重发验证码", text(step2, R.id.bind_phone2_again));
		ShadowToast.reset();
		click(step2, R.id.bind_phone2_again);
		waitForToast("验证码已发送");
		type(step2, R.id.bind_phone2_yzm, TestShop.server().lastCode("13900139000"));
		click(step2, R.id.bind_phone2_ok);
		BindPhone3 step3 = open(BindPhone3.class, waitForNext(BindPhone3.class));
		assertTrue(text(step3, R.id.bind_phone3_info).contains("13900139000"));
		// serverUser() reads the seed user straight from the server's data, showing the new phone
		// was stored there.
		assertEquals("13900139000", serverUser().get("phone"));
		click(step3, R.id.bind_phone3_ok);
		assertTrue(step1.isFinishing() && step2.isFinishing() && step3.isFinishing());
		// Opened from the Me tab rather than from registration, the last step must not broadcast
		// the registration's finish action.
		assertFalse(sent("fromRegistBindFinish"));
	}

	@Test
	public void profileEditIsSavedEvenWithSpacesAndAmpersands() {
		login(EMAIL, PW);
		MyselfInfoActivity info = open(MyselfInfoActivity.class, new Intent());
		assertEquals("测试会员", text(info, R.id.myself_info_nickname));
		assertEquals("1990-01-01", text(info, R.id.myself_info_birthday));
		assertTrue(((CheckBox) info.findViewById(R.id.myself_info_like6)).isChecked());
		// The spaces and the ampersand must reach the server unchanged, as the server-side values
		// below check.
		type(info, R.id.myself_info_nickname, "Tom & Jerry");
		type(info, R.id.myself_info_city, "New York");
		click(info, R.id.myself_info_birthday);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 0 day 5 of 2000 shows as 2000-01-05.
		picker.updateDate(2000, 0, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2000-01-05", text(info, R.id.myself_info_birthday));
		click(info, R.id.myself_info_ok);
		waitForToast("修改成功");
		Map<String, Object> user = serverUser();
		assertEquals("Tom & Jerry", user.get("nickname"));
		assertEquals("New York", user.get("city"));
		assertEquals("2000-01-05", user.get("birthday"));
		assertEquals("Tom & Jerry", AppUtils.userInfo.nickname);
		assertEquals("2000-01-05", AppUtils.userInfo.birthday);
	}

	// ---- the rules they rest on ----

	@Test
	public void registrationWantsTheProtocolAndAPasswordOf6To16LettersOrDigits() {
		RegistActivity regist = open(RegistActivity.class, new Intent());
		type(regist, R.id.regist_email, "rule@tianxile.cn");
		type(regist, R.id.regist_password, "abc123");
		click(regist, R.id.regist_regist);
		// A valid email and password are still refused while the protocol box is unchecked.
		assertEquals("请阅读用户注册协议", ShadowToast.getTextOfLatestToast());
		((CheckBox) regist.findViewById(R.id.regist_readprotocol_cb)).setChecked(true);
		// Each case pairs a password with its answer: empty, 5 characters, 17 characters, and 7
		// characters holding an underscore; the password itself is the assertion's failure
		// message.
		String[][] cases = { { "", "用户名和密码不能为空" }, { "abc12", "密码长度必须在6~16位之间" },
				{ "abcdefgh123456789", "密码长度必须在6~16位之间" }, { "abc_123", "密码格式应为字母或数字" } };
		for (String[] c : cases) {
			type(regist, R.id.regist_password, c[0]);
			click(regist, R.id.regist_regist);
			assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
		}
		assertNull(AppUtils.userInfo);
		// Exactly 16 letters and digits is the longest length accepted.
		type(regist, R.id.regist_password, "abcdefgh12345678");
		click(regist, R.id.regist_regist);
		waitFor(() -> AppUtils.userInfo != null);
		assertEquals("rule@tianxile.cn", AppUtils.userInfo.email);
	}

	// ---- helpers ----

	static LoginActivity login(String email, String password) {
		// Waits for both the user and the finished screen, so a returned login has completed its
		// whole success path.
		LoginActivity login = open(LoginActivity.class, new Intent().putExtra("loginType", "fromMyselfFragmentLogin"));
		type(login, R.id.login_email, email);
		type(login, R.id.login_password, password);
		click(login, R.id.login_loginbtn);
		waitFor(() -> AppUtils.userInfo != null && login.isFinishing());
		return login;
	}

	static void failedLogin(String email, String password, String answer) {
		LoginActivity login = open(LoginActivity.class, new Intent().putExtra("loginType", "fromMyselfFragmentLogin"));
		type(login, R.id.login_email, email);
		type(login, R.id.login_password, password);
		// Reset just before the click, so only a toast from this attempt can match the answer.
		ShadowToast.reset();
		click(login, R.id.login_loginbtn);
		waitForToast(answer);
		assertNull(AppUtils.userInfo);
	}

	static void click(Activity a, int id) {
		View v = a.findViewById(id);
		v.performClick();
		// Runs only what the main looper has queued now; work on background threads is left to
		// waitFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent waitForNext(Class<?> cls) {
		// peek leaves the intent queued so that next() can consume it and check its class.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return next(cls);
	}

	static boolean sent(String action) {
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if (action.equals(i.getAction())) return true;
		return false;
	}

	static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static void waitFor(BooleanSupplier done) {
		// Up to 400 rounds of idling and a 20 ms sleep, about 8 s of sleeping, shorter than the 15
		// s Screens.waitFor allows.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One last idle and check after the loop let a condition met in the final round still
		// pass.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", done.getAsBoolean());
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> serverUser() {
		synchronized (TestShop.server()) {
			// Looks the user up by uid rather than position; String.valueOf matches uid whether
			// the data holds it as a number or a string.
			for (Object u : (List<Object>) TestShop.server().data().get("users")) {
				Map<String, Object> m = (Map<String, Object>) u;
				if ("1".equals(String.valueOf(m.get("uid")))) return m;
			}
		}
		throw new AssertionError("no user 1");
	}
}
