/*
 * Hosts a level in play: onCreate goes fullscreen, applies the font, loads assets, inflates the
 * layout and starts the banner ad, then adds a new GameView to the game container. The view
 * reports events through the shared GameHandler, which calls back into reloadAds or openGameOver.
 * Ad pause, resume and destroy calls follow the activity lifecycle, and onCreateDialog builds the
 * exit prompt.
 */
package com.jalrator.bloxorz.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.jalrator.bloxorz.Assets;
import com.jalrator.bloxorz.GameView;
import com.jalrator.bloxorz.R;
import com.jalrator.bloxorz.and.AdManager;
import com.jalrator.bloxorz.and.listener.AdListener;
import com.jalrator.bloxorz.util.FontUtils;
import com.jalrator.bloxorz.util.FullscreenHelper;

import org.json.JSONObject;

public class GameActivity extends Activity implements AdListener {

	private static int launchCount = 0;

	private GameView gameView;
	/**
	 * Created with the activity, so it already exists when setupGameView passes it to the GameView
	 * as its message receiver.
	 */
	public final GameHandler handler = new GameHandler(this);

	private void setupGameView() {
		gameView = new GameView(this);
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.game_container);

		gameView.setMsgReceiver(handler);
		rootLayout.addView(gameView);

	}

	final void openGameOver() {
		Intent toResultPage = new Intent();
		toResultPage.setClass(this, GameOverActivity.class);
		this.startActivity(toResultPage);
		// Finishing here removes the game screen from the back stack, so Back on the result page
		// does not return to the ended level.
		finish();
	}

	public void reloadAds() {
		AdManager.reset(this);
		// When the shown ad is closed, GameFinishListener finishes this activity.
		AdManager.show(this, new GameFinishListener(this));
	}

	@Override
	public void onResult(JSONObject ads) {
		// The result callback may not arrive on the UI thread, so the banner refresh is posted
		// through runOnUiThread.
		runOnUiThread(new GameAdRefresher(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		FullscreenHelper.setupFullscreen(this);
		FontUtils.applyDefaultFont(this);
		Assets.load(getApplicationContext());
		setContentView(R.layout.game);
		AdManager.init(this);
		AdManager.showBanner(this, (LinearLayout) this.findViewById(R.id.ad_area));
		// Must run after setContentView, because game_container only exists once the layout is
		// inflated.
		setupGameView();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
		// Yes finishes the activity through ExitConfirmListener; No has no listener and the dialog
		// is cancelable, so No or Back just dismisses it.
		confirmBuilder.setTitle(R.string.app_name).setIcon(R.drawable.icon)
				.setMessage(R.string.exit_msg)
				.setPositiveButton(R.string.yes, new ExitConfirmListener(this))
				.setNegativeButton(R.string.no, null).setCancelable(true);

		return confirmBuilder.create();
	}

	@Override
	public void onDestroy() {
		// The game view is released first, before ads are destroyed and the base teardown runs.
		this.gameView.release();
		AdManager.destroy(this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		AdManager.pause(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		AdManager.resume(this);
		AdManager.showBanner(this, (LinearLayout) this.findViewById(R.id.ad_area));
	}
}
