/*
 * Carries one download's progress as three plain ints; the setters store values as given, with no
 * range check.
 */
package com.belvivex.pension.facerecognition.filedownload;

/**
 * Progress of one file download: sizes in whole MB and the percent done.
 */
public class Download {

    private int progress;
    private int currentFileSize;
    private int totalFileSize;

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setCurrentFileSize(int currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public void setTotalFileSize(int totalFileSize) {
        this.totalFileSize = totalFileSize;
    }
}
