/*
 * t * (2 - t) maps 0.5 to 0.75; CURVE is a shared instance.
 */
package tween.engine.equations;

/**
 * Eases out: starts fast and slows into its end.
 */
public class EntryEasing extends TweenEquation {
    public static final EntryEasing CURVE = new EntryEasing();

    @Override
    public float compute(float t) {
        return t * (2 - t);
    }
}
