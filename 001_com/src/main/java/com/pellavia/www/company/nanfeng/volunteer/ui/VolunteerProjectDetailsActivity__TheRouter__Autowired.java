/*
 * Fills VolunteerProjectDetailsActivity.projectId from route parameters through TheRouter's
 * autowiring parsers. autowiredInject ignores any object that is not that activity. Otherwise it
 * asks every registered parser in turn for an int stored under the key "ID".
 */
package com.pellavia.www.company.nanfeng.volunteer.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class VolunteerProjectDetailsActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    public static final String TAG = "Created by coderoot, and APT Version is 1.1.4-rc4.";

    public static void autowiredInject(Object instance) {
        if (instance instanceof VolunteerProjectDetailsActivity) {
            VolunteerProjectDetailsActivity bridge = (VolunteerProjectDetailsActivity) instance;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // A non-null result from a later parser overwrites an earlier one, so the last
                // successful parser wins; if all return null, projectId keeps its prior value.
                java.lang.Integer projectIdValue = (java.lang.Integer) parser.parse("int", bridge, new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.nanfeng.volunteer.ui.VolunteerProjectDetailsActivity", "projectId", false, "No desc."));
                if (projectIdValue != null) {
                    bridge.projectId = projectIdValue;
                }
            }
        }
    }
}
