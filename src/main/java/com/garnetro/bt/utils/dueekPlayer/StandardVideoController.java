/*
 * Builds, in code, a player overlay with a top-left back button and a bottom bar, and keeps that
 * bar in step with the IjkVideoView it sits inside. It finds that view by walking up its parents
 * on each use instead of holding a reference. A self-reposting runnable refreshes the play label,
 * both times and the seek bar every 500 ms, and only while the controls are shown; showing,
 * hiding, attaching and detaching start or cancel that loop. The host screen must call setActivity
 * or setTipsActivity before the back button does anything, and setCurrentVoice to give the sound
 * switch a volume to restore.
 */
package com.garnetro.bt.utils.dueekPlayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;

import java.util.Locale;

/**
 * The controls laid over a screen's IjkVideoView: a back button that leaves the screen, and a
 * bar with play/pause, the position, a seek bar, the duration and a sound switch. A tap on the
 * video shows or hides them; the position updates every half second while shown.
 */
public class StandardVideoController extends BaseVideoController {

    private final TextView backButton;
    private final LinearLayout bottomBar;
    private final TextView playButton;
    private final TextView positionText;
    private final SeekBar seekBar;
    private final TextView durationText;
    private final TextView voiceButton;
    private final AudioManager audioManager;
    private Activity activity;
    /**
     * Stays -1 until setCurrentVoice is called; toggleVoice treats any value of 0 or below as
     * unknown.
     */
    private int originalVolume = -1;
    /**
     * Starts true, so onAttachedToWindow begins the refresh loop with the controls visible.
     */
    private boolean controlsShown = true;
    /**
     * True while the user drags the seek bar, so updateProgress leaves the thumb alone until the
     * drag ends.
     */
    private boolean seeking;

    /**
     * Reposts itself only while controlsShown is true, so hiding the controls ends the chain after
     * the current run.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (controlsShown) {
                postDelayed(this, 500);
            }
        }
    };

    public StandardVideoController(Context context) {
        super(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 10 dp in pixels (20 px at density 2), used as every label's padding.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);

        backButton = label(context, "←", pad);
        addView(backButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(Color.parseColor("#66000000"));
        playButton = label(context, "播放", pad);
        positionText = label(context, "00:00", pad);
        seekBar = new SeekBar(context);
        durationText = label(context, "00:00", pad);
        voiceButton = label(context, "开声音", pad);
        bottomBar.addView(playButton);
        bottomBar.addView(positionText);
        // Zero width with weight 1 lets the seek bar take whatever width the four labels leave.
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bottomBar.addView(durationText);
        bottomBar.addView(voiceButton);
        addView(bottomBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IjkVideoView player = findPlayer();
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                // Refreshes at once, so the label matches the new state without waiting up to 500
                // ms.
                updateProgress();
            }
        });
        voiceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVoice();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                IjkVideoView player = findPlayer();
                // The getMax() > 0 check avoids a division by zero before updateProgress has set
                // the max.
                if (player != null && bar.getMax() > 0) {
                    long duration = player.getDuration();
                    // Maps the thumb back to milliseconds in long arithmetic before the cast: a
                    // duration of 120000 with progress 250 of 1000 gives seekTo(30000).
                    player.seekTo((int) (duration * bar.getProgress() / bar.getMax()));
                }
            }
        });
        // A tap on the controller's own area, outside the buttons, toggles the whole overlay.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setControlsShown(!controlsShown);
            }
        });
    }

    private static TextView label(Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** The screen playing a video: the back button leaves it. number is the video's number. */
    public void setActivity(Activity activity, String number) {
        this.activity = activity;
    }

    /** The screen playing a tip's video: the back button leaves it. number is the tip's number. */
    public void setTipsActivity(Activity activity, String number) {
        this.activity = activity;
    }

    /**
     * The music volume from before the screen muted the stream; the sound switch restores it and
     * mutes again.
     */
    public void setCurrentVoice(int volume) {
        originalVolume = volume;
    }

    private void toggleVoice() {
        if (audioManager == null) {
            return;
        }
        // A stream at 0 counts as muted, whoever muted it. Unmuting restores originalVolume, or
        // half the maximum (7 of 15) when none was given. Flags 0 show no system volume UI.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            int volume = originalVolume > 0 ? originalVolume
                    : audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            voiceButton.setText("静音");
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            voiceButton.setText("开声音");
        }
    }

    private void setControlsShown(boolean shown) {
        controlsShown = shown;
        backButton.setVisibility(shown ? VISIBLE : GONE);
        bottomBar.setVisibility(shown ? VISIBLE : GONE);
        // Removing first keeps a single loop; otherwise each show would start another chain of
        // repeats.
        removeCallbacks(progressUpdater);
        if (shown) {
            post(progressUpdater);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-applies the stored state after a reattach, so visibility matches and the loop
        // restarts.
        setControlsShown(controlsShown);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so no update runs against a detached view.
        removeCallbacks(progressUpdater);
        super.onDetachedFromWindow();
    }

    /** The IjkVideoView this controller was laid into. */
    private IjkVideoView findPlayer() {
        ViewParent parent = getParent();
        // Yields null when no IjkVideoView is above; every caller checks for that.
        while (parent != null && !(parent instanceof IjkVideoView)) {
            parent = parent.getParent();
        }
        return (IjkVideoView) parent;
    }

    private void updateProgress() {
        IjkVideoView player = findPlayer();
        if (player == null) {
            return;
        }
        playButton.setText(player.isPlaying() ? "暂停" : "播放");
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        positionText.setText(format(position));
        durationText.setText(format(duration));
        // The fixed max of 1000 gives per-mille steps: position 30000 of 120000 sets 250. This is
        // skipped while the duration is 0 or unknown.
        if (!seeking && duration > 0) {
            seekBar.setMax(1000);
            seekBar.setProgress((int) (position * 1000 / duration));
        }
    }

    private static String format(long millis) {
        // Negative times clamp to 0; 75500 ms gives "01:15". Minutes never roll into hours, so
        // 3725000 ms gives "62:05".
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
