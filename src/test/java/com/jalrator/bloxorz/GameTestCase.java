/*
 * Base for the Robolectric tests: it resets static game state before each test, opens screens
 * through real intents, and runs the frame loop itself by advancing the main looper's clock and
 * calling update() and onDraw() on the GameView. Reflection gives access to private fields;
 * field() casts to whatever type the caller assigns, so a wrong type shows up as a
 * ClassCastException at the caller.
 */
package com.jalrator.bloxorz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.jalrator.bloxorz.activities.GameActivity;
import com.jalrator.bloxorz.activities.LevelSelectActivity;
import com.jalrator.bloxorz.sprite.PlayerBlock;
import com.jalrator.bloxorz.sprite.Tile;
import com.jalrator.bloxorz.util.GamePrefs;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Opens the app as a user does, from the launcher, and drives the game screen frame by frame as
 * RenderThread does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
    protected final Context context = RuntimeEnvironment.getApplication();
    private final Canvas canvas = new Canvas();

    @Before
    public void resetProcessState() {
        // Each test is a fresh install, but statics outlive it in the test process.
        ReflectionHelpers.setStaticField(GamePrefs.class, "prefs", null);
        // Clearing the ticker also zeroes its last tick time, so the first tick in the new test
        // moves nothing.
        Config.level = 1;
        Config.ticker.clear();
    }

    protected Activity launch() throws Exception {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Whatever activity the manifest marks as launcher is started, so tests follow the app's
        // real entry point; setup() takes it through create, start and resume.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** The screen that the last click on from started, built and shown. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        // Takes the next intent started from the activity, checks that it names the expected
        // class, and builds that class with the same intent so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected LevelSelectActivity openLevelSelect() throws Exception {
        Activity title = launch();
        title.findViewById(R.id.play).performClick();
        return next(title, LevelSelectActivity.class);
    }

    /** Title screen, Play, then the level's slot on level select. */
    protected GameActivity openLevel(int level) throws Exception {
        // Unlocks up to the level first, so any level can be opened without clearing the ones
        // before it.
        GamePrefs.setUnlockedLevel(context, level);
        LevelSelectActivity select = openLevelSelect();
        slot(select, level).performClick();
        return next(select, GameActivity.class);
    }

    protected static android.view.View slot(LevelSelectActivity select, int level) {
        int[] pages = { R.id.view_prev, R.id.view_next };
        int[] rows = { R.id.row1, R.id.row2, R.id.row3 };
        // 15 slots a page in three rows of five; e.g. level 17 is page view_next, row1, child 1,
        // and level 1 is view_prev, row1, child 0.
        ViewGroup page = (ViewGroup) select.findViewById(pages[(level - 1) / 15]);
        ViewGroup row = (ViewGroup) page.findViewById(rows[(level - 1) % 15 / 5]);
        return row.getChildAt((level - 1) % 5);
    }

    protected static GameView gameView(GameActivity game) {
        return (GameView) ((ViewGroup) game.findViewById(R.id.game_container)).getChildAt(0);
    }

    /** Moves the clock on in 33 ms frames, each ticking the tweens and drawing the view. */
    protected void frames(GameView view, int millis) {
        for (int time = 0; time < millis; time += 33) {
            // The clock moves before update() so each tick sees 33 ms pass; e.g. millis 400 runs
            // 13 frames, 429 ms, and 99 runs 3.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
            view.update();
            view.onDraw(canvas);
        }
    }

    /** Runs the frames until the tiles have appeared and play has started. */
    protected GameView play(GameActivity game) {
        GameView view = gameView(game);
        // Returns at once if play has already started; otherwise each pass is four frames, 132 ms,
        // while time counts 100, so the 5000 limit allows about 6.7 s.
        for (int time = 0; !(Boolean) ReflectionHelpers.getField(view, "playing"); time += 100) {
            if (time > 5000) {
                throw new AssertionError("play did not start");
            }
            frames(view, 100);
        }
        return view;
    }

    /** Each key as the D-pad sends it, with the frames for the roll to finish. */
    protected void keys(GameActivity game, String moves) {
        for (char move : moves.toCharArray()) {
            // Any letter other than U, D or L is treated as Right.
            int code = move == 'U' ? KeyEvent.KEYCODE_DPAD_UP : move == 'D' ? KeyEvent.KEYCODE_DPAD_DOWN
                    : move == 'L' ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
            game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            // 400 ms per key lets each roll finish, since keys pressed during a roll are dropped.
            frames(gameView(game), 400);
        }
    }

    protected static void touch(GameView view, int x, int y) {
        // Only a down event is sent, at event time 0; the game acts on the press itself.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    protected static PlayerBlock block(GameView view) {
        return ReflectionHelpers.getField(view, "player");
    }

    /** The tiles' bounds sit in the middle of the 320x470 screen, to a pixel. */
    protected static void assertCentred(List<Tile> tiles) {
        int left = 999, right = 0, top = 999, bottom = 0;
        for (Tile tile : tiles) {
            left = Math.min(left, tile.posX);
            right = Math.max(right, tile.posX + Config.cubeWidth);
            top = Math.min(top, tile.posY);
            bottom = Math.max(bottom, tile.posY + Config.cubeHeight);
        }
        // One pixel of slack covers an odd amount of spare space; e.g. left 20 and right 299 leave
        // 20 and 21, which passes.
        assertTrue(Math.abs(left - (320 - right)) <= 1);
        assertTrue(Math.abs(top - (470 - bottom)) <= 1);
    }

        protected static <T> T field(Object owner, String name) {
        return ReflectionHelpers.getField(owner, name);
    }
}
