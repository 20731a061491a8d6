/*
 * Ends incoming calls from blocked numbers. On each broadcast it loads the blocked rows of
 * blockList with their counters. When a PHONE_STATE broadcast reports ringing and the "flag"
 * preference is not 0, it compares the caller's number with each blocked number and adds one to
 * the stored counter of every match. If anything matched, it ends the call through the telephony
 * interface. Any exception on this path is caught and printed, so a failure leaves the call
 * ringing.
 */
package com.drarerio.callblockerfree;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.drarerio.database.DatabaseHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class PhoneReciever extends BroadcastReceiver {
	Context context = null;
	private ITelephony telephony;
	/**
	 * Set to 1 by a match and reset to 0 after the call is ended, so no match carries over into
	 * the next broadcast.
	 */
	int blockedHit = 0;

	private NotificationManager notificationManager;

	int blockCount; 
	
	int flag;

	ArrayList blockedEntries;
	
	public static int getPreferenceInt(Context context, String prefsName, String key) {
		SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

		// An unset key reads as 1, as in the activities, so blocking is on until switched off.
		return settings.getInt(key, 1);
	}

	public static String getContactName(Context context, String phoneNumber) {

		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));

		Cursor cursor = null;

		try {

			cursor = context.getContentResolver().query(uri, new String[] { PhoneLookup.DISPLAY_NAME }, null, null, null);

		} catch (IndexOutOfBoundsException e) {

			e.printStackTrace();

		}

		String contactName = phoneNumber;

		if (cursor != null) {

			if (cursor.moveToFirst()) {

				contactName = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME));

			}

			cursor.close();
		}
		return contactName;

	}

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.v("Phone call", "Receving....");
		this.context = context;

		blockedEntries = new ArrayList();

		DatabaseHelper database = new DatabaseHelper(this.context);

		notificationManager = (NotificationManager) this.context.getSystemService(context.NOTIFICATION_SERVICE);

		// The block list is re-read on every broadcast, so numbers added on the block-list tab
		// apply from the next call.
		Cursor c = database.query("select number,counter from blockList where isblocked='true'");

		if (c.getCount() > 0) {

			do {
				String number = c.getString(0);
				int count = c.getInt(1);

				String name = getContactName(this.context, number);

				BlockedEntry entry = new BlockedEntry(name, number, count);

				blockedEntries.add(entry);
			} while (c.moveToNext());

		}
		c.close();
		Log.e("blocklist sixze", "" + blockedEntries.size());
		TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);

		Bundle bundle = intent.getExtras();
		try {

			// Any other action, or an intent without extras, is ignored after the block list is
			// loaded.
			if (bundle != null && intent.getAction().equals("android.intent.action.PHONE_STATE")) {
				String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

				System.out.println("--------in state-----");

				if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {

					String incomingNumber = bundle.getString("incoming_number");

					// the telephony interface is hidden, so it is reached by reflection
					Class clazz = Class.forName(tm.getClass().getName());

					Method method = clazz.getDeclaredMethod("getITelephony");

					method.setAccessible(true);
					telephony = (ITelephony) method.invoke(tm);
					flag = getPreferenceInt(this.context, "Call", "flag");

					// Notification id 1 is cleared on every ringing broadcast, whether or not the
					// call is blocked.
					notificationManager.cancel(1);

					if (flag != 0) {
						Log.e("inc number", incomingNumber);

						for (int i = 0; i < blockedEntries.size(); i++) {
							Log.e("incnumber", incomingNumber);
							
							// Exact string match: the number must be stored in the same form it
							// arrives in, so "+15551234" does not match "5551234".
							if (incomingNumber.equals(((BlockedEntry) blockedEntries.get(i)).getNumber())) {
								
								Log.e("blocked no", ((BlockedEntry) blockedEntries.get(i)).getNumber());

								Log.e("before count", "" + ((BlockedEntry) blockedEntries.get(i)).getCount());

								blockCount = ((BlockedEntry) blockedEntries.get(i)).getCount();

								// Writes the counter read at the start of this broadcast plus one,
								// so a stored 2 becomes '3'. The number is escaped as a SQL
								// literal.
								database.execute("Update blockList SET counter='" + (blockCount + 1) + "' where number="
										+ DatabaseUtils.sqlEscapeString(((BlockedEntry) blockedEntries.get(i)).getNumber()));

								Log.e("list count", "" + (blockCount + 1));

								blockedHit = 1;

							}

						}
					}

					// endCall runs once after the loop, even if several rows matched.
					if (blockedHit == 1) {
						telephony.endCall();

						blockedHit = 0;
					}

				}

			}

		} catch (Exception e) {

			e.printStackTrace();
		}

	}
}
