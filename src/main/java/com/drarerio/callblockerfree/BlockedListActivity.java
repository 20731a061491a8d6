/*
 * Shows the block-list tab. It loads every stored number, and separately the blocked ones, from
 * the blockList table, resolves each blocked number to a contact name and feeds the results to a
 * list adapter. The add button and the on/off switch are handed to click listeners that read and
 * change this activity's package-private fields directly. onCreate therefore sets allNumbers,
 * blockedNumbers, blockedEntries, adapter, numberInput, switchButton and switchOff before any
 * click can arrive.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.drarerio.adapter.BlockListAdapter;
import com.drarerio.database.DatabaseHelper;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;

public class BlockedListActivity extends Activity {
	/**
	 * allNumbers mirrors every number in blockList; blockedEntries backs the adapter and holds
	 * only blocked rows.
	 */
	ArrayList allNumbers, blockedEntries;
	ListView listView;
	ArrayAdapter adapter;
	DatabaseHelper database;
	/**
	 * Static, so one list is shared by every instance; onCreate clears it and rebuilds it from
	 * blockedEntries.
	 */
	public static ArrayList blockedNumbers = new ArrayList();
	EditText numberInput;
	ImageButton addButton, switchButton;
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
		// Only widths from 301 to 320 pixels get the fixed BANNER size; for example, 320 gets
		// BANNER and 480 gets SMART_BANNER.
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
	 * Looks the number up in the contacts provider and returns the first display name. When
	 * nothing matches, or the query threw IndexOutOfBoundsException and left the cursor null, it
	 * returns the number unchanged.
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
		// commit writes synchronously, so a read that follows sees the new value.
		editor.commit();
	}

	public static int getPreferenceInt(Context context, String prefsName, String key) {
		SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

		// A missing key reads as 1, so on first run blocking counts as on.
		return settings.getInt(key, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blocklist);
		activity = BlockedListActivity.this;

		database = new DatabaseHelper(activity);

		allNumbers = new ArrayList();

		// Cleared before reloading so that a recreated activity does not append duplicates to the
		// static list.
		blockedNumbers.clear();

		setupAdBanner();

		numberInput = (EditText) findViewById(R.id.Edittext_Contact);
		addButton = (ImageButton) findViewById(R.id.addContact_Button);

		blockedEntries = new ArrayList();
		listView = (ListView) findViewById(R.id.listview_blocklist);
		adapter = new BlockListAdapter(activity, blockedEntries);

		switchButton = (ImageButton) findViewById(R.id.switch_Button);

		flag = getPreferenceInt(activity, "Call", "flag");

		Log.e("flag", "" + flag);

		if (flag == 0)
			switchButton.setBackgroundResource(R.drawable.switchoff);
		else
			switchButton.setBackgroundResource(R.drawable.switcheson);

		// Keeps switchOff in step with flag, which the switch listener relies on: flag 0 gives
		// switchOff true.
		switchOff = flag == 0;

		switchButton.setOnClickListener(new BlockSwitchClickListener(BlockedListActivity.this));

		Cursor c = database.query("select number from blockList");

		if (c.getCount() > 0) {

			// The do-while reads a row before its first moveToNext, so it depends on the cursor
			// from database.query already being on the first row once getCount is above 0.
			do {
				String number = c.getString(0);

				allNumbers.add(number);
			} while (c.moveToNext());
		}
		c.close();

		Log.e("new list", "" + allNumbers.size());

		// isblocked is stored as the text 'true', matching what the add listener writes.
		Cursor c1 = database.query("select number from blockList where isblocked='true'");

		if (c1.getCount() > 0) {

			do {
				String number = c1.getString(0);

				String name = getContactName(activity, number);

				BlockedEntry entry = new BlockedEntry(name, number, true);

				blockedEntries.add(entry);
			} while (c1.moveToNext());
		}
		c1.close();
		Log.e("block size", "" + blockedEntries.size());

		listView.setAdapter(adapter);

		// Rebuilt after the entries load, so blockedNumbers holds exactly the listed numbers when
		// the add listener checks for duplicates.
		for (int i = 0; i < blockedEntries.size(); i++) {
			blockedNumbers.add(((BlockedEntry) blockedEntries.get(i)).getNumber());

		}
		Log.e("inset", "" + blockedNumbers.size());

		addButton.setOnClickListener(new AddNumberClickListener(BlockedListActivity.this));

	}

}
