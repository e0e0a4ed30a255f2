/*
 * Drives an array of tweens owned by the group, passing each tick's time to all of them at once
 * or, in sequence mode, to one at a time; free() returns all of them to the pool. pack() must come
 * before update() or free(), which both read the array.
 */
package tween.engine;

/**
 * Runs packed tweens together, or one after another once sequence() is called, after the group's
 * own delay.
 */
public class TweenGroup {
    private Tween[] tweens;
    private boolean sequence;
    private int delay;
    private int elapsed;
    private int current;

    public TweenGroup pack(Tween[] tweens) {
        this.tweens = tweens;
        return this;
    }

    public TweenGroup sequence() {
        sequence = true;
        return this;
    }

    public TweenGroup delay(int delay) {
        this.delay = delay;
        return this;
    }

    public TweenGroup start() {
        elapsed = 0;
        current = 0;
        return this;
    }

    /**
     * Moves the group on by delta ms and returns true once every tween has completed.
     */
    public boolean update(int delta) {
        elapsed += delta;
        // Only the part of delta past the group's delay reaches the tweens.
        int time = Math.min(delta, elapsed - delay);
        if (time < 0) {
            return false;
        }
        if (sequence) {
            // A tween that completes hands over to the next on the same tick with zero time, so
            // the rest of delta is not carried on; a zero-duration set() completes at once this
            // way.
            while (current < tweens.length && tweens[current].update(time)) {
                current++;
                time = 0;
            }
            return current == tweens.length;
        }
        boolean done = true;
        for (int i = 0; i < tweens.length; i++) {
            if (!tweens[i].update(time)) {
                done = false;
            }
        }
        return done;
    }

    public void free() {
        for (int i = 0; i < tweens.length; i++) {
            tweens[i].free();
        }
    }
}
