/*
 * Home screen of the navigation drawer app, with four buttons. The workouts button flags the
 * shared drawer and opens it. The library, video and website buttons each select drawer positions
 * 2, 3 and 4 through MainActivity's static drawer fragment. They then set the action bar title
 * from the same index in Globals.navigationDrawerItemFragments. The title comes in through the
 * arguments that newInstance sets and is read in onCreate. onAttach requires the host activity to
 * implement OnFragmentInteractionListener.
 */
package com.galvetec.morganfitness.activities.fragments.navigationdraweritemfragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galvetec.morganfitness.MainActivity;
import com.galvetec.morganfitness.R;
import com.galvetec.morganfitness.activities.fragments.NavigationDrawerItemFragment;
import com.galvetec.morganfitness.data.singletons.Constants;
import com.galvetec.morganfitness.data.singletons.Globals;

/**
 * Activities that contain this fragment must implement the
 * {@link HomeFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 *
 */
public class HomeFragment extends NavigationDrawerItemFragment {

    private OnFragmentInteractionListener mListener;

    /**
     * Stores the title under the "title" key, which onCreate reads back into the inherited title
     * field.
     */
    public static HomeFragment newInstance(String title) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // When there are no arguments, the inherited title keeps whatever value the base class
            // gives it.
            title = getArguments().getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        Button phasesButton = (Button) rootView.findViewById(R.id.btn_homePhasesButton);
        phasesButton.setTypeface(Constants.TYPEFACE_CUPRUM_REGULAR);
        phasesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The workouts flag is set before the drawer opens, so it is already in place when
                // the drawer shows.
                MainActivity.mNavigationDrawerFragment.setClickedWorkouts(true);
                MainActivity.mNavigationDrawerFragment.openDrawer();
            }
        });

        Button libraryButton = (Button) rootView.findViewById(R.id.btn_homeExerciseButton);
        libraryButton.setTypeface(Constants.TYPEFACE_CUPRUM_REGULAR);
        libraryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fragment Switch //
                NavigationDrawerItemFragment fragment = Globals.navigationDrawerItemFragments.get(2);
                // The index passed to selectItem must match the index used to fetch the title,
                // here 2 for the exercise library. The shared list must hold at least five
                // entries, because the website button uses index 4.
                MainActivity.mNavigationDrawerFragment.selectItem(2);
                getActivity().getActionBar().setTitle(fragment.getTitle());
                // Fragment Switch //
            }
        });

        Button videoButton = (Button) rootView.findViewById(R.id.btn_homeVideoButton);
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fragment Switch //
                NavigationDrawerItemFragment fragment = Globals.navigationDrawerItemFragments.get(3);
                // Same pattern with index 3: select the drawer item, then set the action bar title
                // from list entry 3.
                MainActivity.mNavigationDrawerFragment.selectItem(3);
                getActivity().getActionBar().setTitle(fragment.getTitle());
                // Fragment Switch //
            }
        });
        videoButton.setTypeface(Constants.TYPEFACE_CUPRUM_REGULAR);

        Button websiteButton = (Button) rootView.findViewById(R.id.btn_homeWebsiteButton);
        websiteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fragment Switch //
                NavigationDrawerItemFragment fragment = Globals.navigationDrawerItemFragments.get(4);
                // Same pattern with index 4, the highest index these buttons use.
                MainActivity.mNavigationDrawerFragment.selectItem(4);
                getActivity().getActionBar().setTitle(fragment.getTitle());
                // Fragment Switch //
            }
        });
        websiteButton.setTypeface(Constants.TYPEFACE_CUPRUM_REGULAR);

        return rootView;
    }

    /**
     * Fails as soon as it is attached to an activity that lacks the interface. The
     * ClassCastException is rethrown with a message that names the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Clears the activity reference so a detached fragment does not keep its former host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The contract the hosting activity must implement for onAttach to succeed.
     */
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }
}
