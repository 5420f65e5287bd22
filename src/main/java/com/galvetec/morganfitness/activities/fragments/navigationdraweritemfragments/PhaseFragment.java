package com.galvetec.morganfitness.activities.fragments.navigationdraweritemfragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.galvetec.morganfitness.R;
import com.galvetec.morganfitness.activities.DayActivity;
import com.galvetec.morganfitness.activities.fragments.NavigationDrawerItemFragment;
import com.galvetec.morganfitness.data.singletons.Globals;
import com.galvetec.morganfitness.data.standard.adapters.WeekAdapter;
import com.galvetec.morganfitness.data.standard.phase.Phase;

/**
 * Shows the weeks and days of the phase chosen in the drawer; a tap on a day opens its workout.
 */
public class PhaseFragment extends NavigationDrawerItemFragment {

    private Phase phase;

    private ExpandableListView listView;

    public static PhaseFragment newInstance(String title) {
        return withTitle(new PhaseFragment(), title);
    }

    /**
     * A phase chosen while this screen is shown replaces its weeks at once: the drawer shows the
     * same screen again, which does not build its view anew.
     */
    public void setPhase(Phase phase) {
        this.phase = phase;
        if (listView != null) {
            listView.setAdapter(new WeekAdapter(listView.getContext(), R.layout.row_week, phase.getWeeks()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        listView = new ExpandableListView(getActivity());
        setPhase(phase);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // Day ids repeat in every week, so the day is passed on by its positions.
                Intent intent = new Intent(getActivity(), DayActivity.class);
                intent.putExtra(DayActivity.EXTRA_PHASE, Globals.phases.indexOf(phase));
                intent.putExtra(DayActivity.EXTRA_WEEK, groupPosition);
                intent.putExtra(DayActivity.EXTRA_DAY, childPosition);
                startActivity(intent);
                return true;
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // WeekAdapter ignores data set observers, so the rows are rebuilt to show new progress.
        listView.invalidateViews();
    }
}
