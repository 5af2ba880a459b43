/*
 * Drives the SoundEffects activity through Robolectric as a user would. Each test launches it with
 * Start.launch, which prepares the phone and waits out the loading dialog. It then taps rows or
 * picks long-press menu items and checks the sound pool, the copies on the SD card, the media
 * database rows and the default sounds. Install and delete run on a worker thread, so act waits
 * for their progress dialog before any check.
 */
package org.pridera.SoundEffects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundEffectsTest {

	/**
	 * Positions of the items in the long-press menu, in the order the tests expect the app to list
	 * them.
	 */
	private static final int PLAY = 0, SET_AS_RINGTONE = 1, SET_AS_NOTIFICATION = 2, DELETE = 3;
	/**
	 * Row position of Applause, right after Ahhh at 0; copy() names its installed file.
	 */
	private static final int APPLAUSE = 1;

	// Start

	@Test
	public void startListsTheSoundsWithTheirInstalledIcons() throws Exception {
		// An empty Hello.ogg in the ringtones folder before launch makes row 18 show the check
		// icon, while row 19, with no such file, shows the cross.
		File ringtones = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones");
		ringtones.mkdirs();
		new File(ringtones, "Hello.ogg").createNewFile();
		SoundEffects activity = Start.launch();

		ListView list = (ListView) activity.findViewById(R.id.MainListView);
		assertEquals(41, list.getCount());
		assertEquals("Ahhh", Start.name(list, 0));
		assertEquals("Hello", Start.name(list, 18));
		assertEquals("Zipper", Start.name(list, 40));
		assertEquals(R.drawable.checkt, Start.icon(list, 18));
		assertEquals(R.drawable.crosst, Start.icon(list, 19));
		// Launch has already waited, so the loading dialog is the latest one and is closed by now.
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading. Please wait...", shadowOf(loading).getMessage());
		assertFalse(loading.isShowing());
	}

	// Play: a tap, and Play in the long-press menu

	@Test
	public void tapPlaysTheRowsSound() {
		SoundEffects activity = Start.launch();
		ListView list = (ListView) activity.findViewById(R.id.MainListView);

		// Rows 18 and 40 are Hello and Zipper, as the previous test shows.
		shadowOf(list).performItemClick(18);
		shadowOf(list).performItemClick(40);

		assertTrue(soundPool(activity).wasResourcePlayed(R.raw.hello));
		assertTrue(soundPool(activity).wasResourcePlayed(R.raw.zipper));
		// A row that was not tapped must stay unplayed, so the check fails if a tap plays more
		// than its own sound.
		assertFalse(soundPool(activity).wasResourcePlayed(R.raw.yougotit));
	}

	@Test
	public void longPressPlayPlaysTheRowsSound() {
		SoundEffects activity = Start.launch();

		// Uses pick, not act, because act requires a progress dialog to follow the choice; row 2
		// is the baby sneezing sound.
		pick(activity, 2, PLAY);

		assertTrue(soundPool(activity).wasResourcePlayed(R.raw.babysneezing));
		assertFalse(soundPool(activity).wasResourcePlayed(R.raw.applause));
	}

	// Set as ringtone, Set as notification, Delete

	@Test
	public void setAsRingtoneInstallsTheSoundAndMakesItTheDefault() throws Exception {
		SoundEffects activity = Start.launch();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Silent first, so the normal mode checked below can only come from the ringtone action.
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);

		act(activity, APPLAUSE, SET_AS_RINGTONE);

		byte[] sound;
		try (InputStream in = activity.getResources().openRawResource(R.raw.applause)) {
			sound = in.readAllBytes();
		}
		// Each of the three folders must hold an exact byte copy of the raw resource.
		for (String folder : new String[] {"ringtones", "notifications", "alarms"}) {
			assertArrayEquals(folder, sound, Files.readAllBytes(copy(folder).toPath()));
		}
		// Exactly one media row, the one for the ringtones copy, and the default ringtone must
		// point at its id.
		Uri installed = onlyMediaRow(activity, copy("ringtones"));
		assertEquals(installed, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(R.drawable.checkt, Start.icon((ListView) activity.findViewById(R.id.MainListView), APPLAUSE));
	}

	@Test
	public void setAsNotificationMakesItTheDefaultNotification() {
		SoundEffects activity = Start.launch();

		act(activity, APPLAUSE, SET_AS_NOTIFICATION);

		// The notification default also points at the ringtones copy's row, not at the
		// notifications copy.
		Uri installed = onlyMediaRow(activity, copy("ringtones"));
		assertEquals(installed, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION));
		assertTrue(copy("notifications").exists());
	}

	@Test
	public void anAlreadyListedRingtoneIsReused() {
		SoundEffects activity = Start.launch();
		act(activity, APPLAUSE, SET_AS_RINGTONE);

		// Installing again, under either action, must not add a second row; onlyMediaRow fails on
		// any count but one.
		act(activity, APPLAUSE, SET_AS_NOTIFICATION);
		act(activity, APPLAUSE, SET_AS_RINGTONE);

		Uri installed = onlyMediaRow(activity, copy("ringtones"));
		assertEquals(installed, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION));
		assertEquals(installed, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
	}

	@Test
	public void deleteRemovesTheFilesAndTheMediaRow() {
		SoundEffects activity = Start.launch();
		act(activity, APPLAUSE, SET_AS_RINGTONE);

		act(activity, APPLAUSE, DELETE);

		for (String folder : new String[] {"ringtones", "notifications", "alarms"}) {
			assertFalse(folder, copy(folder).exists());
		}
		// A query with no selection returns every row of the volume, so zero means no media row is
		// left at all.
		Uri media = MediaStore.Audio.Media.getContentUriForPath(copy("ringtones").getAbsolutePath());
		try (Cursor rows = activity.getContentResolver().query(media, null, null, null, null)) {
			assertEquals(0, rows.getCount());
		}
		assertEquals(R.drawable.crosst, Start.icon((ListView) activity.findViewById(R.id.MainListView), APPLAUSE));
	}

	// Errors

	@Test
	public void withoutSdCardOrRoomAnErrorShowsUntilOk() {
		SoundEffects activity = Start.launch();

		// Unmounted storage must stop the install and show the first error.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		act(activity, APPLAUSE, SET_AS_RINGTONE);
		assertErrorClosedByOk("Error: No SD card, or SD card not mounted.");

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 100 blocks in all, none free or available, so the free-space check must fail.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 0, 0);
		act(activity, APPLAUSE, SET_AS_NOTIFICATION);
		assertErrorClosedByOk("Error: Not enough space on SD card to install ringtone!");

		// Neither failed attempt may leave a copy behind.
		assertFalse(copy("ringtones").exists());
	}

	// Options menu

	@Test
	public void helpOpensTheHelpPageInTheBrowser() {
		SoundEffects activity = Start.launch();

		assertTrue(shadowOf(activity).clickMenuItem(R.id.help_button));

		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("http://sound-effects-help.example/"), browser.getData());
	}

	@Test
	public void exitFinishesTheActivity() {
		SoundEffects activity = Start.launch();

		assertTrue(shadowOf(activity).clickMenuItem(R.id.exit_button));

		assertTrue(activity.isFinishing());
	}

	/** Long-presses the row and picks the item of its context menu, as a user does. */
	private static void pick(SoundEffects activity, int position, int item) {
		ListView list = (ListView) activity.findViewById(R.id.MainListView);
		// getChildAt counts visible children, so the position matches the row only while the list
		// shows its top; these tests never scroll it.
		assertTrue(list.showContextMenuForChild(list.getChildAt(position)));
		// The test expects the long-press menu to appear as an AlertDialog, whose item is clicked
		// by index.
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(item);
	}

	/** Picks the item and waits until its worker thread has finished. */
	private static void act(SoundEffects activity, int position, int item) {
		pick(activity, position, item);
		Dialog progress = ShadowDialog.getLatestDialog();
		// Every install or delete must open a progress dialog; without one act fails here rather
		// than checking too early.
		assertTrue(progress instanceof ProgressDialog);
		Start.waitFor(progress);
	}

	private static void assertErrorClosedByOk(String message) {
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(error).getMessage());
		assertTrue(error.isShowing());
		// OK is the negative button; idling the main looper then lets the dismissal take effect
		// before the check.
		error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(error.isShowing());
	}

	/** The one media row, which has the file's path and its name as title. */
	private static Uri onlyMediaRow(SoundEffects activity, File file) {
		Uri media = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
		try (Cursor rows = activity.getContentResolver().query(media,
				new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.TITLE},
				null, null, null)) {
			// One row expected; the projection puts id, path and title at indexes 0, 1 and 2.
			assertEquals(1, rows.getCount());
			rows.moveToFirst();
			assertEquals(file.getAbsolutePath(), rows.getString(1));
			// The title is the file name without .ogg, so Applause.ogg gives Applause.
			assertEquals(file.getName().replace(".ogg", ""), rows.getString(2));
			// The row's Uri is the volume's content Uri plus the id, the form the default sounds
			// are compared with.
			return Uri.withAppendedPath(media, rows.getString(0));
		}
	}

	/** The app's copy of Applause in the SD card's folder media/audio/<folder>. */
	private static File copy(String folder) {
		return new File(Environment.getExternalStorageDirectory(), "media/audio/" + folder + "/Applause.ogg");
	}

	private static ShadowSoundPool soundPool(SoundEffects activity) {
		// Reads private fields by name, so renaming mSoundManager in the activity or mSoundPool in
		// SoundManager breaks this only at run time.
		Object manager = ReflectionHelpers.getField(activity, "mSoundManager");
		return shadowOf((SoundPool) ReflectionHelpers.getField(manager, "mSoundPool"));
	}
}
