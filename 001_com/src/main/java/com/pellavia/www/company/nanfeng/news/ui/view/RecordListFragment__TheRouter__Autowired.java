/*
 * Fills RecordListFragment.type, an int, from TheRouter's parsers, trying each in order with an
 * item pairing "TYPE" and the field type.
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
public class RecordListFragment__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by sample_author, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(final Object target) {
        if (target instanceof RecordListFragment) {
            RecordListFragment _$that$ = (RecordListFragment) target;
            List<AutowiredParser> _$parsers$ = TheRouter.getParserList();
            AutowiredItem info;
            Object value;
            for (AutowiredParser _$parser$ : _$parsers$) {
                info = new AutowiredItem("int", "TYPE", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.RecordListFragment", "type", false, "No desc.");
                // int.class.getName() returns "int", so the parse call gets the same type name as
                // the item built above.
                value = _$parser$.parse(int.class.getName(), _$that$, info);
                if (value != null) {
                    // The value must unbox from an Integer; a null skips this and leaves type as
                    // it was, and a later non-null value replaces an earlier one.
                    _$that$.type = (int) value;
                }
            }
        }
    }
}
