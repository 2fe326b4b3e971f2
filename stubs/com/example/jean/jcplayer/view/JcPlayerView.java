/*
 * Small replacement for the JcPlayer audio player (com.example.jean.jcplayer, the app's own fork of
 * it), written for this project: JcPlayer is not served by any registry. Only the members the app
 * calls, playing through android.media.MediaPlayer.
 */
package com.example.jean.jcplayer.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.model.JcAudio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The player bar: the title of the clip and a play/pause button. It plays one clip of its
 * playlist at a time and tells the listener as it goes (onTimeChanged every second).
 */
public class JcPlayerView extends LinearLayout {
    private static final String CHANNEL = "jcplayer";
    private static final int NOTIFICATION_ID = 1201;

    private final List<JcAudio> playlist = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView title;
    private final ImageView playPause;
    private JcPlayerManagerListener listener;
    private MediaPlayer mediaPlayer;
    private JcAudio current;
    private boolean prepared;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (listener != null) {
                    listener.onTimeChanged(status());
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar is built in code with only a play/pause button and the clip title, unlike the
        // library's view, which also has previous and next buttons, a seek bar and the elapsed and
        // total times.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playPause = new ImageView(context);
        playPause.setImageResource(android.R.drawable.ic_media_play);
        addView(playPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        title = new TextView(context);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        playPause.setOnClickListener(v -> togglePlay());
    }

    public void initPlaylist(List<JcAudio> audios, JcPlayerManagerListener listener) {
        playlist.clear();
        playlist.addAll(audios);
        this.listener = listener;
    }

    /** The playlist itself (not a copy): removing a clip here removes it from the player. */
    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    public void playAudio(JcAudio audio) {
        release();
        current = audio;
        title.setText(audio.getTitle());
        // Each clip plays through a MediaPlayer that the view owns, not through the background
        // service that the library runs.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            playPause.setImageResource(android.R.drawable.ic_media_pause);
            if (listener != null) {
                listener.onPreparedAudio(status());
                listener.onPlaying(status());
            }
            handler.post(ticker);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            handler.removeCallbacks(ticker);
            playPause.setImageResource(android.R.drawable.ic_media_play);
            if (listener != null) {
                listener.onCompletedAudio();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            error(new IOException("Cannot play " + audio.getPath() + " (" + what + ", " + extra + ")"));
            return true;
        });
        try {
            mediaPlayer.setDataSource(audio.getPath());
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            error(e);
        }
    }

    public void removeAudio(JcAudio audio) {
        if (audio == current) {
            release();
        }
        playlist.remove(audio);
    }

    /** Stops and lets go of the player, and takes its notification away. */
    public void kill() {
        release();
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
    }

    /** While a clip plays, a notification names it (the player keeps playing behind the screen). */
    public void createNotification() {
        if (mediaPlayer == null || !prepared || !mediaPlayer.isPlaying()) {
            return;
        }
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Audio", NotificationManager.IMPORTANCE_LOW));
        }
        // The notification shows only the title and feed type with no buttons, whereas the
        // library's notification carries play, pause, next and previous controls.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(getContext(), CHANNEL)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(current.getTitle())
                .setContentText(current.getFeedtype())
                .setOngoing(true)
                .build());
    }

    private void togglePlay() {
        if (mediaPlayer != null && prepared) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                handler.removeCallbacks(ticker);
                playPause.setImageResource(android.R.drawable.ic_media_play);
                if (listener != null) {
                    listener.onPaused(status());
                }
            } else {
                mediaPlayer.start();
                playPause.setImageResource(android.R.drawable.ic_media_pause);
                if (listener != null) {
                    listener.onContinueAudio(status());
                }
                handler.post(ticker);
            }
        } else if (mediaPlayer == null && !playlist.isEmpty()) {
            playAudio(playlist.get(0));
        }
    }

    private JcStatus status() {
        return new JcStatus(current, prepared ? mediaPlayer.getDuration() : 0, prepared ? mediaPlayer.getCurrentPosition() : 0);
    }

    private void error(Throwable t) {
        release();
        if (listener != null) {
            listener.onJcpError(t);
        }
    }

    private void release() {
        handler.removeCallbacks(ticker);
        if (mediaPlayer != null) {
            JcStatus last = status();
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
            playPause.setImageResource(android.R.drawable.ic_media_play);
            if (listener != null) {
                listener.onStopped(last);
            }
        }
    }
}
