/*
 * Tile made for grid code 5 and drawn with the sand cube bitmap.
 */
package com.jalrator.bloxorz.sprite;

import com.jalrator.bloxorz.Assets;

public class FragileTile extends Tile {
    public FragileTile(int col, int row) {
        super(col, row);
        this.image = Assets.sandCubeBitmap;
    }
}
