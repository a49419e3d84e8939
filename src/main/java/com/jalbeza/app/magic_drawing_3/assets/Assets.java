/*
 * Holds two static libGDX AssetManagers, one resolving internal paths and one resolving paths on
 * external storage, plus a TweenManager, and wraps them in lazy synchronous getters. Each getter
 * loads the asset on its first request and blocks in finishLoading until it is ready, so calls
 * belong after init() on the render thread. Textures and bitmap-font textures get linear filtering
 * on every fetch. Failures return null, except in getTexture, which falls back to a blank 1x1
 * texture. dispose() frees all assets owned by both managers and sets both to null.
 */
package com.jalbeza.app.magic_drawing_3.assets;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.jalbeza.app.magic_drawing_3.ConstGDX;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.ExternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public class Assets implements ConstGDX {
    public static AssetManager assetManager;
    public static AssetManager assetManagerExternal;
    /**
     * Created by init() and not touched by dispose().
     */
    private static TweenManager tweenManager;

    public static void dispose() {
        if (assetManager != null) {
            assetManager.dispose();
        }
        if (assetManagerExternal != null) {
            assetManagerExternal.dispose();
        }
        // After this the getters fail inside their try blocks, so they return null, or the
        // fallback in getTexture, until init() runs again.
        assetManager = null;
        assetManagerExternal = null;
    }

    public static BitmapFont getBitmapFont(String filePath) {
        if (filePath != null) {
            try {
                // Each path is loaded once; later calls go straight to get().
                if (!assetManager.isLoaded(filePath)) {
                    assetManager.load(filePath, BitmapFont.class);
                    Gdx.app.log("Assets", "loading texture: " + filePath);
                    assetManager.finishLoading();
                }
                // The filter is set on the font's page texture so that scaled text is smoothed.
                assetManager.get(filePath, BitmapFont.class).getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                return assetManager.get(filePath, BitmapFont.class);
            } catch (Exception e) {
                // Any exception, including an unknown path or a null manager, becomes null, so
                // callers must check the result.
                return null;
            }
        } else {
            return null;
        }
    }

    public static FileHandle getFileHandle(String filePath) {
        if (filePath != null) {
            try {
                if (!assetManager.isLoaded(filePath)) {
                    assetManager.load(filePath, FileHandle.class);
                    Gdx.app.log("Assets", "loading file: " + filePath);
                    assetManager.finishLoading();
                }
                return assetManager.get(filePath, FileHandle.class);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Never returns null: a null path or a failure yields a new 1x1 RGB565 Texture built from a fresh
     * Pixmap. Each fallback is a separate object.
     */
    public static Texture getTexture(String filePath) {
        if (filePath != null) {
            try {
                if (!assetManager.isLoaded(filePath)) {
                    assetManager.load(filePath, Texture.class);
                    Gdx.app.log("Assets", "loading texture: " + filePath);
                    assetManager.finishLoading();
                }
                // The filter is set on every call, not only on the first load.
                assetManager.get(filePath, Texture.class).setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                return assetManager.get(filePath, Texture.class);
            } catch (Exception e) {
                Gdx.app.log("Exception getTexture", e.getMessage());
            }
        }
        // Reached on a null path or after an exception has been logged; neither AssetManager
        // tracks this texture, so dispose() does not free it and the caller owns it.
        Pixmap.Format format = Pixmap.Format.RGB565;
        Pixmap pixmap = new Pixmap(1, 1, format);
        Texture texture = new Texture(pixmap);
        // The Texture constructor has already uploaded the pixel data, so the Pixmap can be freed
        // at once.
        pixmap.dispose();
        return texture;
    }

    public static TextureAtlas getTextureAtlas(String filePath) {
        if (filePath != null) {
            try {
                if (!assetManager.isLoaded(filePath)) {
                    assetManager.load(filePath, TextureAtlas.class);
                    Gdx.app.log("Assets", "loading texture atlas: " + filePath);
                    assetManager.finishLoading();
                }
                return assetManager.get(filePath, TextureAtlas.class);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public static Texture getTextureExternal(String filePath) {
        if (filePath != null) {
            try {
                // Paths here are resolved by ExternalFileHandleResolver, relative to external
                // storage, and are cached apart from the internal manager.
                if (!assetManagerExternal.isLoaded(filePath)) {
                    assetManagerExternal.load(filePath, Texture.class);
                    Gdx.app.log("Assets", "loading external texture: " + filePath);
                    assetManagerExternal.finishLoading();
                }
                assetManagerExternal.get(filePath, Texture.class).setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                return assetManagerExternal.get(filePath, Texture.class);
            } catch (Exception e) {
                Gdx.app.log("Exception getTextureExternal", e.getMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    public static TweenManager getTweenManager() {
        return tweenManager;
    }

    /**
     * Must run before any getter, once Gdx.app and Gdx.graphics are available.
     */
    public static void init() {
        assetManager = new AssetManager();
        assetManagerExternal = new AssetManager(new ExternalFileHandleResolver());
        tweenManager = new TweenManager();
        Gdx.app.log("draw5", "screen res: " + Gdx.graphics.getWidth() + "; " + Gdx.graphics.getHeight());
    }
}
