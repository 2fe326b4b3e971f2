/*
 * Small replacement for the JcPlayer audio player (com.example.jean.jcplayer), written for this
 * project: JcPlayer is not served by any registry. Only the members the app calls.
 */
package com.example.jean.jcplayer.general;

import com.example.jean.jcplayer.model.JcAudio;

/** Where the player is in a clip: the clip, its length and the position, in milliseconds. */
public class JcStatus {
    private final JcAudio jcAudio;
    private final long duration;
    private final long currentPosition;

    public JcStatus(JcAudio jcAudio, long duration, long currentPosition) {
        this.jcAudio = jcAudio;
        this.duration = duration;
        this.currentPosition = currentPosition;
    }

    public JcAudio getJcAudio() {
        return jcAudio;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }
}
