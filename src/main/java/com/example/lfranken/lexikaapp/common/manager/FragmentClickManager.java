/*
 * Turns user clicks into fragment changes. It is the listener for list row clicks, navigation
 * drawer selections and fragment buttons, and it passes all navigation to the FragmentController
 * given to init. A row click is ignored while the drawer is open and shows the no-connection
 * dialog when there is no network. Otherwise the row's item type is mapped to a new lexicon or
 * detail fragment, which replaces the content of fragment_view_container. Drawer and button clicks
 * pass an id straight to the controller.
 */
package com.example.lfranken.lexikaapp.common.manager;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.common.BaseFragment;
import com.example.lfranken.lexikaapp.common.FragmentController;
import com.example.lfranken.lexikaapp.common.InvokeFragmentListener;
import com.example.lfranken.lexikaapp.common.list_items_and_adapter.BaseListItem;
import com.example.lfranken.lexikaapp.data.data_handling.ConnectionManager;
import com.example.lfranken.lexikaapp.data.data_models.LexikonModel;
import com.example.lfranken.lexikaapp.data.data_models.LexikonStichwortModel;
import com.example.lfranken.lexikaapp.data.data_models.StichwortDesTagesModel;
import com.example.lfranken.lexikaapp.lexikon.LexikonFragment;
import com.example.lfranken.lexikaapp.lexikon.lexikon_detail.LexikonDetailFragment;
import com.example.lfranken.lexikaapp.navigation_drawer.NavigationDrawerListAdapter;

public class FragmentClickManager implements NavigationDrawerListAdapter.OnNavDrawerItemSelectedListener,
        BaseListItem.ListItemClickListener,
        InvokeFragmentListener {

    /**
     * Null until init; each init replaces it.
     */
    private static FragmentClickManager instance;

    public static final String TAG = FragmentClickManager.class.getSimpleName();
    /**
     * Final, so one manager serves one controller, and a new controller needs a new init.
     */
    private final FragmentController fragmentController;

    private FragmentClickManager(FragmentController fragmentController) {
        this.fragmentController = fragmentController;
    }

    /**
     * Each call replaces the instance, so clicks reach the controller of the latest activity.
     */
    public static void init(FragmentController fragmentController) {
        instance = new FragmentClickManager(fragmentController);
    }

    public static FragmentClickManager getInstance() {
        return instance;
    }

    /**
     * synchronized makes a second click wait until the first has chosen and handed over its
     * fragment. The context must be an AppCompatActivity, because the drawer check casts it.
     */
    @Override
    public synchronized void listItemClicked(BaseListItem clickedItemObject, int itemPosition, Context ctxt) {

        Log.d(TAG, "--listItemClicked--");

        // The checks run in order: drawer, then network, then null item. So a null item still
        // brings up the no-connection dialog when the device is offline.
        if (NavigationDrawerManager.getInstance().isDrawerOpen((AppCompatActivity) ctxt)) {
            return;
        }

        // Without a Wi-Fi or mobile connection no fragment is opened; the standard no-connection
        // dialog is shown instead.
        if (!ConnectionManager.hasNetworkWifiOrMobileConnection(ctxt)) {
            DialogManager.makeNoInternetConnectionStandardDialog(ctxt);
            return;
        }

        if (clickedItemObject == null) {
            return;
        }

        BaseFragment destinationFragment = null;
        // Defaults to false, so every row type except LEXIKON_ITEM replaces the view without the
        // check.
        boolean withCheck = false;
        switch (clickedItemObject.getItemType()) {

            case BaseListItem.LEXIKON_ITEM:
                // A lexicon is not opened while a lexicon is already in view.
                withCheck = true;
                destinationFragment = LexikonFragment.newInstance((LexikonModel) clickedItemObject);
                break;

            // These three types must be LexikonStichwortModel instances, or the cast throws
            // ClassCastException. Each opens the detail fragment with the keyword's nid as a
            // string.
            case BaseListItem.LEXIKON_STICHWORT_ITEM:
            case BaseListItem.LEXIKON_SEARCH_RESULT_ITEM:
            case BaseListItem.LEXIKON_STICHWORT_LETTER_ITEM:
                LexikonStichwortModel lexikonStichwortModel = (LexikonStichwortModel) clickedItemObject;
                destinationFragment = LexikonDetailFragment.newInstance(String.valueOf(lexikonStichwortModel.getNid()));
                break;

            case BaseListItem.STICHWORT_DES_TAGES_ITEM:
                // Opens the same detail fragment, using the nid of the StichwortDesTagesModel.
                StichwortDesTagesModel stichwortDesTagesModel = (StichwortDesTagesModel) clickedItemObject;
                destinationFragment = LexikonDetailFragment.newInstance(String.valueOf(stichwortDesTagesModel.getNid()));
                break;

            // Any other type, such as caption, info or empty rows, leaves destinationFragment
            // null, so the click does nothing.
            default:
                break;
        }
        replaceFragmentInViewContainer(destinationFragment, withCheck);
    }

    /**
     * A null fragment is ignored. Otherwise the fragment replaces the content of
     * fragment_view_container, always with true as the third argument and withCheck as the fourth.
     */
    private void replaceFragmentInViewContainer(Fragment newFragment, boolean withCheck) {
        if (newFragment == null)
            return;
        fragmentController
                .replaceFragmentInView(newFragment, R.id.fragment_view_container, true, withCheck);
    }

    @Override
    public void notifyNavDrawerItemSelected(int selectedPosition, AppCompatActivity callingActivity) {
        Log.d(TAG, "--notifyNavDrawerItemSelected--");
        // The drawer is closed with animation before the new fragment starts. selectedPosition
        // goes into the same controller call that fragmentButtonClicked makes with a fragment id.
        NavigationDrawerManager.getInstance().closeDrawer(callingActivity, true);
        fragmentController.startNewFragmentInViewWithId(R.id.fragment_view_container, selectedPosition);
    }

    @Override
    public void fragmentButtonClicked(int fragmentId) {
        Log.d(TAG, "--fragmentButtonClicked--");
        fragmentController
                .startNewFragmentInViewWithId(R.id.fragment_view_container, fragmentId);
    }

}
