/*
 * Holds a fixed-rate run of bitmaps and maps elapsed milliseconds to a frame, either wrapping
 * around or holding the last frame.
 */
package com.jalrator.bloxorz.sprite;

import android.graphics.Bitmap;

public class FrameAnimation {
    private long frameDuration;
    private long totalDuration;
    final Bitmap[] frames;

    public FrameAnimation(long frameDuration, Bitmap[] frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
        this.totalDuration = ((long) frames.length) * frameDuration;
    }

    public long getTotalDuration() {
        return this.totalDuration;
    }

    public Bitmap getFrame(long elapsed, boolean loop) {
        // With 80 ms frames and 6 frames, 500 ms gives index 6: looping wraps to 0, and otherwise
        // it clamps to 5. A zero frameDuration makes this long division throw.
        int frameIndex = (int) (elapsed / this.frameDuration);
        if (loop) {
            frameIndex %= this.frames.length;
        } else {
            frameIndex = Math.min(this.frames.length - 1, frameIndex);
        }
        return this.frames[frameIndex];
    }
}
