/*
 * Injects two routing values into a VideoFragment: the key index goes into currentIndex and the
 * key ID into modelId. For each parser from TheRouter.getParserList(), autowiredInject resolves
 * both fields in that order. One parser sets currentIndex and then modelId before the next parser
 * runs, and any non-null result overwrites what an earlier parser wrote.
 */
package com.pellavia.www.company.nanfeng.news.ui.view;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

@Keep
public class VideoFragment__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.1.4-rc4.";

    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    public static void autowiredInject(Object target) {
        // fragment
        boolean isVideoFragment_0 = target instanceof VideoFragment;
        if (isVideoFragment_0) {
            VideoFragment targetContext = (VideoFragment) target;
            // parser list
            List<AutowiredParser> parserList = TheRouter.getParserList();
            for (AutowiredParser parser : parserList) {
                // currentIndex(target 属性名称) = int(变量类型), , VideoFragment(target 的包名 + 类名称), index(TheRouter.build 参数名称)
                AutowiredItem fieldInfo0 = new AutowiredItem("int", "index", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.VideoFragment", "currentIndex", false, "No desc.");
                Object value0 = parser.parse("int", target, fieldInfo0);
                if (value0 != null) {
                    // The Integer is unboxed into the int field; a non-Integer result throws
                    // ClassCastException.
                    targetContext.currentIndex = (java.lang.Integer) value0;
                }
                // modelId(target 属性名称) = java.lang.String(变量类型), , VideoFragment(target 的包名 + 类名称), ID(TheRouter.build 参数名称)
                AutowiredItem fieldInfo1 = new AutowiredItem("java.lang.String", "ID", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.VideoFragment", "modelId", false, "No desc.");
                // modelId reads the key ID even though the field name differs; a null result
                // leaves modelId unchanged.
                Object value1 = parser.parse("java.lang.String", target, fieldInfo1);
                if (value1 != null) {
                    targetContext.modelId = (java.lang.String) value1;
                }
            }
        }
    }
}
