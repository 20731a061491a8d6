/*
 * Shows the counter tab: it reads every blockList row whose counter is above 0, resolves each
 * number to a contact name and shows name, number and count through a list adapter. The query does
 * not filter on isblocked, so a number with past hits stays listed after it is unblocked. The same
 * on/off switch as on the other tabs is bound here and shares the "Call"/"flag" preference.
 */
package com.drarerio.callblockerfree;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.drarerio.adapter.CallCountAdapter;
import com.drarerio.database.DatabaseHelper;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;

public class CallList_CounterActivity extends Activity {

	ArrayList counterEntries;

	ListView listView;

	ArrayAdapter adapter;

	DatabaseHelper database;

	ImageButton switchButton;

	boolean switchOff;
	int flag;

	Activity activity;

	public void setupAdBanner() {

		// Setup the Ad

		RelativeLayout rl = (RelativeLayout) activity.findViewById(R.id.adLayout);
		WindowManager wm = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();

		Log.e("Screen Width", "" + width);
		AdView ad;
		// Only widths from 301 to 320 pixels get BANNER; any other width gets SMART_BANNER.
		if (width > 300 && width <= 320) {
			ad = new AdView(activity, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
		}

		else
			ad = new AdView(activity, AdSize.SMART_BANNER, "ca-app-pub-0000000000000000/0000000000");
		rl.addView(ad);
		AdRequest adrequest = new AdRequest();

		ad.loadAd(adrequest);

	}

	/**
	 * Returns the contact's display name for the number, or the number itself when no contact
	 * matches or the lookup left the cursor null.
	 */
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

	public static void setPreferenceInt(Context context, String prefsName, String key, int value) {

		SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static int getPreferenceInt(Context context, String prefsName, String key) {
		SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

		// An unset flag reads as 1, meaning blocking is on.
		return settings.getInt(key, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calllist_count);
		activity = CallList_CounterActivity.this;
		database = new DatabaseHelper(activity);

		setupAdBanner();

		listView = (ListView) findViewById(R.id.listview_call_Count);

		counterEntries = new ArrayList();
		adapter = new CallCountAdapter(activity, counterEntries);

		switchButton = (ImageButton) findViewById(R.id.switchButton_Counter);

		flag = getPreferenceInt(activity, "Call", "flag");

		Log.e("flag", "" + flag);

		if (flag == 0)
			switchButton.setBackgroundResource(R.drawable.switchoff);
		else
			switchButton.setBackgroundResource(R.drawable.switcheson);

		// switchOff is true exactly when flag is 0; CounterSwitchClickListener flips it on each
		// click.
		switchOff = flag == 0;

		switchButton.setOnClickListener(new CounterSwitchClickListener(CallList_CounterActivity.this));

		// Only rows hit at least once are selected; a fresh row with counter 0 is left out.
		Cursor c = database.query("select number,counter from blockList where counter>0");

		if (c.getCount() > 0) {

			// As on the block-list tab, the first row is read before any moveToNext, which relies
			// on the cursor already being on its first row.
			do {
				String number = c.getString(0);
				// The counter column is read as an int; a stored '3' gives a count of 3.
				int count = c.getInt(1);
				String name = getContactName(activity, number);

				BlockedEntry entry = new BlockedEntry(name, number, count);

				counterEntries.add(entry);
			} while (c.moveToNext());

		}
		c.close();

		Log.e("block size", "" + counterEntries.size());
		// The adapter is attached after the list is filled, so the first draw already has every
		// row.
		listView.setAdapter(adapter);

	}

}
