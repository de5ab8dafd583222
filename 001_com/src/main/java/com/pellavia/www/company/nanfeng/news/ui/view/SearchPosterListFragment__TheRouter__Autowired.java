/*
 * Fills a SearchPosterListFragment's searchText field from the routing key DATA. autowiredInject
 * asks every parser in TheRouter.getParserList() in order and keeps the last non-null answer. If
 * the list is empty or every parser returns null, searchText stays as it was.
 */
package com.pellavia.www.company.nanfeng.news.ui.view;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

@Keep
public class SearchPosterListFragment__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.1.4-rc4.";

    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    /**
     * A target of any other type, or null, fails the instanceof check and nothing happens.
     */
    public static void autowiredInject(Object target) {
        // fragment
        boolean isSearchPosterListFragment_0 = target instanceof SearchPosterListFragment;
        if (isSearchPosterListFragment_0) {
            SearchPosterListFragment targetContext = (SearchPosterListFragment) target;
            // parser list
            List<AutowiredParser> parserList = TheRouter.getParserList();
            for (AutowiredParser parser : parserList) {
                // searchText(target 属性名称) = java.lang.String(变量类型), , SearchPosterListFragment(target 的包名 + 类名称), DATA(TheRouter.build 参数名称)
                AutowiredItem fieldInfo0 = new AutowiredItem("java.lang.String", "DATA", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.SearchPosterListFragment", "searchText", false, "No desc.");
                Object value0 = parser.parse("java.lang.String", target, fieldInfo0);
                if (value0 != null) {
                    // A non-String result from a parser throws ClassCastException at this cast.
                    targetContext.searchText = (java.lang.String) value0;
                }
            }
        }
    }
}
