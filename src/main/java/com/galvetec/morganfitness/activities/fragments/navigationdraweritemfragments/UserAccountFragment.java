package com.galvetec.morganfitness.activities.fragments.navigationdraweritemfragments;

import com.galvetec.morganfitness.activities.fragments.NavigationDrawerItemFragment;

/**
 * The user's account screen. Globals creates it but does not list it in the drawer, and nothing
 * shows it yet, so it has no view of its own.
 */
public class UserAccountFragment extends NavigationDrawerItemFragment {

    public static UserAccountFragment newInstance(String title) {
        return withTitle(new UserAccountFragment(), title);
    }
}
