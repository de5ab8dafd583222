/*
 * Injects SearchActivity.searchContent, a String, from the parsers TheRouter keeps, using an item
 * that pairs "DATA" with that field.
 */
package com.pellavia.www.company.nanfeng.news.ui.view;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

/**
 * 这是由APT编译器自动生成的代码，请勿修改！
 */
@Keep
public class SearchActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    /**
     * TAG is built by joining constant strings, so it is itself a compile-time constant.
     */
    public static final String TAG = "Created by sample_author, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(final Object target) {
        if (target instanceof SearchActivity) {
            SearchActivity _$that$ = (SearchActivity) target;
            // With an empty list the loop body never runs and searchContent keeps its prior value.
            List<AutowiredParser> _$parsers$ = TheRouter.getParserList();
            AutowiredItem info;
            Object value;
            for (AutowiredParser _$parser$ : _$parsers$) {
                info = new AutowiredItem(String.class.getName(), "DATA", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.SearchActivity", "searchContent", false, "No desc.");
                value = _$parser$.parse(String.class.getName(), _$that$, info);
                if (value != null) {
                    // Only non-null replies are stored and the last one wins; a non-String reply
                    // throws ClassCastException.
                    _$that$.searchContent = (String) value;
                }
            }
        }
    }
}
