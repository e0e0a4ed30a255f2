package com.jalrator.bloxorz.sprite;

/**
 * Runs when animateIn's delayed tween fires and tells the game play has started.
 */
class BoardListener implements a.a.a.b {
    final Board board;

    BoardListener(Board board) {
        this.board = board;
    }

    @Override
    public void a(a.a.a_2 tween) {
        this.board.game.onGameStarted();
    }
}
