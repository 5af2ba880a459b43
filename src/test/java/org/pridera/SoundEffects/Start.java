/*
 * Launch and inspection helpers shared by SoundEffectsTest, plus a start test that runs the app
 * once, prints each row and saves a screenshot. launch prepares the phone, then waits on the
 * loading dialog through waitFor, which the install tests reuse for their own progress dialogs.
 */
package org.pridera.SoundEffects;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import phone.Phone;

/**
 * Starts the app as a user does: mvn -q test -Dtest=Start. Prints each row with its icon and
 * saves the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/** Launches SoundEffects on the phone and waits until the sounds are loaded. */
	static SoundEffects launch() {
		// Must come before setupActivity, so the SD card, media player and media database exist
		// when the activity starts.
		Phone.prepare();
		SoundEffects activity = Robolectric.setupActivity(SoundEffects.class);
		// Right after setup, the latest dialog is the loading dialog.
		waitFor(ShadowDialog.getLatestDialog());
		return activity;
	}

	/** Runs the main thread until the worker thread has dismissed the progress dialog. */
	static void waitFor(Dialog progress) {
		// After 10 seconds the loop gives up without failing, leaving the caller's assertions to
		// catch a worker that never finished; yield gives the worker thread time to run.
		long end = System.currentTimeMillis() + 10000;
		while (progress.isShowing() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.yield();
		}
		// One more idle runs anything the worker posted just before dismissing.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The name that the list's row shows. */
	static String name(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row, so this works for rows off
		// screen too.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.name)).getText().toString();
	}

	/** The drawable that the list's row shows as its icon. */
	static int icon(ListView list, int position) {
		ImageView icon = (ImageView) list.getAdapter().getView(position, null, list).findViewById(R.id.icon);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void start() throws Exception {
		SoundEffects activity = launch();
		ListView list = (ListView) activity.findViewById(R.id.MainListView);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println((i + 1) + ". " + name(list, i) + "  " + (icon(list, i) == R.drawable.checkt ? "check" : "cross"));
		}
		View screen = activity.getWindow().getDecorView();
		// With native graphics the decor view draws real pixels into a bitmap of its own size.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to " + png.getAbsolutePath());
	}
}
