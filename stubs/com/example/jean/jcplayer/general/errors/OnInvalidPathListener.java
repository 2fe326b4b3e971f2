/*
 * Small replacement for the JcPlayer audio player (com.example.jean.jcplayer), written for this
 * project: JcPlayer is not served by any registry. Only the members the app calls.
 */
package com.example.jean.jcplayer.general.errors;

import com.example.jean.jcplayer.model.JcAudio;

/** Told of a clip whose path can't be played. */
public interface OnInvalidPathListener {
    void onPathError(JcAudio jcAudio);
}
