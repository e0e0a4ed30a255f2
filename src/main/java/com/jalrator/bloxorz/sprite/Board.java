/*
 * Builds a level from a grid of tile codes, places the tiles on screen, and judges where the block
 * stands. loadLevel makes a Tile for each code 1 to 5, then computes static offsets that centre
 * the layout in width by height. It then positions the tiles and the block through
 * toScreenX/toScreenY, which PlayerBlock also calls. resolve returns 3 when the block fully covers
 * goal cells, and otherwise checkState's 0, 1 or 2 from how the covered cells match void, bridge
 * and fragile codes; on a full bridge or fragile match those tiles fall. animateIn and
 * scatterTiles stagger one tween sequence per tile by 50 ms each.
 */
package com.jalrator.bloxorz.sprite;

import android.graphics.Canvas;

import com.jalrator.bloxorz.Config;
import com.jalrator.bloxorz.GameListener;
import com.jalrator.bloxorz.LevelData;

import java.util.ArrayList;

import tween.engine.Tween;
import tween.engine.callbacks.TweenCallback;

public class Board implements CanvasDrawable {
    /**
     * Screen size in pixels; never set here, so it must be assigned before loadLevel, because
     * computeOffset and scatterTiles read it.
     */
    public int height;
    public int width;
    private PlayerBlock block;
    private int cols;
    /**
     * Indexed grid[row][col]; code 0 and any cell outside the grid both read as 0 through tileAt.
     */
    private int[][] grid;
    private int rows;
    /**
     * List order is draw order; loadLevel appends and only clear removes entries.
     */
    private final ArrayList tiles = new ArrayList();
    /**
     * Static, so one pair is shared by every Board and by the static converters; the last
     * computeOffset call wins.
     */
    private static int offsetX;
    private static int offsetY;
    TweenCallback listener = new BoardListener(this);

    final GameListener game;

    public Board(GameListener gameListener) {
        this.game = gameListener;
    }

    /**
     * i is a column and j a row. With rowStepX 10, columnStepX 20, offsetX 5, column 2 and row 3
     * this gives 30 + 5 + 40 = 75.
     */
    public static int toScreenX(int i, int j) {
        return ((Config.rowStepX * j) + offsetX) + (Config.columnStepX * i);
    }

    /**
     * k is a block orientation; 0, 1 and 2 subtract that orientation's bitmap offset, and any
     * other value leaves the tile position unchanged.
     */
    public static int toScreenX(int i, int j, int k) {
        int l = toScreenX(i, j);
        switch (k) {
            case 0:
                l -= Config.flatBlockOffsetX;
                break;
            case 1:
                l -= Config.dxBlockOffsetX;
                break;
            case 2:
                l -= Config.nbBlockOffsetX;
                break;
            default:
                break;
        }
        return l;
    }

    // 2 when every cell under the block has the given type, 1 when only some do, else 0
    private int countMatch(PlayerBlock Playerblock, int tileType) {
        int matchCount = 0;
        // Orientation 0 covers the anchor, the cell to its right and the two cells in row gridY-1;
        // orientation 1 covers the anchor and gridX+1; orientation 2 covers the anchor and
        // gridY-1.
        switch (Playerblock.orientation) {
            case 0: {
                if (tileAt(Playerblock.gridX, Playerblock.gridY) == tileType) {
                    matchCount = 1;
                } else {
                    matchCount = 0;
                }
                if (this.tileAt(Playerblock.gridX + 1, Playerblock.gridY) == tileType) {
                    ++matchCount;
                }
                if (this.tileAt(Playerblock.gridX + 1, Playerblock.gridY - 1) == tileType) {
                    ++matchCount;
                }
                if (this.tileAt(Playerblock.gridX, Playerblock.gridY - 1) == tileType) {
                    ++matchCount;
                }
                if (matchCount == 4) {
                    return 2;
                }
                break;
            }
            case 1: {
                if (this.tileAt(Playerblock.gridX, Playerblock.gridY) == tileType) {
                    matchCount = 1;
                } else {
                    matchCount = 0;
                }
                if (this.tileAt(Playerblock.gridX + 1, Playerblock.gridY) == tileType) {
                    ++matchCount;
                }
                if (matchCount == 2) {
                    return 2;
                }
                break;
            }
            case 2: {
                if (this.tileAt(Playerblock.gridX, Playerblock.gridY) == tileType) {
                    matchCount = 1;
                } else {
                    matchCount = 0;
                }
                if (this.tileAt(Playerblock.gridX, Playerblock.gridY - 1) == tileType) {
                    ++matchCount;
                }
                if (matchCount == 2) {
                    return 2;
                }
                break;
            }
        }
        // Asking for code 0 also counts cells off the grid, so orientation 1 with one cell past
        // the right edge yields 1.
        return matchCount > 0 ? 1 : 0;
    }

    /**
     * Rows move down the screen and columns move up. With rowStepY 8, columnStepY 6, offsetY 100,
     * column 2 and row 3 this gives 24 + 100 - 12 = 112.
     */
    public static int toScreenY(int i, int j) {
        return ((Config.rowStepY * j) + offsetY) - (Config.columnStepY * i);
    }

    public static int toScreenY(int i, int j, int k) {
        int l = toScreenY(i, j);
        switch (k) {
            case 0:
                l -= Config.flatBlockOffsetY;
                break;
            case 1:
                l -= Config.dxBlockOffsetY;
                break;
            case 2:
                l -= Config.nbBlockOffsetY;
                break;
            default:
                break;
        }
        return l;
    }

    /**
     * Example: orientation 1 at column 2, row 3 with grid[3][2] and grid[3][3] both 4 finds no
     * void, then a full bridge match, so both tiles fall and the result is 1. If grid[3][3] were
     * 0, the partial void would return 2.
     */
    private int checkState(PlayerBlock block) {
        int result = 1;
        // Void is checked first. A block lying wholly over void keeps the initial 1, because case
        // 2 leaves result untouched.
        switch (this.countMatch(block, 0)) {
            case 1: {
                result = 2;
                break;
            }
            case 2: {
                break;
            }
            default: {
                switch (this.countMatch(block, 4)) {
                    case 1: {
                        result = 0;
                        break;
                    }
                    case 2: {
                        this.triggerTiles(block);
                        return 1;
                    }
                    default: {
                        // Fragile code 5 is only checked for orientation 0; the other orientations
                        // reach result 0 without it.
                        if (block.orientation == 0) {
                            switch (this.countMatch(block, 5)) {
                                case 1: {
                                    result = 0;
                                    break;
                                }
                                case 2: {
                                    this.triggerTiles(block);
                                    return 1;
                                }
                            }
                        }
                        // Also reached after a partial fragile match, so both paths end with 0.
                        result = 0;
                        break;
                    }
                }
                break;
            }
        }
        return result;
    }

    /**
     * Scans every tile, so every tile at that cell falls; a cell with no tile does nothing.
     */
    private void triggerAt(int col, int row) {
        Tile tile;
        ArrayList arraylist = this.tiles;
        int size = arraylist.size();
        for (int i = 0; i < size; ++i) {
            tile = (Tile) arraylist.get(i);
            if (tile.column == col && tile.row == row) {
                tile.fall();
            }
        }
    }

    private int tileAt(int col, int row) {
        // The bounds check lets countMatch probe cells past any edge without an index error; rows
        // must hold at least cols entries.
        return (col >= 0 && col < this.cols && row >= 0 && row < this.rows) ? this.grid[row][col] : 0;
    }

    /**
     * Offsets are zeroed first because toScreenX/Y add them, and the bounds must be taken
     * unshifted. With width 800, minX 100, maxX 500 and cubeWidth 40, offsetX is
     * (800-500+100-40)/2-100 = 80. Tile origins then span 180..580, leaving a right margin 40 px
     * wider than the left.
     */
    private void computeOffset() {
        // Minimums start at the screen size and maximums at 0. With no tiles, offsetX is (2·width
        // − cubeWidth)/2 − width, for example −20 for width 800 and cubeWidth 40.
        int minX = this.width;
        int minY = this.height;
        int maxX = 0;
        int maxY = 0;
        offsetY = 0;
        offsetX = 0;
        ArrayList arraylist = this.tiles;
        int size = arraylist.size();
        for (int i = 0; i < size; ++i) {
            Tile tile = (Tile) arraylist.get(i);
            int screenX = toScreenX(tile.column, tile.row);
            if (screenX > maxX) {
                maxX = screenX;
            }
            if (screenX < minX) {
                minX = screenX;
            }
            int screenY = toScreenY(tile.column, tile.row);
            if (screenY > maxY) {
                maxY = screenY;
            }
            if (screenY < minY) {
                minY = screenY;
            }
        }
        // Integer division truncates, so an odd leftover width loses half a pixel.
        offsetX = (((this.width - maxX) + minX) - Config.cubeWidth) / 2 - minX;
        offsetY = (((this.height - maxY) + minY) - Config.cubeHeight) / 2 - minY;
    }

    private boolean isOnGoal(PlayerBlock block) {
        // Above 1 means every covered cell is goal; a partial goal cover goes on to checkState.
        return this.countMatch(block, 3) > 1;
    }

    /**
     * Uses the same cell sets as countMatch, so exactly the cells that matched are made to fall.
     */
    private void triggerTiles(PlayerBlock block) {
        switch (block.orientation) {
            case 0: {
                this.triggerAt(block.gridX, block.gridY);
                this.triggerAt(block.gridX + 1, block.gridY);
                this.triggerAt(block.gridX + 1, block.gridY - 1);
                this.triggerAt(block.gridX, block.gridY - 1);
                break;
            }
            case 1: {
                this.triggerAt(block.gridX, block.gridY);
                this.triggerAt(block.gridX + 1, block.gridY);
                break;
            }
            case 2: {
                this.triggerAt(block.gridX, block.gridY);
                this.triggerAt(block.gridX, block.gridY - 1);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The goal test comes first, so full goal cover returns 3 before any void or bridge check
     * runs.
     */
    public int resolve(PlayerBlock player) {
        if (!isOnGoal(player)) {
            return this.checkState(player);
        }
        return 3;
    }

    public void animateIn() {
        // Tile n, counting from 1, starts after 50n ms. With 20 tiles the last starts at 1000 ms,
        // and onGameStarted fires at 1000 ms as that tile begins its 100 ms rise.
        int index = 0;
        ArrayList arraylist = this.tiles;
        int size = arraylist.size();
        for (int i = 0; i < size; ++i) {
            Tile tile = (Tile) arraylist.get(i);
            index++;
            tile.appear(50 * index);
        }
        Config.ticker.add(Tween.call(this.listener)
                .delay(50 * arraylist.size()).start());
    }

    public void loadLevel(int level) {
        // An unknown level returns before grid, tiles or the block change.
        if (LevelData.getLevelGrid(level) == null) {
            return;
        }
        int[][] levelGrid = LevelData.getLevelGrid(level);
        this.grid = levelGrid;
        // The column count is taken from row 0, so the grid needs at least one row.
        this.cols = this.grid[0].length;
        this.rows = this.grid.length;
        // Rows run top to bottom and columns right to left, so later rows and lower columns are
        // drawn over earlier ones.
        for (int i = 0; i < this.rows; i++) {
            for (int j = this.cols - 1; j >= 0; j--) {
                switch (this.grid[i][j]) {
                    case 1:
                        this.tiles.add(new FloorTile(j, i));
                        break;
                    case 2:
                        this.tiles.add(new IceTile(j, i));
                        break;
                    case 3:
                        this.tiles.add(new GoalTile(j, i));
                        break;
                    case 4:
                        this.tiles.add(new BridgeTile(j, i));
                        break;
                    case 5:
                        this.tiles.add(new FragileTile(j, i));
                        break;
                    default:
                        break;
                }
            }
        }
        // Must run before positioning, because toScreenX/toScreenY add the offsets it sets.
        computeOffset();
        ArrayList arraylist = this.tiles;
        int size = arraylist.size();
        for (int i = 0; i < size; i++) {
            Tile tile = (Tile) arraylist.get(i);
            tile.setPosition(toScreenX(tile.column, tile.row), toScreenY(tile.column, tile.row));
        }
        // Needs setBlock first; placed last so the block uses the new offsets.
        block.place(LevelData.getStartOrientation(level), LevelData.getSwitchCount(level), LevelData.getBridgeCount(level));
    }

    @Override
    public void draw(Canvas g) {
        ArrayList arraylist = this.tiles;
        int size = arraylist.size();
        for (int i = 0; i < size; i++) {
            ((CanvasDrawable) arraylist.get(i)).draw(g);
        }
    }

    /**
     * Empties only the tile list and keeps the grid. loadLevel appends, so clear must run before
     * loading another level.
     */
    public void clear() {
        this.tiles.clear();
    }

    public void setBlock(PlayerBlock pb) {
        this.block = pb;
    }

    public void scatterTiles() {
        // Each tile moves to five times its distance from the centre: with centreX 400, posX 420
        // ends at 500, fading out as it moves.
        int centerX = this.width / 2;
        int centerY = this.height / 2;
        int index = 0;
        ArrayList arraylist = this.tiles;
        int size = arraylist.size();
        for (int i = 0; i < size; ++i) {
            Tile tile = (Tile) arraylist.get(i);
            index++;
            tile.moveTo((((tile.posX - centerX) * 5) + centerX), (((tile.posY - centerY) * 5) + centerY), 50 * index);
        }
    }
}
