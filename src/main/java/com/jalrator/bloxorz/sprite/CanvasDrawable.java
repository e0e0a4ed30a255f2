/*
 * Has a single abstract method, so an implementation may be a lambda.
 */
package com.jalrator.bloxorz.sprite;

import android.graphics.Canvas;

/**
 * Anything Board paints onto a Canvas, in list order.
 */
public interface CanvasDrawable {
    void draw(Canvas canvas);
}
