/*
 * Tween completion callback that hides its LevelMenu once the slide-out tween started by
 * animateOut finishes.
 */
package com.jalrator.bloxorz.game;

import tween.engine.Tween;
import tween.engine.callbacks.TweenCallback;

class ExitListener implements TweenCallback {
    final LevelMenu owner;

    ExitListener( LevelMenu menu ) {
        this.owner = menu;
    }

    @Override
    public void onEvent( Tween ev ) {
        this.owner.hideNode();
    }
}
