/*
 * Lazily created singleton that owns at most one MediaPlayer and remembers the uri last passed to
 * play. play stops whatever is playing, then resets, prepares and starts the shared player on the
 * calling thread. It reports the outcome through the optional MediaPlayable callbacks. Calling
 * play with the same uri while it plays acts as a toggle. release frees the player, and the next
 * play creates a fresh one.
 */
package com.lz.lswbuyer.helper;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One MediaPlayer for playing voice notes. Playing the same uri again while it plays reports a repetition
 * and stops it.
 */
public class MediaPlayerHelper {

    private static MediaPlayerHelper sInstance;
    private MediaPlayer mPlayer;
    private String mUri;
    /**
     * Kept here so a listener set before any player exists is still attached when play creates or
     * reuses the player.
     */
    private MediaPlayer.OnCompletionListener mOnCompletionListener;

    private MediaPlayerHelper() {
    }

    public static synchronized MediaPlayerHelper instance() {
        if (sInstance == null) {
            sInstance = new MediaPlayerHelper();
        }
        return sInstance;
    }

    public void play(String uri) {
        play(uri, null);
    }

    public void play(String uri, MediaPlayable playable) {
        // Example: play("a") followed by play("a") while it is still playing stops it and calls
        // repetition; play("b") instead falls through and starts b.
        if (isPlaying() && uri != null && uri.equals(mUri)) {
            stop();
            if (playable != null) {
                playable.repetition();
            }
            return;
        }
        stop();
        // mUri is set before the try, so it names the new uri even if preparing that uri fails.
        mUri = uri;
        try {
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
            }
            // reset returns a reused player to the idle state, which setDataSource requires.
            mPlayer.reset();
            mPlayer.setDataSource(uri);
            mPlayer.setOnCompletionListener(mOnCompletionListener);
            // prepare blocks the calling thread until the source is ready to play.
            mPlayer.prepare();
            mPlayer.start();
            if (playable != null) {
                playable.isPlaying();
            }
        } catch (IOException | RuntimeException e) {
            if (playable != null) {
                playable.error();
            }
        }
    }

    public boolean isPlaying() {
        // MediaPlayer.isPlaying throws IllegalStateException in an invalid state, and that case is
        // read here as not playing.
        try {
            return mPlayer != null && mPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void stop() {
        if (isPlaying()) {
            mPlayer.stop();
        }
    }

    /**
     * Besides freeing the player, clearing mUri means a later play of the same uri always starts
     * fresh instead of toggling.
     */
    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mUri = null;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
        if (mPlayer != null) {
            mPlayer.setOnCompletionListener(listener);
        }
    }

    public interface MediaPlayable {
        void isPlaying();

        void error();

        void repetition();
    }
}
