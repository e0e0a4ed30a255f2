package com.jalrator.bloxorz.sprite;

import com.jalrator.bloxorz.Config;

/**
 * Board tile at a fixed grid cell. New tiles are fully transparent until appear() runs.
 */
public abstract class Tile extends Sprite {
    public final int column;
    public final int row;

    public Tile(int col, int row) {
        this.column = col;
        this.row = row;
        setSmooth(true);
        hide();
    }

    /**
     * Drops 50 px from the current posY while fading to 0 over 500 ms.
     */
    public void fall() {
        a.a.e timeline = new a.a.e();
        timeline.a(new a.a.a_2[]{
                        a.a.a_2.b(this, 1, 500, a.a.b.i.a)
                                .a((float) (this.posY + 50)),
                        a.a.a_2.b(this, 3, 500, a.a.b.i.a)
                                .a(0.0f)}).b();
        Config.ticker.a(timeline);
    }

    /**
     * Targets are taken from posY at call time, so setPosition must run first. The tweens start
     * after delayMs.
     */
    public void appear(int delayMs) {
        a.a.e timeline = new a.a.e();
        timeline.a(new a.a.a_2[]{
                        a.a.a_2.a(this, 1, 100, a.a.b.i.a)
                                .a((float) (this.posY + 50)),
                        a.a.a_2.b(this, 3, 100, a.a.b.i.a)
                                .a(255.0f),
                        a.a.a_2.a(this, 1)
                                .a((float) this.posY)
                                .a(100)
                }).a(delayMs).b();
        Config.ticker.a(timeline);
    }

    /**
     * Slides to the given point and fades to 0 over 1000 ms, starting after delayMs.
     */
    public void moveTo(int screenX, int screenY, int delayMs) {
        a.a.e timeline = new a.a.e();
        timeline.a(new a.a.a_2[]{a.a.a_2.b(this,
                4, 1000, a.a.b.i.a)
                .a((float) screenX,
                        (float) screenY),
                a.a.a_2.b(this, 3, 1000, a.a.b.i.a)
                        .a(0.0f)}).a(delayMs).b();
        Config.ticker.a(timeline);
    }
}
