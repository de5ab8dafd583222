/*
 * Injects userId into a VolunteerUserInfoActivity by asking each TheRouter parser for an int under
 * the key "ID". Objects of any other type pass through unchanged.
 */
package com.pellavia.www.company.nanfeng.volunteer.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class VolunteerUserInfoActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    public static final String TAG = "Created by coderoot, and APT Version is 1.1.4-rc4.";

    public static void autowiredInject(Object instance) {
        if (instance instanceof VolunteerUserInfoActivity) {
            VolunteerUserInfoActivity bridge = (VolunteerUserInfoActivity) instance;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // The Integer is unboxed into userId only when non-null; later parsers override
                // earlier ones, and if none match, userId stays as it was.
                java.lang.Integer userIdValue = (java.lang.Integer) parser.parse("int", bridge, new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.nanfeng.volunteer.ui.VolunteerUserInfoActivity", "userId", false, "No desc."));
                if (userIdValue != null) {
                    bridge.userId = userIdValue;
                }
            }
        }
    }
}
