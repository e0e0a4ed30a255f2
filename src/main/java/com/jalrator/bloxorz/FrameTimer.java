package com.jalrator.bloxorz;

import android.os.SystemClock;

/**
 * Frame rate limiter that maintains a target frame rate by computing
 * how much time the game loop can sleep between frames.
 */
class FrameTimer {

    private long lastTime;
    private double frameDuration;
    private double accumulated;
    private int fps;
    final RenderThread thread;

    public FrameTimer(RenderThread renderThread, int fps) {
        this.thread = renderThread;
        this.fps = fps;
        reset();
    }

    /**
     * Returns false when the next frame should be skipped to catch up.
     */
    public boolean waitForNextFrame() {
        boolean ready = true;

        long currentTime = SystemClock.uptimeMillis();
        long elapsed = currentTime - lastTime;
        lastTime = currentTime;
        // accumulated is the time used minus the frame budget. At 30 fps the budget is about 33
        // ms: a 20 ms frame sleeps 13 ms, and a 50 ms frame skips the next draw. Falling more than
        // a whole frame behind drops the backlog through reset(). Time spent sleeping counts in
        // the next elapsed value, which pulls accumulated back toward zero.
        accumulated += elapsed / 1000.0;
        accumulated -= frameDuration;

        if (accumulated > 0) {
            if (accumulated > frameDuration) {
                reset();
            } else {
                ready = false;
            }
        } else {
            try {
                Thread.sleep((long) (-accumulated * 1000.0));
            } catch (InterruptedException ignored) {
            }
        }

        return ready;
    }

    public void reset() {
        frameDuration = 1.0 / fps;
        lastTime = SystemClock.uptimeMillis();
        accumulated = 0;
    }
}
