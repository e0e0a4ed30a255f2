package com.jalrator.bloxorz.game;

import android.graphics.Canvas;

import com.jalrator.bloxorz.sprite.Sprite;

/**
 * Starts hidden. Nothing is drawn until show() is called, and hideNode() hides it again.
 */
public abstract class ToggleNode extends Sprite {
    protected boolean visible = false;

    public void hideNode() {
        this.visible = false;
    }

    @Override
    public void draw( Canvas canvas ) {
        if ( this.visible ) {
            super.draw( canvas );
        }

    }

    public boolean isVisible() {
        return this.visible;
    }

    public void show() {
        this.visible = true;
    }
}
