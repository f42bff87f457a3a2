/*
 * Holds the label, the two icon ids and the selection state of one drawer entry, together with the
 * screen ids that count as "this entry". The adapter flips the selection through setAsSelected and
 * setAsUnselected, which keep the current icon in step with the flag.
 */
package com.example.lfranken.lexikaapp.navigation_drawer;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;

public class NavigationDrawerItem {

    private String text = "";
    private
    @DrawableRes
    int unselectedDrawableId = 0;
    private
    @DrawableRes
    int selectedDrawableId = 0;
    private
    @DrawableRes
    int currentDrawableId = 0;
    private boolean selected = false;
    private ArrayList<Integer> fragmentIds;

    /**
     * A null text leaves the empty default. The id list is stored as given, so callers must not
     * share one list between items.
     */
    NavigationDrawerItem(String text, int unselectedDrawableId, int selectedDrawableId, ArrayList<Integer> fragmentIds) {
        if (text != null)
            this.text = text;
        this.fragmentIds = fragmentIds;
        this.unselectedDrawableId = unselectedDrawableId;
        this.selectedDrawableId = selectedDrawableId;
        // Every item starts with the unselected icon and the flag false.
        this.currentDrawableId = unselectedDrawableId;
    }

    void setAsSelected() {
        currentDrawableId = selectedDrawableId;
        selected = true;
    }

    void setAsUnselected() {
        currentDrawableId = unselectedDrawableId;
        selected = false;
    }

    int getCurrentDrawableId() {
        return currentDrawableId;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getText() {
        return text;
    }

    /**
     * Never returns null, so callers can iterate without checks.
     */
    ArrayList<Integer> getFragmentIds() {
        if (fragmentIds != null)
            return fragmentIds;
        return new ArrayList<>();
    }
}
