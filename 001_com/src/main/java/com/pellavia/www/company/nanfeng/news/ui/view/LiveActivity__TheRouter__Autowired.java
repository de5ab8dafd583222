/*
 * Fills LiveActivity.url with a String taken from TheRouter's parsers, each handed the activity
 * and an item pairing "URL" with the field url.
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
public class LiveActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by sample_author, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(final Object target) {
        if (target instanceof LiveActivity) {
            LiveActivity _$that$ = (LiveActivity) target;
            List<AutowiredParser> _$parsers$ = TheRouter.getParserList();
            AutowiredItem info;
            Object value;
            for (AutowiredParser _$parser$ : _$parsers$) {
                // String.class.getName() gives "java.lang.String", the type name that both the
                // item and the parse call carry.
                info = new AutowiredItem(String.class.getName(), "URL", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.LiveActivity", "url", false, "No desc.");
                value = _$parser$.parse(String.class.getName(), _$that$, info);
                // Only a non-null result is stored, so url is never set to null here; the last
                // parser with a value wins.
                if (value != null) {
                    _$that$.url = (String) value;
                }
            }
        }
    }
}
