/*
 * Works as the reverse of block-all: it sets isblocked to 'false' for every listed number in the
 * background, then refreshes the list, stores 1 under "block" and clears blockAllOn.
 */
package com.drarerio.callblockerfree;

import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

class UnblockAllTask extends AsyncTask<Void, Void, String> {
    final MainActivity activity;

    UnblockAllTask(MainActivity activity) {
        this.activity = activity;
    }

    protected String unblockNumbers(Void... params) {
        Log.e("un Block ", " unblock");
        for (int i = 0; i < this.activity.listedEntries.size(); i++) {
            // Only existing rows change, and entries keep their active flag. A later block-all
            // therefore still updates rows that exist and inserts only for numbers that never had
            // one.
            this.activity.database.execute("Update blockList SET isblocked='false' where number=" + DatabaseUtils.sqlEscapeString(((BlockedEntry) this.activity.listedEntries.get(i)).getNumber()) + " ");
            ((BlockedEntry) this.activity.listedEntries.get(i)).setBlocked(false);
        }
        return null;
    }

    protected void finishUnblock(String result) {
        this.activity.adapter.notifyDataSetChanged();
        MainActivity.setPreferenceInt(this.activity.context, "Call", "block", 1);
        this.activity.blockAllOn = false;
    }

    @Override
    protected String doInBackground(Void... params) {
        return unblockNumbers(params);
    }

    @Override
    protected void onPostExecute(String result) {
        finishUnblock(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Toast.makeText(this.activity.context, "Please wait while Unblocking all the numbers!", Toast.LENGTH_LONG).show();
    }
}
