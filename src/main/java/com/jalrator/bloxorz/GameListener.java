package com.jalrator.bloxorz;

/**
 * Callback interface for communication between game components
 * (board, player, game view).
 */
public interface GameListener {

    /**
     * Called when a player move completes.
     */
    void onMoveFinished();

    /**
     * Called after the block has fallen; the level is restarted.
     */
    void onLifeLost();

    /**
     * Called when the level is ready to accept moves.
     */
    void onGameStarted();

    /**
     * Advances to the next level.
     */
    void onNextLevel();

    /**
     * Called when the level is restarted.
     */
    void onRestart();
}
