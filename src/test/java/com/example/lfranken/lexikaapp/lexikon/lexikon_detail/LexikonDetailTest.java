/*
 * Robolectric tests of the entry detail screen against the API served by LexikaApiStandIn. Each
 * test opens the same entry with openEntry(0, 2); its title is "Abgeordnete" and its nid is 301.
 * The tests cover links to other entries, to the browser and with no network, favourites toggled
 * from the button or the toolbar, and sharing from either control. The private helpers drive or
 * read the views of the activity that AppTest holds.
 */
package com.example.lfranken.lexikaapp.lexikon.lexikon_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import com.example.lfranken.grundgesetzlexikalibrary.custom_views.Button;
import com.example.lfranken.lexikaapp.AppTest;
import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.data.FavoritePreferenceHandler;

import org.junit.Test;

public class LexikonDetailTest extends AppTest {

    /**
     * Presses and releases the link with the given text in the TextView. Robolectric's text layout
     * maps every touch on a line to the line's first character, so the links tapped here start
     * their text.
     */
    private void tapLink(int textViewId, String linkText) {
        TextView textView = activity.findViewById(textViewId);
        Spanned text = (Spanned) textView.getText();
        // indexOf takes the first occurrence of the text. The assertion checks that exactly one
        // URLSpan covers that start, so a wrong link text fails here instead of as a tap that
        // silently misses.
        int start = text.toString().indexOf(linkText);
        assertEquals(1, text.getSpans(start, start, URLSpan.class).length);
        Layout layout = textView.getLayout();
        int line = layout.getLineForOffset(start);
        // Layout coordinates leave out the view's padding, so the padding is added here;
        // GGLLinkMovementMethod subtracts it again. The +1 puts the touch just inside the first
        // character instead of on its left edge.
        float x = textView.getTotalPaddingLeft() + layout.getPrimaryHorizontal(start) + 1;
        // The vertical middle of the link's line, e.g. a line from 0 to 40 gives y = padding + 20.
        float y = textView.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        // Both DOWN and UP are needed: GGLLinkMovementMethod only highlights the link on DOWN and
        // reports its URL to listeners on UP.
        textView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        textView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private Menu favoriteAndShareMenu() {
        return ((ActionMenuView) toolbar().findViewById(R.id.amv_toolbar_artikel_share_favorite_item)).getMenu();
    }

    private int buttonIcon() {
        Button favorite = activity.findViewById(R.id.button_lexikon_detail_favorite);
        // Index 0 of getCompoundDrawables is the start icon that Button.setNewIconDrawable sets.
        // The shadow reports the resource id the drawable was loaded from, so icons are compared
        // by id.
        return shadowOf(favorite.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void linksOpenEntriesOrTheBrowser() {
        openEntry(0, 2);

        // An in-text link to another entry replaces the title once the entry has loaded, which is
        // why the test waits for it.
        tapLink(R.id.tv_lexikon_detail_content, "Bundestag");
        waitUntil(() -> text(R.id.tv_lexikon_detail_title).equals("Bundestag"));

        // A "see also" link opens its entry on top, so Back returns to Bundestag.
        tapLink(R.id.tv_lexikon_detail_siehe_auch_list, "Abgeordnete");
        waitUntil(() -> text(R.id.tv_lexikon_detail_title).equals("Abgeordnete"));
        activity.onBackPressed();
        settle();
        assertEquals("Bundestag", text(R.id.tv_lexikon_detail_title));

        // This link targets an external page, so it starts an ACTION_VIEW intent instead of
        // loading an entry.
        tapLink(R.id.tv_lexikon_detail_content, "Der Bundestag");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/bundestag", browser.getDataString());

        // With no active network the same tap shows the no-connection dialog.
        // getNextStartedActivity gives null because the browser intent was already taken from the
        // queue above.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapLink(R.id.tv_lexikon_detail_content, "Der Bundestag");
        assertEquals(activity.getString(R.string.no_internet_connection_standard_message), dialogMessage());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void marksAndUnmarksAFavourite() {
        openEntry(0, 2);
        // Before marking, the button shows the inactive icon and the toolbar offers the plain
        // favourite item.
        assertEquals(R.drawable.ic_favorite_24, buttonIcon());
        assertTrue(favoriteAndShareMenu().findItem(R.id.artikel_detail_toolbar_favorite).isVisible());

        // The button stores nid 301 as a favourite, swaps its icon and hides the toolbar's
        // inactive item.
        tap(R.id.button_lexikon_detail_favorite);
        assertTrue(FavoritePreferenceHandler.getInstance().isFavorite(301));
        assertEquals(R.drawable.ic_favorite_active_24, buttonIcon());
        assertFalse(favoriteAndShareMenu().findItem(R.id.artikel_detail_toolbar_favorite).isVisible());

        // Unmarking through the toolbar's active item restores both the button and the menu, so
        // the two controls stay in step.
        tapMenuItem(favoriteAndShareMenu(), R.id.artikel_detail_toolbar_favorite_active);
        assertFalse(FavoritePreferenceHandler.getInstance().isFavorite(301));
        assertEquals(R.drawable.ic_favorite_24, buttonIcon());
        assertTrue(favoriteAndShareMenu().findItem(R.id.artikel_detail_toolbar_favorite).isVisible());
    }

    @Test
    public void sharesAnEntry() {
        openEntry(0, 2);

        tap(R.id.button_lexikon_detail_share);

        // The started activity is a chooser; the actual ACTION_SEND intent travels in its
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Lexikon: Abgeordnete", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.startsWith("Bundestag und Landtage bestehen aus Abgeordneten"));
        // The body is the content, a blank line, the entry URL, a blank line and the footer.
        assertTrue(body, body.endsWith("\n\nhttps://www.example.org/lexika/301\n\nStand-in-Daten: eigener Text für Tests."));

        // Bundestag has no footer: its text ends with its URL.
        activity.onBackPressed();
        settle();
        // Row 4 of the lexikon list opens Bundestag, nid 302.
        tapRow(R.id.recyclerview_lexikon, 4);
        waitUntil(() -> text(R.id.tv_lexikon_detail_title).equals("Bundestag"));
        // This time sharing starts from the toolbar item rather than the button.
        tapMenuItem(favoriteAndShareMenu(), R.id.artikel_detail_toolbar_share);

        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        body = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.endsWith("\n\nhttps://www.example.org/lexika/302"));
    }
}
