package com.example.lfranken.lexikaapp.common.manager;

import android.app.SearchManager;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.common.BaseFragment;
import com.example.lfranken.lexikaapp.common.FragmentController;

/**
 * SucheManager is a singleton that manages the search item of the toolbar and its SearchView.
 * The instance is accessible by using the getInstance()-Method.
 */

public class SucheManager {
    public static final String TAG = SucheManager.class.getSimpleName();
    /**
     * Replaced on every init and null before the first one, so callers of getInstance must handle
     * null.
     */
    private static SucheManager instance;

    private final Menu menu;
    private final MenuItem searchItem;

    private SucheManager(AppCompatActivity activity, Menu menu){
        this.menu = menu;
        // The menu must contain toolbar_search_item, and its action view must be a SearchView for
        // getSearchView's cast.
        searchItem = menu.findItem(R.id.toolbar_search_item);
        initSucheManager(activity);
    }

    public static void init(AppCompatActivity activity, Menu menu){
        instance = new SucheManager(activity, menu);
    }

    public static SucheManager getInstance() { return instance; }

    private void initSucheManager(final AppCompatActivity activity){

        // Get the SearchView and set up of searchable configuration
        final SearchView searchView = getSearchView();

        // Assumes current activity is the searchable activity
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);

        // Without the system search service, the SearchView gets no searchable configuration, but
        // the rest of the setup still runs.
        if(searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
        }

        searchView.setIconifiedByDefault(true); // Iconify the widget by default



        // Set the width of the search EditText of the SearchView, May also be done in xml
        searchView.setMaxWidth(Integer.MAX_VALUE);

        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                // Don't allow search expanding during opened drawer
                if(NavigationDrawerManager.getInstance().isDrawerOpen(activity)){
                    // Returning false vetoes the expansion, so the search item stays collapsed and
                    // the other items stay visible.
                    return false;
                }
                setItemsVisibility(menu, searchItem, false);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {

                setItemsVisibility(menu, searchItem, true);

                if(FragmentController.fragmentInViewHasId(R.id.fragment_view_container, BaseFragment.SUCHE_FRAGMENT)){
                    // If fragment in fragmentViewContainer is searchFragment, collapsing the toolbarItem searchView should pop the backStack
                    if(!ToolbarManager.getInstance().recentSearchItemCollapseWasAutomatically()) {
                        // Only a collapse by the user navigates back. ToolbarManager.setUpToolbar
                        // raises this flag around its own collapse.
                        activity.onBackPressed();
                    }
                }
                return true;
            }
        });
    }

    // Sets the visibility of all menu items except the given one
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible){
        // Items are compared by identity, so the excepted item keeps its visibility and every
        // other item takes the given value.
        for(int i=0; i<menu.size(); ++i){
            MenuItem item = menu.getItem(i);

            if(item != exception){
                item.setVisible(visible);
            }
        }
    }

    public SearchView getSearchView(){
        return (SearchView) searchItem.getActionView();
    }

    public MenuItem getSearchItem() {
        return searchItem;
    }

    public void searchView_setQuery(String query, boolean submitSearch){
        getSearchView().setQuery(query, submitSearch);
    }
    public String searchView_getQuery(){ return getSearchView().getQuery().toString(); }
    public void searchView_clearFocus(){
        getSearchView().clearFocus();
    }
    public void searchView_setFocus(){
        SearchView searchView = getSearchView();
        searchView.setFocusable(true);
        // setIconified(false) expands the view and opens the text field.
        searchView.setIconified(false); // Expand the search field
    }
}
