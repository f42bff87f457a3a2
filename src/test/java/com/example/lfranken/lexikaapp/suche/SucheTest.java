/*
 * Robolectric tests of the search screen. Its list holds fixed rows first: an info row, a caption,
 * and the eight lexika at positions 2 to 9, which toggle on tap. Results start at FIRST_RESULT
 * (10). search() sets the query through SucheManager. results() turns each result row into
 * "keyword (lexikon)", adding " *" when its favourite icon is visible, so whole result lists can
 * be compared as one string.
 */
package com.example.lfranken.lexikaapp.suche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lfranken.lexikaapp.AppTest;
import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.common.manager.SucheManager;
import com.example.lfranken.lexikaapp.data.FavoritePreferenceHandler;
import com.example.lfranken.lexikaapp.lexikon.lexikon_detail.LexikonDetailFragment;
import com.example.lfranken.lexikaapp.start.StartFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SucheTest extends AppTest {

    /** Info row, caption and the eight lexika come before the results. */
    private static final int FIRST_RESULT = 10;
    /**
     * This is the index of Das Rechtslexikon among the lexikon rows, so its row position is 2 +
     * RECHTSLEXIKON = 6.
     */
    private static final int RECHTSLEXIKON = 4;

    private void search(String query) {
        SucheManager.getInstance().searchView_setQuery(query, true);
        settle();
    }

    private int count() {
        return ((RecyclerView) activity.findViewById(R.id.recyclerview_suche)).getAdapter().getItemCount();
    }

    private List<String> results() {
        List<String> results = new ArrayList<>();
        // count() is read again on each pass, so rows added or removed during the loop are
        // followed.
        for (int position = FIRST_RESULT; position < count(); position++) {
            View row = row(R.id.recyclerview_suche, position);
            results.add(((TextView) row.findViewById(R.id.tv_suche_list_item_stichwort)).getText() + " ("
                    + ((TextView) row.findViewById(R.id.tv_suche_list_item_lexikon_name)).getText() + ")"
                    + (row.findViewById(R.id.iv_suche_list_item_favorite).getVisibility() == View.VISIBLE ? " *" : ""));
        }
        return results;
    }

    @Test
    public void findsKeywordsAndOpensThem() {
        tap(R.id.button_start_suche);
        assertTrue(screen() instanceof SucheFragment);
        assertTrue(SucheManager.getInstance().getSearchItem().isActionViewExpanded());

        search("recht");
        waitUntil(() -> count() > FIRST_RESULT);
        // The match ignores case ("recht" finds "Grundrechte"), and results are sorted by title.
        assertEquals("[Grundrechte (Das Rechtslexikon), Kinderrechte (Junges Politik-Lexikon), "
                + "Menschenrechtsrat (Fischer Weltalmanach), Rechtsstaat (Das Rechtslexikon), "
                + "Wettbewerbsrecht (Duden Wirtschaft)]", results().toString());

        tapRow(R.id.recyclerview_suche, FIRST_RESULT);
        waitUntil(() -> text(R.id.tv_lexikon_detail_title).equals("Grundrechte"));
        assertTrue(screen() instanceof LexikonDetailFragment);

        // The detail screen returns to the search, and the search returns to the start screen.
        activity.onBackPressed();
        settle();
        assertTrue(screen() instanceof SucheFragment);
        activity.onBackPressed();
        settle();
        assertTrue(screen() instanceof StartFragment);
    }

    @Test
    public void searchesOnlyTheChosenLexikaAndNeedsOne() {
        tap(R.id.button_start_suche);
        View rechtslexikon = row(R.id.recyclerview_suche, 2 + RECHTSLEXIKON);
        // Tapping a lexikon row deselects it and hides its check mark.
        tap(rechtslexikon);
        assertEquals(View.GONE, row(R.id.recyclerview_suche, 2 + RECHTSLEXIKON)
                .findViewById(R.id.iv_lexikon_name_only_list_item_checked).getVisibility());

        search("recht");
        waitUntil(() -> count() > FIRST_RESULT);
        // With Das Rechtslexikon deselected, its two hits drop out and the other three keep their
        // order.
        assertEquals("[Kinderrechte (Junges Politik-Lexikon), Menschenrechtsrat (Fischer Weltalmanach), "
                + "Wettbewerbsrecht (Duden Wirtschaft)]", results().toString());

        search("");
        // An empty query leaves only the ten fixed rows.
        assertEquals(FIRST_RESULT, count());

        // All remaining lexika are deselected, so none is chosen.
        for (int lexikon = 0; lexikon < 8; lexikon++) {
            if (lexikon != RECHTSLEXIKON) {
                tapRow(R.id.recyclerview_suche, 2 + lexikon);
            }
        }
        search("recht");
        // A search with no lexikon chosen shows a toast and adds no result rows.
        assertEquals(activity.getString(R.string.no_lexikon_selected_message), ShadowToast.getTextOfLatestToast());
        assertEquals(FIRST_RESULT, count());
    }

    @Test
    public void resultRowsFollowTheResultsAsTheyChange() {
        // These nids are stored as favourites before the search, so some result rows show the
        // star.
        for (int nid : new int[] {503, 702, 801, 802, 902}) {
            FavoritePreferenceHandler.getInstance().putNewFavorite(nid, "recht");
        }
        tap(R.id.button_start_suche);
        search("recht");
        waitUntil(() -> count() > FIRST_RESULT);
        assertTrue(results().get(0).endsWith(" *"));

        // The first result row is kept, and the query is then cleared with false as the second
        // argument. Tapping the stale row must keep the search screen open instead of opening an
        // entry.
        View removed = row(R.id.recyclerview_suche, FIRST_RESULT);
        SucheManager.getInstance().searchView_setQuery("", false);
        tap(removed);
        assertTrue(screen() instanceof SucheFragment);

        // A later search fills the rows with its own results only.
        search("euro");
        waitUntil(() -> count() > FIRST_RESULT);
        assertEquals("[Euro (Europalexikon), Europäisches Parlament (Europalexikon)]", results().toString());
    }

    @Test
    public void aSearchIntentFromTheToolbarSearchIsAnswered() {
        tap(R.id.button_start_lexika);
        // The search screen is opened from the Lexika screen's toolbar search item this time.
        tapMenuItem(toolbar().getMenu(), R.id.toolbar_search_item);
        assertTrue(screen() instanceof SucheFragment);

        // An ACTION_SEARCH intent with a query is delivered to the running activity, and the
        // search screen must answer it with results.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "euro"));
        waitUntil(() -> count() > FIRST_RESULT);

        assertEquals("[Euro (Europalexikon), Europäisches Parlament (Europalexikon)]", results().toString());
    }
}
