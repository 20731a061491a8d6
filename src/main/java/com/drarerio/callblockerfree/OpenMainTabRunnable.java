/*
 * Opens MainTab_Activity from the splash screen, then finishes the splash activity so Back does
 * not return to it.
 */
package com.drarerio.callblockerfree;

import android.content.Intent;

class OpenMainTabRunnable implements Runnable {
    final SplashActivity splashActivity;

    OpenMainTabRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        this.splashActivity.startActivity(new Intent(this.splashActivity, MainTab_Activity.class));
        this.splashActivity.finish();
    }
}
