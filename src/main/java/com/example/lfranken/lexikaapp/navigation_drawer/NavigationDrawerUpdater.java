/*
 * Lets other code move the drawer selection to a screen id.
 */
package com.example.lfranken.lexikaapp.navigation_drawer;

public interface NavigationDrawerUpdater {
    void updateSelectedItem(int fragmentId);
}
