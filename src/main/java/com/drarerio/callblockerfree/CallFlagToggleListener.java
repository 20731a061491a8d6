package com.drarerio.callblockerfree;

import android.view.View;

class CallFlagToggleListener implements View.OnClickListener {
    final MainActivity activity;

    CallFlagToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored "flag" is the inverse of callsBlocked: blocking writes 0 and unblocking
        // writes 1.
        if (!this.activity.callsBlocked) {
            this.activity.switchButton.setBackgroundResource(R.drawable.switchoff);
            this.activity.callsBlocked = true;
            MainActivity.setPreferenceInt(this.activity.context, "Call", "flag", 0);
            return;
        }
        this.activity.switchButton.setBackgroundResource(R.drawable.switcheson);
        this.activity.callsBlocked = false;
        MainActivity.setPreferenceInt(this.activity.context, "Call", "flag", 1);
    }
}
