package com.jalbeza.app.magic_drawing_3.list;

/**
 * The painter menus that show a list: brushes, templates and options.
 */
public enum MenuOption {
    Brush,
    Palette,
    Options
}
