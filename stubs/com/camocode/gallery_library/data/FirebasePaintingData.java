// Stand-in for the maker's public gallery library: one published painting as kept in the local store.
package com.camocode.gallery_library.data;

import java.util.ArrayList;

public class FirebasePaintingData {
    public String dataKey;
    public String projectName;
    public String projectAuthor;
    public String authorUID;
    /** Asset path of a bundled template, else null. */
    public String localTemplatePath;
    /** file: URLs of the stored copies; templateUrl only for a template outside the assets. */
    public String templateUrl;
    public String projectJsonUrl;
    public String thumbnailUrl;
    public long downloadsCount;
    public long likesCount;
    /** 0 rejected, 1 waiting, 2 accepted. */
    public int projectStatusId;
    /** Epoch milliseconds. */
    public long date;
    /** UIDs of the users who liked it. */
    public ArrayList<String> likedBy = new ArrayList<>();

    public String getDataKey() { return dataKey; }
    public void setDataKey(String dataKey) { this.dataKey = dataKey; }
    public String getProjectName() { return projectName; }
    public String getProjectAuthor() { return projectAuthor; }
    public String getAuthorUID() { return authorUID; }
    public String getLocalTemplatePath() { return localTemplatePath; }
    public String getTemplateUrl() { return templateUrl; }
    public String getProjectJsonUrl() { return projectJsonUrl; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public long getDownloadsCount() { return downloadsCount; }
    public long getLikesCount() { return likesCount; }
    public int getProjectStatusId() { return projectStatusId; }
    public long getDate() { return date; }

    @Override
    public String toString() {
        return "FirebasePaintingData{" + dataKey + ", " + projectName + ", " + projectAuthor + ", " + projectJsonUrl
                + ", " + templateUrl + ", " + localTemplatePath + ", likes " + likesCount + ", downloads " + downloadsCount + "}";
    }
}
