/*
 * Runs the game loop until setRunning(false). Each pass locks the canvas, calls view.update and,
 * if a canvas was obtained, view.onDraw while holding the SurfaceHolder's monitor, then posts the
 * canvas. A FrameTimer at 30 frames per second then sleeps off spare time or returns false, which
 * skips drawing on the next pass.
 */
package com.jalrator.bloxorz;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.SurfaceHolder;

/**
 * Dedicated rendering thread for the game.
 *
 * Runs the game loop: updates game state and renders frames via
 * Canvas. Uses synchronized locking on the SurfaceHolder to prevent
 * concurrent access from touch/key event handlers.
 */
class RenderThread extends Thread {
    /**
     * Declared volatile so that a setRunning(false) from surfaceDestroyed is seen by the loop.
     */
    private volatile boolean running = false;
    private GameView view;
    private SurfaceHolder holder;

    public RenderThread(GameView gameView, SurfaceHolder surfaceHolder) {
        view = gameView;
        holder = surfaceHolder;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void run() {
        Canvas canvas = null;
        long prevTime;
        boolean shouldDraw;
        int frames;

        shouldDraw = true;
        prevTime = SystemClock.uptimeMillis();
        FrameTimer frameTimer = new FrameTimer(this, 30);
        frames = 0;

        while (running) {
            if (shouldDraw) {
                try {
                    canvas = holder.lockCanvas(null);
                    synchronized (holder) {
                        view.update();
                        if (canvas != null) {
                            view.onDraw(canvas);
                        }
                    }
                } finally {
                    // Posting in finally releases the surface even when update or onDraw throws.
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }

            // frames counts passes and restarts once more than a second has passed since prevTime,
            // which advances only at that point.
            frames++;
            long now = SystemClock.uptimeMillis();
            if ((now - prevTime) > 1000) {
                frames = 0;
            } else {
                now = prevTime;
            }

            shouldDraw = frameTimer.waitForNextFrame();
            prevTime = now;
        }
    }
}
