/*
 * Robolectric tests that start MainActivity through TestApp, tap a home button and idle the main
 * looper so the fragment transaction runs, then inspect the shown screen's view. They cover the
 * exercise library's rows with inline and full-screen video, the video list's YouTube intent and
 * the website's loaded URL.
 */
package com.galvetec.morganfitness;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.VideoView;

import com.galvetec.morganfitness.activities.LocalVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs Android classes on the JVM with shadows that record started activities, video playback and
 * loaded URLs.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void exerciseLibraryListsEachExerciseOnceAndPlaysItsVideoInlineAndFullScreen() {
        MainActivity activity = open(R.id.btn_homeExerciseButton);
        ExpandableListView list = (ExpandableListView) TestApp.shown(activity).getView();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        ArrayList<String> names = new ArrayList<>();
        // Group views are built straight from the adapter rather than from laid-out rows, so every
        // group is read whatever the screen size.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            names.add(TestApp.text(adapter.getGroupView(i, false, null, list), R.id.tv_rowExerciseName));
        }
        // Exactly 11 names, with Plank only once, shows the library drops exercises that repeat
        // across days.
        assertEquals(11, names.size());
        assertEquals(1, Collections.frequency(names, "Plank"));

        // Child 0 of a group is its detail view, built as the last child.
        View plank = adapter.getChildView(names.indexOf("Plank"), 0, true, null, list);
        assertEquals("Strength Exercise", TestApp.text(plank, R.id.tv_exerciseExerciseType));
        assertEquals("4:30", TestApp.text(plank, R.id.tv_exerciseEstimatedDuration));
        // Plank is timed rather than counted, so its reps holder is hidden.
        assertEquals(View.GONE, plank.findViewById(R.id.lay_exerciseRepsHolder).getVisibility());
        VideoView video = (VideoView) plank.findViewById(R.id.vid_exerciseVideo);
        // The overlay button toggles playback: the first click plays and shows the video, the
        // second pauses it.
        plank.findViewById(R.id.btn_exerciseVideoOverlay).performClick();
        assertTrue(video.isPlaying());
        assertEquals(View.VISIBLE, video.getVisibility());
        plank.findViewById(R.id.btn_exerciseVideoOverlay).performClick();
        assertFalse(video.isPlaying());

        // Full screen goes through LocalVideoActivity with the raw resource id in the
        // videoResource extra. The test then builds that activity from the same intent to check
        // that it plays.
        plank.findViewById(R.id.btn_exerciseVideoFullscreen).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.raw.atomic_pike, intent.getIntExtra("videoResource", 0));
        // setup() drives create, start and resume, so onCreate has started the video.
        LocalVideoActivity fullscreen = Robolectric.buildActivity(LocalVideoActivity.class, intent).setup().get();
        VideoView fullscreenVideo = (VideoView) ((ViewGroup) fullscreen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(fullscreenVideo.isPlaying());
        assertEquals("android.resource://com.galvetec.morganfitness/" + R.raw.atomic_pike,
                shadowOf(fullscreenVideo).getVideoURIString());
    }

    @Test
    public void tappingALibraryVideoOpensItOnYouTube() {
        MainActivity activity = open(R.id.btn_homeVideoButton);
        ListView list = (ListView) TestApp.shown(activity).getView();
        // Four videos are listed; row 1's name is checked before it is tapped.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Morgan Fitness: Core Training 1",
                TestApp.text(list.getAdapter().getView(1, null, list), R.id.tv_rowVideoName));
        // Runs the fragment's item listener for position 1 as a tap would; that listener does not
        // use the view argument.
        list.performItemClick(null, 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.youtube.com/watch?v=51GTyAgXuZU", intent.getDataString());
    }

    @Test
    public void websiteScreenLoadsTheConfiguredSite() {
        MainActivity activity = open(R.id.btn_homeWebsiteButton);
        WebView webView = (WebView) TestApp.shown(activity).getView();
        // Compared with the string resource itself, so the test follows changes to the configured
        // address.
        assertEquals(activity.getString(R.string.url_website), shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Starts the main screen through TestApp and taps the given home button. It then idles the
     * looper so the replacing fragment is attached before the caller inspects it.
     */
    private static MainActivity open(int homeButton) {
        MainActivity activity = TestApp.start(false).get();
        activity.findViewById(homeButton).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
