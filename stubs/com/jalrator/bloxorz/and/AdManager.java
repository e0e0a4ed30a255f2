// Stand-in for the ad service: the real service is not part of this project. It shows no ads and
// touches no network.
package com.jalrator.bloxorz.and;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.jalrator.bloxorz.and.listener.AdListener;
import com.jalrator.bloxorz.and.widget.AdCloseListener;

import org.json.JSONObject;

public class AdManager {

	/**
	 * An activity that listens gets an empty result at once.
	 */
	public static void init(Activity activity) {
		if (activity instanceof AdListener) {
			((AdListener) activity).onResult(new JSONObject());
		}
	}

	public static void setup(Activity activity, int interval) {
	}

	public static void showBanner(Activity activity, LinearLayout container) {
	}

	public static void pause(Activity activity) {
	}

	public static void resume(Activity activity) {
	}

	public static void destroy(Activity activity) {
	}

	public static void reset(Activity activity) {
	}

	/**
	 * No ad is shown, so it counts as closed at once.
	 */
	public static void show(Activity activity, AdCloseListener listener) {
		listener.onFinish();
	}

	public static void showAd(Activity activity) {
	}

	public static void showMore(Activity activity) {
		Log.i("AdManager", "No other games are offered.");
	}
}
