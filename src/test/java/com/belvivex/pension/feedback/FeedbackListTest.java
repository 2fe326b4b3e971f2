/*
 * Drives the feedback list the way a user would. A home is built for a signed-in role, and its
 * drawer item and chooser open Feedbacklist_Activity, whose rows are checked against the server's
 * clips for pensioner 5002. The helpers run in a fixed order: home stores the preferences,
 * feedbackList opens the list, and firstRow and firstRowPlays lay out and play its rows. The
 * second test also goes through AudioRecorderActivity. It writes the file the recorder would
 * leave, then hands the result to a recreated list so that the upload and the refetch happen
 * there.
 */
package com.belvivex.pension.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.R;
import com.belvivex.pension.StandInRule;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.staff.Home_Activity;
import com.belvivex.pension.views.activities.secretariat.Home_Secretariat_Activity;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** The feedback list from the homes' drawer: recorded feedback from the stand-in server, its player, and a new clip recorded and sent. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackListTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own rule; signIn,
     * preferences and server all come from it.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /** Signed in as the role's user, pensioner 5002 opened last; their home. */
    private Activity home(String volunteer, String role) {
        standIn.signIn(volunteer, role);
        // The list reads the pensioner from this preference, and the clip URL and file name
        // expected below both carry the same number.
        standIn.preferences().setPref("BENEFIT_ID", "5002");
        // Role "1" opens the volunteer home; any other role, such as "7" here, opens the
        // secretariat home.
        Class<? extends Activity> screen = role.equals("1") ? Home_Activity.class : Home_Secretariat_Activity.class;
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The drawer's "Feedback" and the chooser's item (0 Volunteer, 1 Beneficiary): the list it opens. */
    private ActivityController<Feedbacklist_Activity> feedbackList(Activity home, int choice) {
        // Clears the queue of started activities, so the next getNextStartedActivity returns the
        // chooser's intent and not one the home started while being set up.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        ((NavigationView.OnNavigationItemSelectedListener) home).onNavigationItemSelected(drawer.getMenu().findItem(R.id.feedback));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Feedbacklist_Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals(choice == 0 ? "volunteer" : "beneficiary", standIn.preferences().getPref("FEEDBACK_TYPE"));
        // The list is built from the very intent the home sent, so any extras on it reach the
        // screen.
        return Robolectric.buildActivity(Feedbacklist_Activity.class, opened).setup();
    }

    @Test
    public void clipsAreListedAndPlayedWithTheirProgress() {
        // the volunteers' list: no comment on 1100001's pensioners
        Activity home = home("1100001", "1");
        Feedbacklist_Activity volunteers = feedbackList(home, 0).get();
        // The info text becomes visible only after the server's empty reply has been handled, so
        // its visibility is awaited before it is asserted.
        StandInRule.waitFor(() -> volunteers.findViewById(R.id.text_info).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, volunteers.findViewById(R.id.text_info).getVisibility());
        assertEquals(View.GONE, volunteers.findViewById(R.id.jcplayer).getVisibility());

        // The same home opens the list again, this time for beneficiaries: one clip is expected,
        // and with it the player replaces the info text.
        ActivityController<Feedbacklist_Activity> controller = feedbackList(home, 1);
        Feedbacklist_Activity screen = controller.get();
        RecyclerView clips = screen.findViewById(R.id.recyclerView);
        StandInRule.waitFor(() -> clips.getAdapter() != null);
        assertEquals(1, clips.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.jcplayer).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.text_info).getVisibility());

        assertEquals("Lakshmi Devi", ((TextView) firstRow(clips).findViewById(R.id.audio_title)).getText().toString());
        // The URL is the server's base plus files/audio and the pensioner's number. The 12000 ms
        // length keeps the clip running past the 2 s that firstRowPlays idles.
        firstRowPlays(clips, standIn.server.baseUrl() + "files/audio/5002.mp3", 12000);

        // behind the screen the clip plays on under a notification; leaving the screen ends both
        controller.pause();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be showing while the paused screen's clip plays on, and
        // none once the screen is stopped and destroyed.
        assertEquals(1, shadowOf(notifications).size());
        controller.stop().destroy();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void recordedClipIsSentAndListedForPlaying() throws Exception {
        // Role "7" signs in a secretariat user, so the list opens from Home_Secretariat_Activity
        // and the new row is the secretariat's.
        ActivityController<Feedbacklist_Activity> controller = feedbackList(home("7700001", "7"), 1);
        Feedbacklist_Activity opener = controller.get();
        // Waits for the first fetch, so the add button is used on a loaded list.
        StandInRule.waitFor(() -> ((RecyclerView) opener.findViewById(R.id.recyclerView)).getAdapter() != null);
        opener.findViewById(R.id.addaudio).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(opener).getNextStartedActivityForResult();
        assertEquals(AudioRecorderActivity.class.getName(), opened.intent.getComponent().getClassName());
        // Request code 0 is what the list passes; the same intent is handed back with the result
        // further down.
        assertEquals(0, opened.requestCode);
        // The recorder must write into Helper.AUDIOS under the pensioner's number; this path is
        // compared with the output path once recording starts.
        String clip = new File(Helper.AUDIOS, "5002.mp3").getPath();

        AudioRecorderActivity recorder = Robolectric.buildActivity(AudioRecorderActivity.class, opened.intent).setup().get();
        // Saving before anything has been recorded must leave the recorder open.
        recorder.findViewById(R.id.recorder_save).performClick();
        assertTrue(!recorder.isFinishing());
        recorder.findViewById(R.id.recorder_record).performClick();
        // The MediaRecorder is taken from the activity by reflection, and its shadow then exposes
        // the source, channels, sampling rate and path the activity set.
        ShadowMediaRecorder recording = shadowOf(recorderOf(recorder));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recording.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, recording.getAudioSource());
        assertEquals(2, recording.getAudioChannels());
        assertEquals(48000, recording.getAudioSamplingRate());
        assertEquals(clip, recording.getOutputPath());

        // what the recorder leaves in the file on a phone: an MP4 of 7 s (time scale 1000)
        ByteBuffer mp4 = ByteBuffer.allocate(52);
        // An ftyp box of 16 bytes: 4 for its size, 4 for the type, 4 for the major brand isom and
        // 4 for a zero minor version.
        mp4.putInt(16).put("ftypisom".getBytes(StandardCharsets.ISO_8859_1)).putInt(0);
        // A moov box of 36 bytes holding one mvhd box of 28. The mvhd holds its size, its type,
        // zeros for version and flags, creation time and modification time, then time scale 1000
        // and duration 7000, which is 7000 / 1000 = 7 s. The two boxes, 16 + 36, fill the 52 bytes
        // allocated.
        mp4.putInt(36).put("moov".getBytes(StandardCharsets.ISO_8859_1)).putInt(28).put("mvhd".getBytes(StandardCharsets.ISO_8859_1))
                .putInt(0).putInt(0).putInt(0).putInt(1000).putInt(7000);
        // The shadow recorder leaves no audio in the file, so these bytes are what gives the saved
        // clip its 7 s length.
        Files.write(Paths.get(clip), mp4.array());
        // A second tap on the same button stops recording, and the shadow must then report the
        // recorder released.
        recorder.findViewById(R.id.recorder_record).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recording.getState());
        recorder.findViewById(R.id.recorder_save).performClick();
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());

        // sent by the list as rebuilt meanwhile (turned while recording), then the list fetched
        // again: the new clip first, by the secretariat, playable
        Feedbacklist_Activity screen = controller.recreate().get();
        RecyclerView clips = screen.findViewById(R.id.recyclerView);
        StandInRule.waitFor(() -> clips.getAdapter() != null);
        // Delivers RESULT_OK with the recorder's intent to the rebuilt screen, which then sends
        // the clip and fetches the list again.
        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_OK, null);
        StandInRule.waitFor(() -> clips.getAdapter().getItemCount() == 2);
        assertEquals(2, clips.getAdapter().getItemCount());
        View row = firstRow(clips);
        assertEquals("Lakshmi Devi", ((TextView) row.findViewById(R.id.audio_title)).getText().toString());
        // 00:07 is the duration 7000 over the time scale 1000 from the mvhd box written above.
        assertEquals("00:07", ((TextView) row.findViewById(R.id.audio_duration)).getText().toString());
        JcPlayerView player = screen.findViewById(R.id.jcplayer);
        // The URL is read from the player's playlist rather than built, since only its files/audio
        // prefix is known in advance.
        String url = player.getMyPlaylist().get(0).getPath();
        assertTrue(url, url.startsWith(standIn.server.baseUrl() + "files/audio/"));
        firstRowPlays(clips, url, 7000);
    }

    private static View firstRow(RecyclerView clips) {
        // Measuring and laying out at 480 by 800 makes the RecyclerView create and bind its rows;
        // without a layout pass there is no view holder at position 0.
        clips.measure(480, 800);
        clips.layout(0, 0, 480, 800);
        return clips.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Taps the first row, whose clip (url, of that length) then plays with its progress shown. */
    private static void firstRowPlays(RecyclerView clips, String url, int millis) {
        // Gives Robolectric's shadow player this duration and no preparation delay for exactly
        // this source, so playback can start and advance as the main looper idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(millis, 0));
        firstRow(clips).performClick();
        // Both clips used here run longer than 2 s, so after 2 s of looper time the bar must have
        // moved but not reached the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The row is looked up again after the click, because it may have been rebound meanwhile.
        ProgressBar played = firstRow(clips).findViewById(R.id.audio_progress);
        assertTrue(String.valueOf(played.getProgress()), played.getProgress() > 0 && played.getProgress() < 100);
    }

    private static MediaRecorder recorderOf(AudioRecorderActivity recorder) throws Exception {
        // Looked up by name, so this test depends on AudioRecorderActivity keeping a field called
        // recorder.
        Field field = AudioRecorderActivity.class.getDeclaredField("recorder");
        field.setAccessible(true);
        return (MediaRecorder) field.get(recorder);
    }
}
