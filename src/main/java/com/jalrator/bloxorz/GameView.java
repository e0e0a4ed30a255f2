/*
 * Hosts the game on a SurfaceView. The constructor sizes Config from the display, builds the board
 * and player, and starts the level's intro. A RenderThread started in surfaceCreated calls update
 * and onDraw each frame while holding the SurfaceHolder's monitor, and the key and touch handlers
 * take the same monitor, so a move never interleaves with a frame. The GameListener callbacks
 * drive the flow: onGameStarted enables moves, onMoveFinished plays a sound and checks the board,
 * and the others reload a level. Events reach the activity as numbered messages on the GameHandler
 * from setMsgReceiver, which must be set before any of them fires.
 */
package com.jalrator.bloxorz;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.util.GameTicker;
import app.util.SplashActivity;

import com.jalrator.bloxorz.activities.GameHandler;
import com.jalrator.bloxorz.and.AdManager;
import com.jalrator.bloxorz.game.GameHud;
import com.jalrator.bloxorz.sprite.Board;
import com.jalrator.bloxorz.sprite.PlayerBlock;
import com.jalrator.bloxorz.util.GamePrefs;

/**
 * Main game view. Renders the board, player, HUD, and direction pad
 * using Canvas. Extends SurfaceView and draws on a dedicated RenderThread.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback,
        GameListener {

    private Activity activity;
    private final Board board = new Board(this);
    private final PlayerBlock player = new PlayerBlock(this);
    private boolean playing;
    private BlockRenderer blockRenderer;

    Bitmap backgroundBitmap;

    /** Handle to the RenderThread for the main game loop. */
    private RenderThread renderThread;

    /** Receives game state messages. */
    private GameHandler msgHandler;

    /** Shared ticker, advanced once per frame. */
    GameTicker ticker;

    private final GameHud controls;
    private SoundManager sounds;
    /**
     * True until the first onGameStarted after a level change sends message 0; nextLevel sets it
     * again, but resetLevel does not.
     */
    private boolean firstStart;
    /**
     * Decremented on every onLifeLost, so it goes negative from the fourth loss.
     */
    private int livesLeft;

    public GameView(Activity activity) {
        super(activity);
        this.activity = activity;
        this.ticker = Config.ticker;
        this.blockRenderer = new BlockRenderer();
        this.playing = false;
        this.firstStart = true;
        this.sounds = new SoundManager(getContext());
        this.livesLeft = 3;
        getHolder().addCallback(this);
        renderThread = new RenderThread(this, getHolder());

        DisplayMetrics metrics;
        int width;
        int height;

        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        metrics = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        // computeLayout reads Assets.blueCubeBitmap, so Assets.load must have run before this view
        // is built; the BlockRenderer created above already reads Assets.dirBitmap.
        Config.computeLayout();
        board.width = width;
        board.height = height;
        Config.viewWidth = width;
        Config.viewHeight = height;

        controls = new GameHud(getContext().getApplicationContext(), this);
        board.setBlock(player);
        player.hide();
        board.loadLevel(Config.level);
        board.animateIn();
        SplashActivity.displayMode(true);
    }

    private void move(int direction) {
        // Input is dropped whenever playing is false, as before onGameStarted or after a fall or a
        // cleared level; the step count grows only when the roll reports that it moved.
        if (playing) {
            boolean moved = false;
            switch (direction) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    moved = player.rollUp();
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    moved = player.rollDown();
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    moved = player.rollRight();
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    moved = player.rollLeft();
                    break;
            }
            if (moved) {
                controls.addStep();
            }
        }
    }

    private void drawBackground(Canvas canvas) {
        try {
            if (backgroundBitmap == null) {
                // The background is scaled once to the display size in Config and cached, and
                // onSizeChanged does not rescale it. Any exception, such as a null background
                // bitmap, falls back to a black fill.
                backgroundBitmap = Bitmap.createScaledBitmap(Assets.gameBgBitmap, Config.viewWidth, Config.viewHeight, true);
            }
            canvas.drawBitmap(backgroundBitmap, 0.0f, 0.0f, null);
        } catch (Exception e) {
            canvas.drawColor(Color.BLACK);
        }
    }

    private void checkBoardState() {
        // States 1 and 2 make the block fall and end play, and state 3 clears the level. Any other
        // state leaves play running.
        int state = board.resolve(player);
        switch (state) {
            case 1:
                player.fallThrough();
                sounds.playFall();
                playing = false;
                return;
            case 2:
                player.fallOffEdge();
                sounds.playFall();
                playing = false;
                return;
            case 3:
                playing = false;
                player.fadeOut();
                board.scatterTiles();
                controls.finishLevel();
                blockRenderer.hide();
                // This only raises the stored unlocked level, so replaying an earlier level never
                // locks later ones.
                if (Config.level + 1 > GamePrefs.getUnlockedLevel(getContext())) {
                    GamePrefs.setUnlockedLevel(getContext(), Config.level + 1);
                }
                sounds.playWin();
                AdManager.showAd(activity);
                return;
            default:
                return;
        }
    }

    private boolean isGameComplete() {
        boolean complete;
        // Called after Config.level has been incremented, so finishing the last of n levels gives
        // level n + 1, which sends message 3 and keeps nextLevel from reloading.
        if (Config.level <= LevelData.getLevelCount()) {
            complete = false;
        } else {
            msgHandler.sendEmptyMessage(3);
            complete = true;
        }
        return complete;
    }

    @Override
    public void onMoveFinished() {
        sounds.playMove();
        checkBoardState();
    }

    @Override
    public void onLifeLost() {
        // The decrement runs on every call because it is the left operand. Losses with livesLeft
        // at 3, 2 and 1 send message 1 if the level is 3 or less, and from the fourth loss on none
        // do. The level reloads either way.
        if (livesLeft-- > 0 && Config.level <= 3) {
            msgHandler.sendEmptyMessage(1);
        }
        resetLevel();
    }

    @Override
    public void onGameStarted() {
        playing = true;
        blockRenderer.show();
        player.fadeIn();
        if (firstStart) {
            msgHandler.sendEmptyMessage(0);
            firstStart = false;
        }
    }

    @Override
    public void onNextLevel() {
        controls.hideMenu();
        nextLevel();
    }

    @Override
    public void onRestart() {
        controls.hideMenu();
        resetLevel();
    }

    public void release() {
        // Clears the shared Config ticker and frees the SoundPool; sounds becomes null, so no
        // callback that plays a sound may run afterwards.
        ticker.clear();
        sounds.release();
        sounds = null;
    }

    public void nextLevel() {
        Config.level++;
        firstStart = true;
        if (!isGameComplete()) {
            resetLevel();
        }
    }

    public void resetLevel() {
        // The board is cleared before the reload so that tiles from the old layout do not remain.
        controls.restartLevel();
        board.clear();
        board.loadLevel(Config.level);
        board.animateIn();
    }

    public void update() {
        ticker.tick();
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawBackground(canvas);
        board.draw(canvas);
        player.draw(canvas);
        blockRenderer.draw(canvas);
        controls.draw(canvas);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        synchronized (getHolder()) {
            // Back is consumed and reported as message 2; every other key is tried as a move and
            // is still passed on to super.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                msgHandler.sendEmptyMessage(2);
                return true;
            }
            move(keyCode);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // The pad is laid out from the view's actual size, which may differ from the display size
        // used in the constructor.
        blockRenderer.layout(width, height);
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;
        synchronized (getHolder()) {
            // Only ACTION_DOWN is acted on: the HUD gets the first chance, then the direction pad.
            // A return inside the synchronized block still releases the lock.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                if (controls.onTouch(x, y)) {
                    return handled;
                }

                int direction = blockRenderer.hitTest(x, y);
                // 73 means the touch missed the direction pad
                if (direction != 73) {
                    move(direction);
                    return handled;
                }
            }
            handled = super.onTouchEvent(event);
        }
        return handled;
    }

    public void setMsgReceiver(final GameHandler handler) {
        this.msgHandler = handler;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A Thread can be started only once, and one that has not started or has finished is not
        // alive, so each surface creation, including the first, gets a new RenderThread bound to
        // this holder.
        if (!renderThread.isAlive()) {
            renderThread = new RenderThread(this, holder);
        }
        renderThread.setRunning(true);
        renderThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        boolean retry = true;
        renderThread.setRunning(false);
        // Keeps joining through interrupts so that the loop has fully stopped drawing before the
        // surface is gone.
        while (retry) {
            try {
                renderThread.join();
                retry = false;
            } catch (InterruptedException ignored) {
            }
        }
    }
}
