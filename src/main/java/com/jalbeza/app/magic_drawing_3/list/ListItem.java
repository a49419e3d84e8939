package com.jalbeza.app.magic_drawing_3.list;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.l_2;
import com.jalbeza.app.magic_drawing_3.Painter;
import com.jalbeza.app.magic_drawing_3.brushes.BrushType;

import j.c.a.h_2;
import j.c.a.x.a.f;
import j.c.a.x.a.j.d;
import j.c.a.x.a.j.g;

/**
 * Pairs a text label with a clickable image whose click switches the painter's brush.
 */
public final class ListItem {
    private Color color;
    private g description;
    private d image;
    private int id;

    /**
     * id is also an index into BrushType.values(), so it must lie between 0 and the number of
     * brush types minus one.
     */
    public ListItem(int id, String text, l_2 imageSource, j.c.a.x.a.j.l_2 style, Painter winClass) {
        this.id = id;
        this.description = new g(text, style);
        this.image = new d(imageSource);
        this.image.addListener(new ItemClick(this, winClass));
    }

    public final Color getColor() {
        return this.color;
    }

    public final g getDescription() {
        return this.description;
    }

    public final int getId() {
        return this.id;
    }

    public final d getImage() {
        return this.image;
    }

    private final class ItemClick extends j.c.a.x.a.k.d {
		
    	private ListItem item;
		private Painter painter;
		
		public ItemClick(ListItem item, Painter painter) {
			this.item = item;
			this.painter = painter;
		}
		
		@Override
		public void clicked(f event, float x, float y) {
			// The brush type is set before create() so the rebuild uses the new brush. An id
			// outside the enum range throws here.
			painter.setCurrentBrushType(BrushType.values()[item.getId()]);
			painter.create();
			h_2.a.log("SELECTED ITEM", "ID: " + item.getId() + 
					  			 " Description: " + item.getDescription().b());	
		}
		
	}
}
