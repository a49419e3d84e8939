/*
 * Menu actions, each carrying the label shown for it.
 */
package com.jalbeza.app.magic_drawing_3.list;

public enum OptionsMenu {

	Clear("Clear all"),
	SaveChanges("Save changes"),
	SaveGallery("Add painting to gallery"),
	OpenGallery("Open painting from gallery"),
	Wallpaper("Set as wallpaper"),
	Spacing("Set brush spacing"),
	SharePhoto("Share photo"),
	ShareFB("Share on Facebook"),
	SharePublic("Share in Public Gallery"),
	NoAds("Remove ads"),
	Contact("Contact Support"),
	SaveJpg("Save as JPG");

	private final String name;


	private OptionsMenu(String s) {

		name = s;
	}

	@Override
	public String toString() {
		// Returns the label, e.g. SaveGallery prints "Add painting to gallery", while the enum's
		// name() still returns "SaveGallery".
		return name.toString();
	}
}
