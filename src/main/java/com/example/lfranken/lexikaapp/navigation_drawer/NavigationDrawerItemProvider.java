package com.example.lfranken.lexikaapp.navigation_drawer;

import android.content.Context;

import com.example.lfranken.lexikaapp.R;

import java.util.ArrayList;

public class NavigationDrawerItemProvider {

    /**
     * A null context gives an empty list. The order here sets the adapter positions. Home at
     * position 0 is preselected, which matches the adapter's initial lastSelectedPosition of 0.
     */
    public static ArrayList<NavigationDrawerItem> getStandardMenuList(Context context) {

        ArrayList<NavigationDrawerItem> list = new ArrayList<>();

        ArrayList<Integer> fragmentIds;

        if (context != null) {

            // Each item gets its own list. The first id in a list is the one a click reports.
            fragmentIds = new ArrayList<>();

            fragmentIds.add(0);

            NavigationDrawerItem itemHome = new NavigationDrawerItem(
                    context.getResources().getString(R.string.home),
                    R.drawable.ic_home_black_24,
                    R.drawable.ic_home_24,
                    fragmentIds);

            itemHome.setAsSelected();

            list.add(itemHome);

            fragmentIds = new ArrayList<>();
            // Fragments 4, 5 and 6 all highlight this item. A click reports only 4.
            fragmentIds.add(4);
            fragmentIds.add(5);
            fragmentIds.add(6);

            NavigationDrawerItem itemHandbuch = new NavigationDrawerItem(
                    context.getResources().getString(R.string.lexika),
                    R.drawable.ic_lexikon_black_24,
                    R.drawable.ic_lexikon_24,
                    fragmentIds);

            list.add(itemHandbuch);

            fragmentIds = new ArrayList<>();

            fragmentIds.add(8);

            NavigationDrawerItem itemFavorite = new NavigationDrawerItem(
                    context.getResources().getString(R.string.gemerkt),
                    R.drawable.ic_favorite_black_24,
                    R.drawable.ic_favorite_24,
                    fragmentIds);

            list.add(itemFavorite);
        }
        return list;
    }
}
