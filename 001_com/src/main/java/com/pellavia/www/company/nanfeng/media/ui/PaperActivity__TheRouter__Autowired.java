/*
 * Sets the channelId field of a PaperActivity from the int that TheRouter's parsers return for key
 * ID, and does nothing for any other target object.
 */
package com.pellavia.www.company.nanfeng.media.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class PaperActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by jdoe, and APT Version is 1.1.4-rc4.";

    public static void autowiredInject(Object targetParam) {
        if (!(targetParam instanceof com.pellavia.www.company.nanfeng.media.ui.PaperActivity)) {
            return;
        }
        com.pellavia.www.company.nanfeng.media.ui.PaperActivity target = (com.pellavia.www.company.nanfeng.media.ui.PaperActivity)targetParam;
        // Every parser is asked in list order, and each non-null answer replaces channelId. The
        // last parser with a value wins, and if none has one, the field is left as it was.
        for (final AutowiredParser parser : TheRouter.getParserList()) {
            {
                Integer value = (Integer) parser.parse("int", target,
                    new AutowiredItem(
                        "int",
                        "ID",
                        0,
                        "",
                        "com.pellavia.www.company.nanfeng.media.ui.PaperActivity",
                        "channelId",
                        false
                        , "No desc."
                    )
                );
                if (value != null) {
                    target.channelId = value;
                }
            }
        }
    }
}
