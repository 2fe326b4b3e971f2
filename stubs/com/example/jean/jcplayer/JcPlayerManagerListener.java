/*
 * Small replacement for the JcPlayer audio player (com.example.jean.jcplayer), written for this
 * project: JcPlayer is not served by any registry. Only the members the app calls.
 */
package com.example.jean.jcplayer;

import com.example.jean.jcplayer.general.JcStatus;

/** What the player tells its listener, on the main thread. */
public interface JcPlayerManagerListener {
    void onPreparedAudio(JcStatus status);

    void onCompletedAudio();

    void onPaused(JcStatus status);

    void onContinueAudio(JcStatus status);

    void onPlaying(JcStatus status);

    /** Every second while a clip plays. */
    void onTimeChanged(JcStatus status);

    void onStopped(JcStatus status);

    void onJcpError(Throwable throwable);
}
