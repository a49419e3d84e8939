package com.jalbeza.app.magic_drawing_3.data;

/**
 * Called when saving has finished, with the project, template and thumbnail paths.
 */
public interface OnSaveEndEventListener {
    void saveEnd(String filePath, String templatePath, String thumbPath);
}
