/*
 * Checks the game's pieces on their own, without the screens: Board's outcome for block positions
 * on level 4, centring, star scoring, the pad's hit test, digit lists, frame timing and the tween
 * engine, each built directly.
 */
package com.jalrator.bloxorz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.KeyEvent;

import app.util.GameTicker;

import com.jalrator.bloxorz.game.GameHud;
import com.jalrator.bloxorz.game.NumberView;
import com.jalrator.bloxorz.sprite.Board;
import com.jalrator.bloxorz.sprite.FloorTile;
import com.jalrator.bloxorz.sprite.FrameAnimation;
import com.jalrator.bloxorz.sprite.PlayerBlock;
import com.jalrator.bloxorz.sprite.Tile;
import com.jalrator.bloxorz.util.GamePrefs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import tween.engine.Tween;
import tween.engine.TweenGroup;
import tween.engine.equations.EntryEasing;
import tween.engine.equations.ExitEasing;

/** The rules that the jobs rest on. */
public class RulesTest extends GameTestCase {

    @Before
    public void loadArt() {
        Assets.load(context);
        // Pieces are built here without GameView, so art and layout are set up before each test.
        Config.computeLayout();
    }

    @Test
    public void boardResolvesGoalFallsAndSafeCover() {
        Board board = new Board(null);
        PlayerBlock block = new PlayerBlock(null);
        board.width = 320;
        board.height = 470;
        board.setBlock(block);
        board.loadLevel(4);
        // orientation, column, row, outcome: 3 cleared, 2 partly over empty, 1 dropped, 0 safe
        int[][] cases = {
            { 1, 0, 6, 3 }, { 1, 1, 6, 0 }, { 2, 1, 2, 2 }, { 1, 5, 2, 1 }, { 1, 6, 1, 0 },
            { 1, 3, 1, 0 }, { 1, 4, 1, 1 }, { 1, 2, 6, 0 }, { 0, 3, 6, 1 }, { 0, 7, 5, 0 },
        };
        // place() sets the block directly, without a roll, before each resolve.
        for (int[] c : cases) {
            block.place(c[0], c[1], c[2]);
            assertEquals("state " + c[0] + "," + c[1] + "," + c[2], c[3], board.resolve(block));
        }
        // The glass and the sand under the dropped block fell with it; nothing else did.
        Config.ticker.tick();
        // The tick just before starts from zero, so these 600 ms are measured from the start of
        // the fall tweens.
        advance(Config.ticker, 600);
        List<Tile> tiles = field(board, "tiles");
        for (Tile tile : tiles) {
            boolean dropped = tile.row == 1 && (tile.column == 4 || tile.column == 5)
                    || tile.row >= 5 && (tile.column == 3 || tile.column == 4);
            // Dropped tiles end 50 px below their grid position; all others must sit exactly on
            // it.
            assertEquals(tile.column + "," + tile.row, Board.toScreenY(tile.column, tile.row) + (dropped ? 50 : 0), tile.posY);
        }
    }

    @Test
    public void boardCentresALevelWhoseFirstTileIsItsLeftmostAndTopmost() {
        // The elements of the static final array can still be replaced, which lets the test swap
        // in level 1's grid; finally puts it back for later tests.
        int[][][] grids = ReflectionHelpers.getStaticField(LevelData.class, "GRIDS");
        int[][] saved = grids[0];
        // The first tile, at row 1, column 1, is also the leftmost and topmost of the three.
        grids[0] = new int[][] { { 0, 0, 0 }, { 0, 1, 0 }, { 0, 1, 1 } };
        try {
            Board board = new Board(null);
            board.width = 320;
            board.height = 470;
            board.setBlock(new PlayerBlock(null));
            board.loadLevel(1);
            assertCentred(field(board, "tiles"));
        } finally {
            grids[0] = saved;
        }
    }

    @Test
    public void starsFollowParAndLimitAndOnlyTheBestIsKept() {
        // Once 4 steps have scored 3, the later 9-step finish would score 1 and leaves the saved 3
        // in place.
        GameHud hud = new GameHud(context, null);
        // steps taken on level 1 (par 4, limit 8), best score kept
        int[][] cases = { { 9, 1 }, { 8, 2 }, { 4, 3 }, { 9, 3 } };
        for (int[] c : cases) {
            hud.restartLevel();
            for (int i = 0; i < c[0]; i++) {
                hud.addStep();
            }
            hud.finishLevel();
            assertEquals(c[1], GamePrefs.getLevelScore(context, 1));
        }
    }

    @Test
    public void padHitTestSplitsItsSquareAlongTheDiagonals() {
        BlockRenderer pad = new BlockRenderer();
        pad.layout(320, 470);
        int minX = field(pad, "minX");
        int maxX = field(pad, "maxX");
        int minY = field(pad, "minY");
        int maxY = field(pad, "maxY");
        int midX = (minX + maxX) / 2;
        int midY = (minY + maxY) / 2;
        // Points just inside each edge at the middle fall in that edge's triangle between the
        // diagonals.
        assertEquals(KeyEvent.KEYCODE_DPAD_RIGHT, pad.hitTest(maxX - 1, midY));
        assertEquals(KeyEvent.KEYCODE_DPAD_LEFT, pad.hitTest(minX + 1, midY));
        assertEquals(KeyEvent.KEYCODE_DPAD_UP, pad.hitTest(midX, minY + 1));
        assertEquals(KeyEvent.KEYCODE_DPAD_DOWN, pad.hitTest(midX, maxY - 1));
        // A point just outside the left edge gives 73, none of the four D-pad codes.
        assertEquals(73, pad.hitTest(minX - 1, midY));
        // A second game screen lays its pad out the same way.
        BlockRenderer again = new BlockRenderer();
        again.layout(320, 470);
        assertEquals(minX, (int) field(again, "minX"));
        // Laying the same pad out again, as a resized view does, puts it back where it was.
        again.layout(470, 320);
        again.layout(320, 470);
        assertEquals(minX, (int) field(again, "minX"));
        // Matrix.equals compares the matrices' values.
        assertEquals((Matrix) field(pad, "topMatrix"), (Matrix) field(again, "topMatrix"));
    }

    @Test
    public void numberViewKeepsDigitsLeastSignificantFirst() {
        Bitmap[] digits = Assets.lFrames;
        NumberView number = new NumberView(digits);
        // 120 becomes 0, 2, 1, ones digit first.
        number.setValue(120);
        List<?> shown = field(number, "digitBitmaps");
        assertEquals(3, (int) field(number, "digitCount"));
        assertSame(digits[0], shown.get(0));
        assertSame(digits[2], shown.get(1));
        assertSame(digits[1], shown.get(2));
        number.setValue(7);
        assertEquals(1, (int) field(number, "digitCount"));
        assertSame(digits[7], shown.get(0));
        // A negative value leaves the single 7 shown as it was.
        number.setValue(-3);
        assertEquals(1, (int) field(number, "digitCount"));
        assertSame(digits[7], shown.get(0));
    }

    @Test
    public void frameAnimationPicksFramesByElapsedTime() {
        Bitmap[] frames = Assets.flatLeftFrames;
        FrameAnimation animation = new FrameAnimation(80, frames);
        // 320 ms is 80 ms times four frames; at 250 ms the index is 250 / 80 = 3, past the end the
        // last frame holds, and when looping 400 ms wraps to 80, index 1.
        assertEquals(320, animation.getTotalDuration());
        assertSame(frames[0], animation.getFrame(0, false));
        assertSame(frames[3], animation.getFrame(250, false));
        assertSame(frames[3], animation.getFrame(1000, false));
        assertSame(frames[1], animation.getFrame(400, true));
    }

    @Test
    public void tweensWaitTheirDelayEaseInOrderAndCallBackOnce() {
        GameTicker ticker = new GameTicker();
        Tile tile = new FloorTile(0, 0);
        List<String> events = new ArrayList<>();
        ticker.add(new TweenGroup().pack(new Tween[] {
            Tween.set(tile, 4).target(10, 20),
            Tween.to(tile, 0, 100, EntryEasing.CURVE).target(110).addCompleteCallback(tween -> {
                events.add("x");
                ticker.add(Tween.call(next -> events.add("added")));
            }),
        }).sequence().delay(50).start());
        ticker.add(Tween.from(tile, 1, 100, ExitEasing.CURVE).target(70).delay(100).start());
        ticker.tick();
        advance(ticker, 40);
        assertEquals(0, tile.posX);
        advance(ticker, 10);
        assertEquals(10, tile.posX);
        assertEquals(20, tile.posY);
        advance(ticker, 50);
        assertEquals(85, tile.posX);
        assertEquals(70, tile.posY);
        advance(ticker, 50);
        assertEquals(110, tile.posX);
        assertEquals(57, tile.posY);
        assertEquals(List.of("x"), events);
        advance(ticker, 50);
        assertEquals(20, tile.posY);
        assertEquals(List.of("x", "added"), events);
        advance(ticker, 50);
        assertEquals(List.of("x", "added"), events);
    }

    private void advance(GameTicker ticker, int millis) {
        // The clock moves first, so the tick measures exactly millis.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        ticker.tick();
    }
}
