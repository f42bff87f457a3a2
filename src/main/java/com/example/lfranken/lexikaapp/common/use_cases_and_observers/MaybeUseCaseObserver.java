/*
 * Base observer for Maybe streams that disposes its subscription once any terminal event arrives,
 * and offers a shared helper that turns request failures into user dialogs. onSubscribe stores the
 * Disposable, and onSuccess, onError and onComplete each end in onFinish, which disposes it.
 * Subclasses that override these callbacks keep that disposal only if they call super. No dialog
 * is shown automatically; subclasses call handleError with a Context when they want one.
 */
package com.example.lfranken.lexikaapp.common.use_cases_and_observers;

import android.content.Context;
import android.util.Log;

import com.example.lfranken.lexikaapp.common.manager.DialogManager;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class MaybeUseCaseObserver<T> implements MaybeObserver<T> {

    // ====================    CLASS VARS    ====================

    /**
     * Classname String for debugging purposes
     */
    public static final String TAG = MaybeUseCaseObserver.class.getSimpleName();

    /**
     * Held from onSubscribe until onFinish disposes it; stays null if a terminal event arrives
     * before any subscription.
     */
    private Disposable disposable;

    // ====================    OBSERVER METHODS    ====================

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onSuccess(T t) {
        onFinish();
    }

    @Override
    public void onError(Throwable throwable) {
        onFinish();
        // The error is disposed first and then only printed, so a subclass must call handleError
        // itself to show the user anything.
        throwable.printStackTrace();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    protected void onFinish() {
        // Guards against a terminal call that arrives without a preceding onSubscribe.
        if (null != disposable) {
            disposable.dispose();
        }
    }

    // ====================    STATIC ERROR HANDLING METHOD    ====================

    protected static void handleError(final Throwable throwable, final Context context) {
        // Without a context no dialog can be built, so the error is only logged, with an empty
        // message part when the throwable carries none.
        if (null == context) {
            Log.e(TAG, "context is null: " + (null != throwable.getMessage() ? throwable.getMessage() : ""));
            return;
        }
        if (throwable instanceof UnknownHostException) {
            DialogManager.makeNoInternetConnectionStandardDialog(context);
        } else if (throwable instanceof ConnectException) {
            DialogManager.makeNoConnectionPossibleWithCurrentSettingsDialog(context);
        } else if (throwable instanceof HttpException || throwable instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
            DialogManager.makeHttpExceptionDialog(context);
        } else if (throwable instanceof SocketTimeoutException) {
            DialogManager.makeConnectionTimeOutDialog(context);
        } else {
            // For any other error the dialog shows the cause when there is one, else the throwable
            // itself; for example a RuntimeException wrapping an IOException shows the
            // IOException's text.
            Throwable cause = null != throwable.getCause() ? throwable.getCause() : throwable;
            DialogManager.makeSomethingWentWrongDialog(context, cause.toString());
        }
    }
}
