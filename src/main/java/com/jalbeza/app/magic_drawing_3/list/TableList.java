package com.jalbeza.app.magic_drawing_3.list;

import com.badlogic.gdx.utils.b;
import com.jalbeza.app.magic_drawing_3.Painter;
import com.jalbeza.app.magic_drawing_3.assets.Assets;

import j.c.a.x.a.j.j_2;
import j.c.a.x.a.j.l_2;
import j.c.a.x.a.j.p;
import j.c.a.x.a.j.z;

/**
 * Scrollable single-column table of 20 brush items. Each item gets an image cell followed by its
 * description.
 */
public class TableList extends z {
	j_2 scrollPane;
	p scrollTable;
	private b<Integer, ListItem>                items = new b<Integer, ListItem>();
	Painter painter;
	
	public TableList(String name, l_2 style, Painter painter) {
		super(name, style);
		this.painter = painter;
		init();
	}
	
	public final void addImage(final int id) {
		// Every image cell takes the size of the hand.jpg texture.
		float w = Assets.getTexture("hand.jpg").M();
		float h = Assets.getTexture("hand.jpg").P();
		j.c.a.x.a.j.b cellImage = scrollTable.add(items.d(id).getImage());
		cellImage.i(w);
		cellImage.j(h);
		cellImage.q(10.0f);
		cellImage.r(10.0f);
		cellImage.s(10.0f);
		cellImage.a();
	}
	
	private final void addText(final int id) {
		j.c.a.x.a.j.b cellText = scrollTable.add(items.d(id).getDescription());
		cellText.a();
		cellText.o(20.0f);
	}

	private final void fillTable() {
		int rows, columns, size;

		scrollTable.clear();
		size = items.d;
		columns = 1;
		// With one column, rows equals the item count, so 20 items give 20 rows. The remainder
		// loops never run, but row() below still adds one empty row.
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
		scrollTable = new p();

		// Ids 0 to 19 are both the keys and the positions fillTable reads back.
		for (int i = 0; i < 20; i++) {
			items.f(i, new ListItem(i, "Brush " + i, Assets.getTexture("hand.jpg"),
					getSkin(), painter));
		}
		
		setFillParent(true);

		fillTable();
		// The table is filled before it is wrapped in the scroll pane.
		scrollPane = new j_2(scrollTable);
		scrollPane.s(true, false);
		j.c.a.x.a.j.b cell = add(scrollPane);
		cell.f();
		cell.d();
		pack();
	}
}
