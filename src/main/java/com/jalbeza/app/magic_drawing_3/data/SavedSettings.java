/*
 * Mutable holder for the painter's current settings: background and brush colors, brush size and
 * type, glow size, spacing, and the template, save and thumbnail paths. Every field has a setter
 * and all but glowSize a getter, so a glow size can be stored but not read back through this
 * class. toString prints every field, with the paths in single quotes, for logging.
 */
package com.jalbeza.app.magic_drawing_3.data;

import com.badlogic.gdx.graphics.Color;
import com.jalbeza.app.magic_drawing_3.brushes.BrushType;

/**
 * Painter settings, stored inside a saved project and on their own in the preferences.
 * savedFilePath and thumbnailFilePath are relative to external storage.
 */
public class SavedSettings {

    private Color backgroundColor;
    private Color brushColor;
    /**
     * A float, while glowSize and spacing are ints, so only the brush size can hold fractional
     * values.
     */
    private float brushSize;
    private BrushType brushType;
    private int glowSize;
    private int spacing;
    /**
     * The three paths stay null until set; toString then prints them as 'null' inside the quotes.
     */
    private String templatePath;
    private String savedFilePath;
    private String thumbnailFilePath;

    public SavedSettings() {

    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Color getBrushColor() {
        return brushColor;
    }

    public void setBrushColor(Color brushColor) {
        this.brushColor = brushColor;
    }

    public float getBrushSize() {
        return brushSize;
    }

    public void setBrushSize(float brushSize) {
        this.brushSize = brushSize;
    }

    public BrushType getBrushType() {
        return brushType;
    }

    public void setBrushType(BrushType brushType) {
        this.brushType = brushType;
    }

    /**
     * The only setter without a matching getter; once stored, the glow size is visible only
     * through toString.
     */
    public void setGlowSize(int glowSize) {
        this.glowSize = glowSize;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public String getTemplatePath() {
        return templatePath;
    }

    public void setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
    }

    public String getSavedFilePath() {
        return savedFilePath;
    }

    public void setSavedFilePath(String savedFilePath) {
        this.savedFilePath = savedFilePath;
    }

    public String getThumbnailFilePath() {
        return thumbnailFilePath;
    }

    public void setThumbnailFilePath(String thumbnailFilePath) {
        this.thumbnailFilePath = thumbnailFilePath;
    }

    @Override
    public String toString() {
        // Colors and brushType print through their own toString, so the look of those parts
        // depends on Color and BrushType.
        return "SavedSettings{" +
                "backgroundColor=" + backgroundColor +
                ", brushColor=" + brushColor +
                ", brushSize=" + brushSize +
                ", brushType=" + brushType +
                ", glowSize=" + glowSize +
                ", spacing=" + spacing +
                ", templatePath='" + templatePath + '\'' +
                ", savedFilePath='" + savedFilePath + '\'' +
                ", thumbnailFilePath='" + thumbnailFilePath + '\'' +
                '}';
    }
}
