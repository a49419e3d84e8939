/*
 * Callback for a colour picker, receiving either a picked colour index or a libGDX Color.
 */
package com.jalbeza.app.magic_drawing_3.list;

import com.badlogic.gdx.graphics.Color;

public interface ColorPickerListener {
	public void setColor(int colorIndexFromColorPicker);
	public void setLastColor(Color color);
}
