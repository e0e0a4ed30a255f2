/*
 * Dialog button handler that closes the game screen when the player confirms the exit prompt built
 * by GameActivity.
 */
package com.jalrator.bloxorz.activities;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	ExitConfirmListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
