/*
 * Takes the app one step back: the top back stack entry is popped at once, or the activity
 * finishes when the stack is empty, and the fragment controller is then told which fragment fills
 * the container so the drawer highlight follows.
 */
package com.example.lfranken.lexikaapp.common;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

public class BackNavigator {

    public static final String TAG = BackNavigator.class.getSimpleName();

    private Activity activity;
    private FragmentManager fragmentManager;

    private FragmentController fragmentController;

    public BackNavigator(Activity activity, FragmentManager fragmentManager, FragmentController fragmentController) {

        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.fragmentController = fragmentController;
    }

    public void navigateBack(int containerId) {
        Log.d(TAG, "-- navigateBack --");

        // popBackStackImmediate pops synchronously, so the lookup in the next call already sees
        // the restored fragment.
        popBackStackOrFinish();
        fragmentController.notifyFragmentInViewChangedGoingBack(containerId);
    }

    private void popBackStackOrFinish() {
        Log.d(TAG, "fragment count:" + fragmentManager.getFragments().size());
        Log.d(TAG, "backstack count: " + fragmentManager.getBackStackEntryCount());

        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        } else {
            activity.finish();
        }
    }

}
