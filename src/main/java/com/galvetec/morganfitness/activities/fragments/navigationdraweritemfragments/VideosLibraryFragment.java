/*
 * Shows Globals.videos in a ListView through VideoLibraryAdapter and turns a tap into an
 * ACTION_VIEW intent for that video's YouTube watch page. The system chooses which app handles it.
 */
package com.galvetec.morganfitness.activities.fragments.navigationdraweritemfragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvetec.morganfitness.R;
import com.galvetec.morganfitness.activities.fragments.NavigationDrawerItemFragment;
import com.galvetec.morganfitness.data.singletons.Globals;
import com.galvetec.morganfitness.data.standard.adapters.VideoLibraryAdapter;

/**
 * Lists Globals.videos; a tap opens the video on YouTube, in its app or a browser.
 */
public class VideosLibraryFragment extends NavigationDrawerItemFragment {

    public static VideosLibraryFragment newInstance(String title) {
        return withTitle(new VideosLibraryFragment(), title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new VideoLibraryAdapter(getActivity(), R.layout.row_video, Globals.videos));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes Globals.videos directly, so the adapter must show
                // that list in the same order, unfiltered.
                String youtubeId = Globals.videos.get(position).getYoutubeId();
                // For example, the test taps row 1 and expects the watch URL built from that
                // video's youtubeId, 51GTyAgXuZU.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=" + youtubeId)));
            }
        });
        return listView;
    }
}
