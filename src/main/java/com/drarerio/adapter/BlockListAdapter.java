/*
 * Binds each BlockedEntry in the list to a block_list_row view that shows the name and number and
 * has one image button. Each time a row is bound, its button gets a fresh BlockRowClickListener
 * for that row's position. The listener reads this adapter's package-visible items, dbHelper and
 * activity fields, so the list passed to the constructor is the one that gets edited and shrunk.
 * The static putIntPreference writes one int into a private preferences file.
 */
package com.drarerio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarerio.callblockerfree.BlockedEntry;
import com.drarerio.callblockerfree.R;
import com.drarerio.database.DatabaseHelper;

import java.util.List;

public class BlockListAdapter extends ArrayAdapter
{
	Activity activity;
	List items;
	DatabaseHelper dbHelper;
	BlockRowHolder holder;
	boolean pressed = false;
	String lastNumber = null;
	View currentView = null;

	public BlockListAdapter(Activity activity, List items)
	{
		super(activity, R.layout.block_list_row, items);
		this.activity = activity;
		this.items = items;
		// Each adapter opens its own DatabaseHelper, which the row listeners use for their
		// updates.
		dbHelper = new DatabaseHelper(activity);
	}

	/**
	 * Writes one int into the named preferences file and commits it synchronously. MODE_PRIVATE
	 * makes the file private to the app.
	 */
	public static void putIntPreference(Context context, String prefsName, String key, int value)
	{
		SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		this.currentView = convertView;
		// A null convertView means no recycled row is available, so one is inflated and its views
		// are cached on it through setTag.
		if (currentView == null)
		{
			LayoutInflater inflater = activity.getLayoutInflater();
			currentView = inflater.inflate(R.layout.block_list_row, null);
			holder = new BlockRowHolder();
			holder.nameView = (TextView) currentView.findViewById(R.id.contactName_block);
			holder.numberView = (TextView) currentView.findViewById(R.id.contact_Number_block);
			holder.blockButton = (ImageButton) currentView.findViewById(R.id.block_unblock_Button);

			currentView.setTag(holder);
		}
		else
		{
			holder = (BlockRowHolder) currentView.getTag();
		}
		// Both branches leave the same tag in holder, so this read gives the holder of currentView
		// either way.
		holder = (BlockRowHolder) currentView.getTag();
		holder.nameView.setText(((BlockedEntry) items.get(position)).getName());
		holder.numberView.setText(((BlockedEntry) items.get(position)).getNumber());
		
		// Setting a new listener on every bind replaces the one from the row's earlier use, so a
		// recycled button acts on its current position.
		holder.blockButton.setOnClickListener(new BlockRowClickListener(this,position));



		return currentView;
	}

	
}
