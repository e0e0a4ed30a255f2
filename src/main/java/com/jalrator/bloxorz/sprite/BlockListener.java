/*
 * Tween callback run when PlayerBlock's fall tween completes; it reports a lost life to the game.
 */
package com.jalrator.bloxorz.sprite;

import tween.engine.Tween;
import tween.engine.callbacks.TweenCallback;

class BlockListener implements TweenCallback {
    final PlayerBlock block;

    BlockListener(PlayerBlock block) {
        this.block = block;
    }

    @Override
    public void onEvent(Tween tween) {
        this.block.game.onLifeLost();
    }
}
