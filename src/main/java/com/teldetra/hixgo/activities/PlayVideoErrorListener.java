/*
 * Closes PlayVideoActivity on any playback error. Returning false marks the error as unhandled, so
 * MediaPlayer also calls its completion listener.
 */
package com.teldetra.hixgo.activities;

import android.media.MediaPlayer;

class PlayVideoErrorListener implements MediaPlayer.OnErrorListener {
    final PlayVideoActivity activity;

    PlayVideoErrorListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        activity.finish();
        return false;
    }
}
