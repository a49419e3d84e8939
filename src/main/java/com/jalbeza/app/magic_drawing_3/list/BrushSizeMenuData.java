/*
 * Plain holder for one brush-size menu entry: an asset path for its icon, a display name and a
 * float size value. BrushSizeListAdapter reads the icon and name.
 */
package com.jalbeza.app.magic_drawing_3.list;

public class BrushSizeMenuData {
	

	private String icon;
	private String name;
	private float value;
	
	public String getIcon() {
		return icon;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	/**
	 * Leaves icon and name null and value 0 until the setters are called.
	 */
	public BrushSizeMenuData() {
		
	}
	
	@Override
	public String toString() {
		return "BrushSizeMenuData{" +
				"icon='" + icon + '\'' +
				", name='" + name + '\'' +
				", value='" + value + '\'' +
				'}';
	}

	public BrushSizeMenuData(String icon, String name, float value) {
		this.icon = icon;
		this.name = name;
		this.value = value;
	}
}
