/*
 * Toggles call blocking from the counter tab as the block-list switch does: a click flips
 * switchOff, swaps the image and stores 0 (off) or 1 (on) under "flag" in "Call".
 */
package com.drarerio.callblockerfree;

import android.view.View;

class CounterSwitchClickListener implements View.OnClickListener {
	final CallList_CounterActivity activity;

	CounterSwitchClickListener(CallList_CounterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// The other tabs read flag only in their onCreate, so this click does not redraw their
		// switch images.
		if (activity.switchOff == false) {

			activity.switchButton.setBackgroundResource(R.drawable.switchoff);
			activity.switchOff = true;

			activity.setPreferenceInt(activity.activity, "Call", "flag", 0);
		} else {

			activity.switchButton.setBackgroundResource(R.drawable.switcheson);
			activity.switchOff = false;
			activity.setPreferenceInt(activity.activity, "Call", "flag", 1);
		}

	}

}
