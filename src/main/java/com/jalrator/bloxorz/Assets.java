/*
 * Decodes the game's bitmaps from drawable resources into public static fields that other classes
 * read directly. Config.computeLayout reads blueCubeBitmap and BlockRenderer reads dirBitmap, so
 * load must run before either. Single images go through decodeBitmap. Each animation goes through
 * decodeBitmaps, which fills an array in the order of a private resource-id table. Every decode
 * shares one Options object, so all bitmaps get the same pixel format and scratch buffer. Until
 * load runs, every field is null.
 */
package com.jalrator.bloxorz;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Centralized resource manager — loads all game bitmaps from resources.
 *
 * Each frame array stores the frames of one direction's animation sequence.
 */
public class Assets {
    public static Bitmap nbBitmap;
    /**
     * The dx, nb and flat families each hold one array per direction, filled by load from the id
     * table with the matching name, so each array has four frames, with index i decoded from the
     * resource ending in i.
     */
    public static Bitmap[] dxLeftFrames;
    public static Bitmap[] dxRightFrames;
    public static Bitmap[] dxUpFrames;
    public static Bitmap[] dxDownFrames;
    public static Bitmap[] nbLeftFrames;
    public static Bitmap[] nbRightFrames;
    public static Bitmap[] nbUpFrames;
    public static Bitmap[] nbDownFrames;
    public static Bitmap[] flatLeftFrames;
    public static Bitmap[] flatRightFrames;
    public static Bitmap[] flatUpFrames;
    public static Bitmap[] flatDownFrames;
    public static Bitmap levelIndicatorBitmap;
    public static Bitmap restartBitmap;
    public static Bitmap nextBitmap;
    public static Bitmap redCubeBitmap;
    public static Bitmap glassCubeBitmap;
    public static Bitmap dxBitmap;
    /**
     * sFrames and lFrames have ten frames each, decoded in order from the resources s0 to s9 and
     * l0 to l9.
     */
    public static Bitmap[] sFrames;
    public static Bitmap[] lFrames;
    public static Bitmap flatBitmap;
    public static Bitmap blueCubeBitmap;
    public static Bitmap sandCubeBitmap;
    public static Bitmap dirBitmap;
    public static Bitmap gameBgBitmap;
    public static Bitmap soundOffBitmap;
    public static Bitmap star3Bitmap;
    public static Bitmap levelCompleteBitmap;
    public static Bitmap star2Bitmap;
    public static Bitmap star1Bitmap;
    public static Bitmap soundOnBitmap;
    public static Bitmap greenCubeBitmap;

    /**
     * Resource id tables in frame order; decodeBitmaps keeps this order, so moving an entry
     * reorders the animation.
     */
    private static final int[] dxLeftIds = {R.drawable.dxleft0, R.drawable.dxleft1, R.drawable.dxleft2, R.drawable.dxleft3};
    private static final int[] dxRightIds = {R.drawable.dxright0, R.drawable.dxright1, R.drawable.dxright2, R.drawable.dxright3};
    private static final int[] dxUpIds = {R.drawable.dxup0, R.drawable.dxup1, R.drawable.dxup2, R.drawable.dxup3};
    private static final int[] dxDownIds = {R.drawable.dxdown0, R.drawable.dxdown1, R.drawable.dxdown2, R.drawable.dxdown3};
    private static final int[] nbLeftIds = {R.drawable.nbleft0, R.drawable.nbleft1, R.drawable.nbleft2, R.drawable.nbleft3};
    private static final int[] nbRightIds = {R.drawable.nbright0, R.drawable.nbright1, R.drawable.nbright2, R.drawable.nbright3};
    private static final int[] nbUpIds = {R.drawable.nbup0, R.drawable.nbup1, R.drawable.nbup2, R.drawable.nbup3};
    private static final int[] nbDownIds = {R.drawable.nbdown0, R.drawable.nbdown1, R.drawable.nbdown2, R.drawable.nbdown3};
    private static final int[] flatLeftIds = {R.drawable.flatleft0, R.drawable.flatleft1, R.drawable.flatleft2, R.drawable.flatleft3};
    private static final int[] flatRightIds = {R.drawable.flatright0, R.drawable.flatright1, R.drawable.flatright2, R.drawable.flatright3};
    private static final int[] flatUpIds = {R.drawable.flatup0, R.drawable.flatup1, R.drawable.flatup2, R.drawable.flatup3};
    private static final int[] flatDownIds = {R.drawable.flatdown0, R.drawable.flatdown1, R.drawable.flatdown2, R.drawable.flatdown3};
    private static final int[] lIds = {R.drawable.l0, R.drawable.l1, R.drawable.l2, R.drawable.l3, R.drawable.l4, R.drawable.l5, R.drawable.l6, R.drawable.l7, R.drawable.l8, R.drawable.l9};
    private static final int[] sIds = {R.drawable.s0, R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5, R.drawable.s6, R.drawable.s7, R.drawable.s8, R.drawable.s9};

    /**
     * BitmapFactory.decodeResource returns null when a resource cannot be decoded; the null is
     * returned unchanged, so the failure shows up only where the field is later used.
     */
    private static Bitmap decodeBitmap(Resources resources, int resId, BitmapFactory.Options opts) {
        return BitmapFactory.decodeResource(resources, resId, opts);
    }

    public static void load(Context context) {
        Resources resources = context.getResources();
        // One Options object serves every decode below, so changing a setting here changes all
        // bitmaps.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel and has no alpha channel, half the memory of ARGB_8888.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        // inPurgeable lets the system drop decoded pixel memory under pressure and decode again
        // when the bitmap is next used.
        opts.inPurgeable = true;
        // A 16 KB scratch buffer reused by each decode instead of one allocated per call; because
        // it is shared, load must not run on two threads at once.
        opts.inTempStorage = new byte[16384];

        blueCubeBitmap = decodeBitmap(resources, R.drawable.bluecube, opts);
        greenCubeBitmap = decodeBitmap(resources, R.drawable.greencube, opts);
        redCubeBitmap = decodeBitmap(resources, R.drawable.redcube, opts);
        glassCubeBitmap = decodeBitmap(resources, R.drawable.glasscube, opts);
        sandCubeBitmap = decodeBitmap(resources, R.drawable.sandcube, opts);
        flatBitmap = decodeBitmap(resources, R.drawable.flat, opts);
        dxBitmap = decodeBitmap(resources, R.drawable.dx, opts);
        nbBitmap = decodeBitmap(resources, R.drawable.nb, opts);

        dxLeftFrames = decodeBitmaps(resources, dxLeftIds, opts);
        dxRightFrames = decodeBitmaps(resources, dxRightIds, opts);
        dxUpFrames = decodeBitmaps(resources, dxUpIds, opts);
        dxDownFrames = decodeBitmaps(resources, dxDownIds, opts);

        nbLeftFrames = decodeBitmaps(resources, nbLeftIds, opts);
        nbRightFrames = decodeBitmaps(resources, nbRightIds, opts);
        nbUpFrames = decodeBitmaps(resources, nbUpIds, opts);
        nbDownFrames = decodeBitmaps(resources, nbDownIds, opts);

        flatLeftFrames = decodeBitmaps(resources, flatLeftIds, opts);
        flatRightFrames = decodeBitmaps(resources, flatRightIds, opts);
        flatUpFrames = decodeBitmaps(resources, flatUpIds, opts);
        flatDownFrames = decodeBitmaps(resources, flatDownIds, opts);

        lFrames = decodeBitmaps(resources, lIds, opts);
        sFrames = decodeBitmaps(resources, sIds, opts);

        levelIndicatorBitmap = decodeBitmap(resources, R.drawable.levelind, opts);
        levelCompleteBitmap = decodeBitmap(resources, R.drawable.levelcomplete, opts);
        dirBitmap = decodeBitmap(resources, R.drawable.dir, opts);
        star1Bitmap = decodeBitmap(resources, R.drawable.star1, opts);
        star2Bitmap = decodeBitmap(resources, R.drawable.star2, opts);
        star3Bitmap = decodeBitmap(resources, R.drawable.star3, opts);
        restartBitmap = decodeBitmap(resources, R.drawable.restart, opts);
        nextBitmap = decodeBitmap(resources, R.drawable.next, opts);
        soundOnBitmap = decodeBitmap(resources, R.drawable.soundon, opts);
        soundOffBitmap = decodeBitmap(resources, R.drawable.soundoff, opts);
        gameBgBitmap = decodeBitmap(resources, R.drawable.game_bg, opts);
    }

    /**
     * Returns an array the same length as ids, each slot decoded with the shared options; an empty
     * ids table gives an empty array, and a failed decode leaves null in its slot.
     */
    private static Bitmap[] decodeBitmaps(Resources resources, int[] ids, BitmapFactory.Options opts) {
        Bitmap[] frames = new Bitmap[ids.length];
        for (int i = 0; i < ids.length; i++) {
            frames[i] = BitmapFactory.decodeResource(resources, ids[i], opts);
        }
        return frames;
    }
}
