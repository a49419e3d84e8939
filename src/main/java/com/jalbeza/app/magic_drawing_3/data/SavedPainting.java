package com.jalbeza.app.magic_drawing_3.data;

import java.util.ArrayList;

/**
 * A saved project: its brushes, the settings in use and the screen size it was drawn on. The
 * screen size is kept as float so the preview can divide width by height.
 */
public class SavedPainting {

    private String projectName;
    private float screenWidth;
    private float screenHeight;
    private ArrayList<DrawData> brushesData;
    private SavedSettings savedSettings;
    private String pathToThumbnail;

    public SavedPainting() {

    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public float getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(float screenWidth) {
        this.screenWidth = screenWidth;
    }

    public float getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(float screenHeight) {
        this.screenHeight = screenHeight;
    }

    public ArrayList<DrawData> getBrushesData() {
        return brushesData;
    }

    public void setBrushesData(ArrayList<DrawData> brushesData) {
        this.brushesData = brushesData;
    }

    public SavedSettings getSavedSettings() {
        return savedSettings;
    }

    public void setSavedSettings(SavedSettings savedSettings) {
        this.savedSettings = savedSettings;
    }

    public void setPathToThumbnail(String pathToThumbnail) {
        this.pathToThumbnail = pathToThumbnail;
    }
}
