/*
 * Fills the channelId and type fields of a MediaFmActivity from routing parameters.
 * autowiredInject ignores any other object, then asks each parser from TheRouter's parser list, in
 * list order, for an int under the keys ID and TYPE. Each non-null result overwrites its field.
 * When several parsers answer, the last one in the list decides, and a field no parser answers
 * keeps its current value.
 */
package com.pellavia.www.company.nanfeng.media.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class MediaFmActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by jdoe, and APT Version is 1.1.4-rc4.";

    public static void autowiredInject(Object targetParam) {
        if (!(targetParam instanceof com.pellavia.www.company.nanfeng.media.ui.MediaFmActivity)) {
            return;
        }
        com.pellavia.www.company.nanfeng.media.ui.MediaFmActivity target = (com.pellavia.www.company.nanfeng.media.ui.MediaFmActivity)targetParam;
        for (final AutowiredParser parser : TheRouter.getParserList()) {
            {
                // The cast expects the parser to return an Integer or null for type int; any other
                // object would throw ClassCastException here.
                Integer value = (Integer) parser.parse("int", target,
                    new AutowiredItem(
                        "int",
                        "ID",
                        0,
                        "",
                        "com.pellavia.www.company.nanfeng.media.ui.MediaFmActivity",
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
                        "com.pellavia.www.company.nanfeng.media.ui.MediaFmActivity",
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
