/*
 * Pairs a scene2d Label and Image for one brush choice with a numeric id. Clicking the image
 * selects on the Painter the BrushType whose ordinal equals that id. It then calls the Painter's
 * create and logs the id and label text. The nested ItemClick listener holds the item and painter
 * that it needs for this.
 */
package com.jalbeza.app.magic_drawing_3.list;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.jalbeza.app.magic_drawing_3.Painter;
import com.jalbeza.app.magic_drawing_3.brushes.BrushType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class ListItem {
    private Color color;
    private Label description;
    private Image image;
    private int id;

    /**
     * id must lie between 0 and BrushType.values().length - 1; any other value makes the click
     * throw ArrayIndexOutOfBoundsException.
     */
    public ListItem(int id, String text, Texture imageSource, Skin style, Painter winClass) {
        this.id = id;
        this.description = new Label(text, style);
        this.image = new Image(imageSource);
        this.image.addListener(new ItemClick(this, winClass));
    }

    public final Color getColor() {
        return this.color;
    }

    public final Label getDescription() {
        return this.description;
    }

    public final int getId() {
        return this.id;
    }

    public final Image getImage() {
        return this.image;
    }

    private final class ItemClick extends ClickListener {
		
    	private ListItem item;
		private Painter painter;
		
		public ItemClick(ListItem item, Painter painter) {
			this.item = item;
			this.painter = painter;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y) {
			// The id is used as an enum ordinal, e.g. id 2 picks the third declared BrushType. The
			// brush type is set before create is called.
			painter.setCurrentBrushType(BrushType.values()[item.getId()]);
			painter.create();
			Gdx.app.log("SELECTED ITEM", "ID: " + item.getId() + 
					  			 " Description: " + item.getDescription().getText());	
		}
		
	}
}
