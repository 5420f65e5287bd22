package com.galvetec.morganfitness.data.standard.phase.week.day;

import com.galvetec.morganfitness.data.standard.phase.week.day.exercise.Exercise;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A day of a week and its exercises. Field names are the JSON keys that Globals writes and reads.
 */
public class Day implements Serializable {

    private int id;
    private String name;
    private ArrayList<Exercise> exercises;

    public Day(int id, String name, ArrayList<Exercise> exercises) {
        this.id = id;
        this.name = name;
        this.exercises = exercises;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Exercise> getExercises() {
        return exercises;
    }

    /**
     * True when every exercise of the day is completed.
     */
    public boolean isComplete() {
        for (Exercise exercise : exercises) {
            if (!exercise.isCompleted()) {
                return false;
            }
        }
        return true;
    }
}
