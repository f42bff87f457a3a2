package com.example.lfranken.lexikaapp.common;

/***
 * Allgemeines Listener-Interface, welches implementiert werden kann, um Funktionen aus den Fragments für die dazugehörige Activity verfügbar zu machen
 *
 */
public interface InvokeFragmentListener {
    /**
     * Lets the activity react to a button click in a fragment, given the clicked id.
     */
    void fragmentButtonClicked(int id);
}
