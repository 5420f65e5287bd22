/*
 * One scenario through MainActivity. It starts on Home and toggles the drawer with the home menu
 * item. It then opens the drawer with the phases button and checks its items and phase rows, picks
 * a screen from the drawer, and checks that each remaining home button reaches its screen.
 */
package com.galvetec.morganfitness;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.galvetec.morganfitness.activities.fragments.navigationdraweritemfragments.ExerciseLibraryFragment;
import com.galvetec.morganfitness.activities.fragments.navigationdraweritemfragments.HomeFragment;
import com.galvetec.morganfitness.activities.fragments.navigationdraweritemfragments.VideosLibraryFragment;
import com.galvetec.morganfitness.activities.fragments.navigationdraweritemfragments.WebsiteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsHomeAndTheDrawerAndHomeButtonsReachEachScreen() {
        MainActivity activity = TestApp.start(false).get();
        // MainActivity.onCreate calls selectItem(0), which sets this title and shows Home.
        assertEquals("Home", activity.getActionBar().getTitle());
        assertTrue(TestApp.shown(activity) instanceof HomeFragment);

        // The drawer fragment's view is the ExpandableListView itself, reached through the static
        // field MainActivity sets.
        ExpandableListView drawer = (ExpandableListView) MainActivity.mNavigationDrawerFragment.getView();
        assertEquals(View.GONE, drawer.getVisibility());
        // Two clicks of the home item toggle visibility: shown, then hidden.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(View.GONE, drawer.getVisibility());

        // The phases button opens the drawer with the phases listed under their item.
        activity.findViewById(R.id.btn_homePhasesButton).performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // Group 1 is the Workouts item, the PhaseFragment, so it is the group openDrawer expands.
        assertTrue(drawer.isGroupExpanded(1));
        ExpandableListAdapter adapter = drawer.getExpandableListAdapter();
        String[] titles = {"Home", "Workouts", "Exercise Library", "Videos", "Website"};
        assertEquals(titles.length, adapter.getGroupCount());
        for (int i = 0; i < titles.length; i++) {
            View row = adapter.getGroupView(i, false, null, drawer);
            assertEquals(titles[i], TestApp.text(row, R.id.tv_rowTitleNavigationDrawerItem));
        }
        // Four phases, each row showing its difficulty word from Phase.getDifficultyString in
        // parentheses.
        String[] difficulties = {"(Easy)", "(Moderate)", "(Hard)", "(Hard)"};
        assertEquals(difficulties.length, adapter.getChildrenCount(1));
        for (int i = 0; i < difficulties.length; i++) {
            View row = adapter.getChildView(1, i, false, null, drawer);
            assertEquals("Phase " + (i + 1), TestApp.text(row, R.id.tv_rowPhaseName));
            assertEquals(difficulties[i], TestApp.text(row, R.id.tv_rowPhaseDifficulty));
        }

        // Tapping a drawer item shows its screen and closes the drawer.
        drawer.performItemClick(null, 6, 0);
        // Flat position 6 counts expanded children: groups 0 and 1, the four phases at 2 to 5,
        // then Exercise Library. Idling runs the replace transaction before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, drawer.getVisibility());
        assertEquals("Exercise Library", activity.getActionBar().getTitle());
        assertTrue(TestApp.shown(activity) instanceof ExerciseLibraryFragment);
        // Flat position 0 is Home, so the home screen is back before the button loop.
        drawer.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();

        // Parallel arrays; button i leads to screens[i] with title titles[i + 2], skipping Home
        // and Workouts.
        int[] buttons = {R.id.btn_homeExerciseButton, R.id.btn_homeVideoButton, R.id.btn_homeWebsiteButton};
        Class<?>[] screens = {ExerciseLibraryFragment.class, VideosLibraryFragment.class, WebsiteFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            // Home is shown again each pass, since the previous pass replaced it and its buttons.
            MainActivity.mNavigationDrawerFragment.selectItem(0);
            ShadowLooper.idleMainLooper();
            activity.findViewById(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(titles[i + 2], activity.getActionBar().getTitle());
            assertEquals(screens[i], TestApp.shown(activity).getClass());
        }
    }
}
