/*
 * A process-wide singleton over a private SharedPreferences file. It stores one boolean per
 * lexicon, keyed by its short name, and a first-start flag. init must run before getInstance,
 * which throws otherwise. A lexicon that was never set reads as enabled.
 */
package com.example.lfranken.lexikaapp.suche;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.lfranken.lexikaapp.common.PreferenceHandler;
import com.example.lfranken.lexikaapp.data.data_handling.LexikaLoadManager;
import com.example.lfranken.lexikaapp.data.data_models.LexikonModel;

import java.util.List;

public class LexikonSelectionPreferenceHandler implements PreferenceHandler {

    public static final String TAG = LexikonSelectionPreferenceHandler.class.getSimpleName();
    private static final String PREF_NAME = "com.example.lfranken.lexikaapp.LEXIKA_SELECTION";
    /**
     * Created once by init; later init calls keep the existing instance.
     */
    private static LexikonSelectionPreferenceHandler instance;
    private final SharedPreferences sharedPreferences;

    private LexikonSelectionPreferenceHandler(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance; the context of any call
     * after the first is ignored.
     */
    public static synchronized void init(Context context) {
        if (instance != null) {
            return;
        }
        instance = new LexikonSelectionPreferenceHandler(context);
    }

    public static LexikonSelectionPreferenceHandler getInstance() {
        if (instance == null) {
            throw new RuntimeException("LexikonSelectionPreferenceHandler accessed before initialized!");
        }
        return instance;
    }

    // Returns true only on the first call, then marks the first start as done
    @Override
    public boolean isFirstTime() {
        // A missing key defaults to true. The first call reads true and writes false, and every
        // later call returns false until clearAll.
        boolean answer = sharedPreferences.getBoolean(FIRST_TIME, true);
        // apply writes to disk asynchronously but updates the in-memory map at once, so an
        // immediate second call already sees false.
        sharedPreferences.edit().putBoolean(FIRST_TIME, false).apply();
        return answer;
    }

    @Override
    public void clearAll() {
        // Clears every key, so all lexika read as enabled again and the next isFirstTime returns
        // true.
        sharedPreferences
                .edit()
                .clear()
                .apply();
    }

    public boolean isLexikaEnabledForSearch(String lexikaKurzName) {
        // The default is true: for a lexicon short name with no stored entry, the method returns
        // enabled.
        boolean b = sharedPreferences.getBoolean(lexikaKurzName, true);
        Log.d(TAG, "isLexikaEnabledForSearch: " +lexikaKurzName + "isEnabled: " + b);
        return b;
    }

    public void setLexikaEnabledForSearch(String lexikaKurzName, boolean enabled) {
        Log.d(TAG, "setLexikaEnabledForSearch: " +lexikaKurzName + " setEnabled: " + enabled);
        sharedPreferences.edit().putBoolean(lexikaKurzName, enabled).apply();
    }


    /**
     * Reads selection from the lexicon models that LexikaLoadManager returns, not from this
     * preference file; an empty list yields false.
     */
    static boolean isAtLeastOneEnabled() {
        List<LexikonModel> lexikonList = LexikaLoadManager.getLexikonList(true);
        for (LexikonModel lexikonModel : lexikonList) {
            if (lexikonModel.isSelected()) {
                return true;
            }
        }
        return false;
    }
}
