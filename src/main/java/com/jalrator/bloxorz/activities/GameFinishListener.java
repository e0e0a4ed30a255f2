/*
 * Ad close callback passed by GameActivity.reloadAds that finishes the game activity once the ad
 * is closed.
 */
package com.jalrator.bloxorz.activities;

import com.jalrator.bloxorz.and.widget.AdCloseListener;

class GameFinishListener implements AdCloseListener {

	final GameActivity activity;

	GameFinishListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.finish();
	}
};
