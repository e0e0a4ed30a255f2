/*
 * Level-complete panel made of a background, a star badge, a restart button and a next button, all
 * placed relative to the background bitmap. showResult picks the badge image, makes the panel
 * visible and tweens it into place. The buttons forward taps through RetryHandler and
 * NextLevelHandler to the GameListener given to setListener, so that must be set before the panel
 * is shown. animateOut slides the panel away, and ExitListener hides it when that tween completes.
 */
package com.jalrator.bloxorz.game;

import com.jalrator.bloxorz.Assets;
import com.jalrator.bloxorz.Config;
import com.jalrator.bloxorz.GameListener;

import tween.engine.Tween;
import tween.engine.TweenGroup;
import tween.engine.callbacks.TweenCallback;
import tween.engine.equations.EntryEasing;
import tween.engine.equations.ExitEasing;

public class LevelMenu extends SpriteGroup {
    final Sprite levelBadge;
    GameListener listener;
    private final Action retryAction = new RetryHandler( this );
    private final Action nextAction = new NextLevelHandler( this );
    TweenCallback startListener = new NoOpListener( this );
    TweenCallback endListener = new ExitListener( this );

    public LevelMenu() {
        int cx = Assets.levelCompleteBitmap.getWidth();
        // cy is the top of the badge row, 20 px below the banner bitmap's height; the buttons sit
        // 30 px below the badge.
        int cy = Assets.levelCompleteBitmap.getHeight() + 20;
        int starX = ( cx - Assets.star1Bitmap.getWidth() ) / 2;
        int starY = Assets.star1Bitmap.getHeight() + cy + 30;
        int nxtX = cx - Assets.nextBitmap.getWidth();
        Sprite bg = new Sprite( Assets.levelCompleteBitmap, 0, 0 );
        // starX is computed from the one-star width, so the two- and three-star images only centre
        // if they share that width.
        this.levelBadge = new Sprite( Assets.star1Bitmap, starX, cy - 4 );
        Sprite btnRestart = new Sprite( Assets.restartBitmap, 0, starY - 15, this.retryAction );
        // Right-aligns the next button with the background's right edge, slightly higher than the
        // restart button.
        Sprite btnNext = new Sprite( Assets.nextBitmap, nxtX, starY - 18, this.nextAction );
        this.addItem( bg );
        this.addItem( this.levelBadge );
        this.addItem( btnRestart );
        this.addItem( btnNext );
    }

    public void showResult( int score ) {
        switch ( score ) {
        case 1:
            this.levelBadge.image = Assets.star1Bitmap;
            break;
        case 2:
            this.levelBadge.image = Assets.star2Bitmap;
            break;
        case 3:
            this.levelBadge.image = Assets.star3Bitmap;
            break;
        // Any score outside 1 to 3 falls back to the one-star image.
        default:
            this.levelBadge.image = Assets.star1Bitmap;
        }

        // Made visible before tweening, so the panel is drawn throughout the slide-in.
        super.show();
        
        // center horizontally at once, then slide down to the vertical center
        Config.ticker.add( new TweenGroup()
        .pack( new Tween[] { Tween.set( this, 4 ).target( ( Config.viewWidth - this.contentWidth ) / 2, 0.0F ), Tween.to( this, 1, 1000, EntryEasing.CURVE ).target( ( Config.viewHeight - this.contentHeight ) / 2 ) } )
        .sequence()
        .start() );
    }

    public void setListener( GameListener listener ) {
        this.listener = listener;
    }

    public void animateOut() {
        // The panel stays visible and tappable during this 1000 ms tween toward 320; ExitListener
        // hides it only on completion.
        Config.ticker.add( Tween.to( this, 1, 1000, ExitEasing.CURVE ).target( 320.0F ).addCompleteCallback( this.endListener ).start() );
    }
}
