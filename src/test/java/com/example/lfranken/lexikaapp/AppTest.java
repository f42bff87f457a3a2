package com.example.lfranken.lexikaapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lfranken.lexikaapp.common.FragmentController;
import com.example.lfranken.lexikaapp.data.FavoritePreferenceHandler;
import com.example.lfranken.lexikaapp.suche.LexikonSelectionPreferenceHandler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lexika_api.LexikaApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Launches MainActivity against the API stand-in and drives it with taps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void startApi() throws Exception {
        System.setProperty("lexika.baseUrl", LexikaApiStandIn.start());
    }

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The preference singletons outlive the activities of earlier tests.
        FavoritePreferenceHandler.getInstance().clearAll();
        LexikonSelectionPreferenceHandler.getInstance().clearAll();
        settle();
    }

    @After
    public void close() throws Exception {
        settle();
        controller.pause().stop().destroy();
        LexikaApiStandIn.start();
    }

    /** Runs the main looper, animations included, until nothing is left for the next second. */
    protected void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
        settle();
    }

    protected void tap(View view) {
        assertTrue(view.performClick());
        settle();
    }

    protected void tap(int viewId) {
        tap(activity.findViewById(viewId));
    }

    protected View row(int recyclerViewId, int position) {
        RecyclerView recyclerView = activity.findViewById(recyclerViewId);
        recyclerView.scrollToPosition(position);
        settle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    protected void tapRow(int recyclerViewId, int position) {
        tap(row(recyclerViewId, position));
    }

    protected void openDrawer() {
        tapMenuItem(((ActionMenuView) toolbar().findViewById(R.id.amv_toolbar_burger_item)).getMenu(), R.id.toolbar_burger_item);
        drawFrames();
    }

    protected void tapDrawerRow(int position) {
        tapRow(R.id.recyclerview_navigation_drawer, position);
        drawFrames();
    }

    /** Robolectric draws no frames, and the drawer only settles open or closed while it is drawn. */
    protected void drawFrames() {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(canvas);
        }
    }

    /** Keyword rows from first to last, each with its letter header if one shows. */
    protected String keywordRows(int recyclerViewId, int first, int last) {
        List<String> rows = new ArrayList<>();
        for (int position = first; position <= last; position++) {
            View row = row(recyclerViewId, position);
            TextView letter = row.findViewById(R.id.tv_lexikon_stichwort_list_item_letter);
            rows.add((letter.getVisibility() == View.VISIBLE ? letter.getText() + " " : "")
                    + ((TextView) row.findViewById(R.id.tv_lexikon_stichwort_list_item_text)).getText());
        }
        return rows.toString();
    }

    /** From the start screen: Lexika, then the lexikon at position in the grid after its empty row. */
    protected void openLexikon(int lexikonPosition) {
        tap(R.id.button_start_lexika);
        tapRow(R.id.recyclerView_lexikon_overview, 2 + lexikonPosition);
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.recyclerview_lexikon)).getAdapter().getItemCount() > 0);
    }

    /** Opens the entry in the given row of the keyword list of the lexikon at lexikonPosition. */
    protected void openEntry(int lexikonPosition, int row) {
        openLexikon(lexikonPosition);
        tapRow(R.id.recyclerview_lexikon, row);
        waitUntil(() -> !text(R.id.tv_lexikon_detail_title).isEmpty());
    }

    /** Taps the item of the menu of a toolbar or ActionMenuView. */
    protected void tapMenuItem(Menu menu, int itemId) {
        MenuItem item = menu.findItem(itemId);
        assertTrue(item.isVisible());
        menu.performIdentifierAction(itemId, 0);
        settle();
    }

    protected Toolbar toolbar() {
        return (Toolbar) ((ViewGroup) activity.findViewById(R.id.toolbar_container)).getChildAt(0);
    }

    /**
     * Robolectric's ShadowViewAnimator leaves the switcher's real displayed index at 0, so
     * TextSwitcher.setText always writes the new title into its next view.
     */
    protected String toolbarTitle() {
        TextSwitcher title = toolbar().findViewById(R.id.tv_toolbar_title);
        return ((TextView) title.getNextView()).getText().toString();
    }

    protected Fragment screen() {
        return FragmentController.getFragmentInView(R.id.fragment_view_container);
    }

    /** The message of the dialog shown last. */
    protected String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? ""
                : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected String text(int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }
}
