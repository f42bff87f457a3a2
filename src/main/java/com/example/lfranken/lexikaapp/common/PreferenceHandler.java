/*
 * Names the preference keys and the reset and first-run checks an implementer provides.
 */
package com.example.lfranken.lexikaapp.common;

public interface PreferenceHandler {

    String PACKAGE_NAME = "com.example.lfranken.lexikaapp";


    String FIRST_TIME = "isFirstTime";

    void clearAll();

    boolean isFirstTime();

}
