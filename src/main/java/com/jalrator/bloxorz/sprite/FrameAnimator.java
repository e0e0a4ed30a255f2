/*
 * Keeps the twelve roll animations under the state ids that PlayerBlock.applyState passes, and
 * plays one at a time from a start time on the uptime clock. play selects the clip and records the
 * start. Each currentFrame call measures the elapsed time, notifies the listener once the clip's
 * total length has passed, and returns the matching frame, holding the last one. setListener must
 * run before a clip plays past its end.
 */
package com.jalrator.bloxorz.sprite;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.jalrator.bloxorz.Assets;

import java.util.HashMap;

public class FrameAnimator {
    private final HashMap animations;
    private FrameAnimation current;
    private OnFinishListener listener;
    private long startTime;

    public FrameAnimator() {
        this.animations = new HashMap();
        register(4, new FrameAnimation(80, Assets.dxLeftFrames));
        register(5, new FrameAnimation(80, Assets.dxRightFrames));
        register(6, new FrameAnimation(80, Assets.dxUpFrames));
        register(7, new FrameAnimation(80, Assets.dxDownFrames));
        register(8, new FrameAnimation(80, Assets.nbLeftFrames));
        register(9, new FrameAnimation(80, Assets.nbRightFrames));
        register(10, new FrameAnimation(80, Assets.nbUpFrames));
        register(11, new FrameAnimation(80, Assets.nbDownFrames));
        register(0, new FrameAnimation(80, Assets.flatLeftFrames));
        register(1, new FrameAnimation(80, Assets.flatRightFrames));
        register(2, new FrameAnimation(80, Assets.flatUpFrames));
        register(3, new FrameAnimation(80, Assets.flatDownFrames));
    }

    private void register(int index, FrameAnimation animation) {
        this.animations.put(Integer.valueOf(index), animation);
    }

    public Bitmap currentFrame() {
        if (this.current == null) {
            return null;
        }
        // uptimeMillis is monotonic, so changes to the wall clock do not skew elapsed time.
        long elapsed = SystemClock.uptimeMillis() - this.startTime;
        // Fires on every call made at or past the end, not just the first; PlayerBlock stops
        // calling once onFinish clears moving.
        if (elapsed >= this.current.getTotalDuration()) {
            this.listener.onFinish();
        }
        return this.current.getFrame(elapsed, false);
    }

    public void setListener(OnFinishListener onFinishListener) {
        this.listener = onFinishListener;
    }

    public boolean play(int animationId) {
        // An unknown id sets current to null, which drops any running clip and makes currentFrame
        // return null.
        this.current = (FrameAnimation) this.animations.get(Integer.valueOf(animationId));
        if (this.current == null) {
            return false;
        }
        this.startTime = SystemClock.uptimeMillis();
        return true;
    }
}
