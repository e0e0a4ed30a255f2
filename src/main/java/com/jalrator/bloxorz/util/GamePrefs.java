/*
 * Static accessors over the app's default SharedPreferences for the unlocked level, per-level star
 * scores and the sound setting. Each method first calls ensurePrefs, which caches the preferences
 * object on first use. Writes go through commit, which saves synchronously.
 */
package com.jalrator.bloxorz.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GamePrefs {
    private static SharedPreferences prefs;

    public static int getUnlockedLevel( Context context ) {
        ensurePrefs( context );
        // Level 1 counts as unlocked when nothing is stored yet.
        return prefs.getInt( "unlocked_level", 1 );
    }
    
    public static int getLevelScore( Context context, int level ) {
        ensurePrefs( context );
        // Keys are "level" followed by the number, e.g. level3; 0 means no score has been stored.
        return prefs.getInt( "level" + level, 0 );
    }

    public static void setLevelScore( Context context, int level, int score ) {
        ensurePrefs( context );
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt( "level" + level, score );
        editor.commit();
    }

    public static void setSoundEnabled( Context context, boolean enabled ) {
        ensurePrefs( context );
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean( "setting_sound_enabled", enabled );
        editor.commit();
    }
    
    public static void setUnlockedLevel( Context context, int level ) {
        ensurePrefs( context );
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt( "unlocked_level", level );
        editor.commit();
    }

    public static boolean isSoundEnabled( Context context ) {
        ensurePrefs( context );
        // Sound counts as on until the user turns it off.
        return prefs.getBoolean( "setting_sound_enabled", true );
    }

    private static void ensurePrefs( Context context ) {
        if ( prefs == null ) {
            // The default preferences are one app-wide file, so whichever context arrives first
            // yields the same object.
            prefs = PreferenceManager.getDefaultSharedPreferences( context );
        }
    }
}
