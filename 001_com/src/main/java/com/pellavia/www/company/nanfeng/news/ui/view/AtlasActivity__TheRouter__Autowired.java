/*
 * Copies one routed int value into AtlasActivity.contentId by asking each parser registered with
 * TheRouter, in list order, to produce it.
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
public class AtlasActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by sample_author, and APT Version is " + THEROUTER_APT_VERSION + ".";

    /**
     * Does nothing for a null target or for any object that is not an AtlasActivity, since
     * instanceof is false for both.
     */
    public static void autowiredInject(final Object target) {
        if (target instanceof AtlasActivity) {
            AtlasActivity _$that$ = (AtlasActivity) target;
            List<AutowiredParser> _$parsers$ = TheRouter.getParserList();
            AutowiredItem info;
            Object value;
            for (AutowiredParser _$parser$ : _$parsers$) {
                info = new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.AtlasActivity", "contentId", false, "No desc.");
                value = _$parser$.parse("int", _$that$, info);
                // A null result leaves contentId as it was, and a later parser's non-null result
                // overwrites an earlier one.
                if (value != null) {
                    _$that$.contentId = (int) value;
                }
            }
        }
    }
}
