/*
 * Loads two bundled asset JSON files once, through a lazily created singleton, and exposes them as
 * an app configuration object and a list of ConfigEntity items. The private constructor parses
 * config.json into AssetsConfigEntity and main.json into a list, using the shared Gson from
 * ApiHelper. Each file is parsed in its own try block, so one bad file does not stop the other.
 * Later calls reuse the parsed objects, and nothing reloads them.
 */
package com.pellavia.www.company.nanfeng.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gutils.GUtils;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.ConfigEntity;

import java.util.List;

public class ReadConfigUtils {
    private static ReadConfigUtils utils;
    private AssetsConfigEntity config;
    private List<ConfigEntity> list;

    private static final String CONFIG_FILE = "config.json";
    private static final String MAIN_FILE = "main.json";

    public static ReadConfigUtils getInstance() {
        if (utils == null) {
            synchronized (ReadConfigUtils.class) {
                if (utils == null) {
                    utils = new ReadConfigUtils();
                }
            }
        }
        return utils;
    }

    /**
     * Reads each file through ReadAssetsJsonUtil with the context from GUtils. A read or parse
     * failure is printed and leaves that field null.
     */
    private ReadConfigUtils() {
        Context context = GUtils.getContext();
        Gson gson = ApiHelper.getGson();
        try {
            config = gson.fromJson(ReadAssetsJsonUtil.getJson(CONFIG_FILE, context),
                    AssetsConfigEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            list = gson.fromJson(ReadAssetsJsonUtil.getJson(MAIN_FILE, context),
                    new TypeToken<List<ConfigEntity>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null. If config.json failed, a fresh entity is created once and kept, so the
     * flags show their field defaults: is_show_sbm and is_tint_menu true, the other booleans
     * false, and both strings null.
     */
    public AssetsConfigEntity getConfig() {
        if (config == null) {
            config = new AssetsConfigEntity();
        }
        return config;
    }

    /**
     * Unlike getConfig, this has no fallback and returns null when main.json could not be read or
     * parsed, so callers must check for null.
     */
    public List<ConfigEntity> getList() {
        return list;
    }

    /**
     * Gson fills these fields from config.json, so a field's name decides which JSON key it takes;
     * renaming a field silently changes what is read.
     */
    public static class AssetsConfigEntity {
        private boolean is_show_sbm = true;
        private boolean news_top_icon;
        private boolean not_paper;
        private boolean start_video_full_screen;
        private String paper_url;
        private String news_top_icon_name;
        private boolean is_tint_menu = true;

        public String getNews_top_icon_name() {
            return news_top_icon_name;
        }

        public void setNews_top_icon_name(String news_top_icon_name) {
            this.news_top_icon_name = news_top_icon_name;
        }

        public boolean isIs_tint_menu() {
            return is_tint_menu;
        }

        public void setIs_tint_menu(boolean is_tint_menu) {
            this.is_tint_menu = is_tint_menu;
        }

        public boolean isIs_show_sbm() {
            return is_show_sbm;
        }

        public void setIs_show_sbm(boolean is_show_sbm) {
            this.is_show_sbm = is_show_sbm;
        }

        public boolean isNot_paper() {
            return not_paper;
        }

        public void setNot_paper(boolean not_paper) {
            this.not_paper = not_paper;
        }

        public boolean isNews_top_icon() {
            return news_top_icon;
        }

        public void setNews_top_icon(boolean news_top_icon) {
            this.news_top_icon = news_top_icon;
        }

        public String getPaper_url() {
            return paper_url;
        }

        public void setPaper_url(String paper_url) {
            this.paper_url = paper_url;
        }

        public boolean isStart_video_full_screen() {
            return start_video_full_screen;
        }

        public void setStart_video_full_screen(boolean start_video_full_screen) {
            this.start_video_full_screen = start_video_full_screen;
        }
    }
}
