/*
 * Tags each list item with a model type; the four constants are the values getModelType returns.
 */
package com.example.lfranken.lexikaapp.data.data_models;

import com.example.lfranken.lexikaapp.common.list_items_and_adapter.BaseListItem;

public interface BaseDataModel extends BaseListItem {

    int LEXIKON_MODEL = 0;
    int LEXIKON_EINTRAG_MODEL = 1;
    int LEXIKON_STICHWORT_MODEL = 2;
    int STICHWORT_DES_TAGES_MODEL = 3;

    int getModelType();
}
