/*
 * Holds app-wide static state and constants: feature flags, collect type codes, a builder for the
 * comment page URL, the cached system URL entity and its JSON text, intent extra keys, and the
 * bottom-menu resources. MenuResources.config fills the icon, selected-icon and title arrays
 * either from the list given by ReadConfigUtils or from a fixed five-slot default layout. Every
 * field is static and mutable, so all callers share one copy. The menu title array is empty until
 * config runs, so config must be called before the arrays are read.
 */
package com.pellavia.www.company.nanfeng.constant;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.gutils.GUtils;
import com.pellavia.www.company.nanfeng.MyApplication;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.ConfigEntity;
import com.pellavia.www.company.nanfeng.api.entity.SystemUrlEntity;
import com.pellavia.www.company.nanfeng.comm.view.CvWebActivity;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.utils.ReadConfigUtils;

import java.util.List;

import okhttp3.HttpUrl;

public class AppConstant {

    public static boolean IS_SKIN;
    /**
     * Recomputed on each setUrls call: it is true only when a URL entity is set and its gold URL
     * is non-empty.
     */
    public static boolean IS_GOLD;
    public static boolean IS_VIDEO;

    //收藏类型
    public static final int COLLECT_TYPE_NEWS = 1;
    public static final int COLLECT_TYPE_VIDEO = 2;
    public final static int COLLECT_TYPE_PAPER = 3;

    public static final String PHONE = "";

    public static final String CITY = "南丰";
    public static final String CITYCODE = "360802";

    //评论链接
    public static final String COMMENT_URL = "http://www.comment.example/smapp/comment/goComment?contentid=%d&siteid=" + DebugUtils.getInstance().getSiteId();

    /**
     * COMMENT_URL filled with the content id, on the scheme, host and port of the host setting (as ApiHelper.common moves the API calls).
     */
    public static String getCommentUrl(long contentId) {
        HttpUrl host = HttpUrl.get(DebugUtils.getInstance().getHost());
        return HttpUrl.get(String.format(COMMENT_URL, contentId)).newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).toString();
    }

    public static String getUrlsJson() {
        return urlsJson;
    }

    public static void setUrlsJson(String urlsJson) {
        AppConstant.urlsJson = urlsJson;
    }

    /**
     * Stored apart from urlsJson: setUrlsJson neither parses its text nor updates this entity.
     */
    private static SystemUrlEntity urls;
    private static String urlsJson;

    public static void startCvMain(Context context) {
        // Only forwards to CvWebActivity.startWebActivity with the given context.
        CvWebActivity.startWebActivity(context);
    }

    public static class IntentConstant {

        public static final String INT = "INT";
        public static final String BOOLEAN = "BOOLEAN";

        public static final String ID = "ID";
        public static final String TITLE = "TITLE";
        public static final String DATA = "DATA";
        public static final String INDEX = "INDEX";
        public static final String CONTENT = "CONTENT";
        public static final String TYPE = "TYPE";
        public static final String PUSH_KEY = "PUSH_KEY";
    }

    public static SystemUrlEntity getUrls() {
        return urls;
    }


    public static void setUrls(SystemUrlEntity urls) {
        AppConstant.urls = urls;
        // Passing null clears IS_GOLD as well as the entity.
        AppConstant.IS_GOLD = (AppConstant.urls != null && !TextUtils.isEmpty(AppConstant.urls.getGoldUrl()));

    }


    public static class MenuResources {

        /**
         * These five indices fix the slot order of the default layout only; config from a list
         * fills slots in list order and leaves these values unchanged.
         */
        public static int MEDIA_INDEX = 2;

        public static int MINE_INDEX = 4;

        public static int MENU_SIZE = 5;

        public static int NEWS_INDEX = 0;

        public static int CONVENIENT_INDEX = 3;

        public static int VIDEO_INDEX = 1;

        /**
         * Starts in index order (news, video, media, convenient, mine); config replaces it with a
         * new array of MENU_SIZE length.
         */
        public static int[] MENU_ICONS = {
                R.drawable.ic_news,
                R.drawable.ic_main_video,
                R.drawable.ic_quanmeiti,
                R.drawable.ic_bianming,
                R.drawable.ic_mine

        };

        /**
         * Empty until config runs, so reading a title before then throws
         * ArrayIndexOutOfBoundsException.
         */
        public static String[] MENU_TITLES = new String[]{};

        public static int[] MENU_SELECT_ICONS = {
                R.drawable.ic_news_se,
                R.drawable.ic_main_video_se,
                R.drawable.ic_quanmeiti_se,
                R.drawable.ic_bianming_se,
                R.drawable.ic_mine_se
        };

        /**
         * A non-empty list sets MENU_SIZE to its size and fills the slots in list order; for
         * example, 3 entries give arrays of length 3 filled at 0, 1 and 2. A null or empty list
         * falls back to defaultConfig.
         */
        public static void config() {
            Context context = GUtils.getContext();
            List<ConfigEntity> list = ReadConfigUtils.getInstance().getList();
            if (list != null && !list.isEmpty()) {
                MENU_SIZE = list.size();
                createArrays();
                for (int i = 0; i < list.size(); i++) {
                    ConfigEntity entity = list.get(i);
                    setImage(i, getDrawableByName(context, entity.getIcon()), getDrawableByName(context, entity.getSelect_icon()));
                    setTitle(i, entity.getTitle());
                }
            } else {
                defaultConfig();
            }
        }

        public static int getDrawableByName(Context context, String name) {
            // getIdentifier returns 0 when the package has no drawable of that name, so that slot
            // gets resource id 0.
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }

        /**
         * Sizes all three arrays from MENU_SIZE, so MENU_SIZE must be set before this runs.
         */
        private static void createArrays() {
            MENU_ICONS = new int[MENU_SIZE];
            MENU_SELECT_ICONS = new int[MENU_SIZE];
            MENU_TITLES = new String[MENU_SIZE];
        }

        /**
         * The arrays take whatever MENU_SIZE currently holds (5 unless an earlier config changed
         * it); the setters skip any index outside that range.
         */
        private static void defaultConfig() {
            createArrays();
            setImage(NEWS_INDEX, R.drawable.ic_news, R.drawable.ic_news_se);
            setImage(MEDIA_INDEX, R.drawable.ic_quanmeiti, R.drawable.ic_quanmeiti_se);
            setImage(CONVENIENT_INDEX, R.drawable.ic_bianming, R.drawable.ic_bianming_se);
            setImage(MINE_INDEX, R.drawable.ic_mine, R.drawable.ic_mine_se);
            setImage(VIDEO_INDEX, R.drawable.ic_main_video, R.drawable.ic_main_video_se);
            Context instance = MyApplication.getInstance();
            setTitle(NEWS_INDEX, instance.getString(R.string.news));
            setTitle(MEDIA_INDEX, instance.getString(R.string.media));
            setTitle(CONVENIENT_INDEX, instance.getString(R.string.convenience));
            setTitle(MINE_INDEX, instance.getString(R.string.mine));
            setTitle(VIDEO_INDEX, instance.getString(R.string.video));
        }

        private static void setTitle(int i, String string) {
            // Accepts only indices 0 to MENU_SIZE - 1; with MENU_SIZE 5, index 5 is ignored
            // without error.
            if (i >= 0 && i <= MENU_SIZE - 1) {
                MENU_TITLES[i] = string;
            }
        }

        private static void setImage(int i, int normal, int select) {
            if (i >= 0 && i <= MENU_SIZE - 1) {
                MENU_ICONS[i] = normal;
                MENU_SELECT_ICONS[i] = select;
            }
        }

    }

    public static boolean isRK3399() {
        // Case-sensitive check for "rk" anywhere in the manufacturer string.
        return Build.MANUFACTURER.contains("rk");
    }
}
