/*
 * Blocks the number typed on the block-list screen when the add button is clicked. It reads the
 * lists that BlockedListActivity shares to decide whether the number is already blocked, stored
 * but unblocked, or new. It then writes the matching UPDATE or INSERT to blockList and adds the
 * number to the in-memory lists, so those lists stay in step with the table.
 */
package com.drarerio.callblockerfree;

import android.database.DatabaseUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class AddNumberClickListener implements View.OnClickListener {
	final BlockedListActivity activity;

	AddNumberClickListener(BlockedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		String addNumber = activity.numberInput.getText().toString();

		// Numbers are compared as exact strings, so "0123" and "+0123" count as different numbers;
		// empty input only shows a prompt.
		if (!addNumber.equals("")) {

			String name = activity.getContactName(activity.activity, addNumber);

			// With an empty list no number can be a duplicate, so the else branch skips the
			// "Already Blocked" check and otherwise does the same update-or-insert.
			if (activity.blockedNumbers.size() != 0) {

				if (!activity.blockedNumbers.contains(addNumber)) {

					// allNumbers holds every number in blockList, blocked or not, so a hit means
					// the row exists and only its isblocked flag must be set; inserting again
					// would add a second row for the number.
					if (activity.allNumbers.contains(addNumber)) {

						activity.database.execute("Update blockList SET isblocked='true' where number=" + DatabaseUtils.sqlEscapeString(addNumber));

						BlockedEntry entry = new BlockedEntry(name, addNumber, true, true, 0);

						activity.blockedEntries.add(entry);
						Log.e("phn number update", addNumber);
						activity.blockedNumbers.add(addNumber);
						Toast.makeText(activity.activity, "Number added Successfully!", Toast.LENGTH_SHORT).show();

					} else {
						// sqlEscapeString wraps the input in quotes and doubles any single quote
						// inside, so the typed text stays one SQL literal. New rows start with
						// counter 0.
						activity.database.execute("Insert into blockList (number,isblocked,counter) values(" + DatabaseUtils.sqlEscapeString(addNumber) + ",'true','0');");

						BlockedEntry entry = new BlockedEntry(name, addNumber, true, true, 0);
						activity.blockedEntries.add(entry);
						activity.allNumbers.add(addNumber);
						activity.blockedNumbers.add(addNumber);
						Toast.makeText(activity.activity, "Number added Successfully!", Toast.LENGTH_SHORT).show();

					}

				}

				else
					Toast.makeText(activity.activity, "Already Blocked !", Toast.LENGTH_SHORT).show();

			}

			else {

				if (activity.allNumbers.contains(addNumber)) {

					activity.database.execute("Update blockList SET isblocked='true' where number=" + DatabaseUtils.sqlEscapeString(addNumber));

					BlockedEntry entry = new BlockedEntry(name, addNumber, true, true, 0);

					activity.blockedEntries.add(entry);
					Log.e("phn number update 3", addNumber);
					activity.blockedNumbers.add(addNumber);
					Toast.makeText(activity.activity, "Number added Successfully!", Toast.LENGTH_SHORT).show();

				} else {
					activity.database.execute("Insert into blockList (number,isblocked,counter) values(" + DatabaseUtils.sqlEscapeString(addNumber) + ",'true','0');");

					BlockedEntry entry = new BlockedEntry(name, addNumber, true, true, 0);
					activity.blockedEntries.add(entry);

					Toast.makeText(activity.activity, "Number added Successfully!", Toast.LENGTH_SHORT).show();
					activity.allNumbers.add(addNumber);
					activity.blockedNumbers.add(addNumber);

				}

			}

		}

		else
			Toast.makeText(activity.activity, "Please Enter a number to block", Toast.LENGTH_SHORT).show();

		// Runs on every path, including empty input, so the field is cleared and the list is
		// redrawn from blockedEntries.
		activity.numberInput.setText("");
		activity.adapter.notifyDataSetChanged();

	}
}
