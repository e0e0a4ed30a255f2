package com.jalrator.bloxorz;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.KeyEvent;

import com.jalrator.bloxorz.sprite.Drawable2;

/**
 * On-screen direction pad drawn in the bottom-right corner of the game
 * screen. Handles touch hit-testing to detect which direction of the pad
 * was tapped (up/down/left/right).
 */
public class BlockRenderer implements Drawable2 {
    private int BOTTOM_MARGIN = 10;
    private int PADDING = 10;
    private int BOARD_MARGIN = 20;

    private final Bitmap cubeBitmap;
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
        cubeBitmap = Assets.dirBitmap;
        visible = true;
        // Rotations are set first so that the postScale and postTranslate in layout() apply after
        // them. This turns one arrow bitmap into four directions.
        topMatrix.postRotate(180.0f);
        leftMatrix.postRotate(90.0f);
        rightMatrix.postRotate(-90.0f);
        paint = new Paint();
        paint.setFilterBitmap(true);
        // Arrows are drawn partly transparent.
        paint.setAlpha(200);
    }

    /**
     * Splits the pad square along both diagonals into four triangles. Example with blockSize 100:
     * dx 90, dy 50 lies right of both diagonals and gives RIGHT; dx 10, dy 50 gives LEFT.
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
        float cubeW = cubeBitmap.getWidth();
        float cubeH = cubeBitmap.getHeight();
        // Fits the pad (two arrow heights, one width, two paddings) into half the screen height,
        // capped at 2x. Example: a 480 px height with a 40x30 arrow and padding 10 gives 240 / 120
        // = 2.
        float scale = (height / 2.0f) / ((2.0f * cubeH) + cubeW + (2 * PADDING));

        if (scale > 2.0f) {
            scale = 2.0f;
        }

        float scaledW = cubeW * scale;
        float scaledH = cubeH * scale;

        PADDING = (int) (PADDING * scale);
        BOTTOM_MARGIN = (int) (BOTTOM_MARGIN * scale);
        BOARD_MARGIN = (int) (BOARD_MARGIN * scale);

        float originX = (int) ((width - BOARD_MARGIN - scaledW - scaledH) - PADDING);
        int originY = (int) ((height - scaledH) - BOTTOM_MARGIN);

        topMatrix.postScale(scale, scale);
        leftMatrix.postScale(scale, scale);
        rightMatrix.postScale(scale, scale);
        baseMatrix.postScale(scale, scale);

        topMatrix.postTranslate(scaledW + originX, ((originY - scaledW) - (2 * PADDING)));
        leftMatrix.postTranslate(originX - PADDING, (originY - scaledW) - PADDING);
        rightMatrix.postTranslate((scaledW + originX) + PADDING, originY - PADDING);
        baseMatrix.postTranslate(originX, originY);

        maxX = (int) (width - BOARD_MARGIN);
        maxY = (int) (height - BOTTOM_MARGIN);
        // Side of the square hit area, which is anchored at the bottom-right corner inside the
        // margins.
        blockSize = (int) ((scaledH * 2.0f) + (2 * PADDING) + scaledW);
        minX = maxX - blockSize;
        minY = maxY - blockSize;
    }

    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            canvas.drawBitmap(cubeBitmap, baseMatrix, paint);
            canvas.drawBitmap(cubeBitmap, topMatrix, paint);
            canvas.drawBitmap(cubeBitmap, leftMatrix, paint);
            canvas.drawBitmap(cubeBitmap, rightMatrix, paint);
        }
    }

    public void show() {
        visible = true;
    }
}
