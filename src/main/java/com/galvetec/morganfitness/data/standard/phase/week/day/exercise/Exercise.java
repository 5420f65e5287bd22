/*
 * Holds one exercise's settings and completion state, with its kind given by the TYPE_ constants
 * and its display colours by the COLOR_ values. The constructor stores the fields and turns the
 * video name into a raw resource id through the app's resources. A Context is needed only at
 * construction and when completion changes; setCompleted records the flag and then passes the
 * context to Globals.writeProgress.
 */
package com.galvetec.morganfitness.data.standard.phase.week.day.exercise;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.galvetec.morganfitness.data.singletons.Globals;

import java.io.Serializable;

public class Exercise implements Serializable {

    /**
     * These are the allowed values for type, but neither the constructor nor setType checks them.
     */
    public static final int TYPE_MOBILITY = 0;
    public static final int TYPE_STRENGTH = 1;

    /**
     * Each colour is parsed once, when the class loads. Color.parseColor turns a #RRGGBB string
     * like these into a packed ARGB int.
     */
    public static final int COLOR_COMPLETE = Color.parseColor("#86E67C");
    public static final int COLOR_INCOMPLETE = Color.parseColor("#FC3535");
    public static final int COLOR_EXERCISE_SETUP = Color.parseColor("#DB8F8F");
    public static final int COLOR_EXERCISE_START = Color.parseColor("#ffffff");
    public static final int COLOR_EXERCISE_REST = Color.parseColor("#9AE3A4");

    private int id;
    private int type;
    private String name;
    private double averageMinutesNeeded;
    private int repetitions;
    private String description;
    private boolean completed;
    private String videoName;
    /**
     * This is the raw resource id looked up from videoName. getIdentifier gives 0 when no raw
     * resource of that name exists, so 0 means there is no video.
     */
    private int videoResource;
    private int setupSeconds;
    private int restSeconds;

    public Exercise(Context context, int id, String name, String description, String videoName, int type, int repetitions, double averageMinutesNeeded, int setupSeconds, int restSeconds, boolean completed) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.averageMinutesNeeded = averageMinutesNeeded;
        this.repetitions = repetitions;
        this.description = description;
        this.completed = completed;
        this.videoName = videoName;
        // This must run after videoName is assigned, because the lookup reads that field. There is
        // no setter for videoName, so videoResource stays fixed from here on.
        setResourceIdForRawResourceName(context, this.videoName);
        this.setupSeconds = setupSeconds;
        this.restSeconds = restSeconds;
    }

    public int getRestSeconds() {
        return restSeconds;
    }

    public void setRestSeconds(int restSeconds) {
        this.restSeconds = restSeconds;
    }

    public int getVideoResource() {
        return videoResource;
    }

    /**
     * The lookup searches the app's own package for a raw resource with exactly this name and no
     * file extension; for example, "squat" matches res/raw/squat with any extension.
     */
    private void setResourceIdForRawResourceName(Context c, String resourceName) {
        Log.d("resource name?", resourceName);
        videoResource = c.getResources().getIdentifier(resourceName, "raw", c.getPackageName());
    }

    public int getSetupSeconds() {
        return setupSeconds;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * The field is updated before the write so that Globals.writeProgress sees the new value. The
     * write happens even when the flag does not change.
     */
    public void setCompleted(boolean completed, Context context) {
        this.completed = completed;
        Globals.writeProgress(context);
    }

    public String getAverageMinutesNeededString() {
        return Globals.convertDoubleMinuteToString(averageMinutesNeeded);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getAverageMinutesNeeded() {
        return averageMinutesNeeded;
    }

    public void setAverageMinutesNeeded(double averageMinutesNeeded) {
        this.averageMinutesNeeded = averageMinutesNeeded;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRepetitions() {
        return repetitions;
    }

    public void setRepetitions(int repetitions) {
        this.repetitions = repetitions;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
