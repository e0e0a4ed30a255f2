/*
 * Handler that turns message codes into GameActivity actions; the no-argument constructor binds it
 * to the looper of the thread that creates it.
 */
package com.jalrator.bloxorz.activities;

import android.os.Handler;
import android.os.Message;

public class GameHandler extends Handler {
	final GameActivity activity;

	public GameHandler(GameActivity activity) {
		super();
		this.activity = activity;
	}

	// Message codes are sent by the game view.
	@Override
	public void handleMessage(Message m) {
		// Code 2 reloads ads and finishes the activity if that throws; code 3 opens the game over
		// screen; any other code is ignored.
		switch (m.what) {
		case 2:
			try {
				activity.reloadAds();
			} catch (Exception e) {
				e.printStackTrace();
				activity.finish();
			}
			break;
		case 3:
			activity.openGameOver();
			break;
		}
	}
}
