package com.galvetec.morganfitness.activities.fragments;

import android.app.Fragment;
import android.os.Bundle;

/**
 * The base of every screen in the navigation drawer: its title and its drawer icon.
 */
public class NavigationDrawerItemFragment extends Fragment {

    protected String title;

    private int iconResource;

    /**
     * Puts the title into the arguments, as the newInstance methods of the drawer screens do.
     */
    protected static <T extends NavigationDrawerItemFragment> T withTitle(T fragment, String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the title from the arguments, so the drawer can show it before the screen was ever
     * created.
     */
    public void initialize() {
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
    }

    public String getTitle() {
        return title;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }
}
