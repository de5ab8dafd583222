/*
 * Fills the inherited tab title list with three fixed labels, so tab index 0, 1, 2 pairs with
 * result type 1, 2, 3.
 */
package com.pellavia.www.company.nanfeng.adapter;

import java.util.Arrays;

/**
 * Tabs of the search results, in the order of the result types 1, 2, 3.
 */
public class SearchTitlesAdapter extends MessageTitlesAdapter {

    public SearchTitlesAdapter() {
        getAll().addAll(Arrays.asList("新闻", "视频", "专题"));
    }
}
