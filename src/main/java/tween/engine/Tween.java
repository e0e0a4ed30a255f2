/*
 * Tweens come from the shared pool through to, from, set and call, each reset and started by
 * obtain, then configured with the chained setters before going to GameTicker or a TweenGroup.
 * update() captures start and end values on its first active call, writes eased values to the
 * target on each call, and fires the callbacks when the time reaches the duration.
 */
package tween.engine;

import java.util.ArrayList;

import app.util.pool.ObjectPool;
import tween.engine.callbacks.TweenCallback;
import tween.engine.equations.TweenEquation;

/**
 * Runs values of a Tweenable to given ones over a duration, or only fires its callbacks. Durations
 * and delays are milliseconds. A tween begins once its delay has passed, and reads the target's
 * values then. Tweens come from a pool and go back to it when GameTicker drops them.
 */
public class Tween {
    private static final ObjectPool pool = new ObjectPool(20) {
        @Override
        protected Object create() {
            return new Tween();
        }
    };

    private Tweenable target;
    private int type;
    private int duration;
    private TweenEquation equation;
    /** True for from(): the given values are where the tween starts, not where it ends. */
    private boolean reversed;
    private int delay;
    private int elapsed;
    private boolean begun;
    private boolean finished;
    private int count;
    private final float[] given = new float[2];
    private final float[] startValues = new float[2];
    private final float[] endValues = new float[2];
    private final float[] values = new float[2];
    private final ArrayList callbacks = new ArrayList();

    /**
     * Resets every per-use field, since a pooled instance keeps what its last user set; start, end
     * and current values are refilled when the tween begins.
     */
    private static Tween obtain(Tweenable target, int type, int duration, TweenEquation equation, boolean reversed) {
        Tween tween = (Tween) pool.acquire();
        tween.target = target;
        tween.type = type;
        tween.duration = duration;
        tween.equation = equation;
        tween.reversed = reversed;
        tween.delay = 0;
        tween.callbacks.clear();
        return tween.start();
    }

    public static Tween to(Tweenable target, int type, int duration, TweenEquation equation) {
        return obtain(target, type, duration, equation, false);
    }

    public static Tween from(Tweenable target, int type, int duration, TweenEquation equation) {
        return obtain(target, type, duration, equation, true);
    }

    public static Tween set(Tweenable target, int type) {
        // With duration 0 and no equation, the first update past the delay writes the given values
        // at progress 1 and completes, never calling compute.
        return obtain(target, type, 0, null, false);
    }

    public static Tween call(TweenCallback callback) {
        // No target, so update touches no values and only fires the callback once the delay has
        // passed.
        return obtain(null, 0, 0, null, false).addCompleteCallback(callback);
    }

    public Tween target(float value) {
        given[0] = value;
        return this;
    }

    public Tween target(float x, float y) {
        given[0] = x;
        given[1] = y;
        return this;
    }

    public Tween delay(int delay) {
        this.delay = delay;
        return this;
    }

    public Tween addCompleteCallback(TweenCallback callback) {
        callbacks.add(callback);
        return this;
    }

    public Tween start() {
        elapsed = 0;
        begun = false;
        finished = false;
        return this;
    }

    /**
     * Moves the tween on by delta ms. Returns true once it has completed; its callbacks run on
     * that update only.
     */
    public boolean update(int delta) {
        if (finished) {
            return true;
        }
        elapsed += delta;
        // Time is counted from the end of the delay; e.g. delay 100 with 40 ms updates gives -60,
        // -20, then 20.
        int time = elapsed - delay;
        if (time < 0) {
            return false;
        }
        if (target != null) {
            if (!begun) {
                begun = true;
                // from() takes the target's current values as the end and the given ones as the
                // start; to() does the reverse. Only count values are copied, at most two.
                count = target.getTweenValues(type, reversed ? endValues : startValues);
                System.arraycopy(given, 0, reversed ? startValues : endValues, 0, count);
            }
            // E.g. from() toward 70 on a value of 20 with t * t over 100 ms: at time 50 progress
            // is 0.25 and the value is 70 - 50 * 0.25 = 57.5.
            float progress = time >= duration ? 1 : equation.compute((float) time / duration);
            for (int i = 0; i < count; i++) {
                values[i] = startValues[i] + (endValues[i] - startValues[i]) * progress;
            }
            target.onTweenUpdated(type, values);
        }
        if (time < duration) {
            return false;
        }
        // finished is set before the callbacks run, so any further update returns true without
        // touching the target again.
        finished = true;
        for (int i = 0; i < callbacks.size(); i++) {
            ((TweenCallback) callbacks.get(i)).onEvent(this);
        }
        return true;
    }

    /**
     * Hands the tween back to the pool; it must not be used afterwards.
     */
    public void free() {
        pool.release(this);
    }
}
