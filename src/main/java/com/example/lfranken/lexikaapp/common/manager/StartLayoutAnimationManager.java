package com.example.lfranken.lexikaapp.common.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.lfranken.grundgesetzlexikalibrary.custom_views.CornerTriangleView;
import com.example.lfranken.lexikaapp.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * This manager class handles the animations of the corner triangle views and the background view.
 * It initializes them with entering and exiting AnimatorSets.
 * Every view is held through a WeakReference and dereferenced with get() without a null check,
 * so init must run on an activity whose layout contains these three ids before any other
 * method here is called.
 */
public class StartLayoutAnimationManager {
    public static final String TAG = StartLayoutAnimationManager.class.getSimpleName();

    private static WeakReference<View> viewBackground;
    private static WeakReference<CornerTriangleView> ctvUpLeft;
    private static WeakReference<CornerTriangleView> ctvUpRight;

    private static float screenWidth;
    private static float screenHeight;

    /**
     * Both sets are created anew and filled by each init, so a recreated activity's run does not
     * add its animators and listeners to those of the activity before.
     */
    private static AnimatorSet entireLayoutExitAnimators = new AnimatorSet();
    private static AnimatorSet entireLayoutEnterAnimators = new AnimatorSet();

    private static int animationStartDelay;
    private static int animationDuration;

    /**
     * True only between the start and the end or cancel of the entering set. While it is true,
     * setViewVisibilities does nothing, so a finishing exit set cannot hide views that are fading
     * in.
     */
    private static boolean currentlyAnimatingEntering = false;

    /**
     * Initiates the manager. Initiates animation duration variables from the integer resources and
     * binds entering and exiting AnimatorSet's.
     * @param activity the activity
     */
    public static void init(AppCompatActivity activity) {
        //initiate drawables and layouts
        viewBackground = new WeakReference<>(activity.findViewById(R.id.view_background));
        ctvUpLeft = new WeakReference<>(activity.findViewById(R.id.ctv_upLeft));
        ctvUpRight = new WeakReference<>(activity.findViewById(R.id.ctv_upRight));

        // Pixel sizes of the display serve as translation distances. For example, with a width of
        // 1080 the right triangle travels between 1620 and 0, and the left triangle between -540
        // and 0.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // The triangle alpha animators give only an end value, so they start from the view's
        // current alpha. Setting alpha to 0 here makes the first entering run fade in from fully
        // transparent.
        viewBackground.get().setAlpha(0f);
        ctvUpRight.get().setAlpha(0f);
        ctvUpLeft.get().setAlpha(0f);

        // The start delay and the duration apply to the whole set. With a duration of 400 and a
        // delay of 200, the views reach their end state 600 ms after start().
        animationStartDelay = activity.getResources().getInteger(R.integer.fragmentAnimationDurationHalf);
        animationDuration = activity.getResources().getInteger(R.integer.fragmentAnimationDuration);

        entireLayoutEnterAnimators = new AnimatorSet();
        entireLayoutExitAnimators = new AnimatorSet();
        initEnteringAnimators();
        initExitingAnimators();
    }

    /**
     * Starts the preloaded entering animator set.
     */
    public static void animateEnteringStart() {
        entireLayoutEnterAnimators.start();
    }

    /**
     * Starts the preloaded exiting animator set.
     */
    public static void animateExitingStart() {
        entireLayoutExitAnimators.start();
    }

    /**
     * Animators are hard-coded here. The views move out of the screen and fade out.
     */
    private static void initExitingAnimators() {
        ArrayList<Animator> animatorList = new ArrayList<>();
        // Each translation starts explicitly at 0, so the views jump back to their resting
        // position if exit starts while they are still offscreen. The right triangle moves up by
        // half the screen height and right by one and a half screen widths.
        ObjectAnimator oaUpRightY =
                ObjectAnimator.ofFloat(ctvUpRight.get(), View.TRANSLATION_Y, 0, - screenHeight/2);
        ObjectAnimator oaUpRightX =
                ObjectAnimator.ofFloat(ctvUpRight.get(), View.TRANSLATION_X, 0, screenWidth + screenWidth/2);
        // Alpha fades to 0 from whatever value it currently has, so an exit started during a
        // fade-in continues from that partial alpha.
        ObjectAnimator oaUpRightAlpha =
                ObjectAnimator.ofFloat(ctvUpRight.get(), View.ALPHA, 0);

        ObjectAnimator oaUpLeftY =
                ObjectAnimator.ofFloat(ctvUpLeft.get(), View.TRANSLATION_Y, 0, - screenHeight/2);
        ObjectAnimator oaUpLeftX =
                ObjectAnimator.ofFloat(ctvUpLeft.get(), View.TRANSLATION_X, 0, - screenWidth/2);
        ObjectAnimator oaUpLeftAlpha =
                ObjectAnimator.ofFloat(ctvUpLeft.get(), View.ALPHA, 0);

        ObjectAnimator oaBackgroundAlpha =
                ObjectAnimator.ofFloat(viewBackground.get(), View.ALPHA, 0);

        animatorList.add(oaUpRightY);
        animatorList.add(oaUpRightX);
        animatorList.add(oaUpRightAlpha);

        animatorList.add(oaUpLeftY);
        animatorList.add(oaUpLeftX);
        animatorList.add(oaUpLeftAlpha);

        animatorList.add(oaBackgroundAlpha);

        entireLayoutExitAnimators.playTogether(animatorList);
        entireLayoutExitAnimators.setStartDelay(animationStartDelay);
        entireLayoutExitAnimators.setDuration(animationDuration);
        // A hardware layer is only kept while a set runs. A cancelled set also receives
        // onAnimationEnd, so a cancelled exit still hides the views unless entering is running.
        entireLayoutExitAnimators.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                setHardwareAcceleration(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);

                setHardwareAcceleration(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                //set visibility to gone
                setViewVisibilities(false);
                setHardwareAcceleration(false);
            }
        });
    }

    /**
     * Animators are hard-coded here. The views move into the screen and fade in.
     */
    private static void initEnteringAnimators() {
        ArrayList<Animator> animatorList = new ArrayList<>();
        ObjectAnimator oaUpRightY =
                ObjectAnimator.ofFloat(ctvUpRight.get(), View.TRANSLATION_Y, - screenHeight/2, 0);
        ObjectAnimator oaUpRightX =
                ObjectAnimator.ofFloat(ctvUpRight.get(), View.TRANSLATION_X, screenWidth + screenWidth/2, 0);
        ObjectAnimator oaUpRightAlpha =
                ObjectAnimator.ofFloat(ctvUpRight.get(), View.ALPHA, 1);

        ObjectAnimator oaUpLeftY =
                ObjectAnimator.ofFloat(ctvUpLeft.get(), View.TRANSLATION_Y, - screenHeight/2, 0);
        ObjectAnimator oaUpLeftX =
                ObjectAnimator.ofFloat(ctvUpLeft.get(), View.TRANSLATION_X, - screenWidth/2, 0);
        ObjectAnimator oaUpLeftAlpha =
                ObjectAnimator.ofFloat(ctvUpLeft.get(), View.ALPHA, 1);

        ObjectAnimator oaBackgroundAlpha =
                ObjectAnimator.ofFloat(viewBackground.get(), View.ALPHA, 0f, .9f);

        animatorList.add(oaUpRightY);
        animatorList.add(oaUpRightX);
        animatorList.add(oaUpRightAlpha);

        animatorList.add(oaUpLeftY);
        animatorList.add(oaUpLeftX);
        animatorList.add(oaUpLeftAlpha);

        animatorList.add(oaBackgroundAlpha);

        entireLayoutEnterAnimators.playTogether(animatorList);
        entireLayoutEnterAnimators.setStartDelay(animationStartDelay);
        entireLayoutEnterAnimators.setDuration(animationDuration);
        entireLayoutEnterAnimators.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);

                // The order matters. Visibilities must be restored while the flag is still false,
                // because setViewVisibilities returns early once the flag is true and the views
                // would stay GONE.
                setViewVisibilities(true);
                currentlyAnimatingEntering = true;
                setHardwareAcceleration(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);

                currentlyAnimatingEntering = false;
                setHardwareAcceleration(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);

                currentlyAnimatingEntering = false;
                setHardwareAcceleration(false);
            }
        });
    }

    private static void setViewVisibilities(boolean isVisible){

        // This guard is why the exit end cannot set GONE while entering is in progress.
        if(currentlyAnimatingEntering){
            return;
        }
        int newVisibility = isVisible ? View.VISIBLE : View.GONE;

        ctvUpLeft.get().setVisibility(newVisibility);
        ctvUpRight.get().setVisibility(newVisibility);
        viewBackground.get().setVisibility(newVisibility);
    }

    /**
     * This method wraps the LayerType to enable hardware acceleration when an animation starts and
     * disable it after it ends or is cancelled.
     * @param enabled is hardware acceleration enabled?
     */
    private static void setHardwareAcceleration(boolean enabled){

        // LAYER_TYPE_NONE drops the offscreen layer again, so its memory is only used during an
        // animation.
        int newLayerType = enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE;

        ctvUpRight.get().setLayerType(newLayerType, null);
        ctvUpLeft.get().setLayerType(newLayerType, null);
        viewBackground.get().setLayerType(newLayerType, null);
    }

    /**
     * The getters return the references themselves. get() on them returns null once the views have
     * been collected.
     */
    public static WeakReference<View> getViewBackground() {
        return viewBackground;
    }

    public static WeakReference<CornerTriangleView> getCtvUpLeft() {
        return ctvUpLeft;
    }

    public static WeakReference<CornerTriangleView> getCtvUpRight() {
        return ctvUpRight;
    }
}
