// Stand-in for the maker's public gallery library: what the preview gets (paths relative to external storage).
package com.camocode.gallery_library.data;

public class PublicGalleryData {
    private String authorName;
    private String projectName;
    private String templateFilePath;
    private String jsonFilePath;
    private FirebasePaintingData firebasePaintingData;

    public String getAuthorName() { return authorName; }
    public void setAuthorName(String authorName) { this.authorName = authorName; }
    public String getProjectName() { return projectName; }
    public void setProjectName(String projectName) { this.projectName = projectName; }
    public String getTemplateFilePath() { return templateFilePath; }
    public void setTemplateFilePath(String templateFilePath) { this.templateFilePath = templateFilePath; }
    public String getJsonFilePath() { return jsonFilePath; }
    public void setJsonFilePath(String jsonFilePath) { this.jsonFilePath = jsonFilePath; }
    public FirebasePaintingData getFirebasePaintingData() { return firebasePaintingData; }
    public void setFirebasePaintingData(FirebasePaintingData firebasePaintingData) { this.firebasePaintingData = firebasePaintingData; }
}
