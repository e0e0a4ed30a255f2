/*
 * Base for a set of Sprites drawn and hit-tested as one block at the node's posX, posY. addItem
 * stores each sprite and grows contentWidth and contentHeight to cover it, which subclasses use to
 * centre the group. draw and hitTest do nothing while the node is hidden.
 */
package com.jalrator.bloxorz.game;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class SpriteGroup extends ToggleNode {
    protected int contentHeight;
    protected int contentWidth;
    private final ArrayList items = new ArrayList();

    @Override
    public void draw( Canvas canvas ) {
        if ( this.visible ) {
	        Iterator iterator = this.items.iterator();
	        
	        while ( iterator.hasNext() ) {
	            Sprite s = ( Sprite ) iterator.next();
	            canvas.drawBitmap( s.image, this.posX + s.left, this.posY + s.top, this.paint );
	        }
        }
    }

    protected void addItem( Sprite s ) {
        // Extents are measured from the group origin: a 100x40 sprite at (20, 10) makes the
        // content at least 120 wide and 50 tall.
        if ( s.left + s.getWidth() > this.contentWidth ) {
            this.contentWidth = s.left + s.getWidth();
        }

        if ( s.top + s.getHeight() > this.contentHeight ) {
            this.contentHeight = s.top + s.getHeight();
        }

        this.items.add( s );
    }

    public boolean hitTest( int screenX, int screenY ) {
        if ( this.visible ) {
            // Converts the touch from screen space into group space here, then into each sprite's
            // own space below.
            int x = screenX - this.posX;
            int y = screenY - this.posY;
	        Iterator iterator = this.items.iterator();
	        
	        while ( iterator.hasNext() ) {
	            Sprite s = ( Sprite ) iterator.next();
	            
	            // The first sprite in insertion order that accepts the touch wins, so the sprites
	            // added earlier take precedence.
	            if ( s.tryHit( x - s.left, y - s.top ) ) {
	                return true;
	            }
	        }
        }

        return false;
    }
}
