/*
 * Maps MIC and CAMCORDER to MediaRecorder audio source constants, with MIC taken by the default
 * branch.
 */
package com.belvivex.pension.feedback.audio;

import android.media.MediaRecorder;

public enum AudioSource {
    MIC, CAMCORDER;

    public int getSource() {
        switch (this) {
            case CAMCORDER:
                return MediaRecorder.AudioSource.CAMCORDER;
            default:
                return MediaRecorder.AudioSource.MIC;
        }
    }
}
