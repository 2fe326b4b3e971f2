/*
 * Carries one download's name, URL, folder, extension and list position through plain getters and
 * setters. It is Serializable so it can travel in an Intent extra or Bundle, and because every
 * field is a String or int, default serialization covers all of them.
 */
package com.belvivex.pension.models;

import java.io.Serializable;

/**
 * One file to download: its URL, the folder and name it is saved under, and its list position.
 */
public class DownloadListModel implements Serializable {
    private String name;
    private String url;
    private String path;
    private String extention;
    /**
     * Position in the list; it stays 0 until set.
     */
    private int pos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getExtention() {
        return extention;
    }

    public void setExtention(String extention) {
        this.extention = extention;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
