/*
 * Filters one page of a column's rows for display and tags each row with the column type it was
 * listed under.
 */
package com.pellavia.www.company.nanfeng.comm.model;

import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.constant.NewsItemConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a page of a column's answer into list rows (run off the main thread).
 */
public class NewsListModel extends BaseModel {

    /**
     * The rows of one page: null entries dropped, each row marked with the column type it was
     * listed under. A banner row is kept only on the first page.
     */
    public List<News2Entity> createNewsList(int type, int page, List<News2Entity> list) {
        List<News2Entity> items = new ArrayList<>();
        // A null answer gives an empty list, which callers treat as an empty page.
        if (list == null) return items;
        for (News2Entity entity : list) {
            // For example, page 2 of [banner, a, null, b] under type 3 gives [a, b], each with
            // columnType 3. The same entity objects are changed and returned, not copies.
            if (entity == null || (page > 1 && entity.showType == NewsItemConstant.ShowType.BANNER)) continue;
            entity.columnType = type;
            items.add(entity);
        }
        return items;
    }
}
