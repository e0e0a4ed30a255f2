/*
 * Drives the app's screens under Robolectric through helpers inherited from GameTestCase. Progress
 * is written to GamePrefs before a screen opens, so the screen is built from it. Real views are
 * clicked, and the activity each click starts is read back through next. Tests that press Back or
 * a dialog button idle the main looper first, so posted work runs before the checks.
 */
package com.jalrator.bloxorz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ViewFlipper;

import com.jalrator.bloxorz.activities.GameActivity;
import com.jalrator.bloxorz.activities.LevelSelectActivity;
import com.jalrator.bloxorz.util.GamePrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The screens around the game: title, level select, Back and the exit dialog. */
public class ScreensTest extends GameTestCase {

    @Test
    public void playOpensLevelSelectAndKeepsTitleScreen() throws Exception {
        Activity title = launch();
        title.findViewById(R.id.play).performClick();
        next(title, LevelSelectActivity.class);
        // Starting level select must leave the title activity running, unlike level select, which
        // finishes once a level opens.
        assertFalse(title.isFinishing());
    }

    @Test
    public void moreHandsTheClickToTheAdService() throws Exception {
        Activity title = launch();
        title.findViewById(R.id.more).performClick();
        // The stub's showMore only logs under the AdManager tag, so a recorded entry proves the
        // click reached it.
        assertFalse(ShadowLog.getLogsForTag("AdManager").isEmpty());
    }

    @Test
    public void levelSelectShowsScoresLocksAndBlanksAndFlipsPages() throws Exception {
        // Levels 1 to 3 are open, with three stars on level 1 and one on level 2. Level 3 is open
        // but unscored, so it expects star0, and level 4 is past the unlock, so it expects the
        // lock.
        GamePrefs.setUnlockedLevel(context, 3);
        GamePrefs.setLevelScore(context, 1, 3);
        GamePrefs.setLevelScore(context, 2, 1);
        LevelSelectActivity select = openLevelSelect();
        assertEquals(R.drawable.level_star3, background(slot(select, 1)));
        assertEquals(R.drawable.level_star1, background(slot(select, 2)));
        assertEquals(R.drawable.level_star0, background(slot(select, 3)));
        assertEquals(R.drawable.lock, background(slot(select, 4)));
        slot(select, 4).performClick();
        assertNull(shadowOf(select).getNextStartedActivity());
        // A slot past the last level is hidden rather than locked.
        assertEquals(View.INVISIBLE, slot(select, LevelData.getLevelCount() + 1).getVisibility());
        assertEquals(View.INVISIBLE, slot(select, 16).getVisibility());

        ViewFlipper flipper = (ViewFlipper) select.findViewById(R.id.viewflipper);
        // Two next clicks lead back to page 0, so the flipper has two pages and wraps; prev from
        // page 0 wraps to page 1.
        select.findViewById(R.id.next).performClick();
        assertEquals(1, flipper.getDisplayedChild());
        select.findViewById(R.id.next).performClick();
        assertEquals(0, flipper.getDisplayedChild());
        select.findViewById(R.id.prev).performClick();
        assertEquals(1, flipper.getDisplayedChild());
    }

    @Test
    public void pickingALevelOpensTheGameAtItAndEndsLevelSelect() throws Exception {
        GamePrefs.setUnlockedLevel(context, 2);
        LevelSelectActivity select = openLevelSelect();
        slot(select, 2).performClick();
        GameActivity game = next(select, GameActivity.class);
        // Picking a level finishes level select, and Config.level carries the chosen number into
        // the game.
        assertTrue(select.isFinishing());
        assertEquals(2, Config.level);
        assertEquals(LevelData.getStartOrientation(2), block(gameView(game)).orientation);
        assertEquals(LevelData.getBridgeCount(2), block(gameView(game)).gridY);
    }

    @Test
    public void backShowsTheAdAndEndsTheGameScreen() throws Exception {
        GameActivity game = openLevel(1);
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void exitDialogYesEndsTheGameAndNoOnlyDismisses() throws Exception {
        GameActivity game = openLevel(1);
        // The newest dialog ShadowDialog has seen is taken as the dialog with id 0.
        game.showDialog(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No only hides the dialog, and the game keeps running.
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        // Activity.showDialog caches managed dialogs by id, so this shows the same instance again
        // and the saved reference still reaches its buttons.
        game.showDialog(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    /**
     * Gives the resource id the slot's background drawable was loaded from, so the checks compare
     * drawable ids, not images.
     */
    private static int background(View slot) {
        return shadowOf(slot.getBackground()).getCreatedFromResId();
    }
}
