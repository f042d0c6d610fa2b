/*
 * Plays one product video full screen. The title bar is hidden, and initListeners sets the
 * fullscreen window flag, then starts the VideoView on the product_video_url extra with prepared
 * and error listeners attached.
 */
package com.teldetra.hixgo.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.VideoView;

import com.teldetra.hixgo.R;

public class PlayVideoActivity extends TitleBarActivity {

    VideoView videoView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        // titleBarLayout comes from TitleBarActivity; hiding it leaves the whole screen to the
        // video.
        titleBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
        super.initViews();
        videoView = (VideoView) findViewById(R.id.video);

    }

    @Override
    public void initListeners() {
        super.initListeners();
        initWindow();

        if ( getIntent() != null ) {
            videoView.setVideoPath(getIntent().getStringExtra("product_video_url"));
            // VideoView accepts start before preparation finishes; playback begins once the video
            // is prepared.
            videoView.start();
            videoView.setOnPreparedListener(new PlayVideoPreparedListener(this));
            videoView.setOnErrorListener(new PlayVideoErrorListener(this));
        }
    }

    private void initWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
