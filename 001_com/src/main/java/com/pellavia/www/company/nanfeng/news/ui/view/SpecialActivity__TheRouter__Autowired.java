package com.pellavia.www.company.nanfeng.news.ui.view;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

@Keep
public class SpecialActivity__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.1.4-rc4.";

    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    public static void autowiredInject(Object target) {
        // activity
        boolean isSpecialActivity_0 = target instanceof SpecialActivity;
        if (isSpecialActivity_0) {
            SpecialActivity targetContext = (SpecialActivity) target;
            // parser list
            List<AutowiredParser> parserList = TheRouter.getParserList();
            // Each parser gets the same AutowiredItem for key "ID". The last parser that returns
            // non-null decides id.
            for (AutowiredParser parser : parserList) {
                // id(target 属性名称) = int(变量类型), , SpecialActivity(target 的包名 + 类名称), ID(TheRouter.build 参数名称)
                AutowiredItem fieldInfo0 = new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.nanfeng.news.ui.view.SpecialActivity", "id", false, "No desc.");
                Object value0 = parser.parse("int", target, fieldInfo0);
                if (value0 != null) {
                    // A non-Integer result fails this cast with ClassCastException. A null result
                    // leaves id as it was.
                    targetContext.id = (java.lang.Integer) value0;
                }
            }
        }
    }
}
