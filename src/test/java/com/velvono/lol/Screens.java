package com.velvono.lol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.velvono.common.wallpapers.GridSelectActivity;
import com.velvono.common.wallpapers.ItemSelectActivity;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import stub.web.WebStub;

/**
 * Base of the screen tests, which settle after each test (see settle), and their shared helpers: the
 * main looper, waiting for worker threads, taps and pickers.
 */
public abstract class Screens {

	@Rule
	public final ExternalResource settle = settle();

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done answers true (worker threads post their results there). */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500; i++) {
			if (done.call()) {
				return;
			}
			idle();
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** Taps the button whose text is key among the children of the row rowId. */
	public static void click(Activity screen, int rowId, String key) {
		ViewGroup row = (ViewGroup) screen.findViewById(rowId);
		for (int i = 0; i < row.getChildCount(); i++) {
			View v = row.getChildAt(i);
			if (v instanceof TextView && ((TextView) v).getText().toString().equals(key)) {
				v.performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no button " + key);
	}

	/** Opens the activity that screen started last and returns it, set up. */
	public static <T extends Activity> T next(Activity screen, Class<T> type) {
		Intent i = shadowOf(screen).getNextStartedActivity();
		if (i == null || !type.getName().equals(i.getComponent().getClassName())) {
			throw new AssertionError("not started: " + type.getName() + ", but " + i);
		}
		return Robolectric.buildActivity(type, i).setup().get();
	}

	/** Picks the entry at index in the selector that screen started, and hands the result back. */
	public static void select(Activity screen, int index) {
		Intent started = shadowOf(screen).peekNextStartedActivityForResult().intent;
		int request = shadowOf(screen).getNextStartedActivityForResult().requestCode;
		Activity picker = Robolectric.buildActivity(ItemSelectActivity.class, started).setup().get();
		((GridView) picker.findViewById(R.id.grid_items)).performItemClick(null, index, index);
		shadowOf(screen).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		idle();
	}

	/** Chooses value in the picker (GridSelectActivity) that screen just opened. */
	public static void pick(Activity screen, String value) {
		Activity picker = next(screen, GridSelectActivity.class);
		GridView grid = (GridView) picker.findViewById(R.id.grid_selects);
		for (int n = 0; n < grid.getCount(); n++) {
			if (value.equals(grid.getItemAtPosition(n))) {
				// the cell shows the caller's markup as styled text; the value handed back stays the caller's
				assertEquals(Html.fromHtml(value).toString(), ((TextView) grid.getAdapter().getView(n, null, grid)).getText().toString());
				grid.performItemClick(null, n, n);
				idle();
				return;
			}
		}
		throw new AssertionError("no choice " + value);
	}

	/** Class rule: the web stand-in (stubs/web) serves the JVM's HTTP requests while the test class runs. */
	public static ExternalResource web() {
		return new ExternalResource() {
			private WebStub stub;

			@Override
			protected void before() throws Throwable {
				stub = WebStub.start();
				stub.useAsProxy();
			}

			@Override
			protected void after() {
				stub.stop();
			}
		};
	}

	/** The first view under root (depth first) that is a TextView showing text, or null. */
	public static TextView withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = withText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Rule: after each test, waits for the app's worker threads and runs what they posted to the
	 * main looper, so that no late work of one test lands in the set-up of the next.
	 */
	public static ExternalResource settle() {
		return new ExternalResource() {
			@Override
			protected void after() {
				try {
					for (int i = 0; i < 250 && appThreadsRunning(); i++) {
						idle();
						Thread.sleep(20);
					}
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				idle();
			}
		};
	}

	private static boolean appThreadsRunning() {
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : t.getValue()) {
				if (t.getKey() != Thread.currentThread() && frame.getClassName().startsWith("com.velvono.")) {
					return true;
				}
			}
		}
		return false;
	}
}
