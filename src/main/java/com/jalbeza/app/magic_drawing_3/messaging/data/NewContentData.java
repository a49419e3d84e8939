/*
 * Holds one content item as the server delivers it: key, timestamp, thumbnail, sortOrder and a
 * content map, each mapped to a JSON name by Gson annotations. Two unannotated flags carry client
 * state. The list adapter sets isLastError from its image load result and hides rows where it is
 * true. isExists selects between the download button and the checked badge.
 */
package com.jalbeza.app.magic_drawing_3.messaging.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class NewContentData {
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("timestamp")
    @Expose
    private long timestamp;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("sortOrder")
    @Expose
    private int sortOrder;
    @SerializedName("content")
    @Expose
    private Map<String, String> content = new HashMap<String, String>();

    private boolean isLastError;
    private boolean isExists;


    public Map<String, String> getContent() {
        return content;
    }

    public String getKey() {
        return key;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isExists() {
        return isExists;
    }

    public boolean isLastError() {
        return isLastError;
    }

    public void setContent(Map<String, String> content) {
        this.content = content;
    }

    public void setExists(boolean exists) {
        isExists = exists;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastError(boolean lastError) {
        isLastError = lastError;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Includes both client flags alongside the server fields.
     */
    @Override
    public String toString() {
        return "NewContentData{" +
                "key='" + key + '\'' +
                ", timestamp=" + timestamp +
                ", thumbnail='" + thumbnail + '\'' +
                ", sortOrder=" + sortOrder +
                ", content=" + content +
                ", isLastError=" + isLastError +
                ", isExists=" + isExists +
                '}';
    }
}
