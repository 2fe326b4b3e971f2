/*
 * Runs one recording screen. onCreate reads the output path, source, channel layout and sample
 * rate from the launching intent, and the record button switches between startRecording and
 * stopRecording, using whether recorder is null as the only recording state. A stop that captured
 * audio sets recorded and enables Save. A stop that captured nothing deletes the file and leaves
 * Save off. Between start and stop, a tick runnable on the main-thread handler redraws the elapsed
 * time every second, and onDestroy removes it and releases any recorder still held.
 */
package com.belvivex.pension.feedback;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belvivex.pension.R;
import com.belvivex.pension.feedback.audio.AudioChannel;
import com.belvivex.pension.feedback.audio.AudioSampleRate;
import com.belvivex.pension.feedback.audio.AudioSource;

import java.io.File;
import java.io.IOException;

/**
 * The recorder screen AndroidAudioRecorder opens: the record button starts and stops recording
 * from the microphone into the given file (AAC, with the given channels and sample rate), and
 * Save returns RESULT_OK once a clip is in the file. Leaving without saving returns
 * RESULT_CANCELED.
 */
public class AudioRecorderActivity extends AppCompatActivity {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 1;

    /**
     * Set once in onCreate from the intent extras and read on every start, so each new take
     * overwrites the same file.
     */
    private String filePath;
    private AudioSource source;
    private AudioChannel channel;
    private AudioSampleRate sampleRate;
    /**
     * Non-null exactly while a recording runs; toggleRecording, save and onDestroy all branch on
     * it.
     */
    private MediaRecorder recorder;
    /**
     * Stays true after a successful stop until a later stop fails, and it is the only thing that
     * lets save finish with RESULT_OK.
     */
    private boolean recorded;
    /**
     * Taken from elapsedRealtime, which wall-clock changes do not move, so the timer does not jump
     * when the clock is set.
     */
    private long startedAt;
    private TextView status, timer;
    private Button save;
    /**
     * Bound to the main looper so tick can update the timer view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Whole seconds since start: 125,400 ms gives 125, shown as 02:05 (125 / 60 = 2, 125 %
            // 60 = 5).
            long seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000;
            timer.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            // Reposts itself, so it keeps running until removeCallbacks in stopRecording or
            // onDestroy.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_recorder);
        filePath = getIntent().getStringExtra(AndroidAudioRecorder.EXTRA_FILE_PATH);
        source = (AudioSource) getIntent().getSerializableExtra(AndroidAudioRecorder.EXTRA_SOURCE);
        channel = (AudioChannel) getIntent().getSerializableExtra(AndroidAudioRecorder.EXTRA_CHANNEL);
        sampleRate = (AudioSampleRate) getIntent().getSerializableExtra(AndroidAudioRecorder.EXTRA_SAMPLE_RATE);
        // With no colour extra, the default 0 is a fully transparent ARGB value.
        findViewById(R.id.recorder_root).setBackgroundColor(getIntent().getIntExtra(AndroidAudioRecorder.EXTRA_COLOR, 0));
        if (getIntent().getBooleanExtra(AndroidAudioRecorder.EXTRA_KEEP_DISPLAY_ON, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        status = findViewById(R.id.recorder_status);
        timer = findViewById(R.id.recorder_timer);
        save = findViewById(R.id.recorder_save);
        ImageView record = findViewById(R.id.recorder_record);
        record.setOnClickListener(v -> toggleRecording());
        save.setOnClickListener(v -> save());
        // Save stays off until a stop has captured audio.
        save.setEnabled(false);
        // Auto start takes the same path as a tap, so without the permission it asks first and
        // starts from onRequestPermissionsResult.
        if (getIntent().getBooleanExtra(AndroidAudioRecorder.EXTRA_AUTO_START, false)) {
            toggleRecording();
        }
    }

    private void toggleRecording() {
        if (recorder != null) {
            stopRecording();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Recording begins only when the result arrives; a refusal shows the no-permission
            // text and starts nothing.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION);
        } else {
            startRecording();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_RECORD_AUDIO_PERMISSION) {
            // An empty grantResults array, as when the request is interrupted, counts as refused.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRecording();
            } else {
                status.setText(R.string.recorder_no_permission);
            }
        }
    }

    private void startRecording() {
        // getAbsoluteFile gives a bare file name a parent folder; the mkdirs result is ignored
        // because the folders may already exist.
        new File(filePath).getAbsoluteFile().getParentFile().mkdirs();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, output format, encoder and its settings,
            // output file, then prepare and start. A null extra or an unsupported value throws
            // here and lands in the catch.
            recorder.setAudioSource(source.getSource());
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Any value other than MONO records two channels.
            recorder.setAudioChannels(channel == AudioChannel.MONO ? 1 : 2);
            recorder.setAudioSamplingRate(sampleRate.getSampleRate());
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // Released and nulled so the next tap builds a fresh recorder instead of stopping a
            // broken one.
            recorder.release();
            recorder = null;
            status.setText(getString(R.string.recorder_failed, e.getMessage()));
            return;
        }
        // Timing starts only after start() succeeded, so a failed attempt never shows a running
        // timer.
        startedAt = SystemClock.elapsedRealtime();
        status.setText(R.string.recorder_recording);
        // A new take turns Save off until it is stopped, even if an earlier take had already been
        // recorded.
        save.setEnabled(false);
        handler.post(tick);
    }

    private void stopRecording() {
        // Stops the timer first so it does not tick past the stop.
        handler.removeCallbacks(tick);
        try {
            recorder.stop();
            recorded = true;
            status.setText(R.string.recorder_recorded);
        } catch (RuntimeException e) {
            // stop() throws when nothing was captured: the file holds no clip
            new File(filePath).delete();
            recorded = false;
            status.setText(R.string.recorder_ready);
        }
        // Released on both paths; recorder ends up null, so the next tap starts a new take.
        recorder.release();
        recorder = null;
        save.setEnabled(recorded);
    }

    private void save() {
        // Pressing Save during a recording stops it first, so the running take is kept if it
        // captured audio.
        if (recorder != null) {
            stopRecording();
        }
        // With nothing recorded, the tap does nothing and the screen stays open.
        if (recorded) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(tick);
        // A recording still running when the screen is destroyed is released here, and no result
        // is set.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
