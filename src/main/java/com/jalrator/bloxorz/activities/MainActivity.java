/*
 * Title screen: onCreate goes fullscreen, binds the play button to the level select screen and the
 * more button to AdManager.showMore, then starts ads. Ad pause, resume and destroy follow the
 * activity lifecycle, and ad results refresh the banner on the UI thread.
 */
package com.jalrator.bloxorz.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrator.bloxorz.R;
import com.jalrator.bloxorz.and.AdManager;
import com.jalrator.bloxorz.and.listener.AdListener;
import com.jalrator.bloxorz.util.FullscreenHelper;

import org.json.JSONObject;

public class MainActivity extends Activity implements AdListener {

	private void bindPlayButton() {
		ImageView button = (ImageView) this.findViewById(R.id.play);
		button.setOnClickListener(new PlayClickListener(this));
	}

	private void bindMoreButton() {
		ImageView button = (ImageView) this.findViewById(R.id.more);
		button.setOnClickListener(new MoreClickListener(this));
	}

	@Override
	public void onResult(JSONObject ads) {
		// The result callback may come from another thread, so the banner refresh goes through
		// runOnUiThread.
		runOnUiThread(new MainAdRefresher(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FullscreenHelper.setupFullscreen(this);
		setContentView(R.layout.main);

		bindPlayButton();
		bindMoreButton();

		AdManager.init(this);
		// Of the three screens, only this one calls AdManager.setup, between init and the first
		// banner.
		AdManager.setup(this, 300);
		AdManager.showBanner(this, (LinearLayout) this.findViewById(R.id.ad_area));

	}

	@Override
	protected void onDestroy() {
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
		// The banner is requested again on each resume, as well as once in onCreate.
		AdManager.showBanner(this, (LinearLayout) this.findViewById(R.id.ad_area));
	}
}
