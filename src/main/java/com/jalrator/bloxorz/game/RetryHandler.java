/*
 * Restart-button action: forwards a tap on the level-complete menu to its GameListener's
 * onRestart.
 */
package com.jalrator.bloxorz.game;

class RetryHandler implements Action {
    final LevelMenu owner;

    RetryHandler( LevelMenu menu ) {
        this.owner = menu;
    }

    @Override
    public void run() {
        this.owner.listener.onRestart();
    }
}
