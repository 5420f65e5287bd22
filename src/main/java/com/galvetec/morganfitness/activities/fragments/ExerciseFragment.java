/*
 * Shows one exercise's details and a looping demo video. The Exercise must be handed over through
 * setExercise before onCreateView runs, because the labels and the video URI are filled only once,
 * during view creation. The video starts hidden. The overlay button switches between startVideo,
 * which shows the video and clears the button image, and pauseVideo, which puts the play image
 * back. stopVideo stops playback and hides the video. setExerciseCompleted records completion on
 * the Exercise and updates the status label, so it needs both the exercise and the created view.
 */
package com.galvetec.morganfitness.activities.fragments;

import android.app.Fragment;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.galvetec.morganfitness.R;
import com.galvetec.morganfitness.data.singletons.Constants;
import com.galvetec.morganfitness.data.standard.phase.week.day.exercise.Exercise;

public class ExerciseFragment extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Supplied from outside through setExercise. When it is null, onCreateView skips every label
     * and the video URI, and leaves only the layout's default texts.
     */
    private Exercise exercise;

    private VideoView videoView;
    private ImageButton videoOverlayButton;

    /**
     * Kept as a field, unlike the other labels, so setExerciseCompleted can change it after the
     * view exists.
     */
    private TextView hasCompleted;

    public ExerciseFragment() {
    }

    /**
     * Builds a new fragment that carries only the section number in its arguments. The caller must
     * still call setExercise on the returned fragment before its view is created.
     */
    public ExerciseFragment newInstance(int sectionNumber) {
        ExerciseFragment fragment = new ExerciseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public void setExercise(Exercise exercise) {
        this.exercise = exercise;
    }

    public Exercise getExercise() {
        return exercise;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_exercise, container, false);
        TextView title = (TextView) rootView.findViewById(R.id.tv_exerciseName);
        title.setTypeface(Constants.TYPEFACE_CUPRUM_REGULAR);

        TextView repsCount = (TextView) rootView.findViewById(R.id.tv_exerciseRepsCount);
        TextView estimatedDuration = (TextView) rootView.findViewById(R.id.tv_exerciseEstimatedDuration);
        TextView description = (TextView) rootView.findViewById(R.id.tv_exerciseDescription);
        TextView exerciseType = (TextView) rootView.findViewById(R.id.tv_exerciseExerciseType);
        hasCompleted = (TextView) rootView.findViewById(R.id.tv_exerciseCompleted);

        videoView = (VideoView) rootView.findViewById(R.id.vid_exerciseVideo);
        if (exercise != null) {
            videoView.setVideoURI(Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + exercise.getVideoResource()));
        }
        videoView.requestFocus();
        // Looping can only be set on the MediaPlayer once it is prepared, so it is set here. The
        // video then repeats until it is paused or stopped.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        // Starts hidden and stays hidden until startVideo first runs, so before that only the
        // overlay button shows in this area.
        videoView.setVisibility(View.INVISIBLE);

        videoOverlayButton = (ImageButton) rootView.findViewById(R.id.btn_exerciseVideoOverlay);
        videoOverlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVideoPlayback();
            }
        });

        if (exercise != null) {
            title.setText(exercise.getName());

            // Any type other than these two constants leaves the label with whatever text the
            // layout gives it.
            if (exercise.getType() == Exercise.TYPE_MOBILITY) {
                exerciseType.setText("Mobility Exercise");
            } else if (exercise.getType() == Exercise.TYPE_STRENGTH) {
                exerciseType.setText("Strength Exercise");
            }

            // A count of zero or less hides the whole reps row instead of showing "0". The
            // sentinel 1337 is what the plan parser stores when the server sends "MAX".
            if (exercise.getRepetitions() > 0) {
                // 1337 marks a "MAX" repetitions exercise
                if (exercise.getRepetitions() == 1337) {
                    repsCount.setText("MAX");
                } else {
                    repsCount.setText(exercise.getRepetitions() + "");
                }
            } else {
                View repsHolderLayout = rootView.findViewById(R.id.lay_exerciseRepsHolder);
                repsHolderLayout.setVisibility(View.GONE);
            }

            // As with reps, a value of zero or less hides the duration row entirely.
            if (exercise.getAverageMinutesNeeded() > 0) {
                estimatedDuration.setText(exercise.getAverageMinutesNeededString());
            } else {
                View estimatedDurationHolderLayout = rootView.findViewById(R.id.lay_exerciseEstimatedDurationHolder);
                estimatedDurationHolderLayout.setVisibility(View.GONE);
            }
            description.setText(exercise.getDescription());

            if (exercise.isCompleted()) {
                hasCompleted.setText("Exercise Complete");
                hasCompleted.setTextColor(Exercise.COLOR_COMPLETE);
            } else {
                hasCompleted.setText("Exercise Incomplete");
                hasCompleted.setTextColor(Exercise.COLOR_INCOMPLETE);
            }
        }

        return rootView;
    }

    /**
     * Returns false when the view has not been created yet, so callers may ask at any time.
     */
    public boolean isVideoPlaying() {
        if (videoView != null) {
            return videoView.isPlaying();
        } else {
            return false;
        }
    }

    /**
     * Reached only from the overlay button's click, which exists only after onCreateView, so
     * videoView is set by then.
     */
    private void toggleVideoPlayback() {
        if (videoView.isPlaying()) {
            pauseVideo();
        } else {
            startVideo();
        }
    }

    /**
     * The null checks let callers invoke this before the view exists, in which case it does
     * nothing. The button image is cleared to transparent, so the button still sits over the
     * playing video and receives the next tap that pauses it.
     */
    public void startVideo() {
        if (videoView != null) {
            videoView.start();
            videoView.setVisibility(View.VISIBLE);
        }
        if (videoOverlayButton != null) {
            videoOverlayButton.setImageResource(android.R.color.transparent);
        }
    }

    /**
     * The video stays visible on its paused frame, and the play image returns on the overlay so
     * the user can tap to resume.
     */
    public void pauseVideo() {
        if (videoView != null) {
            videoView.pause();
        }
        if (videoOverlayButton != null) {
            videoOverlayButton.setImageResource(R.drawable.playbutton);
        }
    }

    /**
     * Stops playback and hides the video but leaves the overlay button's image unchanged.
     */
    public void stopVideo() {
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requires setExercise and onCreateView to have run first, because it uses both exercise and
     * hasCompleted directly. The flag is set on the Exercise, with the hosting activity as
     * context, before the label is updated.
     */
    public void setExerciseCompleted() {
        exercise.setCompleted(true, getActivity());

        hasCompleted.setText("Exercise Complete");
        hasCompleted.setTextColor(Exercise.COLOR_COMPLETE);
    }
}
