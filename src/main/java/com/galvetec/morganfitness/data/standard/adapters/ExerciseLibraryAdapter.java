/*
 * Feeds an expandable list of exercises. Each Exercise in the supplied list is one group row
 * showing its name, and each group has exactly one child row. The child row shows the exercise's
 * type, repetitions, estimated minutes and description, plus an embedded looping video. Group and
 * child rows are inflated fresh on every call. The child's overlay button goes through
 * toggleVideoPlayback, which calls startVideo or pauseVideo to swap the overlay image and show the
 * video and fullscreen button. The fullscreen button launches LocalVideoActivity with the
 * exercise's video resource id.
 */
package com.galvetec.morganfitness.data.standard.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.galvetec.morganfitness.R;
import com.galvetec.morganfitness.activities.LocalVideoActivity;
import com.galvetec.morganfitness.data.singletons.Constants;
import com.galvetec.morganfitness.data.standard.phase.week.day.exercise.Exercise;

import java.util.ArrayList;

public class ExerciseLibraryAdapter extends BaseExpandableListAdapter {
    /**
     * Backing list held by reference from the caller; group positions index straight into it.
     */
    private ArrayList<Exercise> items;
    private Context context;


    /**
     * Keeps the context for inflating rows, reading the package name for video URIs and starting
     * the fullscreen activity.
     */
    public ExerciseLibraryAdapter(Context context, int layoutResourceId,
                           ArrayList<Exercise> data) {
        this.items = data;
        this.context = context;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        //For each one there is one child
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    /**
     * Returns the group's own Exercise whatever childPosition is, since the single child shows
     * details of that same exercise.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = convertView;
        ParentItemHolder holder;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        row = inflater.inflate(R.layout.row_exercise, null);

        holder = new ParentItemHolder();
        holder.name = (TextView) row.findViewById(R.id.tv_rowExerciseName);

        // A null entry leaves the name view with whatever text the layout gives it.
        Exercise item = items.get(groupPosition);
        if(item != null && holder != null) {
            holder.name.setText(item.getName());
            holder.name.setTypeface(Constants.TYPEFACE_CUPRUM_REGULAR);
        }

        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = convertView;
        ChildItemHolder holder;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        row = inflater.inflate(R.layout.row_exercise_expand, null);
        holder = new ChildItemHolder();
        holder.reps = (TextView) row.findViewById(R.id.tv_exerciseRepsCount);
        holder.averageTime = (TextView) row.findViewById(R.id.tv_exerciseEstimatedDuration);
        holder.description = (TextView) row.findViewById(R.id.tv_exerciseDescription);
        holder.currentPlayButton = (ImageButton) row.findViewById(R.id.btn_exerciseVideoOverlay);
        holder.exerciseType = (TextView) row.findViewById(R.id.tv_exerciseExerciseType);
        row.setTag(holder);

        //Some shortcuts
        final VideoView videoView = (VideoView) row.findViewById(R.id.vid_exerciseVideo);
        final Button fullscreen = (Button) row.findViewById(R.id.btn_exerciseVideoFullscreen);
        videoView.requestFocus();
        // Once the video is prepared its MediaPlayer loops, so playback repeats until it is paused
        // through the overlay button.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });

        // The overlay starts with the play image; startVideo later clears it to transparent and
        // pauseVideo puts it back.
        holder.currentPlayButton.setImageResource(R.drawable.playbutton);

        // Hide the videoView initially
        videoView.setVisibility(View.INVISIBLE);
        final Exercise item = items.get(groupPosition);
        // Final copies so the anonymous click listeners below can capture this row's views and
        // exercise.
        final ImageButton button = holder.currentPlayButton;

        // The fullscreen button is only made visible by startVideo, so it can be reached after
        // playback has been started once.
        fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Push onto the local video activity screen
                pushLocalVideoActivity(item.getVideoResource());
            }
        });
        if(item != null) {
            //Fill everything in, make things disappear if these values are 0
            if(item.getType() == Exercise.TYPE_MOBILITY) {
                // Types other than mobility and strength leave the type text as the layout sets
                // it.
                holder.exerciseType.setText("Mobility Exercise");
            } else if(item.getType() == Exercise.TYPE_STRENGTH) {
                holder.exerciseType.setText("Strength Exercise");

            }
            //Check if repetitions is valid
            if(item.getRepetitions() > 0) {
                // A count of exactly 1337 is displayed as the text MAX; any other positive count
                // is shown as its number, for example 12 becomes "12".
                if(item.getRepetitions() == 1337) {
                    holder.reps.setText("MAX");
                } else {
                    holder.reps.setText("" + item.getRepetitions());
                }
            } else {
                //Invalid repetitions.. make everything disappear.
                View repsHolder = row.findViewById(R.id.lay_exerciseRepsHolder);
                // GONE rather than INVISIBLE, so the repetitions block takes no space and the rest
                // of the row closes up.
                repsHolder.setVisibility(View.GONE);
            }
            //Check if the number of average minutes is valid
            if(item.getAverageMinutesNeeded() > 0) {
                holder.averageTime.setText(item.getAverageMinutesNeededString());
            } else {
                //Invalid average minutes needed, make everything disappear
                View timeHolder = row.findViewById(R.id.lay_exerciseEstimatedDurationHolder);
                // Same rule for the duration block: zero or negative minutes removes it from the
                // layout.
                timeHolder.setVisibility(View.GONE);
            }
            holder.description.setText(item.getDescription());
            Log.d("Resource","" + item.getVideoResource());
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/"
                    + item.getVideoResource());
            videoView.setVideoURI(uri);
            // Setup the listener to be able to toggle the video on and off
            holder.currentPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the views captured for this row, so each row toggles only its own
                    // video.
                    toggleVideoPlayback(videoView, button, fullscreen);
                }
            });
        }
        return row;
    }

    /**
     * Passes the raw resource id to LocalVideoActivity under the extra key videoResource.
     */
    private void pushLocalVideoActivity(int videoResource){
        Intent i = new Intent(context,LocalVideoActivity.class);
        i.putExtra("videoResource",videoResource);

        context.startActivity(i);
    }

    /**
     * Picks the action from the video's current playing state, so repeated taps alternate between
     * pauseVideo and startVideo.
     */
    private void toggleVideoPlayback(VideoView videoView, ImageButton videoOverlayButton, Button fullscreenButton) {
        // Toggle the current playback of the video view
        if(videoView.isPlaying()) {
            // Pause it
            pauseVideo(videoView, videoOverlayButton, fullscreenButton);
        } else {
            // Start it from the paused state
            startVideo(videoView, videoOverlayButton, fullscreenButton);
        }
    }

    /**
     * Starts or resumes playback and reveals both the video and the fullscreen button, then clears
     * the overlay to transparent so the video shows beneath it. fullscreenButton must be non-null
     * whenever videoView is.
     */
    public void startVideo(VideoView videoView, ImageButton videoOverlayButton, Button fullscreenButton) {
        if(videoView != null) {
            videoView.start();
            videoView.setVisibility(View.VISIBLE);

            fullscreenButton.setVisibility(View.VISIBLE);
        }
        if(videoOverlayButton != null) {
            videoOverlayButton.setImageResource(android.R.color.transparent);
        }
    }

    /**
     * Pauses without hiding the video or the fullscreen button, so the paused frame stays on
     * screen under the play image.
     */
    public void pauseVideo(VideoView videoView, ImageButton videoOverlayButton, Button fullscreenButton) {
        if(videoView != null) {
            videoView.pause();
        }
        if(videoOverlayButton != null) {
            videoOverlayButton.setImageResource(R.drawable.playbutton);
        }
    }


    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Holds the name view looked up for a group row.
     */
    private static class ParentItemHolder {
        public TextView name;
    }

    /**
     * View references for the child detail row, filled in getChildView and set as that row's tag.
     */
    private static class ChildItemHolder{
        public TextView reps;
        public TextView averageTime;
        public TextView description;
        public ImageButton currentPlayButton;
        public TextView exerciseType;
    }
}
