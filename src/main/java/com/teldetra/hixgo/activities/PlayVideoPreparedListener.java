/*
 * Calls PlayVideoActivity.onComplete as soon as MediaPlayer finishes preparing. It does not start
 * playback itself.
 */
package com.teldetra.hixgo.activities;

import android.media.MediaPlayer;

class PlayVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final PlayVideoActivity activity;

    PlayVideoPreparedListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.onComplete();
    }
}
