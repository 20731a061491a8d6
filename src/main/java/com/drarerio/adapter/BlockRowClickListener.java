/*
 * Handles the button on a blocked-list row, and only acts when the entry at the captured position
 * is blocked. It then marks the number unblocked in the blockList table and sets the "Call"
 * preference "block" to 1. It also switches MainActivity's static block-all controls to unchecked,
 * drops the number from BlockedListActivity.blockedNumbers and removes the row.
 */
package com.drarerio.adapter;

import android.view.View;

import com.drarerio.callblockerfree.BlockedEntry;
import com.drarerio.callblockerfree.BlockedListActivity;
import com.drarerio.callblockerfree.MainActivity;
import com.drarerio.callblockerfree.R;

class BlockRowClickListener implements View.OnClickListener
{

	final BlockListAdapter adapter;
	private final int position;

	BlockRowClickListener(BlockListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		if (((BlockedEntry) adapter.items.get(position)).getBlocked()==true)
		{
			adapter.dbHelper.execute("Update blockList SET isblocked='false' where number=?", new Object[] { ((BlockedEntry) adapter.items.get(position)).getNumber() });
			((BlockedEntry) adapter.items.get(position)).setBlocked(false);
			BlockListAdapter.putIntPreference(adapter.activity, "Call", "block", 1);
			MainActivity.blockAllButton.setBackgroundResource(R.drawable.uncheck);
			MainActivity.blockAllText.setText("Block all");
			BlockedListActivity.blockedNumbers.remove(((BlockedEntry) adapter.items.get(position)).getNumber());
			// Removal comes after every read by position, because it shifts later entries down one
			// index. notifyDataSetChanged then rebinds the rows, so they get listeners with the
			// new positions.
			adapter.items.remove(position);
			adapter.notifyDataSetChanged();
		}

	}

}
