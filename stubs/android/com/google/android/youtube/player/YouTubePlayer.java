// Stand-in for the YouTube Android Player API's YouTubePlayer: the player handed to the listener,
// with the one call the code makes. It renders nothing; see YouTubePlayerView.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Prepares the video with this id for playing, without starting it. */
    void cueVideo(String videoId);

    /** Hands the player over, or says why there is none. */
    interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /** What a player is asked of, with the developer key. */
    interface Provider {

        void initialize(String developerKey, OnInitializedListener listener);
    }
}
