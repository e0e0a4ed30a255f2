/*
 * Positioned bitmap inside a SpriteGroup that can carry an Action to run when tapped. left and top
 * are offsets from the group's origin.
 */
package com.jalrator.bloxorz.game;

import android.graphics.Bitmap;

public class Sprite {
    public Bitmap image;
    public int left;
    private Action listener;
    public int top;

    public Sprite( Bitmap image, int x, int y ) {
        this.image = image;
        this.left = x;
        this.top = y;
    }

    public Sprite( Bitmap image, int x, int y, Action listener ) {
        this( image, x, y );
        this.listener = listener;
    }

    public int getHeight() {
        return this.image.getHeight();
    }

    /**
     * Expects x and y already relative to the sprite's top-left corner, with both edges inclusive.
     * A sprite without an Action never reports a hit, so the touch passes on to later sprites.
     */
    public boolean tryHit( int x, int y ) {
        if ( this.listener != null && x >= 0 && x <= this.getWidth() && y >= 0 && y <= this.getHeight() ) {
            this.listener.run();
            return true;
        }
        else {
            return false;
        }
    }

    public int getWidth() {
        return this.image.getWidth();
    }
}
