/*
 * Wraps every network call as a static method: it fills a form map, calls the matching ApiService
 * method and subscribes the caller's Observer. getService builds the Retrofit service lazily on
 * the host DebugUtils reports, and rebuilds it when that host changes. Its OkHttp client runs
 * common and then HostInterceptor on every request. Wrapped answers pass through call for the code
 * check, raw ones through run only. getNewsList records per-column first-page load times in
 * listTimes, and getNewsNum sends those times back.
 */
package com.pellavia.www.company.nanfeng.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.www.company.nanfeng.api.entity.AllMediaEntity;
import com.pellavia.www.company.nanfeng.api.entity.AtlasDataEntity;
import com.pellavia.www.company.nanfeng.api.entity.CodeEntity;
import com.pellavia.www.company.nanfeng.api.entity.GoldEntity;
import com.pellavia.www.company.nanfeng.api.entity.DateilsEntity;
import com.pellavia.www.company.nanfeng.api.entity.DetailsMoreEntity;
import com.pellavia.www.company.nanfeng.api.entity.ProgramEntity;
import com.pellavia.www.company.nanfeng.api.entity.MsgReplyEntity;
import com.pellavia.www.company.nanfeng.api.entity.MsgCommentEntity;
import com.pellavia.www.company.nanfeng.api.entity.SystemEntity;
import com.pellavia.www.company.nanfeng.api.entity.PushMsgEntity;
import com.pellavia.www.company.nanfeng.api.entity.LoadingEntity;
import com.pellavia.www.company.nanfeng.api.entity.LoginEntity;
import com.pellavia.www.company.nanfeng.api.entity.NewActivityEntity;
import com.pellavia.www.company.nanfeng.api.entity.News2DetailEntity;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.api.entity.PaperDetailEntity;
import com.pellavia.www.company.nanfeng.api.entity.PaperEntity;
import com.pellavia.www.company.nanfeng.api.entity.SpecialDetailEntity;
import com.pellavia.www.company.nanfeng.api.entity.SubscribeEntity;
import com.pellavia.www.company.nanfeng.api.entity.TvLiveEntity;
import com.pellavia.www.company.nanfeng.BuildConfig;
import com.pellavia.www.company.nanfeng.api.entity.UpdateAppEntity;
import com.pellavia.www.company.nanfeng.api.entity.UserEntity;
import com.pellavia.www.company.nanfeng.api.entity.UserSettingEntity;
import com.pellavia.www.company.nanfeng.api.entity.VolunteerUserEntity;
import com.pellavia.www.company.nanfeng.api.error.TokenExpiredException;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Invocation;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every request of the app: ApiService on the host DebugUtils gives (rebuilt when it changes),
 * run on io and answered on the main thread. An answer whose code is not 0 reaches onError with its
 * msg; code 401 as TokenExpiredException.
 */
public class ApiHelper {
    /**
     * A code inside the response body, not the HTTP status. call maps it to TokenExpiredException.
     */
    public static final int CODE_TOKEN_EXPIRED = 401;

    /**
     * One instance, shared by the converter factory and callers of getGson.
     */
    private static final Gson gson = new Gson();
    /**
     * service and serviceHost change together, and only inside the synchronized getService.
     */
    private static ApiService service;
    private static String serviceHost;
    /**
     * When each column's list was last loaded from its first page, for getNewsNum.
     */
    private static final Map<String, Long> listTimes = new ConcurrentHashMap<>();

    public static Gson getGson() {
        return gson;
    }

    /**
     * Synchronized, so concurrent callers build at most one service per host and never see a
     * service paired with another host's value.
     */
    public static synchronized ApiService getService() {
        // Read on every call, so a host change in DebugUtils applies to the next request made.
        String host = DebugUtils.getInstance().getHost();
        // Example: if the host goes from A to B, the next call builds a new client and service for
        // B. Observables already created from the old service keep using it.
        if (service == null || !host.equals(serviceHost)) {
            // A fresh OkHttpClient on each rebuild. Interceptors run in the order added, so
            // HostInterceptor sees the siteid, headers and host that common has already set.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(ApiHelper::common)
                    .addInterceptor(new HostInterceptor())
                    .build();
            // Relative paths in ApiService resolve against host. Retrofit's baseUrl throws unless
            // the host is a valid address ending in "/".
            service = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Set only after the build succeeds, so a failed build leaves the old pair and is
            // tried again on the next call.
            serviceHost = host;
        }
        return service;
    }

    /**
     * Sends the login token (header "token"), the app's version code (header "versionCode", which
     * system/version answers by) and the site id (query "siteid") with every ApiService call, and moves a call declared on a fixed absolute address onto the configured host.
     */
    private static okhttp3.Response common(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        // setQueryParameter replaces an existing siteid rather than adding a second one.
        HttpUrl.Builder url = request.url().newBuilder()
                .setQueryParameter("siteid", DebugUtils.getInstance().getSiteId());
        // Retrofit tags each request with the Invocation of the ApiService method. A request
        // without that tag skips the host rewrite.
        Invocation invocation = request.tag(Invocation.class);
        GET get = invocation == null ? null : invocation.method().getAnnotation(GET.class);
        // HttpUrl.parse gives non-null only for an absolute http or https address, so only GET
        // methods declared with a full address are moved. Relative paths already use the base
        // host, and non-GET methods keep whatever address they declare.
        if (get != null && HttpUrl.parse(get.value()) != null) {
            HttpUrl host = HttpUrl.get(DebugUtils.getInstance().getHost());
            // Only scheme, host and port change; the declared path and query stay.
            url.scheme(host.scheme()).host(host.host()).port(host.port());
        }
        Request.Builder builder = request.newBuilder().url(url.build())
                .header("versionCode", String.valueOf(BuildConfig.VERSION_CODE));
        String token = UserHelper.getInstance().getToken();
        // A null or empty token means no token header is sent at all.
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }

    /**
     * A WrapperRspEntity answer goes on only with code 0.
     */
    private static <T extends WrapperRspEntity> Subscription call(Observable<T> observable, Observer<? super T> observer) {
        // map is upstream of subscribeOn and observeOn, so the check runs on the io thread and a
        // thrown exception reaches observer.onError on the main thread.
        return run(observable.map(rsp -> {
            // 401 is tested first, so it becomes TokenExpiredException and not the generic
            // RuntimeException below.
            if (rsp.getCode() == CODE_TOKEN_EXPIRED) {
                throw new TokenExpiredException(rsp.getMsg());
            }
            // Example: code 0 passes the response on unchanged; code 5 with msg m reaches onError
            // as a RuntimeException with message m.
            if (rsp.getCode() != 0) {
                throw new RuntimeException(rsp.getMsg());
            }
            return rsp;
        }), observer);
    }

    /**
     * Raw answers skip the code check, so only transport or parse failures reach onError. The
     * returned Subscription lets the caller unsubscribe.
     */
    private static <T> Subscription run(Observable<T> observable, Observer<? super T> observer) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Builds a form map from alternating key and value arguments; keys must be Strings, or the
     * cast throws ClassCastException.
     */
    private static Map<String, String> params(Object... keyValues) {
        Map<String, String> map = new HashMap<>();
        // The i + 1 bound drops a trailing key that has no value. Example: params("a", 1, "b")
        // gives {a=1}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value becomes "" and others their String.valueOf, so ints are sent as decimal
            // text; a repeated key keeps its last value.
            map.put((String) keyValues[i], keyValues[i + 1] == null ? "" : String.valueOf(keyValues[i + 1]));
        }
        return map;
    }

    /*****************-----------------登录-------------------------*********************/

    public static Subscription phoneLogin(String phone, String code, Observer<WrapperRspEntity<LoginEntity>> observer) {
        // The LoginEntity reaches onNext only with code 0; any other code arrives in onError
        // carrying the server's msg.
        return call(getService().login(params("phone", phone, "code", code)), observer);
    }

    public static Subscription authLogin(String openid, String unionid, String nickname, String icon, String sex, String type,
                                         Observer<WrapperRspEntity<LoginEntity>> observer) {
        // All six values are sent as given, and a null among them goes as an empty string.
        return call(getService().authLogin(params("openid", openid, "unionid", unionid, "nickname", nickname,
                "icon", icon, "sex", sex, "type", type)), observer);
    }

    public static Subscription getCode(String phone, Observer<WrapperRspEntity> observer) {
        // The answer has no typed data: success, or the error msg in onError, is all that comes
        // back.
        return call(getService().getCode(params("phone", phone)), observer);
    }

    public static Subscription volunteerLogin(String username, String password, Observer<WrapperRspEntity<LoginEntity>> observer) {
        return call(getService().volunteerLogin(params("username", username, "password", password)), observer);
    }

    public static Subscription volunteerInfo(String uid, Observer<WrapperRspEntity<VolunteerUserEntity>> observer) {
        return call(getService().volunteerInfo(params("uid", uid)), observer);
    }

    /*****************-----------------配置-------------------------*********************/

    public static Subscription getSystemConfig(Observer<ResponseBody> observer) {
        // Uses run, not call, so the raw body is delivered with no code check.
        return run(getService().getSystemConfig(), observer);
    }

    public static Subscription getUserConfig(Observer<UserSettingEntity> observer) {
        // Also unwrapped: a UserSettingEntity is decoded straight from the body, so no code check
        // applies.
        return run(getService().getUserConfig(), observer);
    }

    public static Subscription getUpdateApp(Observer<WrapperRspEntity<UpdateAppEntity>> observer) {
        return call(getService().getUpdateApp(), observer);
    }

    public static Subscription getLoadingAdv(Observer<WrapperRspEntity<LoadingEntity>> observer) {
        // params() with no arguments gives an empty map, so only the siteid query and the headers
        // from common go with it.
        return call(getService().getLoadingAdv(params()), observer);
    }

    /**
     * Reports an app start; host is the link's host when a link opened the app.
     */
    public static Subscription postAnalysis(String host, Observer<WrapperRspEntity> observer) {
        // A null host is sent as an empty string.
        return call(getService().postAnalysis(params("host", host)), observer);
    }

    public static Subscription getCityColumn(Observer<WrapperRspEntity<List<Column2Entity>>> observer) {
        return call(getService().getCityColumn(), observer);
    }

    public static Subscription getCityCode(String name, Observer<WrapperRspEntity<CodeEntity>> observer) {
        // The name is sent under "name"; a null name goes as "".
        return call(getService().getCityCode(params("name", name)), observer);
    }

    /**
     * The columns of the video model.
     */
    public static Subscription getVodeoColumn(String modelId, Observer<WrapperRspEntity<SubscribeEntity>> observer) {
        // The model id goes under the lowercase key "modelid".
        return call(getService().getSubscribeColumn(params("modelid", modelId)), observer);
    }

    /*****************-----------------新闻-------------------------*********************/

    public static Subscription getNewsList(String modelId, String columnId, String subColumnId, int type, int page,
                                           Observer<WrapperRspEntity<List<News2Entity>>> observer) {
        // Taken before the request is sent, so listTimes stores when this load started, and
        // getNewsNum later sends that start time.
        long now = System.currentTimeMillis();
        // All five list values are sent as text, and a null subColumnId goes as "".
        return call(getService().getNewsList(now, params("modelid", modelId, "channelId", columnId,
                "subChannelId", subColumnId, "type", type, "page", page)).doOnNext(rsp -> {
            // doOnNext sits before call's map, so it sees every answer and must test code 0
            // itself. Example: page 1 of column c succeeding at time t stores c to t, while page 2
            // or an error answer leaves the entry unchanged. The map is concurrent because this
            // runs on the io thread while getNewsNum reads it on the caller's thread.
            if (page == 1 && columnId != null && rsp.getCode() == 0) {
                listTimes.put(columnId, now);
            }
        }), observer);
    }

    /**
     * How many items the column has had since its list was last loaded (time in ms, 0 if never).
     */
    public static Subscription getNewsNum(String columnId, Observer<WrapperRspEntity<Integer>> observer) {
        // A null columnId skips the lookup, because ConcurrentHashMap rejects null keys, and the
        // time sent is 0.
        Long time = columnId == null ? null : listTimes.get(columnId);
        return call(getService().getNewsNum(time == null ? 0 : time, columnId), observer);
    }

    public static Subscription getNewsDetail(int contentId, String modelId, Observer<WrapperRspEntity<News2DetailEntity>> observer) {
        // contentId is sent as decimal text. The same two keys are used by getVideoDetail.
        return call(getService().getNewsDetail(params("contentid", contentId, "modelid", modelId)), observer);
    }

    public static Subscription getVideoDetail(int contentId, String modelId, Observer<WrapperRspEntity<News2DetailEntity>> observer) {
        return call(getService().getVideoDetail(params("contentid", contentId, "modelid", modelId)), observer);
    }

    public static Subscription getAtlasDetail(int contentId, Observer<WrapperRspEntity<AtlasDataEntity>> observer) {
        // contentId goes as its own argument, not through a map.
        return call(getService().getAtlasDetail(contentId), observer);
    }

    public static Subscription getSpecialDetail(int id, int classId, int page, Observer<WrapperRspEntity<SpecialDetailEntity>> observer) {
        // All three ints are sent as decimal text.
        return call(getService().getSpecialDetail(params("id", id, "classId", classId, "page", page)), observer);
    }

    public static Subscription getSpecialList(String categoryId, int page, Observer<WrapperRspEntity<List<News2Entity>>> observer) {
        // categoryId and page go as text; the page size is not sent.
        return call(getService().getSpecialList(params("categoryId", categoryId, "page", page)), observer);
    }

    public static Subscription search(String keyword, int type, int page, int pageSize, Observer<WrapperRspEntity<List<News2Entity>>> observer) {
        // The caller chooses pageSize here, while other list calls in this class fix it at 10 or
        // 20.
        return call(getService().search(params("keyword", keyword, "type", type, "page", page, "pageSize", pageSize)), observer);
    }

    public static Subscription getSearchHots(Observer<WrapperRspEntity<List<String>>> observer) {
        return call(getService().getSearchHots(), observer);
    }

    public static Subscription getPager(String screenW, String url, String paperId, String timeid, String channelId,
                                        Observer<WrapperRspEntity<PaperEntity>> observer) {
        // All five values are sent as strings, and null ones go as "".
        return call(getService().getPager(params("screenW", screenW, "url", url, "paperId", paperId,
                "timeid", timeid, "channelId", channelId)), observer);
    }

    public static Subscription getPaperDetail(int contentid, int paperId, Observer<WrapperRspEntity<PaperDetailEntity>> observer) {
        // Both ids go as separate arguments, not through a map.
        return call(getService().getPaperDetail(contentid, paperId), observer);
    }

    public static Subscription getMediaMenu(Observer<WrapperRspEntity<List<AllMediaEntity>>> observer) {
        return call(getService().getMediaMenu(), observer);
    }

    /**
     * The items of one media category (type, channel), such as WeChat accounts.
     */
    public static Subscription getWeChatList(String type, String channelId, Observer<WrapperRspEntity<List<TvLiveEntity>>> observer) {
        // Calls ApiService.getFMList with the type and channelId pair.
        return call(getService().getFMList(params("type", type, "channelId", channelId)), observer);
    }

    /*****************-----------------互动-------------------------*********************/

    /**
     * type: 1 news, 2 video, 3 paper. isCollect answers code 0 when collected.
     */
    public static Subscription addCollect(int contentId, int type, Observer<WrapperRspEntity> observer) {
        // contentid and type identify the item; deleteCollect and isCollect send the same pair.
        return call(getService().addCollect(params("contentid", contentId, "type", type)), observer);
    }

    public static Subscription deleteCollect(int contentId, int type, Observer<WrapperRspEntity> observer) {
        return call(getService().deleteCollect(params("contentid", contentId, "type", type)), observer);
    }

    public static Subscription isCollect(int contentId, int type, Observer<WrapperRspEntity> observer) {
        // An item that is not collected comes back with a non-zero code, so call delivers it to
        // onError just like a failure.
        return call(getService().isCollect(params("contentid", contentId, "type", type)), observer);
    }

    /**
     * parentId 0 comments on the content itself.
     */
    public static Subscription addAtlasComment(int contentId, int channelId, int parentId, String content, Observer<WrapperRspEntity> observer) {
        // The ids are sent as text along with the content.
        return call(getService().addAtlasComment(params("contentid", contentId, "channelId", channelId,
                "parentId", parentId, "content", content)), observer);
    }

    public static Subscription postPraise(String contentId, Observer<WrapperRspEntity<Boolean>> observer) {
        // The Boolean arrives only with code 0.
        return call(getService().postPraise(params("contentid", contentId)), observer);
    }

    public static Subscription postShare(String channel, String url, Observer<WrapperRspEntity> observer) {
        // channel and url are sent as given.
        return call(getService().postShare(params("channel", channel, "url", url)), observer);
    }

    public static Subscription postVideoAnalysis(String modelId, int contentId, Observer<WrapperRspEntity> observer) {
        // modelid and contentid go as text.
        return call(getService().postVideoAnalysis(params("modelid", modelId, "contentid", contentId)), observer);
    }

    /**
     * type 1 news, 3 link; commentId is set when a comment is reported.
     */
    public static Subscription report(String tagId, String content, String commentId, int type, Observer<WrapperRspEntity> observer) {
        // For a report that is not about a comment, a null commentId goes as "".
        return call(getService().report(params("tagId", tagId, "content", content, "commentId", commentId, "type", type)), observer);
    }

    /**
     * Claims the gold of a rule (type) for an article.
     */
    public static Subscription postIntegral(int type, String contentId, Observer<WrapperRspEntity<GoldEntity>> observer) {
        // type is sent as decimal text with the content id.
        return call(getService().postIntegral(params("type", type, "contentid", contentId)), observer);
    }

    /*****************-----------------我的-------------------------*********************/

    public static Subscription getUserInfo(Observer<WrapperRspEntity<UserEntity>> observer) {
        // No arguments: the user is identified only by the token header that common adds, so these
        // calls need a login. The same holds for the next three.
        return call(getService().getUserInfo(), observer);
    }

    public static Subscription getUserIntegral(Observer<WrapperRspEntity<Integer>> observer) {
        return call(getService().getUserIntegral(), observer);
    }

    public static Subscription getMessageCount(Observer<WrapperRspEntity<Integer>> observer) {
        return call(getService().getMessageCount(), observer);
    }

    public static Subscription getNewActivity(Observer<WrapperRspEntity<NewActivityEntity>> observer) {
        return call(getService().getNewActivity(), observer);
    }

    /*****************-----------------我的：收藏、记录、消息、资料-------------------------*********************/

    /**
     * The user's collected items of a type (1 news, 2 video), 10 a page.
     */
    public static Subscription getCollection(int type, int page, Observer<WrapperRspEntity<List<News2Entity>>> observer) {
        // pagesize is fixed at 10 and sent as "10".
        return call(getService().getcollection(params("type", type, "page", page, "pagesize", 10)), observer);
    }

    /**
     * The news (type "1") or videos ("2") the user opened, newest first, 10 a page.
     */
    public static Subscription getRecord(String type, int page, Observer<WrapperRspEntity<List<News2Entity>>> observer) {
        // type is already a String here, unlike getCollection.
        return call(getService().getRecord(params("type", type, "page", page, "pagesize", 10)), observer);
    }

    /**
     * The topics the user opened, newest first, 10 a page.
     */
    public static Subscription getProject(int page, Observer<WrapperRspEntity<List<News2Entity>>> observer) {
        return call(getService().getProject(params("page", page, "pagesize", 10)), observer);
    }

    public static Subscription deleteRecord(String type, Observer<WrapperRspEntity> observer) {
        // type goes directly to getRecordDelet as its own argument, not through params.
        return call(getService().getRecordDelet(type), observer);
    }

    public static Subscription deleteProjectRecord(Observer<WrapperRspEntity> observer) {
        // Sends an empty string as the only argument.
        return call(getService().getRecordProjectDelet(""), observer);
    }

    public static Subscription getPushMessage(int page, Observer<WrapperRspEntity<List<PushMsgEntity>>> observer) {
        // The message lists fix the page size at 20.
        return call(getService().getPushMessage(params("page", page, "pagesize", 20)), observer);
    }

    public static Subscription getSystemMessage(int page, Observer<WrapperRspEntity<List<SystemEntity>>> observer) {
        return call(getService().getSystemMessage(params("page", page, "pagesize", 20)), observer);
    }

    public static Subscription getCommentMessage(int page, Observer<WrapperRspEntity<List<MsgCommentEntity>>> observer) {
        return call(getService().getCommentMessage(params("page", page, "pagesize", 20)), observer);
    }

    public static Subscription getReplyMessage(int page, Observer<WrapperRspEntity<List<MsgReplyEntity>>> observer) {
        return call(getService().getReplyMessage(params("page", page, "pagesize", 20)), observer);
    }

    /**
     * Marks a kind read: 1 push, 2 system, 4 replies (0 all).
     */
    public static Subscription clearUnreadMessage(int type, Observer<WrapperRspEntity> observer) {
        // type goes as its own argument.
        return call(getService().clearUnreadMessage(type), observer);
    }

    public static Subscription updateNickName(String name, Observer<WrapperRspEntity> observer) {
        // name goes as its own argument, not through params.
        return call(getService().updateNickName(name), observer);
    }

    /**
     * Uploads a new avatar (multipart, file part "img").
     */
    public static Subscription updateUserInfo(String imagePath, Observer<WrapperRspEntity> observer) {
        // RequestBody.create reads the file only when OkHttp writes the body, so a missing path
        // fails at that point and the failure reaches onError.
        java.io.File file = new java.io.File(imagePath);
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder()
                .setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("img", file.getName(), okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), file))
                .build();
        return call(getService().updateUserInfo(body), observer);
    }

    public static Subscription sendVerificationCode(String phone, Observer<WrapperRspEntity> observer) {
        // phone is the only value sent.
        return call(getService().sendVerificationCode(params("phone", phone)), observer);
    }

    public static Subscription updateUserPhone(String phone, String code, Observer<WrapperRspEntity> observer) {
        // phone and code go together in one form map.
        return call(getService().updateUserPhone(params("phone", phone, "code", code)), observer);
    }

    /*****************-----------------栏目订阅、直播、节目、政务-------------------------*********************/

    public static Subscription saveChannel(String modelId, String channelIds, Observer<WrapperRspEntity> observer) {
        // channelIds is a single string, passed unchanged.
        return call(getService().setUserColumn(params("modelId", modelId, "channelIds", channelIds)), observer);
    }

    public static Subscription getTVList(String code, Observer<WrapperRspEntity<List<TvLiveEntity>>> observer) {
        // code is the only value sent.
        return call(getService().getTVList(params("code", code)), observer);
    }

    public static Subscription getProgramList(int page, int pagesize, Observer<WrapperRspEntity<List<ProgramEntity>>> observer) {
        // page and pagesize go as separate arguments, not through a map.
        return call(getService().getProgramList(page, pagesize), observer);
    }

    public static Subscription getProgramById(int id, Observer<WrapperRspEntity<ProgramEntity>> observer) {
        // id goes as its own argument.
        return call(getService().getProgramById(id), observer);
    }

    public static Subscription getDetails(int id, Observer<WrapperRspEntity<DetailsMoreEntity>> observer) {
        // Answers DetailsMoreEntity, while getDetailsMore answers DateilsEntity; each type is
        // taken as ApiService declares it.
        return call(getService().getDetails(params("id", id)), observer);
    }

    public static Subscription getDetailsMore(int id, Observer<WrapperRspEntity<DateilsEntity>> observer) {
        // The same id key as getDetails, sent as text.
        return call(getService().getDetailsMore(params("id", id)), observer);
    }
}
