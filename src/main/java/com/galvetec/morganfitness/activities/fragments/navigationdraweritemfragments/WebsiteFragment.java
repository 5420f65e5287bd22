/*
 * Builds a WebView and loads the url_website string resource into it each time the view is
 * created; newInstance stores the title through withTitle.
 */
package com.galvetec.morganfitness.activities.fragments.navigationdraweritemfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galvetec.morganfitness.R;
import com.galvetec.morganfitness.activities.fragments.NavigationDrawerItemFragment;

/**
 * Shows the site whose address is the url_website setting.
 */
public class WebsiteFragment extends NavigationDrawerItemFragment {

    public static WebsiteFragment newInstance(String title) {
        return withTitle(new WebsiteFragment(), title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // The address comes from resources, so it changes without code changes; loading starts as
        // the view is built.
        webView.loadUrl(getString(R.string.url_website));
        return webView;
    }
}
