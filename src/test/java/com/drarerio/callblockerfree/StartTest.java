/*
 * Follows a first launch. With the database file deleted, setting up the splash recreates the file
 * at once, starts MainTab_Activity only after three seconds of looper time, and then finishes
 * itself. The tabs built from that intent then list the one logged call.
 */
package com.drarerio.callblockerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.drarerio.database.DatabasePaths;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;

public class StartTest extends AppTestBase {

	@Test
	public void splashCopiesTheDatabaseAndOpensTheTabsAfterThreeSeconds() {
		File db = new File(DatabasePaths.databasePath, "blocker_db");
		// The delete must succeed, which proves the file existed beforehand, so the later exists()
		// check shows that the splash made it again.
		assertTrue(db.delete());
		callLog("5551234");

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(db.exists());
		assertNull(shadowOf(splash).getNextStartedActivity());
		// idleFor moves the looper clock on by three seconds, which runs the delayed launch.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainTab_Activity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		MainTab_Activity tabs = Robolectric.buildActivity(MainTab_Activity.class, next).setup().get();
		idle();
		assertSame(tabs.findViewById(android.R.id.tabhost), tabs.getTabHost());
		assertEquals(3, tabs.getTabHost().getTabWidget().getTabCount());
		MainActivity main = (MainActivity) tabs.getLocalActivityManager().getCurrentActivity();
		assertFalse(main.progressDialog.isShowing());
		ListView list = (ListView) main.findViewById(R.id.listview_Call_log);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("5551234", ((BlockedEntry) list.getAdapter().getItem(0)).getName());
	}
}
