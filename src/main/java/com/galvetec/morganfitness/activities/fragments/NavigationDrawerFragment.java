/*
 * Keeps the drawer as one ExpandableListView that is shown or hidden by visibility rather than
 * slid in. Its groups come from Globals.navigationDrawerItemFragments, and Globals.phases goes to
 * the adapter for the children. A tap leads to selectItem, which hides the list, swaps the chosen
 * fragment into R.id.container and sets the action bar title. A phase tap first hands the phase to
 * the PhaseFragment. Both global lists must be filled before onCreateView, since the adapter is
 * built from them there.
 */
package com.galvetec.morganfitness.activities.fragments;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.galvetec.morganfitness.R;
import com.galvetec.morganfitness.activities.fragments.navigationdraweritemfragments.PhaseFragment;
import com.galvetec.morganfitness.data.singletons.Globals;
import com.galvetec.morganfitness.data.standard.adapters.NavigationDrawerAdapter;
import com.galvetec.morganfitness.data.standard.phase.Phase;

/**
 * The navigation drawer: a panel over the content listing Globals.navigationDrawerItemFragments,
 * with the phases under the phases item. The action bar's home button opens and closes it.
 */
public class NavigationDrawerFragment extends Fragment {

    private ExpandableListView drawerListView;

    /**
     * Asks the next openDrawer to expand the phases item; openDrawer clears it again, so it
     * applies to one opening.
     */
    private boolean clickedWorkouts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment would not receive onOptionsItemSelected for the home button.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        drawerListView = new ExpandableListView(getActivity());
        drawerListView.setBackgroundColor(Color.WHITE);
        // Starts hidden; only the home button or openDrawer shows it.
        drawerListView.setVisibility(View.GONE);
        drawerListView.setAdapter(new NavigationDrawerAdapter(getActivity(), R.layout.row_navigation_drawer_item,
                Globals.navigationDrawerItemFragments, Globals.phases));
        drawerListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The phases item expands to its phases instead of showing a screen.
                if (Globals.navigationDrawerItemFragments.get(groupPosition) instanceof PhaseFragment) {
                    // Returning false lets the list run its default expand or collapse for this
                    // group.
                    return false;
                }
                selectItem(groupPosition);
                // Returning true consumes the click, so no other group expands.
                return true;
            }
        });
        drawerListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // The cast assumes the clicked group holds a PhaseFragment. childPosition indexes
                // Globals.phases directly, the same list the adapter was given.
                PhaseFragment phaseFragment = (PhaseFragment) Globals.navigationDrawerItemFragments.get(groupPosition);
                Phase phase = Globals.phases.get(childPosition);
                phaseFragment.setPhase(phase);
                selectItem(groupPosition);
                // Runs after selectItem has set the item's own title, so the phase's name replaces
                // it.
                getActivity().getActionBar().setTitle(phase.getName());
                return true;
            }
        });
        return drawerListView;
    }

    public void setClickedWorkouts(boolean clickedWorkouts) {
        this.clickedWorkouts = clickedWorkouts;
    }

    /**
     * Shows the drawer; after setClickedWorkouts(true) the phases item is expanded.
     */
    public void openDrawer() {
        if (clickedWorkouts) {
            for (int position = 0; position < Globals.navigationDrawerItemFragments.size(); position++) {
                if (Globals.navigationDrawerItemFragments.get(position) instanceof PhaseFragment) {
                    // Each group holding a PhaseFragment is expanded, not only the first.
                    drawerListView.expandGroup(position);
                }
            }
            clickedWorkouts = false;
        }
        drawerListView.setVisibility(View.VISIBLE);
    }

    public void closeDrawer() {
        drawerListView.setVisibility(View.GONE);
    }

    /**
     * Closes the drawer and shows the item's screen with its title on the action bar.
     */
    public void selectItem(int position) {
        closeDrawer();
        NavigationDrawerItemFragment fragment = Globals.navigationDrawerItemFragments.get(position);
        // The transaction is committed asynchronously, so the new screen is attached only after
        // the main looper runs; the tests idle it before checking.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        getActivity().getActionBar().setTitle(fragment.getTitle());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's up button, enabled in MainActivity.onCreate.
        if (item.getItemId() == android.R.id.home) {
            if (drawerListView.getVisibility() == View.VISIBLE) {
                closeDrawer();
            } else {
                openDrawer();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
