package com.ralvanix.fish.managers;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

/**
 * Plays one voice message at a time with a single shared MediaPlayer.
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    /**
     * Plays url (a http url, a file uri or a local path); listener runs when playback ends or
     * fails.
     */
    public static void playSound(Context context, String url, MediaPlayer.OnCompletionListener listener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            mMediaPlayer.reset();
        }
        final MediaPlayer player = mMediaPlayer;
        try {
            player.setOnCompletionListener(listener);
            // Returning false makes the player call the completion listener, which resets the row.
            player.setOnErrorListener((mp, what, extra) -> false);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setDataSource(context, Uri.parse(url));
            player.prepareAsync();
        } catch (Throwable e) {
            Log.e("MediaManager", "play failed: " + url, e);
            if (listener != null) listener.onCompletion(player);
        }
    }

    /** Stops what is playing; the player can be used again. */
    public static void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
