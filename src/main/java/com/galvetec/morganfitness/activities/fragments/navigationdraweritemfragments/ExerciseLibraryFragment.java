/*
 * Builds an ExpandableListView of ExerciseLibraryAdapter rows over
 * Globals.getAllUniqueExercises(). newInstance stores the title in the arguments through
 * withTitle.
 */
package com.galvetec.morganfitness.activities.fragments.navigationdraweritemfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.galvetec.morganfitness.R;
import com.galvetec.morganfitness.activities.fragments.NavigationDrawerItemFragment;
import com.galvetec.morganfitness.data.singletons.Globals;
import com.galvetec.morganfitness.data.standard.adapters.ExerciseLibraryAdapter;

/**
 * Lists every exercise of the plan once by name; expanding one shows its details and video.
 */
public class ExerciseLibraryFragment extends NavigationDrawerItemFragment {

    public static ExerciseLibraryFragment newInstance(String title) {
        return withTitle(new ExerciseLibraryFragment(), title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ExpandableListView listView = new ExpandableListView(getActivity());
        // The unique list is computed again each time the view is built, so the screen picks up
        // the current exercises when shown anew.
        listView.setAdapter(new ExerciseLibraryAdapter(getActivity(), R.layout.row_exercise,
                Globals.getAllUniqueExercises()));
        return listView;
    }
}
