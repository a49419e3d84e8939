package com.jalbeza.app.magic_drawing_3;

import com.jalbeza.app.magic_drawing_3.helpers.Preferences;

/**
 * libGDX-side constants. prefs opens the same file as helpers.Preferences, and it needs Gdx.app
 * to be set when it is first read.
 */
public interface ConstGDX {
    j.c.a.p prefs = j.c.a.h_2.a.getPreferences(Preferences.Keys.Prefs);
}
