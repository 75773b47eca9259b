package com.brivovo.wanshida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the screen tests do as a person would: open a screen, type, click, read, wait for the app. */
public final class Screens {

	private Screens() {
	}

	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// setClass replaces any component already in the intent, so the activity built is always
		// cls.
		return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	public static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static ListAdapter wrapped(ListView lv) {
		ListAdapter a = lv.getAdapter();
		// A ListView with headers or footers wraps its adapter, so counting the wrapped one leaves
		// those rows out.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	public static int rows(ListView lv) {
		// A list with no adapter counts as 0 rows.
		return lv.getAdapter() == null ? 0 : wrapped(lv).getCount();
	}

	/** The activity the app started last, which must be of this class. */
	public static Intent next(Class<?> cls) {
		// This consumes the intent, so a second call checks the activity started after it.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(i);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	/** Waits until the app starts an activity, which must be of this class. */
	public static Intent waitForNext(Class<?> cls) {
		Intent[] found = new Intent[1];
		// The array cell lets the lambda hand back the intent it consumed.
		waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(cls.getName(), found[0].getComponent().getClassName());
		return found[0];
	}

	/** Runs the main looper, with the app's background work going on, for about ms (one round at least). */
	public static void idleFor(long ms) {
		long end = System.currentTimeMillis() + ms;
		// The do-while runs at least one round, even when ms is 0 or negative.
		do {
			idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
		// Runs whatever the background threads posted during the last sleep.
		idle();
	}

	/** The seed user as the replacement server holds it now. */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> serverUser() {
		// Reads while holding the server's monitor, the same lock the tests take when they change
		// server data.
		synchronized (TestShop.server()) {
			// The seed user is taken as the first entry of "users".
			return (Map<String, Object>) ((List<Object>) TestShop.server().data().get("users")).get(0);
		}
	}

	/** Runs the main looper until the app's background work makes done true, 15 s at most. */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (done.getAsBoolean()) return;
			// Fails with "timed out" once 15 s pass. done is checked after each idle, so a
			// condition that is already true returns at once.
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
