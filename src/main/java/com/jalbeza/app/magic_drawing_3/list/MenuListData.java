/*
 * Mutable holder for one menu entry shown by MenuListAdapter: a display name, a lock flag and
 * several icon sources. The adapter tries frames first, then iconResId when it is nonzero, then
 * iconFilePath. An entry may also carry a BrushType, an OptionsMenu action and asset or file
 * paths. Fields are package-private with only the default constructor, so each starts as null, 0
 * or false until its setter runs.
 */
package com.jalbeza.app.magic_drawing_3.list;

import com.jalbeza.app.magic_drawing_3.brushes.BrushType;

import java.util.Arrays;

public class MenuListData {
	
	String pathIcon;
	/**
	 * 0 means no resource, and MenuListAdapter then falls back to iconFilePath.
	 */
	int iconResId;
	String pathAsset;
	String name;
	boolean locked;
	BrushType brushType;
	OptionsMenu optionsMenu;

	/**
	 * Asset paths, one per animation frame, in display order.
	 */
	String[] frames;

	public String[] getFrames() {
		return frames;
	}

	public void setFrames(String[] frames) {
		this.frames = frames;
	}

	public boolean isLocked() {
		return locked;
	}
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	public String getName() {
		return name;
	}
	public OptionsMenu getOptionsMenu() {
		return optionsMenu;
	}
	public void setOptionsMenu(OptionsMenu optionsMenu) {
		this.optionsMenu = optionsMenu;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPathIcon() {
		return pathIcon;
	}
	public void setPathIcon(String pathIcon) {
		this.pathIcon = pathIcon;
	}

	public int getIconResId() {
		return iconResId;
	}

	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}

	public String getPathAsset() {
		return pathAsset;
	}
	public void setPathAsset(String pathAsset) {
		this.pathAsset = pathAsset;
	}
	public BrushType getBrushType() {
		return brushType;
	}
	public void setBrushType(BrushType brushType) {
		this.brushType = brushType;
	}

	public String getIconFilePath() {
		return iconFilePath;
	}

	public void setIconFilePath(String iconFilePath) {
		this.iconFilePath = iconFilePath;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	String iconFilePath;
	String filePath;


	/**
	 * frames is printed with Arrays.toString, so its paths appear rather than the array's
	 * identity.
	 */
	@Override
	public String toString() {
		return "MenuListData{" +
				"pathIcon='" + pathIcon + '\'' +
				", iconResId=" + iconResId +
				", pathAsset='" + pathAsset + '\'' +
				", name='" + name + '\'' +
				", locked=" + locked +
				", brushType=" + brushType +
				", optionsMenu=" + optionsMenu +
				", frames=" + Arrays.toString(frames) +
				", iconFilePath='" + iconFilePath + '\'' +
				", filePath='" + filePath + '\'' +
				'}';
	}
}
