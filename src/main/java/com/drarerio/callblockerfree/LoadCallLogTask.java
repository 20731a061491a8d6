/*
 * Loads the device call log in the background behind a progress dialog. Then, on the UI thread, it
 * reduces the log to one entry per number, reads each number's blocked state from blockList and
 * shows the result in the call-log list view. The activity holds the shared lists: loadCallLog
 * fills callLogEntries, seenNumbers and distinctEntries hold the distinct numbers, and
 * listedEntries backs the adapter. showCallLog dismisses the dialog that onPreExecute creates.
 */
package com.drarerio.callblockerfree;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import com.drarerio.adapter.CallLogAdapter;

import java.util.Collections;

class LoadCallLogTask extends AsyncTask<Void, Void, String> {
    final MainActivity activity;

    LoadCallLogTask(MainActivity activity) {
        this.activity = activity;
    }

    protected String loadCallLogs(Void... params) {
        this.activity.loadCallLog();
        return null;
    }

    protected void showCallLog(String result) {
        this.activity.progressDialog.dismiss();
        // The sort sets the display order, since listedEntries follows distinctEntries, which
        // follows this sorted list.
        if (this.activity.callLogEntries.size() != 0) {
            Collections.sort(this.activity.callLogEntries, new CallLogNumberComparator());
        }
        // keep only the first entry for each number
        for (int i = 0; i < this.activity.callLogEntries.size(); i++) {
            // seenNumbers works as a set, so each number gets one entry.
            if (!this.activity.seenNumbers.contains(((BlockedEntry) this.activity.callLogEntries.get(i)).getNumber())) {
                this.activity.seenNumbers.add(((BlockedEntry) this.activity.callLogEntries.get(i)).getNumber());
                // Only name and number are copied, so a number logged under several names keeps
                // the name of its first entry after sorting.
                this.activity.distinctEntries.add(new BlockedEntry(((BlockedEntry) this.activity.callLogEntries.get(i)).getName(), ((BlockedEntry) this.activity.callLogEntries.get(i)).getNumber()));
            }
        }
        for (int i = 0; i < this.activity.distinctEntries.size(); i++) {
            Cursor cursor = this.activity.database.query("select isblocked from blockList where number=" + DatabaseUtils.sqlEscapeString(((BlockedEntry) this.activity.distinctEntries.get(i)).getNumber()));
            // A matching row gives an active entry whose blocked value comes from
            // Boolean.parseBoolean, so 'true' gives true and any other text gives false. No row
            // gives an inactive, unblocked entry, which a block-all pass later inserts.
            if (cursor.getCount() > 0) {
                do {
                    String blocked = cursor.getString(0);
                    BlockedEntry blockedObj = new BlockedEntry(((BlockedEntry) this.activity.distinctEntries.get(i)).getName(), ((BlockedEntry) this.activity.distinctEntries.get(i)).getNumber(), Boolean.parseBoolean(blocked), true);
                    this.activity.listedEntries.add(blockedObj);
                } while (cursor.moveToNext());
            } else if (cursor.getCount() == 0) {
                this.activity.listedEntries.add(new BlockedEntry(((BlockedEntry) this.activity.distinctEntries.get(i)).getName(), ((BlockedEntry) this.activity.distinctEntries.get(i)).getNumber(), false, false));
            }
            cursor.close();
        }
        Log.e("size after", "" + this.activity.distinctEntries.size());
        // The adapter exists only from here on, and the block and unblock tasks call
        // notifyDataSetChanged on it.
        this.activity.adapter = new CallLogAdapter((Activity) this.activity.context, this.activity.listedEntries);
        this.activity.listView = (ListView) this.activity.findViewById(R.id.listview_Call_log);
        this.activity.listView.setAdapter(this.activity.adapter);
    }

    @Override
    protected String doInBackground(Void... params) {
        return loadCallLogs(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showCallLog(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.progressDialog = new ProgressDialog(this.activity.context);
        this.activity.progressDialog.setMessage("Getting Call Log...");
        this.activity.progressDialog.setIndeterminate(false);
        this.activity.progressDialog.setCanceledOnTouchOutside(false);
        this.activity.progressDialog.show();
    }
}
