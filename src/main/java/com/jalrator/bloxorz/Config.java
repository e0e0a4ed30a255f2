/*
 * Holds the game's shared static state: the view size, the current level, one GameTicker, and
 * pixel steps and offsets that computeLayout scales from the blue cube bitmap, so Assets.load must
 * run before it. GameView calls computeLayout in its constructor and sets viewWidth and viewHeight
 * from the display metrics.
 */
package com.jalrator.bloxorz;

import app.util.GameTicker;

/**
 * Global game state and layout sizes.
 *
 * Size values are scaled relative to a reference cube bitmap
 * width of 32px in computeLayout().
 */
public class Config {
    /**
     * Offsets for each pose and direction of the dx, nb and flat block images, in pixels, written
     * by computeLayout.
     */
    public static int nbLeftOffsetY;
    public static float scale;
    public static int columnStepX;
    public static int rowStepX;
    public static int columnStepY;
    public static int rowStepY;
    public static int flatBlockOffsetX;
    public static int viewWidth;
    public static int dxBlockOffsetY;
    public static int dxBlockOffsetX;
    public static int nbBlockOffsetX;
    public static int dxLeftOffsetX;
    public static int flatBlockOffsetY;
    public static int dxLeftOffsetY;
    public static int nbDownOffsetY;
    public static int dxRightOffsetY;
    public static int dxUpOffsetX;
    public static int nbRightOffsetX;
    public static int flatRightOffsetX;
    public static int flatLeftOffsetX;
    public static int flatUpOffsetX;
    public static int flatDownOffsetX;
    public static int flatLeftOffsetY;
    public static int dxRightOffsetX;
    public static int nbBlockOffsetY;
    public static int flatRightOffsetY;
    public static int dxDownOffsetX;
    public static int dxDownOffsetY;
    public static int flatUpOffsetY;
    public static int flatDownOffsetY;
    public static int dxUpOffsetY;
    public static int viewHeight;
    public static int nbUpOffsetX;
    public static int nbRightOffsetY;
    public static int nbUpOffsetY;
    public static int nbLeftOffsetX;
    public static int nbDownOffsetX;
    public static int cubeWidth;
    public static int cubeHeight;

    /**
     * Created once when the class loads and shared with GameView through its ticker field;
     * GameView.release clears it but keeps the same instance.
     */
    public static GameTicker ticker = new GameTicker();

    /**
     * Starts at 1. GameView loads this level, increments it in nextLevel, and treats a value above
     * LevelData.getLevelCount() as the end of the game.
     */
    public static int level = 1;

    public static void computeLayout() {
        cubeWidth = Assets.blueCubeBitmap.getWidth();
        // Only the width feeds scale; cubeHeight is stored as read.
        cubeHeight = Assets.blueCubeBitmap.getHeight();
        // Every size below is its reference value times cubeWidth / 32, truncated. A 48 px cube
        // gives scale 1.5, so rowStepX = (int) 7.5 = 7.
        scale = cubeWidth / 32.0f;

        // With a 64 px cube, scale is 2.0, so columnStepX is 52, rowStepX 10, columnStepY 18 and
        // rowStepY 34.
        columnStepX = (int) (26 * scale);
        rowStepX = (int) (5 * scale);
        columnStepY = (int) (9 * scale);
        rowStepY = (int) (17 * scale);
        flatBlockOffsetX = (int) (10 * scale);
        dxBlockOffsetX = (int) (4 * scale);
        nbBlockOffsetX = (int) (14 * scale);
        flatBlockOffsetY = (int) (43 * scale);
        dxBlockOffsetY = (int) (47 * scale);
        nbBlockOffsetY = (int) (58 * scale);
        dxLeftOffsetX = (int) (57 * scale);
        // A cube narrower than 16 px truncates dxRightOffsetX to 0.
        dxRightOffsetX = (int) (2 * scale);
        dxUpOffsetX = (int) (20 * scale);
        dxDownOffsetX = (int) (4 * scale);
        dxLeftOffsetY = (int) (60 * scale);
        dxRightOffsetY = (int) (68 * scale);
        dxUpOffsetY = (int) (65 * scale);
        dxDownOffsetY = (int) (52 * scale);
        nbLeftOffsetX = (int) (64 * scale);
        nbRightOffsetX = (int) (14 * scale);
        nbUpOffsetX = (int) (30 * scale);
        nbDownOffsetX = (int) (14 * scale);
        nbLeftOffsetY = (int) (60 * scale);
        nbRightOffsetY = (int) (70 * scale);
        nbUpOffsetY = (int) (95 * scale);
        nbDownOffsetY = (int) (62 * scale);
        flatLeftOffsetX = (int) (36 * scale);
        flatRightOffsetX = (int) (14 * scale);
        flatUpOffsetX = (int) (28 * scale);
        flatDownOffsetX = (int) (16 * scale);
        flatLeftOffsetY = (int) (54 * scale);
        flatRightOffsetY = (int) (66 * scale);
        flatUpOffsetY = (int) (64 * scale);
        flatDownOffsetY = (int) (48 * scale);
    }
}
