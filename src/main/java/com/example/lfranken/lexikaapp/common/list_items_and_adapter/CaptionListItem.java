/*
 * A list row that shows only a fixed caption, with type CAPTION_ITEM and a null secondary text; it
 * is never a favorite, since setFavorite ignores its argument.
 */
package com.example.lfranken.lexikaapp.common.list_items_and_adapter;

public class CaptionListItem implements BaseListItem {

    private String caption;

    public CaptionListItem(String caption) {
        this.caption = caption;
    }

    @Override
    public String getPrimaryTextForDisplay() {
        return caption;
    }

    @Override
    public String getSecondaryTextForDisplay() {
        return null;
    }

    @Override
    public int getItemType() {
        return CAPTION_ITEM;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    @Override
    public void setFavorite(boolean isFavorite) {
    }
}
