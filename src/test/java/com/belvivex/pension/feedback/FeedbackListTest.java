package com.belvivex.pension.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.R;
import com.belvivex.pension.StandInRule;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/** The feedback list: the pensioners' recorded feedback from the stand-in server, its player, and recording a new clip. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackListTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /** Signed in; the home's chooser picked the pensioners' feedback, for the pensioner last opened. */
    private ActivityController<Feedbacklist_Activity> feedbackList() {
        standIn.signIn("1100001", "1");
        MySharedPreference preferences = standIn.preferences();
        preferences.setPref("FEEDBACK_TYPE", "beneficiary");
        preferences.setPref("BENEFIT_ID", "5002");
        return Robolectric.buildActivity(Feedbacklist_Activity.class).setup();
    }

    @Test
    public void clipsAreListedAndPlayedWithTheirProgress() {
        ActivityController<Feedbacklist_Activity> controller = feedbackList();
        Feedbacklist_Activity screen = controller.get();
        RecyclerView clips = screen.findViewById(R.id.recyclerView);
        StandInRule.waitFor(() -> clips.getAdapter() != null);
        assertEquals(1, clips.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.jcplayer).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.text_info).getVisibility());

        String url = standIn.server.baseUrl() + "files/audio/5002.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(12000, 0));
        clips.measure(480, 800);
        clips.layout(0, 0, 480, 800);
        View row = clips.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lakshmi Devi", ((TextView) row.findViewById(R.id.audio_title)).getText().toString());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        clips.measure(480, 800);
        clips.layout(0, 0, 480, 800);
        ProgressBar played = clips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.audio_progress);
        assertTrue(String.valueOf(played.getProgress()), played.getProgress() > 0 && played.getProgress() < 100);

        // behind the screen the clip plays on under a notification; leaving the screen ends both
        controller.pause();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        controller.stop().destroy();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void recordButtonOpensTheRecorderWhichRecordsIntoThePensionersClip() throws Exception {
        Feedbacklist_Activity screen = feedbackList().get();
        screen.findViewById(R.id.addaudio).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AudioRecorderActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(0, opened.requestCode);
        String clip = new File(Helper.AUDIOS, "5002.mp3").getPath();

        AudioRecorderActivity recorder = Robolectric.buildActivity(AudioRecorderActivity.class, opened.intent).setup().get();
        recorder.findViewById(R.id.recorder_save).performClick();
        assertTrue(!recorder.isFinishing());
        recorder.findViewById(R.id.recorder_record).performClick();
        ShadowMediaRecorder recording = shadowOf(recorderOf(recorder));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recording.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, recording.getAudioSource());
        assertEquals(2, recording.getAudioChannels());
        assertEquals(48000, recording.getAudioSamplingRate());
        assertEquals(clip, recording.getOutputPath());

        recorder.findViewById(R.id.recorder_record).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recording.getState());
        recorder.findViewById(R.id.recorder_save).performClick();
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
    }

    private static MediaRecorder recorderOf(AudioRecorderActivity recorder) throws Exception {
        Field field = AudioRecorderActivity.class.getDeclaredField("recorder");
        field.setAccessible(true);
        return (MediaRecorder) field.get(recorder);
    }
}
