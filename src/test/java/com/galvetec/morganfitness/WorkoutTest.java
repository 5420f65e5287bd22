/*
 * Tests working through a day of the plan. A day is opened from the phase screen, each exercise
 * runs through its timer stages, completion shows as ticks and counts, and it is kept after a
 * restart. Every test starts without a network, so the built-in plan is used. Time is driven with
 * ShadowLooper.idleMainLooper and a duration, so countdowns finish without real waiting. The click
 * helper pairs a tap with the seconds to let pass. Separate tests check the Day and Week
 * completion rules with hand-built objects.
 */
package com.galvetec.morganfitness;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvetec.morganfitness.activities.DayActivity;
import com.galvetec.morganfitness.activities.fragments.ExerciseFragment;
import com.galvetec.morganfitness.data.singletons.Globals;
import com.galvetec.morganfitness.data.standard.phase.week.Week;
import com.galvetec.morganfitness.data.standard.phase.week.day.Day;
import com.galvetec.morganfitness.data.standard.phase.week.day.exercise.Exercise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {

    @Test
    public void completingADayFromThePhaseScreenIsShownAndKeptAfterARestart() {
        // The controller is kept so the activity can be paused and resumed later, which refreshes
        // the week list.
        ActivityController<MainActivity> main = TestApp.start(false);
        MainActivity activity = main.get();
        activity.findViewById(R.id.btn_homePhasesButton).performClick();
        ((ExpandableListView) MainActivity.mNavigationDrawerFragment.getView()).performItemClick(null, 2, 0);
        ShadowLooper.idleMainLooper();
        ExpandableListView weeks = (ExpandableListView) TestApp.shown(activity).getView();
        weeks.expandGroup(0);
        // Flat position 1 is the first day of the expanded week, because position 0 is the week's
        // own row.
        weeks.performItemClick(null, 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The day is built from the intent the click started, so it opens the chosen day.
        ActivityController<DayActivity> day = Robolectric.buildActivity(DayActivity.class, intent).setup();
        assertEquals("Day 1", day.get().getTitle());

        ArrayList<Exercise> exercises = Globals.phases.get(0).getWeeks().get(0).getDays().get(0).getExercises();
        for (Exercise exercise : exercises) {
            // After each exercise completes, the day moves its fragment on to the next exercise,
            // so this check holds on every pass of the loop.
            assertEquals(exercise, fragment(day.get()).getExercise());
            click(day.get(), R.id.btn_dayStart, exercise.getSetupSeconds());
            // The first Start runs the setup countdown. The second ends the exercise and lets its
            // rest run out, and only then is the exercise complete.
            click(day.get(), R.id.btn_dayStart, exercise.getRestSeconds());
            assertTrue(exercise.isCompleted());
        }
        day.pause().stop().destroy();
        main.pause().resume();
        ShadowLooper.idleMainLooper();
        // One of the week's seven days is complete after the refresh.
        assertEquals("(1/7 days complete)", TestApp.text(weeks.getChildAt(0), R.id.tv_rowWeekDaysComplete));
        ImageView tick = (ImageView) weeks.getChildAt(1).findViewById(R.id.iv_rowDayTick);
        assertEquals(android.R.drawable.checkbox_on_background, shadowOf(tick.getDrawable()).getCreatedFromResId());

        Globals.phases.clear();
        // A fresh start reloads the plan, so the completion checked below must have been stored.
        TestApp.start(false);
        Week week1 = Globals.phases.get(0).getWeeks().get(0);
        assertTrue(week1.getDays().get(0).isComplete());
        assertFalse(week1.getDays().get(1).isComplete());
    }

    @Test
    public void choosingAnotherPhaseWhileOneIsShownShowsItsWeeks() {
        // The built-in plan's phases share their weeks; a second start loads them apart.
        TestApp.start(false);
        MainActivity activity = TestApp.start(false).get();
        ExpandableListView drawer = (ExpandableListView) MainActivity.mNavigationDrawerFragment.getView();
        activity.findViewById(R.id.btn_homePhasesButton).performClick();
        drawer.performItemClick(null, 2, 0);
        ShadowLooper.idleMainLooper();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        drawer.performItemClick(null, 3, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Phase 2", activity.getActionBar().getTitle());
        ExpandableListView weeks = (ExpandableListView) TestApp.shown(activity).getView();
        // Equality with the second phase's own first week holds only if the phases no longer share
        // week objects.
        assertEquals(Globals.phases.get(1).getWeeks().get(0), weeks.getExpandableListAdapter().getGroup(0));
    }

    @Test
    public void timerStagesRunSetupThenTheExerciseThenRestThenTheNext() {
        TestApp.start(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayActivity.class);
        DayActivity day = Robolectric.buildActivity(DayActivity.class, intent).setup().get();
        TextView timer = (TextView) day.findViewById(R.id.tv_dayTimer);
        // Four Next taps move from the first exercise to the fifth.
        for (int i = 0; i < 4; i++) {
            day.findViewById(R.id.btn_dayNext).performClick();
            ShadowLooper.idleMainLooper();
        }
        ExerciseFragment fragment = fragment(day);
        assertEquals("Half Kneeling Rollout", fragment.getExercise().getName());

        click(day, R.id.btn_dayStart, 0);
        // Setup runs for 20 seconds, shown in the setup colour and with no video.
        assertEquals("20", timer.getText().toString());
        assertEquals(Exercise.COLOR_EXERCISE_SETUP, ((ColorDrawable) timer.getBackground()).getColor());
        assertFalse(fragment.isVideoPlaying());
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals(Exercise.COLOR_EXERCISE_START, ((ColorDrawable) timer.getBackground()).getColor());
        assertTrue(fragment.isVideoPlaying());

        // Start ends the exercise and begins rest; 89 seconds later one second of rest remains.
        click(day, R.id.btn_dayStart, 89);
        assertEquals("1", timer.getText().toString());
        assertEquals(Exercise.COLOR_EXERCISE_REST, ((ColorDrawable) timer.getBackground()).getColor());
        assertFalse(fragment.isVideoPlaying());
        // The exercise is not yet complete with one second of rest left; it completes when rest
        // reaches zero.
        assertFalse(fragment.getExercise().isCompleted());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(fragment.getExercise().isCompleted());
        assertEquals("Exercise Complete", timer.getText().toString());
        assertEquals("Squat Row", fragment(day).getExercise().getName());

        // Squat Row has no setup seconds: Start runs it at once.
        click(day, R.id.btn_dayStart, 0);
        assertTrue(fragment(day).isVideoPlaying());
        day.findViewById(R.id.btn_dayPrevious).performClick();
        ShadowLooper.idleMainLooper();
        // Going back to a finished exercise shows it as complete.
        assertEquals("Exercise Complete", TestApp.text(fragment(day).getView(), R.id.tv_exerciseCompleted));
    }

    @Test
    public void aDayIsCompleteWithAllItsExercisesAndAWeekCountsItsCompleteDays() {
        Activity context = Robolectric.setupActivity(Activity.class);
        Exercise done = new Exercise(context, 1, "A", "", "atomic_pike", 0, 1, 1, 0, 0, true);
        Exercise open = new Exercise(context, 2, "B", "", "atomic_pike", 0, 1, 1, 0, 0, false);
        Day complete = new Day(1, "Day 1", new ArrayList<>(Arrays.asList(done, done)));
        Day incomplete = new Day(2, "Day 2", new ArrayList<>(Arrays.asList(done, open)));
        assertTrue(complete.isComplete());
        assertFalse(incomplete.isComplete());
        Week week = new Week(1, "Week 1", new ArrayList<>(Arrays.asList(complete, incomplete, incomplete, incomplete)));
        // A week's percentage is its complete days over all its days, here 1 of 4 = 25. An empty
        // week gives 0.
        assertEquals(25, week.getPercentageComplete(), 0);
        assertEquals(0, new Week(2, "Week 2", new ArrayList<Day>()).getPercentageComplete(), 0);
    }

    /**
     * The fragment is looked up anew on every call because the day replaces it for each exercise.
     * The reference held earlier in the timer test still points to the old exercise.
     */
    private static ExerciseFragment fragment(Activity day) {
        return (ExerciseFragment) day.getFragmentManager().findFragmentById(R.id.lay_dayExerciseHolder);
    }

    /**
     * Taps the button, then lets the given seconds pass.
     */
    private static void click(Activity activity, int button, int seconds) {
        activity.findViewById(button).performClick();
        // Runs the tasks that fall due within the given seconds; 0 runs only those due now.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }
}
