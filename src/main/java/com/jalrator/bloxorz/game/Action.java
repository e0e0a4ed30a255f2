/*
 * Callback that a tappable Sprite runs when a touch lands inside its bounds.
 */
package com.jalrator.bloxorz.game;

public interface Action {
	public void run();
}
