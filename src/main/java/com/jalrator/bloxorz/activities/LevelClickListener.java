/*
 * Click handler for a playable level button that records the chosen level and switches to the game
 * screen.
 */
package com.jalrator.bloxorz.activities;

import android.content.Intent;
import android.view.View;

import com.jalrator.bloxorz.Config;

class LevelClickListener implements View.OnClickListener {

	final LevelSelectActivity activity;
	private final int levelNumber;

	LevelClickListener(LevelSelectActivity activity, int levelNumber) {
		this.activity = activity;
		this.levelNumber = levelNumber;
	}

	@Override
	public void onClick(View v) {
		Intent toLevel = new Intent();

		// The level is handed over through the static Config.level field, set before the launch,
		// not as an intent extra.
		Config.level = this.levelNumber;
		toLevel.setClass(activity, GameActivity.class);
		activity.startActivity(toLevel);
		activity.finish();
	}
}
