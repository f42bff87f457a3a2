/*
 * Represents a keyword row that can also act as an alphabet header or a search result, depending
 * on itemType. Favorites go to the shared FavoritePreferenceHandler keyed by nid, and the
 * secondary text resolves the lexicon name from lex_id through LexikaLoadManager. compareTo orders
 * keywords so that case, accents and any leading characters before the first letter or digit are
 * ignored.
 */
package com.example.lfranken.lexikaapp.data.data_models;

import com.example.lfranken.lexikaapp.common.LexikaUtil;
import com.example.lfranken.lexikaapp.data.FavoritePreferenceHandler;
import com.example.lfranken.lexikaapp.data.data_handling.LexikaLoadManager;
import com.google.gson.annotations.SerializedName;

import java.text.Collator;
import java.util.Locale;

public class LexikonStichwortModel implements BaseDataModel, Comparable<LexikonStichwortModel> {

    public static final String TAG = LexikonStichwortModel.class.getSimpleName();

    /**
     * A plain keyword, a letter header or a search result. It starts as a plain keyword.
     */
    private int itemType = LEXIKON_STICHWORT_ITEM;

    /**
     * Set only when the item is turned into a letter header; null otherwise.
     */
    private String letter;
    private int _id;
    private int nid;
    @SerializedName("title")
    private String text;
    private int lex_id;

    /**
     * lex_id starts at -1 rather than 0 until something else assigns it.
     */
    public LexikonStichwortModel(int nid, String text) {
        this.text = text;
        this.nid = nid;
        this.lex_id = -1;
    }

    /**
     * Derives the header letter from the first letter or digit of text: a digit gives #, as for
     * "3D", otherwise the character is upper-cased in the German locale and passed through
     * replaceUmlaut. Null or empty text leaves letter unchanged, and passing false only resets the
     * type while keeping any earlier letter.
     */
    public void setIsLetterItem(boolean isLetterItem) {
        if(isLetterItem) {
            this.itemType = LEXIKON_STICHWORT_LETTER_ITEM;
            if(this.text != null && !this.text.isEmpty()) {
                char firstChar = LexikaUtil.findFirstLetterOrNumber(text);
                String letter;
                if(Character.isDigit(firstChar)) {
                    letter = "#";
                } else {
                    letter = String.valueOf(firstChar);
                }
                this.letter = LexikaUtil.replaceUmlaut(letter.toUpperCase(Locale.GERMAN));
            }
        } else {
            this.itemType = LEXIKON_STICHWORT_ITEM;
        }
    }

    public void setSearchResultItem() {
        this.itemType = LEXIKON_SEARCH_RESULT_ITEM;
    }

    public boolean isLetterItem() {
        return this.itemType == LEXIKON_STICHWORT_LETTER_ITEM;
    }

    public String getLetter() {
        return letter;
    }

    public int getNid() {
        return nid;
    }

    public int getLex_id() {
        return lex_id;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    @Override
    public boolean isFavorite() {
        return FavoritePreferenceHandler.getInstance().isFavorite(this.getNid());
    }

    @Override
    public void setFavorite(boolean isFavorite) {
        if(isFavorite) {
            // Stores the displayed text as the favorite title, which GemerktFragment later uses to
            // rebuild models from nid and title.
            FavoritePreferenceHandler.getInstance().putNewFavorite(this.getNid(), this.getPrimaryTextForDisplay());
        } else {
            FavoritePreferenceHandler.getInstance().removeFavorite(this.getNid());
        }
    }

    @Override
    public String getPrimaryTextForDisplay() {
        return this.text;
    }

    @Override
    public String getSecondaryTextForDisplay() {
        return LexikaLoadManager.getLexikonNameForLexikonId(this.lex_id);
    }

    @Override
    public int compareTo(LexikonStichwortModel other) {
        // A new Collator for the default locale is created on every comparison.
        Collator collator = Collator.getInstance();

        // compare ignoring case and accents, starting at the first letter or digit
        collator.setStrength(Collator.PRIMARY);

        // Both texts are cut at their first letter or digit before comparing, so a leading quote
        // or bracket does not affect the order.
        return collator.compare(getPrimaryTextForDisplay().substring(LexikaUtil.getIndexOfFirstLetterOrNumber(getPrimaryTextForDisplay())), other.getPrimaryTextForDisplay().substring(LexikaUtil.getIndexOfFirstLetterOrNumber(other.getPrimaryTextForDisplay())));
    }

    @Override
    public int getModelType() {
        return BaseDataModel.LEXIKON_STICHWORT_MODEL;
    }
}
