package com.jalbeza.app.magic_drawing_3.assets;

import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.m_2;
import com.badlogic.gdx.graphics.j_2;
import com.badlogic.gdx.graphics.l_2;
import com.jalbeza.app.magic_drawing_3.ConstGDX;

import i.a.i_2;

import j.c.a.h_2;
import j.c.a.r.e;
import j.c.a.u.a;

public class Assets implements ConstGDX {
    public static e assetManager;
    public static e assetManagerExternal;
    private static i_2 tweenManager;

    /**
     * After dispose, the getters catch the resulting NullPointerException; they return null,
     * except getTexture, which returns its 1x1 fallback. Call init again before loading.
     */
    public static void dispose() {
        if (assetManager != null) {
            assetManager.dispose();
        }
        if (assetManagerExternal != null) {
            assetManagerExternal.dispose();
        }
        assetManager = null;
        assetManagerExternal = null;
    }

    /**
     * Null path or any exception gives null; callers must check.
     */
    public static b getBitmapFont(String filePath) {
        if (filePath != null) {
            try {
                if (!assetManager.N(filePath)) {
                    assetManager.O(filePath, b.class);
                    h_2.a.log("Assets", "loading texture: " + filePath);
                    assetManager.B();
                }
                // Linear filtering is applied on every call, not only on first load.
                assetManager.D(filePath, b.class).G().f().E(l_2.b.Linear, l_2.b.Linear);
                return assetManager.D(filePath, b.class);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public static a getFileHandle(String filePath) {
        if (filePath != null) {
            try {
                if (!assetManager.N(filePath)) {
                    assetManager.O(filePath, a.class);
                    h_2.a.log("Assets", "loading file: " + filePath);
                    assetManager.B();
                }
                return assetManager.D(filePath, a.class);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Never returns null: a null path or a failure yields a new 1x1 RGB565 l_2 built from a fresh
     * j_2. Each fallback is a separate object.
     */
    public static l_2 getTexture(String filePath) {
        if (filePath != null) {
            try {
                if (!assetManager.N(filePath)) {
                    assetManager.O(filePath, l_2.class);
                    h_2.a.log("Assets", "loading texture: " + filePath);
                    assetManager.B();
                }
                assetManager.D(filePath, l_2.class).E(l_2.b.Linear, l_2.b.Linear);
                return assetManager.D(filePath, l_2.class);
            } catch (Exception e) {
                h_2.a.log("Exception getTexture", e.getMessage());
            }
        }
        j_2.c format = j_2.c.RGB565;
        j_2 pixmap = new j_2(1, 1, format);
        l_2 texture = new l_2(pixmap);
        pixmap.dispose();
        return texture;
    }

    public static m_2 getTextureAtlas(String filePath) {
        if (filePath != null) {
            try {
                if (!assetManager.N(filePath)) {
                    assetManager.O(filePath, m_2.class);
                    h_2.a.log("Assets", "loading texture atlas: " + filePath);
                    assetManager.B();
                }
                return assetManager.D(filePath, m_2.class);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Uses assetManagerExternal, which init builds with a separate constructor argument; it fails
     * to null rather than to a fallback.
     */
    public static l_2 getTextureExternal(String filePath) {
        if (filePath != null) {
            try {
                if (!assetManagerExternal.N(filePath)) {
                    assetManagerExternal.O(filePath, l_2.class);
                    h_2.a.log("Assets", "loading external texture: " + filePath);
                    assetManagerExternal.B();
                }
                assetManagerExternal.D(filePath, l_2.class).E(l_2.b.Linear, l_2.b.Linear);
                return assetManagerExternal.D(filePath, l_2.class);
            } catch (Exception e) {
                h_2.a.log("Exception getTextureExternal", e.getMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    public static i_2 getTweenManager() {
        return tweenManager;
    }

    /**
     * Each call replaces both managers and the tween manager without disposing the old ones.
     */
    public static void init() {
        assetManager = new e();
        assetManagerExternal = new e(new j.c.a.r.g.q.a());
        tweenManager = new i_2();
        h_2.a.log("draw5", "screen res: " + h_2.b.getWidth() + "; " + h_2.b.getHeight());
    }
}
