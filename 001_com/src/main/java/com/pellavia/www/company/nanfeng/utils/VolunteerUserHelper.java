/*
 * Keeps the volunteer account and its punch settings apart from the main user. The account is Gson
 * JSON passed through EncodeUtils, kept in its own "volunteer_user_info" preferences file. The
 * punch flag, message, title and start time are stored as strings in the "volunteer_user"
 * GCacheUtils cache. setUser posts a LOGIN VolunteerUserEvent, updateUser saves the same way
 * without an event, and logout clears both stores and posts LOGOUT. Two static helpers compute an
 * MD5 hex digest and the hours, minutes and seconds between two timestamps.
 */
package com.pellavia.www.company.nanfeng.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gutils.GUtils;
import com.gutils.cache.GCacheUtils;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.VolunteerUserEntity;
import com.pellavia.www.company.nanfeng.event.VolunteerUserEvent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class VolunteerUserHelper {
    private static VolunteerUserHelper helper;
    private GCacheUtils utils;
    private SharedPreferences userSp;
    private static final String USER_KEY = "volunteer_user";
    private static final String PUNCH_KEY = "volunteer_punch";
    private static final String PUNCH_MESSAGE_KEY = "volunteer_message_punch";
    private static final String PUNCH_TITLE_KEY = "volunteer_title_punch";
    private static final String PUNCH_START_TIME_KEY = "volunteer_start_time_punch";
    private static final String USER_INFO_KEY = "user_info";
    public static final int SCANNIN_GREQUEST_CODE = 1;
    public static final int SCANNIN_CODE = 2;

    public static VolunteerUserHelper getInstance() {
        if (helper == null) {
            synchronized (VolunteerUserHelper.class) {
                if (helper == null) {
                    helper = new VolunteerUserHelper();
                }
            }
        }
        return helper;
    }

    private VolunteerUserHelper() {
        utils = GCacheUtils.getInstance("volunteer_user");
        userSp = GUtils.getSharedPreference("volunteer_user_info");
    }

    /**
     * 存储用户信息
     */
    public void setUser(VolunteerUserEntity user) {
        if (user != null) {
            String encodeUser =
                    EncodeUtils.base64Encode2String(ApiHelper.getGson().toJson(user).getBytes());
            userSp.edit().putString(USER_INFO_KEY, encodeUser).apply();
            // Only setUser announces a login. Later profile refreshes should use updateUser so
            // listeners do not see a second LOGIN.
            EventBus.getDefault().post(new VolunteerUserEvent(VolunteerUserEvent.VolunteerUserState.LOGIN));
        }
    }

    /**
     * 更新用户信息
     */
    public void updateUser(VolunteerUserEntity user) {
        if (user != null) {
            String encodeUser =
                    EncodeUtils.base64Encode2String(ApiHelper.getGson().toJson(user).getBytes());
            userSp.edit().putString(USER_INFO_KEY, encodeUser).apply();
        }
    }

    public void logout() {
        userSp.edit().clear().apply();
        // Clearing the cache also discards all punch settings.
        utils.clear();
        EventBus.getDefault().post(new VolunteerUserEvent(VolunteerUserEvent.VolunteerUserState.LOGOUT));
    }

    /**
     * 获取保存的用户信息
     */
    public VolunteerUserEntity getUser() {
        String json = userSp.getString(USER_INFO_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            VolunteerUserEntity userEntity = ApiHelper.getGson().fromJson(new String(EncodeUtils.base64Decode(json)), VolunteerUserEntity.class);
            if (userEntity != null) {
                return userEntity;
            }
        }

        // Falls back to a Serializable under "volunteer_user" in the cache when the preferences
        // entry is missing or parses to null.
        return (VolunteerUserEntity) utils.getSerializable(USER_KEY);
    }

    /**
     * 设置打卡开启状态
     */
    public void setPunchFlag(boolean isOpen) {
        // The flag is stored as the strings "1" and "0". isPunchFlag treats anything other than
        // "1", including a missing value, as off.
        utils.put(PUNCH_KEY, isOpen ? "1" : "0");
    }

    /**
     * 获取打卡开启状态
     */
    public boolean isPunchFlag() {
        return TextUtils.equals(utils.getString(PUNCH_KEY, "0"), "1");
    }

    /**
     * 获取打卡文本消息
     */
    public String getPunchMessage() {
        return utils.getString(PUNCH_MESSAGE_KEY);
    }

    /**
     * 设置打卡文本消息
     */
    public void setPunchMessage(String message) {
        utils.put(PUNCH_MESSAGE_KEY, message);
    }

    /**
     * 获取打卡标题
     */
    public String getPunchTitle() {
        return utils.getString(PUNCH_TITLE_KEY);
    }

    /**
     * 设置打卡标题
     */
    public void setPunchTitle(String title) {
        utils.put(PUNCH_TITLE_KEY, title);
    }

    /**
     * 获取开始时间
     */
    public String getPunchStartTime() {
        return utils.getString(PUNCH_START_TIME_KEY);
    }

    /**
     * 设置开始时间
     */
    public void setPunchStartTime(String startTime) {
        utils.put(PUNCH_START_TIME_KEY, startTime);
    }

    /**
     * 是否已经登录了
     */
    public boolean isLogin() {
        // Also true when only the cache fallback holds a user.
        return getUser() != null;
    }

    /**
     * 计算字符串的MD5摘要，返回十六进制字符串
     */
    public static String getMessageDigest(String oldMessage) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII input depends
            // on it. A null message throws NullPointerException.
            digest.update(oldMessage.getBytes());
            return bytesToHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            // "error" is returned instead of a digest only when no MD5 provider exists.
            return "error";
        }
    }

    private static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
            // "ffffffff". Single-digit values get a leading zero, so 0x0A becomes "0a". Each byte
            // therefore yields two characters, 32 for an MD5 digest.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Both times must match yyyy-MM-dd HH:mm:ss. If either fails to parse, the result is
     * "0小时0分0秒".
     */
    public static String getDistanceTime(String time1, String time2) {
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = simpleDateFormat.parse(time1);
            Date date2 = simpleDateFormat.parse(time2);
            // The difference is negative when time2 is earlier than time1. day stays 0, so hours
            // are not wrapped at 24. Example: a difference of 3725000 ms gives hour 1, min 62 - 60
            // = 2 and sec 3725 - 3600 - 120 = 5, so the result is "1小时2分5秒".
            long difference = date2.getTime() - date1.getTime();

            //小时
            hour = (difference / 3600000) - day * 24;
            //分钟
            min = ((difference / 60000) - day * 24 * 60 - hour * 60);
            //秒
            sec = (difference / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hour + "小时" + min + "分" + sec + "秒";
    }
}
