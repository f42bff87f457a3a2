/*
 * Runs the app as one activity whose screens are fragments swapped into a main container, with a
 * toolbar fragment in its own container. onCreate builds the fragment controller, back navigator,
 * preference handlers and singleton managers before super.onCreate, then inflates the layout, sets
 * up the managers that work on it and shows the start screen. Menu clicks, back presses, search
 * intents and tapped links become fragment switches through the shared FragmentController. A
 * network receiver and a link listener are registered in onCreate and removed in onDestroy.
 */
package com.example.lfranken.lexikaapp;

import android.app.SearchManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.example.lfranken.lexikaapp.common.BackNavigator;
import com.example.lfranken.lexikaapp.common.BaseFragment;
import com.example.lfranken.lexikaapp.common.FragmentController;
import com.example.lfranken.lexikaapp.common.manager.DialogManager;
import com.example.lfranken.lexikaapp.common.manager.FavoriteShareIntentionManager;
import com.example.lfranken.lexikaapp.common.manager.FragmentClickManager;
import com.example.lfranken.lexikaapp.common.manager.NavigationDrawerManager;
import com.example.lfranken.lexikaapp.common.manager.StartLayoutAnimationManager;
import com.example.lfranken.lexikaapp.common.manager.SucheManager;
import com.example.lfranken.lexikaapp.common.manager.ToolbarManager;
import com.example.lfranken.lexikaapp.data.FavoritePreferenceHandler;
import com.example.lfranken.lexikaapp.data.data_handling.ConnectionManager;
import com.example.lfranken.lexikaapp.data.data_handling.LexikaLoadManager;
import com.example.lfranken.lexikaapp.data.data_handling.NetworkStateReceiver;
import com.example.lfranken.lexikaapp.datenschutz.DatenschutzFragment;
import com.example.lfranken.lexikaapp.impressum.ImpressumFragment;
import com.example.lfranken.lexikaapp.lexikon.lexikon_detail.LexikonDetailFragment;
import com.example.lfranken.lexikaapp.start.StartFragment;
import com.example.lfranken.lexikaapp.suche.LexikonSelectionPreferenceHandler;
import com.example.lfranken.lexikaapp.suche.SucheFragment;
import com.example.lfranken.lexikaapp.toolbar.ToolbarFragment;

import text_formating.GGLLinkMovementMethod;

public class MainActivity extends AppCompatActivity implements GGLLinkMovementMethod.GGLLinkMovementMethodListener {


    public static final String TAG = MainActivity.class.getSimpleName();

    private BackNavigator backNavigator;

    /**
     * One instance is shared with FragmentClickManager and BackNavigator, so their switches go
     * through the same controller.
     */
    private FragmentController fragmentController;

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "--onResume--");

        // Drops views still running an exit animation from a fragment transition, so they are not
        // left drawn when the activity returns to the foreground.
        FrameLayout container = findViewById(R.id.fragment_view_container);
        if (container != null) {
            container.clearDisappearingChildren();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "--onCreate--");

        // These run before super.onCreate, so the controllers and handlers exist before the
        // framework restores saved fragments.
        initWebHandling();
        initControllerAndManager();

        initPreferences();

        setScreenOrientation();

        // The theme is set before super.onCreate and setContentView so the inflated views use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


        // The managers below are set up only after setContentView and initMainContainer have put
        // their views in place.
        initMainContainer();
        initManagerNeedingLayout();

        ToolbarFragment toolbarFragment = ToolbarManager.getInstance().getToolbarFragment();
        // With both flags false this reaches the two-argument overload, so no back stack entry is
        // made and the call is skipped if the container already holds a BaseFragment with the same
        // id.
        fragmentController.replaceFragmentInView(toolbarFragment, R.id.toolbar_container, false, false);


        // After a recreation the fragment manager restores the earlier fragment into the
        // container, so the start screen is added only on a fresh start.
        if (FragmentController.getFragmentInView(R.id.fragment_view_container) == null) {
            fragmentController.replaceFragmentInView(StartFragment.newInstance(), R.id.fragment_view_container);
        }

    }

    @Override
    protected void onStart() {
        Log.d(TAG, "--onStart--");
        super.onStart();
    }


    /**
     * --------------------------
     * Init methods
     * --------------------------
     */

    private void initWebHandling() {
        // Lifts every StrictMode thread restriction for the calling main thread, including disk
        // and network checks.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        GGLLinkMovementMethod.addListener(this); //listener for link utilization
        GGLLinkMovementMethod.setClickResponseColor(ContextCompat.getColor(this, R.color.colorLightBurgundy));
    }

    private void initMainContainer() {
        // Inflated with the container as parent for its layout params but not attached, then added
        // explicitly.
        FrameLayout main_container = findViewById(R.id.main_container);
        main_container.addView(getLayoutInflater().inflate(R.layout.container_with_toolbar_layout, main_container, false));
    }

    private void initControllerAndManager() {
        // The controller must exist before FragmentClickManager and BackNavigator receive it, and
        // NetworkStateReceiver.init must run before its instance is registered.
        FragmentManager fragmentManager = getSupportFragmentManager();

        fragmentController = new FragmentController(fragmentManager);

        FavoriteShareIntentionManager.init();
        FragmentClickManager.init(fragmentController);

        backNavigator = new BackNavigator(this, fragmentManager, fragmentController);

        LexikaLoadManager.init(this);
        NetworkStateReceiver.init();
        registerReceiver(NetworkStateReceiver.getInstance(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void initManagerNeedingLayout() {
        NavigationDrawerManager.init(this);
        // Reads the adapter from NavigationDrawerManager, so it must follow
        // NavigationDrawerManager.init.
        fragmentController.initNavigationDrawerUpdater();
        ToolbarManager.init(this);
        StartLayoutAnimationManager.init(this);
    }

    private void initPreferences() {
        LexikonSelectionPreferenceHandler.init(this);
        FavoritePreferenceHandler.init(this);
    }

    private void setScreenOrientation() {
        if (isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public boolean isTablet() {
        // A boolean resource, so its value is chosen per resource configuration.
        return getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * --------------------------
     * Handle toolbar and menu clicks
     * --------------------------
     */

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so the icon and SucheManager are set up again on
        // every pass.
        MenuItem item = menu.findItem(R.id.toolbar_search_item);
        SearchView searchView = (SearchView) item.getActionView();
        //set right icon for minified search view
        ImageView searchButton = searchView.findViewById(R.id.search_button);
        searchButton.setImageResource(R.drawable.ic_search_black_24);
        SucheManager.init(this, menu);

        // When the search screen is already shown, the search field is opened and given the
        // toolbar manager's query listener.
        if (FragmentController.fragmentInViewHasId(R.id.fragment_view_container, BaseFragment.SUCHE_FRAGMENT)) {
            SucheManager.getInstance().getSearchItem().expandActionView();
            SucheManager.getInstance().getSearchView().setOnQueryTextListener(ToolbarManager.getOnQueryTextListener());
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.standard_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle toolbar item clicks here.
        switch (item.getItemId()) {
            case R.id.toolbar_search_item:
                // With the drawer open the click falls through to super; otherwise the search
                // screen goes on the back stack, and the id check ignores a click while it is
                // shown.
                boolean drawerIsOpened = NavigationDrawerManager.getInstance().isDrawerOpen(this);
                if (drawerIsOpened) {
                    break;
                } else {
                    fragmentController.replaceFragmentInView(SucheFragment.newInstance(), R.id.fragment_view_container, true, true);
                    return true;
                }

            case R.id.toolbar_empfehlen_item:
                FavoriteShareIntentionManager.getInstance().recommendAppSharingIntention(this);
                return true;

            case R.id.toolbar_impressum_item:
                fragmentController.replaceFragmentInView(ImpressumFragment.newInstance(), R.id.fragment_view_container, true, true);
                return true;

            // A click with the drawer already open is consumed without effect; otherwise the
            // drawer opens and the event still goes to super.
            case R.id.toolbar_burger_item:
                if (NavigationDrawerManager.getInstance().isDrawerOpen(this)) {
                    return true;
                }
                NavigationDrawerManager.getInstance().openDrawer(this, true);
                break;

            // Both favorite icons share one handler, which gets the fragment now in the main
            // container.
            case R.id.artikel_detail_toolbar_favorite_active:
            case R.id.artikel_detail_toolbar_favorite:
                FavoriteShareIntentionManager.getInstance().notifyFavoriteButtonClicked((BaseFragment) FragmentController.getFragmentInView(R.id.fragment_view_container), this);
                return true;

            case R.id.artikel_detail_toolbar_share:
                FavoriteShareIntentionManager.getInstance().extractSharingIntentionFromFragment((BaseFragment) FragmentController.getFragmentInView(R.id.fragment_view_container), this);
                return true;

            case R.id.toolbar_datenschutz_item:
               fragmentController.replaceFragmentInView(DatenschutzFragment.newInstance(), R.id.fragment_view_container, true, true);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first and closes without touching the back stack.
        if (NavigationDrawerManager.getInstance().isDrawerOpen(this)) {
            NavigationDrawerManager.getInstance().closeDrawer(this, true);
            return;
        }
        backNavigator.navigateBack(R.id.fragment_view_container);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The query is written into the search view only when it differs from the current text, so
        // repeating the shown query does not set it again.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            String currentQuery = SucheManager.getInstance().searchView_getQuery();
            if (!query.equals(currentQuery)) {
                SucheManager.getInstance().searchView_setQuery(query, true);
            }
        }
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "--onPause--");
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "--onStop--");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "--onDestroy--");


        super.onDestroy();
        // Both listener lists are static, so they are emptied here; this removes every listener,
        // not only this activity's.
        NetworkStateReceiver.removeAllListeners();
        GGLLinkMovementMethod.removeAllListeners();
        unregisterReceiver(NetworkStateReceiver.getInstance());
    }

    @Override
    public void handleClickedLink(String url) {
        Uri uri = Uri.parse(url);

        // A link whose query contains nid=42 yields "42" and opens that detail page; without nid
        // it opens externally only if it matches Patterns.WEB_URL, otherwise nothing happens.
        String nid = uri.getQueryParameter("nid");

        // Checked first, so without Wi-Fi or mobile data no link opens and only the dialog
        // appears.
        if (!ConnectionManager.hasNetworkWifiOrMobileConnection(this)) {
            DialogManager.makeNoInternetConnectionStandardDialog(this);
            return;
        }

        if (nid != null) {
            // withCheck is false, so a link on one detail page opens another detail page although
            // both report the same id.
            fragmentController.replaceFragmentInView(LexikonDetailFragment.newInstance(nid), R.id.fragment_view_container, true, false);
        } else if (Patterns.WEB_URL.matcher(url).matches()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
