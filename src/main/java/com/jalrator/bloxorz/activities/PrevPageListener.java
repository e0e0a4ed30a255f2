/*
 * Left arrow handler on the level select screen; ViewFlipper.showPrevious wraps from the first
 * page to the last.
 */
package com.jalrator.bloxorz.activities;

import android.view.View;
import android.widget.ViewFlipper;

class PrevPageListener implements View.OnClickListener {

	final LevelSelectActivity activity;
	private final ViewFlipper flipper;

	PrevPageListener(LevelSelectActivity activity, ViewFlipper flipper) {
		this.activity = activity;
		this.flipper = flipper;
	}

	@Override
	public void onClick(View v) {
		flipper.showPrevious();
	}
}
