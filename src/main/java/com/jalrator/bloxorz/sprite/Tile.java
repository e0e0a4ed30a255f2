/*
 * Base for board cells: it stores a fixed grid column and row, starts invisible, and offers three
 * tween sequences added to the shared ticker. appear rises 50 px into place while fading in, fall
 * drops 50 px while fading out, and moveTo slides to a point while fading out. Targets are
 * computed from posY when the call is made, so the position must be set first.
 */
package com.jalrator.bloxorz.sprite;

import com.jalrator.bloxorz.Config;

import tween.engine.Tween;
import tween.engine.TweenGroup;
import tween.engine.equations.EntryEasing;

public abstract class Tile extends Sprite {
    public final int column;
    public final int row;

    public Tile(int col, int row) {
        this.column = col;
        this.row = row;
        setSmooth(true);
        hide();
    }

    public void fall() {
        TweenGroup timeline = new TweenGroup();
        timeline.pack(new Tween[]{
                        Tween.to(this, 1, 500, EntryEasing.CURVE)
                                .target(this.posY + 50),
                        Tween.to(this, 3, 500, EntryEasing.CURVE)
                                .target(0.0f)}).start();
        Config.ticker.add(timeline);
    }

    public void appear(int delayMs) {
        TweenGroup timeline = new TweenGroup();
        timeline.pack(new Tween[]{
                        Tween.from(this, 1, 100, EntryEasing.CURVE)
                                .target(this.posY + 50),
                        Tween.to(this, 3, 100, EntryEasing.CURVE)
                                .target(255.0f),
                        Tween.set(this, 1)
                                .target(this.posY)
                                .delay(100)
                }).delay(delayMs).start();
        // The group delay holds all three tweens, so the tile stays hidden and in place until
        // delayMs.
        Config.ticker.add(timeline);
    }

    public void moveTo(int screenX, int screenY, int delayMs) {
        TweenGroup timeline = new TweenGroup();
        // Type 4 tweens x and y together over 1000 ms, while the alpha tween fades out over the
        // same span.
        timeline.pack(new Tween[]{Tween.to(this,
                4, 1000, EntryEasing.CURVE)
                .target(screenX,
                        screenY),
                Tween.to(this, 3, 1000, EntryEasing.CURVE)
                        .target(0.0f)}).delay(delayMs).start();
        Config.ticker.add(timeline);
    }
}
