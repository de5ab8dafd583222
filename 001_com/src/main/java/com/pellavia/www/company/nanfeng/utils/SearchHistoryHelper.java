/*
 * Keeps the search history as one JSON array of strings in a preferences file, newest first. add
 * reads the whole list through getAll, rewrites it with the new term at the front and stores it
 * back, while clear empties the file.
 */
package com.pellavia.www.company.nanfeng.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.gutils.GUtils;
import com.pellavia.www.company.nanfeng.api.ApiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录帮助类
 */
public class SearchHistoryHelper {
    private static SearchHistoryHelper helper;
    private SharedPreferences sp;
    private static final String SAVE_SEARCH_HISTORY_NAME = "SearchHistory";

    public static SearchHistoryHelper getInstance() {
        if (helper == null) {
            synchronized (SearchHistoryHelper.class) {
                if (helper == null) {
                    helper = new SearchHistoryHelper();
                }
            }
        }
        return helper;
    }

    private SearchHistoryHelper() {
        sp = GUtils.getSharedPreference("SearchHistoryHelper");
    }

    /**
     * 添加搜索记录到本地
     */
    public void add(String key) {
        // Example: with ["a","b","c"] stored, add("b") gives ["b","a","c"]. A repeated term
        // collapses to one entry at the front, and the list has no size cap.
        List<String> list = getAll();
        List<String> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.equals(key, list.get(i))) {
                newList.add(list.get(i));
            }
        }
        newList.add(0, key);
        sp.edit().putString(SAVE_SEARCH_HISTORY_NAME, ApiHelper.getGson().toJson(newList)).apply();
    }

    /**
     * 获取所有搜索记录
     */
    public List<String> getAll() {
        // An empty or missing value yields a new empty list rather than null.
        String savedSearch = sp.getString(SAVE_SEARCH_HISTORY_NAME, "");
        if (!TextUtils.isEmpty(savedSearch)) {
            return ApiHelper.getGson().fromJson(savedSearch, new TypeToken<List<String>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 清空所有搜索记录
     */
    public void clear() {
        // Clears every key in this preferences file, not only the history entry.
        sp.edit().clear().apply();
    }
}
