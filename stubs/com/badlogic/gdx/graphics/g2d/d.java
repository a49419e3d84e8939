// Stand-in for libGDX's GlyphLayout (shrunk name com.badlogic.gdx.graphics.g2d.d): approximate text size (half the font size per character, one line high).
package com.badlogic.gdx.graphics.g2d;

public class d {
    /** width */
    public float b_3;
    /** height */
    public float c;

    public d(b font, String text) {
        c(font, text);
    }

    /** setText */
    public void c(b font, String text) {
        b_3 = text.length() * font.size / 2f;
        c = font.size;
    }
}
