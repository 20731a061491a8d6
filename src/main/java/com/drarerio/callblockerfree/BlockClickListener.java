/*
 * On each click, starts the block-all task while blockAllOn is false and the unblock-all task
 * otherwise, swapping the button image at once. Each task changes blockAllOn only after it
 * finishes.
 */
package com.drarerio.callblockerfree;

import android.view.View;

class BlockClickListener implements View.OnClickListener {
    final MainActivity activity;

    BlockClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.blockAllOn) {
            MainActivity.blockAllButton.setBackgroundResource(R.drawable.check);
            new BlockAllTask(this.activity).execute();
            return;
        }
        MainActivity.blockAllButton.setBackgroundResource(R.drawable.uncheck);
        new UnblockAllTask(this.activity).execute();
    }
}
