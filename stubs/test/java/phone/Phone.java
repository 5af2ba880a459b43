/*
 * The phone's part, for the start and the tests: what a real phone gives the app and
 * Robolectric does not. An SD card that is mounted and has room, a media player that takes
 * any sound, and the phone's media database (MediaStoreStandIn).
 */
package phone;

import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

public final class Phone {

    /** Free blocks of 4 KiB on the SD card: 64 MiB. */
    public static final int FREE_BLOCKS = 16384;

    private Phone() {
    }

    public static void prepare() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Stays at 64 MiB free however much is written, unlike a real card, whose free blocks
        // shrink.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(),
                FREE_BLOCKS * 2, FREE_BLOCKS, FREE_BLOCKS);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }
}
