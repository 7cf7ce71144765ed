/*
 * Plays one video. onCreate binds the SampleVideo view, names it for the incoming shared-element
 * transition and starts playback from the intent's url, title and img extras. Playback is paused
 * in onPause and released in onDestroy.
 */
package com.cyraren.yyjk.doctor.ui.community;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.ui.community.video.SampleVideo;

/**
 * Plays the video passed in "url", with its "title" and "img" cover.
 */
public class VideoShowActivity extends BaseActivity {

    @BindView(R.id.video_player)
    SampleVideo videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_show);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Target of the callers' shared-element transition
        ViewCompat.setTransitionName(videoPlayer, "IMG_TRANSITION");
        // All three values come straight from the intent; an absent extra arrives as null.
        videoPlayer.play(getIntent().getStringExtra("url"), getIntent().getStringExtra("title"),
                getIntent().getStringExtra("img"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback once the activity is torn down, through SampleVideo.release.
        videoPlayer.release();
    }
}
