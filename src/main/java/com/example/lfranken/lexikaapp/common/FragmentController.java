/*
 * Swaps fragments into view containers through one FragmentManager kept in a static field, so the
 * static lookups work from any class once a controller exists. A replacement first checks by
 * fragment id whether the same kind of screen already fills the container, then commits a replace
 * with four custom animations chosen from the entering fragment's id, tagged with its simple class
 * name. After each commit the drawer updater, once set, gets the new fragment's id so its
 * highlight follows; BackNavigator triggers the same update after a pop.
 */
package com.example.lfranken.lexikaapp.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.common.manager.NavigationDrawerManager;
import com.example.lfranken.lexikaapp.common.manager.StartLayoutAnimationManager;
import com.example.lfranken.lexikaapp.datenschutz.DatenschutzFragment;
import com.example.lfranken.lexikaapp.gemerkt.GemerktFragment;
import com.example.lfranken.lexikaapp.impressum.ImpressumFragment;
import com.example.lfranken.lexikaapp.lexika_overview.LexikaOverviewFragment;
import com.example.lfranken.lexikaapp.navigation_drawer.NavigationDrawerUpdater;
import com.example.lfranken.lexikaapp.start.StartFragment;
import com.example.lfranken.lexikaapp.suche.SucheFragment;

/***
 * Controller für die Fragments/Views, stellt Funktionen zum Starten neuer Fragments bereit.
 *
 */
public class FragmentController {

    public static final String TAG = FragmentController.class.getSimpleName();

    /**
     * Overwritten by each new controller, so after recreation the static methods use the new
     * manager; they need a controller to have been created first.
     */
    private static FragmentManager fragmentManager;
    /**
     * Null until initNavigationDrawerUpdater runs, and drawer updates are skipped until then.
     */
    private NavigationDrawerUpdater navigationDrawerUpdater;

    public FragmentController(FragmentManager fragmentManager) {

        FragmentController.fragmentManager = fragmentManager;
    }

    public void replaceFragmentInView(Fragment fragment, int viewId) {

        // Compared by id, not instance, so a new StartFragment is not added while a StartFragment
        // already fills the container.
        if (fragmentIsAlreadyInView(fragment, viewId))
            return;

        String fragmentName = fragment.getClass().getSimpleName();
        fragmentManager.beginTransaction()
                .setCustomAnimations(getTransactionEnterAnimIdForFragment(fragment), getTransactionExitAnimIdForFragment(fragment),
                        getTransactionPopEnterAnimIdForFragment(fragment), getTransactionPopExitAnimIdForFragment(fragment))
                .replace(viewId, fragment, fragmentName)
                .commit();

        // commit is queued rather than run at once, so the drawer is updated from the passed
        // fragment instead of a container lookup.
        updateNavigationDrawer(fragment);
    }

    /***
     * Starts a new Fragment and, if requested, puts the transaction on the backstack.
     */
    public void replaceFragmentInView(Fragment fragment, int viewId, boolean addToBackStack, boolean withCheck) {

        if (withCheck)
            if (fragmentIsAlreadyInView(fragment, viewId))
                return;


        // The start screen's layout animation is triggered before the transaction is committed.
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).getFragmentId() == BaseFragment.START_FRAGMENT)
            StartLayoutAnimationManager.animateEnteringStart();


        if (addToBackStack) {
            String fragmentName = fragment.getClass().getSimpleName();

            fragmentManager.beginTransaction()
                    .setCustomAnimations(getTransactionEnterAnimIdForFragment(fragment), getTransactionExitAnimIdForFragment(fragment),
                            getTransactionPopEnterAnimIdForFragment(fragment), getTransactionPopExitAnimIdForFragment(fragment))
                    .addToBackStack(fragmentName) //backstack
                    .replace(viewId, fragment, fragmentName)
                    .commit();

            updateNavigationDrawer(fragment);

        } else {
            // This overload checks for an equal id regardless of withCheck.
            replaceFragmentInView(fragment, viewId);
        }
    }

    public void startNewFragmentInViewWithId(int viewId, int fragmentId) {
        // Ids without a case, such as LEXIKON_FRAGMENT, LEXIKON_DETAIL_FRAGMENT or an unknown
        // value, leave this null and nothing happens.
        BaseFragment fragment = null;
        switch (fragmentId) {
            case BaseFragment.IMPRESSUM_FRAGMENT:
                fragment = ImpressumFragment.newInstance();
                break;
            case BaseFragment.START_FRAGMENT:
                fragment = StartFragment.newInstance();
                break;
            case BaseFragment.SUCHE_FRAGMENT:
                fragment = SucheFragment.newInstance();
                break;
            case BaseFragment.LEXIKA_OVERVIEW_FRAGMENT:
                fragment = LexikaOverviewFragment.newInstance();
                break;
            case BaseFragment.GEMERKT_FRAGMENT:
                fragment = GemerktFragment.newInstance();
                break;
            case BaseFragment.DATENSCHUTZ_FRAGMENT:
                fragment = DatenschutzFragment.newInstance();
                break;
        }

        if (fragment != null) {
            replaceFragmentInView(fragment, viewId, true, true);
        }
    }

    public void initNavigationDrawerUpdater() {
        this.navigationDrawerUpdater = NavigationDrawerManager.getInstance().getNavigationDrawerListAdapter();
    }

    void notifyFragmentInViewChangedGoingBack(int viewId) {
        // Looks up the container because after a pop only the manager knows which fragment is
        // shown.
        updateNavigationDrawer(getFragmentInView(viewId));
    }

    private void updateNavigationDrawer(Fragment fragmentInView) {
        if (navigationDrawerUpdater != null && fragmentInView instanceof BaseFragment) {
            navigationDrawerUpdater.updateSelectedItem(((BaseFragment) fragmentInView).getFragmentId());
        }
    }

    private boolean fragmentIsAlreadyInView(Fragment fragment, int viewId) {
        if (fragment instanceof BaseFragment) {
            return fragmentInViewHasId(viewId, ((BaseFragment) fragment).getFragmentId());
        }

        return false;
    }

    public static boolean fragmentInViewHasId(int viewId, int fragmentId) {
        Fragment fragment = getFragmentInView(viewId);

        if (fragment instanceof BaseFragment)
            return ((BaseFragment) fragment).getFragmentId() == fragmentId;

        return false;
    }

    public static Fragment getFragmentInView(int viewId) {
        return fragmentManager.findFragmentById(viewId);
    }


    /***
     * Liefert die Animationen für das Übergangs-Feature of Fragment-Übergänge abhängig von dem Fragment, das bald auf der Activity sein wird.
     * @param enteringFragment
     * @return
     */

    private int getTransactionEnterAnimIdForFragment(Fragment enteringFragment) {
        // Fragments outside BaseFragment get -1 in all four getters.
        if (!(enteringFragment instanceof BaseFragment))
            return -1;

        int enteringFragmentID = ((BaseFragment) enteringFragment).getFragmentId();

        // Only START_FRAGMENT fades in and SUCHE_FRAGMENT slides in from the right; every other id
        // enters from the bottom.
        switch (enteringFragmentID) {
            case BaseFragment.START_FRAGMENT:
                return R.anim.fragment_enter_fade_in;
            case BaseFragment.SUCHE_FRAGMENT:
                return R.anim.fragment_enter_right;
            case BaseFragment.IMPRESSUM_FRAGMENT:
                return R.anim.fragment_enter_bottom;
            case BaseFragment.LEXIKA_OVERVIEW_FRAGMENT:
                return R.anim.fragment_enter_bottom;
            case BaseFragment.GEMERKT_FRAGMENT:
                return R.anim.fragment_enter_bottom;
            case BaseFragment.LEXIKON_FRAGMENT:
                return R.anim.fragment_enter_bottom;
            case BaseFragment.LEXIKON_DETAIL_FRAGMENT:
                return R.anim.fragment_enter_bottom;
            case BaseFragment.DATENSCHUTZ_FRAGMENT:
                return R.anim.fragment_enter_bottom;
        }
        return R.anim.fragment_enter_bottom; //Standard
    }

    private int getTransactionExitAnimIdForFragment(Fragment enteringFragment) {
        if (!(enteringFragment instanceof BaseFragment))
            return -1;

        int enteringFragmentID = ((BaseFragment) enteringFragment).getFragmentId();

        // All four are keyed on the fragment being added: SUCHE_FRAGMENT enters right while the
        // old screen exits left, and on back it leaves right while the old one returns from the
        // left; for other screens the old one fades out, and on back the new one exits bottom
        // while the old fades in.
        switch (enteringFragmentID) {
            case BaseFragment.SUCHE_FRAGMENT:
                return R.anim.fragment_exit_left;
        }
        return R.anim.fragment_exit_fade_out;
    }

    private int getTransactionPopExitAnimIdForFragment(Fragment enteringFragment) {
        if (!(enteringFragment instanceof BaseFragment))
            return -1;

        int enteringFragmentID = ((BaseFragment) enteringFragment).getFragmentId();

        switch (enteringFragmentID) {
            case BaseFragment.SUCHE_FRAGMENT:
                return R.anim.fragment_exit_right;
        }

        return R.anim.fragment_exit_bottom;
    }

    private int getTransactionPopEnterAnimIdForFragment(Fragment enteringFragment) {
        if (!(enteringFragment instanceof BaseFragment))
            return -1;

        int enteringFragmentID = ((BaseFragment) enteringFragment).getFragmentId();

        switch (enteringFragmentID) {
            case BaseFragment.SUCHE_FRAGMENT:
                return R.anim.fragment_enter_left;
        }

        return R.anim.fragment_enter_fade_in;
    }


    public static Fragment findFragmentByTag(String tag) {
        // Tags are the simple class names set when replacing, so
        // findFragmentByTag("SucheFragment") returns the search screen if the manager holds one.
        return fragmentManager.findFragmentByTag(tag);
    }

}
