/*
 * Drives the three tab activities. Each test seeds blockList and a call log, starts the tabs, and
 * picks one with tab(). It then clicks buttons or binds list rows, and checks blockList through
 * stored(), the "block" and "flag" preferences of "Call", and button backgrounds. Row views come
 * from the adapter's getView with no view to reuse, so each call binds a new view whose clicks
 * still run the adapter's listeners.
 */
package com.drarerio.callblockerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowToast;

/** The three tabs, each made by the app's own tab host. */
public class TabsTest extends AppTestBase {

	MainTab_Activity tabs;

	/**
	 * setCurrentTab brings up the tab's activity in the LocalActivityManager; idle() lets its
	 * loading finish before the activity is returned.
	 */
	Activity tab(int index) {
		tabs.getTabHost().setCurrentTab(index);
		idle();
		return tabs.getLocalActivityManager().getCurrentActivity();
	}

	static ListAdapter list(Activity activity, int id) {
		return ((ListView) activity.findViewById(id)).getAdapter();
	}

	static View row(Activity activity, int list, int position) {
		ListView listView = (ListView) activity.findViewById(list);
		return listView.getAdapter().getView(position, null, listView);
	}

	static int image(View view) {
		// Gives the drawable resource the background was created from, so it can be compared with
		// R.drawable ids.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static String number(ListAdapter adapter, int position) {
		return ((BlockedEntry) adapter.getItem(position)).getNumber();
	}

	@Test
	public void callLogShowsEachNumberOnceSortedWithItsBlockImage() {
		row("200", "true", 0);
		// Four calls, with 300 twice, collapse to three entries in ascending order; 200, blocked
		// beforehand, shows the unblock image and 100 the block image.
		callLog("300", "200", "100", "300");
		tabs = startTabs();
		Activity main = tab(0);
		ListAdapter calls = list(main, R.id.listview_Call_log);
		assertEquals(3, calls.getCount());
		// Every cursor that loading opened is closed again.
		for (Throwable open : ShadowCloseGuard.getErrors()) {
			assertFalse(open.getMessage(), open.getMessage().contains("Cursor"));
		}
		assertEquals("100", number(calls, 0));
		assertEquals("200", number(calls, 1));
		assertEquals("300", number(calls, 2));
		assertEquals("100", ((TextView) row(main, R.id.listview_Call_log, 0).findViewById(R.id.contact_Name)).getText().toString());
		assertEquals(R.drawable.block, image(row(main, R.id.listview_Call_log, 0).findViewById(R.id.block_Button)));
		assertEquals(R.drawable.unblock, image(row(main, R.id.listview_Call_log, 1).findViewById(R.id.block_Button)));
	}

	@Test
	public void callLogRowButtonInsertsUnblocksAndReblocks() {
		// Block 0 is the state that block-all leaves behind; unblocking any one number later sets
		// it to 1 and the block-all button to uncheck.
		MainActivity.setPreferenceInt(app, "Call", "block", 0);
		callLog("100", "200");
		tabs = startTabs();
		Activity main = tab(0);
		View first = row(main, R.id.listview_Call_log, 0).findViewById(R.id.block_Button);
		View secondRow = row(main, R.id.listview_Call_log, 1);
		View second = secondRow.findViewById(R.id.block_Button);

		// 100 has no row yet, so the click inserts it as blocked.
		first.performClick();
		// Binding the last-bound row again leaves the clicked row's image alone.
		list(main, R.id.listview_Call_log).getView(1, secondRow, null);
		assertEquals(R.drawable.unblock, image(first));
		second.performClick();
		assertEquals("true", stored("isblocked", "100"));
		assertEquals("true", stored("isblocked", "200"));
		assertEquals(R.drawable.unblock, image(second));

		// A second click on the same button unblocks 200 again, and a third blocks it once more.
		second.performClick();
		assertEquals("false", stored("isblocked", "200"));
		assertEquals(R.drawable.block, image(second));
		assertEquals(1, MainActivity.getPreferenceInt(app, "Call", "block"));
		assertEquals(R.drawable.uncheck, image(MainActivity.blockAllButton));

		second.performClick();
		assertEquals("true", stored("isblocked", "200"));
		assertEquals(R.drawable.unblock, image(second));
	}

	@Test
	public void blockAllThenUnblockAll() {
		// 200 has an unblocked row and 100 has none; block-all must cover both.
		row("200", "false", 0);
		callLog("100", "200");
		tabs = startTabs();
		tab(0).findViewById(R.id.blockall_button).performClick();
		idle();
		assertEquals("true", stored("isblocked", "100"));
		assertEquals("true", stored("isblocked", "200"));
		assertEquals(0, MainActivity.getPreferenceInt(app, "Call", "block"));

		MainActivity.blockAllButton.performClick();
		idle();
		assertEquals("false", stored("isblocked", "100"));
		assertEquals("false", stored("isblocked", "200"));
		assertEquals(1, MainActivity.getPreferenceInt(app, "Call", "block"));

		MainActivity.blockAllButton.performClick();
		idle();
		// After a second block-all, 100 still has one row: blocking again updates the row rather
		// than inserting a duplicate.
		assertEquals("1", stored("count(*)", "100"));
	}

	@Test
	public void eachTabsSwitchFlipsItsImageAndTheFlag() {
		// All three switches write the same flag, so each starts off and is clicked twice, leaving
		// the flag at 0 for the next tab.
		MainActivity.setPreferenceInt(app, "Call", "flag", 0);
		// An empty log still registers a cursor for the call-log query.
		callLog();
		tabs = startTabs();
		int[] switches = { R.id.switchButton_main, R.id.switch_Button, R.id.switchButton_Counter };
		for (int i = 0; i < 3; i++) {
			View button = tab(i).findViewById(switches[i]);
			assertEquals(R.drawable.switchoff, image(button));
			button.performClick();
			assertEquals(1, MainActivity.getPreferenceInt(app, "Call", "flag"));
			assertEquals(R.drawable.switcheson, image(button));
			button.performClick();
			assertEquals(0, MainActivity.getPreferenceInt(app, "Call", "flag"));
			assertEquals(R.drawable.switchoff, image(button));
		}
	}

	void add(Activity blockList, String number) {
		((EditText) blockList.findViewById(R.id.Edittext_Contact)).setText(number);
		blockList.findViewById(R.id.addContact_Button).performClick();
	}

	@Test
	public void blockListShowsBlockedNumbersAndAddsTypedOnes() {
		// Only rows with isblocked true are listed, so 200 is left out until it is added.
		row("100", "true", 0);
		row("200", "false", 0);
		callLog();
		tabs = startTabs();
		Activity blockList = tab(1);
		ListAdapter blocked = list(blockList, R.id.listview_blocklist);
		assertEquals(1, blocked.getCount());
		assertEquals("100", number(blocked, 0));

		add(blockList, "200");
		assertEquals("Number added Successfully!", ShadowToast.getTextOfLatestToast());
		add(blockList, "300");
		// 200's existing row is switched to true and 300 gets a new row, appended last in the
		// list.
		assertEquals("true", stored("isblocked", "200"));
		assertEquals("true", stored("isblocked", "300"));
		assertEquals(3, blocked.getCount());
		assertEquals("300", number(blocked, 2));

		// An empty number and one already blocked are both refused with toasts and leave the list
		// at three.
		add(blockList, "");
		assertEquals("Please Enter a number to block", ShadowToast.getTextOfLatestToast());
		add(blockList, "100");
		assertEquals("Already Blocked !", ShadowToast.getTextOfLatestToast());
		assertEquals(3, blocked.getCount());
	}

	@Test
	public void blockListRowButtonUnblocks() {
		MainActivity.setPreferenceInt(app, "Call", "block", 0);
		row("100", "true", 0);
		callLog("100");
		tabs = startTabs();
		Activity blockList = tab(1);
		// Unblocking from the block list updates the row, drops the number from the list and from
		// blockedNumbers, and clears block-all as in the call log tab.
		row(blockList, R.id.listview_blocklist, 0).findViewById(R.id.block_unblock_Button).performClick();
		assertEquals("false", stored("isblocked", "100"));
		assertEquals(0, list(blockList, R.id.listview_blocklist).getCount());
		assertFalse(BlockedListActivity.blockedNumbers.contains("100"));
		assertEquals(1, MainActivity.getPreferenceInt(app, "Call", "block"));
		assertEquals(R.drawable.uncheck, image(MainActivity.blockAllButton));
	}

	@Test
	public void counterTabListsCountedNumbers() {
		// Only numbers with a counter above 0 are listed, so 300 is left out; the count reads
		// "calls" for 3 and "call" for 1.
		row("100", "true", 3);
		row("200", "true", 1);
		row("300", "true", 0);
		callLog();
		tabs = startTabs();
		Activity counter = tab(2);
		ListAdapter counted = list(counter, R.id.listview_call_Count);
		assertEquals(2, counted.getCount());
		assertEquals("3 calls", ((TextView) row(counter, R.id.listview_call_Count, 0).findViewById(R.id.textview_Count)).getText().toString());
		assertEquals("1 call", ((TextView) row(counter, R.id.listview_call_Count, 1).findViewById(R.id.textview_Count)).getText().toString().trim());
	}
}
