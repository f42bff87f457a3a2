/*
 * Holds the keyword-of-the-day entry as Gson fills it from JSON and shows it as a list row with
 * the title as primary and the content as secondary text. There is no constructor, so every field
 * stays null or 0 until deserialised, and the entry never takes part in favorites.
 */
package com.example.lfranken.lexikaapp.data.data_models;

import com.google.gson.annotations.SerializedName;

public class StichwortDesTagesModel implements BaseDataModel {

    private int nid;
    private int lex_id;
    private String title;
    private String dachzeile;
    private String content;
    private String footer;
    /**
     * Maps the hyphenated JSON key url-www onto this field.
     */
    @SerializedName("url-www")
    private String url_www;

    public int getNid() {
        return nid;
    }

    public int getLex_id() {
        return lex_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDachzeile() {
        return dachzeile;
    }

    public String getContent() {
        return content;
    }

    public String getFooter() {
        return footer;
    }

    public String getUrl_www() {
        return url_www;
    }

    @Override
    public String getPrimaryTextForDisplay() {
        return title;
    }

    @Override
    public String getSecondaryTextForDisplay() {
        return content;
    }

    /**
     * The list item type, separate from the model type.
     */
    @Override
    public int getItemType() {
        return STICHWORT_DES_TAGES_ITEM;
    }

    @Override
    public int getModelType() {
        return BaseDataModel.STICHWORT_DES_TAGES_MODEL;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    @Override
    public void setFavorite(boolean isFavorite) {

    }
}
