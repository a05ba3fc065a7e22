/*
 * Holds one video's fields as strings, each null until set. MainActivity groups videos by
 * parentPath, names folders after parentFolder and parses id as a long for the playback URI, so id
 * must be a decimal number.
 */
package com.rendavio.hdmxplayer.adapter;

/** One video of the MediaStore, as Query reads it. */
public class Video {
    /**
     * The tests read duration as milliseconds in text, e.g. "65000" for a video shown as 1:05.
     */
    private String id, title, path, parentPath, parentFolder, duration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public String getParentFolder() {
        return parentFolder;
    }

    public void setParentFolder(String parentFolder) {
        this.parentFolder = parentFolder;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
