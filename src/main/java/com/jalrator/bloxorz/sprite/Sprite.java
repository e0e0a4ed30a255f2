/*
 * Base for tweenable bitmaps. Position and alpha, which lives in the Paint, are exposed to the
 * tween engine as numbered values: getTweenValues reads them and onTweenUpdated writes them back.
 * draw paints the image at the current position with that Paint, so subclasses must set image
 * first.
 */
package com.jalrator.bloxorz.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import tween.engine.Tweenable;

public abstract class Sprite implements Tweenable, CanvasDrawable {
    protected Bitmap image;
    public int posX;
    public int posY;
    protected final Paint paint = new Paint();

    // Tween values: 0 = x, 1 = y, 3 = alpha, 4 = x and y
    @Override
    public int getTweenValues(int type, float[] values) {
        switch (type) {
            case 4:
                values[0] = this.posX;
                values[1] = this.posY;
                // The return value is how many slots were filled; type 4 fills two, so values
                // needs room for both.
                return 2;
            case 0:
                values[0] = this.posX;
                return 1;
            case 1:
                values[0] = this.posY;
                return 1;
            case 3:
                values[0] = this.paint.getAlpha();
                return 1;
            default:
                // Unknown types fill no slots.
                return 0;
        }
    }

    public void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    @Override
    public void draw(Canvas g) {
        g.drawBitmap(this.image, this.posX, this.posY, this.paint);
    }

    public void setSmooth(boolean value) {
        // Filtering, anti-aliasing and dithering are switched together.
        this.paint.setFilterBitmap(value);
        this.paint.setAntiAlias(value);
        this.paint.setDither(value);
    }

    @Override
    public void onTweenUpdated(int type, float[] values) {
        switch (type) {
            case 0:
                // The cast truncates toward zero, so 12.9 becomes 12.
                this.posX = (int) values[0];
                return;
            case 1:
                this.posY = (int) values[0];
                return;
            case 3:
                this.paint.setAlpha((int) values[0]);
                return;
            case 4:
                this.posX = (int) values[0];
                this.posY = (int) values[1];
                return;
            default:
                return;
        }
    }

    public void hide() {
        // Alpha 0 keeps the sprite drawn but invisible until an alpha tween raises it.
        this.paint.setAlpha(0);
    }
}
