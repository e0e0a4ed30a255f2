/*
 * Draws a non-negative integer as a row of digit bitmaps, starting at originX, originY. setValue
 * splits the value into decimal digits and caches each digit's bitmap. draw lays the bitmaps out
 * left to right, advancing by each bitmap's own width.
 */
package com.jalrator.bloxorz.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.jalrator.bloxorz.sprite.CanvasDrawable;

import java.util.ArrayList;
import java.util.List;

public class NumberView implements CanvasDrawable {
    private final Bitmap[] digits;
    /**
     * Grows to the longest value seen and never shrinks; only the first digitCount entries are
     * current.
     */
    private final List digitBitmaps = new ArrayList();
    private int digitCount;
    public int originX;
    public int originY;

    /**
     * digits must hold a bitmap for each value 0 to 9, indexed by digit.
     */
    public NumberView( Bitmap[] digits ) {
        this.digits = digits;
    }

    public void setValue( int value ) {
        // A negative value is ignored, leaving the previous number displayed.
        if ( value >= 0 ) {
            this.digitCount = String.valueOf( value ).length();

            // digits are stored least significant first
            for ( int i = 0; i < this.digitCount; ++i ) {
                int digit = value % 10;
                value /= 10;

                if ( i >= this.digitBitmaps.size() ) {
                    this.digitBitmaps.add( this.digits[digit] );
                }
                else {
                    this.digitBitmaps.set( i, this.digits[digit] );
                }
            }
        }

    }

    @Override
    public void draw( Canvas canvas ) {
        int x = this.originX;

        // Walks the cache from the end so the most significant digit comes first; for 305 the
        // cache holds 5, 0, 3 and draws 3, 0, 5.
        for ( int i = this.digitCount - 1; i >= 0; --i ) {
            Bitmap bitmap = (Bitmap)this.digitBitmaps.get( i );
            canvas.drawBitmap( bitmap, x, this.originY, null );
            x += bitmap.getWidth();
        }

    }
}
