/*
 * Manages the SQLite file blocker_db in DatabasePaths.databasePath, opened by absolute path rather
 * than through the open helper's own connection. ensureDatabase copies the bundled asset file
 * there when a read-only open fails, so it needs to run before query or execute. Each query or
 * execute call opens the file read-write, runs one statement and closes it again. The shared db
 * field holds only the most recent connection. onCreate and onUpgrade build nothing, so the schema
 * comes entirely from the copied asset.
 */
package com.drarerio.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	private final Context context;
	private SQLiteDatabase database;
	private SQLiteDatabase db;
        

	public DatabaseHelper(Context context) {
		// Gives the open helper the name "blocker_db" and version 1; with the empty onCreate, no
		// tables are created here.
		super(context, "blocker_db", null, 1);
		this.context = context;
	}

	// Copies the bundled database from assets into the app's database folder
	private void copyDatabaseFromAssets() {
		try {
			InputStream stream = context.getAssets().open("blocker_db");
			File output = new File(DatabasePaths.databasePath, "blocker_db");
			// Creates the folder and an empty file first; FileOutputStream then overwrites the
			// file with the asset's bytes.
			output.getParentFile().mkdirs();
			output.createNewFile();
			
			if (stream == null) {
				throw new RuntimeException("stream is null");
			}
			
			OutputStream out = new FileOutputStream(output);
			byte[] buffer = new byte[128];
			int length;
			// Copies 128 bytes at a time until read returns -1 at the end of the stream.
			while ((length = stream.read(buffer)) > 0) {				
				out.write(buffer, 0, length);
			}
			stream.close();
			out.close();
		} catch (IOException e) {
			// Wraps the IOException as unchecked, so a failed copy surfaces as a RuntimeException.
			throw new RuntimeException(e);
		}	
	}

	private boolean databaseExists() {
		SQLiteDatabase database = null;
		try {
			// Any SQLiteException, such as for a missing or unreadable file, is treated as no
			// database.
			database = SQLiteDatabase.openDatabase(
					DatabasePaths.databasePath + "blocker_db",
					null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
		}
		if (database != null) {
			database.close();
		}
		return database != null;
	}

	public Cursor query(String sql) {
		db = SQLiteDatabase.openDatabase(DatabasePaths.databasePath
				+ "blocker_db", null, SQLiteDatabase.OPEN_READWRITE);
		Cursor c = db.rawQuery(sql, null);
		// Callers receive the cursor already on its first row; on an empty result moveToFirst
		// returns false and the cursor is still returned.
		c.moveToFirst();
		db.close();
		return c;		
	}
	
	public void ensureDatabase() throws IOException {
		if (!databaseExists()) {
			copyDatabaseFromAssets();
		}
	}
	
	public void execute(String sql) {
		db = SQLiteDatabase.openDatabase(DatabasePaths.databasePath
				+ "blocker_db", null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL(sql);
		db.close();		
	}

	public void execute(String sql, Object[] args) {
		db = SQLiteDatabase.openDatabase(DatabasePaths.databasePath
				+ "blocker_db", null, SQLiteDatabase.OPEN_READWRITE);
		// args fill the ? placeholders in order; for example, a number fills the one in the update
		// statements.
		db.execSQL(sql, args);
		db.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}



	@Override
	public synchronized void close() {
		// Closes the database field if it is set, then the helper's own connection.
		if (database != null) {
			database.close();
		}
		super.close();
	}	
}
