// Stand-in for the ad service's listener type: the real service is not part of this project.
package com.jalrator.bloxorz.and.widget;

/**
 * Told when a shown ad closes.
 */
public interface AdCloseListener {
	void onFinish();
}
