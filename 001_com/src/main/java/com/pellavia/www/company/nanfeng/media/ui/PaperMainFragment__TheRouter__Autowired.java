/*
 * Fills a PaperMainFragment's isColumn, parentId and channelId fields from routing values read by
 * TheRouter's parsers. The boolean key BOOLEAN feeds isColumn, the int key DATA feeds parentId and
 * the int key ID feeds channelId. autowiredInject returns without effect for anything that is not
 * a PaperMainFragment. Otherwise it asks each parser for all three values, in that order.
 */
package com.pellavia.www.company.nanfeng.media.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class PaperMainFragment__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.4-rc4";
    public static final String TAG = "Created by jdoe, and APT Version is 1.1.4-rc4.";

    public static void autowiredInject(Object targetParam) {
        if (!(targetParam instanceof com.pellavia.www.company.nanfeng.media.ui.PaperMainFragment)) {
            return;
        }
        com.pellavia.www.company.nanfeng.media.ui.PaperMainFragment target = (com.pellavia.www.company.nanfeng.media.ui.PaperMainFragment)targetParam;
        // Parsers run in list order, and each non-null value overwrites the field; if one parser
        // gives true and a later one gives false for BOOLEAN, isColumn ends false.
        for (final AutowiredParser parser : TheRouter.getParserList()) {
            {
                // Unlike the int lookups, this one passes the type string boolean and casts to
                // Boolean; a parser returning another type would throw ClassCastException.
                Boolean value = (Boolean) parser.parse("boolean", target,
                    new AutowiredItem(
                        "boolean",
                        "BOOLEAN",
                        0,
                        "",
                        "com.pellavia.www.company.nanfeng.media.ui.PaperMainFragment",
                        "isColumn",
                        false
                        , "No desc."
                    )
                );
                if (value != null) {
                    target.isColumn = value;
                }
            }
            {
                Integer value = (Integer) parser.parse("int", target,
                    new AutowiredItem(
                        "int",
                        "DATA",
                        0,
                        "",
                        "com.pellavia.www.company.nanfeng.media.ui.PaperMainFragment",
                        "parentId",
                        false
                        , "No desc."
                    )
                );
                if (value != null) {
                    target.parentId = value;
                }
            }
            {
                Integer value = (Integer) parser.parse("int", target,
                    new AutowiredItem(
                        "int",
                        "ID",
                        0,
                        "",
                        "com.pellavia.www.company.nanfeng.media.ui.PaperMainFragment",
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
