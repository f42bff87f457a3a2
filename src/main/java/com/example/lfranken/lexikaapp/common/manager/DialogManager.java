/*
 * Static helpers that build and immediately show the app's error dialogs, plus one toast, for a
 * given context. Each dialog takes its title and message from string resources and has a single
 * neutral OK button that cancels it. Nothing is stored, so every call shows a new dialog.
 */
package com.example.lfranken.lexikaapp.common.manager;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.lfranken.lexikaapp.R;

public class DialogManager {

    public static void makeNoInternetConnectionStandardDialog(Context ctxt) {
        new AlertDialog.Builder(ctxt)
                .setTitle(R.string.no_internet_connection)
                .setMessage(R.string.no_internet_connection_standard_message)
                .setNeutralButton(R.string.ok, (dialog, id) -> dialog.cancel())
                .create().show();
    }

    public static void makeConnectionTimeOutDialog(Context ctxt) {
        new AlertDialog.Builder(ctxt)
                .setTitle(R.string.timeout)
                .setMessage(R.string.timeout_message)
                .setNeutralButton(R.string.ok, (dialog, id) -> dialog.cancel())
                .create().show();
    }

    /**
     * The message has three lines: the generic text, then extraMessage, then the hint for repeated
     * errors. A null extraMessage appears as the text "null".
     */
    public static void makeSomethingWentWrongDialog(Context ctxt, String extraMessage) {
        String message = ctxt.getString(R.string.something_went_wrong) + "\n" + extraMessage + "\n"
                + ctxt.getString(R.string.if_error_occurs_further);
        new AlertDialog.Builder(ctxt)
                .setTitle(R.string.hoppla)
                .setMessage(message)
                .setNeutralButton(R.string.ok, (dialog, id) -> dialog.cancel())
                .create().show();
    }

    public static void makeHttpExceptionDialog(Context ctxt) {
        new AlertDialog.Builder(ctxt)
                .setTitle(R.string.hoppla)
                .setMessage(R.string.http_error_message)
                .setNeutralButton(R.string.ok, (dialog, id) -> dialog.cancel())
                .create().show();
    }

    public static void makeNoConnectionPossibleWithCurrentSettingsDialog(Context ctxt) {
        new AlertDialog.Builder(ctxt)
                .setTitle(R.string.hoppla)
                .setMessage(R.string.settings_error_message)
                .setNeutralButton(R.string.ok, (dialog, id) -> dialog.cancel())
                .create().show();
    }

    /**
     * Uses LENGTH_LONG; unlike the dialogs, it has no button and goes away by itself.
     */
    public static void makePleaseEnableAtLeastOneLexikonForSearchToast(Context ctxt) {
        Toast.makeText(ctxt, R.string.no_lexikon_selected_message, Toast.LENGTH_LONG).show();
    }

}
