/*
 * Fills two int fields of a PaperDetailsActivity from routing values: key DATA goes to paperId and
 * key ID goes to contentId. Other target types are ignored. For each parser from TheRouter, in
 * list order, both keys are requested, and every non-null result overwrites its field, so a later
 * parser overrides an earlier one.
 */
package com.pellavia.www.company.nanfeng.media.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class PaperDetailsActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by jdoe, and APT Version is 1.1.4-rc4.";

    public static void autowiredInject(Object targetParam) {
        if (!(targetParam instanceof com.pellavia.www.company.nanfeng.media.ui.PaperDetailsActivity)) {
            return;
        }
        com.pellavia.www.company.nanfeng.media.ui.PaperDetailsActivity target = (com.pellavia.www.company.nanfeng.media.ui.PaperDetailsActivity)targetParam;
        for (final AutowiredParser parser : TheRouter.getParserList()) {
            {
                // Here the ID key feeds contentId, not channelId as in the other activities of
                // this package, while DATA carries paperId.
                Integer value = (Integer) parser.parse("int", target,
                    new AutowiredItem(
                        "int",
                        "DATA",
                        0,
                        "",
                        "com.pellavia.www.company.nanfeng.media.ui.PaperDetailsActivity",
                        "paperId",
                        false
                        , "No desc."
                    )
                );
                // A parser returning null for DATA leaves paperId at whatever it held before this
                // call.
                if (value != null) {
                    target.paperId = value;
                }
            }
            {
                Integer value = (Integer) parser.parse("int", target,
                    new AutowiredItem(
                        "int",
                        "ID",
                        0,
                        "",
                        "com.pellavia.www.company.nanfeng.media.ui.PaperDetailsActivity",
                        "contentId",
                        false
                        , "No desc."
                    )
                );
                if (value != null) {
                    target.contentId = value;
                }
            }
        }
    }
}
