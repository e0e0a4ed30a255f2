package com.jalrator.bloxorz.sprite;

import com.jalrator.bloxorz.Assets;

/**
 * Board grid value 2. checkState gives it no special rule.
 */
public class IceTile extends Tile {
    public IceTile(int col, int row) {
        super(col, row);
        this.image = Assets.greenCubeBitmap;
    }
}
