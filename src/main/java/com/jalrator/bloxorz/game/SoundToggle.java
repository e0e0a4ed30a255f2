/*
 * Tappable sound on/off icon whose state lives in the static soundOn flag, shared by every
 * instance and readable by other code. The constructor loads the flag from GamePrefs. Each tap
 * inside the icon flips the flag, swaps the icon and writes the new value back to GamePrefs.
 */
package com.jalrator.bloxorz.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.jalrator.bloxorz.Assets;
import com.jalrator.bloxorz.sprite.CanvasDrawable;
import com.jalrator.bloxorz.util.GamePrefs;

public class SoundToggle implements CanvasDrawable {
    /**
     * Overwritten from GamePrefs each time a SoundToggle is constructed.
     */
    public static boolean soundOn;
    private final Context context;
    private Bitmap icon;
    private int left;
    private int right;
    private int top;
    private int bottom;

    public SoundToggle( Context context, int x, int y ) {
        soundOn = GamePrefs.isSoundEnabled( context );
        updateIcon( soundOn );
        this.left = x;
        this.top = y;
        // Bounds use the sound-on bitmap's size for both states.
        this.right = Assets.soundOnBitmap.getWidth() + this.left;
        this.bottom = Assets.soundOnBitmap.getHeight() + this.top;
        this.context = context;
    }

    private void updateIcon( boolean soundEnabled ) {
        if ( !soundEnabled ) {
            this.icon = Assets.soundOffBitmap;
        }
        else {
            this.icon = Assets.soundOnBitmap;
        }

    }
    
    @Override
    public void draw( Canvas canvas ) {
        canvas.drawBitmap( this.icon, this.left, this.top, null );
    }

    public boolean onTouch( int x, int y ) {
        // All four edges count as inside.
        if ( x >= this.left && x <= this.right && y >= this.top && y <= this.bottom ) {
            soundOn = !soundOn;
            this.updateIcon( soundOn );
            GamePrefs.setSoundEnabled( this.context, soundOn );
            return true;
        }
        else {
            return false;
        }
    }
}
