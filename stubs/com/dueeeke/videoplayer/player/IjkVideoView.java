// Stand-in for DKVideoPlayer (not served by any registry here; a video decoder and renderer are
// not rebuilt, so nothing is decoded or drawn): only the members this app calls.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * A video view that keeps the player's state without decoding: the url, the play state, a play
 * position that runs on the clock while playing, mute, scale and the controller shown over it.
 */
public class IjkVideoView extends FrameLayout {
    public static final int SCREEN_SCALE_DEFAULT = 0;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    private String url;
    private String title;
    private PlayerConfig config = new PlayerConfig.Builder().build();
    private BaseVideoController controller;
    private int playState = STATE_IDLE;
    private int screenScale = SCREEN_SCALE_DEFAULT;
    private boolean mute;
    /** Play position when playback last stopped, and the clock time it last started. */
    private long position;
    private long startedAt;
    private long duration;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
        position = 0;
        setPlayState(STATE_IDLE);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlayerConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(playState);
        }
    }

    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
    }

    public void setTextureViewSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** Starts or resumes playing the url; does nothing without one. */
    public void start() {
        if (url == null || url.isEmpty()) {
            setPlayState(STATE_ERROR);
            return;
        }
        if (playState == STATE_IDLE || playState == STATE_ERROR || playState == STATE_PLAYBACK_COMPLETED) {
            position = 0;
            setPlayState(STATE_PREPARING);
            setPlayState(STATE_PREPARED);
        }
        if (playState != STATE_PLAYING) {
            startedAt = SystemClock.elapsedRealtime();
            setPlayState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (playState == STATE_PLAYING) {
            position = getCurrentPosition();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (playState == STATE_PAUSED) {
            start();
        }
    }

    /** Plays the url again from the start. */
    public void refresh() {
        position = 0;
        setPlayState(STATE_IDLE);
        start();
    }

    public void release() {
        position = 0;
        setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return playState;
    }

    public long getCurrentPosition() {
        long now = position;
        if (playState == STATE_PLAYING) {
            now += SystemClock.elapsedRealtime() - startedAt;
        }
        return duration > 0 ? Math.min(now, duration) : now;
    }

    /** Length of the video; unknown (0) without a decoder. */
    public long getDuration() {
        return duration;
    }

    public int getBufferPercentage() {
        return 0;
    }

    public void seekTo(long to) {
        position = Math.max(0, to);
        startedAt = SystemClock.elapsedRealtime();
    }

    /** No full screen to leave here, so back is never consumed. */
    public boolean onBackPressed() {
        return false;
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
    }
}
