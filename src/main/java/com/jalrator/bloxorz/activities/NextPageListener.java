/*
 * Right arrow handler on the level select screen; ViewFlipper.showNext wraps from the last page
 * back to the first.
 */
package com.jalrator.bloxorz.activities;

import android.view.View;
import android.widget.ViewFlipper;

class NextPageListener implements View.OnClickListener {

	final LevelSelectActivity activity;
	private final ViewFlipper flipper;

	NextPageListener(LevelSelectActivity activity, ViewFlipper flipper) {
		this.activity = activity;
		this.flipper = flipper;
	}

	@Override
	public void onClick(View v) {
		flipper.showNext();
	}
}
