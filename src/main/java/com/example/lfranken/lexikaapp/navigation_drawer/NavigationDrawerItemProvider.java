/*
 * Builds the fixed drawer menu of Home, Lexika and Gemerkt, in that order, from string and
 * drawable resources. Each item lists the screen ids that highlight it, and the first id in each
 * list is the one reported on a click. Home is marked selected here, which matches the adapter
 * starting with position 0 selected.
 */
package com.example.lfranken.lexikaapp.navigation_drawer;

import android.content.Context;

import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.common.BaseFragment;

import java.util.ArrayList;

public class NavigationDrawerItemProvider {

    public static ArrayList<NavigationDrawerItem> getStandardMenuList(Context context) {

        ArrayList<NavigationDrawerItem> list = new ArrayList<>();

        ArrayList<Integer> fragmentIds;

        // Without a context the labels cannot be read, so an empty list is returned.
        if (context != null) {

            // A fresh list for each item, because the item stores the reference it is given.
            fragmentIds = new ArrayList<>();

            fragmentIds.add(BaseFragment.START_FRAGMENT);

            NavigationDrawerItem itemHome = new NavigationDrawerItem(
                    context.getResources().getString(R.string.home),
                    R.drawable.ic_home_black_24,
                    R.drawable.ic_home_24,
                    fragmentIds);

            // Must stay in step with the adapter's starting lastSelectedPosition of 0.
            itemHome.setAsSelected();

            list.add(itemHome);

            fragmentIds = new ArrayList<>();
            // The overview, lexikon and entry screens all highlight this item. A click reports only
            // the overview.
            fragmentIds.add(BaseFragment.LEXIKA_OVERVIEW_FRAGMENT);
            fragmentIds.add(BaseFragment.LEXIKON_FRAGMENT);
            fragmentIds.add(BaseFragment.LEXIKON_DETAIL_FRAGMENT);

            NavigationDrawerItem itemLexika = new NavigationDrawerItem(
                    context.getResources().getString(R.string.lexika),
                    R.drawable.ic_lexikon_black_24,
                    R.drawable.ic_lexikon_24,
                    fragmentIds);

            list.add(itemLexika);

            fragmentIds = new ArrayList<>();

            fragmentIds.add(BaseFragment.GEMERKT_FRAGMENT);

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
