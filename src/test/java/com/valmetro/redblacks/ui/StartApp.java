package com.valmetro.redblacks.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The start command (see README): runs the app in Robolectric against the replacement server,
 * lets the splash and first content sync finish, and writes target/screen.png and
 * target/screen.txt (the texts shown).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity activity = AppDriver.startApp();
		AppDriver.wait(3000);
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Files.write(new File("target/screen.txt").toPath(), AppDriver.visibleTexts(screen).getBytes(StandardCharsets.UTF_8));
		System.out.println("Screen written to target/screen.png, its texts to target/screen.txt:\n" + AppDriver.visibleTexts(screen));
	}
}
