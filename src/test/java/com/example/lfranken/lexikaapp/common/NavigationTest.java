/*
 * Drives navigation on the launched MainActivity: the start buttons, the toolbar overflow and
 * share item, the drawer with its highlighted row, the back stack and the no-connection dialog.
 * Each test begins on the start screen from AppTest's setup. AppTest's helpers tap views and let
 * the main looper settle between steps, and they draw the drawer frame by frame so its open state
 * can be read.
 */
package com.example.lfranken.lexikaapp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.lfranken.lexikaapp.AppTest;
import com.example.lfranken.lexikaapp.MainActivity;
import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.common.manager.NavigationDrawerManager;
import com.example.lfranken.lexikaapp.datenschutz.DatenschutzFragment;
import com.example.lfranken.lexikaapp.gemerkt.GemerktFragment;
import com.example.lfranken.lexikaapp.impressum.ImpressumFragment;
import com.example.lfranken.lexikaapp.lexika_overview.LexikaOverviewFragment;
import com.example.lfranken.lexikaapp.navigation_drawer.NavigationDrawerListAdapter;
import com.example.lfranken.lexikaapp.start.StartFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NavigationTest extends AppTest {

    private boolean drawerIsOpen() {
        return NavigationDrawerManager.getInstance().isDrawerOpen(activity);
    }

    /** The drawer row at position is shown selected: burgundy text and the selected icon. */
    private void assertHighlighted(int position, int selectedIcon) {
        // All three rows are checked: only the target row may be burgundy and the other two must
        // be black, so a leftover highlight fails the test.
        for (int row = 0; row < 3; row++) {
            TextView text = row(R.id.recyclerview_navigation_drawer, row).findViewById(R.id.tv_nav_drawer_item_text);
            assertEquals(activity.getColor(row == position ? R.color.colorBurgundy : R.color.colorBlack), text.getCurrentTextColor());
        }
        ImageView icon = row(R.id.recyclerview_navigation_drawer, position).findViewById(R.id.iv_nav_drawer_item_icon);
        // The icon is compared by the drawable resource it was created from, which Robolectric's
        // shadow records.
        assertEquals(selectedIcon, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void recommendsTheApp() {
        tap(R.id.button_start_lexika);
        tapMenuItem(toolbar().getMenu(), R.id.toolbar_empfehlen_item);

        // The started intent wraps the share intent in EXTRA_INTENT, as Intent.createChooser does.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.app_empfehlen_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.app_empfehlen_body), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theImpressumLeadsToThePrivacyScreen() {
        tap(R.id.tv_start_impressum);
        assertTrue(screen() instanceof ImpressumFragment);
        assertEquals("IMPRESSUM", toolbarTitle());

        tap(R.id.button_impressum_datenschutz);
        assertTrue(screen() instanceof DatenschutzFragment);
        assertEquals("DATENSCHUTZ", toolbarTitle());
    }

    @Test
    public void theOverflowOpensPrivacyAndImpressum() {
        tap(R.id.button_start_lexika);

        tapMenuItem(toolbar().getMenu(), R.id.toolbar_datenschutz_item);
        assertTrue(screen() instanceof DatenschutzFragment);
        assertEquals(activity.getString(R.string.datenschutz_text),
                ((TextView) ((ViewGroup) screen().getView()).getChildAt(0)).getText().toString());

        tapMenuItem(toolbar().getMenu(), R.id.toolbar_impressum_item);
        assertTrue(screen() instanceof ImpressumFragment);
    }

    @Test
    public void theDrawerOpensScreensAndHighlightsTheirItem() {
        tap(R.id.button_start_lexika);
        openDrawer();
        assertTrue(drawerIsOpen());

        // Picking a row closes the drawer; drawFrames in tapDrawerRow lets the closing finish
        // before the check.
        tapDrawerRow(2);
        assertFalse(drawerIsOpen());
        assertTrue(screen() instanceof GemerktFragment);
        assertHighlighted(2, R.drawable.ic_favorite_24);

        openDrawer();
        tapDrawerRow(1);
        assertTrue(screen() instanceof LexikaOverviewFragment);
        assertHighlighted(1, R.drawable.ic_lexikon_24);

        openDrawer();
        tapDrawerRow(0);
        assertTrue(screen() instanceof StartFragment);
        assertHighlighted(0, R.drawable.ic_home_24);
    }

    @Test
    public void theHighlightFollowsAStartButtonAlsoWhenTheAppIsStartedAgain() {
        // The first activity is torn down and a new one is built, so the highlight must follow the
        // Lexika button in the new activity too.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();

        tap(R.id.button_start_lexika);

        assertHighlighted(1, R.drawable.ic_lexikon_24);
    }

    @Test
    public void theDrawerSelectsTheItemOfAFragmentId() {
        NavigationDrawerListAdapter drawer = NavigationDrawerManager.getInstance().getNavigationDrawerListAdapter();

        // Screens without a drawer row still select one: the detail screen selects Lexika and the
        // search screen selects Start, and each call clears the previous pick.
        drawer.updateSelectedItem(BaseFragment.LEXIKON_DETAIL_FRAGMENT);
        assertTrue(drawer.getItemAtPosition(1).isSelected());
        assertFalse(drawer.getItemAtPosition(0).isSelected());

        drawer.updateSelectedItem(BaseFragment.SUCHE_FRAGMENT);
        assertTrue(drawer.getItemAtPosition(0).isSelected());
        assertFalse(drawer.getItemAtPosition(1).isSelected());
    }

    @Test
    public void aScreenAlreadyInViewIsNotOpenedAgain() {
        tap(R.id.button_start_lexika);
        openDrawer();
        tapDrawerRow(1);

        // Choosing Lexika while it is already shown adds no entry. Only the start button added
        // one, so a single back returns to Start.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        activity.onBackPressed();
        settle();
        assertTrue(screen() instanceof StartFragment);
    }

    @Test
    public void backClosesTheDrawerThenGoesBackThenEndsTheApp() {
        tap(R.id.button_start_lexika);
        openDrawer();
        tapDrawerRow(2);
        openDrawer();

        // The first back only closes the drawer and keeps the screen; drawFrames lets the close
        // finish.
        activity.onBackPressed();
        drawFrames();
        assertFalse(drawerIsOpen());
        assertTrue(screen() instanceof GemerktFragment);

        activity.onBackPressed();
        settle();
        assertTrue(screen() instanceof LexikaOverviewFragment);
        assertHighlighted(1, R.drawable.ic_lexikon_24);

        activity.onBackPressed();
        settle();
        assertTrue(screen() instanceof StartFragment);
        assertHighlighted(0, R.drawable.ic_home_24);
        // Reaching Start by back leaves the activity running.
        assertFalse(activity.isFinishing());

        // With only the start screen left, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aListTapWithoutConnectionShowsTheDialog() {
        tap(R.id.button_start_lexika);
        // With no active network the app sees no connection. Position 2 is the first lexikon in
        // the grid, and the tap shows the dialog while staying on the overview.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        tapRow(R.id.recyclerView_lexikon_overview, 2);

        assertEquals(activity.getString(R.string.no_internet_connection_standard_message), dialogMessage());
        assertTrue(screen() instanceof LexikaOverviewFragment);
    }
}
