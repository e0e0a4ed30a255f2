/*
 * Loads typefaces from the app's assets and applies them to every TextView under an activity's
 * window. applyDefaultFont loads the bundled default font and passes it down. applyFontToView then
 * walks the view tree depth-first from the decor view.
 */
package com.jalrator.bloxorz.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtils {

    public static Typeface loadDefaultFont( Context context ) {
        return FontUtils.loadFont( context, "fonts/jointbyfontdesigner.ttf" );
    }

    public static Typeface loadFont( Context context, String fileName ) {
        // Typeface.createFromAsset throws a RuntimeException if the asset cannot be loaded as a
        // font.
        return Typeface.createFromAsset( context.getAssets(), fileName );
    }

    public static void applyDefaultFont( Activity activity ) {
        applyFont( activity, loadDefaultFont( activity ) );
    }

    public static void applyFont( Activity activity, Typeface font ) {
        // Starts at the decor view so every view in the window is reached; only views that exist
        // at call time change, so call this after the content view is set.
        applyFontToView( activity.getWindow().getDecorView(), font );
    }

    /**
     * Applies the given typeface to the passed view recursively, iterating through all of its ViewGroups.
     * 
     * @param view
     * @param font
     */
    public static void applyFontToView( View view, Typeface font ) {
        // ViewGroups are only descended into, never styled; subclasses of TextView such as Button
        // and EditText get the font too.
        if ( !( view instanceof ViewGroup ) ) {
            if ( view instanceof TextView ) {
                setFont( ( TextView ) view, font );
            }
        }
        else {
            ViewGroup viewGroup = ( ViewGroup ) view;
            int count = viewGroup.getChildCount();
            for ( int i = 0; i < count; i++ ) {
                applyFontToView( viewGroup.getChildAt( i ), font );
            }
        }
    }

    public static void setFont( TextView textView, Typeface font ) {
        textView.setTypeface( font );
    }
}
