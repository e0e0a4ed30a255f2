package com.jalrator.bloxorz;

import app.util.GameTicker;

/**
 * Global game state and layout sizes.
 *
 * Size values are scaled relative to a reference cube bitmap
 * width of 32px in computeLayout().
 */
public class Config {
    public static int innerSizeB;
    public static float scale;
    public static int screenSizeK;
    public static int screenSizeM;
    public static int screenSizeJ;
    public static int screenSizeL;
    public static int trackSize;
    public static int screenSizeI;
    public static int boardSize;
    public static int stripeSize;
    public static int innerSizeG;
    public static int gapSize;
    public static int cornerSize;
    public static int hudHeight;
    public static int rowSize;
    public static int buttonSize;
    public static int iconSize;
    public static int innerSizeC;
    public static int markerSize;
    public static int digitSize;
    public static int keySize;
    public static int labelSize;
    public static int pillarSize;
    public static int smallGap;
    public static int innerSizeH;
    public static int frameSize;
    public static int cellSize;
    public static int tileSize;
    public static int tokenSize;
    public static int bannerSize;
    public static int panelSize;
    public static int viewHeight;
    public static int innerSizeE;
    public static int innerSizeD;
    public static int innerSizeF;
    public static int innerSizeA;
    public static int innerSizeY;
    public static int cubeWidth;
    public static int cubeHeight;

    /**
     * Shared by all views: GameView ticks it once per frame and clears it on release.
     */
    public static GameTicker ticker = new GameTicker();

    /**
     * The current level, 1-based and shared across views; GameView advances it.
     */
    public static int level = 1;

    public static void computeLayout() {
        // Reads Assets, so Assets.load must have run before this.
        cubeWidth = Assets.blueCubeBitmap.getWidth();
        cubeHeight = Assets.blueCubeBitmap.getHeight();
        // Every size below is its reference value times cubeWidth / 32, truncated. A 48 px cube
        // gives scale 1.5, so screenSizeM = (int) 7.5 = 7.
        scale = cubeWidth / 32.0f;

        screenSizeK = (int) (26 * scale);
        screenSizeM = (int) (5 * scale);
        screenSizeJ = (int) (9 * scale);
        screenSizeL = (int) (17 * scale);
        trackSize = (int) (10 * scale);
        stripeSize = (int) (4 * scale);
        innerSizeG = (int) (14 * scale);
        cornerSize = (int) (43 * scale);
        boardSize = (int) (47 * scale);
        innerSizeH = (int) (58 * scale);
        gapSize = (int) (57 * scale);
        // A cube narrower than 16 px truncates smallGap to 0.
        smallGap = (int) (2 * scale);
        iconSize = (int) (20 * scale);
        cellSize = (int) (4 * scale);
        hudHeight = (int) (60 * scale);
        buttonSize = (int) (68 * scale);
        panelSize = (int) (65 * scale);
        tileSize = (int) (52 * scale);
        innerSizeA = (int) (64 * scale);
        innerSizeC = (int) (14 * scale);
        innerSizeE = (int) (30 * scale);
        innerSizeY = (int) (14 * scale);
        innerSizeB = (int) (60 * scale);
        innerSizeD = (int) (70 * scale);
        innerSizeF = (int) (95 * scale);
        rowSize = (int) (62 * scale);
        digitSize = (int) (36 * scale);
        markerSize = (int) (14 * scale);
        keySize = (int) (28 * scale);
        labelSize = (int) (16 * scale);
        pillarSize = (int) (54 * scale);
        frameSize = (int) (66 * scale);
        tokenSize = (int) (64 * scale);
        bannerSize = (int) (48 * scale);
    }
}
