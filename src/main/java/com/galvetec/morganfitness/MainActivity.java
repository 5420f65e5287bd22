package com.galvetec.morganfitness;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.galvetec.morganfitness.activities.fragments.NavigationDrawerFragment;
import com.galvetec.morganfitness.activities.fragments.navigationdraweritemfragments.HomeFragment;
import com.galvetec.morganfitness.data.singletons.ConnectionManager;
import com.galvetec.morganfitness.data.singletons.Constants;
import com.galvetec.morganfitness.data.singletons.Globals;

/**
 * The launcher: loads the plan, shows the drawer and the home screen, and synchronises the plan
 * with the server when a network is there.
 */
public class MainActivity extends Activity implements HomeFragment.OnFragmentInteractionListener {

    public static NavigationDrawerFragment mNavigationDrawerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.setupFonts(this);
        // A first start saves the built-in plan, so later starts load it with its progress.
        if (!Globals.loadAllExerciseInformation(this)) {
            Globals.fillExercises(this);
            Globals.writePhases(this);
        }
        Globals.fillVideos();
        Globals.fillNavigationDrawerItemFragments(this);

        // The drawer's list reads the filled lists as the layout creates it.
        setContentView(R.layout.activity_main);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);
        mNavigationDrawerFragment.selectItem(0);

        if (ConnectionManager.canConnectToNetwork(this)) {
            ConnectionManager.getInstance().startPhaseSynchronisationTask(this);
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }
}
