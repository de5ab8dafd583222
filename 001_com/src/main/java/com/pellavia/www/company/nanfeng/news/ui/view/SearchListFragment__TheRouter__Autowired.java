/*
 * Copies the routing values under the keys TYPE and DATA into a SearchListFragment's type and
 * searchText fields. autowiredInject runs each parser from TheRouter.getParserList() over both
 * fields and writes only non-null results. A later parser's value therefore replaces an earlier
 * one, and a field that no parser resolves keeps its prior value.
 */
package com.pellavia.www.company.nanfeng.news.ui.view;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

@Keep
public class SearchListFragment__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.1.4-rc4.";

    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    /**
     * A target that is not a SearchListFragment, null included, fails the instanceof check and is
     * left untouched.
     */
    public static void autowiredInject(Object target) {
        // fragment
        boolean isSearchListFragment_0 = target instanceof SearchListFragment;
        if (isSearchListFragment_0) {
            SearchListFragment targetContext = (SearchListFragment) target;
            // parser list
            List<AutowiredParser> parserList = TheRouter.getParserList();
            // A fresh item is built on every parser pass, so no two parsers receive the same
            // instance.
            for (AutowiredParser parser : parserList) {
                // type(target 属性名称) = int(变量类型), , SearchListFragment(target 的包名 + 类名称), TYPE(TheRouter.build 参数名称)
                AutowiredItem fieldInfo0 = new AutowiredItem("int", "TYPE", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.SearchListFragment", "type", false, "No desc.");
                Object value0 = parser.parse("int", target, fieldInfo0);
                if (value0 != null) {
                    // The Integer is unboxed into the int field, so a parser that returns any
                    // other type throws ClassCastException here.
                    targetContext.type = (java.lang.Integer) value0;
                }
                // searchText(target 属性名称) = java.lang.String(变量类型), , SearchListFragment(target 的包名 + 类名称), DATA(TheRouter.build 参数名称)
                AutowiredItem fieldInfo1 = new AutowiredItem("java.lang.String", "DATA", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.SearchListFragment", "searchText", false, "No desc.");
                Object value1 = parser.parse("java.lang.String", target, fieldInfo1);
                if (value1 != null) {
                    targetContext.searchText = (java.lang.String) value1;
                }
            }
        }
    }
}
