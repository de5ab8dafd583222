/*
 * Base class for paged list screens. It holds the page number, the page size and whether the next
 * load replaces or appends rows, and it builds the paging part of request URLs.
 */
package com.melnefen.cvaar.volunteer;

import com.melnefen.cvaar.CivliBaseActivity;

import java.util.List;

public abstract class BaseRefreshActivity<T> extends CivliBaseActivity<List<T>> {
    protected int pageIndex = 1;
    protected int pageSize = 20;
    protected boolean isRefresh = true;

    protected String getCurrentPage(int length) {
        // length is the length of the URL built so far: 0 starts the query with '?', anything else
        // appends with '&'. For example, the defaults give "?pageSize=20&pageIndex=1".
        if (length == 0)
            return "?pageSize=" + pageSize + "&pageIndex=" + pageIndex;
        else
            return "&pageSize=" + pageSize + "&pageIndex=" + pageIndex;

    }

    protected String getCurrentPageNews(int length) {
        if (length == 0)
            return "?pagesize=" + pageSize + "&page=" + pageIndex;
        else
            return "&pagesize=" + pageSize + "&page=" + pageIndex;

    }

    protected String getPage() {
        return "/" + pageIndex;
    }

    @Override
    protected void requestData() {
        // A refresh only switches to empty-layout state 3 and skips the superclass request, so
        // only a load-more reaches super.requestData().
        if (isRefresh) {
            if (mEmptyLayout != null)
                isVisableView(3);
        } else {
            super.requestData();
        }
    }
}
