/*
 * Sets SearchListActivity.searchText to a String from TheRouter's parser list, offering each
 * parser the activity and an item pairing "DATA" with searchText.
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
public class SearchListActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by sample_author, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(final Object target) {
        // Anything other than a SearchListActivity, including null, is ignored.
        if (target instanceof SearchListActivity) {
            SearchListActivity _$that$ = (SearchListActivity) target;
            List<AutowiredParser> _$parsers$ = TheRouter.getParserList();
            AutowiredItem info;
            Object value;
            for (AutowiredParser _$parser$ : _$parsers$) {
                info = new AutowiredItem(String.class.getName(), "DATA", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.SearchListActivity", "searchText", false, "No desc.");
                // The type name passed is String.class.getName(), "java.lang.String", matching the
                // item.
                value = _$parser$.parse(String.class.getName(), _$that$, info);
                if (value != null) {
                    // If the parsers return "a", then null, then "b", searchText ends as "b"; if
                    // all return null it is left unchanged.
                    _$that$.searchText = (String) value;
                }
            }
        }
    }
}
