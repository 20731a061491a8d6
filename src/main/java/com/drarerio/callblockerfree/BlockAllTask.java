/*
 * Marks every listed call-log number as blocked in the blockList table off the UI thread, then
 * refreshes the list and saved state on the UI thread. doInBackground and onPostExecute only
 * delegate to blockNumbers and finishBlock. AsyncTask's ordering therefore holds: the toast shows
 * first, then the database writes run, then the adapter refresh, the "block" preference of 0 and
 * setting blockAllOn.
 */
package com.drarerio.callblockerfree;

import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.widget.Toast;

class BlockAllTask extends AsyncTask<Void, Void, String> {
    final MainActivity activity;

    BlockAllTask(MainActivity activity) {
        this.activity = activity;
    }

    protected String blockNumbers(Void... params) {
        for (int i = 0; i < this.activity.listedEntries.size(); i++) {
            // Active entries already have a row, so only its isblocked column is updated. The
            // others get a new row with counter '0' and become active, so a later pass updates the
            // row instead of inserting it again.
            if (((BlockedEntry) this.activity.listedEntries.get(i)).getActive()) {
                this.activity.database.execute("Update blockList SET isblocked='true' where number=" + DatabaseUtils.sqlEscapeString(((BlockedEntry) this.activity.listedEntries.get(i)).getNumber()) + " ");
                ((BlockedEntry) this.activity.listedEntries.get(i)).setBlocked(true);
            } else {
                this.activity.database.execute("Insert into blockList (number,isblocked,counter) values(" + DatabaseUtils.sqlEscapeString(((BlockedEntry) this.activity.listedEntries.get(i)).getNumber()) + ",'true','0');");
                ((BlockedEntry) this.activity.listedEntries.get(i)).setBlocked(true);
                ((BlockedEntry) this.activity.listedEntries.get(i)).setActive(true);
            }
        }
        return null;
    }

    protected void finishBlock(String result) {
        this.activity.adapter.notifyDataSetChanged();
        MainActivity.setPreferenceInt(this.activity.context, "Call", "block", 0);
        this.activity.blockAllOn = true;
    }

    @Override
    protected String doInBackground(Void... params) {
        return blockNumbers(params);
    }

    @Override
    protected void onPostExecute(String result) {
        finishBlock(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Toast.makeText(this.activity.context, "Please wait while Blocking all the numbers!", Toast.LENGTH_LONG).show();
    }
}
