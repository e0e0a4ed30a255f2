/*
 * Tween callback whose onEvent ignores the event; LevelMenu holds one as its start callback.
 */
package com.jalrator.bloxorz.game;

import tween.engine.Tween;
import tween.engine.callbacks.TweenCallback;

class NoOpListener implements TweenCallback {
    final LevelMenu owner;

    NoOpListener( LevelMenu menu ) {
        this.owner = menu;
    }

    @Override
    public void onEvent( Tween ev ) {
    }
}
