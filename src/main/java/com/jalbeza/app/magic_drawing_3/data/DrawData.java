package com.jalbeza.app.magic_drawing_3.data;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;
import com.jalbeza.app.magic_drawing_3.brushes.BrushType;

import java.util.ArrayList;

/**
 * Saved form of one brush. It is written to and read from JSON by field name, so it holds only
 * plain data. brushTypeOrigin is set for random brushes, and brushType then holds the animated
 * brush that was picked.
 */
public class DrawData {

    private BrushType brushType;
    private BrushType brushTypeOrigin;
    private Vector3 pos;
    private float size;
    private Color color;
    /**
     * Index in the painter's brush list, exact only right after the list was optimised.
     */
    private int posAt;
    /**
     * Points of a plain stroke or of the visible eraser trail.
     */
    private ArrayList<Vector3> points;
    private int glowSize;

    public DrawData() {

    }

    /**
     * Used for the Begin/End markers, which carry no position, size or color.
     */
    public DrawData(BrushType brushType, int posAt) {
        this.brushType = brushType;
        this.posAt = posAt;
    }

    public DrawData(BrushType brushType, Vector3 pos, float size, Color color, int posAt) {
        this.brushType = brushType;
        this.pos = pos;
        this.size = size;
        this.color = color;
        this.posAt = posAt;
    }

    public BrushType getBrushType() {
        return brushType;
    }

    public void setBrushType(BrushType brushType) {
        this.brushType = brushType;
    }

    public BrushType getBrushTypeOrigin() {
        return brushTypeOrigin;
    }

    public void setBrushTypeOrigin(BrushType brushTypeOrigin) {
        this.brushTypeOrigin = brushTypeOrigin;
    }

    public Vector3 getPos() {
        return pos;
    }

    public float getSize() {
        return size;
    }

    public Color getColor() {
        return color;
    }

    public int getPosAt() {
        return posAt;
    }

    public void setPosAt(int posAt) {
        this.posAt = posAt;
    }

    public ArrayList<Vector3> getPoints() {
        return points;
    }

    public void setPoints(ArrayList<Vector3> points) {
        this.points = points;
    }

    public int getGlowSize() {
        return glowSize;
    }
}
