/*
 * Fills NewsListFragment's showHeader and showTopChange booleans, its column object and its
 * modelId String from TheRouter's registered parsers. Every parser is asked for the four fields in
 * that order before the next one starts, and each non-null reply overwrites the field. So for each
 * field the last parser with a value wins, and fields with no value keep what the fragment already
 * held.
 */
package com.pellavia.www.company.nanfeng.news.ui.view;

import androidx.annotation.Keep;

import com.pellavia.comm.entity.ColumnEntity;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

/**
 * 这是由APT编译器自动生成的代码，请勿修改！
 */
@Keep
public class NewsListFragment__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by sample_author, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(final Object target) {
        if (target instanceof NewsListFragment) {
            NewsListFragment _$that$ = (NewsListFragment) target;
            List<AutowiredParser> _$parsers$ = TheRouter.getParserList();
            AutowiredItem info;
            Object value;
            for (AutowiredParser _$parser$ : _$parsers$) {
                // "BOOLEAN" pairs with showHeader and "TOP_CHANGE" pairs with showTopChange below;
                // both are passed the type name "boolean".
                info = new AutowiredItem("boolean", "BOOLEAN", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.NewsListFragment", "showHeader", false, "No desc.");
                value = _$parser$.parse("boolean", _$that$, info);
                if (value != null) {
                    // Unboxing requires a Boolean and any other type throws ClassCastException; a
                    // null is never cast.
                    _$that$.showHeader = (boolean) value;
                }
                info = new AutowiredItem("boolean", "TOP_CHANGE", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.NewsListFragment", "showTopChange", false, "No desc.");
                value = _$parser$.parse("boolean", _$that$, info);
                if (value != null) {
                    _$that$.showTopChange = (boolean) value;
                }
                // column takes a ColumnEntity from com.pellavia.comm.entity; the type name here must
                // match that cast.
                info = new AutowiredItem("com.pellavia.comm.entity.ColumnEntity", "DATA", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.NewsListFragment", "column", false, "No desc.");
                value = _$parser$.parse("com.pellavia.comm.entity.ColumnEntity", _$that$, info);
                if (value != null) {
                    // For example, if the first parser yields a ColumnEntity and the second yields
                    // null, column keeps the first one.
                    _$that$.column = (ColumnEntity) value;
                }
                info = new AutowiredItem(String.class.getName(), "modelid", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.NewsListFragment", "modelId", false, "No desc.");
                value = _$parser$.parse(String.class.getName(), _$that$, info);
                if (value != null) {
                    // modelId is matched by the "modelid" item above, with the type
                    // "java.lang.String".
                    _$that$.modelId = (String) value;
                }
            }
        }
    }
}
