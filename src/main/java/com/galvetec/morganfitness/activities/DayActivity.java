/*
 * Runs one day's workout as a small state machine over a single Handler. Start calls setup(),
 * whose countdown ends by marking the exercise running and starting its video. Done calls rest(),
 * whose countdown ends by completing the exercise and moving to the next one. The day is looked up
 * in Globals.phases by three position extras. showExercise and onDestroy both clear the Handler,
 * so no tick from an old countdown runs later.
 */
package com.galvetec.morganfitness.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvetec.morganfitness.R;
import com.galvetec.morganfitness.activities.fragments.ExerciseFragment;
import com.galvetec.morganfitness.data.singletons.Globals;
import com.galvetec.morganfitness.data.standard.phase.week.day.Day;
import com.galvetec.morganfitness.data.standard.phase.week.day.exercise.Exercise;

/**
 * A day's workout, one exercise at a time. Start counts the setup seconds down, then the exercise
 * runs with its video until Done, then the rest seconds count down and the exercise is completed.
 */
public class DayActivity extends Activity {
    /**
     * Intent extra keys holding positions, not ids, into Globals.phases, that phase's weeks and
     * that week's days.
     */
    public static final String EXTRA_PHASE = "phase";
    public static final String EXTRA_WEEK = "week";
    public static final String EXTRA_DAY = "day";

    /**
     * Every pending countdown tick is posted here, so removeCallbacksAndMessages(null) on it
     * cancels whatever stage is counting.
     */
    private final Handler handler = new Handler();

    private Day day;
    private int exerciseIndex;
    private ExerciseFragment exerciseFragment;

    private TextView timer;
    private Button startButton;
    /**
     * True from the end of setup's countdown until Done is pressed; it decides whether the shared
     * button runs setup or rest.
     */
    private boolean exerciseRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day);
        // Each extra defaults to 0, so an intent without extras opens the first day of the first
        // week of the first phase; a position out of range makes get throw.
        day = Globals.phases.get(getIntent().getIntExtra(EXTRA_PHASE, 0)).getWeeks()
                .get(getIntent().getIntExtra(EXTRA_WEEK, 0)).getDays()
                .get(getIntent().getIntExtra(EXTRA_DAY, 0));
        setTitle(day.getName());

        timer = (TextView) findViewById(R.id.tv_dayTimer);
        startButton = (Button) findViewById(R.id.btn_dayStart);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button serves as both Start and Done; it is disabled during each countdown,
                // so this branch only runs between stages.
                if (exerciseRunning) {
                    rest();
                } else {
                    setup();
                }
            }
        });
        findViewById(R.id.btn_dayPrevious).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showExercise ignores indexes out of range, so Previous on the first exercise and
                // Next on the last do nothing.
                showExercise(exerciseIndex - 1);
            }
        });
        findViewById(R.id.btn_dayNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExercise(exerciseIndex + 1);
            }
        });
        showExercise(0);
    }

    /**
     * Shows the exercise at this index, if the day has one, and stops the one that was shown.
     */
    private void showExercise(int index) {
        if (index < 0 || index >= day.getExercises().size()) {
            return;
        }
        // Pending ticks must go first. The rest callback reads the exerciseFragment field, so a
        // rest countdown left running after Next would complete the newly shown exercise and skip
        // past it.
        handler.removeCallbacksAndMessages(null);
        if (exerciseFragment != null) {
            exerciseFragment.stopVideo();
        }
        exerciseIndex = index;
        // Reset so the button's next press starts setup for the new exercise.
        exerciseRunning = false;
        exerciseFragment = new ExerciseFragment().newInstance(index);
        exerciseFragment.setExercise(day.getExercises().get(index));
        getFragmentManager().beginTransaction().replace(R.id.lay_dayExerciseHolder, exerciseFragment).commit();
        timer.setText("");
        timer.setBackgroundColor(0);
        startButton.setText("Start");
        startButton.setEnabled(true);
    }

    private void setup() {
        // Disabled so a second press cannot start a second countdown that would interleave on the
        // same Handler.
        startButton.setEnabled(false);
        countDown(exerciseFragment.getExercise().getSetupSeconds(), Exercise.COLOR_EXERCISE_SETUP, new Runnable() {
            @Override
            public void run() {
                // Set before the button is re-enabled, so its next press goes to rest.
                exerciseRunning = true;
                timer.setText("Go");
                timer.setBackgroundColor(Exercise.COLOR_EXERCISE_START);
                exerciseFragment.startVideo();
                startButton.setText("Done");
                startButton.setEnabled(true);
            }
        });
    }

    private void rest() {
        exerciseRunning = false;
        startButton.setEnabled(false);
        if (exerciseFragment.isVideoPlaying()) {
            exerciseFragment.pauseVideo();
        }
        countDown(exerciseFragment.getExercise().getRestSeconds(), Exercise.COLOR_EXERCISE_REST, new Runnable() {
            @Override
            public void run() {
                // Completion is recorded only when the rest countdown reaches zero; leaving with
                // Previous or Next before then cancels it and the exercise stays not completed.
                exerciseFragment.setExerciseCompleted();
                startButton.setText("Start");
                startButton.setEnabled(true);
                // On the last exercise showExercise returns without change, which is why the
                // button is reset just above; otherwise it clears the timer, and the next line
                // writes the message back.
                showExercise(exerciseIndex + 1);
                timer.setText("Exercise Complete");
            }
        });
    }

    /**
     * Shows the seconds left each second in the stage's colour, then runs the next stage; 0
     * seconds run it at once.
     */
    private void countDown(final int seconds, final int color, final Runnable next) {
        timer.setBackgroundColor(color);
        // For 3 seconds the timer shows 3, then 2, then 1, each one second apart; a second after 1
        // the call with 0 runs next. A stage of n seconds therefore lasts n seconds and never
        // shows 0.
        if (seconds <= 0) {
            next.run();
            return;
        }
        timer.setText(String.valueOf(seconds));
        // Each tick posts the next call instead of looping, so the UI thread stays free between
        // seconds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                countDown(seconds - 1, color, next);
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so none touches views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
