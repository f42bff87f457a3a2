/*
 * Builds the navigation drawer's menu list in the activity and gives access to opening, closing
 * and querying the drawer. FragmentClickManager must be initialized first, because its instance
 * becomes the adapter's selection listener. getInstance throws until init has run, and again after
 * tearDown. The drawer methods look up views in the activity passed to each call, not in the one
 * used at init.
 */
package com.example.lfranken.lexikaapp.common.manager;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.navigation_drawer.NavigationDrawerItem;
import com.example.lfranken.lexikaapp.navigation_drawer.NavigationDrawerItemProvider;
import com.example.lfranken.lexikaapp.navigation_drawer.NavigationDrawerListAdapter;

import java.util.ArrayList;

/**
 * grants access to the navigation drawer
 **/
public class NavigationDrawerManager {

    private static NavigationDrawerManager instance;

    private NavigationDrawerListAdapter navigationDrawerListAdapter;
    private NavigationDrawerListAdapter.OnNavDrawerItemSelectedListener onNavDrawerItemSelectedListener;

    private NavigationDrawerManager(Context context) {
        // Captured once when the manager is built. If FragmentClickManager is not yet initialized,
        // this is null and the adapter gets a null listener.
        onNavDrawerItemSelectedListener = FragmentClickManager.getInstance();
        // The context must be an AppCompatActivity whose layout contains this RecyclerView, or the
        // cast or the later setAdapter call fails.
        RecyclerView navDrawerRecyclerView = ((AppCompatActivity) context).findViewById(R.id.recyclerview_navigation_drawer);
        initNavigationDrawer(context, navDrawerRecyclerView);
    }

    /**
     * Each call builds a new instance and a new adapter, replacing the previous ones.
     */
    public static void init(Context context) {
        instance = new NavigationDrawerManager(context);
    }

    /**
     * Throws instead of returning null, unlike the getInstance of the other managers.
     */
    public static NavigationDrawerManager getInstance() {
        if (instance == null)
            throw new RuntimeException("NavigationDrawerManager accessed before initialized");
        return instance;
    }

    /**
     * Takes the standard item list from NavigationDrawerItemProvider, sets the adapter and a
     * vertical LinearLayoutManager on the view, and then requests a full refresh.
     */
    private void initNavigationDrawer(Context context, RecyclerView recyclerView) {

        ArrayList<NavigationDrawerItem> navigationDrawerItemList = NavigationDrawerItemProvider
                .getStandardMenuList(context);

        navigationDrawerListAdapter = new NavigationDrawerListAdapter(navigationDrawerItemList,
                onNavDrawerItemSelectedListener, context);

        recyclerView.setAdapter(navigationDrawerListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public NavigationDrawerListAdapter getNavigationDrawerListAdapter() {
        return navigationDrawerListAdapter;
    }

    public void openDrawer(AppCompatActivity ctxt, boolean animate) {
        // All drawer calls act on the START edge and look up main_drawer_layout in the given
        // activity, so that view must be in the activity's layout.
        getDrawerLayout(ctxt).openDrawer(Gravity.START, animate);
    }

    public void closeDrawer(AppCompatActivity ctxt, boolean animate) {
        getDrawerLayout(ctxt).closeDrawer(Gravity.START, animate);
    }

    public boolean isDrawerOpen(AppCompatActivity ctxt) {
        return getDrawerLayout(ctxt).isDrawerOpen(Gravity.START);
    }

    public DrawerLayout getDrawerLayout(AppCompatActivity ctxt) {
        return ctxt.findViewById(R.id.main_drawer_layout);
    }

    public RecyclerView getRecyclerView(AppCompatActivity ctxt) {
        return ctxt.findViewById(R.id.recyclerview_navigation_drawer);
    }

    /**
     * Clears the adapter, the listener and the instance, after which getInstance throws until init
     * is called again. The RecyclerView itself keeps its adapter.
     */
    public void tearDown() {
        navigationDrawerListAdapter = null;
        onNavDrawerItemSelectedListener = null;
        instance = null;
    }

}
