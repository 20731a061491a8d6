/*
 * Runs the call-log tab. It creates its lists, reads the on/off "flag" and the "block" setting
 * from the "Call" preferences to choose the switch and block-all images, and starts a task that
 * loads the call log. loadCallLog walks the device call log and appends one name-and-number entry
 * per call to callLogEntries, resolving names through the contacts provider. Clicks on both
 * buttons go to listener objects that receive this activity.
 */
package com.drarerio.callblockerfree;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarerio.database.DatabaseHelper;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends Activity {
	/**
	 * These lists are created in onCreate; loadCallLog needs callLogEntries and context set before
	 * it runs.
	 */
	ArrayList seenNumbers, distinctEntries, callLogEntries, recentEntries, listedEntries;
	private List callEntries = new ArrayList();
	DatabaseHelper database;
	ListView listView;
	ArrayAdapter adapter;
	ImageButton switchButton;
	/**
	 * blockAllButton and blockAllText are static, so they hold the views of the most recently
	 * created instance.
	 */
	public static ImageButton blockAllButton;
	int flag;
	public static TextView blockAllText;
	int blockAllMode;
	boolean switchOff;
	boolean blockAllOn;
	ProgressDialog progressDialog;
	Context context;

	/**
	 * Returns the contact's display name for the number, or the number itself when no contact
	 * matches or the query left the cursor null.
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

		return settings.getInt(key, 1);
	}

	/**
	 * Adds one entry per call-log row, in the order the provider returns the rows, so a number
	 * that called three times gives three entries.
	 */
	final void loadCallLog() {
		StringBuffer sb = new StringBuffer();

		Cursor managedCursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null);

		// Column indexes are looked up once and then reused for every row.
		int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);

		int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);

		int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);

		int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);

		sb.append("Call Details :");

		while (managedCursor.moveToNext()) {

			String phNumber = managedCursor.getString(number);

			String callType = managedCursor.getString(type);

			String callDate = managedCursor.getString(date);

			// DATE holds milliseconds since the epoch, which Long.valueOf parses for the Date
			// constructor.
			Date callDayTime = new Date(Long.valueOf(callDate));

			String callDuration = managedCursor.getString(duration);

			int dircode = Integer.parseInt(callType);

			String callerName = getContactName(context, phNumber);

			BlockedEntry entry = new BlockedEntry(callerName, phNumber);

			callLogEntries.add(entry);

		}

		managedCursor.close();

	}

	public void setupAdBanner() {

		// Setup the Ad

		RelativeLayout rl = (RelativeLayout) ((Activity) context).findViewById(R.id.adLayout);
		// context is this activity, so the casts to Activity hold.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();

		Log.e("Screen Width", "" + width);
		AdView ad;
		// Only widths from 301 to 320 pixels get BANNER; any other width gets SMART_BANNER.
		if (width > 300 && width <= 320) {
			ad = new AdView((Activity) context, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
		}

		else
			ad = new AdView((Activity) context, AdSize.SMART_BANNER, "ca-app-pub-0000000000000000/0000000000");
		rl.addView(ad);
		AdRequest adrequest = new AdRequest();

		ad.loadAd(adrequest);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		context = MainActivity.this;

		database = new DatabaseHelper(context);

		recentEntries = new ArrayList();
		callLogEntries = new ArrayList();
		seenNumbers = new ArrayList();
		distinctEntries = new ArrayList();
		listedEntries = new ArrayList();

		blockAllText = (TextView) findViewById(R.id.blockAll_Text);

		blockAllButton = (ImageButton) findViewById(R.id.blockall_button);
		switchButton = (ImageButton) findViewById(R.id.switchButton_main);

		setupAdBanner();

		flag = getPreferenceInt(context, "Call", "flag");
		// "block" also defaults to 1, so an unset value shows the unchecked box with the label
		// "Block all".
		blockAllMode = getPreferenceInt(context, "Call", "block");

		Log.e("flag", "" + flag);

		if (flag == 0)
			switchButton.setBackgroundResource(R.drawable.switchoff);
		else
			switchButton.setBackgroundResource(R.drawable.switcheson);

		// switchOff mirrors flag as on the other tabs: 0 means off.
		switchOff = flag == 0;

		// Here 0 means block-all is on: the check image is shown and blockAllOn is true.
		if (blockAllMode == 0) {
			blockAllButton.setBackgroundResource(R.drawable.check);

			blockAllOn = true;
		}

		else {
			blockAllButton.setBackgroundResource(R.drawable.uncheck);
			blockAllText.setText("Block all");
			blockAllOn = false;
		}

		switchButton.setOnClickListener(new CallFlagToggleListener(MainActivity.this));
		blockAllButton.setOnClickListener(new BlockClickListener(MainActivity.this));

		// The task gets this activity so it can work with the activity's lists and views.
		new LoadCallLogTask(MainActivity.this).execute();

		Log.e("size", "" + callLogEntries.size());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
