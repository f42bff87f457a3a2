/*
 * Tests the Gemerkt screen of saved favourites. It shows the empty hint at first and lists
 * favourites stored in FavoritePreferenceHandler sorted under letter headers. A row opens the
 * entry, and a favourite whose id the server does not return shows the HTTP error dialog.
 */
package com.example.lfranken.lexikaapp.gemerkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.lfranken.lexikaapp.AppTest;
import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.data.FavoritePreferenceHandler;
import com.example.lfranken.lexikaapp.lexikon.lexikon_detail.LexikonDetailFragment;

import org.junit.Test;

public class GemerktTest extends AppTest {

    private void openGemerktFromTheDrawer() {
        openDrawer();
        tapDrawerRow(2);
    }

    @Test
    public void listsTheFavouritesSortedUnderLetters() {
        tap(R.id.button_start_lexika);
        openGemerktFromTheDrawer();
        assertTrue(screen() instanceof GemerktFragment);
        assertEquals("GEMERKT", toolbarTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_gemerkt_no_entries).getVisibility());

        FavoritePreferenceHandler.getInstance().putNewFavorite(302, "Bundestag");
        FavoritePreferenceHandler.getInstance().putNewFavorite(303, "Ältestenrat");
        FavoritePreferenceHandler.getInstance().putNewFavorite(301, "Abgeordnete");
        // The screen is left and opened again so it loads the favourites stored meanwhile.
        activity.onBackPressed();
        settle();
        openGemerktFromTheDrawer();

        assertEquals(View.GONE, activity.findViewById(R.id.tv_gemerkt_no_entries).getVisibility());
        // Rows start at 1 after the head row. Ältestenrat sorts after Abgeordnete under A and gets
        // no header of its own.
        assertEquals("[A Abgeordnete, Ältestenrat, B Bundestag]", keywordRows(R.id.recyclerView_gemerkt, 1, 3));
        // Row 3 is Bundestag, so its entry opens in the detail screen.
        tapRow(R.id.recyclerView_gemerkt, 3);
        waitUntil(() -> text(R.id.tv_lexikon_detail_title).equals("Bundestag"));
        assertTrue(screen() instanceof LexikonDetailFragment);
    }

    @Test
    public void aFavouriteThatTheServerNoLongerHasShowsTheHttpErrorDialog() {
        FavoritePreferenceHandler.getInstance().putNewFavorite(9999, "Gelöschter Eintrag");
        tap(R.id.button_start_lexika);
        openGemerktFromTheDrawer();

        // Row 1 is the only favourite here, the one the server lacks.
        tapRow(R.id.recyclerView_gemerkt, 1);

        waitUntil(() -> dialogMessage().equals(activity.getString(R.string.http_error_message)));
    }
}
