package com.example.lfranken.lexikaapp.common.manager;

import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.common.FragmentController;
import com.example.lfranken.lexikaapp.toolbar.ToolbarFragment;

/**
 * ToolbarManager inflates the toolbars of the app and hands them to the toolbarFragment,
 * together with the toolbar shadow.
 * The toolbar style and title are changed through the setUpToolbar.. methods.
 * ToolbarManager at the same time sets the menus and OptionMenuItemClick Listeners.
 */
public class ToolbarManager implements ToolbarFragment.ToolbarSetUpListener {
    public static final String TAG = ToolbarManager.class.getSimpleName();
    /**
     * Static, so the listener survives tearDown and re-init. It is stored here until
     * setUpToolbarForSearch attaches it to the SearchView.
     */
    private static SearchView.OnQueryTextListener onQueryTextListener;
    private static ToolbarManager instance;

    private Menu favoriteAndShareMenu;
    private ToolbarFragment toolbarFragment;
    private boolean recentSearchItemCollapseWasAutomatically = false; //set while the search item is collapsed programmatically, so the collapse doesn't call onBackPressed.

    private ToolbarManager(AppCompatActivity activity){
        initToolbars(activity);
    }

    public static void init(AppCompatActivity activity){
        instance = new ToolbarManager(activity);
    }

    public static ToolbarManager getInstance() { return instance; }

    /**
     * Only the instance is cleared. The static query listener keeps its value.
     */
    public static void tearDown(){
        instance = null;
    }

    private void initToolbars(AppCompatActivity activity){
        Log.d(TAG, "--initToolbars--");

        final LayoutInflater inflater = activity.getLayoutInflater();

        FrameLayout toolbarContainer = activity.findViewById(R.id.toolbar_container);

        //inflate toolbars
        Toolbar tb = (Toolbar) inflater.inflate(R.layout.toolbar, toolbarContainer, false);
        Toolbar tbArtikel = (Toolbar) inflater.inflate(R.layout.toolbar_artikel_detail, toolbarContainer, false);

        activity.setSupportActionBar(tb); //REQUIRES to extend the Activity class from "AppCompatActivity"!

        ActionBar actionBar = activity.getSupportActionBar();

        if(actionBar != null) {
            // The action bar's own title is turned off. Titles go through initNewToolbarStyle
            // instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The comparison is strict. LOLLIPOP is API 21, so the custom overflow icon is only set
        // from API 22 on.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            tb.setOverflowIcon(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_more_info_black_12_24));
        }

        ActionMenuView amvBurger = tb.findViewById(R.id.amv_toolbar_burger_item);
        // Clicks in each ActionMenuView are routed to onOptionsItemSelected, so they are handled
        // like normal options menu items. Both burger views inflate the same menu, so they share
        // item ids.
        amvBurger.setOnMenuItemClickListener(activity::onOptionsItemSelected);

        ActionMenuView amvArtikelToolbarBurger = tbArtikel.findViewById(R.id.amv_toolbar_burger_item);
        amvArtikelToolbarBurger.setOnMenuItemClickListener(activity::onOptionsItemSelected);

        ActionMenuView amvArtikelToolbarFavoriteAndShare = tbArtikel.findViewById(R.id.amv_toolbar_artikel_share_favorite_item);
        amvArtikelToolbarFavoriteAndShare.setOnMenuItemClickListener(activity::onOptionsItemSelected);

        final MenuInflater menuInflater = activity.getMenuInflater();
        menuInflater.inflate(R.menu.burger_menu, amvBurger.getMenu());
        menuInflater.inflate(R.menu.burger_menu, amvArtikelToolbarBurger.getMenu());
        menuInflater.inflate(R.menu.favorite_share_menu, amvArtikelToolbarFavoriteAndShare.getMenu());

        favoriteAndShareMenu = amvArtikelToolbarFavoriteAndShare.getMenu();

        // An existing fragment is reused after the activity is recreated, instead of creating a
        // second one.
        toolbarFragment = (ToolbarFragment) FragmentController.findFragmentByTag(ToolbarFragment.TAG);
        if(toolbarFragment == null){
            toolbarFragment = ToolbarFragment.newInstance();
        }

        toolbarFragment.initToolbars(toolbarContainer, tb, tbArtikel, activity.findViewById(R.id.toolbar_shadow));
        toolbarFragment.setToolbarShadow(activity.findViewById(R.id.toolbar_shadow));

        Log.d(TAG, "initToolbars: amvArtikelToolbarFavoriteAndShare.getWidth(): " + amvArtikelToolbarFavoriteAndShare.getWidth());
        Log.d(TAG, "initToolbars: amvArtikelToolbarFavoriteAndShare.left: " + amvArtikelToolbarFavoriteAndShare.getLeft());
        Log.d(TAG, "initToolbars: amvArtikelToolbarFavoriteAndShare.getWidth(): " + amvArtikelToolbarFavoriteAndShare.getRight());

        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the measured width is the
        // natural width of the menu's content. The value is only logged.
        amvArtikelToolbarFavoriteAndShare.measure(0,0);

        Log.d(TAG, "initToolbars: amvArtikelToolbarFavoriteAndShare.getMeasuredWidth(): " + amvArtikelToolbarFavoriteAndShare.getMeasuredWidth());

    }

    /**
     * setUpToolbar changes the toolbar design. The search item is collapsed if it is expanded.
     * @param title the toolbar title
     * @param style the type of the toolbar style
     * @param goingBackwards whether the switch animates as going back
     */
    @Override
    public void setUpToolbar(String title, int style, boolean goingBackwards){
        SucheManager sucheManager = SucheManager.getInstance();
        MenuItem searchItem = null;

        if(sucheManager != null) {
            searchItem = sucheManager.getSearchItem();
        }

        // The flag is lowered right after the collapse. SucheManager reads it in its collapse
        // listener to skip onBackPressed for this programmatic collapse.
        recentSearchItemCollapseWasAutomatically = true; //this ensures that the activity doesn't switch the fragment
        if(searchItem != null && searchItem.isActionViewExpanded()){
            //collapse the search bar
            searchItem.collapseActionView();
        }
        recentSearchItemCollapseWasAutomatically = false;

        // This relies on init having run. toolbarFragment is assigned only in initToolbars.
        toolbarFragment.initNewToolbarStyle(title, style, goingBackwards);
    }

    /**
     * setUpToolbarForSearch changes the toolbar design, expands the search item and sets the
     * stored onQueryTextListener on the searchView.
     * @param title the toolbar title
     * @param style the type of the toolbar style
     * @param goingBackwards whether the switch animates as going back
     */
    @Override
    public void setUpToolbarForSearch(String title, int style, boolean goingBackwards){

        // The style is applied even when SucheManager is not initialized yet. In that case, the
        // search item is not expanded and no listener is attached.
        toolbarFragment.initNewToolbarStyle(title, style, goingBackwards);

        SucheManager sucheManager = SucheManager.getInstance();
        if(sucheManager == null){
            return; // SucheManager is not initialized yet
        }
        MenuItem searchItem = sucheManager.getSearchItem();
        SearchView searchView = sucheManager.getSearchView();

        if(searchItem !=null && !searchItem.isActionViewExpanded()){
            // Expansion goes through SucheManager's expand listener, which refuses it while the
            // navigation drawer is open.
            searchItem.expandActionView();
        }
        if(searchView != null){
            // A null stored listener removes any listener the SearchView had before.
            searchView.setOnQueryTextListener(onQueryTextListener);
        }
    }
    @Override
    public void setSearchViewOnQueryTextListener(SearchView.OnQueryTextListener queryTextListener){
        ToolbarManager.onQueryTextListener = queryTextListener;
    }
    public static SearchView.OnQueryTextListener getOnQueryTextListener() {
        return onQueryTextListener;
    }

    /**
     * Package-private so that only the managers in this package read the flag.
     */
    boolean recentSearchItemCollapseWasAutomatically(){
        return recentSearchItemCollapseWasAutomatically;
    }
    public Menu getFavoriteAndShareMenu() {
        return favoriteAndShareMenu;
    }

    public ToolbarFragment getToolbarFragment() {
        Log.d(TAG, "--getToolbarFragment-- " + toolbarFragment);
        return toolbarFragment;
    }
}
