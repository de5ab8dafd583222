/*
 * Defines integer codes for list items: ShowType values choose an item's layout style, and
 * EnterType values choose what kind of target an item opens.
 */
package com.pellavia.www.company.nanfeng.constant;

public class NewsItemConstant {


    /**
     * The codes are not contiguous: 14 and 15 are skipped, so those values match no constant here.
     */
    public static class ShowType {
        public static final int BANNER = 1;
        public static final int NORMAL = 2;
        public static final int TWO_IMG = 3;
        public static final int THREE_IMG = 4;
        public static final int MEDIUM_IMG = 5;
        public static final int BIG_IMG = 6;
        public static final int NEWS_MODEL_VIDEO = 7;
        public static final int LIVE_MODEl_VIDEO = 8;
        public static final int LIVE_MODEL_LIVE = 9;
        public static final int TWO_BUTTON = 10;
        public static final int THREE_BUTTON = 11;
        public static final int MEDIA = 12;
        public static final int TWO_COLUNM = 13;
        /**
         * Value 16 follows TWO_COLUNM's 13 directly in this list, with nothing in between.
         */
        public static final int SPECIAL_CLOUMN=16;
        public static final int TWO_IMG_LIST = 17;
        public static final int IMG_SPECIAL = 18;
        public static final int CLASS = 19;
    }


    /**
     * Values 6 and 8 are skipped, so an item carrying either of them matches none of these
     * constants.
     */
    public static class EnterType {

        public static final int NEWS = 1;
        public static final int SPECIAL = 2;
        public static final int ATLAS = 3;
        public static final int WEB = 4;
        public static final int LIVE = 5;
        public static final int DOWNLOAD = 7;
        public static final int CITY = 9;
        public static final int LEADER = 10;
        public static final int DDH_MY = 11;
        public static final int DDH_MORE = 12;
        public static final int NEWS_VIDEO = 13;
        public static final int PAPER = 14;
        public static final int PROGRAM = 15;

    }

}
