/*
 * Checks LexikaUtil's alphabetical sort, letter grouping, list conversion and trimming directly on
 * keyword models, with no screen involved.
 */
package com.example.lfranken.lexikaapp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.lfranken.lexikaapp.common.list_items_and_adapter.BaseListItem;
import com.example.lfranken.lexikaapp.data.data_models.LexikonStichwortModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LexikaUtilTest {

    @Test
    public void sortsAndGroupsUnderLettersWithDigitsPunctuationAndUmlauts() {
        List<LexikonStichwortModel> keywords = new ArrayList<>(Arrays.asList(new LexikonStichwortModel(1, "Zoll"),
                new LexikonStichwortModel(2, "Uhr"), new LexikonStichwortModel(3, "(Über)"), new LexikonStichwortModel(4, "3D")));

        // Sorting skips the parentheses and reads Ü next to U, so "(Über)" lands before "Uhr" and
        // both share one U header. "3D" starts with a digit and falls under "#".
        LexikaUtil.sortLexikonStichwortModelListAlphabetically(keywords);
        List<BaseListItem> items = LexikaUtil.convertLexikonModelList(keywords);

        List<String> rows = new ArrayList<>();
        // Letter flags and letters are read only after convertLexikonModelList has run on the same
        // models.
        for (LexikonStichwortModel keyword : keywords) {
            rows.add((keyword.isLetterItem() ? keyword.getLetter() + " " : "") + keyword.getPrimaryTextForDisplay());
        }
        assertEquals("[# 3D, U (Über), Uhr, Z Zoll]", rows.toString());
        // Four keywords give five items, the last being an empty item after them. An empty input
        // gives no items at all, not even that one.
        assertEquals(5, items.size());
        assertEquals(BaseListItem.EMPTY_ITEM, items.get(4).getItemType());
        assertTrue(LexikaUtil.convertLexikonModelList(new ArrayList<>()).isEmpty());
    }

    @Test
    public void textWithoutLettersOrOnlyBlanks() {
        List<LexikonStichwortModel> keywords = new ArrayList<>(Arrays.asList(new LexikonStichwortModel(1, "Uhr"),
                new LexikonStichwortModel(2, "…"), new LexikonStichwortModel(3, "")));

        LexikaUtil.sortLexikonStichwortModelListAlphabetically(keywords);
        LexikaUtil.convertLexikonModelList(keywords);

        // Both letterless texts sort ahead of "Uhr", which ends up third; the first of them
        // carries "#".
        assertEquals("#", keywords.get(0).getLetter());
        assertEquals("U", keywords.get(2).getLetter());
        // trimCharSequence strips newlines as well as spaces, leaving nothing here.
        assertEquals("", LexikaUtil.trimCharSequence(" \n ").toString());
    }
}
