/*
 * Sets HeaderDetailsActivity.info to a HeaderEntity obtained from TheRouter's parser list; each
 * parser is given the activity and an item pairing the string "DATA" with the field info, and
 * whatever non-null object it returns replaces the field.
 */
package com.pellavia.www.company.nanfeng.news.ui.view;

import androidx.annotation.Keep;

import com.pellavia.www.company.nanfeng.news.entity.HeaderEntity;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

/**
 * 这是由APT编译器自动生成的代码，请勿修改！
 */
@Keep
public class HeaderDetailsActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by sample_author, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(final Object target) {
        if (target instanceof HeaderDetailsActivity) {
            HeaderDetailsActivity _$that$ = (HeaderDetailsActivity) target;
            List<AutowiredParser> _$parsers$ = TheRouter.getParserList();
            AutowiredItem info;
            Object value;
            for (AutowiredParser _$parser$ : _$parsers$) {
                info = new AutowiredItem("com.pellavia.www.company.nanfeng.news.entity.HeaderEntity", "DATA", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.HeaderDetailsActivity", "info", false, "No desc.");
                // The type name is the fully qualified HeaderEntity name, the same string the item
                // above carries.
                value = _$parser$.parse("com.pellavia.www.company.nanfeng.news.entity.HeaderEntity", _$that$, info);
                if (value != null) {
                    // A returned object that is not a HeaderEntity makes this cast throw
                    // ClassCastException.
                    _$that$.info = (HeaderEntity) value;
                }
            }
        }
    }
}
