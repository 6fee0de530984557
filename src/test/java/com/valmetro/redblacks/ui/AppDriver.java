package com.valmetro.redblacks.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valmetro.redblacks.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import stubserver.StubServer;

/**
 * Starts the app as a user would (replacement server, AlouettesApplication, MainActivity) and
 * lets the main looper and the app's background tasks run until a condition holds.
 */
public class AppDriver {

	public static MainActivity startApp() {
		return startApp("device-1");
	}

	/** Starts the app on a device with this ANDROID_ID (the server keeps votes, pushes and contest users per device). */
	public static MainActivity startApp(String deviceId) {
		MainActivity activity = launch(deviceId).get();
		settle(() -> activity.mSplashDialog == null && activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) != null);
		return activity;
	}

	/** Shows MainActivity in a new process, without waiting for the first sync. */
	public static ActivityController<MainActivity> launch(String deviceId) {
		StubServer.start();
		newProcess();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** Restarts the server on a copy of its data, made in this folder, which a test may change. */
	public static Path serveCopyOfData(File folder) throws IOException {
		Path data = folder.toPath(), original = new File(System.getProperty("basedir", "."), "stubs/server/data").toPath();
		try (Stream<Path> files = Files.walk(original)) {
			for (Path f : (Iterable<Path>) files.skip(1)::iterator)
				Files.copy(f, data.resolve(original.relativize(f).toString()));
		}
		StubServer.stop();
		StubServer.start(data.toFile());
		return data;
	}

	/** Runs the main looper, its clock following real time, until the condition holds (at most 30 s). */
	public static void settle(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 30000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end)
					throw new AssertionError("the app did not get there in 30 s");
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			}
			shadowOf(Looper.getMainLooper()).idle();
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** An app start is a new process: the repositories, kept in a static, are made afresh for this test's application. */
	private static void newProcess() {
		try {
			java.lang.reflect.Field shared = com.valmetro.redblacks.repositories.RepositoryFactory.class.getDeclaredField("sharedInstance");
			shared.setAccessible(true);
			shared.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Taps the row at this position of the drawer list, as a user would. */
	public static void tapDrawerRow(MainActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.drawer_list);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets pending work run for the given time. */
	public static void wait(int millis) {
		long end = System.currentTimeMillis() + millis;
		settle(() -> System.currentTimeMillis() > end);
	}

	/** The fragment shown in the content frame. */
	public static Fragment content(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** The texts shown on screen, one line each. */
	public static String visibleTexts(View view) {
		StringBuilder texts = new StringBuilder();
		if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.append(visibleTexts(((ViewGroup) view).getChildAt(i)));
		return texts.toString();
	}
}
