/*
 * Keeps the app's persistent account, location, sport, push and volunteer settings in one
 * SharedPreferences store, reached through a lazily created singleton. getInstance creates both
 * the wrapper and a SecurePreferences built from the application context on first use, so every
 * instance method depends on getInstance having run first. Each setter writes one key, prefixed
 * with "cv_", through its own editor and commits right away. Each getter reads the same key with
 * its own fallback value. loginOut and getUserId build on the token accessors: one resets a fixed
 * set of account keys, the other derives a numeric id from the stored token.
 */
package com.melnefen.cvaar.sharepreferences;

import android.content.SharedPreferences;

import com.melnefen.cvaar.CivliLibarayApplication;
import com.melnefen.cvaar.utils.JavaBase64;
import com.melnefen.cvaar.utils.StringUtil;

import java.io.IOException;

public class SharedPreferencesUtil {

	/**
	 * Prefix placed in front of every key name, so "islogin" is stored as "cv_islogin". Changing
	 * it would leave every value saved under the old prefix unreachable.
	 */
	private static final String KEY_PREFERENCES = "cv_";

	/**
	 * Backing store shared by all accessors. It is static, so every caller of getInstance uses the
	 * same store, and it stays null until getInstance first runs.
	 */
	private static SharedPreferences mSharedPreferences;
	/**
	 * The single wrapper instance, created on the first call to getInstance.
	 */
	private static SharedPreferencesUtil mSharedPreferencesUtil = null;

	/**
	 * Private, so instances can only be obtained through getInstance.
	 */
	private SharedPreferencesUtil(){
	}

	/**
	 * The two null checks are independent, so the store is still created if the wrapper already
	 * exists. Creating the store needs CivliLibarayApplication.getAppContext() to return a context
	 * at that moment.
	 */
	public static SharedPreferencesUtil getInstance(){
		if(null == mSharedPreferencesUtil){
			mSharedPreferencesUtil = new SharedPreferencesUtil();
		}
		if (mSharedPreferences == null) {
			mSharedPreferences = new SecurePreferences(CivliLibarayApplication.getAppContext());
		}
		return mSharedPreferencesUtil;
	}

	/**
	 * 退出登录，重置数据
	 */
	public void loginOut() {
		// Clearing the token also makes getUserId fall back to 0. The reset covers the token,
		// login flag, avatar, nickname, followed channels, follow count, user type and phone. The
		// user name, city, sport, push and all volunteer keys keep their values.
		setToken("");
		setIsLogin(false);
		setUserFace("");
		setUserNick("");
		setUserHeadLine("");
		setUserFollowCount(0);
		setUserType(0);
		setUserTel("");
		// The first-start flag is written as false rather than removed, so getFirstStartApp reads
		// false, the same as its default.
		setFirstStartApp(false);
		// The password is wiped only when remember-password is off, so a user who chose to save it
		// keeps it after logout.
		if(!getSavePasswd()){
			setPasswd("");
		}
	}
	// 获取用户id
	public int getUserId() {
		// The id has no key of its own and is derived from the stored token. The token is
		// Base64-decoded, and the text before the first "-" is parsed as an int. For example, a
		// token that decodes to "1024-abc" gives 1024.
		String token = getToken();
		// An empty token, which is what loginOut leaves, skips decoding and gives 0.
		if(!StringUtil.isEmptyString(token)){
			try {
				// The decoded bytes are turned into text with the platform default charset.
				String cvt = new String(JavaBase64.decode(token));
				// Decoded text without a "-" is not read as carrying an id and falls through to 0.
				if(cvt.contains("-")){
					// Only the first segment is used, so "7-x-y" still gives 7.
					return Integer.valueOf(cvt.split("-")[0]);
				}
			} catch (IOException e) {
				// A decoding IOException is only printed, and the method then returns 0, the same
				// as for a missing token.
				e.printStackTrace();
			}
		}

		return 0;
	}
	/**
	 * 设置是否登录
	 *
	 * @param b
	 *            true登录，false已经退出登录
	 */
	public void setIsLogin(boolean b) {
		// This flag is stored apart from the token. loginOut resets both, but setToken alone
		// leaves the flag unchanged.
		mSharedPreferences.edit().putBoolean(KEY_PREFERENCES + "islogin", b)
				.commit();
	}

	/**
	 * 获取登录状态，为true是登录状态，为false证明已经退出登录
	 *
	 * @return
	 */
	public boolean getIsLogin() {
		// Defaults to false, so a store with nothing saved reads as logged out.
		return mSharedPreferences.getBoolean(KEY_PREFERENCES + "islogin", false);
	}
	/**
	 * 是否是夜间模式
	 *
	 * @param b
	 */
	public void setIsNight(boolean b) {
		String key = KEY_PREFERENCES + "isnight";
		mSharedPreferences.edit().putBoolean(key, b).commit();
	}
	
	/**
	 * 是否是夜间模式
	 *
	 * @return
	 */
	public boolean getIsNight() {
		String key = KEY_PREFERENCES + "isnight";
		// Defaults to false when night mode was never set.
		return mSharedPreferences.getBoolean(key, false);
	}

	/**
	 * 保存Token标识
	 *
	 * @param token
	 */
	public void setToken(String token) {
		// getUserId reads the numeric user id only from this value, so the stored token must stay
		// in Base64 form for that method to work.
		mSharedPreferences.edit().putString(KEY_PREFERENCES + "token", token)
				.commit();
	}

	/**
	 * 获取Token标识
	 *
	 * @return
	 */
	public String getToken() {
		// Defaults to an empty string, the same value loginOut writes.
		return mSharedPreferences.getString(KEY_PREFERENCES + "token", "");
	}
	
	/**
	 * 设置用户名
	 * @param userName
	 */
	public void setUserName(String userName) {
		String key = KEY_PREFERENCES + "uname";
		// The user name is not touched by loginOut.
		mSharedPreferences.edit().putString(key, userName).commit();
	}
	
	/**
	 * 获取用户名
	 *
	 * @return
	 */
	public String getUserName() {
		return mSharedPreferences.getString(KEY_PREFERENCES + "uname", "");
	}
	
	/**
	 * 设置用户电话
	 * @param userTel
	 */
	public void setUserTel(String userTel) {
		String key = KEY_PREFERENCES + "utel";
		// loginOut resets this to an empty string.
		mSharedPreferences.edit().putString(key, userTel).commit();
	}
	
	/**
	 * 获取用户电话
	 *
	 * @return
	 */
	public String getUserTel() {
		return mSharedPreferences.getString(KEY_PREFERENCES + "utel", "");
	}
	
	/**
	 * 设置用户类型
	 * @param userType
	 */
	public void setUserType(int userType) {
		// Stored under "uname_type", a separate key from the "uname" user name key.
		String key = KEY_PREFERENCES + "uname_type";
		mSharedPreferences.edit().putInt(key, userType).commit();
	}
	
	/**
	 * 获取用户类型
	 *
	 * @return
	 */
	public int getUserType() {
		// Defaults to 0, the same value loginOut writes.
		return mSharedPreferences.getInt(KEY_PREFERENCES + "uname_type", 0);
	}
	
	/**
	 * 设置用户密码
	 * @param passwd
	 */
	public void setPasswd(String passwd) {
		String key = KEY_PREFERENCES + "passwd";
		// loginOut clears this key only when getSavePasswd returns false.
		mSharedPreferences.edit().putString(key, passwd).commit();
	}
	
	/**
	 * 获取用户密码
	 *
	 * @return
	 */
	public String getPasswd() {
		// Defaults to an empty string when no password was saved.
		return mSharedPreferences.getString(KEY_PREFERENCES + "passwd", "");
	}
	
	/**
	 * 设置用户头像
	 * @param userface
	 */
	public void setUserFace(String userface) {
		String key = KEY_PREFERENCES + "userface";
		mSharedPreferences.edit().putString(key, userface).commit();
	}
	
	/**
	 * 获取用户头像
	 *
	 * @return
	 */
	public String getUserFace() {
		return mSharedPreferences.getString(KEY_PREFERENCES + "userface", "");
	}
	
	/**
	 * 设置用户昵称
	 * @param usernick
	 */
	public void setUserNick(String usernick) {
		String key = KEY_PREFERENCES + "usernick";
		mSharedPreferences.edit().putString(key, usernick).commit();
	}
	
	/**
	 * 获取用户昵称
	 *
	 * @return
	 */
	public String getUserNick() {
		return mSharedPreferences.getString(KEY_PREFERENCES + "usernick", "");
	}
	
	/**
	 * 设置是否记住密码
	 * @param save_passwd
	 */
	public void setSavePasswd(boolean save_passwd) {
		String key = KEY_PREFERENCES + "savepwd";
		// This flag decides whether loginOut keeps the saved password.
		mSharedPreferences.edit().putBoolean(key, save_passwd).commit();
	}
	
	/**
	 * 获取是否记住密码
	 *
	 * @return
	 */
	public boolean getSavePasswd() {
		// Defaults to false, so loginOut clears the password unless this was explicitly set to
		// true.
		return mSharedPreferences.getBoolean(KEY_PREFERENCES + "savepwd", false);
	}
	
	/**
	 * 设置城市名称
	 * @param cityname
	 */
	public void setCityName(String cityname) {
		String key = KEY_PREFERENCES + "city_name";
		mSharedPreferences.edit().putString(key, cityname).commit();
	}
	
	/**
	 * 获取城市名
	 *
	 * @return
	 */
	public String getCityName() {
		// Falls back to "南昌" when no city was saved, the same fallback getWzCityName uses.
		return mSharedPreferences.getString(KEY_PREFERENCES + "city_name", "南昌");
	}
	
	/**
	 * 设置区域名称
	 * @param areaname
	 */
	public void setAreaName(String areaname) {
		String key = KEY_PREFERENCES + "area_name";
		mSharedPreferences.edit().putString(key, areaname).commit();
	}
	
	/**
	 * 获取区域名
	 *
	 * @return
	 */
	public String getAreaName() {
		// Unlike the city name, the area name defaults to an empty string.
		return mSharedPreferences.getString(KEY_PREFERENCES + "area_name", "");
	}
	
	/**
	 * 设置时长
	 * @param time
	 */
	public void setServiceTime(int time) {
		String key = KEY_PREFERENCES + "service_time";
		mSharedPreferences.edit().putInt(key, time).commit();
	}
	
	/**
	 * 获取时长
	 *
	 * @return
	 */
	public int getServiceTime() {
		// Defaults to 0 when no duration was stored.
		return mSharedPreferences.getInt(KEY_PREFERENCES + "service_time", 0);
	}
	
	/**
	 * 设置城市Id
	 * @param cityid
	 */
	public void setCityId(String cityid) {
		String key = KEY_PREFERENCES + "city_id";
		mSharedPreferences.edit().putString(key, cityid).commit();
	}
	
	/**
	 * 获取城市Id
	 *
	 * @return
	 */
	public String getCityId() {
		// The city id is stored as a String and falls back to "1".
		return mSharedPreferences.getString(KEY_PREFERENCES + "city_id", "1");
	}
	
	/**
	 * 设置区域Id
	 * @param zidId
	 */
	public void setZidId(String zidId) {
		String key = KEY_PREFERENCES + "zid_id";
		mSharedPreferences.edit().putString(key, zidId).commit();
	}
	
	/**
	 * 获取区域Id
	 *
	 * @return
	 */
	public String getZidId() {
		// Falls back to "0" when no area id was saved.
		return mSharedPreferences.getString(KEY_PREFERENCES + "zid_id", "0");
	}

	/**
	 * 设置微障城市id
	 */
	public void setWzCityId(int cityId) {
		String key = KEY_PREFERENCES + "wz_city_id";
		mSharedPreferences.edit().putInt(key, cityId).commit();
	}

	/**
	 * 获取微障城市id
	 * @return
	 */
	public int getWzCityId() {
		// This city id is stored as an int under its own key, separate from the String city id,
		// and defaults to 1.
		return mSharedPreferences.getInt(KEY_PREFERENCES + "wz_city_id", 1);
	}
	/**
	 * 设置微障城市名称
	 * @param cityName
	 */
	public void setWzCityName(String cityName) {
		String key = KEY_PREFERENCES + "wz_city_name";
		mSharedPreferences.edit().putString(key, cityName).commit();
	}

	/**
	 * 获取微障城市名称
	 * @return
	 */
	public String getWzCityName() {
		// Falls back to the same "南昌" default as getCityName.
		return mSharedPreferences.getString(KEY_PREFERENCES + "wz_city_name", "南昌");
	}

	/**
	 * 设置论坛城市id
	 */
	public void setBbsCityId(int cityId) {
		String key = KEY_PREFERENCES + "bbs_city_id";
		mSharedPreferences.edit().putInt(key, cityId).commit();
	}

	/**
	 * 获取论坛城市id
	 * @return
	 */
	public int getBbsCityId() {
		// Returns -1 when nothing was saved, unlike getWzCityId, which falls back to 1.
		return mSharedPreferences.getInt(KEY_PREFERENCES + "bbs_city_id", -1);
	}

	/**
	 * 设置论坛城市名称
	 * @param cityName
	 */
	public void setBbsCityName(String cityName) {
		String key = KEY_PREFERENCES + "bbs_city_name";
		mSharedPreferences.edit().putString(key, cityName).commit();
	}

	/**
	 * 获取论坛城市名称，为空时返回“论坛”
	 * @return
	 */
	public String getBbsCityName() {
		// Reads with an empty fallback so that a missing value and an empty one are handled in the
		// same way below.
		String str = mSharedPreferences.getString(KEY_PREFERENCES + "bbs_city_name", "");
		// Whenever StringUtil.isEmptyString reports the value empty, "论坛" is returned, so even
		// saving "" through setBbsCityName reads back as "论坛".
		return StringUtil.isEmptyString(str) ? "论坛" : str;
	}

	/**
	 * 设置APP是不是第一次启动
	 * @param first_start
	 */
	public void setFirstStartApp(boolean first_start) {
		// The key is spelled "fisrt_start", and getFirstStartApp uses the same spelling. Keys are
		// exact strings, so both must change together.
		String key = KEY_PREFERENCES + "fisrt_start";
		mSharedPreferences.edit().putBoolean(key, first_start).commit();
	}
	
	/**
	 * 获取APP是不是第一次启动
	 *
	 * @return
	 */
	public boolean getFirstStartApp() {
		// Defaults to false, the same value loginOut writes.
		return mSharedPreferences.getBoolean(KEY_PREFERENCES + "fisrt_start", false);
	}
	
	/**
	 * 设置是否第一次定位
	 * @param isFirstLocation
	 */
	public void setFirstLoaction(boolean isFirstLocation) {
		// The key is spelled "fisrt_loc", and getFirstLocation reads that exact key.
		String key = KEY_PREFERENCES + "fisrt_loc";
		mSharedPreferences.edit().putBoolean(key, isFirstLocation).commit();
	}
	
	/**
	 * 获取是否第一次定位
	 *
	 * @return
	 */
	public boolean getFirstLocation() {
		// Defaults to false when no location flag was stored.
		return mSharedPreferences.getBoolean(KEY_PREFERENCES + "fisrt_loc", false);
	}
	
	/**
	 * 环信 用户名
	 * @param username
	 */
	public void setHxUserName(String username) {
		String key = KEY_PREFERENCES + "hx_uname";
		mSharedPreferences.edit().putString(key, username).commit();
	}
	
	/**
	 * 获取环信用户名
	 *
	 * @return
	 */
	public String getHxUserName() {
		// Defaults to an empty string when no name was saved.
		return mSharedPreferences.getString(KEY_PREFERENCES + "hx_uname", "");
	}
	
	/**
	 * 环信 密码
	 * @param pwd
	 */
	public void setHxPwd(String pwd) {
		String key = KEY_PREFERENCES + "hx_pwd";
		mSharedPreferences.edit().putString(key, pwd).commit();
	}
	
	/**
	 * 获取环信密码
	 *
	 * @return
	 */
	public String getHxPwd() {
		// Defaults to an empty string when no password was saved.
		return mSharedPreferences.getString(KEY_PREFERENCES + "hx_pwd", "");
	}
	
	/**
	 *  启动接口
	 * @param time
	 */
	public void setTime(long time) {
		String key = KEY_PREFERENCES + "time";
		// Stored as a long, and getTime reads it back with a 0L fallback.
		mSharedPreferences.edit().putLong(key, time).commit();
	}
	
	/**
	 * 启动接口
	 *
	 * @return
	 */
	public long getTime() {
		return mSharedPreferences.getLong(KEY_PREFERENCES + "time", 0L);
	}
	
	/**
	 * 用户订阅 
	 * @param recommend
	 */
	public void setUserRecommend(String recommend) {
		String key = KEY_PREFERENCES + "user_recommend";
		mSharedPreferences.edit().putString(key, recommend).commit();
	}
	
	/**
	 * 用户订阅
	 *
	 * @return
	 */
	public String getUserRecommend() {
		// Defaults to an empty string; loginOut does not reset it.
		return mSharedPreferences.getString(KEY_PREFERENCES + "user_recommend", "");
	}
	
	/**
	 * 用户评论id
	 * @param comment
	 */
	public void setUserComment(String comment) {
		String key = KEY_PREFERENCES + "user_comment";
		mSharedPreferences.edit().putString(key, comment).commit();
	}
	
	/**
	 * 用户评论id
	 *
	 * @return
	 */
	public String getUserComment() {
		// Defaults to an empty string; loginOut does not reset it.
		return mSharedPreferences.getString(KEY_PREFERENCES + "user_comment", "");
	}
	
	/**
	 * 用户关注频道
	 * @param topic
	 */
	public void setUserHeadLine(String topic) {
		String key = KEY_PREFERENCES + "user_topic";
		// Stored under "user_topic", not under a key matching the method name. loginOut clears it
		// to an empty string.
		mSharedPreferences.edit().putString(key, topic).commit();
	}
	
	/**
	 * 用户关注频道
	 *
	 * @return
	 */
	public String getUserHeadLine() {
		return mSharedPreferences.getString(KEY_PREFERENCES + "user_topic", "");
	}
	
	/**
	 * 用户关注数量
	 * @param count
	 */
	public void setUserFollowCount(int count) {
		String key = KEY_PREFERENCES + "user_follow_count";
		// loginOut resets this count to 0.
		mSharedPreferences.edit().putInt(key, count).commit();
	}
	
	/**
	 * 用户关注数量
	 *
	 * @return
	 */
	public int getUserFollowCount() {
		return mSharedPreferences.getInt(KEY_PREFERENCES + "user_follow_count", 0);
	}
	
	/**
	 * 华为token	
	 * @param token
	 */
	public void setHuaweiToken(String token) {
		String key = KEY_PREFERENCES + "huawei_token";
		// Not reset by loginOut, so it survives account changes.
		mSharedPreferences.edit().putString(key, token).commit();
	}
	
	/**
	 * 华为token
	 *
	 * @return
	 */
	public String getHuaweiToken() {
		return mSharedPreferences.getString(KEY_PREFERENCES + "huawei_token", "");
	}
	
	/**
	 * 用户运动时长
	 * @param activity_time
	 */
	public void setUserSportTime(int activity_time) {
		String key = KEY_PREFERENCES + "sport_time";
		mSharedPreferences.edit().putInt(key, activity_time).commit();
	}
	
	/**
	 * 用户运动时长
	 *
	 * @return
	 */
	public int getUserSportTime() {
		// Defaults to 300 when no sport duration was stored.
		return mSharedPreferences.getInt(KEY_PREFERENCES + "sport_time", 300);
	}
	
	/**
	 * 用户运动天数
	 * @param sport_day
	 */
	public void setUserSportDay(int sport_day) {
		String key = KEY_PREFERENCES + "sport_day";
		mSharedPreferences.edit().putInt(key, sport_day).commit();
	}
	
	/**
	 * 用户运动天数
	 *
	 * @return
	 */
	public int getUserSportDay() {
		// Defaults to 1 rather than 0.
		return mSharedPreferences.getInt(KEY_PREFERENCES + "sport_day", 1);
	}
	
	/**
	 * 用户运动播放状态
	 * @param play
	 */
	public void setSportPlay(boolean play) {
		String key = KEY_PREFERENCES + "sports_play";
		mSharedPreferences.edit().putBoolean(key, play).commit();
	}
	
	/**
	 * 用户运动播放状态
	 *
	 * @return
	 */
	public boolean getSportPlay() {
		// Defaults to true, so playback counts as on until it is explicitly turned off.
		return mSharedPreferences.getBoolean(KEY_PREFERENCES + "sports_play", true);
	}
	
	/**
	 * 设置用户推送开关
	 * @param open
	 */
	public void setPushOpen(boolean open){
		mSharedPreferences.edit().putBoolean(KEY_PREFERENCES+"push_open", open).commit();
	}
	
	/**
	 * 获取用户推送状态
	 * @return
	 */
	public boolean  getPushOpen(){
		// Defaults to true, so push counts as on until the user turns it off.
		return mSharedPreferences.getBoolean(KEY_PREFERENCES + "push_open", true);
	}
	
	
	/**
	 * 设置用户运动状态
	 * @param open
	 */
	public void setSportGoStatus(boolean open){
		mSharedPreferences.edit().putBoolean(KEY_PREFERENCES+"sport_go_stu", open).commit();
	}
	
	/**
	 * 获取用户运动状态
	 * @return
	 */
	public boolean  getSportGoStatus(){
		// Defaults to false when no sport status was stored.
		return mSharedPreferences.getBoolean(KEY_PREFERENCES + "sport_go_stu", false);
	}
	
	/**
	 * 到期时间
	 * @param time
	 */
	public void setUserOverdue(long time) {
		String key = KEY_PREFERENCES + "user_overdue";
		mSharedPreferences.edit().putLong(key, time).commit();
	}
	
	/**
	 * 到期时间
	 *
	 * @return
	 */
	public long getUserOverdue() {
		// Defaults to 0L when no expiry time was stored.
		return mSharedPreferences.getLong(KEY_PREFERENCES + "user_overdue", 0L);
	}
	
	/**
	 * 快视频时长
	 * @param time
	 */
	public void setUserLiteVideo(int time) {
		String key = KEY_PREFERENCES + "user_lite_video";
		mSharedPreferences.edit().putInt(key, time).commit();
	}
	
	/**
	 * 快视频时长
	 *
	 * @return
	 */
	public int getUserLiteVideo() {
		// Defaults to 15 when no duration was saved.
		return mSharedPreferences.getInt(KEY_PREFERENCES + "user_lite_video", 15);
	}
	/**
	 * 志愿者活动id
	 * @param id
	 */
	public void setVolunteerDetailId(int id) {
		String key = KEY_PREFERENCES + "user_volunteer_did";
		mSharedPreferences.edit().putInt(key, id).commit();
	}

	/**
	 * 志愿者活动id
	 *
	 * @return
	 */
	public int getVolunteerDetailId() {
		// Returns -1 when no activity id was saved. The other int volunteer id getters below use
		// the same fallback.
		return mSharedPreferences.getInt(KEY_PREFERENCES + "user_volunteer_did", -1);
	}
	/**
	 * 志愿者 --机构id
	 * @param id
	 */
	public void setUserVolunteerZid(int id) {
		String key = KEY_PREFERENCES + "user_volunteer_zid";
		mSharedPreferences.edit().putInt(key, id).commit();
	}

	/**
	 * 志愿者 --机构id
	 *
	 * @return
	 */
	public int getUserVolunteerZid() {
		// Returns -1 when nothing was stored.
		return mSharedPreferences.getInt(KEY_PREFERENCES + "user_volunteer_zid", -1);
	}
	/**
	 * 志愿者 --区域id
	 * @param id
	 */
	public void setUserVolunteerAid(int id) {
		String key = KEY_PREFERENCES + "user_volunteer_aid";
		mSharedPreferences.edit().putInt(key, id).commit();
	}
	
	/**
	 * 志愿者 --区域id
	 *
	 * @return
	 */
	public int getUserVolunteerAid() {
		// Returns -1 when nothing was stored.
		return mSharedPreferences.getInt(KEY_PREFERENCES + "user_volunteer_aid", -1);
	}
	/**
	 * 志愿者 --城市id
	 * @param id
	 */
	public void setUserVolunteerCid(int id) {
		String key = KEY_PREFERENCES + "user_volunteer_cid";
		mSharedPreferences.edit().putInt(key, id).commit();
	}

	/**
	 * 志愿者 --城市id
	 *
	 * @return
	 */
	public int getUserVolunteerCid() {
		// Returns -1 when nothing was stored.
		return mSharedPreferences.getInt(KEY_PREFERENCES + "user_volunteer_cid", -1);
	}
	/**
	 * 志愿者 --用户id
	 * @param id
	 */
	public void setUserVolunteerUid(int id) {
		String key = KEY_PREFERENCES + "user_volunteer_uid";
		mSharedPreferences.edit().putInt(key, id).commit();
	}

	/**
	 * 志愿者 --用户id
	 *
	 * @return
	 */
	public int getUserVolunteerUid() {
		// Returns -1 when nothing was stored. This id is kept separately from the one getUserId
		// derives from the token.
		return mSharedPreferences.getInt(KEY_PREFERENCES + "user_volunteer_uid", -1);
	}
	/**
	 * 志愿者 --签到 0-签到失败 1-签到成功
	 * @param scanSuccess
	 */
	public void setUserVolunteerScanSuccess(int scanSuccess) {
		String key = KEY_PREFERENCES + "user_volunteer_scan_success";
		mSharedPreferences.edit().putInt(key, scanSuccess).commit();
	}

	/**
	 * 志愿者 --签到 0-签到失败 1-签到成功
	 *
	 * @return
	 */
	public int getUserVolunteerScanSuccess() {
		// The 0 fallback equals the failure code in the 0/1 scheme described above, so a check-in
		// that was never recorded reads as failed.
		return mSharedPreferences.getInt(KEY_PREFERENCES + "user_volunteer_scan_success", 0);
	}
	/**
	 * 志愿者 --签到名称
	 * @param name
	 */
	public void setUserVolunteerScanSuccessName(String name) {
		String key = KEY_PREFERENCES + "user_volunteer_scan_success_name";
		mSharedPreferences.edit().putString(key, name).commit();
	}

	/**
	 * 志愿者 --签到名称
	 * @return
	 */
	public String getUserVolunteerScanSuccessName() {
		// Defaults to an empty string when no name was stored.
		return mSharedPreferences.getString(KEY_PREFERENCES + "user_volunteer_scan_success_name", "");
	}

	/**
	 * 志愿者 --签到内容
	 * @param msg
	 */
	public void setUserVolunteerScanSuccessMsg(String msg) {
		String key = KEY_PREFERENCES + "user_volunteer_scan_success_msg";
		mSharedPreferences.edit().putString(key, msg).commit();
	}

	/**
	 * 志愿者 --签到内容
	 * @return
	 */
	public String getUserVolunteerScanSuccessMsg() {
		return mSharedPreferences.getString(KEY_PREFERENCES + "user_volunteer_scan_success_msg", "");
	}
	/**
	 * 志愿者 --签到时间
	 * @param time
	 */
	public void setUserVolunteerScanSuccessTime(String time) {
		String key = KEY_PREFERENCES + "user_volunteer_scan_success_time";
		// The time is kept as a String, not a long, so it is stored and returned exactly as the
		// caller supplied it.
		mSharedPreferences.edit().putString(key, time).commit();
	}

	/**
	 * 志愿者 --签到时间
	 * @return
	 */
	public String getUserVolunteerScanSuccessTime() {
		return mSharedPreferences.getString(KEY_PREFERENCES + "user_volunteer_scan_success_time", "");
	}
	/**
	 * 志愿者 --真实姓名
	 * @param realname
	 */
	public void setUserVolunteerRealName(String realname){
		String key = KEY_PREFERENCES + "user_volunteer_realname";
		mSharedPreferences.edit().putString(key, realname).commit();
	}

	/**
	 * 志愿者 --真实姓名
	 * @return
	 */
	public String getUserVolunteerRealName(){
		// Defaults to an empty string when no real name was stored.
		return mSharedPreferences.getString(KEY_PREFERENCES + "user_volunteer_realname", "");
	}
	/**
	 * 志愿者 --用户名
	 * @param userName
	 */
	public void setUserVolunteerUName(String userName){
		String key = KEY_PREFERENCES + "user_volunteer_uname";
		mSharedPreferences.edit().putString(key, userName).commit();
	}

	/**
	 * 志愿者 --用户名
	 * @return
	 */
	public String getUserVolunteerUName(){
		return mSharedPreferences.getString(KEY_PREFERENCES + "user_volunteer_uname", "");
	}
	/**
	 * 用户区域id
	 * @param areaid
	 */
	public void setUserAreaid(String areaid){
		// The key "UserAreaid" uses mixed case, and keys are case-sensitive, so getUserAreaid must
		// match it exactly.
		String key = KEY_PREFERENCES + "UserAreaid";
		mSharedPreferences.edit().putString(key, areaid).commit();
	}

	/**
	 * 用户区域id
	 * @return
	 */
	public String getUserAreaid(){
		return mSharedPreferences.getString(KEY_PREFERENCES + "UserAreaid", "");
	}

	/**
	 * 志愿者 --验证状态
	 * @param isFaceCard
	 */
	public void setIsFaceCard(boolean isFaceCard){
		// Stored under "user_volunteer_carem", the key that gettIsFaceCard reads back.
		String key = KEY_PREFERENCES + "user_volunteer_carem";
		mSharedPreferences.edit().putBoolean(key, isFaceCard).commit();
	}

	/**
	 * 志愿者 --验证状态
	 * @return
	 */
	public boolean gettIsFaceCard(){
		// Defaults to false when no verification state was stored.
		return mSharedPreferences.getBoolean(KEY_PREFERENCES + "user_volunteer_carem", false);
	}

	/**
	 * 登录token
	 * @param token
	 */
	public void setVolunteerToken(String token){
		// This token is separate from the one setToken stores, so getUserId never reads it.
		String key = KEY_PREFERENCES + "volunteer_token";
		mSharedPreferences.edit().putString(key, token).commit();
	}
	/**
	 * Defaults to an empty string when no volunteer token was saved.
	 */
	public String getVolunteerToken(){
		return mSharedPreferences.getString(KEY_PREFERENCES + "volunteer_token", "");
	}
	/**
	 * 登录用户名
	 * @param userName
	 */
	public void setVolunteerUserName(String userName){
		String key = KEY_PREFERENCES + "volunteer_UserName";
		mSharedPreferences.edit().putString(key, userName).commit();
	}
	/**
	 * Reads "volunteer_UserName", which is a different key from the "user_volunteer_uname" read by
	 * getUserVolunteerUName.
	 */
	public String getVolunteerUserName(){
		return mSharedPreferences.getString(KEY_PREFERENCES + "volunteer_UserName", "");
	}
	/**
	 * 登录用户昵称
	 * @param userNick
	 */
	public void setVolunteerUserNick(String userNick){
		String key = KEY_PREFERENCES + "volunteer_UserNick";
		mSharedPreferences.edit().putString(key, userNick).commit();
	}
	public String getVolunteerUserNick(){
		return mSharedPreferences.getString(KEY_PREFERENCES + "volunteer_UserNick", "");
	}

	/**
	 * 登录用户区域id
	 * @param aid
	 */
	public void setVolunteerUserAid(String aid){
		String key = KEY_PREFERENCES + "volunteer_UserAid";
		// These volunteer area, city and organisation ids are Strings stored under "volunteer_*"
		// keys. They are kept apart from the int ids stored under "user_volunteer_*" keys.
		mSharedPreferences.edit().putString(key, aid).commit();
	}
	public String getVolunteerUserAid(){
		return mSharedPreferences.getString(KEY_PREFERENCES + "volunteer_UserAid", "");
	}

	/**
	 * 登录用户城市id
	 * @param cid
	 */
	public void setVolunteerUserCid(String cid){
		String key = KEY_PREFERENCES + "volunteer_UserCid";
		mSharedPreferences.edit().putString(key, cid).commit();
	}
	public String getVolunteerUserCid(){
		return mSharedPreferences.getString(KEY_PREFERENCES + "volunteer_UserCid", "");
	}
	/**
	 * 登录用户所属机构
	 * @param zid
	 */
	public void setVolunteerUserZid(String zid){
		String key = KEY_PREFERENCES + "volunteer_UserZid";
		mSharedPreferences.edit().putString(key, zid).commit();
	}
	public String getVolunteerUserZid(){
		return mSharedPreferences.getString(KEY_PREFERENCES + "volunteer_UserZid", "");
	}
	/**
	 * 登录用户所属机构id
	 * @param zidId
	 */
	public void setVolunteerUserZidId(String zidId){
		// "volunteer_UserZidId" is a different key from "volunteer_UserZid", so each of these two
		// values is written and read independently.
		String key = KEY_PREFERENCES + "volunteer_UserZidId";
		mSharedPreferences.edit().putString(key, zidId).commit();
	}
	public String getVolunteerUserZidId(){
		return mSharedPreferences.getString(KEY_PREFERENCES + "volunteer_UserZidId", "");
	}
	/**
	 * 登录用户登录状态
	 * @param isLogin
	 */
	public void setVolunteerIsLogin(boolean isLogin){
		// This login flag is separate from setIsLogin. loginOut does not reset it or any other
		// volunteer key.
		String key = KEY_PREFERENCES + "volunteer_islogin";
		mSharedPreferences.edit().putBoolean(key, isLogin).commit();
	}
	public boolean getVolunteerIsLogin(){
		// Defaults to false, so the volunteer side reads as logged out until this is set.
		return mSharedPreferences.getBoolean(KEY_PREFERENCES + "volunteer_islogin", false);
	}
}
