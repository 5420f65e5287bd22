/*
 * Tests synchronising the workout plan with a local PhaseServer. With a network, a start fetches
 * the served plan, shows it in the drawer and keeps it, so a later start without a network still
 * has it. An unreachable server or a malformed answer leaves the built-in plan in place. Each test
 * that serves starts its server on the port taken from the app's url_phase_data setting, and
 * stopServer releases it after every test so the next test can bind the port again.
 */
package com.galvetec.morganfitness;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.galvetec.morganfitness.data.singletons.Globals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import phaseserver.PhaseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * Null while no server runs; stopServer checks it, so a test that stops the server itself sets
     * it back to null.
     */
    private PhaseServer server;

    /**
     * Starts the stand-in on the setting's port; the synchronisation's background work then runs
     * at once, so a test sees its end.
     */
    private void serve(String plan) throws IOException {
        // The port comes from the app's own URL setting, so the app's request reaches this server
        // without any other setup.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.url_phase_data)).getPort();
        server = new PhaseServer(port, Paths.get(plan));
        // AsyncTask work now runs on the calling thread, so the synchronisation ends before
        // TestApp.start returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void startWithANetworkTakesTheServersPlanAndKeepsItForAStartWithout() throws IOException {
        serve("stubs/phaseserver/phases.json");
        MainActivity activity = TestApp.start(true).get();
        // The dialog was created but is no longer showing, which shows the synchronisation has
        // already finished.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Synchronising..", shadowOf(dialog).getMessage());
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.btn_homePhasesButton).performClick();
        ExpandableListView drawer = (ExpandableListView) MainActivity.mNavigationDrawerFragment.getView();
        ExpandableListAdapter adapter = drawer.getExpandableListAdapter();
        // Group 1 of the drawer lists the phases, and the served plan has exactly two.
        assertEquals(2, adapter.getChildrenCount(1));
        assertEquals("Foundation", TestApp.text(adapter.getChildView(1, 0, false, null, drawer), R.id.tv_rowPhaseName));
        assertEquals("Strength", TestApp.text(adapter.getChildView(1, 1, false, null, drawer), R.id.tv_rowPhaseName));

        server.stop();
        server = null;
        // TestApp.start clears Globals first, so the "Strength" phase checked next can only come
        // from the copy kept by the first start.
        activity = TestApp.start(false).get();
        assertEquals("Strength", Globals.phases.get(1).getName());
        activity.findViewById(R.id.btn_homeExerciseButton).performClick();
        ShadowLooper.idleMainLooper();
        ExpandableListView library = (ExpandableListView) TestApp.shown(activity).getView();
        View pushUp = library.getExpandableListAdapter().getChildView(1, 0, true, null, library);
        // "MAX" comes from the served plan, so the exercise library was rebuilt from the kept copy
        // as well.
        assertEquals("MAX", TestApp.text(pushUp, R.id.tv_exerciseRepsCount));
    }

    @Test
    public void anUnreachableServerLeavesThePlanAsItWas() {
        // No server listens here, so the request fails at once and on this thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TestApp.start(true);
        assertEquals("Phase 1", Globals.phases.get(0).getName());
    }

    @Test
    public void aMalformedAnswerLeavesThePlanAsItWasAndClosesTheDialog() throws IOException {
        File plan = File.createTempFile("plan", ".json");
        plan.deleteOnExit();
        // The answer is valid JSON, but its one phase has only an id and a name.
        Files.write(plan.toPath(), "[{\"id\": 1, \"name\": \"Broken\"}]".getBytes());
        serve(plan.getPath());
        TestApp.start(true);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The four phases of the built-in plan remain and are not replaced by the broken one.
        assertEquals(4, Globals.phases.size());
        assertEquals("Phase 1", Globals.phases.get(0).getName());
    }
}
