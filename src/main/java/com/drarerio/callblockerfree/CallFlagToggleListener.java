/*
 * Flips the activity's switchOff state on each click, swapping the switch image and saving the
 * matching "flag" value in the "Call" preferences.
 */
package com.drarerio.callblockerfree;

import android.view.View;

class CallFlagToggleListener implements View.OnClickListener {
    final MainActivity activity;

    CallFlagToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored "flag" is the inverse of switchOff: switching off writes 0 and switching on
        // writes 1.
        if (!this.activity.switchOff) {
            // switchOff changes here immediately, so the next click always takes the other branch.
            this.activity.switchButton.setBackgroundResource(R.drawable.switchoff);
            this.activity.switchOff = true;
            MainActivity.setPreferenceInt(this.activity.context, "Call", "flag", 0);
            return;
        }
        this.activity.switchButton.setBackgroundResource(R.drawable.switcheson);
        this.activity.switchOff = false;
        MainActivity.setPreferenceInt(this.activity.context, "Call", "flag", 1);
    }
}
