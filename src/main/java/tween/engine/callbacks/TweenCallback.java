/*
 * Tween.update calls onEvent after marking the tween finished.
 */
package tween.engine.callbacks;

import tween.engine.Tween;

/**
 * Called once, when its tween completes.
 */
public interface TweenCallback {
    void onEvent(Tween tween);
}
