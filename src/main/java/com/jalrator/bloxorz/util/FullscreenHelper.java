/*
 * Makes an activity full-screen with no title bar and keeps the screen on while its window is
 * shown.
 */
package com.jalrator.bloxorz.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class FullscreenHelper {

    public static void setupFullscreen( Activity activity ) {
        // Remove title bar
        try {
            // requestWindowFeature throws once content has been added, so call this before
            // setContentView; the catch absorbs that case and the title bar then stays.
            activity.requestWindowFeature( Window.FEATURE_NO_TITLE );
        }
        catch ( Exception e ) {
        }

        // Remove notification bar
        Window window = activity.getWindow();
        window.setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );

        // Keep the screen on
        window.setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
    }
}
