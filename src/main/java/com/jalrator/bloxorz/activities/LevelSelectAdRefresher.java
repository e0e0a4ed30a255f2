/*
 * Posted by LevelSelectActivity.onResult through runOnUiThread so the banner in ad_area is shown
 * again on the UI thread.
 */
package com.jalrator.bloxorz.activities;

import android.widget.LinearLayout;

import com.jalrator.bloxorz.R;
import com.jalrator.bloxorz.and.AdManager;

class LevelSelectAdRefresher implements Runnable {

	final LevelSelectActivity activity;

	LevelSelectAdRefresher(LevelSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AdManager.showBanner(activity, (LinearLayout) this.activity
				.findViewById(R.id.ad_area));
	}
};
