/*
 * Tile made for grid code 1, drawn with the blue cube bitmap.
 */
package com.jalrator.bloxorz.sprite;

import com.jalrator.bloxorz.Assets;

public class FloorTile extends Tile {
    public FloorTile(int col, int row) {
        super(col, row);
        this.image = Assets.blueCubeBitmap;
    }
}
