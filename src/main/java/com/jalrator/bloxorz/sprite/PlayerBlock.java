/*
 * The player's block sprite: it holds a grid anchor and an orientation of 0, 1 or 2, each with its
 * own bitmap and screen offset, and rolls one step per call. Each roll method first calls
 * applyState, which starts a frame animation and computes where it is drawn. place then moves the
 * logical position and resting image to the destination. While moving, draw shows animator frames;
 * when the clip ends, onFinish clears moving and tells the game. Falls and fades tween posY and
 * alpha through Sprite's tween values.
 */
package com.jalrator.bloxorz.sprite;

import android.graphics.Canvas;

import com.jalrator.bloxorz.Assets;
import com.jalrator.bloxorz.Config;
import com.jalrator.bloxorz.GameListener;

import tween.engine.Tween;
import tween.engine.TweenGroup;
import tween.engine.callbacks.TweenCallback;
import tween.engine.equations.EntryEasing;
import tween.engine.equations.ExitEasing;

public class PlayerBlock extends Sprite implements OnFinishListener {
    private FrameAnimator animator = new FrameAnimator();
    /**
     * While true, roll methods return false and draw takes frames from the animator instead of the
     * resting image.
     */
    private boolean moving = false;
    private TweenCallback endListener = new BlockListener(this);

    /**
     * Anchor cell that Board.countMatch reads; see there for the cells each orientation covers.
     */
    public int gridX, gridY, orientation;
    /**
     * Draw position of animation frames, set by applyState; posX/posY serve the resting image.
     */
    public int screenX, screenY;

    final GameListener game;

    public PlayerBlock(GameListener gameListener) {
        this.game = gameListener;
        // Registers this block so that the end of a clip reaches onFinish.
        this.animator.setListener(this);
        this.setSmooth(true);
    }

    /**
     * Ids 0-3 roll from orientation 0, 4-7 from 1 and 8-11 from 2, each in the order left, right,
     * up, down. The anchor is still the starting cell, because roll methods call this before
     * place. An id with no clip sets moving false, so the block draws at rest.
     */
    private void applyState(int state) {
        this.moving = animator.play(state);
        int offsetX = Board.toScreenX(gridX, gridY);
        int offsetY = Board.toScreenY(gridX, gridY);

        switch (state) {
            case 0:
                offsetX -= Config.flatLeftOffsetX;
                offsetY -= Config.flatLeftOffsetY;
                break;
            case 1:
                offsetX -= Config.flatRightOffsetX;
                offsetY -= Config.flatRightOffsetY;
                break;
            case 2:
                offsetX -= Config.flatUpOffsetX;
                offsetY -= Config.flatUpOffsetY;
                break;
            case 3:
                offsetX -= Config.flatDownOffsetX;
                offsetY -= Config.flatDownOffsetY;
                break;
            case 4:
                offsetX -= Config.dxLeftOffsetX;
                offsetY -= Config.dxLeftOffsetY;
                break;
            case 5:
                offsetX -= Config.dxRightOffsetX;
                offsetY -= Config.dxRightOffsetY;
                break;
            case 6:
                offsetX -= Config.dxUpOffsetX;
                offsetY -= Config.dxUpOffsetY;
                break;
            case 7:
                offsetX -= Config.dxDownOffsetX;
                offsetY -= Config.dxDownOffsetY;
                break;
            case 8:
                offsetX -= Config.nbLeftOffsetX;
                offsetY -= Config.nbLeftOffsetY;
                break;
            case 9:
                offsetX -= Config.nbRightOffsetX;
                offsetY -= Config.nbRightOffsetY;
                break;
            case 10:
                offsetX -= Config.nbUpOffsetX;
                offsetY -= Config.nbUpOffsetY;
                break;
            case 11:
                offsetX -= Config.nbDownOffsetX;
                offsetY -= Config.nbDownOffsetY;
                break;
            default:
                break;
        }

        this.screenX = offsetX;
        this.screenY = offsetY;
    }

    /**
     * Moves posY by deltaY pixels and fades alpha to 0. When the y tween ends, BlockListener
     * reports a lost life.
     */
    private void animateFall(int deltaY, int duration) {
        // Both tweens share one duration, so position and fade end together as the lost-life
        // callback fires.
        Config.ticker.add(new TweenGroup().pack(new Tween[]{
            Tween.to(this, 1, duration, EntryEasing.CURVE).target(this.posY + deltaY).addCompleteCallback(this.endListener),
            Tween.to(this, 3, duration, ExitEasing.CURVE).target(0.0f)
        }).start());
    }

    @Override
    public void onFinish() {
        // Cleared before notifying, so a roll started from onMoveFinished is accepted.
        this.moving = false;
        this.game.onMoveFinished();
    }

    /**
     * x and y are grid cells; the three-argument converters subtract the per-orientation bitmap
     * offset. An orientation outside 0-2 keeps the previous image.
     */
    public void place(int orientation, int x, int y) {
        this.gridX = x;
        this.gridY = y;
        this.orientation = orientation;
        this.posX = Board.toScreenX(this.gridX, this.gridY, orientation);
        this.posY = Board.toScreenY(this.gridX, this.gridY, orientation);
        switch (orientation) {
            case 0:
                this.image = Assets.flatBitmap;
                break;
            case 1:
                this.image = Assets.dxBitmap;
                break;
            case 2:
                this.image = Assets.nbBitmap;
                break;
            default:
                break;
        }
    }

    @Override
    public void draw(Canvas g) {
        if (!this.moving) {
            super.draw(g);
        } else {
            // currentFrame may call onFinish and clear moving during this draw; the held last
            // frame is still painted.
            g.drawBitmap(this.animator.currentFrame(), this.screenX, this.screenY, this.paint);
        }
    }

    public void fadeIn() {
        // Tween type 3 is alpha, raised to full 255 over 500 ms.
        Config.ticker.add(Tween.to(this, 3, 500, EntryEasing.CURVE).target(255.0f).start());
    }

    public void fadeOut() {
        Config.ticker.add(Tween.to(this, 3, 500, EntryEasing.CURVE).target(0.0f).start());
    }

    /**
     * From orientation 0 at column 3, row 4 this plays clip 3 and places orientation 1 at row 5;
     * orientation 1 moves 2 rows to orientation 0, and orientation 2 moves 2 rows and stays 2. Any
     * other orientation returns true without moving.
     */
    public boolean rollDown() {
        if (this.moving) {
            return false;
        }
        switch (this.orientation) {
            case 0:
                applyState(3);
                place(1, this.gridX, this.gridY + 1);
                break;
            case 1:
                applyState(7);
                place(0, this.gridX, this.gridY + 2);
                break;
            case 2:
                applyState(11);
                place(2, this.gridX, this.gridY + 2);
                break;
        }
        return true;
    }

    /**
     * Orientation 0 becomes 2 one column left; 1 stays 1 two columns left; 2 becomes 0 two columns
     * left.
     */
    public boolean rollLeft() {
        if (this.moving) {
            return false;
        }
        switch (this.orientation) {
            case 0:
                applyState(0);
                place(2, this.gridX - 1, this.gridY);
                break;
            case 1:
                applyState(4);
                place(1, this.gridX - 2, this.gridY);
                break;
            case 2:
                applyState(8);
                place(0, this.gridX - 2, this.gridY);
                break;
        }
        return true;
    }

    /**
     * Orientation 0 becomes 2 two columns right; 1 stays 1 two columns right; 2 becomes 0 one
     * column right.
     */
    public boolean rollRight() {
        if (this.moving) {
            return false;
        }
        switch (this.orientation) {
            case 0:
                applyState(1);
                place(2, this.gridX + 2, this.gridY);
                break;
            case 1:
                applyState(5);
                place(1, this.gridX + 2, this.gridY);
                break;
            case 2:
                applyState(9);
                place(0, this.gridX + 1, this.gridY);
                break;
        }
        return true;
    }

    /**
     * Orientation 0 becomes 1 two rows up; 1 becomes 0 one row up; 2 stays 2 two rows up.
     */
    public boolean rollUp() {
        if (this.moving) {
            return false;
        }
        switch (this.orientation) {
            case 0:
                applyState(2);
                place(1, this.gridX, this.gridY - 2);
                break;
            case 1:
                applyState(6);
                place(0, this.gridX, this.gridY - 1);
                break;
            case 2:
                applyState(10);
                place(2, this.gridX, this.gridY - 2);
                break;
        }
        return true;
    }

    public void fallThrough() {
        // Moves 70 px down over 1200 ms. fallOffEdge passes -70, which moves up.
        animateFall(70, 1200);
    }

    /**
     * Same 1200 ms duration and lost-life callback as fallThrough.
     */
    public void fallOffEdge() {
        animateFall(-70, 1200);
    }
}
