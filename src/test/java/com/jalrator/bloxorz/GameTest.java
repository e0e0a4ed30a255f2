/*
 * Drives whole levels through the real screens with key presses, touches and frames from
 * GameTestCase, then reads the private state of GameView, its board, HUD and sprites by reflection
 * to check tiles, block, step count, sounds and saved scores. The move strings in SOLUTIONS also
 * confirm that each level can be done in exactly its par.
 */
package com.jalrator.bloxorz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrator.bloxorz.activities.GameActivity;
import com.jalrator.bloxorz.activities.GameOverActivity;
import com.jalrator.bloxorz.activities.LevelSelectActivity;
import com.jalrator.bloxorz.game.SoundToggle;
import com.jalrator.bloxorz.sprite.Board;
import com.jalrator.bloxorz.sprite.PlayerBlock;
import com.jalrator.bloxorz.sprite.Sprite;
import com.jalrator.bloxorz.sprite.Tile;
import com.jalrator.bloxorz.util.GamePrefs;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import tween.engine.Tween;

/** The game screen, played from the launcher as a user plays it. */
public class GameTest extends GameTestCase {
    /** A shortest way through each level, as D-pad keys. */
    private static final String[] SOLUTIONS = { "DRRR", "RULDRRRDRD", "RULDRRRRRDLDLLL", "RDRURRDRDLLLDLL",
            "DRURDDRULULLURDRDDRR" };

    /**
     * Three 33 ms frames are about 99 ms, early enough that the first tile is showing and the last
     * is not; the test then allows 50 ms per tile for every tile to appear, and 600 ms more for
     * the block to fade in.
     */
    @Test
    public void tilesAppearInTurnThenPlayStartsCentredWithHud() throws Exception {
        GameView view = gameView(openLevel(1));
        List<Tile> tiles = field(field(view, "board"), "tiles");
        frames(view, 99);
        assertTrue(alpha(tiles.get(0)) > 0);
        assertEquals(0, alpha(tiles.get(tiles.size() - 1)));
        assertFalse((Boolean) field(view, "playing"));

        frames(view, 50 * tiles.size());
        assertTrue((Boolean) field(view, "playing"));
        frames(view, 600);
        assertEquals(255, alpha(block(view)));
        assertTrue((Boolean) field(field(view, "blockRenderer"), "visible"));
        for (Tile tile : tiles) {
            assertEquals(255, alpha(tile));
            assertEquals(Board.toScreenY(tile.column, tile.row), tile.posY);
        }
        assertCentred(tiles);

        Object hud = field(view, "controls");
        // Digit lists are least significant first, so index 0 is the ones digit: 1 for level 1 and
        // 0 for no moves yet.
        assertSame(Assets.lFrames[1], ((List<?>) field(field(hud, "levelNumber"), "digitBitmaps")).get(0));
        assertSame(Assets.lFrames[0], ((List<?>) field(field(hud, "moveCounter"), "digitBitmaps")).get(0));
        assertSame(Assets.soundOnBitmap, field(field(hud, "soundButton"), "icon"));
    }

    /**
     * Level 1 starts standing at column 0, row 1; one Right roll leaves the block at column 2 in
     * orientation 2, with one step counted.
     */
    @Test
    public void dpadRollsTheBlockOverItsCellsAndCountsEachRoll() throws Exception {
        GameActivity game = openLevel(1);
        GameView view = play(game);
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // A key during the roll rolls nothing and counts nothing.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        frames(view, 400);
        PlayerBlock block = block(view);
        assertEquals(2, block.orientation);
        assertEquals(2, block.gridX);
        assertEquals(1, block.gridY);
        assertEquals(1, steps(view));
        // The image stands over the two cells it covers, and not over the cell it left.
        assertTrue(over(block, 2, 1) && over(block, 2, 0));
        assertFalse(over(block, 0, 1));
    }

    /**
     * A touch just inside the pad's right edge, halfway down, acts as the Right key.
     */
    @Test
    public void touchesOnThePadRollTheBlock() throws Exception {
        GameView view = play(openLevel(1));
        Object pad = field(view, "blockRenderer");
        int maxX = field(pad, "maxX");
        int minY = field(pad, "minY");
        int maxY = field(pad, "maxY");
        touch(view, maxX - 2, (minY + maxY) / 2);
        frames(view, 400);
        assertEquals(2, block(view).gridX);
        assertEquals(2, block(view).orientation);
        assertEquals(1, steps(view));
    }

    /**
     * On level 5 two Right rolls land on sand; the test expects exactly four tiles, all in columns
     * 3 and 4 of rows 0 and 1, to end 50 px down and invisible, then a restart after 700 ms more.
     */
    @Test
    public void lyingFlatOnSandDropsTilesAndBlockThenRestarts() throws Exception {
        GameActivity game = openLevel(5);
        GameView view = play(game);
        keys(game, "RR");
        assertFalse((Boolean) field(view, "playing"));
        assertTrue(shadowOf(soundPool(view)).wasResourcePlayed(R.raw.fall));
        List<Tile> tiles = field(field(view, "board"), "tiles");
        frames(view, 600);
        int fallen = 0;
        for (Tile tile : tiles) {
            if (tile.posY == Board.toScreenY(tile.column, tile.row) + 50 && alpha(tile) == 0) {
                fallen++;
                assertTrue(tile.column >= 3 && tile.column <= 4 && tile.row <= 1);
            }
        }
        assertEquals(4, fallen);
        assertTrue(alpha(block(view)) < 255 && block(view).posY > Board.toScreenY(3, 1, 0));

        frames(view, 700);
        assertEquals(0, steps(view));
        assertEquals(0, block(view).orientation);
        // After the restart the block is back at the level's start column with no steps counted.
        assertEquals(LevelData.getSwitchCount(5), block(view).gridX);
        play(game);
    }

    /**
     * DRRR meets level 1's par of 4, so the score is 3 stars and level 2 unlocks at once, before
     * any frames run.
     */
    @Test
    public void clearingALevelShowsStarsKeepsScoreAndUnlocksTheNext() throws Exception {
        GameActivity game = openLevel(1);
        GameView view = play(game);
        keys(game, SOLUTIONS[0]);
        assertFalse((Boolean) field(view, "playing"));
        assertFalse((Boolean) field(field(view, "blockRenderer"), "visible"));
        assertTrue(shadowOf(soundPool(view)).wasResourcePlayed(R.raw.win));
        assertEquals(3, GamePrefs.getLevelScore(context, 1));
        assertEquals(2, GamePrefs.getUnlockedLevel(context));

        frames(view, 2200);
        assertEquals(0, alpha(block(view)));
        for (Tile tile : (List<Tile>) field(field(view, "board"), "tiles")) {
            assertEquals(0, alpha(tile));
        }
        Sprite menu = field(field(view, "controls"), "menu");
        assertTrue((Boolean) field(menu, "visible"));
        assertSame(Assets.star3Bitmap, field(field(menu, "levelBadge"), "image"));
        // The result panel is centred in 320x470: its left edge is at half the width its content
        // leaves over.
        assertEquals((320 - (Integer) field(menu, "contentWidth")) / 2, menu.posX);
        assertEquals((470 - (Integer) field(menu, "contentHeight")) / 2, menu.posY);
    }

    /**
     * As this test uses them, offsets 10,165 and 190,165 within the panel hit its retry and next
     * buttons.
     */
    @Test
    public void panelRetryReplaysTheLevelAndNextOpensTheNext() throws Exception {
        GameActivity game = openLevel(1);
        GameView view = play(game);
        keys(game, SOLUTIONS[0]);
        frames(view, 1100);
        Sprite menu = field(field(view, "controls"), "menu");
        touch(view, menu.posX + 10, menu.posY + 165);
        assertEquals(1, Config.level);
        assertEquals(0, steps(view));
        frames(view, 1100);
        assertFalse((Boolean) field(menu, "visible"));

        play(game);
        keys(game, SOLUTIONS[0]);
        frames(view, 1100);
        touch(view, menu.posX + 190, menu.posY + 165);
        assertEquals(2, Config.level);
        play(game);
        // Level 2's block starts at row 3, the third STARTS entry.
        assertEquals(LevelData.getBridgeCount(2), block(view).gridY);
        assertSame(Assets.lFrames[2], ((List<?>) field(field(field(view, "controls"), "levelNumber"), "digitBitmaps")).get(0));
    }

    /**
     * Plays every level from the title screen in one GameActivity; Next on the last level must
     * finish it and start GameOverActivity, whose Back leaves the title screen running.
     */
    @Test
    public void everyLevelClearsWithThreeStarsAndNextAfterTheLastShowsTheResult() throws Exception {
        Activity title = launch();
        title.findViewById(R.id.play).performClick();
        LevelSelectActivity select = next(title, LevelSelectActivity.class);
        slot(select, 1).performClick();
        GameActivity game = next(select, GameActivity.class);
        GameView view = gameView(game);
        for (int level = 1; level <= LevelData.getLevelCount(); level++) {
            play(game);
            keys(game, SOLUTIONS[level - 1]);
            assertEquals(LevelData.getParSteps(level), SOLUTIONS[level - 1].length());
            assertEquals(3, GamePrefs.getLevelScore(context, level));
            frames(view, 1100);
            Sprite menu = field(field(view, "controls"), "menu");
            touch(view, menu.posX + 190, menu.posY + 165);
        }
        // Runs work queued on the main thread, so a finish posted by the last Next has happened
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
        GameOverActivity result = next(game, GameOverActivity.class);
        ViewGroup content = (ViewGroup) result.findViewById(android.R.id.content);
        // The text is the first child of the layout's root view.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(context.getString(R.string.all_cleared), text.getText().toString());
        result.onBackPressed();
        assertTrue(result.isFinishing());
        assertFalse(title.isFinishing());
    }

    /**
     * The test touches 45 px in from the right edge and 25 px down for the sound button; one touch
     * turns the static flag, the icon and the saved setting off, and a second turns them back on.
     */
    @Test
    public void soundButtonFlipsSavesAndSilences() throws Exception {
        GameActivity game = openLevel(1);
        GameView view = play(game);
        SoundToggle toggle = field(field(view, "controls"), "soundButton");
        touch(view, Config.viewWidth - 45, 25);
        assertFalse(SoundToggle.soundOn);
        assertSame(Assets.soundOffBitmap, field(toggle, "icon"));
        assertFalse(GamePrefs.isSoundEnabled(context));
        keys(game, "R");
        // wasResourcePlayed counts any play so far, so silence is checked first and sound only
        // after the second roll.
        assertFalse(shadowOf(soundPool(view)).wasResourcePlayed(R.raw.move));

        touch(view, Config.viewWidth - 45, 25);
        assertSame(Assets.soundOnBitmap, field(toggle, "icon"));
        assertTrue(GamePrefs.isSoundEnabled(context));
        keys(game, "L");
        assertTrue(shadowOf(soundPool(view)).wasResourcePlayed(R.raw.move));
        // Both rolls count, with sound or without.
        assertEquals(2, steps(view));
    }

    /**
     * A Tween.call added before the surface exists completes on the render thread's first tick;
     * surfaceDestroyed is expected to return only after that thread has ended.
     */
    @Test
    public void renderThreadTicksWhileTheSurfaceLives() throws Exception {
        GameView view = gameView(openLevel(1));
        CountDownLatch ticked = new CountDownLatch(1);
        Config.ticker.add(Tween.call(tween -> ticked.countDown()));
        view.surfaceCreated(view.getHolder());
        Thread thread = field(view, "renderThread");
        assertTrue(ticked.await(5, TimeUnit.SECONDS));
        assertTrue(thread.isAlive());
        view.surfaceDestroyed(view.getHolder());
        assertFalse(thread.isAlive());
    }

    private static int alpha(Sprite sprite) {
        return ((Paint) field(sprite, "paint")).getAlpha();
    }

    private static int steps(GameView view) {
        return field(field(view, "controls"), "moves");
    }

    private static SoundPool soundPool(GameView view) {
        return field(field(view, "sounds"), "soundPool");
    }

    /** Whether the top of the cell's tile lies inside the block's image. */
    private static boolean over(PlayerBlock block, int column, int row) {
        // A point offset from the cell's screen position is tested against the image's bounds,
        // left and top inclusive.
        int x = Board.toScreenX(column, row) + 15;
        int y = Board.toScreenY(column, row) + 13;
        Bitmap image = field(block, "image");
        return x >= block.posX && x < block.posX + image.getWidth() && y >= block.posY && y < block.posY + image.getHeight();
    }
}
