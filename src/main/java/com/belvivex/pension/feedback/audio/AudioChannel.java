/*
 * Maps STEREO and MONO to AudioFormat input channel masks, with STEREO taken by the default
 * branch.
 */
package com.belvivex.pension.feedback.audio;

import android.media.AudioFormat;

public enum AudioChannel {
    STEREO, MONO;

    public int getChannel() {
        switch (this) {
            case MONO:
                return AudioFormat.CHANNEL_IN_MONO;
            default:
                return AudioFormat.CHANNEL_IN_STEREO;
        }
    }

}
