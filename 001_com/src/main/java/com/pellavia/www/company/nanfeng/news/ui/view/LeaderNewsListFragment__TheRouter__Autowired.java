/*
 * Sets LeaderNewsListFragment.leaderId from whichever of TheRouter's parsers last returns a
 * non-null int for the item joining "ID" to that field.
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
public class LeaderNewsListFragment__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by sample_author, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(final Object target) {
        // A null target fails instanceof and the method returns without reading anything.
        if (target instanceof LeaderNewsListFragment) {
            LeaderNewsListFragment _$that$ = (LeaderNewsListFragment) target;
            // An empty list means no parser runs and leaderId keeps its value.
            List<AutowiredParser> _$parsers$ = TheRouter.getParserList();
            AutowiredItem info;
            Object value;
            for (AutowiredParser _$parser$ : _$parsers$) {
                info = new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.LeaderNewsListFragment", "leaderId", false, "No desc.");
                value = _$parser$.parse("int", _$that$, info);
                if (value != null) {
                    // The cast unboxes an Integer; a null never reaches it, and any other boxed
                    // type throws ClassCastException.
                    _$that$.leaderId = (int) value;
                }
            }
        }
    }
}
