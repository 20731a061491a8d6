/*
 * Binds each BlockedEntry to a call_count_row that shows the name, the number and a call count
 * label. The holder is cached on each inflated row through setTag and read back when a row is
 * recycled, so findViewById runs only once per inflated view. The label's wording depends on
 * whether the count is above one.
 */
package com.drarerio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drarerio.callblockerfree.BlockedEntry;
import com.drarerio.callblockerfree.R;
import com.drarerio.database.DatabaseHelper;

import java.util.List;

public class CallCountAdapter extends ArrayAdapter
{
	Activity activity;
	private List items;
	DatabaseHelper dbHelper;
	CallCountHolder holder;
	boolean pressed = false;
	String lastNumber = null;
	View currentView = null;

	public CallCountAdapter(Activity activity, List items)
	{
		super(activity, R.layout.call_count_row, items);
		this.activity = activity;
		this.items = items;
		dbHelper = new DatabaseHelper(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A null convertView means a new row is inflated; otherwise the recycled row's tag
		// supplies its holder.
		this.currentView = convertView;
		if (currentView == null)
		{
			LayoutInflater inflater = activity.getLayoutInflater();
			currentView = inflater.inflate(R.layout.call_count_row, null);
			holder = new CallCountHolder();

			holder.nameView = (TextView) currentView.findViewById(R.id.contactName_callCount);
			holder.numberView = (TextView) currentView.findViewById(R.id.contactNumber_callCount);
			holder.countView = (TextView) currentView.findViewById(R.id.textview_Count);

			currentView.setTag(holder);
		}
		else
		{
			holder = (CallCountHolder) currentView.getTag();
		}
		holder = (CallCountHolder) currentView.getTag();

		holder.nameView.setText(((BlockedEntry) items.get(position)).getName());
		holder.numberView.setText(((BlockedEntry) items.get(position)).getNumber());
		

		// Only counts above 1 use the plural. For example, 3 gives "3 calls", while 1 gives "1
		// call  " with two trailing spaces, and so does 0.
		if (((BlockedEntry) items.get(position)).getCount() > 1)
		{
			holder.countView.setText(String.valueOf(((BlockedEntry) items.get(position)).getCount()) + " calls");
		}
		else
			holder.countView.setText(String.valueOf(((BlockedEntry) items.get(position)).getCount()) + " call  ");
		notifyDataSetChanged();

		return currentView;
	}
}
