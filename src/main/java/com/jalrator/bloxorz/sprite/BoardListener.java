/*
 * Tween callback that Board.animateIn schedules after the staggered tile appearances; it tells the
 * game the level started.
 */
package com.jalrator.bloxorz.sprite;

import tween.engine.Tween;
import tween.engine.callbacks.TweenCallback;

class BoardListener implements TweenCallback {
    final Board board;

    BoardListener(Board board) {
        this.board = board;
    }

    @Override
    public void onEvent(Tween tween) {
        this.board.game.onGameStarted();
    }
}
