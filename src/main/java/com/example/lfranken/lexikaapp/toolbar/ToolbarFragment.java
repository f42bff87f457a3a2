/*
 * Swaps which toolbar is shown inside a host FrameLayout among a standard toolbar, a detail
 * toolbar and an inflated empty layout, and shows or hides a separate shadow view. The host must
 * pass the container, both toolbars and the shadow to initToolbars, and onCreateView must have
 * inflated the empty layout; until both have happened, initNewToolbarStyle only logs an error.
 * initNewToolbarStyle compares the requested style with currentStyle to choose the next view,
 * whether to animate, and how to treat the shadow. It then replaces the container's child and sets
 * the title through a TextSwitcher whose TextViews come from makeView.
 */
package com.example.lfranken.lexikaapp.toolbar;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.common.BaseFragment;
import com.example.lfranken.lexikaapp.common.LexikaUtil;

public class ToolbarFragment extends BaseFragment
        implements ViewSwitcher.ViewFactory {

    public static final String TAG = ToolbarFragment.class.getSimpleName();

    public static final int    STANDARD_STYLE  = 0;
    public static final int    DETAIL_STYLE    = 1;
    public static final int    INVISIBLE_STYLE = 2;
    public static final int    TEXT_ONLY_STYLE = 3;
    public static final int    SEARCH_STYLE    = 4;


    public interface ToolbarSetUpListener {

        void setUpToolbar(String title, int style, boolean goingBackwards);
        void setUpToolbarForSearch(String title, int style, boolean goingBackwards);
        void setSearchViewOnQueryTextListener(SearchView.OnQueryTextListener onQueryTextListener);
    }


    /**
     * Static, so it is shared by every instance. onCreate resets it to -1, which matches none of
     * the five style constants, so the next initNewToolbarStyle call with one of them always takes
     * the switching path.
     */
    private static int           currentStyle;

    private        View          toolbarShadow;
    private        FrameLayout   containerView;

    private        Toolbar       standardToolbar;
    private        Toolbar       artikelDetailToolbar;
    private        View          emptyToolbar;

    private TextSwitcher textSwitcher;
    /**
     * Read from resources in onCreate and applied as the width limit of each title TextView built
     * in makeView.
     */
    private int          titleMaxEms;


    public static ToolbarFragment newInstance() {

        return new ToolbarFragment();
    }

    public ToolbarFragment() {
        // Required empty public constructor
    }

    /**
     * Must run before initNewToolbarStyle. The empty toolbar is not set here; it comes from
     * onCreateView.
     */
    public void initToolbars(
            FrameLayout containerView,
            Toolbar standardToolbar,
            Toolbar artikelDetailToolbar,
            View toolbarShadow) {
        this.containerView = containerView;
        this.standardToolbar = standardToolbar;
        this.artikelDetailToolbar = artikelDetailToolbar;
        this.toolbarShadow = toolbarShadow;

        // The shadow is invisible by default.
        toolbarShadow.setAlpha(0);
    }

    /**
     * emptyToolbar is only assigned in onCreateView, so this stays false until the fragment's view
     * creation has run, even after initToolbars.
     */
    private boolean initializedProperly() {
        return (containerView != null &&
                standardToolbar != null &&
                artikelDetailToolbar != null &&
                emptyToolbar != null &&
                toolbarShadow != null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleMaxEms = getContext().getResources().getInteger(R.integer.toolbar_title_length_ems);
        currentStyle = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching so it can be added to containerView later. Returning null
        // gives the fragment no view of its own.
        emptyToolbar = inflater.inflate(R.layout.toolbar_empty, container, false);
        return null;
    }

    /**
     * A null title leaves the text unchanged. The switcher is looked up again on each call because
     * the container's child toolbar changes. If that toolbar has no tv_toolbar_title view, nothing
     * happens.
     */
    private void setTitle(String title) {
        Log.d(TAG, "setTitle: " + title);
        if (title != null) {
            textSwitcher = containerView.findViewById(R.id.tv_toolbar_title);
            if (textSwitcher != null) {
                // A switcher with no child views has no factory yet, so the factory is installed
                // before setText.
                if (textSwitcher.getNextView() == null) {
                    initTextSwitcher();
                }
                // Only the incoming view gets 15 ems instead of titleMaxEms. Nothing here restores
                // the limit afterwards.
                if (currentStyle == TEXT_ONLY_STYLE) {
                    ((TextView) textSwitcher.getNextView()).setMaxEms(15);
                }
                textSwitcher.setText(title);
                Log.d(TAG, "textSwitcher.getCurrentView().getMeasuredWidth()=" + textSwitcher.getCurrentView().getMeasuredWidth());
            }
        }
    }

    public synchronized void initNewToolbarStyle(String title, int style, boolean goingBackwards) {
        Log.d(TAG, "--initNewToolbarStyle-- title=" + title + " style=" + style + " currentStyle=" + currentStyle + " goingBackwards=" + goingBackwards);
        if (!initializedProperly()) {
            Log.e(TAG, "!!! ATTENTION ToolbarFragment has not been properly initialized and will not display any toolbars !!!");
        } else {
            containerView.setBackground(null);
            containerView.clearDisappearingChildren();
            // With an unchanged style, only the title is updated and the toolbar view is not
            // swapped.
            if (currentStyle == style) {
                setTitle(title);
            } else {
                boolean animate = true;
                boolean handleShadow = false;
                boolean shadowVisible = false;
                // A style value outside the five constants falls through to the standard toolbar
                // with animation on and no shadow handling.
                View nextToolbar = standardToolbar;
                // The first child is the outgoing toolbar. It is null on the first call after the
                // container is emptied.
                View oldToolbar = containerView.getChildAt(0);
                if (oldToolbar != null) {
                    oldToolbar.clearAnimation();
                }
                // Example: going from STANDARD to SEARCH gives animate false because currentStyle
                // is STANDARD, and handleShadow hides the shadow. Going back from SEARCH to
                // STANDARD also skips the animation, and because the previous style is SEARCH, the
                // shadow is faded in.
                switch (style) {
                    case STANDARD_STYLE:
                        nextToolbar = standardToolbar;
                        animate = currentStyle != SEARCH_STYLE;
                        shadowVisible = true;
                        break;
                    case DETAIL_STYLE:
                        nextToolbar = artikelDetailToolbar;
                        shadowVisible = true;
                        break;
                    case INVISIBLE_STYLE:
                        nextToolbar = emptyToolbar;
                        handleShadow = true;
                        // This clears the title on the outgoing toolbar, which is still in the
                        // container. The real title is set after the swap.
                        setTitle("");
                        break;
                    case TEXT_ONLY_STYLE:
                        nextToolbar = emptyToolbar;
                        animate = false;
                        handleShadow = true;
                        break;
                    case SEARCH_STYLE:
                        nextToolbar = standardToolbar;
                        animate = currentStyle != STANDARD_STYLE && currentStyle != TEXT_ONLY_STYLE;
                        handleShadow = true;
                        break;
                }
                if (animate) {
                    if (goingBackwards) {
                        animateSwitchLayoutGoingBackwards(oldToolbar, nextToolbar);
                    } else {
                        animateSwitchLayoutGoingForward(oldToolbar, nextToolbar);
                    }
                }
                if (handleShadow) {
                    fadeView(toolbarShadow, false, false);  // Hide the shadow for styles that don't show it.
                }
                // STANDARD and SEARCH both use standardToolbar, so the old view may be the same as
                // the next one. Removing all children first keeps addView from rejecting a view
                // that already has a parent.
                containerView.removeAllViews();
                containerView.addView(nextToolbar);
                // Coming from INVISIBLE passes true as the last argument, which the other two
                // hidden-shadow styles do not.
                if (shadowVisible && (currentStyle == INVISIBLE_STYLE || currentStyle == SEARCH_STYLE || currentStyle == TEXT_ONLY_STYLE)) {
                    // Fade the shadow in when coming from a style where it was hidden
                    fadeView(toolbarShadow, true, currentStyle == INVISIBLE_STYLE);
                } else if (toolbarShadow.getAlpha() == 0) {
                    toolbarShadow.setAlpha(1);      // Make sure the shadow is fully visible
                }
                // Updated only after the shadow check, because that check needs the previous
                // style.
                currentStyle = style;
                setTitle(title);
            }
        }
    }

    private void initTextSwitcher() {
        Log.d(TAG, "--initTextSwitcher--");
        textSwitcher = containerView.findViewById(R.id.tv_toolbar_title);
        if (textSwitcher != null) {
            // setFactory makes the switcher call makeView for its child views.
            textSwitcher.setFactory(this);
            textSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
            textSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
        }
    }

    /**
     * Replaces only the shadow and starts it hidden. A later style change may show it again.
     */
    public void setToolbarShadow(View toolbarShadow) {
        this.toolbarShadow = toolbarShadow;
        // The shadow is invisible by default.
        toolbarShadow.setAlpha(0);
    }


    // ViewSwitcher.ViewFactory methods
    @Override
    public View makeView() {
        // Each title shows one line and is cut with an ellipsis once it exceeds titleMaxEms.
        TextView textView = new TextView(getContext());
        LexikaUtil.setTextViewTextAppearance(textView, R.style.Grundgesetz_Text_Menu_Title, getContext());
        textView.setMaxLines(1);
        textView.setMaxEms(titleMaxEms);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }
    // End of ViewSwitcher.ViewFactory methods


    public int getCurrentStyle() {
        return currentStyle;
    }

    /**
     * Null until setTitle or initTextSwitcher has run against a toolbar containing
     * tv_toolbar_title.
     */
    public TextSwitcher getTextSwitcher() {
        return textSwitcher;
    }

    @Override
    public int getFragmentId() {
        return TOOLBAR_FRAGMENT;
    }
}
