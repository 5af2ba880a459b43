package org.pridera.SoundEffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SoundEffectsTest {

	private final File ringtones = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones");

	// Start

	@Test
	public void startListsTheSoundsWithTheirInstalledIcons() throws Exception {
		ringtones.mkdirs();
		new File(ringtones, "Hello.ogg").createNewFile();
		SoundEffects activity = Start.launch();

		ListView list = (ListView) activity.findViewById(R.id.MainListView);
		assertEquals(41, list.getCount());
		assertEquals("Ahhh", name(list, 0));
		assertEquals("Hello", name(list, 18));
		assertEquals("Zipper", name(list, 40));
		assertEquals(R.drawable.checkt, icon(list, 18));
		assertEquals(R.drawable.crosst, icon(list, 19));
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading. Please wait...", shadowOf(loading).getMessage());
		assertFalse(loading.isShowing());
	}

	private static String name(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.name)).getText().toString();
	}

	private static int icon(ListView list, int position) {
		ImageView icon = (ImageView) list.getAdapter().getView(position, null, list).findViewById(R.id.icon);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}
}
