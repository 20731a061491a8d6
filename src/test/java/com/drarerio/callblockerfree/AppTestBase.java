/*
 * Gives every test its own database and a main looper it can drive. Before each test, the path in
 * DatabasePaths is set to the test's temporary folder before DatabaseHelper is built and asked to
 * ensure the database, so the file that stored() opens lies in that folder. After each test the
 * AsyncTask executor goes back to the default. Subclasses seed blockList with row(), hand in a
 * call log with callLog(), start the tabs with startTabs() and read results back with stored().
 */
package com.drarerio.callblockerfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.CallLog;

import com.drarerio.database.DatabaseHelper;
import com.drarerio.database.DatabasePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

/**
 * Each test starts from a fresh copy of the bundled database in its own folder, with AsyncTasks run
 * in place so that idling the main looper finishes them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Each test gets a new folder that JUnit deletes afterwards, so no database carries over from
	 * one test to the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	Application app;
	DatabaseHelper database;

	@Before
	public void freshInstall() throws Exception {
		// The trailing slash matters: stored() appends the file name straight onto this path.
		DatabasePaths.databasePath = folder.getRoot().getAbsolutePath() + "/";
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		app = RuntimeEnvironment.getApplication();
		database = new DatabaseHelper(app);
		database.ensureDatabase();
	}

	@After
	public void resetExecutor() {
		// The override is static, so leaving it in place would reach tests run later in the same
		// process.
		ShadowPausedAsyncTask.overrideExecutor(null);
	}

	/** The phone's call log, as the host hands it in: one incoming call a number. */
	void callLog(String... numbers) {
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION));
		Object[][] calls = new Object[numbers.length][];
		for (int i = 0; i < numbers.length; i++) {
			calls[i] = new Object[] { numbers[i], "1", "1700000000000", "30" };
		}
		cursor.setResults(calls);
		shadowOf(app.getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, cursor);
	}

	void row(String number, String isblocked, int counter) {
		database.execute("Insert into blockList (number,isblocked,counter) values(?,?,?)", new Object[] { number, isblocked, counter });
	}

	/** A column of the number's blockList row as stored, or null without a row. */
	static String stored(String column, String number) {
		// The column is pasted into the SQL, so expressions work too: stored("count(*)", "100")
		// gives "1" for one row and "0", not null, for none.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(DatabasePaths.databasePath + "blocker_db", null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("select " + column + " from blockList where number=?", new String[] { number });
		String value = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		db.close();
		return value;
	}

	MainTab_Activity startTabs() {
		MainTab_Activity tabs = Robolectric.buildActivity(MainTab_Activity.class).setup().get();
		idle();
		return tabs;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
