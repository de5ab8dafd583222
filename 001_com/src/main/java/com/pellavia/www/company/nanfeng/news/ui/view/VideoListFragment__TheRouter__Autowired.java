/*
 * Injects four routing values into a VideoListFragment: BOOLEAN into isCache, DATA into column,
 * INDEX into initIndex and modelid into modelId. autowiredInject runs every parser from
 * TheRouter.getParserList() over all four fields in that fixed order and writes only non-null
 * results. The last parser that resolves a given field decides it, and unresolved fields keep
 * their prior values. A failed cast on one field throws and ends the remaining fields and parsers.
 */
package com.pellavia.www.company.nanfeng.news.ui.view;

import androidx.annotation.Keep;

import com.pellavia.comm.entity.ColumnEntity;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

@Keep
public class VideoListFragment__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.1.4-rc4.";

    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    /**
     * Any object that is not a VideoListFragment fails the instanceof check, so calling this with
     * another target has no effect.
     */
    public static void autowiredInject(Object target) {
        // fragment
        boolean isVideoListFragment_0 = target instanceof VideoListFragment;
        if (isVideoListFragment_0) {
            VideoListFragment targetContext = (VideoListFragment) target;
            // parser list
            List<AutowiredParser> parserList = TheRouter.getParserList();
            for (AutowiredParser parser : parserList) {
                // isCache(target 属性名称) = boolean(变量类型), , VideoListFragment(target 的包名 + 类名称), BOOLEAN(TheRouter.build 参数名称)
                AutowiredItem fieldInfo0 = new AutowiredItem("boolean", "BOOLEAN", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.VideoListFragment", "isCache", false, "No desc.");
                Object value0 = parser.parse("boolean", target, fieldInfo0);
                if (value0 != null) {
                    targetContext.isCache = (java.lang.Boolean) value0;
                }
                // column(target 属性名称) = com.pellavia.comm.entity.ColumnEntity(变量类型), , VideoListFragment(target 的包名 + 类名称), DATA(TheRouter.build 参数名称)
                AutowiredItem fieldInfo1 = new AutowiredItem("com.pellavia.comm.entity.ColumnEntity", "DATA", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.VideoListFragment", "column", false, "No desc.");
                // column is a ColumnEntity, so the parser receives that class name as the type
                // string and must return a ColumnEntity or null; any other object throws
                // ClassCastException at the cast below.
                Object value1 = parser.parse("com.pellavia.comm.entity.ColumnEntity", target, fieldInfo1);
                if (value1 != null) {
                    targetContext.column = (ColumnEntity) value1;
                }
                // initIndex(target 属性名称) = int(变量类型), , VideoListFragment(target 的包名 + 类名称), INDEX(TheRouter.build 参数名称)
                AutowiredItem fieldInfo2 = new AutowiredItem("int", "INDEX", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.VideoListFragment", "initIndex", false, "No desc.");
                Object value2 = parser.parse("int", target, fieldInfo2);
                if (value2 != null) {
                    targetContext.initIndex = (java.lang.Integer) value2;
                }
                // modelId(target 属性名称) = java.lang.String(变量类型), , VideoListFragment(target 的包名 + 类名称), modelid(TheRouter.build 参数名称)
                AutowiredItem fieldInfo3 = new AutowiredItem("java.lang.String", "modelid", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.VideoListFragment", "modelId", false, "No desc.");
                // The key here is the lower-case modelid, unlike VideoFragment, which fills its
                // modelId from the key ID.
                Object value3 = parser.parse("java.lang.String", target, fieldInfo3);
                if (value3 != null) {
                    targetContext.modelId = (java.lang.String) value3;
                }
            }
        }
    }
}
