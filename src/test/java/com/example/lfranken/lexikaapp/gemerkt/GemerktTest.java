package com.example.lfranken.lexikaapp.gemerkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import com.example.lfranken.lexikaapp.AppTest;
import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.data.FavoritePreferenceHandler;
import com.example.lfranken.lexikaapp.lexikon.lexikon_detail.LexikonDetailFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GemerktTest extends AppTest {

    private void openGemerktFromTheDrawer() {
        tapMenuItem(((ActionMenuView) toolbar().findViewById(R.id.amv_toolbar_burger_item)).getMenu(), R.id.toolbar_burger_item);
        tapRow(R.id.recyclerview_navigation_drawer, 2);
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int position = 1; position <= 3; position++) {
            View row = row(R.id.recyclerView_gemerkt, position);
            TextView letter = row.findViewById(R.id.tv_lexikon_stichwort_list_item_letter);
            rows.add((letter.getVisibility() == View.VISIBLE ? letter.getText() + " " : "")
                    + ((TextView) row.findViewById(R.id.tv_lexikon_stichwort_list_item_text)).getText());
        }
        return rows;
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
        activity.onBackPressed();
        settle();
        openGemerktFromTheDrawer();

        assertEquals(View.GONE, activity.findViewById(R.id.tv_gemerkt_no_entries).getVisibility());
        assertEquals("[A Abgeordnete, Ältestenrat, B Bundestag]", rows().toString());
        tapRow(R.id.recyclerView_gemerkt, 3);
        waitUntil(() -> text(R.id.tv_lexikon_detail_title).equals("Bundestag"));
        assertTrue(screen() instanceof LexikonDetailFragment);
    }

    @Test
    public void aFavouriteThatTheServerNoLongerHasShowsTheHttpErrorDialog() {
        FavoritePreferenceHandler.getInstance().putNewFavorite(9999, "Gelöschter Eintrag");
        tap(R.id.button_start_lexika);
        openGemerktFromTheDrawer();

        tapRow(R.id.recyclerView_gemerkt, 1);

        waitUntil(() -> dialogMessage().equals(activity.getString(R.string.http_error_message)));
    }
}
