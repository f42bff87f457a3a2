package com.example.lfranken.grundgesetzlexikalibrary.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the expandable text of the maker's view library, which no registry serves. Collapsed
 * it shows the maxLines of its layout; toggle() expands or collapses it as the listener answers and
 * turns the arrow from 90 (collapsed) to 270 degrees (expanded).
 */
public class ExpandableTextView extends AppCompatTextView {

    private final int collapsedLines;
    private ImageButton rotationArrow;
    private ExpansionListener expansionListener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        collapsedLines = getMaxLines();
    }

    public void setRotationArrow(ImageButton rotationArrow) {
        this.rotationArrow = rotationArrow;
    }

    /**
     * Shows the state the listener reports, so a recycled view takes over its new item's state.
     */
    public void setExpansionListener(ExpansionListener expansionListener) {
        this.expansionListener = expansionListener;
        show(expansionListener.isItemExpanded());
    }

    public void toggle() {
        if (expansionListener != null) {
            show(expansionListener.shouldExpandableTextViewExpand());
        }
    }

    private void show(boolean expanded) {
        setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
        if (rotationArrow != null) {
            rotationArrow.setRotation(expanded ? 270 : 90);
        }
    }

    public interface ExpansionListener {
        int getMaxExpandLines();

        void setMaxExpandLines(int maxExpandLines);

        boolean shouldExpandableTextViewExpand();

        boolean isItemExpanded();
    }
}
