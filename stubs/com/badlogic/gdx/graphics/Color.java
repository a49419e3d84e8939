// Stand-in for libGDX's Color (real class name, shrunk members: a, b, c, d = r, g, b, a).
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color e = new Color(1, 1, 1, 1);
    public static final Color g = new Color(0.5f, 0.5f, 0.5f, 1);
    public static final Color i = new Color(0, 0, 0, 1);
    public static final Color l = new Color(0, 0, 1, 1);

    public float a, b, c, d;

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        this.a = r;
        this.b = g;
        this.c = b;
        this.d = a;
    }

    public Color(Color color) {
        this(color.a, color.b, color.c, color.d);
    }

    /** valueOf("#RRGGBB" or "RRGGBBAA") */
    public static Color l(String hex) {
        hex = hex.charAt(0) == '#' ? hex.substring(1) : hex;
        float alpha = hex.length() == 8 ? Integer.parseInt(hex.substring(6, 8), 16) / 255f : 1f;
        return new Color(Integer.parseInt(hex.substring(0, 2), 16) / 255f, Integer.parseInt(hex.substring(2, 4), 16) / 255f,
                Integer.parseInt(hex.substring(4, 6), 16) / 255f, alpha);
    }
}
