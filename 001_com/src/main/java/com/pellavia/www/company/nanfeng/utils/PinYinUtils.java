/*
 * Converts channel names to uppercase ASCII pinyin and uses it to sort them and give each an index
 * letter. One ICU transliterator is created on first use and shared by all callers.
 */
package com.pellavia.www.company.nanfeng.utils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import com.pellavia.www.company.nanfeng.db.model.Column2Entity;
import com.pellavia.www.company.nanfeng.utils.pingyin.ContactItemComparator;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Spells Chinese names in pinyin (ICU's Han-Latin transliteration) to sort and index them.
 */
public class PinYinUtils {

    private static Transliterator transliterator;

    /**
     * Synchronized because the shared transliterator is created lazily and used from any thread.
     */
    private static synchronized String getPinYin(String text) {
        if (TextUtils.isEmpty(text)) return "";
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        // Tones are removed by Latin-ASCII, then spaces are dropped and letters uppercased, so a
        // two-syllable name like "běi jīng" becomes "BEIJING".
        return transliterator.transliterate(text).replace(" ", "").toUpperCase(Locale.ROOT);
    }

    /**
     * Fills each column's fullName (its pinyin) and initial (first letter, "#" when it is no
     * letter), then sorts the list by fullName in place and returns it.
     */
    public static List<Column2Entity> getSortAndInitialList(List<Column2Entity> list) {
        for (Column2Entity entity : list) {
            entity.fullName = getPinYin(entity.channelName);
            // An empty pinyin, or one starting with a digit or symbol such as "3D", falls into the
            // "#" group.
            char first = entity.fullName.isEmpty() ? '#' : entity.fullName.charAt(0);
            entity.initial = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
        }
        Collections.sort(list, new ContactItemComparator());
        return list;
    }
}
