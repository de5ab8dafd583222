/*
 * Copies the routing values under BOOLEAN and DATA into a VideoPageFragment's isCache and entity
 * fields. autowiredInject asks each parser from TheRouter.getParserList() for both fields in turn
 * and assigns only non-null results. A later parser overrides an earlier one, and an empty parser
 * list changes nothing.
 */
package com.pellavia.www.company.nanfeng.news.ui.view;

import androidx.annotation.Keep;

import com.pellavia.comm.entity.NewsEntity;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

@Keep
public class VideoPageFragment__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.1.4-rc4.";

    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    /**
     * Null or a target of another class fails instanceof and returns at once.
     */
    public static void autowiredInject(Object target) {
        // fragment
        boolean isVideoPageFragment_0 = target instanceof VideoPageFragment;
        if (isVideoPageFragment_0) {
            VideoPageFragment targetContext = (VideoPageFragment) target;
            // parser list
            List<AutowiredParser> parserList = TheRouter.getParserList();
            for (AutowiredParser parser : parserList) {
                // isCache(target 属性名称) = boolean(变量类型), , VideoPageFragment(target 的包名 + 类名称), BOOLEAN(TheRouter.build 参数名称)
                AutowiredItem fieldInfo0 = new AutowiredItem("boolean", "BOOLEAN", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.VideoPageFragment", "isCache", false, "No desc.");
                Object value0 = parser.parse("boolean", target, fieldInfo0);
                if (value0 != null) {
                    // The Boolean is unboxed into the boolean field; a parser returning a
                    // non-Boolean throws ClassCastException.
                    targetContext.isCache = (java.lang.Boolean) value0;
                }
                // entity(target 属性名称) = com.pellavia.comm.entity.NewsEntity(变量类型), , VideoPageFragment(target 的包名 + 类名称), DATA(TheRouter.build 参数名称)
                AutowiredItem fieldInfo1 = new AutowiredItem("com.pellavia.comm.entity.NewsEntity", "DATA", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.VideoPageFragment", "entity", false, "No desc.");
                // entity is typed NewsEntity, so the parser gets that fully qualified name and
                // must produce a NewsEntity; a null result leaves entity as it was.
                Object value1 = parser.parse("com.pellavia.comm.entity.NewsEntity", target, fieldInfo1);
                if (value1 != null) {
                    targetContext.entity = (NewsEntity) value1;
                }
            }
        }
    }
}
