package com.example.lfranken.lexikaapp.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.lfranken.lexikaapp.common.list_items_and_adapter.BaseListItem;
import com.example.lfranken.lexikaapp.common.list_items_and_adapter.StaticListItem;
import com.example.lfranken.lexikaapp.common.manager.ToolbarManager;
import com.example.lfranken.lexikaapp.data.data_models.LexikonStichwortModel;

import java.text.Collator;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/* This class is used to transport constants and method needed throughout the app */
public class LexikaUtil {

    public static final String TAG = LexikaUtil.class.getSimpleName();


    /* Marks the letter items of the given list and converts it into a list of
     * BaseListItems with an empty item appended at the end, so a non-empty input of n
     * entries yields n + 1 items. */
    public static List<BaseListItem> convertLexikonModelList(List<LexikonStichwortModel> inputList) {

        // Null or empty input yields an empty list, without the trailing EMPTY_ITEM.
        if ((inputList == null) || (inputList.size() == 0)) {
            return new ArrayList<>();
        }

        // Letter flags are set on the caller's own model objects, before they are copied into the
        // result.
        LexikaUtil.setLetterItemsOfList(inputList);

        List<BaseListItem> returnList = new ArrayList<>();
        returnList.addAll(inputList);

        returnList.add(new StaticListItem(BaseListItem.EMPTY_ITEM));
        return returnList;
    }

    /* Iterating through the list and marking the "first-one-after-each-letter" item as
     * a letterItem.
     * Important thing to note here is that a stichwort might have a letter as a first char, or a number.
     * */
    private static void setLetterItemsOfList(List<LexikonStichwortModel> list) {
        if ((list == null) || (list.size() == 0))
            return;

        // The first entry always starts a letter group.
        list.get(0).setIsLetterItem(true);

        // PRIMARY strength ignores case and accent differences under the default locale's rules,
        // so neighbouring entries that differ only this way stay in one group.
        Collator collator = Collator.getInstance();
        collator.setStrength(Collator.PRIMARY);
        for (int i = 1; i < list.size(); i++) {
            LexikonStichwortModel stichwort = list.get(i);
            // Leading spaces and punctuation are skipped, so "(Abc)" is grouped under A.
            char stichWortFirstChar = LexikaUtil.findFirstLetterOrNumber(stichwort.getPrimaryTextForDisplay());
            char prevStichWortFirstChar = LexikaUtil
                    .findFirstLetterOrNumber(list.get(i - 1).getPrimaryTextForDisplay());
            // Only neighbours are compared, so the groups come out right only if the list was
            // sorted first.
            if (collator.compare(String.valueOf(Character.toUpperCase(stichWortFirstChar)),
                    String.valueOf(Character.toUpperCase(prevStichWortFirstChar))) != 0) {
                stichwort.setIsLetterItem(true);
            } else {
                stichwort.setIsLetterItem(false);
            }
        }
    }

    public static void sortLexikonStichwortModelListAlphabetically(List<LexikonStichwortModel> list) {
        // Sorts in place by the models' natural ordering.
        Collections.sort(list);
    }

    /**
     * Returns '#' when src holds no letter or digit, so such a keyword is grouped like one that
     * starts with a digit.
     */
    public static char findFirstLetterOrNumber(String src) {
        int index = getIndexOfFirstLetterOrNumber(src);
        return index < src.length() ? src.charAt(index) : '#';
    }

    /**
     * Returns 0 for null or empty input, and the string length when no letter or digit occurs.
     */
    public static int getIndexOfFirstLetterOrNumber(String string) {
        int i = 0;
        if ((string != null) && (!string.isEmpty())) {
            for (i = 0; i < string.length(); i++) {
                char c = string.charAt(i);
                if ((Character.isLetter(c)) || (Character.isDigit(c)))
                    return i;
            }
        }
        return i;
    }

    /* There are different types of umlaut encodings out there. This tries to keep
        characters or grubs of chars instead of returning "??"
     */
    public static String replaceUmlaut(String input) {

        // NFKC first composes a base letter plus combining diaeresis into one character, so the
        // replacements below catch both encodings.
        String legalCharaktersString = Normalizer.normalize(input, Normalizer.Form.NFKC);
        //replace the umlaute
        legalCharaktersString = legalCharaktersString.replace("ü", "u");
        legalCharaktersString = legalCharaktersString.replace("ä", "a");
        legalCharaktersString = legalCharaktersString.replace("ö", "o");
        // One "ß" becomes two characters, so the result can be longer than the input.
        legalCharaktersString = legalCharaktersString.replace("ß", "ss");
        legalCharaktersString = legalCharaktersString.replace("Ö", "O");
        legalCharaktersString = legalCharaktersString.replace("Ä", "A");
        legalCharaktersString = legalCharaktersString.replace("Ü", "U");
        return legalCharaktersString;
    }

    /**
     * Result in pixels; it is negative when view.getBottom() exceeds the display height.
     */
    public static int getViewDistanceToScreenBottom(View view, Activity activity) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenHeight = displaymetrics.heightPixels;

        Log.d(TAG, "screenHeight=" + screenHeight);
        Log.d(TAG, "view.getBottom=" + view.getBottom());
        Log.d(TAG, "screenHeight - view.getBottom=" + (screenHeight - view.getBottom()));
        return screenHeight - view.getBottom();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public static void setTextViewTextAppearance(TextView textView, int resId, Context ctxt) {

        if ((textView == null) || (ctxt == null))
            return;
        // API 23 (M) added the overload without a context; older versions need the deprecated one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            textView.setTextAppearance(resId);
        else
            textView.setTextAppearance(ctxt, resId);
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public static void setTextViewTextColor(TextView textView, int colorId, Context ctxt) {

        if ((textView == null) || (ctxt == null))
            return;
        // getColor with a theme argument exists only from M on; null means no theme is applied.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            textView.setTextColor(ctxt.getResources().getColor(colorId, null));
        else
            textView.setTextColor(ctxt.getResources().getColor(colorId));
    }

    /**
     * Null yields ""; otherwise characters matching Character.isWhitespace are cut from both ends
     * through the input's own subSequence.
     */
    public static CharSequence trimCharSequence(CharSequence charSequence) {

        if (charSequence == null)
            return "";
        int first;
        int last;

        for (first = 0; first < charSequence.length() && Character.isWhitespace(charSequence.charAt(first));
             first++) ;
        for (last = charSequence.length() - 1; last >= 0 && Character.isWhitespace(charSequence.charAt(last));
             last--) ;

        // Blanks alone leave last below first, and give an empty result.
        return charSequence.subSequence(first, Math.max(first, last + 1));
    }

    /**
     * Does nothing when the ToolbarManager singleton is not set up.
     */
    public static void setupToolbarNullSave(String title, int style, boolean goingBackwards) {
        ToolbarManager toolbarManager = ToolbarManager.getInstance();
        if (toolbarManager == null)
            return;

        toolbarManager.setUpToolbar(title, style, goingBackwards);
    }



    /* Returns an SSB with the start to(!) end region in italic */
    public static SpannableStringBuilder getPartialItalicStringBuilder(String text, int start, int end) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

        // An end of 0 means no italic range, and the text is returned unstyled.
        if (end == 0)
            return spannableStringBuilder;

        // EXCLUSIVE_INCLUSIVE: text inserted right at end becomes italic too, text inserted at
        // start does not.
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableStringBuilder;
    }

}
