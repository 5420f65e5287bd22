package com.galvetec.morganfitness;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.galvetec.morganfitness.data.singletons.Globals;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: a fresh app start, as after the process was started anew.
 */
public class TestApp {

    /**
     * Clears Globals' lists, which live across tests, and starts MainActivity with or without a
     * network (without one, no synchronisation starts).
     */
    public static ActivityController<MainActivity> start(boolean network) {
        Globals.phases.clear();
        Globals.videos.clear();
        Globals.navigationDrawerItemFragments.clear();
        if (!network) {
            ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(manager).setActiveNetworkInfo(null);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * The screen shown in MainActivity's content.
     */
    public static Fragment shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Waits, up to ten seconds, until the synchronisation's dialog has gone.
     */
    public static void awaitSync() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && dialog != null && dialog.isShowing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }
}
