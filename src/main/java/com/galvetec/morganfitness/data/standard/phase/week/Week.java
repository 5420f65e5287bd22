package com.galvetec.morganfitness.data.standard.phase.week;

import com.galvetec.morganfitness.data.standard.phase.week.day.Day;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A week of a phase and its days. Field names are the JSON keys that Globals writes and reads.
 */
public class Week implements Serializable {

    private int id;
    private String name;
    private ArrayList<Day> days;

    public Week(int id, String name, ArrayList<Day> days) {
        this.id = id;
        this.name = name;
        this.days = days;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Day> getDays() {
        return days;
    }

    /**
     * The share of complete days, from 0 to 100; a week without days is 0.
     */
    public float getPercentageComplete() {
        if (days.isEmpty()) {
            return 0;
        }
        int daysComplete = 0;
        for (Day day : days) {
            if (day.isComplete()) {
                daysComplete++;
            }
        }
        return daysComplete * 100.0F / days.size();
    }
}
