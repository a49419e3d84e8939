// Stand-in for libGDX's FreeTypeFontGenerator (shrunk name com.badlogic.gdx.graphics.g2d.freetype.a): needs the font file, generates dummy BitmapFonts.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.l_2;

public class a {
    /** FreeTypeFontParameter */
    public static class c {
        public int a_4 = 16;
        public Color d_3 = new Color(1, 1, 1, 1);
        public String t;
        public l_2.b y, z;
    }

    public a(j.c.a.u.a fontFile) {
        if (!fontFile.d()) throw new RuntimeException("Couldn't load font: " + fontFile.n());
    }

    /** generateFont */
    public com.badlogic.gdx.graphics.g2d.b B(c parameter) {
        return new com.badlogic.gdx.graphics.g2d.b(parameter.a_4, parameter.d_3);
    }

    public void dispose() {
    }
}
