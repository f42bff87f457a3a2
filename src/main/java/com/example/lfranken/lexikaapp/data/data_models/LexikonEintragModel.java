/*
 * Holds one lexicon entry as Gson fills it from JSON, including its see-also links, and presents
 * it as a list row. Favorite state is not kept on the object: isFavorite and setFavorite read and
 * write the shared FavoritePreferenceHandler keyed by nid, so any two instances with the same nid
 * share one favorite flag.
 */
package com.example.lfranken.lexikaapp.data.data_models;

import com.example.lfranken.lexikaapp.data.FavoritePreferenceHandler;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LexikonEintragModel implements BaseDataModel {

    public static final String NID = "nid";

    private int nid;
    private int lex_id;
    private String title;
    private String dachzeile;
    private String content;
    /**
     * The JSON key contains a hyphen, so the annotation maps it onto a legal Java field name.
     */
    @SerializedName("siehe-auch")
    private List<SieheAuch> sieheAuchList;
    private String footer;
    @SerializedName("url-www")
    private String url_www;

    /**
     * Non-static inner class, so each instance belongs to an enclosing LexikonEintragModel; title
     * and url_ajax come from one see-also element.
     */
    public class SieheAuch {

        String title;
        @SerializedName("url-ajax")
        String url_ajax;

        public String getTitle() {
            return title;
        }

        public String getUrl_ajax() {
            return url_ajax;
        }

        /**
         * Builds an anchor of class ajax from URL and title; for title Foo and URL /x it returns
         * <a class="ajax" href="/x">Foo</a>.
         */
        public String getHtmlLinkString() {
            return "<a class=\"ajax\" href=\"" + this.getUrl_ajax() + "\">" + this.getTitle() + "</a>";
        }
    }

    /**
     * Only nid and title are set here; content, footer and the see-also list stay null, so every
     * has-check returns false until setContent is called.
     */
    public LexikonEintragModel(int entryId, String entryTitle) {
        this.nid = entryId;
        this.title = entryTitle;
    }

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

    public List<SieheAuch> getSieheAuchList() {
        return sieheAuchList;
    }

    public String getFooter() {
        return footer;
    }

    public String getUrl_www() {
        return url_www;
    }

    public boolean hasSieheAuchList() {
        return sieheAuchList != null && sieheAuchList.size() > 0;
    }

    public boolean hasContent() {
        return content != null && content.length() > 0;
    }

    public boolean hasFooter() {
        return footer != null && footer.length() > 0;
    }

    /**
     * Joins the links with ", " and cuts the last two characters; links A and B give "A, B", and a
     * null or empty list gives the empty string.
     */
    public String getSieheAuchListString() {
        StringBuilder sieheAuchStringBuilder = new StringBuilder();
        if(sieheAuchList != null && !sieheAuchList.isEmpty()) {
            for (SieheAuch sieheAuch :
                    sieheAuchList) {
                sieheAuchStringBuilder.append(sieheAuch.getHtmlLinkString()).append(", ");
            }
            // drop the trailing ", "
            sieheAuchStringBuilder = new StringBuilder(sieheAuchStringBuilder.substring(0, sieheAuchStringBuilder.length() - 2));
        }
        return sieheAuchStringBuilder.toString();
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public boolean isFavorite() {
        // Looks up by nid alone, so the title plays no part in the favorite check.
        return FavoritePreferenceHandler.getInstance().isFavorite(this.getNid());
    }

    @Override
    public void setFavorite(boolean isFavorite) {
        if(isFavorite) {
            // The title is stored with the nid so the favorites screen can list the entry without
            // loading it.
            FavoritePreferenceHandler.getInstance().putNewFavorite(this.getNid(), this.getTitle());
        } else {
            FavoritePreferenceHandler.getInstance().removeFavorite(this.getNid());
        }
    }

    @Override
    public String getPrimaryTextForDisplay() {
        return getTitle();
    }

    @Override
    public String getSecondaryTextForDisplay() {
        return getContent();
    }

    @Override
    public int getItemType() {
        // Always a title-only row, even though a secondary text is available.
        return TITLE_ONLY_ITEM;
    }

    @Override
    public int getModelType() {
        return BaseDataModel.LEXIKON_EINTRAG_MODEL;
    }
}
