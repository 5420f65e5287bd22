package com.galvetec.morganfitness.data.standard.phase;

import com.galvetec.morganfitness.data.singletons.Difficulty;
import com.galvetec.morganfitness.data.standard.phase.week.Week;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A phase of the plan: its weeks and a difficulty level from Difficulty. Field names are the JSON
 * keys that Globals writes and reads.
 */
public class Phase implements Serializable {

    private int id;
    private String name;
    private int difficulty;
    private ArrayList<Week> weeks;

    public Phase(int id, String name, int difficulty, ArrayList<Week> weeks) {
        this.id = id;
        this.name = name;
        this.difficulty = difficulty;
        this.weeks = weeks;
    }

    public String getName() {
        return name;
    }

    public int getDifficulty() {
        return difficulty;
    }

    /**
     * The level's word; a value outside Difficulty's levels gives an empty string.
     */
    public String getDifficultyString() {
        switch (difficulty) {
            case Difficulty.EASY:
                return "Easy";
            case Difficulty.MODERATE:
                return "Moderate";
            case Difficulty.HARD:
                return "Hard";
            default:
                return "";
        }
    }

    public ArrayList<Week> getWeeks() {
        return weeks;
    }
}
