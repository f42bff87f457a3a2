/*
 * Stores favorite entries in a private SharedPreferences file, keyed by the entry id written as a
 * decimal string, with the entry's description label as value. A singleton is created by init and
 * fetched with getInstance, which throws if init has not run yet. Writes use apply, so later reads
 * see them at once while the disk write happens in the background. The view helpers flip a model's
 * favorite state and redraw a button icon, but only for lexikon entry and keyword models.
 */
package com.example.lfranken.lexikaapp.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.lfranken.grundgesetzlexikalibrary.custom_views.Button;
import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.common.PreferenceHandler;
import com.example.lfranken.lexikaapp.data.data_models.BaseDataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FavoritePreferenceHandler implements PreferenceHandler {

    // ====================    CLASS VARS    ====================

    /**
     * Classname String for debugging purposes
     */
    public static final String TAG = FavoritePreferenceHandler.class.getSimpleName();

    /**
     * name of preferences file
     */
    private static final String PREF_NAME = "com.example.lfranken.lexikaapp.FAVORITES";

    private final SharedPreferences sharedPreferences;

    /**
     * Set once by the first init call and never replaced afterwards.
     */
    private static FavoritePreferenceHandler instance;

    // ====================    SET-UP and INIT    ====================

    /**
     * Private constructor. Using {@link #init(Context context)} before {@link #getInstance()} is needed!
     */
    private FavoritePreferenceHandler(Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two concurrent first calls still create one instance; any later call is
     * ignored, even with a different context.
     */
    public static synchronized void init(Context context) {
        if (null != instance) {
            return;
        }
        instance = new FavoritePreferenceHandler(context);
    }

    public static FavoritePreferenceHandler getInstance() {
        if (null == instance) {
            throw new RuntimeException("LexikonSelectionPreferenceHandler accessed before initialized!");
        }
        return instance;
    }

    // ====================    Save Favorite and remove Favorite    ====================

    @Override
    public void clearAll() {
        sharedPreferences.edit().clear().apply();
    }

    public void putNewFavorite(int id, String descriptionLabel) {
        // Putting an id that already exists overwrites its label; an empty label would read back
        // as not a favorite, because isFavorite treats an empty value as absent.
        sharedPreferences.edit().putString(String.valueOf(id), descriptionLabel).apply();
    }

    public void removeFavorite(int id) {
        sharedPreferences.edit().remove(String.valueOf(id)).apply();
    }

    public boolean isFavorite(int id) {
        // A missing key yields the empty default, so ids that were never stored and ids stored
        // with an empty label both count as not favorite.
        String favorite = sharedPreferences.getString(String.valueOf(id), "");
        return !favorite.isEmpty();
    }

    // ====================    Favorite List    ====================

    /**
     * get all favorite entries as List of identifiable pairs (id, entry description)
     */
    public List<Pair<Integer, String>> getAllFavoriteEntries() {
        // Every key must parse as an integer and every value must be a String, which holds as long
        // as entries come from putNewFavorite; the result follows the map's iteration order, not
        // id order.
        Map<String, ?> allEntries = sharedPreferences.getAll();
        List<Pair<Integer, String>> result = new ArrayList<>();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            Pair<Integer, String> favoriteEntry = new Pair<>(Integer.parseInt(entry.getKey()), (String) entry.getValue());
            result.add(favoriteEntry);
        }
        return result;
    }

    // ====================    Simple Generic Pair Implementation    ====================

    public class Pair<L, R> {

        /**
         * Both parts must be non-null, since hashCode, equals and toString call methods on them
         * directly.
         */
        private final L left;
        private final R right;

        public Pair(L left, R right) {
            this.left = left;
            this.right = right;
        }

        public L getLeft() {
            return left;
        }

        public R getRight() {
            return right;
        }

        @Override
        public int hashCode() {
            return left.hashCode() ^ right.hashCode();
        }

        @Override
        public boolean equals(Object object) {
            // Any Pair passes this check whatever its type arguments, and the parts are then
            // compared with their own equals, so Pair(1, "a") equals another Pair(1, "a").
            if (!(object instanceof Pair)) return false;
            //noinspection unchecked
            Pair pair = (Pair<L, R>) object;
            return (left.equals(pair.getLeft()) && right.equals(pair.getRight()));
        }

        @Override
        public String toString() {
            return ("(" + left.toString() + " | " + right.toString() + ")");
        }
    }

    @Override
    public boolean isFirstTime() {
        // The favorites file keeps no first-run state, so this always reports false.
        return false;
    }

    // ========================================   View Handler Methods   ======================================

    public void favoriteOnClick(final Context context, BaseDataModel model, Button favButton) {
        // Models of any other type are left unchanged and the button is not redrawn.
        if (!canModelTypeBeFavorite(model)) return;

        // The model's setFavorite stores or removes the favorite in these preferences.
        model.setFavorite(!model.isFavorite());

        // Redrawn right after the toggle so the icon reflects the new state.
        renderFavoriteButton(context, model, favButton);
    }

    public void renderFavoriteButton(final Context context, BaseDataModel model, final Button favButton) {
        if (!canModelTypeBeFavorite(model)) return;

        // A null button is accepted and just skips drawing, after the model type check.
        if (null == favButton) return;

        if (model.isFavorite()) {
            favButton.setNewIconDrawable(context, R.drawable.ic_favorite_active_24);
        } else {
            favButton.setNewIconDrawable(context, R.drawable.ic_favorite_24);
        }
    }

    /**
     * only lexikon entries and keywords can be marked as favorite
     */
    private boolean canModelTypeBeFavorite(BaseDataModel model) {
        int modelType = model.getModelType();
        if (modelType != BaseDataModel.LEXIKON_EINTRAG_MODEL && modelType != BaseDataModel.LEXIKON_STICHWORT_MODEL) {
            return false;
        }
        return true;
    }
}
