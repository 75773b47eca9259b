/*
 * Checks the login gate on BaseActivity. When AppUtils.userInfo is set, requireLogin runs its
 * callback at once. When it is not, requireLogin shows a prompt whose confirm button starts
 * LoginActivity for a result with request code 100, and the callback runs only when result code 10
 * comes back. requireShareLogin's prompt runs the share action when it is cancelled. The static
 * user is cleared before and after each test so login state never passes from one test to the
 * next.
 */
package com.brivovo.wanshida.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.activity.LoginActivity;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.OnActionListener;
import com.brivovo.wanshida.custom.SimpleCallback;
import com.brivovo.wanshida.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginGateTest {

    private BaseActivity activity;
    /**
     * Counts how often the gated action has run; JUnit makes a new instance for each test, so
     * every test starts at 0.
     */
    private int runs;
    private final SimpleCallback action = new SimpleCallback() {
        @Override
        public void execute() {
            runs++;
        }
    };

    @Before
    public void open() {
        // Cleared before the activity is built, so every test starts logged out unless it sets a
        // user itself.
        AppUtils.userInfo = null;
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @After
    public void logout() {
        // Cleared again afterwards because the field is static and loggedInRunsAtOnceWithoutPrompt
        // leaves a user in it.
        AppUtils.userInfo = null;
    }

    @Test
    public void loggedOutPromptsThenRunsTheActionAfterLogin() {
        activity.requireLogin(action);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertEquals(0, runs);

        prompt.findViewById(R.id.dialog_sure).performClick();
        // Runs the work the click posted to the main looper, so the login activity has been
        // started before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next start-for-result off the shadow's queue; it carries the intent and
        // request code that the checks below compare.
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals(100, sent.requestCode);
        assertEquals("checkLoginForResult", sent.intent.getStringExtra("loginType"));

        // login cancelled: nothing runs
        shadowOf(activity).receiveResult(sent.intent, 0, null);
        assertEquals(0, runs);
        // LoginHandler answers 10 after a successful login
        shadowOf(activity).receiveResult(sent.intent, 10, new Intent());
        // One run after an earlier cancel shows that a cancelled result leaves the gate waiting
        // rather than dropping the action.
        assertEquals(1, runs);
    }

    @Test
    public void loggedInRunsAtOnceWithoutPrompt() {
        AppUtils.userInfo = new UserInfo();
        activity.requireLogin(action);
        assertEquals(1, runs);
        assertNull(ShadowDialog.getLatestDialog());
        // A logged-in call shows no dialog and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void shareWithoutLoginRunsTheShareOnCancel() {
        activity.requireShareLogin(new OnActionListener() {
            @Override
            public void onAction() {
                runs++;
            }
        });
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.dialog_cancel).performClick();
        // The share action runs during the cancel click itself, with no looper idle, and no login
        // is started.
        assertEquals(1, runs);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
