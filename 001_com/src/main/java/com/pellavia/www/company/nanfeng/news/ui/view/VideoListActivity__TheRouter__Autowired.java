/*
 * Fills a VideoListActivity's isCache from the key BOOLEAN and its initIndex from the key INDEX.
 * autowiredInject checks the target's type, then for every parser in TheRouter.getParserList()
 * builds one item per field and writes each non-null result. A parser later in the list therefore
 * overrides an earlier one, field by field.
 */
package com.pellavia.www.company.nanfeng.news.ui.view;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

@Keep
public class VideoListActivity__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.1.4-rc4.";

    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    public static void autowiredInject(Object target) {
        // activity
        boolean isVideoListActivity_0 = target instanceof VideoListActivity;
        if (isVideoListActivity_0) {
            VideoListActivity targetContext = (VideoListActivity) target;
            // parser list
            List<AutowiredParser> parserList = TheRouter.getParserList();
            for (AutowiredParser parser : parserList) {
                // isCache(target 属性名称) = boolean(变量类型), , VideoListActivity(target 的包名 + 类名称), BOOLEAN(TheRouter.build 参数名称)
                AutowiredItem fieldInfo0 = new AutowiredItem("boolean", "BOOLEAN", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.VideoListActivity", "isCache", false, "No desc.");
                Object value0 = parser.parse("boolean", target, fieldInfo0);
                if (value0 != null) {
                    // The Boolean is unboxed into the boolean field, so a parser result of any
                    // other type fails here with ClassCastException.
                    targetContext.isCache = (java.lang.Boolean) value0;
                }
                // initIndex(target 属性名称) = int(变量类型), , VideoListActivity(target 的包名 + 类名称), INDEX(TheRouter.build 参数名称)
                AutowiredItem fieldInfo1 = new AutowiredItem("int", "INDEX", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.VideoListActivity", "initIndex", false, "No desc.");
                Object value1 = parser.parse("int", target, fieldInfo1);
                // A null result keeps initIndex at its prior value rather than resetting it to
                // zero.
                if (value1 != null) {
                    targetContext.initIndex = (java.lang.Integer) value1;
                }
            }
        }
    }
}
