/*
 * Click handler for the play button that opens level select; the title activity is not finished,
 * so Back returns to it.
 */
package com.jalrator.bloxorz.activities;

import android.content.Intent;
import android.view.View;

class PlayClickListener implements View.OnClickListener {

	final MainActivity activity;

	PlayClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent toLevelSelect = new Intent();
		toLevelSelect.setClass(activity, LevelSelectActivity.class);
		activity.startActivity(toLevelSelect);
	}
}
