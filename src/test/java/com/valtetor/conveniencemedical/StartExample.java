/*
 * Launches the app's loading screen, follows the intent it starts, builds that activity, then
 * prints every visible text and writes a PNG of the reached screen under target. The run shows by
 * hand which screen a start reaches with the current server data.
 */
package com.valtetor.conveniencemedical;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.main.LoadingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does, against the CMAS stand-in, and shows the screen it reaches:
 * {@code mvn -q test -Dtest=StartExample}. Its name keeps it out of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends StandInTestBase {

	@Test
	public void start() throws Exception {
		Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// Loading chooses the next screen itself, so the reached class is read from the started
		// intent.
		Intent routed = waitForStarted(loading);
		// The class is loaded by name so that any routed activity can be set up the same way.
		Activity reached = Robolectric.buildActivity(Class.forName(routed.getComponent().getClassName()).asSubclass(Activity.class), routed)
				.setup().get();
		View screen = reached.getWindow().getDecorView();
		System.out.println("Reached " + reached.getClass().getSimpleName() + ", showing:");
		printTexts(screen);
		File png = new File("target/start-screen.png");
		writePng(screen, png);
		System.out.println("Screen written to " + png.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// Skipping any view that is not VISIBLE also skips its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Newlines become " / " so that each text stays on one printed line.
			System.out.println("  " + ((TextView) view).getText().toString().replace("\n", " / "));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private static void writePng(View view, File file) throws IOException {
		// The size is that of the laid-out decor view; NATIVE graphics mode makes draw produce
		// real pixels.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so Android ignores the quality value of 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
