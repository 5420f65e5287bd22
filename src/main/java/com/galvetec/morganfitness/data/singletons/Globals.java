/*
 * Holds the app's shared static state: the navigation drawer fragments, the Phase → Week → Day →
 * Exercise tree, the video list and the current user. The fill methods each populate their list
 * only while it is empty, so calling them again does nothing. The exercise tree is saved to
 * SharedPreferences as Gson JSON under "phases", and the ids of completed exercises are saved
 * separately under "completedExercises". loadAllExerciseInformation rebuilds the tree from
 * "phases" and takes each exercise's completion from the progress entry, so writeProgress must run
 * before a reload for completion to survive. The find methods scan these shared lists in order and
 * return the first match.
 */
package com.galvetec.morganfitness.data.singletons;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.galvetec.morganfitness.R;
import com.galvetec.morganfitness.activities.fragments.NavigationDrawerItemFragment;
import com.galvetec.morganfitness.activities.fragments.navigationdraweritemfragments.ExerciseLibraryFragment;
import com.galvetec.morganfitness.activities.fragments.navigationdraweritemfragments.HomeFragment;
import com.galvetec.morganfitness.activities.fragments.navigationdraweritemfragments.PhaseFragment;
import com.galvetec.morganfitness.activities.fragments.navigationdraweritemfragments.UserAccountFragment;
import com.galvetec.morganfitness.activities.fragments.navigationdraweritemfragments.VideosLibraryFragment;
import com.galvetec.morganfitness.activities.fragments.navigationdraweritemfragments.WebsiteFragment;
import com.galvetec.morganfitness.data.standard.phase.Phase;
import com.galvetec.morganfitness.data.standard.phase.week.Week;
import com.galvetec.morganfitness.data.standard.phase.week.day.Day;
import com.galvetec.morganfitness.data.standard.phase.week.day.exercise.Exercise;
import com.galvetec.morganfitness.data.standard.user.User;
import com.galvetec.morganfitness.data.standard.video.Video;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Globals {
	/**
	 * Drawer order is the order of insertion in fillNavigationDrawerItemFragments.
	 */
	public static ArrayList<NavigationDrawerItemFragment> navigationDrawerItemFragments = new ArrayList<NavigationDrawerItemFragment>();
	/**
	 * Shared by every screen. loadAllExerciseInformation clears this list and refills it, so
	 * existing references to the list stay valid but its contents change.
	 */
	public static ArrayList<Phase> phases = new ArrayList<Phase>();
	public static ArrayList<Video> videos = new ArrayList<Video>();

	public static User currentUser;
	
	/**
	 * Runs only while the list is empty, so repeat calls do not duplicate entries. Each fragment
	 * takes its title from a string resource and gets a drawable icon. Five fragments are added in
	 * the order Home, Phases, Exercises, Videos, Website. The user account fragment is built but
	 * neither added nor initialized, so nothing holds it after the method returns.
	 */
	public static void fillNavigationDrawerItemFragments(Context context) {
        //Navigation Drawer
        if (navigationDrawerItemFragments.size() == 0) {
        	HomeFragment homeFragment = HomeFragment.newInstance(context.getString(R.string.home_title));
        	homeFragment.setIconResource(R.drawable.homebutton);
        	
        	PhaseFragment phaseFragment = PhaseFragment.newInstance(context.getString(R.string.phases_title));
        	phaseFragment.setIconResource(R.drawable.workoutbutton);
        	
        	ExerciseLibraryFragment exerciseLibraryFragment = ExerciseLibraryFragment.newInstance(context.getString(R.string.exercises_title));
        	exerciseLibraryFragment.setIconResource(R.drawable.exercisebutton);
        	
        	VideosLibraryFragment videosLibraryFragment = VideosLibraryFragment.newInstance(context.getString(R.string.videos_title));
        	videosLibraryFragment.setIconResource(R.drawable.playbutton);
        	
        	WebsiteFragment websiteFragment = WebsiteFragment.newInstance(context.getString(R.string.website_title));
        	websiteFragment.setIconResource(R.drawable.websitebutton);
        	
        	// Created but not shown in the drawer
        	UserAccountFragment userAccountFragment = UserAccountFragment.newInstance(context.getString(R.string.user_account_title));
        	userAccountFragment.setIconResource(R.drawable.profilebutton);
        	
        	
        	navigationDrawerItemFragments.add(homeFragment);
        	navigationDrawerItemFragments.add(phaseFragment);
        	navigationDrawerItemFragments.add(exerciseLibraryFragment);
        	navigationDrawerItemFragments.add(videosLibraryFragment);
        	navigationDrawerItemFragments.add(websiteFragment);
        	
        	// initialize runs only after all five are in the list, and only on fragments in the
        	// list.
        	for (NavigationDrawerItemFragment fragment : navigationDrawerItemFragments) {
        		fragment.initialize();
        	}
        }
	}
	
	/**
	 * Turns fractional minutes into "m:ss". The whole minutes are floored, and the fraction times
	 * 60 gives the seconds, which the int cast truncates rather than rounds. For example, 4.5
	 * gives 4 and 30.0, so "4:30", and 0.1 gives "0:06". Any input below zero floors to a negative
	 * value and returns "0:00".
	 */
	public static String convertDoubleMinuteToString(double minutes) {
		String timeString;
		double minutesDouble = Math.floor(minutes);
		double seconds = ( minutes - minutesDouble ) * 60.0;
		
		if (minutesDouble < 0)
			timeString = "0:00";
		else {
			// Pads single-digit seconds, so 2 minutes 5 seconds reads "2:05", not "2:5".
			if (seconds < 10)
				timeString = (int) minutesDouble + ":0" + ((int) seconds);
			else
				timeString = (int) minutesDouble + ":" + ((int) seconds);
		}
		return timeString;
	}
	
	
	/**
	 * Adds four fixed videos, ids 3 to 6, only when the list is empty. findVideoWithId looks them
	 * up by these ids.
	 */
	public static void fillVideos() {
		if (videos.size() == 0) {
			Video video1 = new Video(3, "Morgan Fitness Trainer Set-up", "", false);
			video1.setYoutubeId("EdWobzMh5-8");
			Video video2 = new Video(4, "Morgan Fitness: Core Training 1", "", false);
			video2.setYoutubeId("51GTyAgXuZU");
			Video video3 = new Video(5, "Morgan Fitness: Upper Body Training", "", false);
			video3.setYoutubeId("hGGjQVm1yDo");
			Video video4 = new Video(6, "Morgan Fitness: Lower Body Training", "", false);
			video4.setYoutubeId("41xnl4IzOgY");
			videos.add(video1);
			videos.add(video2);
			videos.add(video3);
			videos.add(video4);
		}
	}

	
	/**
	 * Builds the default program only when phases is empty. Exercise ids 1 to 23 are each used
	 * once, but the lists are heavily shared. Week 1 uses the day 1 list on day 1, the day 2 list
	 * on days 2 to 5, and the day 3 list on days 6 and 7. Weeks 2 to 4 share one day list whose
	 * seven days all use the day 3 exercises. All four phases share one weeks list, so marking
	 * exercise 18 completed shows on every day that reuses it.
	 */
	public static void fillExercises(Context context) {
		if (phases.size() == 0) {
			{
				//Day 1 Exercises
				ArrayList<Exercise> day1Exercises = new ArrayList<Exercise>();
				
				// Argument order matches the loader's call: id, name, description, video name,
				// type, repetitions, average minutes, setup seconds, rest seconds, completed.
				// Exercise 1 therefore has 20 repetitions, 3.00 minutes, 10 seconds of setup and 0
				// seconds of rest.
				Exercise exercise1 = new Exercise(context, 1, "Forward Lunge with Hip Flexor Stretch", "DESCRIPTION", "atomic_pike", Exercise.TYPE_MOBILITY, 20, 3.00, 10, 0, false);
				Exercise exercise2 = new Exercise(context, 2, "Wall Slide", "DESCRIPTION", "atomic_pike", Exercise.TYPE_MOBILITY, 20, 3.00, 20, 0, false); 
				Exercise exercise3 = new Exercise(context, 3, "Hip Hinge", "DESCRIPTION", "atomic_pike", Exercise.TYPE_MOBILITY, 20, 3.00, 10, 0, false);
				Exercise exercise4 = new Exercise(context, 4, "Long Torso Stretch", "DESCRIPTION", "atomic_pike", Exercise.TYPE_MOBILITY, 20, 3.00, 10, 0, false);
				Exercise exercise5 = new Exercise(context, 5, "Half Kneeling Rollout", "DESCRIPTION", "atomic_pike", Exercise.TYPE_MOBILITY, 20, 3.00, 20, 90, false);
				Exercise exercise6 = new Exercise(context, 6, "Squat Row", "DESCRIPTION", "atomic_pike", Exercise.TYPE_STRENGTH, 0, 2.00, 0, 0, false);
				Exercise exercise7 = new Exercise(context, 7, "Chest Press", "DESCRIPTION", "atomic_pike", Exercise.TYPE_STRENGTH, 0, 4.00, 15, 0, false);
				Exercise exercise8 = new Exercise(context, 8, "Plank", "DESCRIPTION", "atomic_pike", Exercise.TYPE_STRENGTH, 0, 4.50, 20, 0, false);
				Exercise exercise9 = new Exercise(context, 9, "Hip Abduction", "DESCRIPTION", "atomic_pike", Exercise.TYPE_STRENGTH, 30, 2.50, 20, 30, false);
				Exercise exercise10 = new Exercise(context, 10, "Squat", "DESCRIPTION", "atomic_pike", Exercise.TYPE_STRENGTH, 0, 1.50, 15, 0, false);
				Exercise exercise11 = new Exercise(context, 11, "Three way Row", "DESCRIPTION", "atomic_pike", Exercise.TYPE_STRENGTH, 25, 0.50, 10, 0, false);
						
				day1Exercises.add(exercise1);
				day1Exercises.add(exercise2);
				day1Exercises.add(exercise3);
				day1Exercises.add(exercise4);
				day1Exercises.add(exercise5);
				day1Exercises.add(exercise6);
				day1Exercises.add(exercise7);
				day1Exercises.add(exercise8);
				day1Exercises.add(exercise9);
				day1Exercises.add(exercise10);
				day1Exercises.add(exercise11);
				
				//Day 2 Exercises
				ArrayList<Exercise> day2Exercises = new ArrayList<Exercise>();

				Exercise day2exercise1 = new Exercise(context, 12, "Forward Lunge with Hip Flexor Stretch", "DESCRIPTION", "atomic_pike", Exercise.TYPE_MOBILITY, 20, 3.00, 10, 0, false);
				Exercise day2exercise2 = new Exercise(context, 13, "Wall Slide", "DESCRIPTION", "atomic_pike", Exercise.TYPE_MOBILITY, 20, 3.00, 20, 90, false); 
				Exercise day2exercise3 = new Exercise(context, 14, "Plank", "DESCRIPTION", "atomic_pike", Exercise.TYPE_STRENGTH, 20, 4.50, 0, 0, false);
				Exercise day2exercise4 = new Exercise(context, 15, "Hip Abduction", "DESCRIPTION", "atomic_pike", Exercise.TYPE_STRENGTH, 30, 2.50, 10, 0, false);
				Exercise day2exercise5 = new Exercise(context, 16, "Squat", "DESCRIPTION", "atomic_pike", Exercise.TYPE_STRENGTH, 10, 1.50, 20, 30, false);
				Exercise day2exercise6 = new Exercise(context, 17, "Three way Row", "DESCRIPTION", "atomic_pike", Exercise.TYPE_STRENGTH, 25, 0.50, 10, 0, false);
						
				day2Exercises.add(day2exercise1);
				day2Exercises.add(day2exercise2);
				day2Exercises.add(day2exercise3);
				day2Exercises.add(day2exercise4);
				day2Exercises.add(day2exercise5);
				day2Exercises.add(day2exercise6);
				
				//Day 3 Exercises
				ArrayList<Exercise> day3Exercises = new ArrayList<Exercise>();

				Exercise day3exercise1 = new Exercise(context, 18, "Forward Lunge with Hip Flexor Stretch", "DESCRIPTION", "atomic_pike", Exercise.TYPE_MOBILITY, 20, 3.00, 10, 0, false);
				Exercise day3exercise2 = new Exercise(context, 19, "Wall Slide", "DESCRIPTION", "atomic_pike", Exercise.TYPE_MOBILITY, 20, 3.00, 20, 90, false); 
				Exercise day3exercise3 = new Exercise(context, 20, "Plank", "DESCRIPTION", "atomic_pike", Exercise.TYPE_STRENGTH, 20, 4.50, 0, 0, false);
				Exercise day3exercise4 = new Exercise(context, 21, "Hip Abduction", "DESCRIPTION", "atomic_pike", Exercise.TYPE_STRENGTH, 30, 2.50, 10, 0, false);
				Exercise day3exercise5 = new Exercise(context, 22, "Squat", "DESCRIPTION", "atomic_pike", Exercise.TYPE_STRENGTH, 10, 1.50, 20, 30, false);
				Exercise day3exercise6 = new Exercise(context, 23, "Three way Row", "DESCRIPTION", "atomic_pike", Exercise.TYPE_STRENGTH, 25, 0.50, 10, 0, false);
						
				day3Exercises.add(day3exercise1);
				day3Exercises.add(day3exercise2);
				day3Exercises.add(day3exercise3);
				day3Exercises.add(day3exercise4);
				day3Exercises.add(day3exercise5);
				day3Exercises.add(day3exercise6);
				
				
				//Days of Week 1
				ArrayList<Day> week1Days = new ArrayList<Day>();
				
				// Days 3 to 5 reuse day2Exercises and days 6 and 7 reuse day3Exercises, so those
				// days hold the same Exercise objects.
				Day day1 = new Day(1, "Day 1", day1Exercises);
				Day day2 = new Day(2, "Day 2", day2Exercises);
				Day day3 = new Day(3, "Day 3", day2Exercises);
				Day day4 = new Day(4, "Day 4", day2Exercises);
				Day day5 = new Day(5, "Day 5", day2Exercises);
				Day day6 = new Day(6, "Day 6", day3Exercises);
				Day day7 = new Day(7, "Day 7", day3Exercises);
				
				ArrayList<Day> allOtherWeekDays = new ArrayList<Day>();
				// Day ids 1 to 7 repeat here and in week 1. findDayWithId(1) therefore always
				// returns week 1's Day 1.
				Day day1A = new Day(1, "Day 1", day3Exercises);
				Day day2A = new Day(2, "Day 2", day3Exercises);
				Day day3A = new Day(3, "Day 3", day3Exercises);
				Day day4A = new Day(4, "Day 4", day3Exercises);
				Day day5A = new Day(5, "Day 5", day3Exercises);
				Day day6A = new Day(6, "Day 6", day3Exercises);
				Day day7A = new Day(7, "Day 7", day3Exercises);
				
				week1Days.add(day1);
				week1Days.add(day2);
				week1Days.add(day3);
				week1Days.add(day4);
				week1Days.add(day5);
				week1Days.add(day6);
				week1Days.add(day7);
				
				allOtherWeekDays.add(day1A);
				allOtherWeekDays.add(day2A);
				allOtherWeekDays.add(day3A);
				allOtherWeekDays.add(day4A);
				allOtherWeekDays.add(day5A);
				allOtherWeekDays.add(day6A);
				allOtherWeekDays.add(day7A);
				
				//Weeks
				ArrayList<Week> weeks = new ArrayList<Week>();
				
				// Weeks 2 to 4 share the same day list object.
				Week week1 = new Week(1, "Week 1", week1Days);
				Week week2 = new Week(2, "Week 2", allOtherWeekDays);
				Week week3 = new Week(3, "Week 3", allOtherWeekDays);
				Week week4 = new Week(4, "Week 4", allOtherWeekDays);
				
				weeks.add(week1);
				weeks.add(week2);
				weeks.add(week3);
				weeks.add(week4);
				
				
				//Phases
				Phase phase1 = new Phase(1, "Phase 1", Difficulty.EASY, weeks);
				// Every phase gets the same weeks list, so the four phases differ only in id, name
				// and difficulty.
				Phase phase2 = new Phase(2, "Phase 2", Difficulty.MODERATE, weeks);
				Phase phase3 = new Phase(3, "Phase 3", Difficulty.HARD, weeks);
				Phase phase4 = new Phase(4, "Phase 4", Difficulty.HARD, weeks);
				
				phases.add(phase1);
				phases.add(phase2);
				phases.add(phase3);
				phases.add(phase4);

			}
		}
	}
	
	/**
	 * Gson writes each occurrence of a shared Exercise as its own JSON object. After a reload,
	 * every appearance is a separate object, and copies are tied together only by id. apply()
	 * writes to disk in the background, but later getString calls see the new value at once.
	 */
	public static void writePhases(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		Gson gson = new Gson();
		String phasesString = gson.toJson(phases);
		prefs.edit().putString("phases", phasesString).apply();
	}
	
	/**
	 * Walks the whole tree and records the id of each completed exercise. Shared objects are
	 * visited once per appearance, so an id can repeat, as in "[18,18,18]". hasCompletedExercise
	 * tolerates repeats.
	 */
	public static void writeProgress(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		
		JSONArray completedExercises = new JSONArray();
		
		for (Phase phase : phases) {
			for (Week week : phase.getWeeks()) {
				for (Day day : week.getDays()) {
					for (Exercise exercise : day.getExercises()) {
						if (exercise.isCompleted()) {
							completedExercises.put(exercise.getId());
						}
					}
				}
			}
		}
		
		prefs.edit().putString("completedExercises", completedExercises.toString()).apply();
		// Because apply() updates the in-memory preferences at once, this reads back the array
		// just stored.
		Log.d("Completed Exercises", prefs.getString("completedExercises", "none"));
	}
	
	/**
	 * Re-reads and re-parses the stored array on every call, then scans it for the id. A missing
	 * entry returns false. Malformed JSON, or a non-integer element, prints a stack trace and also
	 * returns false. During a load this runs once per exercise.
	 */
	public static boolean hasCompletedExercise(int exerciseId, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		String completedExercisesString = prefs.getString("completedExercises", "");
		
		if (completedExercisesString.equals(""))
			return false;
		
		try {
			JSONArray completedExercises = new JSONArray(completedExercisesString);
			for (int i=0 ; i < completedExercises.length() ; i++) {
				int id = completedExercises.getInt(i);
				if (id == exerciseId)
					return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	
	/**
	 * Replaces phases with the tree parsed from "phases" and returns whether a saved string
	 * existed, not whether it parsed. With nothing saved, new JSONArray("") throws and phases ends
	 * up empty. The caller must then call fillExercises, whose empty-list guard lets it rebuild
	 * the defaults.
	 */
	public static boolean loadAllExerciseInformation(Context context) {
		boolean success = false;
		SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		ArrayList<Phase> savedPhases = new ArrayList<Phase>();
		
		String phasesString = prefs.getString("phases", "");
		
		if (phasesString != null && !phasesString.equals(""))
			success = true;
		
		try {
			// If a key is missing partway through, the exception skips the rest of the parse. Only
			// phases completed before that point stay in savedPhases.
			JSONArray phaseJSONArray = new JSONArray(phasesString);
			
			for (int phaseCount = 0 ; phaseCount < phaseJSONArray.length() ; phaseCount ++) {
				JSONObject phaseJSONObject = phaseJSONArray.getJSONObject(phaseCount);
				
				int phaseId = phaseJSONObject.getInt("id");
				String phaseName = phaseJSONObject.getString("name");
				int phaseDifficulty = phaseJSONObject.getInt("difficulty");
				
				JSONArray weeksJSONArray = phaseJSONObject.getJSONArray("weeks");
				ArrayList<Week> weeks = new ArrayList<Week>();
				
				for (int weekCount = 0 ; weekCount < weeksJSONArray.length() ; weekCount++) {
					JSONObject weekJSONObject = weeksJSONArray.getJSONObject(weekCount);
					
					int weekId = weekJSONObject.getInt("id");
					String weekName = weekJSONObject.getString("name");
					
					JSONArray daysJSONArray = weekJSONObject.getJSONArray("days");
					ArrayList<Day> days = new ArrayList<Day>();
					
					for (int dayCount = 0 ; dayCount < daysJSONArray.length() ; dayCount ++ ) {
						JSONObject dayJSONObject = daysJSONArray.getJSONObject(dayCount);
						
						int dayId = dayJSONObject.getInt("id");
						String dayName = dayJSONObject.getString("name");
						
						JSONArray exercisesJSONArray = dayJSONObject.getJSONArray("exercises");
						ArrayList<Exercise> exercises = new ArrayList<Exercise>();
						
						for (int exerciseCount = 0 ; exerciseCount < exercisesJSONArray.length() ; exerciseCount ++) {
							JSONObject exerciseJSONObject = exercisesJSONArray.getJSONObject(exerciseCount);
							
							int exerciseId = exerciseJSONObject.getInt("id");
							Log.d("ExerciseId", exerciseId + "");							
							
							int exerciseType = exerciseJSONObject.getInt("type");
							String exerciseName	= exerciseJSONObject.getString("name");
							double exerciseAverageMinutesNeeded = exerciseJSONObject.getDouble("averageMinutesNeeded");
							int exerciseRepetitions = exerciseJSONObject.getInt("repetitions");
							String exerciseDescription = exerciseJSONObject.getString("description");
							String exerciseVideoName = exerciseJSONObject.getString("videoName");
							int setupInSeconds = exerciseJSONObject.getInt("setupSeconds");
							int restSeconds = exerciseJSONObject.getInt("restSeconds");
							
							// Completion comes from the separate progress entry, never from the
							// phase JSON. Every copy of an id gets the same flag.
							boolean completed = hasCompletedExercise(exerciseId, context);

							// Rebuilt with the same argument order as the hard-coded exercises.
							Exercise exercise = new Exercise(context, exerciseId, exerciseName, exerciseDescription, exerciseVideoName, exerciseType, exerciseRepetitions, exerciseAverageMinutesNeeded, setupInSeconds, restSeconds, completed);
							exercises.add(exercise);
						}
						
						Day day = new Day(dayId, dayName, exercises);
						days.add(day);
					}
					Week week = new Week (weekId, weekName, days);
					weeks.add(week);
				}
				Phase phase = new Phase(phaseId, phaseName, phaseDifficulty, weeks);
				savedPhases.add(phase);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs even after a parse failure, so phases then holds only what was parsed, possibly
		// nothing.
		phases.clear();
		phases.addAll(savedPhases);
		
		return success;
	}
	
	
	/**
	 * Keeps the first exercise met for each name in phase, week, day order and drops later ones,
	 * even if their ids or settings differ. For example, "Plank" appears as ids 8, 14 and 20, and
	 * only id 8 from week 1, day 1 is kept. Each candidate is compared against every kept
	 * exercise, so the cost grows with the product of the two counts.
	 */
	public static ArrayList<Exercise> getAllUniqueExercises() {
		ArrayList<Exercise> allExercises = new ArrayList<Exercise>();
		
		for (Phase phase : phases) {
			for (Week week : phase.getWeeks()) {
				for (Day day : week.getDays()) {
					for (Exercise exercise : day.getExercises()) {
						boolean added = false;
						for (Exercise addedExercise : allExercises) {
							if (exercise.getName().equals(addedExercise.getName()))
								added= true;
						}
						if (!added)
							allExercises.add(exercise);
					}
				}
			}
		}
		return allExercises;
	}
	
	
	/**
	 * Depth-first scan that returns the first day with the id, or null. Ids repeat across weeks
	 * and phases share weeks, so later matches are unreachable.
	 */
	public static Day findDayWithId(int id) {
		for (Phase phase : phases) {
			for (Week week : phase.getWeeks()) {
				for (Day day : week.getDays()) {
					if (day.getId() == id)
						return day;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the first exercise with the id in walk order, or null. With the default data each id
	 * maps to one object, which may sit on several days.
	 */
	public static Exercise findExerciseWithId(int id) {
		for (Phase phase : phases) {
			for (Week week : phase.getWeeks()) {
				for (Day day : week.getDays()) {
					for (Exercise exercise : day.getExercises()) {
						if (exercise.getId() == id)
							return exercise;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Linear scan of videos; returns null when no video has the id.
	 */
	public static Video findVideoWithId(int id) {
		for (Video video : videos) {
			if (video.getId() == id)
				return video;
		}
		return null;
	}
	
	/**
	 * Hashes each signing certificate of this app's package with SHA and encodes it as Base64. Only
	 * the last signature's hash survives into the dialog.
	 */
	public static void getKeyHash(Context context, boolean showDialog) {
		try {
			String keyHash="";
			// GET_SIGNATURES fills info.signatures, which the loop below reads.
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
		    for (Signature signature : info.signatures) {
		        // The name "SHA" resolves to SHA-1 in the standard Java providers.
		        MessageDigest md = MessageDigest.getInstance("SHA");
		        md.update(signature.toByteArray());
		        // Base64.DEFAULT adds a trailing line break to the text.
		        keyHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
		       Log.e("Hash key", keyHash);
		    }
		
			// The message is the last hash computed, or an empty string if there were no
			// signatures. show() needs a context that can display windows, such as an Activity. A
			// failure there lands in the final catch and is only logged.
			if (showDialog) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage(keyHash).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					
					// Left empty because an AlertDialog button dismisses the dialog on its own.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				
				builder.show();
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Every failure is only logged. The method returns nothing, so callers cannot tell
			// whether a hash was produced.
			Log.e("Name not found", e.toString());
		} catch (NoSuchAlgorithmException e) {
			Log.e("No such an algorithm", e.toString());
		} catch (Exception e) {
			Log.e("Exception", e.toString());
		}
	}
	
}
