/*
 * Defines what every list row object offers: an integer type code from the constants below, up to
 * two display texts and a favorite flag. It also declares the callback that reports a clicked row
 * together with its position and a context.
 */
package com.example.lfranken.lexikaapp.common.list_items_and_adapter;

import android.content.Context;

public interface BaseListItem {

    /**
     * Distinct type codes 0 to 11, returned by getItemType and used to pick what a click does.
     */
    int LEXIKON_ITEM = 0;
    int LEXIKON_STICHWORT_ITEM = 1;
    int LEXIKON_STICHWORT_LETTER_ITEM = 2;
    int LEXIKON_NAME_ITEM = 3;
    int LEXIKON_SEARCH_RESULT_ITEM = 4;
    int EMPTY_ITEM = 5;
    int CAPTION_ITEM = 6;
    int STANDARD_ITEM = 7;
    int TITLE_ONLY_ITEM = 8;
    int INFO_ITEM = 9;
    int STICHWORT_DES_TAGES_ITEM = 10;
    int STATIC_INFO_ITEM = 11;

    int getItemType();
    String getPrimaryTextForDisplay();
    String getSecondaryTextForDisplay();
    boolean isFavorite();
    void setFavorite(boolean favorite);

    interface ListItemClickListener {
        void listItemClicked(BaseListItem clickedItemObject, int itemPosition, Context ctxt);
    }

}
