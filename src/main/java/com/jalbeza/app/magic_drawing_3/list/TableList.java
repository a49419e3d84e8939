/*
 * Builds a full-screen scene2d window listing twenty ListItem entries, each an image beside its
 * description, in a vertically scrolling table. The constructor stores the Painter and runs init,
 * which creates the items, lays them out through fillTable and wraps the table in a ScrollPane
 * added to the window.
 */
package com.jalbeza.app.magic_drawing_3.list;

import com.badlogic.gdx.utils.ArrayMap;
import com.jalbeza.app.magic_drawing_3.Painter;
import com.jalbeza.app.magic_drawing_3.assets.Assets;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public class TableList extends Window {
	ScrollPane scrollPane;
	Table scrollTable;
	/**
	 * Keys run contiguously from 0, which fillTable relies on when it looks entries up by index.
	 */
	private ArrayMap<Integer, ListItem>                items = new ArrayMap<Integer, ListItem>();
	Painter painter;
	
	public TableList(String name, Skin style, Painter painter) {
		super(name, style);
		this.painter = painter;
		init();
	}
	
	public final void addImage(final int id) {
		// w holds the texture height and h its width, and they feed maxHeight and maxWidth
		// respectively, so the cell is capped at the texture's own size.
		float w = Assets.getTexture("hand.jpg").getHeight();
		float h = Assets.getTexture("hand.jpg").getWidth();
		Cell cellImage = scrollTable.add(items.get(id).getImage());
		cellImage.maxHeight(w);
		cellImage.maxWidth(h);
		cellImage.padLeft(10.0f);
		cellImage.padRight(10.0f);
		cellImage.padTop(10.0f);
		cellImage.center();
	}
	
	private final void addText(final int id) {
		Cell cellText = scrollTable.add(items.get(id).getDescription());
		cellText.center();
		cellText.pad(20.0f);
	}

	private final void fillTable() {
		int rows, columns, size;

		scrollTable.clear();
		size = items.size;
		columns = 1;
		// With one column, rows equals size: 20 items give 20 rows, and size % columns is 0, so
		// the trailing loops add nothing.
		rows = size / columns;

		// Each row holds an image followed by its description
		for (int i = 0; i < (rows * columns); i += columns) {
			for (int k = 0; k < columns; k++) {
				addImage(i + k);
				addText(i + k);
			}
			scrollTable.row();
		}

		for (int i = 0; i < (size % columns); i++) {
			addText(rows * columns + i);
		}
		scrollTable.row();
		for (int i = 0; i < (size % columns); i++) {
			addImage(rows * columns + i);
		}
	}

	private void init() {
		scrollTable = new Table();

		for (int i = 0; i < 20; i++) {
			items.put(i, new ListItem(i, "Brush " + i, Assets.getTexture("hand.jpg"),
					getSkin(), painter));
		}
		
		setFillParent(true);

		fillTable();
		scrollPane = new ScrollPane(scrollTable);
		scrollPane.setScrollingDisabled(true, false);
		Cell cell = add(scrollPane);
		cell.fill();
		cell.expand();
		pack();
	}
}
