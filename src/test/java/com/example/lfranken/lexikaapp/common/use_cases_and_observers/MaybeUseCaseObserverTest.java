/*
 * Checks that MaybeUseCaseObserver.handleError maps each load failure to its dialog text. An
 * unknown host gives the no-connection message, a refused connection the settings message, an HTTP
 * error the HTTP message and a timeout the timeout message. Each call settles the looper before
 * reading the latest dialog.
 */
package com.example.lfranken.lexikaapp.common.use_cases_and_observers;

import static org.junit.Assert.assertEquals;

import com.example.lfranken.lexikaapp.AppTest;
import com.example.lfranken.lexikaapp.R;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;

public class MaybeUseCaseObserverTest extends AppTest {

    private String dialogFor(Throwable throwable) {
        MaybeUseCaseObserver.handleError(throwable, activity);
        settle();
        return dialogMessage();
    }

    @Test
    public void eachLoadErrorShowsItsDialog() {
        assertEquals(activity.getString(R.string.no_internet_connection_standard_message),
                dialogFor(new UnknownHostException("host")));
        assertEquals(activity.getString(R.string.settings_error_message), dialogFor(new ConnectException()));
        assertEquals(activity.getString(R.string.http_error_message),
                dialogFor(new HttpException(Response.error(500, ResponseBody.create(null, "")))));
        assertEquals(activity.getString(R.string.timeout_message), dialogFor(new SocketTimeoutException()));
        // Any other error shows the generic text, the cause's toString on its own line and then
        // the further-help text. Here the IOException cause is printed, not the RuntimeException
        // wrapping it.
        assertEquals(activity.getString(R.string.something_went_wrong) + "\njava.io.IOException: kaputt\n"
                        + activity.getString(R.string.if_error_occurs_further),
                dialogFor(new RuntimeException(new IOException("kaputt"))));
    }
}
