/*
 * Holds the static Retrofit service for the lexicon web API and the fixed catalogue of lexicons
 * the app offers. init builds the service once and fills two lists: one with full entries, whose
 * info text and drawable depend on whether the device is a tablet, and one with name-only entries.
 * The load methods wrap the API calls and can move work to the io scheduler and results to the
 * Android main thread. initApiService must run before any load method, since they use
 * lexikaApiService without a null check. Lexicon ids map to entries through the number in brackets
 * in each query key.
 */
package com.example.lfranken.lexikaapp.data.data_handling;

import android.content.Context;

import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.data.data_models.LexikonEintragModel;
import com.example.lfranken.lexikaapp.data.data_models.LexikonModel;
import com.example.lfranken.lexikaapp.data.data_models.LexikonStichwortModel;
import com.example.lfranken.lexikaapp.data.data_models.StichwortDesTagesModel;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LexikaLoadManager {

    // ====================    CLASS VARS    ====================

    /**
     * Classname String for debugging purposes
     */
    public static final String TAG = LexikaLoadManager.class.getSimpleName();

    /**
     * Keys for the Query-Map to add Query-parameters to the url
     */
    public static final String SUCHWORT_KEY = "lsuchwort";
    /**
     * Also used inside LexikaApiService's request annotations, so it has to stay a compile-time
     * constant.
     */
    public static final String NID_KEY = "nid";
    static final String SIEHEAUCHIMCONTENT_KEY = "sieheauchimcontent";

    /**
     * Concatenated into a GET path in LexikaApiService, so like NID_KEY it must stay a
     * compile-time constant.
     */
    static final String STICHWORTDESTAGES_VALUE = "stichwortdestages";

    /**
     * Set-Up for Retrofit; the system property lexika.baseUrl points the app at another server
     */
    private static final String BASE_URL = System.getProperty("lexika.baseUrl", "https://www.bpb.de/ajax/");
    /**
     * Timeouts in seconds, applied to the OkHttp client in initApiService.
     */
    private static final int TIMEOUT_CONNECT = 30;
    private static final int TIMEOUT_READ = 30;
    private static final int TIMEOUT_WRITE = 20;

    /**
     * Null until initApiService runs; afterwards shared by every load method.
     */
    private static LexikaApiService lexikaApiService;

    /**
     * available lexikas. The name is displayed to the user, the key is used as query parameter identifier
     */

    private static List<LexikonModel> lexikonList = new ArrayList<>();
    /**
     * Same lexicons in the same order as lexikonList, but without info text or drawable.
     */
    private static List<LexikonModel> lexikonNameOnlyList = new ArrayList<>();
    private static final String DAS_POLITIKLEXIKON_NAME = "Das Politiklexikon", EINFACH_POLITIK_LEXIKON_NAME = "einfach Politik", EUROPA_LEXIKON_NAME = "Europalexikon",
            DUDEN_WIRTSCHAFT_LEXIKON_NAME = "Duden Wirtschaft", ISLAM_LEXIKON_NAME = "Kleines Islam-Lexikon",
            FISCHER_WELTMANACH_LEXIKON_NAME = "Fischer Weltalmanach", DUDEN_RECHT_LEXIKON_NAME = "Das Rechtslexikon",
            JUNGES_POLITIK_LEXIKON_NAME = "Junges Politik-Lexikon";

    /**
     * Each key is sent as a query parameter name; the bracketed number is the lexikon id that
     * getLexikonForLexikonId matches, for example id 10 finds lexika-typ[10].
     */
    private static final String EINFACH_POLITIK_LEXIKON_KEY = "lexika-typ[11]", DAS_POLITIKLEXIKON_KEY = "lexika-typ[3]", DUDEN_WIRTSCHAFT_LEXIKON_KEY = "lexika-typ[5]",
            ISLAM_LEXIKON_KEY = "lexika-typ[6]", FISCHER_WELTMANACH_LEXIKON_KEY = "lexika-typ[7]", DUDEN_RECHT_LEXIKON_KEY = "lexika-typ[8]",
            JUNGES_POLITIK_LEXIKON_KEY = "lexika-typ[9]", EUROPA_LEXIKON_KEY = "lexika-typ[10]";

    /**
     * io scheduler for the network work and the Android main thread for delivering results; both
     * are applied only when a caller asks for threading.
     */
    private static final Scheduler threadExecuter = Schedulers.io();
    private static final Scheduler postExecutionThread = AndroidSchedulers.mainThread();

    private static final int EINFACH_POLITIK_ITALIC_END = 7; // string from 0 to 7

    // ====================    SET-UP and INIT    ====================

    public static void init(Context context) {
        // Both steps skip work that is already done, so calling init again is harmless.
        initApiService();
        initLexikonList(context);
    }

    public static void initApiService() {
        // Built only once; later calls keep the existing service and its settings.
        if (null == lexikaApiService) {
            // Setting up of OkHttp client to use Timeout Setting
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_CONNECT, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS)
                    .build();

            // Initialisation of Retrofit
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            // Create of Retrofit Service Class
            lexikaApiService = retrofit.create(LexikaApiService.class);
        }
    }

    private static void initLexikonList(Context context) {
        // Filled only while empty, so the context of the first call decides between tablet and
        // phone drawables for as long as the lists live.
        if (lexikonList.size() == 0) {
            // Resource boolean that picks the _tablet variant of each drawable.
            final boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
            lexikonList.add(new LexikonModel(DAS_POLITIKLEXIKON_NAME, DAS_POLITIKLEXIKON_KEY, context.getResources().getString(R.string.lexikon_3_info), isTablet ? R.drawable.politiklexikon_2_tablet : R.drawable.politiklexikon_2));
            lexikonList.add(new LexikonModel(DUDEN_WIRTSCHAFT_LEXIKON_NAME, DUDEN_WIRTSCHAFT_LEXIKON_KEY, context.getResources().getString(R.string.lexikon_5_info), isTablet ? R.drawable.duden_wirtschaft_5_tablet : R.drawable.duden_wirtschaft_5));
            lexikonList.add(new LexikonModel(ISLAM_LEXIKON_NAME, ISLAM_LEXIKON_KEY, context.getResources().getString(R.string.lexikon_6_info), isTablet ? R.drawable.islamlexikon_6_tablet : R.drawable.islamlexikon_6));
            lexikonList.add(new LexikonModel(FISCHER_WELTMANACH_LEXIKON_NAME, FISCHER_WELTMANACH_LEXIKON_KEY, context.getResources().getString(R.string.lexikon_7_info), isTablet ? R.drawable.fischer_weltalmanach_7_tablet : R.drawable.fischer_weltalmanach_7));
            lexikonList.add(new LexikonModel(DUDEN_RECHT_LEXIKON_NAME, DUDEN_RECHT_LEXIKON_KEY, context.getResources().getString(R.string.lexikon_8_info), isTablet ? R.drawable.duden_recht_8_tablet : R.drawable.duden_recht_8));
            lexikonList.add(new LexikonModel(JUNGES_POLITIK_LEXIKON_NAME, JUNGES_POLITIK_LEXIKON_KEY, context.getResources().getString(R.string.lexikon_9_info), isTablet ? R.drawable.junge_politik_lexikon_9_tablet : R.drawable.junge_politik_lexikon_9));
            lexikonList.add(new LexikonModel(EUROPA_LEXIKON_NAME, EUROPA_LEXIKON_KEY, context.getResources().getString(R.string.lexikon_10_info), isTablet ? R.drawable.europalexikon_10_tablet : R.drawable.europalexikon_10));
            // einfach Politik is added last, with the start of its title marked for italic display
            // through setItalicStringTill.
            final LexikonModel einfachPolitik = new LexikonModel(EINFACH_POLITIK_LEXIKON_NAME, EINFACH_POLITIK_LEXIKON_KEY, context.getResources().getString(R.string.lexikon_11_info), isTablet ? R.drawable.einfach_politik_11_tablet : R.drawable.einfach_politik_11);
            einfachPolitik.setItalicStringTill(EINFACH_POLITIK_ITALIC_END);
            lexikonList.add(einfachPolitik);
        }

        if (lexikonNameOnlyList.size() == 0) {
            // Name-only entries carry null info text and drawable id 0; setNameOnlyItem returns a
            // LexikonModel, so each can be added in one expression.
            lexikonNameOnlyList.add(new LexikonModel(DAS_POLITIKLEXIKON_NAME, DAS_POLITIKLEXIKON_KEY, null, 0).setNameOnlyItem(true));
            lexikonNameOnlyList.add(new LexikonModel(DUDEN_WIRTSCHAFT_LEXIKON_NAME, DUDEN_WIRTSCHAFT_LEXIKON_KEY, null, 0).setNameOnlyItem(true));
            lexikonNameOnlyList.add(new LexikonModel(ISLAM_LEXIKON_NAME, ISLAM_LEXIKON_KEY, null, 0).setNameOnlyItem(true));
            lexikonNameOnlyList.add(new LexikonModel(FISCHER_WELTMANACH_LEXIKON_NAME, FISCHER_WELTMANACH_LEXIKON_KEY, null, 0).setNameOnlyItem(true));
            lexikonNameOnlyList.add(new LexikonModel(DUDEN_RECHT_LEXIKON_NAME, DUDEN_RECHT_LEXIKON_KEY, null, 0).setNameOnlyItem(true));
            lexikonNameOnlyList.add(new LexikonModel(JUNGES_POLITIK_LEXIKON_NAME, JUNGES_POLITIK_LEXIKON_KEY, null, 0).setNameOnlyItem(true));
            lexikonNameOnlyList.add(new LexikonModel(EUROPA_LEXIKON_NAME, EUROPA_LEXIKON_KEY, null, 0).setNameOnlyItem(true));
            final LexikonModel einfachPolitik = new LexikonModel(EINFACH_POLITIK_LEXIKON_NAME, EINFACH_POLITIK_LEXIKON_KEY, null, 0).setNameOnlyItem(true);
            einfachPolitik.setItalicStringTill(EINFACH_POLITIK_ITALIC_END);
            lexikonNameOnlyList.add(einfachPolitik);
        }
    }

    // ====================    API CALL DELEGATION METHODS    ====================

    public static Maybe<LexikonEintragModel> loadEintragWithNid(String nid, boolean shouldExecuteOnThreads) {
        // Retrofit sends no request here; the call is made only when the returned Maybe is
        // subscribed.
        Maybe<LexikonEintragModel> eintragModelMaybe = lexikaApiService.getLexikonEintragWithNid(nid);
        // With false the Maybe keeps no scheduler, so the request runs on whichever thread
        // subscribes and the caller picks the threads.
        if (shouldExecuteOnThreads) {
            eintragModelMaybe = eintragModelMaybe.subscribeOn(threadExecuter).observeOn(postExecutionThread);
        }
        return eintragModelMaybe;
    }

    public static Maybe<List<LexikonStichwortModel>> loadStichworteForQueryMap(Map<String, String> queryMap, boolean shouldExecuteOnThreads) {
        // The query map supplies all parameters, for example a lexika-typ key and SUCHWORT_KEY
        // with the search word.
        Maybe<List<LexikonStichwortModel>> stichworteListMaybe = lexikaApiService.getLexikaStichworteForQueryMap(queryMap);
        if (shouldExecuteOnThreads) {
            stichworteListMaybe = stichworteListMaybe.subscribeOn(threadExecuter).observeOn(postExecutionThread);
        }
        return stichworteListMaybe;
    }

    public static Maybe<StichwortDesTagesModel> loadStichwortDesTages(boolean shouldExecuteOnThreads) {
        // Needs no arguments because the nid value is fixed in the request path.
        Maybe<StichwortDesTagesModel> stichwortDesTagesModelMaybe = lexikaApiService.getStichwortDesTages();
        if (shouldExecuteOnThreads) {
            stichwortDesTagesModelMaybe = stichwortDesTagesModelMaybe.subscribeOn(threadExecuter).observeOn(postExecutionThread);
        }
        return stichwortDesTagesModelMaybe;
    }

    public static List<LexikonModel> getLexikonList(boolean nameOnly) {
        // Returns the static lists themselves, so changes a caller makes to them affect every
        // later caller; both are empty until init has run.
        return nameOnly ? lexikonNameOnlyList : lexikonList;
    }

    private static LexikonModel getLexikonForLexikonId(final int lexikonId) {
        // Searches only the full list, so the drawable ids it yields are real ones; returns null
        // when no key matches.
        for (LexikonModel lexikonModel : lexikonList) {
            // match the whole bracketed id, so that e.g. 1 does not match "lexika-typ[10]"
            if (lexikonModel.getKey().contains("[" + lexikonId + "]")) {
                return lexikonModel;
            }
        }
        return null;
    }

    public static String getLexikonNameForLexikonId(final int lexikonId) {
        final LexikonModel lexikonModel = getLexikonForLexikonId(lexikonId);
        // Unknown ids give an empty name; for example id 4 has no lexika-typ[4] key and yields "".
        return null != lexikonModel ? lexikonModel.getTitle() : "";
    }

    public static int getDrawableIdForLexikonId(final int lexikonId) {
        final LexikonModel lexikonModel = getLexikonForLexikonId(lexikonId);
        // Unknown ids fall back to the pocket_politik_1 drawable; for example id 1 matches no key,
        // because "[1]" is not contained in "lexika-typ[10]" or "lexika-typ[11]".
        return null != lexikonModel ? lexikonModel.getLexikonDrawableId() : R.drawable.pocket_politik_1;
    }

}
