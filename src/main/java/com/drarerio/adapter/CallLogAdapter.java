/*
 * Binds call-log entries to call_log_row views that show the name, the number and a block button.
 * The button's image reflects the entry's current blocked flag. Each bind attaches a
 * CallLogClickListener for the row's position, and that listener reads and changes this adapter's
 * items, dbHelper, activity and pressed fields. The static putIntPreference is the helper the
 * listener calls to reset the "Call" preference.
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

public class CallLogAdapter extends ArrayAdapter
{
	Activity activity;
	List items;
	DatabaseHelper dbHelper;
	CallLogHolder holder;
	/**
	 * Shared by every row's listener, each click toggles it, so it tracks clicks across the whole
	 * list rather than per entry.
	 */
	boolean pressed = false;
	String lastNumber = null;
	View currentView = null;

	public CallLogAdapter(Activity activity, List items)
	{
		super(activity, R.layout.call_log_row, items);
		this.activity = activity;
		this.items = items;
		dbHelper = new DatabaseHelper(activity);
	}

	/**
	 * commit writes synchronously, so the value is on disk when this returns.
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
		currentView = convertView;
		if (currentView == null)
		{
			LayoutInflater inflater = activity.getLayoutInflater();
			currentView = inflater.inflate(R.layout.call_log_row, null);
			holder = new CallLogHolder();
			holder.nameView = (TextView) currentView.findViewById(R.id.contact_Name);
			holder.numberView = (TextView) currentView.findViewById(R.id.contact_Number);
			holder.detailView = (TextView) currentView.findViewById(R.id.contact_call_Detail);
			holder.blockButton = (ImageButton) currentView.findViewById(R.id.block_Button);

			currentView.setTag(holder);
		}
		else
		{
			holder = (CallLogHolder) currentView.getTag();
		}
		holder = (CallLogHolder) currentView.getTag();

		holder.nameView.setText(((BlockedEntry) items.get(position)).getName());
		holder.numberView.setText(((BlockedEntry) items.get(position)).getNumber());
		// Both branches set the image, because a recycled row would otherwise keep the image of
		// the entry it showed before.
		if (((BlockedEntry) items.get(position)).getBlocked())
		{
			holder.blockButton.setBackgroundResource(R.drawable.unblock);
		}
		else
		{
			holder.blockButton.setBackgroundResource(R.drawable.block);
		}

		// A fresh listener replaces the one from the row's earlier use, so the button acts on its
		// current position.
		holder.blockButton.setOnClickListener(new CallLogClickListener(this,position));

		return currentView;
	}

}
