/*
 * Shows the splash screen and makes sure the database exists before any other screen queries it.
 * After 3000 ms it runs OpenMainTabRunnable with this activity.
 */
package com.drarerio.callblockerfree;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.drarerio.database.DatabaseHelper;

import java.io.IOException;

public class SplashActivity extends Activity {

	DatabaseHelper database;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);
		database = new DatabaseHelper(getApplicationContext());
		try {
			database.ensureDatabase();
		} catch (IOException e) {

			// An IOException here is rethrown as an Error, which stops the app before any screen
			// that reads blockList opens.
			throw new Error("Unable to Create Database");
		}

		// The Handler binds to the calling thread's looper, so the runnable later runs on the main
		// thread.
		new Handler().postDelayed(new OpenMainTabRunnable(this), 3000L);

	}

}
