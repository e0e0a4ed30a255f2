/*
 * Tween passes arrays of length two, so at most two values per type can be read or written.
 */
package tween.engine;

/**
 * An object whose values tweens read and write. The type is the object's own code for a group of
 * values.
 */
public interface Tweenable {
    /**
     * Writes the current values of the given type into values and returns how many it wrote.
     */
    int getTweenValues(int type, float[] values);

    void onTweenUpdated(int type, float[] values);
}
