/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method's annotations give the
 * path, the verb and how arguments are sent, and Retrofit generates the implementation. Most calls
 * return an RxJava Observable of WrapperRspEntity holding the typed payload, so callers subscribe
 * to run the request and read the result from the wrapper. Paths are relative and resolve against
 * the Retrofit base URL. The exceptions are the two program-list calls, which have absolute URLs,
 * and the download call, which takes its URL as an argument.
 */
package com.pellavia.www.company.nanfeng.api;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.www.company.nanfeng.api.entity.AllMediaEntity;
import com.pellavia.www.company.nanfeng.api.entity.AtlasDataEntity;
import com.pellavia.www.company.nanfeng.api.entity.CodeEntity;
import com.pellavia.www.company.nanfeng.api.entity.DateilsEntity;
import com.pellavia.www.company.nanfeng.api.entity.DetailsMoreEntity;
import com.pellavia.www.company.nanfeng.api.entity.GoldEntity;
import com.pellavia.www.company.nanfeng.api.entity.LoadingEntity;
import com.pellavia.www.company.nanfeng.api.entity.LoginEntity;
import com.pellavia.www.company.nanfeng.api.entity.MessageDetailsEntity;
import com.pellavia.www.company.nanfeng.api.entity.MsgCommentEntity;
import com.pellavia.www.company.nanfeng.api.entity.MsgReplyEntity;
import com.pellavia.www.company.nanfeng.api.entity.NewActivityEntity;
import com.pellavia.www.company.nanfeng.api.entity.News2DetailEntity;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.api.entity.PaperDetailEntity;
import com.pellavia.www.company.nanfeng.api.entity.PaperEntity;
import com.pellavia.www.company.nanfeng.api.entity.PartyItemEntity;
import com.pellavia.www.company.nanfeng.api.entity.PoliticsEntity;
import com.pellavia.www.company.nanfeng.api.entity.ProgramEntity;
import com.pellavia.www.company.nanfeng.api.entity.PunchEntity;
import com.pellavia.www.company.nanfeng.api.entity.PushMsgEntity;
import com.pellavia.www.company.nanfeng.api.entity.RobotDataEntity;
import com.pellavia.www.company.nanfeng.api.entity.SpecialDetailEntity;
import com.pellavia.www.company.nanfeng.api.entity.SubscribeEntity;
import com.pellavia.www.company.nanfeng.api.entity.SystemEntity;
import com.pellavia.www.company.nanfeng.api.entity.TvLiveEntity;
import com.pellavia.www.company.nanfeng.api.entity.UpdateAppEntity;
import com.pellavia.www.company.nanfeng.api.entity.UserEntity;
import com.pellavia.www.company.nanfeng.api.entity.UserSettingEntity;
import com.pellavia.www.company.nanfeng.api.entity.VolunteerProjectEntity;
import com.pellavia.www.company.nanfeng.api.entity.VolunteerUserEntity;
import com.pellavia.www.company.nanfeng.api.entity.VolunteerUserItemEntity;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Return types differ by endpoint, and callers must match them. A raw WrapperRspEntity is used
 * where only the status matters, a bare entity for volunteerPunch and getUserConfig, a raw
 * ResponseBody for getSystemConfig, and a Call instead of an Observable for the file download. The
 * Observables are cold: under Retrofit's RxJava adapter the HTTP request starts on subscription,
 * and each new subscription sends it again.
 */
public interface ApiService {

    /**
     * Path prefix joined with a suffix that starts with a slash, so userController + "/login"
     * becomes v5/user/login. Several methods spell the same v5/user prefix out as a literal, and
     * getUserConfig uses it bare. Changing this constant therefore does not move those endpoints.
     */
    String userController = "v5/user";

    /**
     * Prefix for the news endpoints; for example, newsController + "/show" gives v4/news/show.
     * Search, topic and channel endpoints use their own literal paths and are not affected by it.
     * In getNewsList the timestamp goes as an HTTP header rather than in the query map, written as
     * the decimal text of the long.
     */
    String newsController = "v4/news";

    /**
     * Prefix for the two newspaper endpoints, getPaper and show.
     */
    String paperController = "v4/paper";

    /*****************-----------------登录接口-------------------------*********************/

    //登录
    @FormUrlEncoded
    @POST(userController + "/login")
    Observable<WrapperRspEntity<LoginEntity>> login(@FieldMap Map<String, String> params);

    //志愿者登录
    @FormUrlEncoded
    @POST(userController + "/volunteerLogin")
    Observable<WrapperRspEntity<LoginEntity>> volunteerLogin(@FieldMap Map<String, String> params);

    //调用其他平台的登录接口
    @FormUrlEncoded
    @POST(userController + "/otherPlateformLogin")
    Observable<WrapperRspEntity<LoginEntity>> authLogin(@FieldMap Map<String, String> params);

    //获取验证码
    @GET(userController + "/sendLoginCode")
    Observable<WrapperRspEntity> getCode(@QueryMap Map<String, String> params);

    //获取验证码
    @GET(userController + "/sendVerificationCode")
    Observable<WrapperRspEntity> sendVerificationCode(@QueryMap Map<String, String> params);
    /****************************************************************************************************/

    /*****************-----------------首页接口-------------------------*********************/

    //获取城市频道
    @GET("channel/city")
    Observable<WrapperRspEntity<List<Column2Entity>>> getCityColumn();

    //获取已订阅频道和其他频道列表
    @GET("v3/channel/index")
    Observable<WrapperRspEntity<SubscribeEntity>> getSubscribeColumn(@QueryMap Map<String, String> params);

    //手动调用客户端URL配置接口
    @GET(userController+"/getUrlLink")
    Observable<ResponseBody> getSystemConfig();

    //首页最新咨询数量
    @GET(newsController + "/newNum")
    Observable<WrapperRspEntity<Integer>> getNewsNum(@Query("time") long time, @Query("channelId") String channelId);

    //最新资讯
    @GET(newsController + "/index")
    Observable<WrapperRspEntity<List<News2Entity>>> getNewsList(@Header("timestamp") long timeStamp, @QueryMap Map<String, String> params);

    //新闻详情
    @GET(newsController + "/show")
    Observable<WrapperRspEntity<News2DetailEntity>> getNewsDetail(@QueryMap Map<String, String> params);

    //视频详情
    @GET(newsController + "/showVideo")
    Observable<WrapperRspEntity<News2DetailEntity>> getVideoDetail(@QueryMap Map<String, String> params);

    //获取专辑详情
    @GET("topic/index")
    Observable<WrapperRspEntity<SpecialDetailEntity>> getSpecialDetail(@QueryMap Map<String, String> params);

    //获取专辑明细列表
    @GET("topic/topicList")
    Observable<WrapperRspEntity<List<News2Entity>>> getSpecialList(@QueryMap Map<String, String> params);

    //根据关键字获取新闻列表
    @GET("search/getSerchNews")
    Observable<WrapperRspEntity<List<News2Entity>>> search(@QueryMap Map<String, String> params);

    //获取热门搜索
    @GET("search/hotSearch")
    Observable<WrapperRspEntity<List<String>>> getSearchHots();

    //正负能量点赞
    @FormUrlEncoded
    @POST(newsController + "/praise")
    Observable<WrapperRspEntity<Boolean>> postPraise(@FieldMap Map<String, String> params);

    //启动分析
    @FormUrlEncoded
    @POST("stats/index")
    Observable<WrapperRspEntity> postAnalysis(@FieldMap Map<String, String> params);

    //分享分析
    @FormUrlEncoded
    @POST("stats/share")
    Observable<WrapperRspEntity> postShare(@FieldMap Map<String, String> params);

    //视频分析
    @FormUrlEncoded
    @POST("stats/video")
    Observable<WrapperRspEntity> postVideoAnalysis(@FieldMap Map<String, String> params);

    //是否收藏
    @GET(newsController + "/iscollect")
    Observable<WrapperRspEntity> isCollect(@QueryMap Map<String, String> params);


    //收藏或取消
    @GET("v5/user/addCollect")
    Observable<WrapperRspEntity> addCollect(@QueryMap Map<String, String> params);

    //根据参数删除收藏
    @GET("v5/user/deleteCollectByParams")
    Observable<WrapperRspEntity> deleteCollect(@QueryMap Map<String, String> params);

    //模拟机器人问答
    @FormUrlEncoded
    @POST("robot/robotchat")
    Observable<WrapperRspEntity<RobotDataEntity>> sendRobot(@FieldMap Map<String, String> params);

    //保存用户频道接口
    @FormUrlEncoded
    @POST("channel/saveChannel")
    Observable<WrapperRspEntity> setUserColumn(@FieldMap Map<String, String> params);

    //获取最新活动
    @GET("v5/user/getNewestActivity")
    Observable<WrapperRspEntity<NewActivityEntity>> getNewActivity();

    //获取启动页
    @GET("adv/loading")
    Observable<WrapperRspEntity<LoadingEntity>> getLoadingAdv(@QueryMap Map<String, String> params);

    @GET("header/channel")
    Observable<WrapperRspEntity<List<PartyItemEntity>>> getPartys(@QueryMap Map<String, String> params);

    //搜索组织列表
    @GET("header/search")
    Observable<WrapperRspEntity<List<PartyItemEntity>>> searchPartys(@QueryMap Map<String, String> params);

    //根据组织名称获取该组织下的Header
    @GET("header/headerNews")
    Observable<WrapperRspEntity<List<News2Entity>>> headerNews(@QueryMap Map<String, String> params);

    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlAsync(@Url String fileUrl);

    //行业专栏访问记录
    @GET(userController + "/getCategoryVisitLogList")
    Observable<WrapperRspEntity<List<News2Entity>>> getProject(@QueryMap Map<String, String> params);

    //获取阅读记录
    @GET(userController + "/getNewsVisitLogList")
    Observable<WrapperRspEntity<List<News2Entity>>> getRecord(@QueryMap Map<String, String> params);

    //我的收藏
    @GET(userController + "/getNewsCollection")
    Observable<WrapperRspEntity<List<News2Entity>>> getVideoCollection(@QueryMap Map<String, String> params);

    //删除阅读记录
    @GET(userController + "/deleteAllNewsVisitLog")
    Observable<WrapperRspEntity> getRecordDelet(@Query("type") String type);

    //删除行业专栏记录
    @GET(userController + "/deleteAllCategoryVisitLog")
    Observable<WrapperRspEntity> getRecordProjectDelet(@Query("type") String type);

    //我的收藏 移除收藏
    @GET(userController + "/deleteCollect")
    Observable<WrapperRspEntity> deleteCollectByType(@Query("type") String type);

    /**
     * Takes no arguments and returns the profile as a wrapped UserEntity from v5/user/userInfo.
     * getUserConfig, by contrast, hits the bare v5/user path and returns UserSettingEntity with no
     * wrapper.
     */
    @GET(userController + "/userInfo")
    Observable<WrapperRspEntity<UserEntity>> getUserInfo();

    //签到
    @GET("volenteer/sign")
    Observable<PunchEntity> volunteerPunch(@QueryMap Map<String, String> params);

    //获取用户当前的志愿者信息
    @GET("volenteer/getVolenteerInfo")
    Observable<WrapperRspEntity<VolunteerUserEntity>> volunteerInfo(@QueryMap Map<String, String> params);

    //获取志愿者项目列表
    @GET("volenteer/getVolenteerProject")
    Observable<WrapperRspEntity<List<VolunteerProjectEntity>>> volunteerProjectList(@QueryMap Map<String, String> params);

    //获取志愿者项目详情
    @GET("volenteer/getProjectInfo")
    Observable<WrapperRspEntity<VolunteerProjectEntity>> volunteerProjectDetail(@QueryMap Map<String, String> params);

    @POST("volenteer/addProjectComment")
    Observable<WrapperRspEntity> volunteerProjectComment(@Body RequestBody route);

    //获取志愿者积分排行榜
    @GET("volenteer/top")
    Observable<WrapperRspEntity<List<VolunteerUserItemEntity>>> volunteerUsers(@QueryMap Map<String, String> params);


    /*****************---------------评论接口-------------------------*********************/

    //保存评论
    @FormUrlEncoded
    @POST("comment/saveComment")
    Observable<WrapperRspEntity> addAtlasComment(@FieldMap Map<String, String> params);

    /**
     * Same path as getVideoCollection, so both methods issue the same request. The same applies to
     * deleteCollectByParams and deleteCollect, which share v5/user/deleteCollectByParams.
     */
    @GET("v5/user/getNewsCollection")
    Observable<WrapperRspEntity<List<News2Entity>>> getcollection(@QueryMap Map<String, String> params);

    /*****************---------------我的接口-------------------------*********************/

    //删除收藏
    @GET("v5/user/deleteCollectByParams")
    Observable<WrapperRspEntity> deleteCollectByParams(@QueryMap Map<String,String> params);

    //获取用户信息
    @GET("v5/user")
    Observable<UserSettingEntity> getUserConfig();

    //获取用户积分
    @GET("v5/user/getIntegral")
    Observable<WrapperRspEntity<Integer>> getUserIntegral();

    //修改积分
    @GET("integral/index")
    Observable<WrapperRspEntity<GoldEntity>> postIntegral(@QueryMap Map<String,String> map);

    //图集详情
    @GET(newsController + "/picture")
    Observable<WrapperRspEntity<AtlasDataEntity>> getAtlasDetail(@Query("contentid") int contentid);

    //获取消息中心的未读信息数量
    @GET("v5/user/unreadMessage")
    Observable<WrapperRspEntity<Integer>> getMessageCount();

    //获取推送消息列表
    @GET("v5/user/getPushMessageList")
    Observable<WrapperRspEntity<List<PushMsgEntity>>> getPushMessage(@QueryMap Map<String, String> params);

    //获取系统消息列表
    @GET("v5/user/getMfMessageList")
    Observable<WrapperRspEntity<List<SystemEntity>>> getSystemMessage(@QueryMap Map<String, String> params);

    //获取系统消息详情
    @GET("v5/user/getMfMessageInfo")
    Observable<WrapperRspEntity<MessageDetailsEntity>> getSystemMessageDetails(@Query("id") int id);

    //获取评论消息列表
    @GET("v5/user/getMfCommentList")
    Observable<WrapperRspEntity<List<MsgCommentEntity>>> getCommentMessage(@QueryMap Map<String, String> params);

    //获取评论回复消息列表
    @GET("v5/user/getReCommentList")
    Observable<WrapperRspEntity<List<MsgReplyEntity>>> getReplyMessage(@QueryMap Map<String, String> params);

    //更新未读信息
    @GET("v5/user/updateUnReadMessage")
    Observable<WrapperRspEntity> clearUnreadMessage(@Query("type") int type);

    //修改用户信息
    @POST("v5/user/updateInfo")
    Observable<WrapperRspEntity> updateUserInfo(@Body RequestBody route);

    //根据区、县、或者市的名称获得地区码
    @GET("system/getArea")
    Observable<WrapperRspEntity<CodeEntity>> getCityCode(@QueryMap Map<String, String> params);

    //根据地区码获取电视频道
    @GET("media/getLiveChannelNewList")
    Observable<WrapperRspEntity<List<TvLiveEntity>>> getTVList(@QueryMap Map<String, String> params);

    //获取电台频道
    @GET("media/getMediaList")
    Observable<WrapperRspEntity<List<TvLiveEntity>>> getFMList(@QueryMap Map<String, String> params);

    //获取频道分类
    @GET("mediaCate/getMediaCate")
    Observable<WrapperRspEntity<List<AllMediaEntity>>> getMediaMenu();

    //根据类型获取报纸的日期和版别
    @GET(paperController + "/getPaper")
    Observable<WrapperRspEntity<PaperEntity>> getPager(@QueryMap Map<String, String> params);

    //获取版面详情
    @GET(paperController + "/show")
    Observable<WrapperRspEntity<PaperDetailEntity>> getPaperDetail(@Query("contentid") int contentid, @Query("paperId") int paperId);

    //获取节目单列表
    @GET("http://203.0.113.10:8081/index.php?c=App_Wload&m=downList")
    Observable<WrapperRspEntity<List<ProgramEntity>>> getProgramList(@Query("page") int page, @Query("pagesize") int pagesize);

    //获取节目单详情
    @GET("http://203.0.113.10:8081/index.php?c=App_Wload&m=downDetail")
    Observable<WrapperRspEntity<ProgramEntity>> getProgramById(@Query("id") int id);

    //投诉
    @FormUrlEncoded
    @POST(userController + "/reportNews")
    Observable<WrapperRspEntity> report(@FieldMap Map<String, String> params);

    //爆料
    @POST(userController + "/newsBroke")
    Observable<WrapperRspEntity> baoliao(@Body RequestBody route);

    //提交反馈信息
    @FormUrlEncoded
    @POST(userController + "/addUserFeedback")
    Observable<WrapperRspEntity> feedback(@Field("content") String content, @Field("phone") String phone);

    //更新用户绑定手机号
    @FormUrlEncoded
    @POST(userController + "/updateUserPhone")
    Observable<WrapperRspEntity> updateUserPhone(@FieldMap Map<String, String> params);

    //获取在政务中心的党员信息
    @GET("office/getPersonInfo")
    Observable<WrapperRspEntity<DetailsMoreEntity>> getDetails(@QueryMap Map<String, String> params);

    //获取在政务中心的党员信息详情
    @GET("office/getOfficePersonInfo")
    Observable<WrapperRspEntity<DateilsEntity>> getDetailsMore(@QueryMap Map<String, String> params);

    //获取在政务中心的政委列表
    @GET("office/getOfficePersonList")
    Observable<WrapperRspEntity<List<PoliticsEntity>>> getPolitics(@QueryMap Map<String, String> params);

    //获取用户已使用的组织
    @GET("header/myHeader")
    Observable<WrapperRspEntity<List<PartyItemEntity>>> getMyPartys(@QueryMap Map<String, String> params);

    //添加组织
    @GET("header/addHeader")
    Observable<WrapperRspEntity> addHeader(@QueryMap Map<String, String> params);

    //移除组织
    @GET("header/disHeader")
    Observable<WrapperRspEntity> disHeader(@QueryMap Map<String, String> params);

    //检测版本更新
    @GET("system/version")
    Observable<WrapperRspEntity<UpdateAppEntity>> getUpdateApp();

    //修改昵称
    @FormUrlEncoded
    @POST(userController + "/updateNickName")
    Observable<WrapperRspEntity> updateNickName(@Field("identiCode") String nickName);

}
