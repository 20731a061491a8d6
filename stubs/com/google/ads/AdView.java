// Stand-in for the ad service's banner view (com.google.ads), which no registry serves: it is an
// empty view that shows no ad and makes no network call, so that the tabs can lay out their banner.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	/**
	 * The size and unit id go unused here, unlike in the real banner.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
