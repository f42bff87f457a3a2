/*
 * A non-expandable info row of type STATIC_INFO_ITEM. Its one info string, null until setInfo is
 * called, is returned as both primary and secondary text, and the row is never a favorite.
 */
package com.example.lfranken.lexikaapp.common.list_items_and_adapter;

public class StaticInfoListItem implements BaseListItem {

   private String info;

    public void setInfo(String info) {
        this.info = info;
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
        return BaseListItem.STATIC_INFO_ITEM;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    @Override
    public void setFavorite(boolean isFavorite) {
    }

}
