/*
 * Sets NewsWebFragment.url to a String supplied by TheRouter's parsers, each given the fragment
 * and an item pairing "URL" with that field.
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
public class NewsWebFragment__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by sample_author, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(final Object target) {
        // A null target fails instanceof, so the call does nothing.
        if (target instanceof NewsWebFragment) {
            NewsWebFragment _$that$ = (NewsWebFragment) target;
            List<AutowiredParser> _$parsers$ = TheRouter.getParserList();
            AutowiredItem info;
            Object value;
            for (AutowiredParser _$parser$ : _$parsers$) {
                info = new AutowiredItem(String.class.getName(), "URL", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.NewsWebFragment", "url", false, "No desc.");
                value = _$parser$.parse(String.class.getName(), _$that$, info);
                // Null replies are ignored and the last non-null String wins; with no such reply
                // url stays unchanged.
                if (value != null) {
                    // A non-String reply throws ClassCastException here.
                    _$that$.url = (String) value;
                }
            }
        }
    }
}
