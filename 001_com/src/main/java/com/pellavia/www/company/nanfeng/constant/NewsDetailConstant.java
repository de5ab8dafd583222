/*
 * Defines string constants for the news detail markup: HTML comment markers of the form
 * <!--name--> and a few plain CSS class names.
 */
package com.pellavia.www.company.nanfeng.constant;

public class NewsDetailConstant {
    /**
     * Each marker is a full HTML comment, so matching it in markup includes the <!-- and -->
     * delimiters.
     */
    public static final String TUI_GUANG = "<!--generalize_title-->";
    public static final String TITLE = "<!--title-->";
    public static final String NEWSID = "<!--newsId-->";
    public static final String CHANNELID = "<!--channelId-->";
    public static final String TGURL = "<!--tgurl-->";
    public static final String CONTENT = "<!--content-->";
    public static final String IMAGE_CONTENT = "<!--image_content-->";
    public static final String ZIHAO = "<!--zihao-->";
    public static final String PUBLISH_TIME = "<!--publish_time-->";
    public static final String SOURCE = "<!--source-->";
    public static final String EDITOR = "<!--editor-->";
    public static final String FOLLOW_COUNT = "<!--follow_count-->";
    public static final String DDH_NOTE = "<!--ddhNote-->";
    public static final String GENERALIZE_IMG = "<!--generalize_img-->";
    public static final String URL = "<!--url-->";
    public static final String TITLE_IMG_URL = "<!--title_img_url-->";
    /**
     * Unlike the markers above, this value and the three font-size values below are bare class
     * names with no comment delimiters.
     */
    public static final String PAGER_CSS = "pager_bz";
    public static final String BIG_ZIHAO = "bmes_large";
    public static final String SMALL_ZIHAO = "bmes_small";
    public static final String BIAOZHUN_ZIHAO = "bmes";
    /**
     * Has the same value as CONTENT, so a search for either constant finds the other's marker too.
     */
    public static final String PAGER_CONTENT = "<!--content-->";
    /**
     * The four pager title markers differ only in their digit, 1 to 4.
     */
    public static final String PAGER_TITLE1 = "<!--title1-->";
    public static final String PAGER_TITLE2 = "<!--title2-->";
    public static final String PAGER_TITLE3 = "<!--title3-->";
    public static final String PAGER_TITLE4 = "<!--title4-->";
}
