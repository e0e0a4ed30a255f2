/*
 * Shows the gameover layout full screen with the default font applied; it keeps no state, reads
 * nothing from its intent, and Back finishes it as for any activity.
 */
package com.jalrator.bloxorz.activities;

import android.app.Activity;
import android.os.Bundle;

import com.jalrator.bloxorz.R;
import com.jalrator.bloxorz.util.FontUtils;
import com.jalrator.bloxorz.util.FullscreenHelper;

/**
 * Result screen, opened once Next is pressed after the last level.
 */
public class GameOverActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FullscreenHelper.setupFullscreen(this);
		setContentView(R.layout.gameover);
		FontUtils.applyDefaultFont(this);
	}
}
