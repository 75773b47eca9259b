package com.brivovo.wanshida;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.activity.AppStartActivity;
import com.brivovo.wanshida.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Starts the app under Robolectric, the host here: creates the launcher activity, lets its time
 * pass, starts the services and follows the activities it starts, printing each screen and what it
 * shows. On the welcome pages it taps the skip button, as a person would, to reach the main tabs.
 * Run by the README's start command (`mvn test -Dtest=AppLauncher`) against the replacement
 * server on port 8088; StartTest drives the app the same way against the test server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	/** Services the app started, kept running while the app runs. */
	private final List<Service> services = new ArrayList<Service>();

	@Test
	public void launch() {
		start(System.out);
	}

	/** Runs the app from its launcher to the main tabs and returns the activity shown last. */
	public Activity start(PrintStream out) {
		Activity shown = Robolectric.buildActivity(AppStartActivity.class).setup().get();
		out.println("screen: " + shown.getClass().getSimpleName() + " " + describe(shown));
		// Follows at most three screen changes, for example start, welcome, main tabs.
		for (int step = 0; step < 3; step++) {
			// Waits up to 10 s for each next screen. If none is started, the last screen shown is
			// returned.
			Intent next = awaitNextActivity(shown, 10);
			if (next == null) {
				break;
			}
			shown = Robolectric.buildActivity(activityClass(next), next).setup().get();
			// Gives the new screen 3 s for its network replies before its texts are read.
			settle(3);
			out.println("screen: " + shown.getClass().getSimpleName() + " " + describe(shown));
			if (shown instanceof WelcomeActivity) {
				out.println("tap: skip");
				// The skip click starts the next activity, which the next turn of the loop picks
				// up.
				shown.findViewById(R.id.welcome_skip).performClick();
			}
		}
		return shown;
	}

	/** The services the app started, each created and started as Android would. */
	public List<Service> services() {
		return services;
	}

	private Intent awaitNextActivity(Activity activity, int seconds) {
		// Each round advances the looper's clock by 100 ms and also sleeps 100 ms of real time, so
		// the app's background threads get time to run too.
		for (int i = 0; i < seconds * 10; i++) {
			// Services started while waiting are created at once, so their work runs during the
			// wait.
			startServices();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			sleep(100);
		}
		return null;
	}

	/** Lets the main looper and the app's network threads run for about the given seconds. */
	public void settle(int seconds) {
		for (int i = 0; i < seconds * 10; i++) {
			startServices();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			sleep(100);
		}
	}

	private void startServices() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent;
		// Drains every queued service start. Each intent yields one new service instance, created
		// and started with flags 0 and start id 1.
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			try {
				Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
				services.add(Robolectric.buildService(type, intent).create().startCommand(0, 1).get());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The texts the screen shows, in layout order. */
	public static Set<String> describe(Activity activity) {
		// Insertion order keeps the layout order, and a text that is shown twice is listed once.
		Set<String> texts = new LinkedHashSet<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, Set<String> texts) {
		// A view that is not visible hides its whole subtree, so its children are never read.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Restores the interrupt flag and returns early. The calling loop carries on
			// regardless.
			Thread.currentThread().interrupt();
		}
	}
}
