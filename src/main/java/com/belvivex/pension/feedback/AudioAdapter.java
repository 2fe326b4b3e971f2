/*
 * Shows each clip of a shared JcAudio list as a row and marks how far the currently playing clip
 * has got. updateProgress remembers one playing clip and its share, then refreshes only the row
 * that lost that status and the row that has it. onBindViewHolder draws the progress bar from that
 * state, so every other row shows 0. Row taps and delete taps go to the listener by adapter
 * position.
 */
package com.belvivex.pension.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.R;
import com.example.jean.jcplayer.model.JcAudio;

import java.util.List;

/**
 * The feedback clips of Feedbacklist_Activity: one row per clip of the player's playlist (the same
 * list object, so positions match the player's), with how much of it has played.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onSongItemDeleteClicked(int position);
    }

    private final List<JcAudio> jcAudioList;
    private final Context context;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener listener;
    /**
     * The one clip whose progress is shown; onBindViewHolder compares rows to it by reference.
     */
    private JcAudio playing;
    private float playedShare;

    public AudioAdapter(List<JcAudio> jcAudioList, Context context) {
        this.jcAudioList = jcAudioList;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the share (0..1) of the clip played so far on its row. */
    public void updateProgress(JcAudio jcAudio, float progress) {
        JcAudio before = playing;
        playing = jcAudio;
        playedShare = progress;
        // When playback moves to another clip, the old clip's row is redrawn so its bar drops back
        // to 0.
        if (before != null && before != jcAudio && jcAudioList.contains(before)) {
            notifyItemChanged(jcAudioList.indexOf(before));
        }
        // A clip not in the list still replaces the stored state but redraws no row.
        if (jcAudioList.contains(jcAudio)) {
            notifyItemChanged(jcAudioList.indexOf(jcAudio));
        }
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AudioViewHolder(LayoutInflater.from(context).inflate(R.layout.audio_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, int position) {
        JcAudio audio = jcAudioList.get(position);
        holder.title.setText(audio.getTitle());
        holder.feedtype.setText(audio.getFeedtype());
        holder.coordinator.setText(audio.getCoordinator());
        holder.date.setText(audio.getDate());
        holder.duration.setText(audio.getDuration());
        // For example, a share of 0.374 gives Math.round(37.4) = 37 on the bar, while rows other
        // than the playing clip show 0.
        holder.progress.setProgress(audio == playing ? Math.round(playedShare * 100) : 0);
    }

    @Override
    public int getItemCount() {
        return jcAudioList.size();
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {
        final TextView title, feedtype, coordinator, date, duration;
        final ProgressBar progress;

        AudioViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.audio_title);
            feedtype = view.findViewById(R.id.audio_feedtype);
            coordinator = view.findViewById(R.id.audio_coordinator);
            date = view.findViewById(R.id.audio_date);
            duration = view.findViewById(R.id.audio_duration);
            progress = view.findViewById(R.id.audio_progress);
            ImageView delete = view.findViewById(R.id.audio_delete);
            view.setOnClickListener(v -> {
                // getAdapterPosition is NO_POSITION while the row is being removed or not yet laid
                // out, so such taps are dropped.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(getAdapterPosition());
                }
            });
            // The delete icon has its own listener. The adapter does not remove the row itself;
            // the listener has to change the list and notify.
            delete.setOnClickListener(v -> {
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onSongItemDeleteClicked(getAdapterPosition());
                }
            });
        }
    }
}
