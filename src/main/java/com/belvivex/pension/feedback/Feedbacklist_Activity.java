/*
 * Shows recorded feedback clips fetched from the server, plays them, and records and uploads a new
 * one. Each time the screen resumes, feedback_list queries the server with ids held in
 * MySharedPreference. Its onNext turns each Audiolist_Model into a JcAudio in jcAudios, and its
 * onCompleted hands that list to the JcPlayerView and builds an AudioAdapter over the player's
 * playlist. Tapping addaudio starts the recorder with a path based on BENEFIT_ID. When the
 * recorder returns RESULT_OK, uploadFeedback posts the file and, on a Success status, calls
 * feedback_list again. Progress from the player flows back through updateProgress into the
 * adapter.
 */
package com.belvivex.pension.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.belvivex.pension.R;
import com.belvivex.pension.feedback.audio.AudioChannel;
import com.belvivex.pension.feedback.audio.AudioSampleRate;
import com.belvivex.pension.feedback.audio.AudioSource;
import com.belvivex.pension.feedback.audio.Audiolist_Model;
import com.belvivex.pension.models.SuccessModel;
import com.belvivex.pension.service.Helper;
import com.belvivex.pension.util.MySharedPreference;
import com.belvivex.pension.util.ProgressBarDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import androidx.core.content.ContextCompat;
import rx.android.schedulers.AndroidSchedulers;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import rx.Subscriber;

/**
 * Screen that lists recorded feedback for the stored area and coordinator, plays it, and records a
 * new clip for the current BENEFIT_ID and sends it.
 */
public class Feedbacklist_Activity extends AppCompatActivity implements OnInvalidPathListener {
    private RecyclerView recyclerView;
    private AudioAdapter audioAdapter;
    private JcPlayerView player;
    TextView toolbar_name, text_info;
    /**
     * Staging list that onNext fills and onCompleted hands to the player. It is cleared only when
     * a response has at least one item.
     */
    ArrayList<JcAudio> jcAudios = new ArrayList<>();
    MySharedPreference preferences;
    ImageView addaudio;

    /**
     * Request code passed to the recorder and matched in onActivityResult. Any other code, or a
     * result that is not OK, skips the upload.
     */
    private static final int REQUEST_RECORD_AUDIO = 0;
    /**
     * Path of the clip being recorded. It is set on each tap of addaudio and read by
     * uploadFeedback. It is saved with the instance state, so a result that arrives after the
     * activity is recreated still finds the file.
     */
    private String AUDIO_FILE_PATH;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedbacklist);
        // The path must be restored before any result arrives, because uploadFeedback passes it
        // straight to new File, which throws on null.
        if (savedInstanceState != null) {
            AUDIO_FILE_PATH = savedInstanceState.getString("AUDIO_FILE_PATH");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar_name = findViewById(R.id.toolbar_name);
        text_info = findViewById(R.id.text_info);
        addaudio = findViewById(R.id.addaudio);

        preferences = new MySharedPreference(this);
        recyclerView = findViewById(R.id.recyclerView);
        player = findViewById(R.id.jcplayer);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        toolbar_name.setText(getResources().getString(R.string.feedback));
        toolbar.setNavigationOnClickListener(view -> finish());

        addaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is Helper.AUDIOS, a slash, the BENEFIT_ID preference and .mp3. A
                // BENEFIT_ID of 42 gives AUDIOS/42.mp3, so every recording for the same id uses
                // the same file name.
                AUDIO_FILE_PATH = String.valueOf(new File(Helper.AUDIOS + "/" + preferences.getPref("BENEFIT_ID") + ".mp3"));

                // Starts the recorder for a result under REQUEST_RECORD_AUDIO. It records from the
                // microphone in stereo at 48000 Hz, keeps the display on, and does not start
                // recording by itself.
                AndroidAudioRecorder.with(Feedbacklist_Activity.this)
                        .setFilePath(AUDIO_FILE_PATH)
                        .setColor(ContextCompat.getColor(Feedbacklist_Activity.this, R.color.orange))
                        .setRequestCode(REQUEST_RECORD_AUDIO)
                        .setSource(AudioSource.MIC)
                        .setChannel(AudioChannel.STEREO)
                        .setSampleRate(AudioSampleRate.HZ_48000)
                        .setAutoStart(false)
                        .setKeepDisplayOn(true)
                        .record();
            }
        });
    }

    /**
     * Fetches the clip list for the stored district, mandal, village, coordinator and feedback
     * type. The request runs on the io scheduler and its callbacks run on the main thread, so they
     * can touch views directly. The loading dialog opened here is closed in onNext or onError.
     */
    private void feedback_list() {
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(this).getRetrofit().feedback_list(preferences.getPref("DISTRICT_ID"),
                preferences.getPref("MANDAL_ID"), preferences.getPref("VILLAGE_ID"), preferences.getPref("COORIDINATOR_ID"),
                preferences.getPref("FEEDBACK_TYPE")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Audiolist_Model>>() {
            @Override
            public void onCompleted() {
                // onCompleted runs after onNext, so for the volunteer type this hides the player
                // even when onNext has just made it visible.
                if (preferences.getPref("FEEDBACK_TYPE").equalsIgnoreCase("volunteer")) {
                    player.setVisibility(View.GONE);
                }
                // The playlist and adapter are rebuilt only when there is at least one clip.
                // Otherwise the adapter already attached stays in place.
                if (jcAudios.size() > 0) {
                    player.initPlaylist(jcAudios, new JcPlayerManagerListener() {
                        @Override
                        public void onCompletedAudio() {

                        }

                        @Override
                        public void onContinueAudio(JcStatus status) {

                        }

                        @Override
                        public void onPaused(JcStatus qrStatus) {

                        }

                        @Override
                        public void onPlaying(JcStatus qrStatus) {

                        }

                        @Override
                        public void onPreparedAudio(JcStatus qrStatus) {

                        }

                        @Override
                        public void onStopped(JcStatus qrStatus) {

                        }

                        @Override
                        public void onTimeChanged(JcStatus qrStatus) {
                            // Only time updates are used, to drive each row's progress. The other
                            // player events are ignored.
                            updateProgress(qrStatus);
                        }

                        @Override
                        public void onJcpError(Throwable throwable) {

                        }
                    });
                    // The adapter is built after initPlaylist because it reads
                    // player.getMyPlaylist().
                    adapterSetup();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only closes the dialog and logs the message. The list and the
                // visibility of the player and text_info stay as they were.
                ProgressBarDialog.cancelLoading();
                Log.d("error", "" + e.getMessage());

            }

            @Override
            public void onNext(List<Audiolist_Model> audiolistModels) {
                ProgressBarDialog.cancelLoading();

                // A non-empty list shows the player, hides text_info and replaces the contents of
                // jcAudios. An empty list does the reverse and leaves jcAudios untouched.
                if (audiolistModels.size() > 0) {
                    player.setVisibility(View.VISIBLE);
                    text_info.setVisibility(View.GONE);
                    jcAudios.clear();
                    for (int i = 0; i < audiolistModels.size(); i++) {
                        // Six model fields are passed in this order to JcAudio.createFromURL, one
                        // clip per model.
                        jcAudios.add(JcAudio.createFromURL(audiolistModels.get(i).getBeneficiaryName(), audiolistModels.get(i).getFeedtype_options(),
                                audiolistModels.get(i).getCoordinatorName(), audiolistModels.get(i).getAttachment(),
                                audiolistModels.get(i).getCreatedDate(),audiolistModels.get(i).getDuration()));
                    }
                } else {
                    player.setVisibility(View.GONE);
                    text_info.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Removes the clip at itemPosition from the player's playlist and tells the adapter that this
     * row is gone. Change animations are switched on only around the removal, then off again,
     * which is the state adapterSetup leaves.
     */
    private void removeItem(int itemPosition) {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
        player.removeAudio(player.getMyPlaylist().get(itemPosition));
        audioAdapter.notifyItemRemoved(itemPosition);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Called from onTimeChanged. The adapter update is posted through runOnUiThread so the adapter
     * is touched on the main thread.
     */
    private void updateProgress(final JcStatus jcStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // share of the track already played
                long duration = jcStatus.getDuration() - jcStatus.getCurrentPosition();
                // For a duration of 200000 and a position of 50000, the remaining time is 150000,
                // 150000 / 200000 is 0.75, and the played share is 0.25. A zero duration makes the
                // float division give NaN or an infinity, which is passed on as is.
                float playingPercent = 1 - ((float) duration / jcStatus.getDuration());
                audioAdapter.updateProgress(jcStatus.getJcAudio(), playingPercent);
            }
        });
    }

    /**
     * Builds the adapter over the player's current playlist and wires its callbacks. A row click
     * plays that entry unless its path is an empty string, and the delete action calls removeItem.
     * Change animations are disabled at the end, so row change notifications redraw without that
     * animation.
     */
    public void adapterSetup() {
        audioAdapter = new AudioAdapter(player.getMyPlaylist(), this);
        audioAdapter.setOnItemClickListener(new AudioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!player.getMyPlaylist().get(position).getPath().equalsIgnoreCase(""))
                    player.playAudio(player.getMyPlaylist().get(position));
            }

            @Override
            public void onSongItemDeleteClicked(int position) {
                removeItem(position);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(audioAdapter);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.kill();
    }

    /**
     * Called by the player when an entry's path cannot be used. It shows that path in a long
     * toast.
     */
    public void onPathError(JcAudio jcAudio) {
        Toast.makeText(this, jcAudio.getPath() + " with problems", Toast.LENGTH_LONG).show();
    }


    @Override
    public void onPause() {
        super.onPause();
        // onPause and onStop both ask the player to post its notification.
        player.createNotification();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the recording path across recreation. onCreate reads it back under the same key.
        outState.putString("AUDIO_FILE_PATH", AUDIO_FILE_PATH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the recorder started in onCreate leads to an upload. A
        // cancelled recording does nothing.
        if (requestCode == REQUEST_RECORD_AUDIO && resultCode == RESULT_OK) {
            uploadFeedback();
        }
    }

    /**
     * Sends the saved clip with the ids the list query uses. On success the list is fetched again
     * so the clip shows; otherwise the reason is shown.
     */
    private void uploadFeedback() {
        File file = new File(AUDIO_FILE_PATH);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Each value is joined to an empty string, so a null preference is sent as the text null
        // instead of throwing. Field names such as manda_id are sent exactly as spelled.
        builder.addFormDataPart("coordinator_id", "" + preferences.getPref("COORIDINATOR_ID"));
        builder.addFormDataPart("beneficiary_id", "" + preferences.getPref("BENEFIT_ID"));
        builder.addFormDataPart("type", "" + preferences.getPref("FEEDBACK_TYPE"));
        builder.addFormDataPart("district_id", "" + preferences.getPref("DISTRICT_ID"));
        builder.addFormDataPart("manda_id", "" + preferences.getPref("MANDAL_ID"));
        builder.addFormDataPart("village_id", "" + preferences.getPref("VILLAGE_ID"));
        // The file part uses the file's own name, so the server receives the BENEFIT_ID-based name
        // chosen when recording.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("audio/*"), file));
        ProgressBarDialog.showLoadingDialog(this);
        // The loading dialog is closed in onNext or onError, because onCompleted does nothing.
        Helper.getdataInstance(this).getRetrofit().uploadImageFeedback(builder.build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SuccessModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ProgressBarDialog.cancelLoading();
                Toast.makeText(Feedbacklist_Activity.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(SuccessModel successModel) {
                ProgressBarDialog.cancelLoading();
                // The status is compared ignoring case. Any other value shows the server's msg in
                // a toast.
                if (successModel.getStatus().equalsIgnoreCase("Success")) {
                    feedback_list();
                } else {
                    Toast.makeText(Feedbacklist_Activity.this, "" + successModel.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching here keeps the list current; a newly recorded clip appears once its upload
        // has succeeded and refetched.
        feedback_list();
    }

    @Override
    public void onStop() {
        super.onStop();
        player.createNotification();
    }
}
