/*
 * Click handler for the title screen's more button that only calls AdManager.showMore with that
 * activity.
 */
package com.jalrator.bloxorz.activities;

import android.view.View;

import com.jalrator.bloxorz.and.AdManager;

class MoreClickListener implements View.OnClickListener {

	final MainActivity activity;

	MoreClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AdManager.showMore(activity);
	}
}
