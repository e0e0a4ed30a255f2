/*
 * t * t maps 0.5 to 0.25; CURVE is a shared instance.
 */
package tween.engine.equations;

/**
 * Eases in: starts slow and speeds up.
 */
public class ExitEasing extends TweenEquation {
    public static final ExitEasing CURVE = new ExitEasing();

    @Override
    public float compute(float t) {
        return t * t;
    }
}
