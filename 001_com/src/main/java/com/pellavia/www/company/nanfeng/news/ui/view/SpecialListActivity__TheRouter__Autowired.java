/*
 * Sets a SpecialListActivity's columnId from the routing key ID, which is not named after the
 * field. autowiredInject walks TheRouter.getParserList() in order, and each non-null parse result
 * overwrites columnId. The last parser that answers wins, and columnId keeps its old value when
 * none does.
 */
package com.pellavia.www.company.nanfeng.news.ui.view;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

@Keep
public class SpecialListActivity__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.1.4-rc4.";

    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    /**
     * Nothing happens unless target is a SpecialListActivity.
     */
    public static void autowiredInject(Object target) {
        // activity
        boolean isSpecialListActivity_0 = target instanceof SpecialListActivity;
        if (isSpecialListActivity_0) {
            SpecialListActivity targetContext = (SpecialListActivity) target;
            // parser list
            List<AutowiredParser> parserList = TheRouter.getParserList();
            for (AutowiredParser parser : parserList) {
                // columnId(target 属性名称) = int(变量类型), , SpecialListActivity(target 的包名 + 类名称), ID(TheRouter.build 参数名称)
                AutowiredItem fieldInfo0 = new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.SpecialListActivity", "columnId", false, "No desc.");
                Object value0 = parser.parse("int", target, fieldInfo0);
                if (value0 != null) {
                    // The Integer is unboxed into the int field; any other result type throws
                    // ClassCastException.
                    targetContext.columnId = (java.lang.Integer) value0;
                }
            }
        }
    }
}
