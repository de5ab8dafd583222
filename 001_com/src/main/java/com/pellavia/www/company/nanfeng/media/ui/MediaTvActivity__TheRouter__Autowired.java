/*
 * Injects channelId and type into a MediaTvActivity from values that TheRouter's parsers extract,
 * reading key ID for channelId and key TYPE for type. autowiredInject returns at once when the
 * argument is not a MediaTvActivity, and that check also covers null.
 */
package com.pellavia.www.company.nanfeng.media.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class MediaTvActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by jdoe, and APT Version is 1.1.4-rc4.";

    public static void autowiredInject(Object targetParam) {
        if (!(targetParam instanceof com.pellavia.www.company.nanfeng.media.ui.MediaTvActivity)) {
            return;
        }
        com.pellavia.www.company.nanfeng.media.ui.MediaTvActivity target = (com.pellavia.www.company.nanfeng.media.ui.MediaTvActivity)targetParam;
        // For each parser the ID lookup runs before the TYPE lookup; the two are separate calls,
        // so one parser may supply one field and not the other.
        for (final AutowiredParser parser : TheRouter.getParserList()) {
            {
                // Each pass builds a fresh AutowiredItem holding the key, the target class name
                // and the field name channelId; the type string int is passed both as the first
                // parse argument and inside the item.
                Integer value = (Integer) parser.parse("int", target,
                    new AutowiredItem(
                        "int",
                        "ID",
                        0,
                        "",
                        "com.pellavia.www.company.nanfeng.media.ui.MediaTvActivity",
                        "channelId",
                        false
                        , "No desc."
                    )
                );
                if (value != null) {
                    target.channelId = value;
                }
            }
            {
                Integer value = (Integer) parser.parse("int", target,
                    new AutowiredItem(
                        "int",
                        "TYPE",
                        0,
                        "",
                        "com.pellavia.www.company.nanfeng.media.ui.MediaTvActivity",
                        "type",
                        false
                        , "No desc."
                    )
                );
                if (value != null) {
                    target.type = value;
                }
            }
        }
    }
}
