/*
 * Injects the int leaderId of LeaderInfoActivity by running every parser from
 * TheRouter.getParserList over an item that links "ID" to that field.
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
public class LeaderInfoActivity__TheRouter__Autowired {
    /**
     * TAG joins constant strings, so the whole value is a compile-time constant.
     */
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by sample_author, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(final Object target) {
        if (target instanceof LeaderInfoActivity) {
            LeaderInfoActivity _$that$ = (LeaderInfoActivity) target;
            List<AutowiredParser> _$parsers$ = TheRouter.getParserList();
            AutowiredItem info;
            Object value;
            for (AutowiredParser _$parser$ : _$parsers$) {
                info = new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.LeaderInfoActivity", "leaderId", false, "No desc.");
                value = _$parser$.parse("int", _$that$, info);
                // Each non-null result overwrites the last, so with two parsers returning 3 then 7
                // the field ends as 7.
                if (value != null) {
                    _$that$.leaderId = (int) value;
                }
            }
        }
    }
}
