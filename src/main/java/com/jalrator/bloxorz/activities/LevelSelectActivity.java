/*
 * Builds the level select screen: two pages of three rows of five buttons, held in a ViewFlipper
 * whose arrows move between pages. onCreate reads the unlocked level from GamePrefs and the level
 * count from LevelData, then fillPage gives each row a five-level range and fillRow picks a
 * playable, locked or invisible button for each slot. Playable buttons show a star background from
 * the saved score and start the level through LevelClickListener. The banner ad follows the
 * activity lifecycle like the other screens.
 */
package com.jalrator.bloxorz.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.jalrator.bloxorz.LevelData;
import com.jalrator.bloxorz.R;
import com.jalrator.bloxorz.and.AdManager;
import com.jalrator.bloxorz.and.listener.AdListener;
import com.jalrator.bloxorz.util.FontUtils;
import com.jalrator.bloxorz.util.FullscreenHelper;
import com.jalrator.bloxorz.util.GamePrefs;

import org.json.JSONObject;

public class LevelSelectActivity extends Activity implements AdListener {

	/**
	 * Row view ids within each page; its length sets the rows per page, and fillPage indexes it by
	 * row number.
	 */
	private static final int[] rowIds = { R.id.row1, R.id.row2, R.id.row3 };
	/**
	 * Page container ids in flipper order, one page per entry; with two pages of 15, only levels 1
	 * to 30 get slots.
	 */
	private static final int[] pagerIds = { R.id.view_prev, R.id.view_next };

	protected int unlockedLevel;
	public int maxLevel;
	protected LinearLayout.LayoutParams buttonParams;

	private void bindPagerButtons() {
		ViewFlipper flipper = (ViewFlipper) this
				.findViewById(R.id.viewflipper);

		ImageView arrow = (ImageView) this.findViewById(R.id.next);
		arrow.setOnClickListener(new NextPageListener(this, flipper));

		arrow = (ImageView) this.findViewById(R.id.prev);
		arrow.setOnClickListener(new PrevPageListener(this, flipper));
	}

	protected int levelsPerPage() {
		// Three rows of five gives 15; the 5 must match the row width that fillPage uses.
		return rowIds.length * 5;
	}

	protected Button createLevelButton(int level) {
		Button b = new Button(this);

		b.setText("" + level);

		// Scores 1 to 3 pick the matching star image; any other value, 0 included, gets the
		// no-star image.
		switch (GamePrefs.getLevelScore(this, level)) {
		case 3:
			b.setBackgroundResource(R.drawable.level_star3);
			break;
		case 2:
			b.setBackgroundResource(R.drawable.level_star2);
			break;
		case 1:
			b.setBackgroundResource(R.drawable.level_star1);
			break;
		default:
			b.setBackgroundResource(R.drawable.level_star0);
			break;
		}

		b.setOnClickListener(new LevelClickListener(this, level));

		return b;
	}

	/**
	 * The range from startLevel to endLevel is inclusive, and maxLevel is the total level count.
	 * A level is playable up to unlockedLevel. Slots past the level count get invisible
	 * placeholders, and the rest are locked.
	 */
	void fillRow(int startLevel, int endLevel, LinearLayout row) {
		for (int i = startLevel; i <= endLevel; i++) {
			Button button = null;

			// Example with unlockedLevel 4 and maxLevel 25: level 3 is playable, 10 is locked and
			// 27 is blank; a slot past maxLevel is blank even when it is unlocked.
			if (i <= unlockedLevel && i <= this.maxLevel)
				button = createLevelButton(i); // Playable
			else if (i > this.maxLevel)
				button = createBlankButton(); // Empty
			else
				button = createLockedButton(i); // Locked

			// Every button shares the one LayoutParams built in onCreate, with 10 pixel side
			// margins.
			row.addView(button, buttonParams);
		}
	}

	protected void fillPage(LinearLayout pageLayout, int rowCount,
			int startLevel) {
		for (int e = 0; e < rowCount; e++) {
			LinearLayout row = (LinearLayout) pageLayout
					.findViewById(rowIds[e]);
			// Row e covers startLevel+5e through startLevel+5e+4; on the second page (start 16),
			// row 1 holds 21 to 25.
			fillRow(startLevel + e * 5, startLevel + (e + 1) * 5 - 1, row);
		}

	}

	@Override
	public void onResult(JSONObject ads) {
		runOnUiThread(new LevelSelectAdRefresher(this));
	}

	protected Button createBlankButton() {
		Button b = new Button(this);
		// INVISIBLE keeps the slot's space, so a partly filled row stays aligned with full ones.
		b.setVisibility(View.INVISIBLE);
		return b;
	}

	/**
	 * No click listener is set, so tapping a locked level does nothing.
	 */
	protected Button createLockedButton(int level) {
		Button b = new Button(this);
		b.setText("" + level);
		b.setBackgroundResource(R.drawable.lock);
		return b;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FullscreenHelper.setupFullscreen(this);
		setContentView(R.layout.levelselect);

		AdManager.init(this);
		AdManager.showBanner(this, (LinearLayout) this.findViewById(R.id.ad_area));
		
		FontUtils.applyDefaultFont(this);

		// These three fields must be set before the pages are filled, since fillRow and
		// createLevelButton read them.
		this.unlockedLevel = GamePrefs.getUnlockedLevel(this);
		this.maxLevel = LevelData.getLevelCount();
		this.buttonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonParams.setMargins(10, 0, 10, 0);

		bindPagerButtons();

		for (int e = 0; e < pagerIds.length; e++) {
			LinearLayout layout = (LinearLayout) this.findViewById(pagerIds[e]);
			// Page e starts at 15e+1: level 1 on the first page, 16 on the second.
			int startLevel = levelsPerPage() * e + 1;

			if (e != pagerIds.length - 1) {
				fillPage(layout, rowIds.length, startLevel);
			} else {
				fillPage(layout, rowIds.length, startLevel);
			}
		}
	}

	@Override
	public void onDestroy() {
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
