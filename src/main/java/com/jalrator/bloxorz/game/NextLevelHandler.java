/*
 * Next-button action: forwards a tap on the level-complete menu to its GameListener's onNextLevel.
 */
package com.jalrator.bloxorz.game;

class NextLevelHandler implements Action {
    final LevelMenu owner;

    NextLevelHandler( LevelMenu menu ) {
        this.owner = menu;
    }

    @Override
    public void run() {
        this.owner.listener.onNextLevel();
    }
}
