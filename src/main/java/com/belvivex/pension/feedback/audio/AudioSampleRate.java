/*
 * Single recorder rate choice; enums are Serializable, so it travels as an intent extra.
 */
package com.belvivex.pension.feedback.audio;

public enum AudioSampleRate {
    HZ_48000;

    /**
     * The rate in hertz that the recorder is set to.
     */
    public int getSampleRate() {
        return 48000;
    }
}
