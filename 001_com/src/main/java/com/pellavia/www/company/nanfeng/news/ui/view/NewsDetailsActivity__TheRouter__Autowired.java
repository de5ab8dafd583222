/*
 * Fills four fields of NewsDetailsActivity, two booleans and two ints, from TheRouter's parsers.
 * Each parser is asked for all four fields before the next parser runs, and a non-null result
 * overwrites what an earlier parser stored, so the last parser with a value decides each field
 * separately.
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
public class NewsDetailsActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by sample_author, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(final Object target) {
        if (target instanceof NewsDetailsActivity) {
            NewsDetailsActivity _$that$ = (NewsDetailsActivity) target;
            List<AutowiredParser> _$parsers$ = TheRouter.getParserList();
            AutowiredItem info;
            Object value;
            for (AutowiredParser _$parser$ : _$parsers$) {
                // Every field gets a fresh item built from its own string and field name; here
                // "BOOLEAN" pairs with isVideo.
                info = new AutowiredItem("boolean", "BOOLEAN", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.NewsDetailsActivity", "isVideo", false, "No desc.");
                value = _$parser$.parse("boolean", _$that$, info);
                if (value != null) {
                    // Unboxing needs a Boolean; any other returned type throws ClassCastException.
                    _$that$.isVideo = (boolean) value;
                }
                info = new AutowiredItem("boolean", "TYPE", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.NewsDetailsActivity", "isNeedAutoPlay", false, "No desc.");
                value = _$parser$.parse("boolean", _$that$, info);
                if (value != null) {
                    _$that$.isNeedAutoPlay = (boolean) value;
                }
                // The string "DATA" goes with commentId, an int, and "ID" goes with contentId
                // below.
                info = new AutowiredItem("int", "DATA", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.NewsDetailsActivity", "commentId", false, "No desc.");
                value = _$parser$.parse("int", _$that$, info);
                if (value != null) {
                    _$that$.commentId = (int) value;
                }
                info = new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.NewsDetailsActivity", "contentId", false, "No desc.");
                value = _$parser$.parse("int", _$that$, info);
                if (value != null) {
                    // If one parser has a value for contentId and every other returns null, the
                    // one that answers sets it wherever it sits in the list.
                    _$that$.contentId = (int) value;
                }
            }
        }
    }
}
