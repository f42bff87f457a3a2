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
import com.example.lfranken.lexikaapp.lexikon.lexikon_detail.LexikonDetailFragment;

import lexika_api.LexikaApiStandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class StartTest extends AppTest {

    private void networkComesBack() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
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
        LexikaApiStandIn.stop();

        networkComesBack();
        waitUntil(() -> text(R.id.tv_stichwort_text).equals("\n" + activity.getString(R.string.keine_internetverbindung)));

        LexikaApiStandIn.start();
        networkComesBack();
        waitUntil(() -> !text(R.id.tv_stichwort_text).contains(activity.getString(R.string.keine_internetverbindung)));
    }

    @Test
    public void opensTheKeywordOfTheDay() {
        waitUntil(() -> !text(R.id.tv_stichwort_caption).isEmpty());
        String caption = text(R.id.tv_stichwort_caption);

        tap(R.id.layout_start_block_stichwort);
        waitUntil(() -> !text(R.id.tv_lexikon_detail_title).isEmpty());

        assertTrue(screen() instanceof LexikonDetailFragment);
        assertEquals(caption, text(R.id.tv_lexikon_detail_title));
    }
}
