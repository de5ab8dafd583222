/*
 * Copies two route parameters into a VolunteerPunchActivity: a boolean under the key "TYPE" goes
 * into isPunch, and a String under the key "ID" goes into pid. On each pass of the loop, one
 * TheRouter parser is asked for both values.
 */
package com.pellavia.www.company.nanfeng.volunteer.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class VolunteerPunchActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";

    public static final String TAG = "Created by coderoot, and APT Version is 1.1.4-rc4.";

    public static void autowiredInject(Object instance) {
        if (instance instanceof VolunteerPunchActivity) {
            VolunteerPunchActivity bridge = (VolunteerPunchActivity) instance;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // A field is assigned only when the parser returns a value, so an absent key
                // leaves it unchanged; with several parsers, the last non-null result is the one
                // kept.
                java.lang.Boolean isPunchValue = (java.lang.Boolean) parser.parse("boolean", bridge, new AutowiredItem("boolean", "TYPE", 0, "", "com.pellavia.www.company.nanfeng.volunteer.ui.VolunteerPunchActivity", "isPunch", false, "No desc."));
                if (isPunchValue != null) {
                    bridge.isPunch = isPunchValue;
                }

                // Here the key "ID" is read as a String, while the other activities read their
                // "ID" as an int.
                java.lang.String pidValue = (java.lang.String) parser.parse("java.lang.String", bridge, new AutowiredItem("java.lang.String", "ID", 0, "", "com.pellavia.www.company.nanfeng.volunteer.ui.VolunteerPunchActivity", "pid", false, "No desc."));
                if (pidValue != null) {
                    bridge.pid = pidValue;
                }
            }
        }
    }
}
