// Stand-in for the ad service's listener type: the real service is not part of this project.
package com.jalrator.bloxorz.and.listener;

import org.json.JSONObject;

/**
 * Told the result of the ad service's start.
 */
public interface AdListener {
	void onResult(JSONObject ads);
}
