/*
 * Tests the lexika overview grid, the keyword list of one lexikon, the entry detail screen and
 * reloading after a failed load. All of them run against the API started for the tests.
 */
package com.example.lfranken.lexikaapp.lexikon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lfranken.lexikaapp.AppTest;
import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.lexika_overview.LexikaOverviewFragment;
import com.example.lfranken.lexikaapp.lexikon.lexikon_detail.LexikonDetailFragment;

import lexika_api.LexikaApiStandIn;

import org.junit.Test;

public class LexikaTest extends AppTest {

    @Test
    public void showsTheEightLexika() {
        tap(R.id.button_start_lexika);

        assertTrue(screen() instanceof LexikaOverviewFragment);
        assertEquals("LEXIKA", toolbarTitle());
        RecyclerView grid = activity.findViewById(R.id.recyclerView_lexikon_overview);
        // Twelve adapter items for eight lexika: four other rows surround them, two before the
        // first lexikon, which sits at position 2.
        assertEquals(12, grid.getAdapter().getItemCount());
        View first = row(R.id.recyclerView_lexikon_overview, 2);
        assertEquals("Das Politiklexikon", ((TextView) first.findViewById(R.id.tv_lexikon_list_item)).getText().toString());
        assertEquals(R.drawable.politiklexikon_2, shadowOf(((ImageView) first.findViewById(R.id.iv_lexikon_list_item)).getDrawable()).getCreatedFromResId());

        // Row 9 is the eighth lexikon (2 + 7). Only its first seven characters, "einfach", carry
        // the italic span.
        TextView einfach = row(R.id.recyclerView_lexikon_overview, 9).findViewById(R.id.tv_lexikon_list_item);
        Spanned title = (Spanned) einfach.getText();
        StyleSpan[] italic = title.getSpans(0, title.length(), StyleSpan.class);
        assertEquals("einfach Politik", title.toString());
        assertEquals(Typeface.ITALIC, italic[0].getStyle());
        assertEquals(7, title.getSpanEnd(italic[0]));
    }

    @Test
    public void listsTheKeywordsOfALexikonUnderLetters() {
        openLexikon(0);

        assertTrue(screen() instanceof LexikonFragment);
        assertEquals("DAS POLITIKLEXIKON", toolbarTitle());
        assertEquals(activity.getString(R.string.lexikon_3_info),
                ((TextView) row(R.id.recyclerview_lexikon, 0).findViewById(R.id.tv_info_item_fliesstext)).getText().toString());
        // Rows 1 to 4 follow the info row at 0. The digit-led keyword falls under "#" and
        // Ältestenrat shares the A header with Abgeordnete.
        assertEquals("[# 5-Prozent-Hürde, A Abgeordnete, Ältestenrat, B Bundestag]", keywordRows(R.id.recyclerview_lexikon, 1, 4));
    }

    @Test
    public void opensAnEntry() {
        // Row 2 of the first lexikon is Abgeordnete, after the info row and "5-Prozent-Hürde".
        openEntry(0, 2);

        assertTrue(screen() instanceof LexikonDetailFragment);
        assertEquals("Abgeordnete", text(R.id.tv_lexikon_detail_title));
        assertEquals("ABGEORDNETE", toolbarTitle());
        ImageView header = activity.findViewById(R.id.iv_lexikon_detail_image_header);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(R.drawable.politiklexikon_2, shadowOf(header.getDrawable()).getCreatedFromResId());
        assertTrue(text(R.id.tv_lexikon_detail_content).startsWith("Bundestag und Landtage bestehen aus Abgeordneten"));
        assertEquals("Bundestag, Ältestenrat", text(R.id.tv_lexikon_detail_siehe_auch_list));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_lexikon_detail_siehe_auch).getVisibility());
        assertEquals("Stand-in-Daten: eigener Text für Tests.", text(R.id.tv_lexikon_detail_footer));

        activity.onBackPressed();
        settle();
        // Row 3 is Ältestenrat, an entry with no see-also list and no footer, so both views are
        // hidden.
        tapRow(R.id.recyclerview_lexikon, 3);
        waitUntil(() -> text(R.id.tv_lexikon_detail_title).equals("Ältestenrat"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_lexikon_detail_siehe_auch).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_lexikon_detail_footer).getVisibility());
    }

    @Test
    public void aLexikonWhoseLoadFailedIsLoadedWhenOpenedAgain() throws Exception {
        openLexikon(0);
        activity.onBackPressed();
        settle();
        // With the API stopped, opening the second lexikon ends in an error dialog; back then
        // leaves the failed screen.
        LexikaApiStandIn.stop();
        tapRow(R.id.recyclerView_lexikon_overview, 3);
        waitUntil(() -> !dialogMessage().isEmpty());
        activity.onBackPressed();
        settle();

        // After the restart, the same lexikon loads again instead of keeping the failed result,
        // and its keywords appear.
        LexikaApiStandIn.start();
        tapRow(R.id.recyclerView_lexikon_overview, 3);
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.recyclerview_lexikon)).getAdapter().getItemCount() > 0);
        assertEquals("[I Inflation, O Ökosteuer, W Wettbewerbsrecht]", keywordRows(R.id.recyclerview_lexikon, 1, 3));
    }
}
