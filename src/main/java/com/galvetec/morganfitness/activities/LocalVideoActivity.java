/*
 * Builds a bare VideoView as the whole screen, points it at the raw resource whose id arrives in
 * the intent, and starts playback at once.
 */
package com.galvetec.morganfitness.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the raw video resource given in the "videoResource" extra full screen.
 */
public class LocalVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        int videoResource = getIntent().getIntExtra("videoResource", 0);
        // The android.resource scheme with package name and numeric id addresses a raw resource
        // directly; a missing extra gives id 0.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + videoResource));
        videoView.start();
    }
}
