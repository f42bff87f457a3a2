/*
 * Handles the favorite toggle and sharing for the lexicon detail screen, plus the app
 * recommendation share. It is a singleton that is created once: init must run before getInstance
 * returns anything but null. A favorite click goes to FavoritePreferenceHandler, and then the
 * toolbar's two favorite menu items are switched to match the model's state as it reads
 * afterwards. renderFavorite applies the same toolbar and button sync. Share requests build a
 * subject and a plain-text body and pass them to the system chooser through an ACTION_SEND intent.
 */
package com.example.lfranken.lexikaapp.common.manager;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.Menu;

import com.example.lfranken.grundgesetzlexikalibrary.custom_views.Button;
import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.common.BaseFragment;
import com.example.lfranken.lexikaapp.data.FavoritePreferenceHandler;
import com.example.lfranken.lexikaapp.data.data_models.BaseDataModel;
import com.example.lfranken.lexikaapp.data.data_models.LexikonEintragModel;
import com.example.lfranken.lexikaapp.lexikon.lexikon_detail.LexikonDetailFragment;

public class FavoriteShareIntentionManager {

    public static final String TAG = FavoriteShareIntentionManager.class.getSimpleName();
    /**
     * Shared by all callers. It stays null until init runs and is then kept, because later init
     * calls return early.
     */
    private static FavoriteShareIntentionManager instance;

    private FavoriteShareIntentionManager() {
    }

    public static void init() {
        if (instance != null)
            return;
        instance = new FavoriteShareIntentionManager();
    }

    public static FavoriteShareIntentionManager getInstance() {
        return instance;
    }

    // only the lexikon detail fragment has a favorite button
    public void notifyFavoriteButtonClicked(
            BaseFragment baseFragment, Context ctxt) {
        // The cast below relies on this id belonging only to LexikonDetailFragment.
        if (baseFragment.getFragmentId() != BaseFragment.LEXIKON_DETAIL_FRAGMENT)
            return;

        LexikonDetailFragment lexikonDetailFragment = (LexikonDetailFragment) baseFragment;

        Button favoriteButton = lexikonDetailFragment.getButtonFavorite();
        // The same model object is passed to the handler and then read again for the toolbar
        // state.
        BaseDataModel dataModel = lexikonDetailFragment.getLexikonEintragModel();

        Log.d(TAG, "notifyFavoriteButtonClicked: model " + (dataModel.isFavorite() ? "is" : "is not") + " favorite");

        // The toolbar is switched after this call, so it shows the favorite state the model has
        // once the handler has processed the click.
        FavoritePreferenceHandler.getInstance().favoriteOnClick(ctxt, dataModel, favoriteButton);
        switchToolbarFavorite(dataModel.isFavorite());
    }

    private void switchToolbarFavorite(boolean isCurrentlyFavorite) {
        // Exactly one of the two items is visible: the plain one when the entry is not a favorite,
        // the active one when it is. ToolbarManager must already hold the favorite and share menu,
        // and the items are looked up by id on each call.
        Menu menu = ToolbarManager.getInstance().getFavoriteAndShareMenu();
        menu.findItem(R.id.artikel_detail_toolbar_favorite).setVisible(!isCurrentlyFavorite);
        menu.findItem(R.id.artikel_detail_toolbar_favorite_active).setVisible(isCurrentlyFavorite);
    }

    /**
     * Syncs the toolbar and the button to the model's current favorite state; this class itself
     * does not change that state here.
     */
    public void renderFavorite(BaseDataModel dataModel, Button favoriteButton, Context ctxt) {
        switchToolbarFavorite(dataModel.isFavorite());
        FavoritePreferenceHandler.getInstance().renderFavoriteButton(ctxt, dataModel, favoriteButton);
    }

    /**
     * Only the lexikon detail fragment produces share content; other fragments, or a null model,
     * share nothing.
     */
    public void extractSharingIntentionFromFragment(BaseFragment baseFragment, Context ctxt) {
        Log.d(TAG, "--extractSharingIntentionFromFragment--");
        int fragmentIdentifier = baseFragment.getFragmentId();

        // Both stay null unless the fragment is a detail fragment with a model, and in that case
        // the share step below is skipped.
        String shareSubject = null;
        String shareBody = null;

        if (fragmentIdentifier == BaseFragment.LEXIKON_DETAIL_FRAGMENT) {
            LexikonEintragModel lexikonEintragModel = ((LexikonDetailFragment) baseFragment)
                    .getLexikonEintragModel();
            if (lexikonEintragModel != null) {
                shareSubject = lexikonEintragModel.getTitle();
                // Missing content still produces a share with an empty body, because only a null
                // body blocks sharing.
                if (lexikonEintragModel.getContent() == null) {
                    shareBody = "";
                } else {
                    // The HTML becomes plain text, then the URL and, if the entry has one, the
                    // footer follow, each after a blank line: "text\n\nurl\n\nfooter".
                    shareBody = Html
                            .fromHtml(lexikonEintragModel.getContent())
                            .toString() + "\n\n" + lexikonEintragModel.getUrl_www() +
                            (lexikonEintragModel.hasFooter() ? "\n\n" + lexikonEintragModel.getFooter() : "");
                }
            }
        }

        // The subject is the standard share prefix from resources and the entry title, joined by
        // one space.
        if ((shareSubject != null) && (shareBody != null)) {
            startShareIntent(ctxt.getResources().getString(R.string.standard_share_subject)
                            + " " + shareSubject,
                    shareBody,
                    ctxt);
        }
    }

    /**
     * Shares the recommendation subject and body from string resources; unlike the fragment share,
     * nothing is checked first.
     */
    public void recommendAppSharingIntention(Context ctxt) {
        startShareIntent(ctxt.getResources().getString(R.string.app_empfehlen_subject),
                ctxt.getResources().getString(R.string.app_empfehlen_body),
                ctxt);
    }

    /**
     * Puts subject and body into the SUBJECT and TEXT extras of a text/plain ACTION_SEND intent.
     * The context must be able to start activities.
     */
    private void startShareIntent(String shareSubject, String shareBody, Context ctxt) {

        Log.d(TAG, "--startShareIntent--");
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        Log.d(TAG, "shareSubject: " + shareSubject);
        Log.d(TAG, "shareBody: " + shareBody);

        // createChooser lets the user pick the target app each time; its title "Share via" is a
        // literal, not a string resource.
        ctxt.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

}
