/*
 * Serves as the parent of the app's screens. Each subclass reports one of the integer constants
 * through getFragmentId, and FragmentController compares these ids to pick transition animations,
 * to skip a screen that is already shown and to set the drawer's selected item. The other methods
 * are animation helpers subclasses apply to their own views.
 */
package com.example.lfranken.lexikaapp.common;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import com.example.lfranken.lexikaapp.R;

/**
 * Basisklasse für die Fragments der App welche generelle Operationen enthält, die in jedem Fragment auftauchen.
 *
 */
public abstract class BaseFragment extends Fragment {

    public final static String TAG = BaseFragment.class.getSimpleName();

    public boolean isRecreated = false;


    /**
     * Ids are compared with ==, so each screen type needs its own value; two types sharing one
     * would be treated as the same screen and never replace each other.
     */
    public static final int START_FRAGMENT = 0;
    public static final int IMPRESSUM_FRAGMENT = 1;
    public static final int TOOLBAR_FRAGMENT = 2;
    public static final int SUCHE_FRAGMENT = 3;
    public static final int LEXIKA_OVERVIEW_FRAGMENT = 4;
    public static final int LEXIKON_FRAGMENT = 5;
    public static final int LEXIKON_DETAIL_FRAGMENT = 6;
    public static final int GEMERKT_FRAGMENT = 8;
    public static final int DATENSCHUTZ_FRAGMENT = 9;

    public abstract int getFragmentId();

    /***
     * Animates the exiting view fading out and the entering view coming in from the bottom
     */
    public void animateSwitchLayoutGoingForward(View lastView, View nextView) {
        Context context = getContext();
        // Without an attached context no animation resource can be loaded, so nothing runs; a null
        // view on either side is skipped.
        if (context == null) return;

        if (lastView != null) {
            Animation exitFadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fragment_exit_fade_out);
            lastView.startAnimation(exitFadeOutAnimation);
        }

        if (nextView != null) {
            Animation enterBottomAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fragment_enter_bottom);
            nextView.startAnimation(enterBottomAnimation);
        }
    }

    /***
     * Animates the exiting view leaving to the bottom and the entering view fading in
     */
    public void animateSwitchLayoutGoingBackwards(View lastView, View nextView) {
        Context context = getContext();
        if (context == null) return;

        if (lastView != null) {
            Animation exitBottomAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fragment_exit_bottom);
            lastView.startAnimation(exitBottomAnimation);
        }
        if (nextView != null) {
            Animation enterFadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fragment_enter_fade_in);
            nextView.startAnimation(enterFadeInAnimation);
        }
    }

    public void fadeView(View view, boolean fadeIn, boolean withDelay) {
        if (view == null) return;

        ObjectAnimator animator;

        int delay = 500;
        Context context = getContext();

        // When detached, 500 ms delay and 750 ms duration are used; otherwise both come from
        // integer resources.
        if (context != null)
            delay = context.getResources().getInteger(R.integer.fragmentAnimationDuration);

        if (fadeIn) {
            animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f);
        } else {
            animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f);
        }

        // A new animator on the same view and property cancels a running one, so a quick fade in
        // then out does not leave two competing.
        animator.setAutoCancel(true);

        animator.setDuration(context != null ? context.getResources().getInteger(R.integer.fragmentAnimationDurationLong) : 750);

        if (withDelay) animator.setStartDelay(delay);

        animator.start();
    }

    public ValueAnimator animateChangeViewHeight(View view, int height, int duration) {
        // Runs from the measured height to the target, e.g. 200 to 0 over 300 ms; each frame sets
        // the height in the layout params and reassigns them to request a layout, so the view
        // needs layout params. The animator is returned so callers can cancel it.
        ValueAnimator scaleAnimation = ValueAnimator.ofInt(view.getMeasuredHeight(), height);

        scaleAnimation.addUpdateListener(valueAnimator -> {
            int animatedValue = (Integer) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = animatedValue;
            view.setLayoutParams(layoutParams);
        });

        scaleAnimation.setDuration(duration);
        scaleAnimation.start();

        return scaleAnimation;
    }
}
