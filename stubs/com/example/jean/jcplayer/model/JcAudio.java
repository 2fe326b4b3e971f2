/*
 * Small replacement for the JcPlayer audio player (com.example.jean.jcplayer, the app's own fork of
 * it), written for this project: JcPlayer is not served by any registry. Only the members the app
 * calls, playing through android.media.MediaPlayer.
 */
package com.example.jean.jcplayer.model;

/**
 * One clip of the playlist. The app's fork carries the feedback's details beside the title and
 * the clip's address (path).
 */
public class JcAudio {
    private final String title;
    private final String feedtype;
    private final String coordinator;
    private final String path;
    private final String date;
    private final String duration;

    private JcAudio(String title, String feedtype, String coordinator, String path, String date, String duration) {
        this.title = title;
        this.feedtype = feedtype;
        this.coordinator = coordinator;
        this.path = path;
        this.date = date;
        this.duration = duration;
    }

    /** A clip played from its URL (or file path). */
    public static JcAudio createFromURL(String title, String feedtype, String coordinator, String url, String date, String duration) {
        return new JcAudio(title, feedtype, coordinator, url == null ? "" : url, date, duration);
    }

    public String getTitle() {
        return title;
    }

    public String getFeedtype() {
        return feedtype;
    }

    public String getCoordinator() {
        return coordinator;
    }

    public String getPath() {
        return path;
    }

    public String getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }
}
