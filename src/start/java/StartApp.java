/*
 * Walks the launch on a paused main looper, so nothing posted to the main thread runs until the
 * test idles the looper itself. The splash activity is found by name and set up, and the looper is
 * pumped until it records a started Intent. That Intent then builds the next activity, whose
 * looper is pumped a fixed number of times. A web helper is loaded and started by reflection
 * before the walk and stopped in the finally block, even when a step fails.
 */
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The app's start under its host, Robolectric: creates Welcome as Android launches it, lets its
 * loading finish, follows the Intent it starts (PersonSelectActivity), prints the texts each
 * screen shows and writes target/start-screenshot.png. Run with: mvn -q -Pstart test. The remote
 * configuration comes from stubs/online-config.json unless -Donline.config names another file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {

	@Test
	public void start() throws Exception {
		Class<?> welcome;
		try {
			// Looking the class up by name lets this class compile whether or not Welcome is on
			// the classpath, and turns its absence into a test failure.
			welcome = Class.forName("com.velvono.lol.Welcome");
		} catch (ClassNotFoundException e) {
			fail("Welcome is not in the build yet: README lists the files left out.");
			return;
		}
		// A value already given on the command line is kept; the default file is set only when the
		// property is unset.
		if (System.getProperty("online.config") == null) {
			System.setProperty("online.config", "stubs/online-config.json");
		}
		Object web = Class.forName("stub.web.WebStub").getMethod("start").invoke(null);
		web.getClass().getMethod("useAsProxy").invoke(web);
		try {
			ActivityController<? extends Activity> splash = Robolectric.buildActivity(welcome.asSubclass(Activity.class)).setup();
			System.out.println("== " + welcome.getSimpleName());
			Intent next = null;
			// At most 600 rounds of idle plus a 50 ms sleep, about 30 seconds, give background
			// loading time to post back to the main looper. The loop ends as soon as an Intent is
			// recorded.
			for (int i = 0; i < 600 && next == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				next = shadowOf(splash.get()).getNextStartedActivity();
				if (next == null) {
					Thread.sleep(50);
				}
			}
			// The splash texts are printed before the failure check, so they appear even when no
			// activity was started.
			printTexts(splash.get().getWindow().getDecorView());
			if (next == null) {
				fail("Welcome started no activity");
			}
			Class<? extends Activity> main = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> screen = Robolectric.buildActivity(main, next).setup();
			// Twenty idle rounds, about one second, let the second screen's posted work run before
			// its texts are read and it is drawn.
			for (int i = 0; i < 20; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
			System.out.println("== " + main.getSimpleName());
			View root = screen.get().getWindow().getDecorView();
			printTexts(root);
			screenshot(root, new File("target/start-screenshot.png"));
		} finally {
			web.getClass().getMethod("stop").invoke(web);
		}
	}

	private static void printTexts(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0) {
				System.out.println(t.toString().trim().replace('\n', ' '));
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				printTexts(g.getChildAt(i));
			}
		}
	}

	private static void screenshot(View root, File out) throws Exception {
		// An unlaid-out view reports zero size, and Bitmap.createBitmap rejects a zero width or
		// height, so 480 by 800 is used instead.
		int w = root.getWidth() > 0 ? root.getWidth() : 480;
		int h = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		out.getParentFile().mkdirs();
		try (FileOutputStream fos = new FileOutputStream(out)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
		}
		System.out.println("screenshot: " + out.getPath());
	}
}
