/*
 * Collects recording options in a fluent builder. In record it packs them into an Intent for
 * AudioRecorderActivity, started for a result with the chosen request code. Each setter returns
 * this so calls chain from with(activity), and options left unset keep their field defaults.
 */
package com.belvivex.pension.feedback;

import android.app.Activity;
import android.content.Intent;

import com.belvivex.pension.feedback.audio.AudioChannel;
import com.belvivex.pension.feedback.audio.AudioSampleRate;
import com.belvivex.pension.feedback.audio.AudioSource;

/**
 * Builder that opens the recorder screen for one audio file. The calling activity gets
 * RESULT_OK for its request code once a clip has been saved to the file path.
 */
public class AndroidAudioRecorder {

    /**
     * These keys are package-private so AudioRecorderActivity, in the same package, reads the
     * extras under the same names.
     */
    static final String EXTRA_FILE_PATH = "filePath";
    static final String EXTRA_COLOR = "color";
    static final String EXTRA_SOURCE = "source";
    static final String EXTRA_CHANNEL = "channel";
    static final String EXTRA_SAMPLE_RATE = "sampleRate";
    static final String EXTRA_AUTO_START = "autoStart";
    static final String EXTRA_KEEP_DISPLAY_ON = "keepDisplayOn";

    private final Activity activity;
    private String filePath;
    /**
     * color and requestCode stay 0 when their setters are never called.
     */
    private int color;
    private int requestCode;
    /**
     * Defaults that apply unless a setter replaces them: MIC, STEREO and HZ_48000.
     */
    private AudioSource source = AudioSource.MIC;
    private AudioChannel channel = AudioChannel.STEREO;
    private AudioSampleRate sampleRate = AudioSampleRate.HZ_48000;
    /**
     * Both flags are false unless set.
     */
    private boolean autoStart;
    private boolean keepDisplayOn;

    private AndroidAudioRecorder(Activity activity) {
        this.activity = activity;
    }

    public static AndroidAudioRecorder with(Activity activity) {
        return new AndroidAudioRecorder(activity);
    }

    public AndroidAudioRecorder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public AndroidAudioRecorder setColor(int color) {
        this.color = color;
        return this;
    }

    public AndroidAudioRecorder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public AndroidAudioRecorder setSource(AudioSource source) {
        this.source = source;
        return this;
    }

    public AndroidAudioRecorder setChannel(AudioChannel channel) {
        this.channel = channel;
        return this;
    }

    public AndroidAudioRecorder setSampleRate(AudioSampleRate sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public AndroidAudioRecorder setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    public AndroidAudioRecorder setKeepDisplayOn(boolean keepDisplayOn) {
        this.keepDisplayOn = keepDisplayOn;
        return this;
    }

    /**
     * The enums go in as Serializable extras. record can be called again to start another
     * recording with the same options.
     */
    public void record() {
        Intent intent = new Intent(activity, AudioRecorderActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        intent.putExtra(EXTRA_COLOR, color);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_CHANNEL, channel);
        intent.putExtra(EXTRA_SAMPLE_RATE, sampleRate);
        intent.putExtra(EXTRA_AUTO_START, autoStart);
        intent.putExtra(EXTRA_KEEP_DISPLAY_ON, keepDisplayOn);
        // The result comes back to the activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
