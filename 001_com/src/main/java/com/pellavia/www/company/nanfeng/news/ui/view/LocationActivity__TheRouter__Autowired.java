/*
 * Puts a String into LocationActivity.modelId by querying each parser TheRouter lists with an item
 * that pairs "modelid" to that field.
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
public class LocationActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by sample_author, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(final Object target) {
        if (target instanceof LocationActivity) {
            LocationActivity _$that$ = (LocationActivity) target;
            List<AutowiredParser> _$parsers$ = TheRouter.getParserList();
            AutowiredItem info;
            Object value;
            for (AutowiredParser _$parser$ : _$parsers$) {
                // The item names the field as "modelId" exactly, and the type as
                // "java.lang.String", the value String.class.getName() returns.
                info = new AutowiredItem(String.class.getName(), "modelid", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.LocationActivity", "modelId", false, "No desc.");
                value = _$parser$.parse(String.class.getName(), _$that$, info);
                if (value != null) {
                    // A non-String return makes this cast throw ClassCastException; a null one is
                    // skipped and leaves modelId as it was.
                    _$that$.modelId = (String) value;
                }
            }
        }
    }
}
