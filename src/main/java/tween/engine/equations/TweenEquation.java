/*
 * Tween skips compute and uses 1 once the time reaches the duration.
 */
package tween.engine.equations;

/**
 * Maps the elapsed share of a tween, 0 to 1, to the share of the way its values have gone.
 */
public abstract class TweenEquation {
    public abstract float compute(float t);
}
