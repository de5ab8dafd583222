/*
 * Writes an int into HeaderNewsListFragment.headerId using the parsers TheRouter holds, trying
 * each in turn so that the last one to return a non-null value decides the field.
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
public class HeaderNewsListFragment__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by sample_author, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(final Object target) {
        // A null target, or one of another class, fails the instanceof check and nothing is read.
        if (target instanceof HeaderNewsListFragment) {
            HeaderNewsListFragment _$that$ = (HeaderNewsListFragment) target;
            List<AutowiredParser> _$parsers$ = TheRouter.getParserList();
            AutowiredItem info;
            Object value;
            // A new AutowiredItem is built for each parser, so no parser sees an object another
            // one handled.
            for (AutowiredParser _$parser$ : _$parsers$) {
                info = new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.HeaderNewsListFragment", "headerId", false, "No desc.");
                value = _$parser$.parse("int", _$that$, info);
                // When no parser gives a non-null answer, headerId stays at whatever value the
                // fragment held before this call.
                if (value != null) {
                    _$that$.headerId = (int) value;
                }
            }
        }
    }
}
