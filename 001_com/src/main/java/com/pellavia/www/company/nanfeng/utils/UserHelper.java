/*
 * Holds the signed-in user's profile, login record, token and other per-user values across four
 * stores. A preferences file holds the encoded user and login JSON, a "user" preferences file
 * holds the token, city and gold values, and a "praise" file holds the per-item praise flags. A
 * GCacheUtils cache is read only as a fallback. Setting the user updates the analytics user model,
 * login and logout post UserEvent messages on EventBus, and logout clears every store except the
 * praise flags.
 */
package com.pellavia.www.company.nanfeng.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gutils.GUtils;
import com.gutils.cache.GCacheUtils;
import com.pellavia.umeng.UmengConfig;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.LoginEntity;
import com.pellavia.www.company.nanfeng.api.entity.UserEntity;
import com.pellavia.www.company.nanfeng.event.UserEvent;
import com.pellavia.xhanalytics.AnalyticsManager;
import com.pellavia.xhanalytics.model.UserModel;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息帮助类
 */
public class UserHelper {
    private GCacheUtils utils = null;
    private SharedPreferences userSp = null;
    private SharedPreferences sp;
    private SharedPreferences praiseSp;
    private static final String LOGIN_KEY = "login";
    private static final String USER_KEY = "user";
    private static final String TOKEN = "TOKEN";
    private static final String IS_PRAISE = "IS_PRAISE";
    private static final String OLD_GOLD_COUNT = "OLD_GOLD_COUNT";
    private static final String GOLD_NEW_FLAG = "GOLD_NEW_FLAG";
    private static final String OLD_CITY = "OLD_CITY";
    private static final String USER_INFO_KEY = "user_info";
    private static final String LOGIN_INFO_KEY = "login_info";
    private static UserHelper helper;

    public static UserHelper getInstance() {
        if (helper == null) {
            synchronized (UserHelper.class) {
                if (helper == null) {
                    helper = new UserHelper();
                }
            }
        }
        return helper;
    }

    private UserHelper() {
        // The cache is read only by getUser and getLogin when the preferences entry is empty, and
        // it is emptied by logout.
        utils = GCacheUtils.getInstance("user");
        userSp = GUtils.getSharedPreference(USER_INFO_KEY);
        sp = GUtils.getSharedPreference("user");
        praiseSp = GUtils.getSharedPreference("praise");
    }

    /**
     * 存储用户信息
     */
    public void setUser(UserEntity user) {
        if (user != null) {
            // The user is stored as Gson JSON passed through EncodeUtils.base64Encode2String.
            // getUser reverses both steps, so the two sides must change together.
            String encodeUser =
                    EncodeUtils.base64Encode2String(ApiHelper.getGson().toJson(user).getBytes());
            userSp.edit().putString(USER_INFO_KEY, encodeUser).apply();
            // getUserModel reads the user back through getUser. It sees the value just saved
            // because apply updates the in-memory preferences at once.
            AnalyticsManager.getInstance().setUserModel(getUserModel());
        }
    }

    /**
     * Returns null when no user is stored, so in that case analytics is given null.
     */
    public static UserModel getUserModel() {
        UserEntity user = UserHelper.getInstance().getUser();
        if (user == null) {
            return null;
        }
        UserModel model = new UserModel();
        model.setUserId(user.getUserId() + "");
        model.setSex(user.getSex());
        return model;
    }

    /**
     * 存储登录信息
     */
    public void login(LoginEntity login) {
        if (login != null) {
            String encodeLogin =
                    EncodeUtils.base64Encode2String(ApiHelper.getGson().toJson(login).getBytes());
            userSp.edit().putString(LOGIN_INFO_KEY, encodeLogin).apply();
            EventBus.getDefault().post(new UserEvent(UserEvent.UserState.LOGIN));
        }
    }

    /**
     * praiseSp is not cleared, so praise flags outlive a logout and carry over to the next
     * account.
     */
    public void logout() {
        utils.clear();
        AnalyticsManager.getInstance().setUserModel(null);
        sp.edit().clear().apply();
        userSp.edit().clear().apply();
        UmengConfig.logout();
        EventBus.getDefault().post(new UserEvent(UserEvent.UserState.LOGOUT));
    }

    public void setUserCrashReport() {
        // Does nothing when not logged in. Whenever isLogin is true, getLogin is non-null.
        if (getInstance().isLogin()) {
            CrashReport.setUserId(getLogin().getId() + "");
        }
    }

    public void setCity(String city) {
        // Empty or null input is ignored, so a saved city can only be removed by logout. setToken
        // follows the same rule.
        if (!TextUtils.isEmpty(city)) {
            sp.edit().putString(OLD_CITY, city).apply();
        }
    }

    public String getCity() {
        return sp.getString(OLD_CITY, "");
    }

    public void setToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            sp.edit().putString(TOKEN, token).apply();
        }
    }

    public String getToken() {
        return sp.getString(TOKEN, "");
    }

    public void setIsPraise(String id, boolean isPraise) {
        // Keys are per item: for example, id "42" gives IS_PRAISE_42. Ids that were never saved
        // read as false.
        praiseSp.edit().putBoolean(IS_PRAISE + "_" + id, isPraise).apply();
    }

    public boolean isPraise(String id) {
        return praiseSp.getBoolean(IS_PRAISE + "_" + id, false);
    }

    public void setGoldCount(int count) {
        sp.edit().putInt(OLD_GOLD_COUNT, count).apply();
    }

    public int getGoldCount() {
        return sp.getInt(OLD_GOLD_COUNT, 0);
    }

    public void setGoldNewFlag(boolean newFlag) {
        sp.edit().putBoolean(GOLD_NEW_FLAG, newFlag).apply();
    }

    public boolean getGoldNewFlag() {
        // Reads true when nothing has been saved.
        return sp.getBoolean(GOLD_NEW_FLAG, true);
    }


    /**
     * 获取保存的用户信息
     */
    public UserEntity getUser() {
        // Prefers the encoded JSON in preferences. If that is absent or parses to null, it falls
        // back to a Serializable stored under "user" in the cache, which may also be null.
        String json = userSp.getString(USER_INFO_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            UserEntity userEntity = ApiHelper.getGson().fromJson(new String(EncodeUtils.base64Decode(json)), UserEntity.class);
            if (userEntity != null) {
                return userEntity;
            }
        }
        return (UserEntity) utils.getSerializable(USER_KEY);
    }

    /**
     * 获取登录的用户信息
     */
    public LoginEntity getLogin() {
        String json = userSp.getString(LOGIN_INFO_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            LoginEntity loginEntity = ApiHelper.getGson().fromJson(new String(EncodeUtils.base64Decode(json)), LoginEntity.class);
            if (loginEntity != null) {
                return loginEntity;
            }
        }

        return (LoginEntity) utils.getSerializable(LOGIN_KEY);
    }

    /**
     * 是否登录
     */
    public boolean isLogin() {
        // Also true when only the cache holds a login record.
        return getLogin() != null;
    }

    /**
     * 是否获取到用户信息
     */
    public boolean isUser() {
        return getUser() != null;
    }
}
