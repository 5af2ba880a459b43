package org.pridera.SoundEffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.media.SoundPool;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundEffectsTest {

	private static final int PLAY = 0;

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

	// Play: a tap, and Play in the long-press menu

	@Test
	public void tapPlaysTheRowsSound() {
		SoundEffects activity = Start.launch();
		ListView list = (ListView) activity.findViewById(R.id.MainListView);

		shadowOf(list).performItemClick(18);
		shadowOf(list).performItemClick(40);

		assertTrue(soundPool(activity).wasResourcePlayed(R.raw.hello));
		assertTrue(soundPool(activity).wasResourcePlayed(R.raw.zipper));
		assertFalse(soundPool(activity).wasResourcePlayed(R.raw.yougotit));
	}

	@Test
	public void longPressPlayPlaysTheRowsSound() {
		SoundEffects activity = Start.launch();

		pick(activity, 2, PLAY);

		assertTrue(soundPool(activity).wasResourcePlayed(R.raw.babysneezing));
		assertFalse(soundPool(activity).wasResourcePlayed(R.raw.applause));
	}

	/** Long-presses the row and picks the item of its context menu, as a user does. */
	private static void pick(SoundEffects activity, int position, int item) {
		ListView list = (ListView) activity.findViewById(R.id.MainListView);
		assertTrue(list.showContextMenuForChild(list.getChildAt(position)));
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(item);
	}

	private static ShadowSoundPool soundPool(SoundEffects activity) {
		Object manager = ReflectionHelpers.getField(activity, "mSoundManager");
		return shadowOf((SoundPool) ReflectionHelpers.getField(manager, "mSoundPool"));
	}

	private static String name(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.name)).getText().toString();
	}

	private static int icon(ListView list, int position) {
		ImageView icon = (ImageView) list.getAdapter().getView(position, null, list).findViewById(R.id.icon);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}
}
