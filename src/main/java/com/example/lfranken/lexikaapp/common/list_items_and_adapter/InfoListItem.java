/*
 * An info row whose text is shown by an ExpandableTextView, for which this item is the expansion
 * listener. The view asks shouldExpandableTextViewExpand, which answers false and leaves the state
 * alone until setAsClicked has been called. After that, each query flips the expanded flag and
 * returns the new value. The same info string serves as both primary and secondary text.
 */
package com.example.lfranken.lexikaapp.common.list_items_and_adapter;

import android.util.Log;

import com.example.lfranken.grundgesetzlexikalibrary.custom_views.ExpandableTextView;

public class InfoListItem implements BaseListItem, ExpandableTextView.ExpansionListener {

    public static final String TAG = InfoListItem.class.getSimpleName();
   private String info;
   private boolean expanded;
   private boolean hasBeenClicked;
   private int maxExpandedLines;

    public InfoListItem() {
        expanded = false;
        hasBeenClicked = false;
    }

    /**
     * Example: before setAsClicked, three calls return false, false, false and expanded stays
     * false; after it, three calls return true, false, true.
     */
    private boolean toggleExpansion() {
        Log.d(TAG, "toggleExpansion: hasBeenClicked=" + hasBeenClicked + " previous expanded=" + expanded);
        if (!hasBeenClicked) {
            return false;
        } else {
             expanded = !expanded;
        }
        return expanded;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Package-private, so only classes in this package can switch toggling on; there is no way to
     * switch it off again.
     */
    void setAsClicked() {
        hasBeenClicked = true;
    }

    @Override
    public String getPrimaryTextForDisplay() {
        return info;
    }

    @Override
    public String getSecondaryTextForDisplay() {
        return info;
    }

    @Override
    public int getItemType() {
        return INFO_ITEM;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    @Override
    public void setFavorite(boolean isFavorite) {
    }

    /**
     * Only stores the value the view sets; it is 0 until setMaxExpandLines is called.
     */
    @Override
    public int getMaxExpandLines() {
        return maxExpandedLines;
    }

    @Override
    public void setMaxExpandLines(int maxExpandedLines) {
        this.maxExpandedLines = maxExpandedLines;
    }

    @Override
    public boolean shouldExpandableTextViewExpand() {
        return toggleExpansion();
    }

    @Override
    public boolean isItemExpanded() {
        return expanded;
    }

}
