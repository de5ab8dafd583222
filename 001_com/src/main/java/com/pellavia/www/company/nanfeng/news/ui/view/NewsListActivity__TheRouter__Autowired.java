/*
 * Fills four NewsListActivity fields, the ints channelId and type and the Strings title and
 * modelId, from TheRouter's parser list. Each parser is asked for all four fields in turn before
 * the next parser runs; for any field, a later parser's non-null value replaces an earlier one,
 * and a null leaves it alone.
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
public class NewsListActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by sample_author, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(final Object target) {
        if (target instanceof NewsListActivity) {
            // A target that is null or not a NewsListActivity skips everything.
            NewsListActivity _$that$ = (NewsListActivity) target;
            List<AutowiredParser> _$parsers$ = TheRouter.getParserList();
            AutowiredItem info;
            Object value;
            for (AutowiredParser _$parser$ : _$parsers$) {
                info = new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.NewsListActivity", "channelId", false, "No desc.");
                value = _$parser$.parse("int", _$that$, info);
                if (value != null) {
                    _$that$.channelId = (int) value;
                }
                // Each step rebuilds info and reassigns value before reading it, so a result for
                // one field never carries into the next.
                info = new AutowiredItem("int", "TYPE", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.NewsListActivity", "type", false, "No desc.");
                value = _$parser$.parse("int", _$that$, info);
                if (value != null) {
                    _$that$.type = (int) value;
                }
                info = new AutowiredItem(String.class.getName(), "TITLE", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.NewsListActivity", "title", false, "No desc.");
                value = _$parser$.parse(String.class.getName(), _$that$, info);
                if (value != null) {
                    _$that$.title = (String) value;
                }
                // The item uses "modelid" for modelId and the String type name "java.lang.String".
                info = new AutowiredItem(String.class.getName(), "modelid", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.NewsListActivity", "modelId", false, "No desc.");
                value = _$parser$.parse(String.class.getName(), _$that$, info);
                if (value != null) {
                    // title and modelId take Strings; a non-String return makes the cast throw
                    // ClassCastException.
                    _$that$.modelId = (String) value;
                }
            }
        }
    }
}
