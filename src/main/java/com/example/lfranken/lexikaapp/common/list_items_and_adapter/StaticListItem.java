/*
 * A row without text whose type is whatever constant the constructor gets, such as the EMPTY_ITEM
 * appended after a keyword list. Both texts are null and the row is never a favorite.
 */
package com.example.lfranken.lexikaapp.common.list_items_and_adapter;

public class StaticListItem implements BaseListItem {

    private int itemType;

    public StaticListItem(int listItemConstant) {
        itemType = listItemConstant;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    @Override
    public String getPrimaryTextForDisplay() {
        return null;
    }

    @Override
    public String getSecondaryTextForDisplay() {
        return null;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    @Override
    public void setFavorite(boolean isFavorite) {
    }

}
