/*
 * Fills NewsFragment.currentIndex, an int, and modelId, a String, from TheRouter's parsers; for
 * each parser both fields are tried in that order, and any non-null result replaces what was
 * there.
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
public class NewsFragment__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by sample_author, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(final Object target) {
        if (target instanceof NewsFragment) {
            NewsFragment _$that$ = (NewsFragment) target;
            List<AutowiredParser> _$parsers$ = TheRouter.getParserList();
            AutowiredItem info;
            Object value;
            for (AutowiredParser _$parser$ : _$parsers$) {
                // The item pairs "index" with currentIndex; a parser that returns no value leaves
                // the field at its earlier value.
                info = new AutowiredItem("int", "index", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.NewsFragment", "currentIndex", false, "No desc.");
                value = _$parser$.parse("int", _$that$, info);
                if (value != null) {
                    _$that$.currentIndex = (int) value;
                }
                // Here "ID" pairs with a String field, modelId, and the type passed is
                // "java.lang.String".
                info = new AutowiredItem(String.class.getName(), "ID", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.NewsFragment", "modelId", false, "No desc.");
                value = _$parser$.parse(String.class.getName(), _$that$, info);
                if (value != null) {
                    // A non-String result throws ClassCastException at this cast.
                    _$that$.modelId = (String) value;
                }
            }
        }
    }
}
