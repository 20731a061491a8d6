/*
 * Builds the app's three tabs, in the order call log, block list and counter list. Each tab hosts
 * its own activity through an Intent and has an icon-only indicator. The activity listens to its
 * own tab changes, paints every indicator black at creation and on each change, and makes the
 * first tab current.
 */
package com.drarerio.callblockerfree;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;

public class MainTab_Activity extends TabActivity implements OnTabChangeListener {

	TabHost host;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab);

		host = getTabHost();

		host.setOnTabChangedListener(this);

		TabSpec tab1 = host.newTabSpec("Tab");
		tab1.setIndicator("", getResources().getDrawable(R.layout.select_calllog));
		tab1.setContent(new Intent(this, MainActivity.class));

		TabSpec tab2 = host.newTabSpec("Tab");
		tab2.setIndicator("", getResources().getDrawable(R.layout.select_blocklist));
		tab2.setContent(new Intent(this, BlockedListActivity.class));

		TabSpec tab3 = host.newTabSpec("Tab");
		tab3.setIndicator("", getResources().getDrawable(R.layout.select_counterlist));
		tab3.setContent(new Intent(this, CallList_CounterActivity.class));

		host.addTab(tab1);
		host.addTab(tab2);
		host.addTab(tab3);

		// Every indicator starts black; the loop covers however many tabs were added.
		for (int i = 0; i < host.getTabWidget().getChildCount(); i++) {
			host.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#000000"));
		}

		host.getTabWidget().setCurrentTab(0);

		host.getTabWidget().getChildAt(0).setBackgroundColor(Color.parseColor("#000000"));

	}

	@Override
	public void onTabChanged(String tabId) {

		for (int i = 0; i < host.getTabWidget().getChildCount(); i++) {
			host.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#000000"));
		}

		// Paints the current tab's indicator after the loop; getCurrentTab gives the index of the
		// selected tab.
		host.getTabWidget().getChildAt(host.getCurrentTab()).setBackgroundColor(Color.parseColor("#000000"));
	}

}
