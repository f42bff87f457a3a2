package com.example.lfranken.lexikaapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.example.lfranken.lexikaapp.AppTest;
import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.data.data_handling.NetworkStateReceiver;
import com.example.lfranken.lexikaapp.lexikon.lexikon_detail.LexikonDetailFragment;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import lexika_api.LexikaApiStandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class StartTest extends AppTest {

    private Intent networkCameBack() {
        // Builds the connectivity-change broadcast that reports a connected Wi-Fi network in
        // EXTRA_NETWORK_INFO.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        return new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi);
    }

    private void networkComesBack() {
        activity.sendBroadcast(networkCameBack());
    }

    @Test
    public void showsTheKeywordOfTheDay() {
        waitUntil(() -> !text(R.id.tv_stichwort_caption).isEmpty());

        assertTrue(screen() instanceof StartFragment);
        assertFalse(text(R.id.tv_stichwort_text).isEmpty());
        assertFalse(text(R.id.tv_stichwort_text).contains("<"));
        assertEquals(View.GONE, activity.findViewById(R.id.pb_stichwort).getVisibility());
    }

    @Test
    public void reloadsTheKeywordOfTheDayWhenANetworkComesBack() throws Exception {
        waitUntil(() -> !text(R.id.tv_stichwort_caption).isEmpty());
        // With the server stopped, the reload started by the broadcast fails.
        LexikaApiStandIn.stop();

        networkComesBack();
        // On failure the text becomes a newline followed by the no-connection message.
        waitUntil(() -> text(R.id.tv_stichwort_text).equals("\n" + activity.getString(R.string.keine_internetverbindung)));

        // start() reuses the earlier port, so the base URL the app holds stays valid.
        LexikaApiStandIn.start();
        networkComesBack();
        waitUntil(() -> !text(R.id.tv_stichwort_text).contains(activity.getString(R.string.keine_internetverbindung)));
    }

    @Test
    public void aReloadThatFailsAfterTheScreenWasRecreatedDoesNotCrash() {
        waitUntil(() -> !text(R.id.tv_stichwort_caption).isEmpty());
        String text = text(R.id.tv_stichwort_text);
        LexikaApiStandIn.stop();
        // An error thrown on the main thread ends here; on a device it ends the app.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // Delivered at once, so the reload is under way when the screen is recreated.
            NetworkStateReceiver.getInstance().onReceive(activity, networkCameBack());
            // The spinner of the activity about to be destroyed is kept. Once it is hidden, the
            // reload that started before recreation has finished.
            View oldSpinner = activity.findViewById(R.id.pb_stichwort);
            controller.recreate();
            // recreate() builds a new activity instance, so the field must point at it before
            // further view lookups.
            activity = controller.get();
            waitUntil(() -> oldSpinner.getVisibility() == View.GONE);
        } finally {
            // Reset in finally so later tests get RxJava's default error handling even if the wait
            // fails.
            RxJavaPlugins.reset();
        }

        // Comparing the string form puts any collected errors into the failure message.
        assertEquals("[]", crashes.toString());
        assertTrue(screen() instanceof StartFragment);
        // The failed reload must leave the recreated screen with the text it showed before.
        assertEquals(text, text(R.id.tv_stichwort_text));
    }

    @Test
    public void opensTheKeywordOfTheDay() {
        waitUntil(() -> !text(R.id.tv_stichwort_caption).isEmpty());
        String caption = text(R.id.tv_stichwort_caption);

        // Tapping the block opens the detail screen for the entry whose title matches the caption.
        tap(R.id.layout_start_block_stichwort);
        waitUntil(() -> !text(R.id.tv_lexikon_detail_title).isEmpty());

        assertTrue(screen() instanceof LexikonDetailFragment);
        assertEquals(caption, text(R.id.tv_lexikon_detail_title));
    }
}
