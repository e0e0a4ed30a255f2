/*
 * Stores one static flag, overwritten by each displayMode call; instances carry no state.
 */
package app.util;

/**
 * Holds the display mode that GameView sets when it is built.
 */
public class SplashActivity {
    private static boolean displayMode;

    public static void displayMode(boolean mode) {
        displayMode = mode;
    }
}
