// Stand-in for the app's backend: columns, news lists and details, topics, search, paper, media, programs,
// office persons, organisations (header/*), splash ad, version, area codes, stats, robot.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import stubserver.StubServer.J;
import stubserver.StubServer.Req;
import stubserver.StubServer.Resp;

final class NewsApi {
    private NewsApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("channel/city", r -> Resp.ok(J.arr(st.list("cities"))));
        s.on("v3/channel/index", r -> {
            String modelId = r.s("modelId", "modelid", "model_id");
            JsonObject model = st.d.getAsJsonObject("models").getAsJsonObject(modelId);
            if (model == null) return Resp.fail(1, "模块不存在");
            JsonArray main = J.a(model, "main"), mine = new JsonArray();
            JsonObject u = st.user(r);
            List<String> saved = u == null ? null : st.userChannels.get(J.i(u, "userId") + ":" + modelId);
            if (saved == null) mine = main;
            else for (String id : saved) {
                JsonObject c = column(model, id);
                if (c != null) mine.add(c);
            }
            return Resp.ok(J.o("user", mine, "main", main, "sub", J.a(model, "sub")));
        });
        s.on("v4/news/newNum", r -> {
            long t = Long.parseLong(r.s("time").isEmpty() ? "0" : r.s("time"));
            if (t < 100000000000L) t *= 1000;
            int n = 0;
            for (JsonObject item : inChannel(st, r.s("channelId"))) if (Store.time(J.s(item, "time")) > t) n++;
            return Resp.ok(n);
        });
        s.on("v4/news/index", r -> {
            String ch = r.s("subChannelId", "subColumnId", "subChannel");
            if (ch.isEmpty()) ch = r.s("channelId", "columnId");
            int page = r.i(1, "page"), size = r.i(10, "pagesize", "pageSize");
            JsonObject u = st.user(r);
            List<JsonObject> banners = new ArrayList<>(), rest = new ArrayList<>();
            for (JsonObject n : inChannel(st, ch)) (n.has("banner") ? banners : rest).add(n);
            JsonArray out = new JsonArray();
            if (page == 1 && !banners.isEmpty()) out.add(J.o("showType", 1, "falshList", entities(st, banners, u)));
            JsonObject model = st.d.getAsJsonObject("models").getAsJsonObject(r.s("modelid", "modelId"));
            JsonObject col = model == null ? null : column(model, r.s("channelId", "columnId"));
            if (page == 1 && col != null && col.has("subCategory")) out.add(J.o("showType", 13, "subCategory", col.get("subCategory")));
            out.addAll(entities(st, Store.page(rest, page, size), u));
            for (JsonElement e : out) e.getAsJsonObject().addProperty("columnType", r.i(0, "type"));
            return Resp.ok(out);
        });
        s.on("v4/news/show", r -> detail(st, r, false));
        s.on("v4/news/showVideo", r -> detail(st, r, true));
        s.on("v4/news/picture", r -> {
            int id = r.i(0, "contentid", "contentId", "id");
            JsonObject n = st.news(id), u = st.user(r);
            if (n == null) return Resp.fail(1, "图集不存在");
            st.visit(u, "1", id);
            return Resp.ok(J.o("contentid", id, "title", J.s(n, "title"), "gallerys", J.a(n, "gallery"),
                    "isCollect", st.collected(u, 1, id), "isDigg", st.praisedBy(u, id), "digg", st.praise.getOrDefault(id, 0),
                    "praiseType", diggType(n), "channelId", J.i(n, "channelId"), "share", share(n, id, link(n, id))));
        });
        s.on("v4/news/praise", r -> {
            int id = r.i(0, "contentid", "contentId", "id");
            if (st.news(id) == null && st.topic(id) == null && st.paperArticle(id) == null) return Resp.fail(1, "内容不存在");
            JsonObject u = st.user(r);
            if (st.praisedBy(u, id)) return Resp.ok("您已经点过赞了", false);
            if (u != null) st.praised.add(J.i(u, "userId") + ":" + id);
            st.praise.merge(id, 1, Integer::sum);
            return Resp.ok("点赞成功", true);
        });
        s.on("v4/news/iscollect", r -> {
            JsonObject u = st.user(r);
            if (u == null) return UserApi.needLogin();
            return st.collected(u, r.i(1, "type"), r.i(0, "contentid", "contentId", "id")) ? Resp.ok("已收藏", true) : Resp.fail(1, "未收藏");
        });
        s.on("topic/index", r -> {
            int id = r.i(0, "id", "contentid", "topicId"), classId = r.i(0, "classId", "classid");
            JsonObject t = st.topic(id), u = st.user(r);
            if (t == null) return Resp.fail(1, "专题不存在");
            st.visit(u, "c", id);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject n : sorted(st.list("news")))
                if (J.i(n, "topic") == id && (classId == 0 || J.i(n, "classId") == classId)) items.add(n);
            JsonObject tn = topicAsNews(t);
            return Resp.ok(J.o("id", id, "title", J.s(t, "title"), "topicImageUrl", J.s(t, "pic"), "summary", J.s(t, "summary"),
                    "shareEntity", share(tn, id, link(tn, id)), "diggEntity", digg(st, tn, id, u), "classfiyList", J.a(t, "classes"),
                    "newsList", entities(st, Store.page(items, r.i(1, "page"), r.i(10, "pagesize", "pageSize")), u)));
        });
        s.on("topic/topicList", r -> {
            String cat = r.s("categoryId", "catId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : st.list("topics")) if (cat.isEmpty() || cat.equals(J.s(t, "categoryId"))) l.add(topicAsNews(t));
            return Resp.ok(entities(st, Store.page(l, r.i(1, "page"), r.i(10, "pagesize", "pageSize")), st.user(r)));
        });
        s.on("search/getSerchNews", r -> {
            String key = r.s("keyword", "key", "title").trim();
            int type = r.i(0, "type");
            List<JsonObject> l = new ArrayList<>();
            if (!key.isEmpty()) {
                st.searches.merge(key, 1, Integer::sum);
                for (JsonObject n : type == 3 ? topicsAsNews(st) : sorted(st.list("news"))) {
                    boolean video = n.has("videoUrl");
                    if (J.s(n, "title").toLowerCase().contains(key.toLowerCase()) && (type == 1 ? !video : type != 2 || video)) l.add(n);
                }
            }
            return Resp.ok(entities(st, Store.page(l, r.i(1, "page"), r.i(10, "pagesize", "pageSize")), st.user(r)));
        });
        s.on("search/hotSearch", r -> {
            List<Map.Entry<String, Integer>> l = new ArrayList<>(st.searches.entrySet());
            l.sort((a, b) -> b.getValue() - a.getValue());
            List<String> words = new ArrayList<>();
            for (Map.Entry<String, Integer> e : l.subList(0, Math.min(10, l.size()))) words.add(e.getKey());
            return Resp.ok(words);
        });
        for (String kind : new String[]{"index", "share", "video"})
            s.on("stats/" + kind, r -> {
                if (kind.equals("share")) st.count("share:" + r.s("channel", "platform"));
                return Resp.ok("统计成功", st.count(kind));
            });
        s.on("robot/robotchat", r -> {
            String q = r.s("content", "question", "msg", "text");
            String answer = "抱歉，我还不太明白您的问题，请换个说法试试。";
            for (JsonObject o : st.list("robot"))
                if (!q.isEmpty() && q.contains(J.s(o, "keyword"))) {
                    answer = J.s(o, "answer");
                    break;
                }
            return Resp.ok(J.o("question", q, "answer", answer, "type", 1, "time", Store.now()));
        });
        s.on("adv/loading", r -> {
            List<JsonObject> live = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (JsonObject a : st.list("ads"))
                if (Store.time(J.s(a, "startTime")) <= now && now <= Store.time(J.s(a, "endTime"))) live.add(a);
            return live.isEmpty() ? Resp.fail(1, "暂无广告") : Resp.ok(live.get(st.adTurn++ % live.size()));
        });
        s.on("system/version", r -> {
            JsonObject v = st.d.getAsJsonObject("version");
            int mine = r.i(0, "versionCode", "version_code");
            if (mine == 0 && r.headers.getFirst("versionCode") != null) mine = Integer.parseInt(r.headers.getFirst("versionCode").trim());
            return Resp.ok(J.o("upgradeFlag", mine > 0 && mine < J.i(v, "versionCode") ? 1 : 0, "forceFlag", J.i(v, "forceFlag"),
                    "lastVersion", J.s(v, "lastVersion"), "upgradePrompt", J.s(v, "upgradePrompt"), "upgradeUrl", J.s(v, "upgradeUrl")));
        });
        s.on("system/getArea", r -> {
            String name = r.s("city", "name", "area", "cityName", "district").replaceAll("[市县区]$", "");
            for (JsonObject a : st.list("areas"))
                if (!name.isEmpty() && J.s(a, "name").replaceAll("[市县区]$", "").equals(name)) return Resp.ok(a);
            return Resp.fail(1, "未找到该地区");
        });
        s.on("mediaCate/getMediaCate", r -> Resp.ok(J.arr(st.list("mediaCates"))));
        s.on("media/getLiveChannelNewList", r -> Resp.ok(channels(st, "1", "", r.s("code", "areaCode", "cityCode"))));
        s.on("media/getMediaList", r -> Resp.ok(channels(st, r.s("type").isEmpty() ? "2" : r.s("type"), r.s("channelId", "cateId"), "")));
        s.on("index.php", r -> {
            List<JsonObject> l = st.list("programs");
            l.sort((a, b) -> J.s(b, "addTime").compareTo(J.s(a, "addTime")));
            if ("downDetail".equals(r.s("m"))) {
                JsonObject p = st.find(l, "id", "" + r.i(0, "id"));
                return p == null ? Resp.fail(1, "节目不存在") : Resp.ok(p);
            }
            return Resp.ok(J.arr(Store.page(l, r.i(1, "page"), r.i(10, "pagesize", "pageSize"))));
        });
        s.on("v4/paper/getPaper", r -> paper(st, r));
        s.on("v4/paper/show", r -> {
            int id = r.i(0, "contentid", "contentId");
            JsonObject a = st.paperArticle(id), u = st.user(r);
            if (a == null) return Resp.fail(1, "文章不存在");
            st.visit(u, "3", id);
            JsonObject area = a.getAsJsonObject("area");
            JsonObject n = J.o("title", J.s(area, "title"), "summary", J.s(a.getAsJsonObject("page"), "name"),
                    "pics", J.arr(java.util.Collections.singleton(J.s(a.getAsJsonObject("page"), "img"))));
            return Resp.ok(J.o("contentid", id, "paperId", J.i(a.getAsJsonObject("paper"), "paperId"), "title", J.s(area, "title"),
                    "result", "<h3>" + J.s(area, "title") + "</h3><p>" + J.s(a.getAsJsonObject("paper"), "name") + " "
                            + J.s(a.getAsJsonObject("edition"), "date") + " " + J.s(a.getAsJsonObject("page"), "name") + "</p>" + J.s(area, "content"),
                    "share", share(n, id, "/page/news?contentid=" + id), "praiseType", 1, "isDigg", st.praisedBy(u, id),
                    "digg", st.praise.getOrDefault(id, 0), "isCollect", st.collected(u, 3, id)));
        });
        s.on("office/getOfficePersonList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : st.list("offices"))
                l.add(J.o("id", J.i(o, "id"), "name", J.s(o, "name"), "logo", J.s(o, "logo"), "title", J.s(o, "title"),
                        "current_job", J.s(o, "current_job"), "description", J.s(o, "description")));
            return Resp.ok(J.arr(Store.page(l, r.i(1, "page"), r.i(20, "pagesize", "pageSize"))));
        });
        s.on("office/getPersonInfo", r -> person(st, r, false));
        s.on("office/getOfficePersonInfo", r -> person(st, r, true));
        s.on("header/channel", r -> Resp.ok(headers(st, st.user(r), "", false)));
        s.on("header/search", r -> Resp.ok(headers(st, st.user(r), r.s("keyword", "key", "name"), false)));
        s.on("header/myHeader", r -> st.user(r) == null ? UserApi.needLogin() : Resp.ok(headers(st, st.user(r), "", true)));
        s.on("header/addHeader", r -> myHeader(st, r, true));
        s.on("header/disHeader", r -> myHeader(st, r, false));
        s.on("header/headerNews", r -> {
            int id = r.i(0, "id", "headerId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject n : sorted(st.list("news"))) if (J.i(n, "headerId") == id) l.add(n);
            return Resp.ok(entities(st, Store.page(l, r.i(1, "page"), r.i(10, "pagesize", "pageSize")), st.user(r)));
        });
    }

    private static JsonObject column(JsonObject model, String id) {
        for (JsonElement c : J.a(model, "main")) if (J.s(c.getAsJsonObject(), "channelId").equals(id)) return c.getAsJsonObject();
        for (JsonElement sub : J.a(model, "sub"))
            for (JsonElement c : J.a(sub.getAsJsonObject(), "data"))
                if (J.s(c.getAsJsonObject(), "channelId").equals(id)) return c.getAsJsonObject();
        return null;
    }

    /** Top items first, then newest first. */
    static List<JsonObject> sorted(List<JsonObject> l) {
        l.sort(Comparator.comparingInt((JsonObject n) -> -J.i(n, "isTop")).thenComparing(n -> J.s(n, "time"), Comparator.reverseOrder()));
        return l;
    }

    static List<JsonObject> inChannel(Store st, String channel) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : st.list("news")) if (J.s(n, "channelId").equals(channel)) l.add(n);
        return sorted(l);
    }

    static JsonArray entities(Store st, List<JsonObject> items, JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject n : items) a.add(entity(st, n, u));
        return a;
    }

    static int id(JsonObject n) {
        return n.has("topicRef") ? J.i(n, "topicRef") : J.i(n, "contentid");
    }

    static String link(JsonObject n, int id) {
        return n.has("link") ? J.s(n, "link") : "/page/news?contentid=" + id;
    }

    static int diggType(JsonObject n) {
        return Math.max(1, J.i(n, "diggType"));
    }

    /** A list item in the shape of the app's News2Entity. */
    static JsonObject entity(Store st, JsonObject n, JsonObject u) {
        int id = id(n);
        JsonArray pics = new JsonArray();
        for (JsonElement p : J.a(n, "pics")) pics.add(J.o("url", p));
        JsonObject e = J.o("contentid", id, "title", J.s(n, "title"), "type", J.i(n, "type"), "showType", J.i(n, "showType"),
                "webLink", link(n, id), "views", J.s(n, "views"), "commentNum", st.commentCount(id), "picNum", J.a(n, "gallery").size(),
                "titlePics", pics, "shareEntity", share(n, id, link(n, id)), "diggEntity", digg(st, n, id, u),
                "publishTime", J.s(n, "time"), "source", J.s(n, "source"));
        if (n.has("videoUrl")) {
            e.addProperty("videoUrl", J.s(n, "videoUrl"));
            e.addProperty("videoTime", J.s(n, "videoTime"));
        }
        if (n.has("tips")) e.add("tips", n.get("tips"));
        return e;
    }

    static JsonObject digg(Store st, JsonObject n, int id, JsonObject u) {
        return J.o("diggType", diggType(n), "diggNum", st.praise.getOrDefault(id, 0), "digg", st.praisedBy(u, id) ? 1 : 0);
    }

    static JsonObject share(JsonObject n, int id, String link) {
        JsonArray pics = J.a(n, "pics");
        return J.o("webLink", link, "contentId", id, "titlePic", pics.size() > 0 ? pics.get(0).getAsString() : "",
                "title", J.s(n, "title"), "channelId", J.i(n, "channelId"), "content", J.s(n, "summary"));
    }

    static JsonObject topicAsNews(JsonObject t) {
        return J.o("contentid", J.i(t, "id"), "title", J.s(t, "title"), "type", 2, "showType", 16, "summary", J.s(t, "summary"),
                "pics", J.arr(java.util.Collections.singleton(J.s(t, "pic"))), "diggType", J.i(t, "diggType"), "time", "");
    }

    static List<JsonObject> topicsAsNews(Store st) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : st.list("topics")) l.add(topicAsNews(t));
        return l;
    }

    /** The article body the detail screens load as HTML. */
    static String article(JsonObject n) {
        String body = n.has("content") ? J.s(n, "content") : "<p>" + J.s(n, "summary") + "</p>";
        return "<h3>" + J.s(n, "title") + "</h3><p>" + J.s(n, "source") + " " + J.s(n, "time") + "</p>" + body;
    }

    /** The comment toggle calls callScroll('{"code","msg","data"}'): data "1" scrolls to the comments, "2" back to the body. */
    private static final String SCROLL = "<script>function callScroll(o){if(JSON.parse(o).data=='1')"
            + "document.getElementById('comment').scrollIntoView();else window.scrollTo(0,0);}</script>";

    private static Resp detail(Store st, Req r, boolean video) {
        int id = r.i(0, "contentid", "contentId", "id");
        JsonObject n = st.news(id), u = st.user(r);
        if (n == null) return Resp.fail(1, "内容不存在");
        int type = video ? 2 : 1;
        st.visit(u, "" + type, id);
        JsonObject e = J.o("contentid", id, "data", article(n) + "<div id=\"comment\">" + Pages.comments(st, id) + "</div>" + SCROLL,
                "isCollect", st.collected(u, type, id), "isDigg", st.praisedBy(u, id),
                "digg", st.praise.getOrDefault(id, 0), "praiseType", diggType(n), "channelId", J.i(n, "channelId"),
                "share", share(n, id, link(n, id)));
        if (video) {
            JsonArray pics = J.a(n, "pics");
            e.add("video", J.o("videoUrl", J.s(n, "videoUrl"), "videoImg", pics.size() > 0 ? pics.get(0) : "", "contentid", id,
                    "vedioTime", J.s(n, "videoTime"), "title", J.s(n, "title")));
        }
        return Resp.ok(e);
    }

    private static JsonArray channels(Store st, String type, String cate, String code) {
        JsonArray a = new JsonArray();
        for (JsonObject c : st.list("channels"))
            if (J.s(c, "type").equals(type) && (cate.isEmpty() || cate.equals(J.s(c, "cateId"))) && (code.isEmpty() || code.equals(J.s(c, "code"))))
                a.add(c);
        return a;
    }

    /** PaperEntity: data {paperId, paperName, time, times, papers, newsB:[page {news_name, news_img, section:[area]}]}, data2: catalog. */
    private static Resp paper(Store st, Req r) {
        List<JsonObject> papers = st.list("papers");
        JsonObject paper = null;
        for (String k : new String[]{"paperId", "paperid", "channelId"}) if (paper == null) paper = st.find(papers, "paperId", r.s(k));
        if (paper == null) paper = papers.get(0);
        Set<String> dates = new TreeSet<>(Comparator.reverseOrder());
        for (JsonElement e : J.a(paper, "editions")) dates.add(J.s(e.getAsJsonObject(), "date"));
        String date = r.s("timeid", "time", "date");
        if (date.isEmpty()) date = dates.iterator().next();
        JsonObject ed = null;
        for (JsonElement e : J.a(paper, "editions")) if (J.s(e.getAsJsonObject(), "date").equals(date)) ed = e.getAsJsonObject();
        if (ed == null) return Resp.fail(1, "该日期暂无报纸");
        int pid = J.i(paper, "paperId"), width = Math.max(1, J.i(paper, "width")), screenW = r.i(0, "screenW");
        JsonArray newsB = new JsonArray(), data2 = new JsonArray(), list = new JsonArray();
        for (JsonElement pe : J.a(ed, "pages")) {
            JsonObject pg = pe.getAsJsonObject();
            JsonArray section = new JsonArray(), titles = new JsonArray();
            for (JsonElement ae : J.a(pg, "areas")) {
                JsonObject ar = ae.getAsJsonObject();
                StringBuilder pos = new StringBuilder();
                for (String v : J.s(ar, "pos").split(","))
                    pos.append(pos.length() > 0 ? "," : "").append(screenW > 0 ? Math.round(Double.parseDouble(v) * screenW / width) : Long.parseLong(v));
                section.add(J.o("pos", pos.toString(), "base", "" + (screenW > 0 ? screenW : width), "contentid", J.i(ar, "contentid"),
                        "paper_id", pid, "news_title", J.s(ar, "title")));
                titles.add(J.o("news_title", J.s(ar, "title"), "contentid", J.i(ar, "contentid"), "paper_id", pid));
            }
            newsB.add(J.o("news_name", J.s(pg, "name"), "news_img", J.s(pg, "img"), "section", section));
            data2.add(J.o("news_name", J.s(pg, "name"), "newstitle", titles));
        }
        for (JsonObject p : papers) list.add(J.o("paperId", J.i(p, "paperId"), "name", J.s(p, "name")));
        return Resp.ok(J.o("data", J.o("paperId", pid, "paperName", J.s(paper, "name"), "time", date, "times", J.arr(dates),
                "papers", list, "newsB", newsB), "data2", data2));
    }

    private static Resp person(Store st, Req r, boolean full) {
        JsonObject o = st.find(st.list("offices"), "id", "" + r.i(0, "id", "officer_id", "personId"));
        if (o == null) return Resp.fail(1, "人员不存在");
        JsonObject p = o.deepCopy();
        p.remove("resumes");
        if (full) {
            JsonArray resumes = new JsonArray(), news = new JsonArray();
            int i = 1;
            for (JsonElement e : J.a(o, "resumes")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("id", i++);
                c.addProperty("officer_id", J.i(o, "id"));
                resumes.add(c);
            }
            for (JsonObject n : sorted(st.list("news")))
                if (J.i(n, "officeId") == J.i(o, "id"))
                    news.add(J.o("news_id", J.i(n, "contentid"), "title", J.s(n, "title"), "shortTitle", J.s(n, "title"),
                            "summary", J.s(n, "summary"), "publishTime", J.s(n, "time"), "origin", J.s(n, "source"), "type", J.i(n, "type"),
                            "channelId", J.i(n, "channelId"), "webLink", link(n, J.i(n, "contentid")), "titleImgUrl", share(n, 0, "").get("titlePic")));
            p.add("resumesList", resumes);
            p.add("newLIst", news);
        }
        return Resp.ok(p);
    }

    private static JsonArray headers(Store st, JsonObject u, String key, boolean mineOnly) {
        Set<Integer> mine = u == null ? new TreeSet<>() : st.userHeaders.getOrDefault(J.i(u, "userId"), new TreeSet<>());
        JsonArray a = new JsonArray();
        for (JsonObject h : st.list("headers")) {
            boolean added = mine.contains(J.i(h, "id"));
            if ((!mineOnly || added) && J.s(h, "name").contains(key)) {
                JsonObject c = h.deepCopy();
                c.addProperty("isAdd", added ? 1 : 0);
                a.add(c);
            }
        }
        return a;
    }

    private static Resp myHeader(Store st, Req r, boolean add) {
        JsonObject u = st.user(r);
        if (u == null) return UserApi.needLogin();
        int id = r.i(0, "id", "headerId");
        if (st.find(st.list("headers"), "id", "" + id) == null) return Resp.fail(1, "组织不存在");
        Set<Integer> mine = st.userHeaders.computeIfAbsent(J.i(u, "userId"), k -> new TreeSet<>());
        if (add) mine.add(id);
        else mine.remove(id);
        return Resp.ok(add ? "添加成功" : "移除成功", null);
    }
}
