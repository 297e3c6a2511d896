// Stand-in for DKVideoPlayer (not served by any registry here; a video decoder and renderer are
// not rebuilt): only the members this app calls.
package com.dueeeke.videoplayer.player;

/** Player settings: whether the video is cached while it plays. */
public class PlayerConfig {
    public final boolean enableCache;

    private PlayerConfig(Builder builder) {
        enableCache = builder.enableCache;
    }

    public static class Builder {
        private boolean enableCache;

        public Builder enableCache() {
            enableCache = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
