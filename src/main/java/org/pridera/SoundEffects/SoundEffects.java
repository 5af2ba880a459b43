/*
 * Presents a list of sound effects that play when tapped. A long press can make a sound the
 * default ringtone or notification, or delete its installed copies. Loading, installing and
 * deleting run on a worker thread. Each entry point shows a progress dialog, sets mToDo and starts
 * run(), which branches on mToDo and then signals dialoghandler to dismiss the dialog and report
 * any failure kept in the static error and mHaveError fields. List position p stands for sound ID
 * p+1, which is the key for both mySoundInfo and the SoundManager.
 */
package org.pridera.SoundEffects;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Implements Runnable so that run() can serve as the single worker body for every background job,
 * with the job chosen through mToDo.
 */
public class SoundEffects extends Activity implements Runnable
{
	private SoundManager mSoundManager;
	/**
	 * Set to true each time a job finishes, and to false when the user dismisses the error alert.
	 */
	boolean mNotCanceled = true;
	
	CustomIconAdapter m_lvAdapter;
	/**
	 * Row chosen from the context menu; run() uses it to index sounds and get the ringtone title.
	 */
	private int mSelectedPos;
	/**
	 * Raw resource ID of the chosen sound, which run() opens to copy the audio.
	 */
	private int mRessound;
	/**
	 * Name of the chosen sound plus ".ogg"; for position 5 this is "Burp.ogg".
	 */
	private String mFilename;
	/**
	 * Tells the setRingtone job whether to set the notification sound (true) or the ringtone
	 * (false).
	 */
	boolean bNotification = false;
	private ProgressDialog pdialog;
	/**
	 * Static so that the static file helpers can record failures here instead of throwing; run()
	 * clears mHaveError at the start of each job.
	 */
	private static String error;
	private static boolean mHaveError = false;
	
	/**
	 * Job selector read by run(); it is set just before each worker thread starts.
	 */
	private enum enumToDo { init, setRingtone, deleteRingtone };
    private enumToDo mToDo = enumToDo.init;
    /**
     * Maps a 1-based sound ID to its raw resource ID; the init job fills it.
     */
    private HashMap<Integer,Integer> mySoundInfo;
	
    /**
     * Titles in list order, where index i is sound ID i+1. Each title is also the ringtone title
     * and the base of its file name, so the order must match the keys 1 to 41 put in run().
     */
    static final String[] sounds = {
		"Ahhh", "Applause", "Baby Sneeze", "Blah Blah Blah",
		"Bottle pop","Burp","Can open","Lighter","Clear throat","Coins",
		"Come on","Crowd Laugh","DJ Scratch","Dog Barking","Door squeak",
		"Electric drill","Glass Breaking","Hammer","Hello","Hmmm",
		"Huh","Jackhammer","knocking","Ohhh","Phone dial",
		"Pouring water","Record scratch","Scissors","Shuffle cards","Slap",
		"Snoring","Splash","Spring","Squeeze toy","Sword","Velcro",
		"Water drop","Whistling","Yes","You got it","Zipper"
	 };
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, so this call comes
        // before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.main);
        
        // Look up the AdView as a resource and load a request.
        AdView adView = (AdView)this.findViewById(R.id.ad);
        adView.loadAd(new AdRequest.Builder().build());
        
        
        ListView lv = (ListView) findViewById(R.id.MainListView);
        // Long presses on a row open the menu built in onCreateContextMenu.
        registerForContextMenu(lv);

        // Starts the init job. mSoundManager and mySoundInfo are assigned on the worker thread
        // while the loading dialog is shown.
        initApp();

        m_lvAdapter = new CustomIconAdapter(this,R.id.name,sounds);
        lv.setAdapter(m_lvAdapter);
        lv.setTextFilterEnabled(true);
        lv.setOnItemClickListener(new OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view,
        			int position, long id) {
                   // Converts the 0-based row to a sound ID, so row 0 ("Ahhh") plays ID 1.
                   mSoundManager.playSound(position + 1);
                }
            });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }
    
   @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	   boolean result = true;
	   
	   // Exit closes the activity and help opens a web page in a browser. Any other item returns
	   // false so the platform can handle it.
	   switch (item.getItemId()) {
       case R.id.exit_button:
           finish();
           break;
           
       case R.id.help_button:
           Uri uriUrl = Uri.parse("http://sound-effects-help.example/");
           Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
           startActivity(launchBrowser);
           break;

       default:
           result = false;
           break;
	   }
       return result;
    } 
    
 
    @Override
    public void onCreateContextMenu (ContextMenu menu, View v, ContextMenuInfo menuInfo) {
    	super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.context_menu, menu);
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	boolean result = true;
    	
    	// The cast holds because only the ListView is registered for this menu; position is the
    	// long-pressed row.
    	AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
    	switch(item.getItemId()) {
    	case R.id.play:
    		mSoundManager.playSound(info.position + 1);
    		break;
        case R.id.setasringtone:
        	// For position 5 this gives "Burp.ogg", and mySoundInfo.get(6) gives R.raw.burp.
        	mFilename = sounds[info.position] + ".ogg";
        	mSelectedPos = info.position;
        	mRessound = mySoundInfo.get(info.position+1);
        	// The worker reads mRessound, mFilename and mSelectedPos, so they are set before this
        	// call starts it.
        	setRingtone( mRessound, mFilename);
            break;
        case R.id.setasnotification:
        	mFilename = sounds[info.position] + ".ogg";
        	mSelectedPos = info.position;
        	mRessound = mySoundInfo.get(info.position+1);
        	setNotification( mRessound, mFilename);
            break;
        // Only the file name is needed, because deletion clears the same name from all three media
        // folders.
        case R.id.delete:
        	mFilename = sounds[info.position] + ".ogg";
        	deleteRingtone(mFilename);
            break;
        default:
            result = super.onContextItemSelected(item);
            break;    		
    	}
		return result;
    }
    
public void run()
{
	
	InputStream fIn = null;
	String sRingerName;
    Uri newUri;
    byte[] buffer = null;
    boolean bHaveSpace = false;
    
    long bytesAvailable;
    File ringtoneFile;
    
    boolean bRingerNotFound;
    
    // Cleared so that the handler reports only failures from this job.
    mHaveError = false;
    
	// All three folders get the same file when installing and are cleared together when deleting.
	String pathRing  = Environment.getExternalStorageDirectory().getPath() + "/media/audio/ringtones/";
	String pathNoti  = Environment.getExternalStorageDirectory().getPath() + "/media/audio/notifications/";
	String pathAlarm = Environment.getExternalStorageDirectory().getPath() + "/media/audio/alarms/";
	
	switch(mToDo)
	{
	case init:
		// Init job: builds the sound pool and the ID-to-resource map.
		mSoundManager = new SoundManager();
        mSoundManager.initSounds(getBaseContext());
        
        mySoundInfo = new HashMap<Integer,Integer>();
        
        try
        {
	        // Key n matches sounds[n-1], so the title and the audio stay paired.
	        mySoundInfo.put(1 , R.raw.ahhh);
	        mySoundInfo.put(2 , R.raw.applause);
	        mySoundInfo.put(3 , R.raw.babysneezing);
	        mySoundInfo.put(4 , R.raw.blahblahblah);
	        mySoundInfo.put(5 , R.raw.bottlepop);
	        mySoundInfo.put(6 , R.raw.burp);
	        mySoundInfo.put(7 , R.raw.canopen);
	        mySoundInfo.put(8 , R.raw.cigarettelighter);
	        mySoundInfo.put(9 , R.raw.clearingthroat);
	        mySoundInfo.put(10, R.raw.coins);
	        mySoundInfo.put(11, R.raw.comeon);
	        mySoundInfo.put(12, R.raw.crowdlaugh);
	        mySoundInfo.put(13, R.raw.djscratch);
	        mySoundInfo.put(14, R.raw.dogbarking);
	        mySoundInfo.put(15, R.raw.doorsqueak);
	        mySoundInfo.put(16, R.raw.electricdrill);
	        mySoundInfo.put(17, R.raw.glassbreaking);
	        mySoundInfo.put(18, R.raw.hammer);
	        mySoundInfo.put(19, R.raw.hello);
	        mySoundInfo.put(20, R.raw.hmmmm);
	        mySoundInfo.put(21, R.raw.huh);
	        mySoundInfo.put(22, R.raw.jackhammer);
	        mySoundInfo.put(23, R.raw.knocking);
	        mySoundInfo.put(24, R.raw.ohhh);
	        mySoundInfo.put(25, R.raw.phonedial);
	        mySoundInfo.put(26, R.raw.pouringliquid);
	        mySoundInfo.put(27, R.raw.recordscratch);
	        mySoundInfo.put(28, R.raw.scissors);
	        mySoundInfo.put(29, R.raw.shufflecards);
	        mySoundInfo.put(30, R.raw.slap);
	        mySoundInfo.put(31, R.raw.snoring);
	        mySoundInfo.put(32, R.raw.watersplash);
	        mySoundInfo.put(33, R.raw.spring);
	        mySoundInfo.put(34, R.raw.squeezetoy);
	        mySoundInfo.put(35, R.raw.sword);
	        mySoundInfo.put(36, R.raw.velcrostrap);
	        mySoundInfo.put(37, R.raw.waterdrop);
	        mySoundInfo.put(38, R.raw.whistling);
	        mySoundInfo.put(39, R.raw.yes);
	        mySoundInfo.put(40, R.raw.yougotit);
	        mySoundInfo.put(41, R.raw.zipper);
        }
        catch (Exception e)
        {
        	error = e.getMessage();
			mHaveError = true;
        }
        
        // sounds.length must equal the number of keys put above.
        for(int i=0; i<sounds.length; i++)
        {	
            // Registers each ID with its resource; i=0 calls addSound(1, R.raw.ahhh).
            mSoundManager.addSound(i+1, mySoundInfo.get(i+1));
        }
        
        
	break;
	
	// Handles both ringtone and notification, as chosen by bNotification.
	case setRingtone:
		try
		{
	        fIn = getBaseContext().getResources().openRawResource(mRessound);
	        
	        String displayName = sounds[mSelectedPos];
    		AudioManager audio = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
    		// Puts the ringer into normal mode as part of setting the sound.
    		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
    		
    		RingtoneManager RTM = new RingtoneManager(this.getBaseContext());
    		
    		if(bNotification)
    			RTM.setType(RingtoneManager.TYPE_NOTIFICATION);
    		else
    			RTM.setType(RingtoneManager.TYPE_RINGTONE);
    		
    		// Cursor over installed sounds of the chosen type; its count bounds the title search.
    		Cursor tmpCursor = RTM.getCursor();
    		
    		bRingerNotFound = true;
            Ringtone tmpRT;
            int nNumberOfRingers;
    		
    		nNumberOfRingers = tmpCursor.getCount();
    			
    		// Reuse an already installed ringtone with the same title
    		for(int i=0;i<nNumberOfRingers;i++)
    		{
    			tmpRT  = RTM.getRingtone(i);
    			sRingerName = tmpRT.getTitle(this.getBaseContext());
    			
    			// Titles are compared without regard to case. The first match becomes the default
    			// and skips the copy below.
    			if(sRingerName.compareToIgnoreCase(displayName) == 0)
    			{	
    				Uri tmpUri= RTM.getRingtoneUri(i);
    				if(bNotification)
    					RingtoneManager.setActualDefaultRingtoneUri(this.getBaseContext(), RingtoneManager.TYPE_NOTIFICATION, tmpUri);
    				else
    					RingtoneManager.setActualDefaultRingtoneUri(this.getBaseContext(), RingtoneManager.TYPE_RINGTONE, tmpUri);
    				bRingerNotFound = false;
    				break;
    			}
    			tmpCursor.moveToNext();
    		}
    		
    		// No installed sound has this title, so the raw audio is copied to storage and
    		// registered.
    		if(bRingerNotFound)
    		{
    			
    			if(isSdPresent())
    			{
    				StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
    				// Both factors are cast to long before multiplying, so large volumes don't
    				// overflow int; 4096 × 1,000,000 blocks gives 4,096,000,000 bytes.
    				bytesAvailable = (long)stat.getBlockSize() *(long)stat.getAvailableBlocks();
    				
    				try {
						int size;
						size = fIn.available();
						// There must be more than three times the sound size free, because it is
						// written to three folders; a 50,000-byte sound needs over 150,000 bytes.
						if(bytesAvailable > size*3)
							bHaveSpace = true;
						
						buffer = new byte[size];
						fIn.read(buffer);
						fIn.close();
						
					} catch (IOException e) {
						error = e.getMessage();
    					mHaveError = true;
					}
		        
	    	        if(bHaveSpace && !mHaveError)
	    	        {	
	    	        	// Creates any missing folders before the writes.
	    	        	checkPath(pathRing);
	    	        	checkPath(pathNoti);
	    	        	checkPath(pathAlarm);
	    	        	writeFile(pathRing, mFilename, buffer);
	    	        	writeFile(pathNoti, mFilename, buffer);
	    	        	writeFile(pathAlarm, mFilename, buffer);
	    	        	
	    	        	// Registers the file only if all three writes succeeded, since writeFile
	    	        	// sets mHaveError on failure.
	    	        	if(mHaveError == false)
	    	        	{
	    		        	ringtoneFile = new File(pathRing, mFilename);
	    		        	ContentValues values = new ContentValues();
	    		        	// The media row points at the copy in the ringtones folder. The row is
	    		        	// flagged as ringtone, notification and alarm, so it is offered in
	    		        	// each picker.
	    		        	values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
	    		        	values.put(MediaStore.MediaColumns.TITLE, displayName);
	    		        	values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
	    		        	values.put(MediaStore.Audio.Media.ARTIST, "soundmaker");

	    		        	values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
	    		        	values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
	    		        	values.put(MediaStore.Audio.Media.IS_ALARM, true);
	    		        	values.put(MediaStore.Audio.Media.IS_MUSIC, false);
	    		        	Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
	    		        	
	    		        	// insert returns the URI of the new row, and that URI becomes the
	    		        	// default for the chosen type.
	    		        	newUri = this.getContentResolver().insert(uri, values);
	    		        	
	    		        	if(bNotification)
	    		        		RingtoneManager.setActualDefaultRingtoneUri(this.getBaseContext(), RingtoneManager.TYPE_NOTIFICATION, newUri);
	    		        	else					
	    		        		RingtoneManager.setActualDefaultRingtoneUri(this.getBaseContext(), RingtoneManager.TYPE_RINGTONE, newUri);
	    	        	}
	    		        
	    	        }
	    	        else if(!mHaveError)
	    	        {
	    				mHaveError = true;
	    				error = "Not enough space on SD card to install ringtone!";
	    	        }
	    		}
	    		else
	    		{
    				mHaveError = true;
    				error = "No SD card, or SD card not mounted.";       			
	    		}
    		}
		}
		catch (Exception e)
		{
			mHaveError = true;
			error = e.getMessage();
		}
		finally
		{
			// Closes the resource stream on every path, including early exceptions; errors from
			// closing are ignored.
			try { if(fIn != null) fIn.close(); } catch (IOException e) { }
		}
		
        
	break;
	
	case deleteRingtone:
		// Removes the media rows whose DATA equals each copy's full path, then removes the files
		// themselves.
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(pathRing+mFilename);

    	this.getContentResolver().delete(uri, 
    			MediaStore.MediaColumns.DATA + "=\"" + pathRing+mFilename + "\"", null);

		uri = MediaStore.Audio.Media.getContentUriForPath(pathNoti+mFilename);

    	this.getContentResolver().delete(uri, 
    			MediaStore.MediaColumns.DATA + "=\"" + pathNoti+mFilename + "\"", null);

		uri = MediaStore.Audio.Media.getContentUriForPath(pathAlarm + mFilename);

    	this.getContentResolver().delete(uri, 
    			MediaStore.MediaColumns.DATA + "=\"" + pathAlarm + mFilename + "\"", null);

    	// deleteSDFile skips files that don't exist, so clearing a folder that has no copy is not
    	// an error.
    	deleteSDFile(pathRing + mFilename);
		deleteSDFile(pathNoti + mFilename);
    	deleteSDFile(pathAlarm + mFilename);
	}

	// Every job ends here, so the progress dialog is always dismissed; the message code 0 carries
	// no meaning.
	dialoghandler.sendEmptyMessage(0);
}


/**
 * Built while the activity is constructed, so messages are handled on the UI thread, where the
 * dialogs and the adapter may be touched.
 */
private Handler dialoghandler = new Handler() {
	  @Override
	  public void handleMessage(Message msg) {
		  // Dismisses whichever progress dialog was shown last, since each entry point replaces
		  // pdialog.
		  pdialog.dismiss();
		  mNotCanceled = true;
		  
		  if(mHaveError)
		  {
	   		// For example: "Error: No SD card, or SD card not mounted."
	   		String displayMessage = "Error: " + error;
	   		
			AlertDialog.Builder builder = new AlertDialog.Builder(SoundEffects.this);
			builder.setMessage(displayMessage)
					.setCancelable(false)
					.setNegativeButton("OK",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							mNotCanceled = false;
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		  }
		  
		  // Redraws the list after every job, whether or not it failed.
		  m_lvAdapter.notifyDataSetChanged();
	  }
	};

	
/**
 * Shows the progress dialog, clears bNotification so the shared job targets the ringtone, and
 * starts the worker.
 */
public boolean setRingtone(int ressound, String filename)
{
	pdialog = ProgressDialog.show(SoundEffects.this, "", 
            "Setting ringtone. Please wait...", true);
	mToDo = enumToDo.setRingtone;
	bNotification = false;
	Thread thread = new Thread(this);
	thread.start();

	return true;
}

/**
 * Uses the same setRingtone job as setRingtone, but sets bNotification so the notification default
 * is changed instead.
 */
public boolean setNotification(int ressound, String filename)
{
	pdialog = ProgressDialog.show(SoundEffects.this, "", 
            "Setting notification. Please wait...", true);
	mToDo = enumToDo.setRingtone;
	bNotification = true;
	Thread thread = new Thread(this);
	thread.start();
	
	return true;
}


/**
 * The filename argument is not read here; run() takes the name from mFilename, which the caller
 * sets first.
 */
public boolean deleteRingtone(String filename)
{
	pdialog = ProgressDialog.show(SoundEffects.this, "", 
            "Deleting. Please wait...", true);
	mToDo = enumToDo.deleteRingtone;
	Thread thread = new Thread(this);
	thread.start();
    
	return true;
}

/**
 * Shows the loading dialog and starts the init job; onCreate calls it before the adapter is
 * attached.
 */
public void initApp()
{
	pdialog = ProgressDialog.show(SoundEffects.this, "", 
            "Loading. Please wait...", true);
	mToDo = enumToDo.init;
	Thread thread = new Thread(this);
	thread.start();

}

/**
 * Returns true only for read-write mounted storage; read-only or removed storage counts as absent.
 */
public static boolean isSdPresent()
{
     return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
} 


/**
 * mkdirs creates the folder along with any missing parent folders; an exception is recorded in
 * error and mHaveError.
 */
public static void checkPath(String path) {
	boolean exists;
	
    try
    {
    	exists = (new File(path)).exists();
		if (!exists){ (new File(path)).mkdirs();}
    }
    catch (Exception e)
    {
       	error = e.getMessage();
		mHaveError = true;
    }
    
}
	
/**
 * path must end with a separator, because the name is joined to it directly, as in pathRing +
 * "Burp.ogg". Failures are recorded instead of thrown.
 */
public static void writeFile(String path, String Filename, byte[] buffer)
{
	FileOutputStream save = null;
	
    try {
    		save = new FileOutputStream( path +Filename );
    		
    		save.write(buffer);
    		save.flush();
    		save.close();
    } 
    catch (FileNotFoundException e) 
    {
		error = e.getMessage();
		mHaveError = true;
    } 
    catch (IOException e) 
    {
		error = e.getMessage();
		mHaveError = true;
    }
    finally
    {
    	try { if(save != null) save.close(); } catch (IOException e) { }
    }
}


/**
 * A missing file is not treated as an error; a delete that fails, or throws, is recorded in error
 * and mHaveError.
 */
public static void deleteSDFile(String path) {
	boolean exists;
	
    try
    {
    	exists = (new File(path)).exists();
		if (exists && !(new File(path)).delete())
		{
			error = "Could not delete " + path;
			mHaveError = true;
		}
    }
    catch (Exception e)
    {
       	error = e.getMessage();
		mHaveError = true;
    }
    
}


}
