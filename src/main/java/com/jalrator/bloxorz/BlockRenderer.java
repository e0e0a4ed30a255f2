/*
 * Draws one arrow bitmap four times, rotated, as a translucent direction pad near the bottom-right
 * of the view, and maps a touch on the pad to a D-pad keycode. layout must run first: it builds
 * the four matrices used by draw and the square bounds used by hitTest, and GameView calls it from
 * onSizeChanged. hide and show only gate drawing.
 */
package com.jalrator.bloxorz;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.KeyEvent;

import com.jalrator.bloxorz.sprite.CanvasDrawable;

/**
 * On-screen direction pad drawn in the bottom-right corner of the game
 * screen. Handles touch hit-testing to detect which direction of the pad
 * was tapped (up/down/left/right).
 */
public class BlockRenderer implements CanvasDrawable {
    private static final int BOTTOM_MARGIN = 10;
    private static final int PADDING = 10;
    private static final int BOARD_MARGIN = 20;

    private final Bitmap arrowBitmap;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix leftMatrix = new Matrix();
    private final Matrix rightMatrix = new Matrix();
    private final Matrix topMatrix = new Matrix();

    private int maxX;
    private int maxY;
    private int minX;
    private int minY;
    private int blockSize;

    private boolean visible;
    private Paint paint;

    public BlockRenderer() {
        arrowBitmap = Assets.dirBitmap;
        visible = true;
        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAlpha(200);
    }

    /**
     * Splits the pad square along both diagonals: dy <= dx picks the upper-right half and dx + dy
     * >= blockSize picks the lower-right half. With blockSize 100, (dx 90, dy 50) gives RIGHT,
     * (50, 10) gives UP and (10, 50) gives LEFT. The visible flag is not checked here.
     */
    public int hitTest(int x, int y) {
        if (x >= minX && x <= maxX && y >= minY && y <= maxY) {
            int dx = x - minX;
            int dy = y - minY;
            if (dy <= dx) {
                return (blockSize - dy <= dx) ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_UP;
            }
            return (blockSize - dy <= dx) ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_LEFT;
        }
        // 73 marks a touch outside the pad
        return 73;
    }

    public void hide() {
        visible = false;
    }

    public void layout(float width, float height) {
        float arrowW = arrowBitmap.getWidth();
        float arrowH = arrowBitmap.getHeight();
        // Fits the pad's height, two arrow heights plus one arrow width plus two paddings, into
        // half the view height, capped at 2x. A 40x30 arrow in a 480 px high view gives 240 / 120
        // = 2.0.
        float scale = (height / 2.0f) / ((2.0f * arrowH) + arrowW + (2 * PADDING));

        if (scale > 2.0f) {
            scale = 2.0f;
        }

        float scaledW = arrowW * scale;
        float scaledH = arrowH * scale;

        int padding = (int) (PADDING * scale);
        int bottomMargin = (int) (BOTTOM_MARGIN * scale);
        int boardMargin = (int) (BOARD_MARGIN * scale);

        float originX = (int) ((width - boardMargin - scaledW - scaledH) - padding);
        int originY = (int) ((height - scaledH) - bottomMargin);

        // Each layout starts again from the rotations, so that a second layout does not scale or
        // move the arrows twice. This turns one arrow bitmap into four directions.
        topMatrix.setRotate(180.0f);
        leftMatrix.setRotate(90.0f);
        rightMatrix.setRotate(-90.0f);
        topMatrix.postScale(scale, scale);
        leftMatrix.postScale(scale, scale);
        rightMatrix.postScale(scale, scale);
        baseMatrix.setScale(scale, scale);

        // Rotation about the origin pushes a bitmap into negative coordinates, so each translation
        // includes the rotated extent; the 180-degree top arrow adds scaledW to x so that it
        // starts at originX.
        topMatrix.postTranslate(scaledW + originX, ((originY - scaledW) - (2 * padding)));
        leftMatrix.postTranslate(originX - padding, (originY - scaledW) - padding);
        rightMatrix.postTranslate((scaledW + originX) + padding, originY - padding);
        baseMatrix.postTranslate(originX, originY);

        maxX = (int) (width - boardMargin);
        maxY = (int) (height - bottomMargin);
        // The hit square's side is the same pad height used to pick scale, measured back from the
        // right and bottom margins.
        blockSize = (int) ((scaledH * 2.0f) + (2 * padding) + scaledW);
        minX = maxX - blockSize;
        minY = maxY - blockSize;
    }

    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            canvas.drawBitmap(arrowBitmap, baseMatrix, paint);
            canvas.drawBitmap(arrowBitmap, topMatrix, paint);
            canvas.drawBitmap(arrowBitmap, leftMatrix, paint);
            canvas.drawBitmap(arrowBitmap, rightMatrix, paint);
        }
    }

    public void show() {
        visible = true;
    }
}
