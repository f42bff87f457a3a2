package com.example.lfranken.lexikaapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import lexika_api.LexikaApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command, not a test: it asserts nothing. Launches MainActivity in Robolectric, the
 * Android host here, against the API stand-in from stubs/api, lets the keyword of the day arrive
 * and prints the texts that the screen then shows. Run: mvn -q test -Dtest=LexikaLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class LexikaLauncher {

    @Test
    public void launch() throws Exception {
        System.setProperty("lexika.baseUrl", LexikaApiStandIn.start());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView caption = activity.findViewById(R.id.tv_stichwort_caption);
        TextView text = activity.findViewById(R.id.tv_stichwort_text);
        for (int i = 0; i < 200 && caption.length() == 0 && text.length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        printTexts(activity.getWindow().getDecorView());
        LexikaApiStandIn.stop();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
