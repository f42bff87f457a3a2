/*
 * Describes one lexicon, with title, key, info text and drawable id, usable both as a list row and
 * as a Parcelable passed through Android bundles. Whether the lexicon is included in search is not
 * held here but in LexikonSelectionPreferenceHandler, keyed by key. writeToParcel and the private
 * Parcel constructor must handle the six fields in the same order and types.
 */
package com.example.lfranken.lexikaapp.data.data_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.lfranken.lexikaapp.suche.LexikonSelectionPreferenceHandler;

public class LexikonModel implements BaseDataModel, Parcelable {

    private String title;
    private String key;
    private String info;
    private int lexikonDrawableId;
    /**
     * When true the row is shown as LEXIKON_NAME_ITEM instead of LEXIKON_ITEM.
     */
    private boolean nameOnlyItem = false;
    /**
     * Stays 0 unless setItalicStringTill or the parcel sets it; the public constructor leaves it
     * untouched.
     */
    private int italicStringTill = 0;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; the boolean travels as a
     * byte, nonzero meaning true.
     */
    private LexikonModel(Parcel in) {
        title = in.readString();
        key = in.readString();
        info = in.readString();
        lexikonDrawableId = in.readInt();
        nameOnlyItem = in.readByte() != 0;
        italicStringTill = in.readInt();
    }

    public LexikonModel(String title, String key, String info, int lexikonDrawableId) {
        this.title = title;
        this.key = key;
        this.info = info;
        this.nameOnlyItem = false;
        this.lexikonDrawableId = lexikonDrawableId;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public String getInfo() {
        return info;
    }

    public int getLexikonDrawableId() {
        return lexikonDrawableId;
    }

    /**
     * Returns this so the call can be chained straight onto the constructor.
     */
    public LexikonModel setNameOnlyItem(boolean nameOnlyItem) {
        this.nameOnlyItem = nameOnlyItem;
        return this;
    }

    public boolean isNameOnlyItem() {
        return nameOnlyItem;
    }

    /**
     * Selection is looked up by key, so every instance with the same key reports the same state.
     */
    public boolean isSelected() {
        return LexikonSelectionPreferenceHandler.getInstance().isLexikaEnabledForSearch(key);
    }

    public void setSelected(boolean newSelectionState) {
        LexikonSelectionPreferenceHandler.getInstance().setLexikaEnabledForSearch(key, newSelectionState);
    }

    public int getItalicStringTill() {
        return italicStringTill;
    }

    public void setItalicStringTill(int italicStringTill) {
        this.italicStringTill = italicStringTill;
    }

    @Override
    public int getItemType() {
        if(!nameOnlyItem) {
            return LEXIKON_ITEM;
        } else {
            return LEXIKON_NAME_ITEM;
        }
    }

    @Override
    public String getPrimaryTextForDisplay() {
        return getTitle();
    }

    @Override
    public String getSecondaryTextForDisplay() {
        return null;
    }

    @Override
    public int getModelType() {
        return BaseDataModel.LEXIKON_MODEL;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    @Override
    public void setFavorite(boolean isFavorite) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(key);
        dest.writeString(info);
        dest.writeInt(lexikonDrawableId);
        dest.writeByte((byte) (nameOnlyItem ? 1 : 0));
        dest.writeInt(italicStringTill);
    }

    /**
     * Parcelable requires this; Android uses it to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<LexikonModel> CREATOR = new Creator<LexikonModel>() {
        @Override
        public LexikonModel createFromParcel(Parcel in) {
            return new LexikonModel(in);
        }

        @Override
        public LexikonModel[] newArray(int size) {
            return new LexikonModel[size];
        }
    };
}
