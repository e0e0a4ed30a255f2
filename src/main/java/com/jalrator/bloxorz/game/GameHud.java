/*
 * Draws the in-game heads-up display: level label and number, step icon and counter, sound toggle,
 * and the level-complete menu. The game calls addStep once per move and finishLevel when the level
 * ends. finishLevel rates the step count against LevelData's par and step limit, shows the menu
 * with that rating and stores the best rating in GamePrefs. restartLevel zeroes the counter. While
 * the menu is visible only the menu is drawn, and touches go to the sound button first, then to
 * the menu.
 */
package com.jalrator.bloxorz.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.jalrator.bloxorz.Assets;
import com.jalrator.bloxorz.Config;
import com.jalrator.bloxorz.GameListener;
import com.jalrator.bloxorz.LevelData;
import com.jalrator.bloxorz.R;
import com.jalrator.bloxorz.sprite.CanvasDrawable;
import com.jalrator.bloxorz.util.GamePrefs;

public class GameHud implements CanvasDrawable {
    private final Context context;
    private final Drawable levelIndicator;
    private final GameListener listener;
    private final LevelMenu menu = new LevelMenu();
    private int moves = 0;
    private final NumberView levelNumber = new NumberView( Assets.lFrames );
    private final NumberView moveCounter = new NumberView( Assets.lFrames );
    private final SoundToggle soundButton;
    private final Drawable stepIcon;

    public GameHud( Context context, GameListener listener ) {
        this.context = context;
        this.levelIndicator = context.getResources().getDrawable( R.drawable.levelind );
        // Anchors the level label 20 px from the left edge and 40 px above the bottom of the view,
        // at its intrinsic size.
        this.levelIndicator.setBounds( 20, Config.viewHeight - 40, this.levelIndicator.getIntrinsicWidth() + 20, Config.viewHeight - 40 + this.levelIndicator.getIntrinsicHeight() );
        // The level number starts exactly at the label's right edge, on the same row.
        this.levelNumber.originX = this.levelIndicator.getIntrinsicWidth() + 20;
        this.levelNumber.originY = Config.viewHeight - 40;
        this.levelNumber.setValue( Config.level );
        this.listener = listener;
        this.menu.setListener( listener );
        this.stepIcon = context.getResources().getDrawable( R.drawable.step );
        // The step icon sits 76 px right of where the level number starts, leaving room for its
        // digits, and takes the label's height rather than its own so both rows line up.
        this.stepIcon.setBounds( this.levelNumber.originX + 76, Config.viewHeight - 40, this.levelNumber.originX + 76 + this.stepIcon.getIntrinsicWidth(), Config.viewHeight - 40 + this.levelIndicator.getIntrinsicHeight() );
        // The move counter follows directly after the step icon and shares its top edge.
        this.moveCounter.originX = this.levelNumber.originX + 76 + this.stepIcon.getIntrinsicWidth();
        this.moveCounter.originY = this.stepIcon.getBounds().top;
        this.moveCounter.setValue( 0 );
        this.soundButton = new SoundToggle( context, Config.viewWidth - 50, 18 );
    }

    /**
     * Writes only when the new rating beats the stored one, so a worse replay never lowers the
     * best; a level with no stored score reads as 0, so its first rating is always saved.
     */
    private void saveBestScore( int stars ) {
        if ( stars > GamePrefs.getLevelScore( this.context, Config.level ) ) {
            GamePrefs.setLevelScore( this.context, Config.level, stars );
        }

    }

    // 3 stars within par, 2 within the step limit, otherwise 1
    private int starRating() {
        // For example, with par 10 and limit 15, 10 moves give 3 stars, 12 give 2 and 16 give 1.
        return this.moves <= LevelData.getParSteps( Config.level ) ? 3 : ( this.moves <= LevelData.getStepLimit( Config.level ) ? 2 : 1 );
    }

    public void addStep() {
        ++this.moves;
        this.moveCounter.setValue( this.moves );
    }

    @Override
    public void draw( Canvas canvas ) {
        if ( !this.menu.isVisible() ) {
            this.levelIndicator.draw( canvas );
            this.stepIcon.draw( canvas );
            this.levelNumber.draw( canvas );
            this.moveCounter.draw( canvas );
            this.soundButton.draw( canvas );
        }

        this.menu.draw( canvas );
    }

    public boolean onTouch( int x, int y ) {
        // Short-circuits: a touch the sound button takes never reaches the menu, and the menu's
        // hitTest only reacts while it is visible.
        return this.soundButton.onTouch( x, y ) || this.menu.hitTest( x, y );
    }

    public void hideMenu() {
        this.menu.animateOut();
    }

    public void restartLevel() {
        // Refreshes the label from Config.level as well as zeroing the step count.
        this.levelNumber.setValue( Config.level );
        this.moves = 0;
        this.moveCounter.setValue( this.moves );
    }

    public void finishLevel() {
        // Rated once, so the stars shown and the stars saved are the same value.
        int stars = this.starRating();
        this.menu.showResult( stars );
        this.saveBestScore( stars );
    }
}
