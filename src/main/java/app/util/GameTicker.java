/*
 * Holds running tweens and tween groups and, at each tick(), moves every one on by the
 * milliseconds since the previous tick, removing and freeing whatever reports completion. clear()
 * empties the list and makes the next tick a zero-length one, which is how a fresh run starts.
 */
package app.util;

import android.os.SystemClock;

import java.util.ArrayList;

import tween.engine.Tween;
import tween.engine.TweenGroup;

/**
 * Moves the added tweens and groups on, once per frame, and drops what has completed.
 */
public class GameTicker {
    private final ArrayList items = new ArrayList();
    private long lastTick;

    public void add(Tween tween) {
        items.add(tween);
    }

    public void add(TweenGroup group) {
        items.add(group);
    }

    /**
     * Moves everything on by the time since the previous tick; the first tick after clear() moves
     * nothing. What a callback adds during a tick starts on the next one.
     */
    public void tick() {
        long now = SystemClock.uptimeMillis();
        int delta = lastTick == 0 ? 0 : (int) (now - lastTick);
        lastTick = now;
        // A copy is walked so that removals and adds made during the loop leave it intact;
        // anything added now waits for the next tick.
        Object[] current = items.toArray();
        for (int i = 0; i < current.length; i++) {
            if (current[i] instanceof Tween) {
                Tween tween = (Tween) current[i];
                if (tween.update(delta)) {
                    items.remove(tween);
                    tween.free();
                }
            } else {
                TweenGroup group = (TweenGroup) current[i];
                if (group.update(delta)) {
                    items.remove(group);
                    group.free();
                }
            }
        }
    }

    public void clear() {
        items.clear();
        lastTick = 0;
    }
}
