/*
 * Builds one list row per sound name, pairing the name with a check icon when a matching .ogg file
 * already exists in the ringtones folder on external storage, and a cross icon otherwise.
 */
package org.pridera.SoundEffects;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class CustomIconAdapter extends ArrayAdapter<String> {
	
	String[] 	m_objects;
	
	public CustomIconAdapter(Context context, int textViewResourceId, String[] objects) {
		super(context, textViewResourceId, objects);
		m_objects = objects;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
		// A new row is inflated on every call and convertView is never reused, so each scroll
		// re-reads the layout and repeats the file check.
		View row = inflater.inflate(R.layout.row, parent, false);
			
		TextView label = (TextView) row.findViewById(R.id.name);
		label.setText(m_objects[position]);
		
		ImageView icon = (ImageView) row.findViewById(R.id.icon);
		if (IsRingtoneInstalled(m_objects[position]))
		{
			icon.setImageResource(R.drawable.checkt);
		}
		else
		{
			icon.setImageResource(R.drawable.crosst);			
		}
		
		return row;
	}
	
	public boolean IsRingtoneInstalled(String sName)
	{
		// For example, "burp" maps to the storage root plus /media/audio/ringtones/burp.ogg.
		String sSelectedRingtone  = Environment.getExternalStorageDirectory().getPath() + "/media/audio/ringtones/" + sName + ".ogg";

		File fPath = new File(sSelectedRingtone);
		return fPath.exists();
	}
}
