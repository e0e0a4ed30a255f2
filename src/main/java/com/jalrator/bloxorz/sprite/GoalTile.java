package com.jalrator.bloxorz.sprite;

import com.jalrator.bloxorz.Assets;

/**
 * Board grid value 3. Full cover makes Board.resolve return 3.
 */
public class GoalTile extends Tile {
    public GoalTile(int col, int row) {
        super(col, row);
        this.image = Assets.redCubeBitmap;
    }
}
