/*
 * Plain bean for one gallery row: a no-argument constructor and accessors, with pathToTemplate
 * write-only through its setter. The row's kind is read from dataKey before its paths are used.
 */
package com.jalbeza.app.magic_drawing_3.data;

/**
 * One entry of the gallery index MagicDrawing3/projects/paintings.dat. fileName and
 * pathToThumbnail are relative to external storage. dataKey "NativeAd" marks an ad placeholder row.
 */
public class SavedPaintingsData {

    private String projectName;
    /**
     * Formatted as yyyy.MM.dd HH:mm:ss.
     */
    private String date;
    private String fileName;
    /**
     * Set only through setPathToTemplate; the class offers no getter, so code holding an entry
     * cannot read the template path back from it.
     */
    private String pathToTemplate;
    private String pathToThumbnail;
    private String dataKey;

    public SavedPaintingsData() {

    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Returned exactly as stored; nothing here checks it against the documented pattern.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPathToTemplate(String pathToTemplate) {
        this.pathToTemplate = pathToTemplate;
    }

    public String getPathToThumbnail() {
        return pathToThumbnail;
    }

    public void setPathToThumbnail(String pathToThumbnail) {
        this.pathToThumbnail = pathToThumbnail;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }
}
