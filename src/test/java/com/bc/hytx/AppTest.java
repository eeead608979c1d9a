/*
 * Base for the Robolectric tests. A static block starts one stub server and points two system
 * properties at it, and an @After hook waits for late replies to drain. Volley answers on the main
 * looper, so tests never block on a call. Instead they poll with waitFor, which idles that looper
 * between checks. The other helpers read views, click, send a drag gesture and search view trees.
 */
package com.bc.hytx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bc.hytx.application.Constants;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Starts the stub backend once for all tests and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	public static final String DEMO_PHONE = "13800000000";
	public static final String DEMO_PASSWORD = "123456";

	static {
		// Skips the start when a server is already running, so that server is reused.
		if (StubServer.current() == null) {
			try {
				StubServer server = StubServer.start(0);
				// Both properties get the same local address, built from the port the server
				// reports after being started with 0.
				System.setProperty("hytx.server", "http://127.0.0.1:" + server.getPort());
				System.setProperty("hytx.pic", "http://127.0.0.1:" + server.getPort());
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Lets replies still on their way land while this test's screens are up, not in the next test's start. */
	@After
	public void letLateRepliesLand() {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return StubServer.quiet(150);
			}
		});
	}

	/** Runs the main looper until the condition holds (Volley answers there), or fails after 10 s. */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (true) {
				// Idling first lets queued callbacks, such as Volley replies, run before the
				// condition is read.
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				// This check comes after the condition, so a condition met on the last round still
				// passes.
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting");
				}
				Thread.sleep(50);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public static void waitForToast(final String text) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Stays false while no toast has been shown, since equals(null) is false.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Saves the member the server knows under this phone, as a login does. */
	public static void loginAs(String phone) {
		Constants.saveMember(RuntimeEnvironment.getApplication(), StubServer.member(phone));
	}

	public static Intent nextStarted(Activity activity) {
		// Robolectric removes the intent it returns, so a second call gives the next one or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** A finger pulls a list down in several moves and lets go. */
	public static void pull(View list) {
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Moves come at y 100, 450, 800, 1150 and 1500, then the lift at 1500: a drag of 1490
		// pixels from the touch at 10.
		for (int y = 100; y <= 1500; y += 350) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(0, 1600, MotionEvent.ACTION_UP, 10, 1500, 0));
	}

	/** The first view under root whose text is this, or null. */
	public static View findText(View root, String text) {
		// Searches depth-first with the parent before its children, so the first match in layout
		// order wins.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
