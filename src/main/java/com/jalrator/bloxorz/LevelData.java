/*
 * Static tables of levels: GRIDS gives each level's cells and STARTS its start state and step
 * counts, both read by level number from 1 through getLevelCount(). Level n is index n - 1 in each
 * table, so the two tables must stay the same length and in the same order.
 */
package com.jalrator.bloxorz;

/**
 * The levels, counted from 1. Grid values are Board's: 0 empty, 1 floor, 2 ice, 3 goal, 4 glass
 * and 5 sand; each grid is int[row][column].
 */
public class LevelData {
    /**
     * Rows within one level share a length, but levels differ in size, from 8 columns by 4 rows to
     * 10 by 7.
     */
    private static final int[][][] GRIDS = {
        {
            {1, 1, 1, 0, 0, 0, 0, 0},
            {1, 1, 1, 0, 0, 0, 0, 0},
            {1, 1, 1, 1, 1, 1, 3, 3},
            {0, 0, 1, 1, 1, 1, 0, 0}
        },
        {
            {1, 1, 1, 1, 0, 0, 0, 0, 0},
            {1, 1, 1, 1, 0, 0, 0, 0, 0},
            {1, 1, 1, 1, 2, 2, 2, 2, 0},
            {1, 1, 1, 1, 0, 0, 1, 1, 1},
            {0, 0, 0, 0, 0, 0, 1, 1, 1},
            {0, 0, 0, 0, 0, 0, 0, 0, 3},
            {0, 0, 0, 0, 0, 0, 0, 0, 3}
        },
        {
            {1, 1, 1, 1, 1, 0, 0, 0, 0, 0},
            {1, 1, 1, 4, 4, 4, 1, 1, 1, 1},
            {1, 1, 1, 1, 1, 1, 4, 4, 4, 1},
            {0, 0, 0, 0, 0, 0, 0, 1, 1, 1},
            {0, 0, 0, 0, 0, 0, 0, 1, 1, 1},
            {0, 3, 3, 1, 1, 1, 1, 1, 1, 1}
        },
        {
            {1, 1, 1, 0, 0, 0, 0, 0, 0, 0},
            {1, 1, 1, 2, 4, 4, 2, 2, 2, 0},
            {0, 0, 1, 1, 1, 0, 0, 1, 1, 1},
            {0, 0, 1, 1, 1, 0, 0, 1, 1, 1},
            {0, 0, 0, 0, 1, 1, 1, 1, 1, 1},
            {0, 0, 5, 5, 5, 5, 5, 5, 1, 1},
            {3, 3, 5, 5, 5, 5, 5, 5, 0, 0}
        },
        {
            {1, 1, 1, 5, 5, 5, 5, 0},
            {1, 1, 1, 5, 5, 5, 5, 0},
            {1, 1, 1, 5, 1, 5, 5, 0},
            {0, 0, 0, 5, 5, 5, 5, 0},
            {0, 0, 0, 5, 5, 5, 5, 0},
            {0, 0, 0, 5, 5, 1, 5, 3},
            {0, 0, 0, 5, 5, 5, 5, 3}
        }
    };

    /**
     * Per level: start orientation, start column, start row, par steps, step limit.
     */
    private static final int[][] STARTS = {
        { 0, 0, 1, 4, 8 },
        { 0, 0, 3, 10, 15 },
        { 2, 2, 2, 15, 23 },
        { 0, 0, 1, 15, 23 },
        { 0, 0, 1, 20, 30 }
    };

    public static int getLevelCount() {
        return GRIDS.length;
    }

    /**
     * Null for a level that does not exist.
     */
    public static int[][] getLevelGrid(int level) {
        // For example, level 6 with five grids gives null; the STARTS getters below have no such
        // check and throw ArrayIndexOutOfBoundsException for it.
        return level >= 1 && level <= GRIDS.length ? GRIDS[level - 1] : null;
    }

    public static int getStartOrientation(int level) {
        return STARTS[level - 1][0];
    }

    /**
     * Second entry, the start column; GameTest expects the block's gridX to equal it after a
     * restart.
     */
    public static int getSwitchCount(int level) {
        return STARTS[level - 1][1];
    }

    /**
     * Third entry, the start row, which GameTest matches against the block's gridY.
     */
    public static int getBridgeCount(int level) {
        return STARTS[level - 1][2];
    }

    public static int getParSteps(int level) {
        return STARTS[level - 1][3];
    }

    /**
     * RulesTest expects level 1 (par 4, limit 8) to give 3 stars for 4 steps, 2 for 8 and 1 for 9.
     */
    public static int getStepLimit(int level) {
        return STARTS[level - 1][4];
    }
}
