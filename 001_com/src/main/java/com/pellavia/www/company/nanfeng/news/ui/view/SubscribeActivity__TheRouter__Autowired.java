/*
 * Writes the routing value under the lower-case key modelid into a SubscribeActivity's modelId
 * field. autowiredInject runs each parser from TheRouter.getParserList() in turn, and a non-null
 * result overwrites modelId. If two parsers answer, the second one's string is kept; if none
 * answers, the field is untouched.
 */
package com.pellavia.www.company.nanfeng.news.ui.view;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

@Keep
public class SubscribeActivity__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.1.4-rc4.";

    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    /**
     * A target that is not a SubscribeActivity, null included, is skipped without error.
     */
    public static void autowiredInject(Object target) {
        // activity
        boolean isSubscribeActivity_0 = target instanceof SubscribeActivity;
        if (isSubscribeActivity_0) {
            SubscribeActivity targetContext = (SubscribeActivity) target;
            // parser list
            List<AutowiredParser> parserList = TheRouter.getParserList();
            for (AutowiredParser parser : parserList) {
                // modelId(target 属性名称) = java.lang.String(变量类型), , SubscribeActivity(target 的包名 + 类名称), modelid(TheRouter.build 参数名称)
                AutowiredItem fieldInfo0 = new AutowiredItem("java.lang.String", "modelid", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.SubscribeActivity", "modelId", false, "No desc.");
                Object value0 = parser.parse("java.lang.String", target, fieldInfo0);
                if (value0 != null) {
                    targetContext.modelId = (java.lang.String) value0;
                }
            }
        }
    }
}
