package com.jalrator.bloxorz.sprite;

/**
 * Tween-end callback for PlayerBlock's fall. It tells the game a life was lost.
 */
class BlockListener implements a.a.a.a_2 {
    final PlayerBlock block;

    BlockListener(PlayerBlock block) {
        this.block = block;
    }

    @Override
    public void a(a.a.a_2 tween) {
        this.block.game.onLifeLost();
    }
}
