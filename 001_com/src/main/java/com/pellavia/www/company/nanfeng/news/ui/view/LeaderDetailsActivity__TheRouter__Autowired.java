/*
 * Loads LeaderDetailsActivity.leaderId, an int, from the values TheRouter's parsers produce for
 * the item pairing "ID" with that field, trying every parser in order.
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
public class LeaderDetailsActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by sample_author, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(final Object target) {
        // instanceof rejects both null and foreign objects, so a wrong target is ignored rather
        // than failing.
        if (target instanceof LeaderDetailsActivity) {
            LeaderDetailsActivity _$that$ = (LeaderDetailsActivity) target;
            List<AutowiredParser> _$parsers$ = TheRouter.getParserList();
            AutowiredItem info;
            Object value;
            for (AutowiredParser _$parser$ : _$parsers$) {
                info = new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.LeaderDetailsActivity", "leaderId", false, "No desc.");
                value = _$parser$.parse("int", _$that$, info);
                // A null means a parser had nothing for this field; leaderId then keeps any
                // earlier value.
                if (value != null) {
                    _$that$.leaderId = (int) value;
                }
            }
        }
    }
}
