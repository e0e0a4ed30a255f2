/*
 * Tile made for grid code 4 and drawn with the glass cube bitmap.
 */
package com.jalrator.bloxorz.sprite;

import com.jalrator.bloxorz.Assets;

public class BridgeTile extends Tile {
    public BridgeTile(int col, int row) {
        super(col, row);
        this.image = Assets.glassCubeBitmap;
    }
}
