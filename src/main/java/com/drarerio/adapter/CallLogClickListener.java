/*
 * Handles the block button on a call-log row and keeps the blockList table, the entry's flags, the
 * button image and MainActivity's block-all controls in step. An inactive entry gets a new table
 * row with isblocked 'true' and counter '0', and becomes blocked and active. An active entry flips
 * isblocked between 'true' and 'false'. Every change resets the "Call"/"block" preference to 1
 * except the insert. MainActivity.blockAllButton and blockAllText are static and are written here,
 * so they must be set before an active row is clicked.
 */
package com.drarerio.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.drarerio.callblockerfree.BlockedEntry;
import com.drarerio.callblockerfree.MainActivity;
import com.drarerio.callblockerfree.R;

class CallLogClickListener implements View.OnClickListener
{
	final CallLogAdapter adapter;
	private final int position;

	CallLogClickListener(CallLogAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		// The background changes below go to the clicked button itself. The adapter's holder
		// belongs to the last row bound and is left as it is.
		ImageButton blockButton = (ImageButton) view;

		// Alternates between two handling paths on each click; an entry with no row yet always
		// takes the first, the only one that inserts
		if (adapter.pressed == false || ((BlockedEntry) adapter.items.get(position)).getActive() == false)

		{
			Log.e("boolean", "" + ((BlockedEntry) adapter.items.get(position)).getActive());
			// setActive(true) on this path means every later click on the same entry takes an
			// update path instead of inserting again.
			if (((BlockedEntry) adapter.items.get(position)).getActive() == false)
			{

				// The number is bound to the ? placeholder, and the flag and counter are stored as
				// the text values 'true' and '0'.
				adapter.dbHelper.execute("Insert into blockList (number,isblocked,counter) values(?,'true','0');", new Object[] { ((BlockedEntry) adapter.items.get(position)).getNumber() });
				blockButton.setBackgroundResource(R.drawable.unblock);
				((BlockedEntry) adapter.items.get(position)).setBlocked(true);
				((BlockedEntry) adapter.items.get(position)).setActive(true);

			}
			else if (((BlockedEntry) adapter.items.get(position)).getBlocked() == true)
			{
				adapter.dbHelper.execute("Update blockList SET isblocked='false' where number=?", new Object[] { ((BlockedEntry) adapter.items.get(position)).getNumber() });
				blockButton.setBackgroundResource(R.drawable.block);
				Log.e("check state", "" + ((BlockedEntry) adapter.items.get(position)).getBlocked());
				// Any single-number change turns off block-all. The preference goes to 1, and the
				// shared button and label show unchecked.
				CallLogAdapter.putIntPreference(adapter.activity, "Call", "block", 1);
				MainActivity.blockAllButton.setBackgroundResource(R.drawable.uncheck);
				MainActivity.blockAllText.setText("Block all");
				((BlockedEntry) adapter.items.get(position)).setBlocked(false);

			}
			else
			{
				adapter.dbHelper.execute("Update blockList SET isblocked='true' where number=?", new Object[] { ((BlockedEntry) adapter.items.get(position)).getNumber() });
				blockButton.setBackgroundResource(R.drawable.unblock);
				CallLogAdapter.putIntPreference(adapter.activity, "Call", "block", 1);
				MainActivity.blockAllButton.setBackgroundResource(R.drawable.uncheck);
				MainActivity.blockAllText.setText("Block all");
				((BlockedEntry) adapter.items.get(position)).setBlocked(true);

			}
			Log.e("postion", position + "1");
			// Trace with pressed false on an active, unblocked entry: this branch sets isblocked
			// 'true' and pressed true. The next click on any active row goes to the else branch
			// and sets pressed back to false.
			adapter.pressed = true;
		}
		else
		{
			// Performs the same two flips as the first branch, so either branch toggles the entry.
			// The branches differ only in how they set pressed.
			if (((BlockedEntry) adapter.items.get(position)).getBlocked() == true)
			{
				adapter.dbHelper.execute("Update blockList SET isblocked='false' where number=?", new Object[] { ((BlockedEntry) adapter.items.get(position)).getNumber() });
				blockButton.setBackgroundResource(R.drawable.block);
				CallLogAdapter.putIntPreference(adapter.activity, "Call", "block", 1);
				MainActivity.blockAllButton.setBackgroundResource(R.drawable.uncheck);
				MainActivity.blockAllText.setText("Block all");
				((BlockedEntry) adapter.items.get(position)).setBlocked(false);
			}
			else
			{
				adapter.dbHelper.execute("Update blockList SET isblocked='true' where number=?", new Object[] { ((BlockedEntry) adapter.items.get(position)).getNumber() });
				blockButton.setBackgroundResource(R.drawable.unblock);
				CallLogAdapter.putIntPreference(adapter.activity, "Call", "block", 1);
				MainActivity.blockAllButton.setBackgroundResource(R.drawable.uncheck);
				MainActivity.blockAllText.setText("Block all");
				((BlockedEntry) adapter.items.get(position)).setBlocked(true);
			}

			adapter.pressed = false;

		}
	}
	
}
