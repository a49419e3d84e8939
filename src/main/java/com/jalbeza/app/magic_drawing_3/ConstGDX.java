package com.jalbeza.app.magic_drawing_3;

import com.badlogic.gdx.Gdx;
import com.jalbeza.app.magic_drawing_3.helpers.Preferences;

/**
 * libGDX-side constants. prefs opens the same file as helpers.Preferences, and it needs Gdx.app
 * to be set when it is first read.
 */
public interface ConstGDX {
    com.badlogic.gdx.Preferences prefs = Gdx.app.getPreferences(Preferences.Keys.Prefs);
}
